package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * Account and password login done, or refused with the server's answer.
 */
public interface IPassportLoginView extends IBaseView {

    void loginByPasswordSuccess(String account, String password, String authorization);

    void loginByPasswordFailure(KingSoftAccountData data);
}
