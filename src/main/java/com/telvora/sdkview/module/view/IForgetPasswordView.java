package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * The forgotten-password code sent to the account's phone or mail.
 */
public interface IForgetPasswordView extends IBaseView {

    void sendForgetPasswordSmsSuccess(int code, ForgetpwdBean bean);

    void sendForgetPasswordSmsFail(int code, String msg);
}
