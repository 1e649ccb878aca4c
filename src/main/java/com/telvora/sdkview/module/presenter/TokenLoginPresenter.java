/*
 * Logs in again with the auth token saved in SdkPreference and the account type held by the
 * KingSoftAccountData singleton. The start of the attempt is reported to KSReporter before the
 * indicator shows. On success the answer is parsed into LoginResult and reported through
 * ActionCallback with code 2 before the screen hears. A refusal or a thrown error gives the screen
 * a code and message.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.PassportLoginModel;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdkview.module.view.ITokenLoginView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Login with the saved account's token (the last login, or the account picked to switch to).
 */
public class TokenLoginPresenter {
    private final PassportLoginModel mPassportLoginModel = new PassportLoginModel();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void loginByToken(final ITokenLoginView view) {
        KSReporter.getInstance().ksLoginByTokenBegin();
        view.showLoading();
        // The token and account type are read once, when the call starts, so a change after this
        // line does not reach a request already running.
        compositeDisposable.add(mPassportLoginModel.loginByToken(SdkPreference.getAuthToken(), KingSoftAccountData.getInstance().getAccountType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    if (data.isSuccess()) {
                        LoginResult.parseLoginResponse(data);
                        ActionCallback.setCallback(2, null);
                        view.autoLoginSuccess();
                    } else {
                        view.autoLoginFail(data.getCode(), data.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A thrown error is reported as code 2000 with the fixed message.
                    view.autoLoginFail(2000, "网络异常");
                }));
    }
}
