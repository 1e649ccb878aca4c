/*
 * Runs a two-step password reset. sendForgetPasswordSms asks the server to send a code, fills the
 * ForgetpwdBean with the contact details it returns and hands that same bean instance to the view.
 * changePassword later submits a bean and, on success, adopts the login data in the reply. Both
 * requests run on the IO scheduler with results on the main thread, and each hides the loading
 * indicator before calling the view.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.ChangePasswordModel;
import com.telvora.sdk.network.entity.SendForgotPwdSmsResponse;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdkview.module.view.IChangePasswordView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChangePasswordPresenter {

    private IChangePasswordView iChangePasswordView;
    private ChangePasswordModel changePasswordModel;
    private CompositeDisposable compositeDisposable;

    public ChangePasswordPresenter(IChangePasswordView iChangePasswordView) {
        this.iChangePasswordView = iChangePasswordView;
        changePasswordModel = new ChangePasswordModel();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * send sms code on change password
     */
    public void sendForgetPasswordSms(final Activity context, final ForgetpwdBean forgetPassportBean) {
        // With no activity or no bean the call returns quietly: no keyboard change, no indicator
        // and no view callback.
        if (context == null || forgetPassportBean == null) {
            return;
        }
        AndroidUtil.hideKeyBoard(context);
        // A request is sent only if the bean has a non-empty passport id or a non-empty token. For
        // example, id "" with token null skips the server and goes to the else branch.
        if (!TextUtils.isEmpty(forgetPassportBean.getPassportId())
                ||
                (forgetPassportBean.getToken() != null && !forgetPassportBean.getToken().isEmpty())) {
            iChangePasswordView.showLoading();
            Disposable disposable = changePasswordModel
                    .sendForgetPwdSms(forgetPassportBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SendForgotPwdSmsResponse>() {
                        @Override
                        public void accept(SendForgotPwdSmsResponse sendAuthCodeResponse) {
                            iChangePasswordView.hideLoading();
                            if (sendAuthCodeResponse.isSuccess()) {
                                // The fields are blanked and then overwritten, so the bean ends up
                                // with the response's email and phone even when those are null.
                                forgetPassportBean.setEmail("");
                                forgetPassportBean.setPhoneNumber("");
                                forgetPassportBean.setEmail(sendAuthCodeResponse.email);
                                forgetPassportBean.setPhoneNumber(sendAuthCodeResponse.phone);
                                // The display text prefers emailDisplay. Only when it is null is
                                // phoneDisplay used, and that may itself be null.
                                forgetPassportBean.setPassportDisplay(sendAuthCodeResponse.emailDisplay == null ? sendAuthCodeResponse.phoneDisplay : sendAuthCodeResponse.emailDisplay);
                                iChangePasswordView.sendForgetPasswordSmsSuccess(sendAuthCodeResponse.getCode(), forgetPassportBean);
                            } else {
                                iChangePasswordView.sendForgetPasswordSmsFail(sendAuthCodeResponse.getCode(), sendAuthCodeResponse.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            iChangePasswordView.hideLoading();
                            iChangePasswordView.sendForgetPasswordSmsFail(2000, context.getString(2131361961));
                        }
                    });
            compositeDisposable.add(disposable);
        } else {
            // Code 0 marks the local check failing, apart from server codes and the 2000 used for
            // exceptions.
            iChangePasswordView.sendForgetPasswordSmsFail(0, context.getString(2131361861));
        }
    }

    /**
     * change password with sms
     */
    public void changePassword(final Activity context, ForgetpwdBean forgetPassportBean) {
        // The bean goes to the model unchecked. Unlike the SMS step, there is no null test and no
        // keyboard hiding here.
        iChangePasswordView.showLoading();
        Disposable disposable = changePasswordModel
                .changePassword(forgetPassportBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KingSoftAccountData>() {
                    @Override
                    public void accept(KingSoftAccountData resetPasswordResponse) {
                        iChangePasswordView.hideLoading();
                        if (resetPasswordResponse.isSuccess()) {
                            // Login data is parsed before ActionCallback gets code 18 and before
                            // the view hears of success.
                            LoginResult.parseLoginResponse(resetPasswordResponse);
                            ActionCallback.setCallback(18, null);
                            iChangePasswordView.resetPasswordSuccess(resetPasswordResponse.getCode(), resetPasswordResponse.getMsg());
                        } else {
                            iChangePasswordView.resetPasswordFail(resetPasswordResponse.getCode(), resetPasswordResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        iChangePasswordView.hideLoading();
                        iChangePasswordView.resetPasswordFail(2000, context.getString(2131361961));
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
