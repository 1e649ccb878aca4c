/*
 * Sends an ID-card registration built from an AuthBean through AccountAuthenticationModel and
 * reports the result to the view given at construction. The request runs on the IO scheduler and
 * the result is handled on the Android main thread, so the view callbacks can update the UI. Every
 * subscription is added to compositeDisposable.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.bean.AuthBean;
import com.telvora.sdk.module.model.AccountAuthenticationModel;
import com.telvora.sdk.network.entity.RegisterIdCardResponse;
import com.telvora.sdkview.module.view.IAccountAuthenticationView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 实名认证
 */

public class AccountAuthenticationPresenter {

    private IAccountAuthenticationView mAccountAuthenticationView;
    private AccountAuthenticationModel mAccountAuthenticationModel;
    private CompositeDisposable compositeDisposable;

    public AccountAuthenticationPresenter(IAccountAuthenticationView mAccountAuthenticationView) {
        this.mAccountAuthenticationView = mAccountAuthenticationView;
        this.mAccountAuthenticationModel = new AccountAuthenticationModel();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Shows the loading indicator here and hides it on either outcome before calling onSuccess or
     * onFailure.
     */
    public void registerIdCard(final Activity activity, AuthBean authBean) {
        //向服务器发送注册信息
        mAccountAuthenticationView.showLoading();
        Disposable disposable = mAccountAuthenticationModel.registerIdCard(authBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterIdCardResponse>() {
                    @Override
                    public void accept(RegisterIdCardResponse registerResponse) {
                        mAccountAuthenticationView.hideLoading();
                        // A response with isSuccess false carries the server's own code and
                        // message. Exceptions such as a network failure go to the error consumer
                        // instead, which reports fixed code 2000 with a string resource looked up
                        // through the activity.
                        if (registerResponse.isSuccess()) {
                            mAccountAuthenticationView.onSuccess(registerResponse);
                        } else {
                            mAccountAuthenticationView.onFailure(registerResponse.getCode(), registerResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        mAccountAuthenticationView.hideLoading();
                        mAccountAuthenticationView.onFailure(2000, activity.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Drops the requests still running, so no answer reaches a closed screen.
     */
    public void dispose() {
        compositeDisposable.clear();
    }
}
