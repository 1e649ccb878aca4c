/*
 * Sends the SMS login code and then logs in with it, both through PassportLoginModel on the io
 * scheduler with answers on the main thread. Sending can end three ways: a refusal carrying a
 * bind-phone address, a list of masked phones to choose from, or success naming one masked phone.
 * The smsType argument lets a caller say which phone gets the code. A successful login is parsed
 * into LoginResult, but no ActionCallback report is made here.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.PassportLoginModel;
import com.telvora.sdkview.module.view.ISmsPassportLoginView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * SMS login: the code sent to the account's phone (or the phones to choose from), then the login
 * by that code. The screen sets the login's callback code itself.
 */
public class SmsPassportLoginPresenter {
    private final PassportLoginModel mPassportLoginModel = new PassportLoginModel();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void getSmsLoginCaptcha(String passportId, ISmsPassportLoginView view) {
        // Sends with a null smsType.
        getSmsLoginCaptcha(passportId, null, view);
    }

    public void getSmsLoginCaptcha(String passportId, String smsType, final ISmsPassportLoginView view) {
        view.showLoading();
        compositeDisposable.add(mPassportLoginModel.sendLoginSms(passportId, smsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    if (!response.isSuccess()) {
                        view.getCaptchaFail(response.getCode(), response.getMsg(), response.getBindPhoneUrl());
                    } else if (response.getFuzzyMobileList() != null && response.getFuzzyMobileList().size() > 1) {
                        view.chooseFuzzyMobile(response.getFuzzyMobileList());
                    } else {
                        view.getCaptchaSuccess(response.getFuzzyMobile());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A thrown error reports code 2000 with an empty bind-phone address.
                    view.getCaptchaFail(2000, "网络异常", "");
                }));
    }

    public void loginBySms(PassportLoginBean bean, final ISmsPassportLoginView view) {
        view.showLoading();
        compositeDisposable.add(mPassportLoginModel.loginBySms(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    if (data.isSuccess()) {
                        LoginResult.parseLoginResponse(data);
                        view.smsCaptchaLoginSuccess(data.getPassportId());
                    } else {
                        // A refusal passes the answer's register token to the screen along with
                        // its code and message.
                        view.smsCaptchaLoginFail(data.getCode(), data.getMsg(), data.getRegisterToken());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A thrown error reports code 2000 with an empty register token.
                    view.smsCaptchaLoginFail(2000, "网络异常", "");
                }));
    }
}
