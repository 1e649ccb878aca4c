/*
 * Logs in with a password through PassportLoginModel and reports the result to an
 * IPassportLoginView, and removes quick-login database entries of account type 3. loginByPassword
 * shows loading and runs the request on an IO thread. Back on the main thread it hides loading and
 * sends success or failure to the view passed into that call. Subscriptions are held in a
 * CompositeDisposable that dispose clears.
 */
package com.telvora.sdkview.module.presenter;

import android.content.Context;

import com.telvora.sdk.module.bean.AccountInfo;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.PassportLoginModel;
import com.telvora.sdkview.module.view.IPassportLoginView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 登录
 */
public class PassportLoginPresenter {
    private final int GET_TOKEN_SUCCESS = 103000; // 获取token/securityKey成功
    private PassportLoginModel mPassportLoginModel;
    /**
     * Tracks in-flight logins so that dispose can cancel them.
     */
    private CompositeDisposable compositeDisposable;

    private String TAG = PassportLoginPresenter.class.getSimpleName();

    public PassportLoginPresenter() {
        mPassportLoginModel = new PassportLoginModel();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 调用接口，通过密码登录
     *
     * @param bean
     * @param mPassportLoginView
     */
    public void loginByPassword(final PassportLoginBean bean, final IPassportLoginView mPassportLoginView) {
        // The view is passed in on each call rather than stored, so each login reports to the view
        // it was started with.
        mPassportLoginView.showLoading();
        Disposable disposable = mPassportLoginModel.loginByPassword(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KingSoftAccountData>() {
                    @Override
                    public void accept(final KingSoftAccountData kingSoftAccountData) {
                        mPassportLoginView.hideLoading();
                        // A result flagged isNothing ends here after loading is hidden, with
                        // neither a success nor a failure callback.
                        if (kingSoftAccountData.isNothing()) return;
                        if (kingSoftAccountData.isSuccess()) {
                            // 登录成功
                            LoginResult.parseLoginResponse(kingSoftAccountData);
                            ActionCallback.setCallback(2, null);
                            mPassportLoginView.loginByPasswordSuccess(kingSoftAccountData.getPassportId(), kingSoftAccountData.getMsg(), "");

                        } else {
                            // 登录失败
                            mPassportLoginView.loginByPasswordFailure(kingSoftAccountData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPassportLoginView.hideLoading();
                        throwable.printStackTrace();
                        // A thrown error is turned into a fresh data object with code 2000 and a
                        // fixed message, so the view handles it the same way as a server
                        // rejection.
                        KingSoftAccountData data = new KingSoftAccountData();
                        data.setCode(2000);
                        data.setMsg("网络异常");
                        mPassportLoginView.loginByPasswordFailure(data);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 删除类型为 3 的快速登录账号
     */
    public void deleteQuickLogin(Context activity) {

        try {
            // The list is fetched once before deleting, so the deletes do not shift the loop's
            // indices; each entry of type 3 is deleted by its account name.
            ArrayList<AccountInfo> infos = DBManager.getInstance(activity).queryQuentityCounts();
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                int type = infos.get(i).accountType;
                String name = infos.get(i).accountName;
                if (type == 3) {
                    DBManager.getInstance(activity).delete(name);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops the requests still running, so no answer reaches a closed screen.
     */
    public void dispose() {
        // Clears pending logins while leaving the container open for later calls.
        compositeDisposable.clear();
    }
}
