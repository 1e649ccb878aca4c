/*
 * Posts one phone number to /v6/sms/send and returns the server's answer.
 */
package com.telvora.sdk.module.model;

import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.GetCaptchaResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Plain SMS codes to a phone.
 */
public class SendSmsCaptchaModel {

    public Observable<GetCaptchaResponse> sendSmsCaptcha(String phone) {
        return PassportApi.post("/v6/sms/send", java.util.Collections.singletonMap("phone", phone), GetCaptchaResponse.class);
    }
}
