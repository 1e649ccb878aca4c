/*
 * Tells a guest-login screen that the login worked, with its credentials, or why it failed.
 */
package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * A guest login done or refused.
 */
public interface IGuestLoginView extends IBaseView {

    void guestLoginSuccess(String account, String password, String authorization);

    void guestLoginFailure(int errorCode, String errorMsg, String extraParam);
}
