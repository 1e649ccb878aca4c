/*
 * Runs a password login and a captcha refresh through PassportLoginModel, each on the io scheduler
 * with results on the main thread. The screen is passed with each call, not at construction. A
 * successful login is parsed into LoginResult and reported through ActionCallback with code 2
 * before the screen is told. A refused login hands the server's whole answer to the screen. The
 * captcha refresh shows no loading indicator.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.UpdateCaptchaBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.PassportLoginModel;
import com.telvora.sdk.network.entity.GetCaptchaResponse;
import com.telvora.sdkview.module.view.IPassportCaptchaLoginView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Password login with an image captcha, and new captcha images.
 */
public class CaptchaLoginPresenter {
    private final PassportLoginModel mPassportLoginModel = new PassportLoginModel();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void loginByPassword(final PassportLoginBean bean, final IPassportCaptchaLoginView view) {
        view.showLoading();
        compositeDisposable.add(mPassportLoginModel.loginByPassword(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    // An answer flagged as nothing ends the call with only the indicator hidden,
                    // and the screen gets neither success nor failure.
                    if (data.isNothing()) return;
                    if (data.isSuccess()) {
                        // Parsing comes first, then the callback, then the screen. The screen gets
                        // the passport id, the answer's message and an empty third argument.
                        LoginResult.parseLoginResponse(data);
                        ActionCallback.setCallback(2, null);
                        view.loginByPasswordSuccess(data.getPassportId(), data.getMsg(), "");
                    } else {
                        view.loginByPasswordFailure(data);
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A thrown error is wrapped in a fresh KingSoftAccountData with code 2000, so
                    // the screen's single failure path handles network errors and server refusals
                    // alike.
                    KingSoftAccountData data = new KingSoftAccountData();
                    data.setCode(2000);
                    data.setMsg("网络异常");
                    view.loginByPasswordFailure(data);
                }));
    }

    public void updateLoginCaptcha(UpdateCaptchaBean bean, final IPassportCaptchaLoginView view) {
        compositeDisposable.add(mPassportLoginModel.updateCaptcha(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((GetCaptchaResponse response) -> {
                    if (response.isSuccess()) {
                        // On success the new captcha image reaches the screen as a Base64 string.
                        view.updateCaptchaSuccess(response.getCaptchaBase64());
                    } else {
                        view.updateCaptchaFail(response.getMsg());
                    }
                }, throwable -> view.updateCaptchaFail("网络异常")));
    }
}
