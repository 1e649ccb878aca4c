package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * A new account name (and password) checked by the server before registering.
 */
public interface ICheckPassportView extends IBaseView {

    void verifyPassportIdAndPWdSuccess(String passportId, String password);

    void verifyPassportIdAndPWdFailure(int code, String msg);
}
