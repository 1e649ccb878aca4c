/*
 * Runs the TapTap login for the current activity, then posts the TapTap access token with the
 * phone and SMS code to the passport server and reports the outcome to the screen. One instance is
 * kept for one activity at a time, and asking with another activity replaces it. On success the
 * answer is parsed into LoginResult and reported through ActionCallback with code 2 before the
 * screen is told. A TapTap failure, a server refusal or a thrown error reaches the screen as a
 * failure.
 */
package com.telvora.sdkview.module.third;

import android.app.Activity;

import com.taptap.sdk.TapLogin;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.LoginResult;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdkview.module.view.IThirdPartyLoginView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * TapTap login: the player's TapTap token, bound to a phone checked by SMS code, logs a passport
 * account in.
 */
public class TaptapLoginSdk {
    /**
     * Holds the last instance built, and getInstance replaces it whenever the activity differs.
     */
    private static TaptapLoginSdk instance;
    private final Activity activity;

    private TaptapLoginSdk(Activity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized so two callers cannot both build an instance at once. An instance for activity
     * A is dropped as soon as B asks, and asking with A again builds a fresh one.
     */
    public static synchronized TaptapLoginSdk getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new TaptapLoginSdk(activity);
        }
        return instance;
    }

    public void bindAccount(final String phone, final String captcha, final IThirdPartyLoginView view) {
        TapLogin.login(activity, KingSoftConfig.getAppId(), new TapLogin.Callback() {
            @Override
            public void onSuccess(String accessToken) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                params.put("captcha", captcha);
                params.put("tapToken", accessToken);
                // The indicator appears only after TapTap returns a token, so nothing shows while
                // the TapTap login is running.
                view.showLoading();
                // The answer is parsed as KingSoftAccountData and handled on the main thread.
                PassportApi.post("/v6/login/taptap", params, KingSoftAccountData.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            view.hideLoading();
                            if (data.isSuccess()) {
                                LoginResult.parseLoginResponse(data);
                                ActionCallback.setCallback(2, null);
                                view.loginByThirdPartySuccess(data);
                            } else {
                                view.loginByThirdPartyFail(data.getCode(), data.getMsg());
                            }
                        }, throwable -> {
                            view.hideLoading();
                            view.loginByThirdPartyFail(2000, "网络异常");
                        });
            }

            @Override
            public void onFail(String message) {
                // A TapTap failure uses code 2000 with TapTap's own message instead of the fixed
                // network message. The indicator was never shown on this path, so it is not
                // hidden.
                view.loginByThirdPartyFail(2000, message);
            }
        });
    }
}
