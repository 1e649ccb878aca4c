/*
 * Stand-in for China Mobile's one-click login SDK: the login button's start and end on its page.
 */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {

    void onLoginClickStart(Context context, JSONObject object);

    void onLoginClickComplete(Context context, JSONObject object);
}
