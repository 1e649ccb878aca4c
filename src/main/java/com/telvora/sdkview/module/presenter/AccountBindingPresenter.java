/*
 * Binds the current account to a passport through AccountBindingModel and, on success, takes over
 * the login data the server returns. It also removes quick-login entries from the local account
 * database. The bind request runs on the IO scheduler and its result is handled on the main
 * thread, where the view's loading indicator is hidden before success or failure is reported.
 * ActionCallback gets code 12 on a successful bind and 13 on a refused one; a thrown error reports
 * neither.
 */
package com.telvora.sdkview.module.presenter;

import android.content.Context;

import com.telvora.sdk.module.bean.AccountInfo;
import com.telvora.sdk.module.bean.PassportBindingBean;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.module.model.AccountBindingModel;
import com.telvora.sdk.utils.FileUtil;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdkview.module.view.IAccountBindingView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindingPresenter {

    private IAccountBindingView mAccountBindingView;
    private AccountBindingModel mAccountBindingModel;
    private CompositeDisposable compositeDisposable;

    public AccountBindingPresenter(IAccountBindingView accountBindingView) {
        this.mAccountBindingView = accountBindingView;
        mAccountBindingModel = new AccountBindingModel();
        compositeDisposable = new CompositeDisposable();
    }

    public void doPassportBinding(PassportBindingBean passportBindingBean) {
        //向服务器发送绑定信息
        mAccountBindingView.showLoading();
        if (passportBindingBean == null) {
            mAccountBindingView.hideLoading();
            return;
        }

        mAccountBindingView.showLoading();
        Disposable disposable = mAccountBindingModel.onBindPassport(passportBindingBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KingSoftAccountData>() {
                    @Override
                    public void accept(KingSoftAccountData loginResponse) throws Exception {
                        mAccountBindingView.hideLoading();
                        if (loginResponse.isSuccess()) {
                            // The returned account data is parsed first, so the stored login state
                            // is updated before a new unique id is made and listeners are told.
                            LoginResult.parseLoginResponse(loginResponse);
                            SdkPreference.setNewUniquerId();
                            // The fresh id from SdkPreference is written to a file as a JSON
                            // object under "identifier". A JSONException is only printed, and the
                            // bind is still reported as a success.
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("identifier", SdkPreference.getUniqueId());
                                FileUtil.save(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                            ActionCallback.setCallback(12, null);
                            mAccountBindingView.accountBindingSuccess(loginResponse.getCode(), loginResponse.getMsg(), "");
                        } else {
                            ActionCallback.setCallback(13, null);
                            // A refusal passes the server's code, its message and the captcha
                            // value from the response; success passes an empty string in that
                            // place.
                            mAccountBindingView.accountBindingFailure(loginResponse.getCode(), loginResponse.getMsg(), loginResponse.getCaptchaBase64());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mAccountBindingView.hideLoading();
                        throwable.printStackTrace();
                        // Exceptions report code 2000 with a fixed message and no captcha.
                        mAccountBindingView.accountBindingFailure(2000, "网络异常", "");
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Walks every stored account and deletes those with accountType 3 by name. Any exception is
     * caught and ignored, so a failure part way leaves earlier deletions in place and reports
     * nothing.
     */
    public void deleteQuickLogin(Context context) {
        try {
            ArrayList<AccountInfo> arrayList = DBManager.getInstance(context).queryQuentityCounts();
            int listSize = arrayList.size();
            for (int i = 0; i < listSize; i++) {
                int accountType = arrayList.get(i).accountType;
                String accountName = arrayList.get(i).accountName;
                // account type 3: quick login
                if (accountType == 3) {
                    DBManager.getInstance(context).delete(accountName);
                }
            }
        } catch (Exception e) {
        }
    }
}
