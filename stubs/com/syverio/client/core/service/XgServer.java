/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): calls to the XG server at the "XgAuthUrl" setting, signed with the XG app key.
 */
package com.syverio.client.core.service;

import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.core.utils.SignUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class XgServer {

    static String post(String path, JSONObject body) throws Exception {
        body.put("appId", XGInfo.getXGAppId());
        body.put("sign", SignUtils.sign(body.toString(), XGInfo.getXGAppKey()));
        HttpURLConnection connection = (HttpURLConnection) new URL(XGInfo.getXGAuthUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            answer.write(buffer, 0, n);
        }
        connection.disconnect();
        return answer.toString("UTF-8");
    }
}
