package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * Binding a phone: the code sent, then the phone bound.
 */
public interface IPhoneBindingView extends IBaseView {

    void sendSmsCaptchaSuccess(int code, String msg);

    void sendSmsCaptchaFailure(int code, String msg);

    void bindPhoneSuccess(int code, String msg);

    void bindPhoneFailure(int code, String msg);
}
