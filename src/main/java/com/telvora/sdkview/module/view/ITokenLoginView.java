package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * Login with a saved account's token done or refused.
 */
public interface ITokenLoginView extends IBaseView {

    void autoLoginSuccess();

    void autoLoginFail(int code, String msg);
}
