package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * An SMS code checked; success gives the phone's token.
 */
public interface IVerifyCaptchaView extends IBaseView {

    void verifyCaptchaSuccess(String token);

    void verifyCaptchaFail(int code, String msg);
}
