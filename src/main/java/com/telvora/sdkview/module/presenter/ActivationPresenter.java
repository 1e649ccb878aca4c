/*
 * Sends the activation status check and the code exchange through one shared request, which posts
 * uid, authInfo and code and routes the answer to the screen. On success the screen hears first,
 * and then the uid is reported through ActionCallback.activated. A server refusal or a thrown
 * error reaches the screen as a code and message. No loading indicator is shown on this path.
 */
package com.telvora.sdkview.module.presenter;

import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.BaseResponse;
import com.telvora.sdkview.module.view.IActivationView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The activation-code gate of a login: whether the account is activated, and a code exchanged
 * for activation. Once activated, the login goes on to the game.
 */
public class ActivationPresenter {
    private final IActivationView view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ActivationPresenter(IActivationView view) {
        this.view = view;
    }

    public void requestActivationStatus(String uid, String authInfo) {
        request("/v6/activation/status", uid, authInfo, null);
    }

    public void exchangeActivationCode(String uid, String authInfo, String activationCode) {
        request("/v6/activation/exchange", uid, authInfo, activationCode);
    }

    /**
     * Both public calls end here. The status check passes a null code, so the map still carries
     * the activationCode key, with a null value.
     */
    private void request(String path, final String uid, String authInfo, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("authInfo", authInfo);
        params.put("activationCode", code);
        Observable<BaseResponse> call = PassportApi.post(path, params, BaseResponse.class);
        compositeDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The view's success runs before ActionCallback.activated, so anything the
                        // view does on success happens ahead of that report.
                        view.ActivationSuccess();
                        ActionCallback.activated(uid);
                    } else {
                        view.ActivationFail(response.getCode(), response.getMsg());
                    }
                }, throwable -> view.ActivationFail(2000, "网络异常")));
    }
}
