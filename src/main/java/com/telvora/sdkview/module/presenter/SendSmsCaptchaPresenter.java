/*
 * Requests an SMS captcha for a phone number through SendSmsCaptchaModel, with the network call on
 * the io scheduler and the GetCaptchaResponse handled on the Android main thread. The view is put
 * into loading first and loading is hidden in both callbacks. It then receives either
 * sendSmsCaptchaSuccess or sendSmsCaptchaFailure with the server's code and message. A request
 * error is reported as code 2000 with a string resource. The subscription is held in the
 * presenter's CompositeDisposable.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.model.SendSmsCaptchaModel;
import com.telvora.sdk.network.entity.GetCaptchaResponse;
import com.telvora.sdkview.module.view.ISendSmsCaptchaView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SendSmsCaptchaPresenter {

    private SendSmsCaptchaModel sendSmsCaptchaModel;
    private CompositeDisposable compositeDisposable;

    public SendSmsCaptchaPresenter() {
        sendSmsCaptchaModel = new SendSmsCaptchaModel();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * phone goes to the model exactly as given; no format or empty check is made here.
     */
    public void sendSmsCaptcha(final Activity activity, String phone, final ISendSmsCaptchaView smsCaptchaView) {

        smsCaptchaView.showLoading();

        Disposable disposable = sendSmsCaptchaModel.sendSmsCaptcha(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCaptchaResponse>() {
                    @Override
                    public void accept(GetCaptchaResponse response) {
                        smsCaptchaView.hideLoading();
                        if (response.isSuccess()) {
                            smsCaptchaView.sendSmsCaptchaSuccess();
                        } else {
                            smsCaptchaView.sendSmsCaptchaFailure(response.getCode(), response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        smsCaptchaView.hideLoading();
                        smsCaptchaView.sendSmsCaptchaFailure(2000, activity.getString(2131361961));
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
