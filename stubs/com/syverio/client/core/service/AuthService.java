/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the login payload handed to the game: the channel's login (token, uid, sub id, extra) with
 * the XG app, channel and time, signed with the XG app key, as URL-safe Base64 JSON under
 * "authInfo". The game's server checks it through verify-session.
 */
package com.syverio.client.core.service;

import android.util.Base64;

import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.core.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class AuthService {

    public static String authInfo(String token, String uid, String subId, String extJson) throws JSONException {
        JSONObject login = new JSONObject()
                .put("token", token)
                .put("uid", uid)
                .put("subId", subId)
                .put("ext", new JSONObject(extJson))
                .put("appId", XGInfo.getXGAppId())
                .put("channelId", XGInfo.getValue("XgChannelId"))
                .put("planId", XGInfo.getXGPlanId())
                .put("ts", System.currentTimeMillis());
        login.put("sign", SignUtils.sign(login.toString(), XGInfo.getXGAppKey()));
        String authInfo;
        try {
            authInfo = Base64.encodeToString(login.toString().getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (UnsupportedEncodingException e) {
            throw new JSONException(e.getMessage());
        }
        return new JSONObject().put("uid", XGInfo.getValue("XgChannelId") + "__" + uid).put("authInfo", authInfo).toString();
    }
}
