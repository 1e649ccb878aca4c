/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the game's account results.
 */
package com.syverio.client.api.callback;

public interface UserCallBack {

    void onInitSuccess(int code, String msg, String extra);

    void onInitFail(int code, String msg, String extra);

    void onLoginSuccess(int code, String result);

    void onLoginFail(int code, String msg, String extra);

    void onLoginCancel(int code, String msg);

    void onLogoutFinish(int code, String msg);
}
