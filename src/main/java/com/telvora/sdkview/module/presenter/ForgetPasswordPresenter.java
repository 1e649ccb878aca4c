/*
 * Asks the backend to send a forgot-password verification code for the account in a ForgetpwdBean,
 * and reports the outcome to the screen through IForgetPasswordView. sendForgetPasswordSms checks
 * its input, hides the keyboard and shows loading. It then runs the model request on an IO thread
 * and handles the answer on the main thread. On success it copies the contact details from the
 * response into the caller's bean before handing that bean to the view. Each request is kept in a
 * CompositeDisposable, which dispose clears, so the owning screen should call dispose when it
 * closes.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.model.ChangePasswordModel;
import com.telvora.sdk.network.entity.SendForgotPwdSmsResponse;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdkview.module.view.IForgetPasswordView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class ForgetPasswordPresenter {

    /**
     * Receives loading and result callbacks; it is fixed at construction and shared by every
     * request.
     */
    private IForgetPasswordView iForgetPasswordView;
    private ChangePasswordModel changePasswordModel;
    private CompositeDisposable compositeDisposable;

    public ForgetPasswordPresenter(IForgetPasswordView iForgetPasswordView) {
        this.iForgetPasswordView = iForgetPasswordView;
        changePasswordModel = new ChangePasswordModel();
        // Collects each pending request's subscription so that all of them can be cancelled
        // together.
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 点击发送短信按钮，调用接口发送短信
     *
     * @param forgetpwdBean
     */
    public void sendForgetPasswordSms(Activity activity, final ForgetpwdBean forgetpwdBean) {
        // A null activity or bean returns silently, with no loading and no view callback.
        if (activity == null || forgetpwdBean == null) {
            return;
        }
        AndroidUtil.hideKeyBoard(activity);//使键盘隐藏
        // The request is sent if either identifier is present: a non-empty passport id, or a token
        // that is non-null and non-empty. For example, an empty passport id with token "abc" still
        // sends.
        if (!TextUtils.isEmpty(forgetpwdBean.getPassportId()) || (forgetpwdBean.getToken() != null && !forgetpwdBean.getToken().isEmpty())) {
            iForgetPasswordView.showLoading();
            Disposable disposable = changePasswordModel.sendForgetPwdSms(forgetpwdBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SendForgotPwdSmsResponse>() {
                        @Override
                        public void accept(SendForgotPwdSmsResponse response) {
                            iForgetPasswordView.hideLoading();
                            // On failure the server's code and message go to the view unchanged.
                            if (response.isSuccess()) {
                                // 设置邮箱或者手机
                                forgetpwdBean.setEmail(response.email);
                                forgetpwdBean.setPhoneNumber(response.phone);
                                // The display text is emailDisplay whenever it is non-null;
                                // phoneDisplay is used only when emailDisplay is null.
                                forgetpwdBean.setPassportDisplay(response.emailDisplay == null ? response.phoneDisplay : response.emailDisplay);
                                // 发送短信成功
                                iForgetPasswordView.sendForgetPasswordSmsSuccess(response.getCode(), forgetpwdBean);
                            } else {
                                iForgetPasswordView.sendForgetPasswordSmsFail(response.getCode(), response.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Network or model errors hide loading and report code 2000 with a
                            // resource string, using the captured activity.
                            throwable.printStackTrace();
                            iForgetPasswordView.hideLoading();
                            iForgetPasswordView.sendForgetPasswordSmsFail(2000, activity.getString(2131361961));
                        }
                    });
            compositeDisposable.add(disposable);
        } else {
            // Neither identifier is present, so no request is made: the view gets code 0 and no
            // loading is shown.
            iForgetPasswordView.sendForgetPasswordSmsFail(0, activity.getString(2131361861));
        }
    }

    /**
     * Drops the requests still running, so no answer reaches a closed screen.
     */
    public void dispose() {
        // clear disposes the pending subscriptions but keeps the container usable, so new requests
        // can still be added afterwards.
        compositeDisposable.clear();
    }
}
