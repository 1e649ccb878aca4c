/*
 * Drives the phone-registration screens: it runs RegisterModel requests on the io scheduler,
 * handles results on the Android main thread, and turns each response into showLoading/hideLoading
 * plus a success or failure call on the view passed in. doRegisterSendMsg chains two requests:
 * checkPassport on the phone and password first, and only if that succeeds reSendMsg through
 * sendRegisterMsg. verifyCaptcha and verifyPassportIdAndPWd are single requests. Every
 * subscription goes into one CompositeDisposable shared by all methods, and request errors reach
 * the view as fixed code 2000 with a string resource instead of the exception.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.model.RegisterModel;
import com.telvora.sdk.network.entity.BaseResponse;
import com.telvora.sdk.network.entity.VerifyCaptchaResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdkview.module.view.ICheckPassportView;
import com.telvora.sdkview.module.view.IPhoneRegisterView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PhoneRegisterPresenter {

    private RegisterModel mIRegisterModel;
    /**
     * Holds the Disposable of every subscription started by any method here, so all in-flight
     * requests sit in one container.
     */
    private CompositeDisposable compositeDisposable;

    public PhoneRegisterPresenter() {
        mIRegisterModel = new RegisterModel();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Starts registration. The loading indicator shown here stays up across both chained requests
     * and is hidden by whichever step ends the chain, so the view sees one continuous loading
     * state.
     */
    public void doRegisterSendMsg(final Activity activity, final PhoneRegisterBean registerBean,
                                  final IPhoneRegisterView mIPhoneRegisterView) {

        mIPhoneRegisterView.showLoading();

        // Monitor events come in pairs: a ...Begin before the request and a ...Result when it
        // finishes, with "1" added on failure.
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidateBegin");

        Disposable disposable = mIRegisterModel.checkPassport(registerBean.getPhone(), registerBean.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        // Success does not hide loading here, because sendRegisterMsg continues
                        // the flow and hides it in its own callbacks.
                        if (baseResponse.isSuccess()) {
                            //如果用户ID、密码校验成功
                            sendRegisterMsg(activity, registerBean, mIPhoneRegisterView);

                            // The success result event is sent without a status argument, while
                            // both failure paths below pass "1".
                            KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidateResult");
                        } else {
                            //校验失败
                            mIPhoneRegisterView.hideLoading();
                            mIPhoneRegisterView.getRegisterPhoneSmsCaptchaFail(baseResponse.getCode(), baseResponse.getMsg());

                            KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidateResult", "1");

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Covers request errors. The view gets code 2000 and a string resource
                        // rather than a server code and message.
                        throwable.printStackTrace();
                        //请求失败
                        mIPhoneRegisterView.hideLoading();
                        mIPhoneRegisterView.getRegisterPhoneSmsCaptchaFail(2000, activity.getString(2131361961));

                        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidateResult", "1");
                    }
                });
        // subscribe returns at once and the callbacks run later on the main thread, so the
        // Disposable is stored after the request has already started.
        compositeDisposable.add(disposable);
    }

    /**
     * 发送验证码（只有用于注册的ID、密码校验成功）
     */
    private void sendRegisterMsg(final Activity activity, final PhoneRegisterBean registerBean,
                                 final IPhoneRegisterView mIPhoneRegisterView) {

        // Only reached from the checkPassport success branch, so loading is already visible; both
        // outcomes below hide it before reporting to the view.
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneSendSmsBegin");

        Disposable disposable = mIRegisterModel.reSendMsg(registerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        mIPhoneRegisterView.hideLoading();
                        if (baseResponse.isSuccess()) {
                            // The success call hands back the same bean the view submitted,
                            // together with the server code, so the view gets back its own phone
                            // and password.
                            mIPhoneRegisterView.getRegisterPhoneSmsCaptchaSuccess(baseResponse.getCode(), registerBean);

                            KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneSendSmsResult", "0");

                        } else {
                            //发送失败
                            mIPhoneRegisterView.getRegisterPhoneSmsCaptchaFail(baseResponse.getCode(), baseResponse.getMsg());

                            KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneSendSmsResult", "1");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        //发送失败
                        mIPhoneRegisterView.hideLoading();
                        mIPhoneRegisterView.getRegisterPhoneSmsCaptchaFail(2000, activity.getString(2131361961));

                        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneSendSmsResult", "1");
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Checks the SMS code for the bean's phone. On success only the token from
     * VerifyCaptchaResponse reaches the view; on failure the server code and message do.
     */
    public void verifyCaptcha(final Activity activity, final PhoneRegisterBean bean, final IPhoneRegisterView mIPhoneRegisterView) {
        mIPhoneRegisterView.showLoading();
        Disposable disposable = mIRegisterModel.verifyCaptcha(bean.getPhone(), bean.getCaptcha())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyCaptchaResponse>() {
                    @Override
                    public void accept(VerifyCaptchaResponse baseResponse) {
                        mIPhoneRegisterView.hideLoading();
                        if (baseResponse.isSuccess()) {
                            mIPhoneRegisterView.verifyCaptchaSuccess(baseResponse.getToken());
                        } else {
                            mIPhoneRegisterView.verifyCaptchaFail(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        //验证失败
                        mIPhoneRegisterView.hideLoading();
                        mIPhoneRegisterView.verifyCaptchaFail(2000, activity.getString(2131361961));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Runs the same checkPassport request as doRegisterSendMsg but stops there and reports to an
     * ICheckPassportView. On success it echoes the phone and password from the bean, not anything
     * from the response.
     */
    public void verifyPassportIdAndPWd(final Activity activity, final PhoneRegisterBean phoneRegisterBean, final ICheckPassportView checkPassportView) {
        checkPassportView.showLoading();
        Disposable disposable = mIRegisterModel.checkPassport(phoneRegisterBean.getPhone(), phoneRegisterBean.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        checkPassportView.hideLoading();
                        if (response.isSuccess()) {
                            checkPassportView.verifyPassportIdAndPWdSuccess(phoneRegisterBean.getPhone(), phoneRegisterBean.getPassword());
                        } else {
                            checkPassportView.verifyPassportIdAndPWdFailure(response.getCode(), response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // This error handler does not print the stack trace; the view still gets
                        // code 2000 and the string resource.
                        checkPassportView.hideLoading();
                        checkPassportView.verifyPassportIdAndPWdFailure(2000, activity.getString(2131361961));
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
