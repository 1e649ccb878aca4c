/*
 * Phone registration in two steps: sending the code yields a PhoneRegisterBean, and checking the
 * code yields a token.
 */
package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * Phone registration: the code sent, then the code checked.
 */
public interface IPhoneRegisterView extends IBaseView {

    void getRegisterPhoneSmsCaptchaSuccess(int code, PhoneRegisterBean bean);

    void getRegisterPhoneSmsCaptchaFail(int code, String msg);

    void verifyCaptchaSuccess(String token);

    void verifyCaptchaFail(int code, String msg);
}
