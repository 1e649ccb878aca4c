package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.SendForgotPwdSmsResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Password reset by a code sent to the account's phone or mail; the reset logs the account in.
 */
public class ChangePasswordModel {

    public Observable<SendForgotPwdSmsResponse> sendForgetPwdSms(ForgetpwdBean bean) {
        return PassportApi.post("/v6/password/sms", bean, SendForgotPwdSmsResponse.class);
    }

    public Observable<KingSoftAccountData> changePassword(ForgetpwdBean bean) {
        return PassportApi.post("/v6/password/reset", bean, KingSoftAccountData.class);
    }
}
