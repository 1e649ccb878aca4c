package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * The carrier one-click login done or refused.
 */
public interface IOneClickLoginView extends IBaseView {

    void oneClickLoginSuccess();

    void oneClickLoginFail(int errorCode, String error);
}
