/*
 * Posts the real-name form (an AuthBean) to the passport server's /v6/realname path and returns
 * the server's answer as an Observable.
 */
package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.AuthBean;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.RegisterIdCardResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * The real-name check of the logged-in account.
 */
public class AccountAuthenticationModel {

    public Observable<RegisterIdCardResponse> registerIdCard(AuthBean bean) {
        return PassportApi.post("/v6/realname", bean, RegisterIdCardResponse.class);
    }
}
