package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * Password change by SMS code: the code sent, then the new password set.
 */
public interface IChangePasswordView extends IBaseView {

    void sendForgetPasswordSmsSuccess(int code, ForgetpwdBean bean);

    void sendForgetPasswordSmsFail(int code, String msg);

    void resetPasswordSuccess(int code, String msg);

    void resetPasswordFail(int code, String msg);
}
