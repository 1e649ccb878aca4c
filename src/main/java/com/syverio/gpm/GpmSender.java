/*
 * Parses each queued row's content back into JSON and posts the whole batch as one array to the
 * GpmUrl setting, blocking the caller until the answer is read. The inherited callback gets
 * onSuccess only when the status is 200 and the body's code is 0. A missing url, another status, a
 * bad answer or an exception ends in onFailed.
 */
package com.syverio.gpm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.gpm.bean.GpmResponse;
import com.syverio.gpm.bean.LogInfo;
import com.syverio.gpm.listener.LogObserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Uploads a batch as a JSON array of entries, by POST to the framework's "GpmUrl" setting, on
 * the calling thread.
 */
public class GpmSender extends LogObserver {
    private final Gson gson = new Gson();

    @Override
    public void onNotify(List<LogInfo> logInfoList) {
        // Read for each batch, not cached.
        String url = XGInfo.getValue("GpmUrl");
        if (url == null || url.length() == 0) {
            failed(-1, "GpmUrl is not set");
            return;
        }
        JsonArray body = new JsonArray();
        for (LogInfo info : logInfoList) {
            // parseString throws on malformed content. This loop sits outside the try below, so
            // that exception goes to the caller of onNotify.
            body.add(JsonParser.parseString(info.getContent()));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any other status, for example 500, reports code 500 and "http 500" without reading
            // the body.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                failed(status, "http " + status);
                return;
            }
            // GpmResponse.code defaults to -1, so an answer without a code field fails. An empty
            // body makes fromJson return null, which is reported as -1 with "empty answer".
            GpmResponse response = gson.fromJson(read(connection.getInputStream()), GpmResponse.class);
            if (response != null && response.code == 0) {
                if (callback != null) {
                    callback.onSuccess(logInfoList, response);
                }
            } else {
                failed(response == null ? -1 : response.code, response == null ? "empty answer" : response.msg);
            }
        } catch (Exception e) {
            // Connect, write, read and parse errors all arrive here as code -1.
            failed(-1, e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on every path inside the try, including the non-200 return.
                connection.disconnect();
            }
        }
    }

    private void failed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    /**
     * Reads to the end of the stream and decodes as UTF-8, whatever charset the response declares.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
