/*
 * Registers an account through RegisterModel.doRegister, running the request on the io scheduler
 * and handling the KingSoftAccountData result on the Android main thread. A successful response is
 * passed to LoginResult.parseLoginResponse first, and only then is the view told registerSuccess,
 * so the view is notified after that parsing has run. A failed response passes the server code and
 * message to registerFail. A request error becomes code 2000 with a string resource. Each
 * subscription is kept in the presenter's CompositeDisposable.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;

import com.telvora.sdk.module.bean.RegisterBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.RegisterModel;
import com.telvora.sdkview.module.view.IRegisterAccountAuthView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 注册 presenter
 */

public class RegisterPresenter {

    private RegisterModel mIRegisterModel;
    private CompositeDisposable compositeDisposable;

    public RegisterPresenter() {
        mIRegisterModel = new RegisterModel();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 注册
     */
    public void doRegister(final Activity activity, final RegisterBean registerBean, final IRegisterAccountAuthView registerView) {
        // Loading is hidden at the start of both callbacks, before any success or failure call, so
        // the view never receives a result while the indicator is still up.
        registerView.showLoading();
        Disposable disposable = mIRegisterModel.doRegister(registerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KingSoftAccountData>() {

                    @Override
                    public void accept(KingSoftAccountData kingSoftAccountData) {
                        registerView.hideLoading();
                        if (kingSoftAccountData.isSuccess()) {
                            LoginResult.parseLoginResponse(kingSoftAccountData);
                            registerView.registerSuccess();
                        } else {
                            registerView.registerFail(kingSoftAccountData.getCode(), kingSoftAccountData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        registerView.hideLoading();
                        registerView.registerFail(2000, activity.getString(2131361961));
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
