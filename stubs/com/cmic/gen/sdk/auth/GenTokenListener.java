/*
 * Stand-in for China Mobile's one-click login SDK (a sign-in service no registry serves): the
 * answer of a phone-number or login request.
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {

    void onGetTokenComplete(int requestCode, JSONObject result);
}
