package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * Password login with an image captcha, and a new captcha image.
 */
public interface IPassportCaptchaLoginView extends IBaseView {

    void loginByPasswordSuccess(String account, String pwd, String captcha);

    void loginByPasswordFailure(KingSoftAccountData data);

    void updateCaptchaSuccess(String base64Captcha);

    void updateCaptchaFail(String msg);
}
