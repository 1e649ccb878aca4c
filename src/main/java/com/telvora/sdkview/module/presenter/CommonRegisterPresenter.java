/*
 * Handles separate registration steps through RegisterModel: checking a passport id and password,
 * sending an SMS code and checking a captcha. Unlike the other presenters it holds no view; each
 * method takes the view to call back, so one instance can serve several screens. Every step
 * follows the same path: show loading, run the model call on the IO scheduler, handle the result
 * on the main thread, then hide loading. It then reports success, or the server's code and
 * message, or fixed code 2000 with a string resource when an exception is thrown.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.bean.CommonRegisterBean;
import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.model.RegisterModel;
import com.telvora.sdk.network.entity.BaseResponse;
import com.telvora.sdk.network.entity.VerifyCaptchaResponse;
import com.telvora.sdkview.module.view.ICheckPassportView;
import com.telvora.sdkview.module.view.ISendSmsCaptchaView;
import com.telvora.sdkview.module.view.IVerifyCaptchaView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CommonRegisterPresenter {

    /**
     * Collects the subscription of every call made through this instance.
     */
    private CompositeDisposable compositeDisposable;

    private RegisterModel mIRegisterModel;

    public CommonRegisterPresenter() {
        mIRegisterModel = new RegisterModel();
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * On success the view gets the id and password read from registerBean again at that moment,
     * not values from the server's reply. A bean changed while the request runs therefore reports
     * the new values.
     */
    public void verifyPassportIdAndPWd(final Activity activity,
                                       final CommonRegisterBean registerBean, final ICheckPassportView baseView) {
        baseView.showLoading();
        Disposable disposable = mIRegisterModel
                .checkPassport(registerBean.getPassportId(), registerBean.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        baseView.hideLoading();
                        if (baseResponse.isSuccess()) {
                            baseView.verifyPassportIdAndPWdSuccess(registerBean.getPassportId(), registerBean.getPassword());
                        } else {
                            baseView.verifyPassportIdAndPWdFailure(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        baseView.hideLoading();
                        baseView.verifyPassportIdAndPWdFailure(2000, activity.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    public void sendMsg(Activity context, String phone, String passport, ISendSmsCaptchaView baseView) {
        baseView.showLoading();
        // Phone and passport are copied into a new bean as given, with no check, so null or empty
        // values reach reSendMsg unchanged.
        PhoneRegisterBean phoneRegisterBean = new PhoneRegisterBean();
        phoneRegisterBean.setPhone(phone);
        phoneRegisterBean.setPassportId(passport);
        Disposable disposable = mIRegisterModel.reSendMsg(phoneRegisterBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        baseView.hideLoading();
                        if (baseResponse.isSuccess()) {
                            baseView.sendSmsCaptchaSuccess();
                        } else {
                            baseView.sendSmsCaptchaFailure(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        baseView.hideLoading();
                        baseView.sendSmsCaptchaFailure(2000, context.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Sends the registration name and the entered captcha code. On success the view receives the
     * token from the response, the only result value passed on.
     */
    public void verifyCaptcha(final Activity context, final String registerName, String captchaCode, final IVerifyCaptchaView baseView) {
        baseView.showLoading();
        Disposable disposable = mIRegisterModel
                .verifyCaptcha(registerName, captchaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyCaptchaResponse>() {
                    @Override
                    public void accept(VerifyCaptchaResponse response) {
                        baseView.hideLoading();
                        if (response.isSuccess()) {
                            baseView.verifyCaptchaSuccess(response.getToken());
                        } else {
                            baseView.verifyCaptchaFail(response.getCode(), response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        baseView.hideLoading();
                        // The activity is used only to look up the error text.
                        baseView.verifyCaptchaFail(2000, context.getString(2131361961));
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
