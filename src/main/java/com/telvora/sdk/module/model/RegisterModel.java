/*
 * Wraps each registration step as a single passport-server POST. Steps built from separate values
 * use PassportLoginModel.params, which drops null values. The bean-based steps send their beans
 * whole. Only doRegister answers with account data.
 */
package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.bean.RegisterBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.BaseResponse;
import com.telvora.sdk.network.entity.VerifyCaptchaResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Registration: the new account checked (the name alone when no password is given yet), the phone's code sent and checked, the account created.
 */
public class RegisterModel {

    public Observable<BaseResponse> checkPassport(String passportId, String password) {
        // When password is null, params drops it, and the server is asked to check the name alone.
        return PassportApi.post("/v6/register/check", PassportLoginModel.params("passportId", passportId, "password", password), BaseResponse.class);
    }

    public Observable<BaseResponse> reSendMsg(PhoneRegisterBean bean) {
        // The whole PhoneRegisterBean is posted, including fields that later steps fill in.
        return PassportApi.post("/v6/register/sms", bean, BaseResponse.class);
    }

    public Observable<VerifyCaptchaResponse> verifyCaptcha(String phone, String captcha) {
        // Returns VerifyCaptchaResponse, the verification step's own answer type.
        return PassportApi.post("/v6/sms/verify", PassportLoginModel.params("phone", phone, "captcha", captcha), VerifyCaptchaResponse.class);
    }

    public Observable<KingSoftAccountData> doRegister(RegisterBean bean) {
        return PassportApi.post("/v6/register", bean, KingSoftAccountData.class);
    }
}
