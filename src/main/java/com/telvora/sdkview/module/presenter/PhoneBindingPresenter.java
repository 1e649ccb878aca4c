/*
 * Sends an SMS verification code and binds a phone number through PhoneBindingModel, reporting to
 * IPhoneBindingView. Both calls show loading and run the request on an IO thread; on the main
 * thread they hide loading and pass the server's code and message to a success or failure
 * callback. A thrown error becomes code 2000 with a string resolved from the activity given to
 * that call. A successful bind updates the shared account-data singleton with the masked mobile
 * and a bound flag before the view is told. Subscriptions live in a CompositeDisposable that
 * dispose clears.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.bean.PhoneBindingBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.model.PhoneBindingModel;
import com.telvora.sdk.network.entity.BindPhoneResponse;
import com.telvora.sdk.network.entity.GetCaptchaResponse;
import com.telvora.sdkview.module.view.IPhoneBindingView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 手机绑定
 */
public class PhoneBindingPresenter {
    /**
     * Public, so callers can read or replace the model and view after construction.
     */
    public PhoneBindingModel mPhoneBindingModel;
    public IPhoneBindingView mPhoneBindingView;
    /**
     * Holds both kinds of request so that dispose cancels them together.
     */
    private CompositeDisposable compositeDisposable;


    public PhoneBindingPresenter(IPhoneBindingView iPresenter) {
        this.mPhoneBindingView = iPresenter;
        mPhoneBindingModel = new PhoneBindingModel();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 调用接口发送验证码
     *
     * @param phoneBindingBean
     */
    public void doSendMsg(final Activity activity, PhoneBindingBean phoneBindingBean) {
        // No input check is made; the bean is passed straight to the model.
        mPhoneBindingView.showLoading();
        Disposable disposable = mPhoneBindingModel.onSendSms(phoneBindingBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCaptchaResponse>() {
                    @Override
                    public void accept(GetCaptchaResponse kingSoftAccountData) {
                        // Loading is hidden before either callback, so the view sees a settled
                        // state.
                        mPhoneBindingView.hideLoading();
                        if (kingSoftAccountData.isSuccess()) {
                            // 短信发送成功
                            mPhoneBindingView.sendSmsCaptchaSuccess(kingSoftAccountData.getCode(), kingSoftAccountData.getMsg());
                        } else {
                            // 短信发送失败
                            mPhoneBindingView.sendSmsCaptchaFailure(kingSoftAccountData.getCode(), kingSoftAccountData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mPhoneBindingView.hideLoading();
                        // The activity captured by this call resolves the error text, so it must
                        // still be valid when the error arrives.
                        mPhoneBindingView.sendSmsCaptchaFailure(2000, activity.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 调用接口，绑定手机号
     *
     * @param phoneBindingBean
     */
    public void doPhoneBinding(final Activity activity, PhoneBindingBean phoneBindingBean) {
        mPhoneBindingView.showLoading();
        Disposable disposable = mPhoneBindingModel.onPhoneBinding(phoneBindingBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindPhoneResponse>() {
                    @Override
                    public void accept(BindPhoneResponse kingSoftAccountData) {
                        mPhoneBindingView.hideLoading();
                        if (kingSoftAccountData.isSuccess()) {
                            // 绑定手机成功
                            KingSoftAccountData.getInstance().setFuzzyMobile(kingSoftAccountData.getFuzzyMobile());
                            KingSoftAccountData.getInstance().setHasBindedPhone(true);
                            mPhoneBindingView.bindPhoneSuccess(kingSoftAccountData.getCode(), kingSoftAccountData.getMsg());
                        } else {
                            // 绑定手机失败
                            mPhoneBindingView.bindPhoneFailure(kingSoftAccountData.getCode(), kingSoftAccountData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mPhoneBindingView.hideLoading();
                        // Errors use the same code 2000 and resource string as the SMS path.
                        mPhoneBindingView.bindPhoneFailure(2000, activity.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Drops the requests still running, so no answer reaches a closed screen.
     */
    public void dispose() {
        // Cancels any pending SMS or bind request while keeping the presenter reusable.
        compositeDisposable.clear();
    }
}
