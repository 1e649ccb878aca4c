/*
 * Trades a carrier one-click token for a passport login through PassportLoginModel, with the
 * indicator shown for the whole call. On success the answer is parsed into LoginResult and
 * reported through ActionCallback with code 2 before the screen hears. A refusal or a thrown error
 * reaches the screen as a code and message.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.PassportLoginModel;
import com.telvora.sdkview.module.view.IOneClickLoginView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Exchanges the carrier's one-click token for a passport login.
 */
public class OneClickLoginPresenter {
    private final PassportLoginModel mPassportLoginModel = new PassportLoginModel();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void loginByOneClick(String token, final IOneClickLoginView view) {
        view.showLoading();
        compositeDisposable.add(mPassportLoginModel.loginByOneClick(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    if (data.isSuccess()) {
                        // Parsing and the callback both run, in that order, before the screen's
                        // success method.
                        LoginResult.parseLoginResponse(data);
                        ActionCallback.setCallback(2, null);
                        view.oneClickLoginSuccess();
                    } else {
                        view.oneClickLoginFail(data.getCode(), data.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A thrown error is reported as code 2000 with the fixed message.
                    view.oneClickLoginFail(2000, "网络异常");
                }));
    }
}
