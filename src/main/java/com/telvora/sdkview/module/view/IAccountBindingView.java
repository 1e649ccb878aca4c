package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * A guest account bound to a passport, or refused.
 */
public interface IAccountBindingView extends IBaseView {

    void accountBindingSuccess(int code, String msg, String passportId);

    void accountBindingFailure(int code, String msg, String captchaBase64);
}
