package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * An SMS code sent to a phone.
 */
public interface ISendSmsCaptchaView extends IBaseView {

    void sendSmsCaptchaSuccess();

    void sendSmsCaptchaFailure(int code, String msg);
}
