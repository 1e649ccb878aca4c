package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.PhoneBindingBean;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.BindPhoneResponse;
import com.telvora.sdk.network.entity.GetCaptchaResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Binding a phone to the logged-in account: the code sent, then the phone bound.
 */
public class PhoneBindingModel {

    public Observable<GetCaptchaResponse> onSendSms(PhoneBindingBean bean) {
        return PassportApi.post("/v6/phone/sms", bean, GetCaptchaResponse.class);
    }

    public Observable<BindPhoneResponse> onPhoneBinding(PhoneBindingBean bean) {
        return PassportApi.post("/v6/phone/bind", bean, BindPhoneResponse.class);
    }
}
