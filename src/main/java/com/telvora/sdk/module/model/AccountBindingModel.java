package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.PassportBindingBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.PassportApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Binding the guest account to a passport, which logs that passport in.
 */
public class AccountBindingModel {

    public Observable<KingSoftAccountData> onBindPassport(PassportBindingBean bean) {
        return PassportApi.post("/v6/guest/bind", bean, KingSoftAccountData.class);
    }
}
