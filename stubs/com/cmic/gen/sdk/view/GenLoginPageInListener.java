/*
 * Stand-in for China Mobile's one-click login SDK: its authorization page has opened.
 */
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {

    void onLoginPageInComplete(String resultCode, JSONObject result);
}
