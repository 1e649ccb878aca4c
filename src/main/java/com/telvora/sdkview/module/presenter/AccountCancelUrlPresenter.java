/*
 * Fetches the address of the current account's deletion page off the main thread and hands the
 * outcome back to the screen given at construction. The loading indicator stays up for the whole
 * call and is hidden before either result is passed on.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.GetAccountCancelUrlResponse;
import com.telvora.sdkview.module.view.IAccountCancelUrlView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The address of the logged-in account's deletion page.
 */
public class AccountCancelUrlPresenter {
    private final IAccountCancelUrlView view;
    /**
     * Holds each subscription this presenter starts.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AccountCancelUrlPresenter(IAccountCancelUrlView view) {
        this.view = view;
    }

    public void getAccountCancelUrl() {
        view.showLoading();
        // Posts with no parameters. The request runs on the io scheduler and its answer is
        // observed on the main thread, so every view method below runs on the UI thread.
        compositeDisposable.add(PassportApi.post("/v6/account/cancel-url", null, GetAccountCancelUrlResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    if (response.isSuccess()) {
                        view.getAccountCancelUrlSuccess(response);
                    } else {
                        view.getAccountCancelUrlFail(response.getCode(), response.getMsg());
                    }
                }, throwable -> {
                    // A thrown error has no parsed answer to report, so it becomes a failure with
                    // the fixed code 2000 and message once the indicator is hidden.
                    view.hideLoading();
                    view.getAccountCancelUrlFail(2000, "网络异常");
                }));
    }
}
