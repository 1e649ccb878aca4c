/*
 * A process-wide singleton the game calls into. initSDK stores the activity, gives DialogManager
 * and SdkPreference their Context, sets the app id and key and optional addresses, then fetches
 * the passport config on an io thread and handles the reply on the main thread. configReady marks
 * the config loaded, calls the game's callback and replays a login that arrived too early. login
 * then chooses token login, one-click login or the login dialog. The activity field is overwritten
 * by initSDK, login, pay and userInfoCenter, and showLoginDialog and deleteAccount host their
 * screens on the most recent one.
 */
package com.telvora.sdkview.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanotor.author.JDPayAuthor;
import com.syverio.client.impl.callback.KSCallback;
import com.telvora.sdk.DialogManager;
import com.telvora.sdkview.R;
import com.telvora.sdk.callback.GetAccountInfoCallback;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.Presenter.GameLoginLogoutPresenter;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.bean.UserInfo;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.AuthenticationCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.UserInfoCallback;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.GetAccountCancelUrlResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.DialogUtil;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.listener.OneClickInitListener;
import com.telvora.sdkview.module.pay.PayCommander;
import com.telvora.sdkview.module.presenter.AccountCancelUrlPresenter;
import com.telvora.sdkview.module.presenter.TokenLoginPresenter;
import com.telvora.sdkview.module.third.OneClickAuthSdk;
import com.telvora.sdkview.module.view.IAccountCancelUrlView;
import com.telvora.sdkview.module.view.ITokenLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.dialog.AccountAuthenticationDialog;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.DeleteAccountDialog;
import com.telvora.sdkview.module.view.dialog.SmsLoginDialog;
import com.telvora.sdkview.module.view.dialog.UserCenterDialog;

import org.json.JSONObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The SDK's entry for the game: init, login, logout, pay, user centre, real-name check and the
 * account's info. Results reach the game through KSCallbackWrapper.
 */
public class KSGameSdk {
    private static KSGameSdk instance;
    /**
     * Only the one-click init listener sets this. It stays false until that SDK reports success,
     * including when initOneClickLoginSdk is never called.
     */
    public boolean oneClickInitSuccess = false;
    private Activity activity;
    /**
     * False from the start of each initSDK until configReady runs, whether the fetch succeeded or
     * failed.
     */
    private boolean configLoaded = false;
    /**
     * Only one waiting login is kept, so a second early login replaces the first activity.
     */
    private Activity pendingLogin;

    public static synchronized KSGameSdk getInstance() {
        if (instance == null) {
            instance = new KSGameSdk();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Keeps the game's activity, gives the SDK's helpers their Context, and fetches the passport
     * config. The init "extra" is JSON: "passportUrl" is the passport server's address,
     * "jdPayVerifyUrl" where JD pay checks the merchant's app key. A login
     * asked for before the config arrives waits for it.
     */
    public void initSDK(Activity activity, boolean debug, String appId, String appKey, String extra, final KSCallback callback) {
        this.activity = activity;
        // The application context keeps DialogManager's helpers from holding the game's activity.
        DialogManager.setContext(activity.getApplicationContext());
        // Must come before anything that reads SdkPreference, including login's auto-login check.
        SdkPreference.init(activity);
        KingSoftConfig.setAppId(appId);
        KingSoftConfig.setAppKey(appKey);
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject settings = new JSONObject(extra);
                // optString yields "" for a missing key, so an absent or empty passportUrl leaves
                // the configured address as it was.
                if (!TextUtils.isEmpty(settings.optString("passportUrl"))) {
                    KingSoftConfig.setPassportUrl(settings.optString("passportUrl"));
                }
                // Assigned even when the key is missing, in which case verifyUrl becomes "".
                JDPayAuthor.verifyUrl = settings.optString("jdPayVerifyUrl");
            } catch (Exception e) {
                // Malformed JSON leaves both settings untouched and is reported as init failure
                // code 1. Init still carries on and fetches the config, so ksInitFail can be
                // followed by ksInitSuccess.
                KSReporter.getInstance().ksInitFail(1, "bad extra: " + e.getMessage());
            }
        }
        KSReporter.getInstance().ksLaunch();
        KSReporter.getInstance().ksInitBegin();
        KSReporter.getInstance().ksGetConfigBegin();
        // Reset so that a login during a re-init waits for the new config.
        configLoaded = false;
        // A null request makes PassportApi send only appId, plus sessionToken if an account is
        // logged in. subscribeOn is needed because the HTTP call runs on the subscribing thread.
        PassportApi.post("/v6/config", null, JsonObject.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    // A missing code counts as -1 and a missing msg as "", so a reply without a
                    // code goes to the failure branch.
                    int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
                    String msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
                    // Code 0 alone is not enough. For {"code":0} with no config, the failure is
                    // reported with code 0 and "", and the game's callback still receives 0.
                    if (code == 0 && reply.has("config")) {
                        // Replaces the whole KingSoftConfig instance, so login types and SMS
                        // priority read later come from this object.
                        KingSoftConfig.setInstance(new Gson().fromJson(reply.get("config"), KingSoftConfig.class));
                        KSReporter.getInstance().ksGetConfigSuccess();
                        KSReporter.getInstance().ksInitSuccess();
                    } else {
                        KSReporter.getInstance().ksGetConfigFail(code, msg);
                        KSReporter.getInstance().ksInitFail(code, msg);
                    }
                    // Runs on every outcome, so a waiting login proceeds even after a failed
                    // fetch, using whatever KingSoftConfig holds.
                    configReady(callback, code, msg);
                }, throwable -> {
                    KSReporter.getInstance().ksGetConfigFail(2000, throwable.getMessage());
                    KSReporter.getInstance().ksInitFail(2000, throwable.getMessage());
                    // Network and parse errors are reported as 2000. The game gets a fixed
                    // network-error message instead of the exception text.
                    configReady(callback, 2000, "网络异常");
                });
    }

    private void configReady(KSCallback callback, int code, String msg) {
        // Set before the callback, so a login the game starts from inside its callback runs
        // immediately instead of being queued.
        configLoaded = true;
        if (callback != null) {
            callback.callback(code, msg);
        }
        if (pendingLogin != null) {
            Activity waiting = pendingLogin;
            // Cleared before the replay, so the login runs once and cannot queue itself again now
            // that configLoaded is true.
            pendingLogin = null;
            login(waiting);
        }
    }

    public void initOneClickLoginSdk(Activity activity, String oneClickAppId, String oneClickAppKey) {
        OneClickAuthSdk.getInstance(activity).initOneClickLoginSdk(activity, oneClickAppId, oneClickAppKey, new OneClickInitListener() {
            @Override
            public void onInitSuccess() {
                // The listener reports later, so a login before that skips the one-click route.
                oneClickInitSuccess = true;
            }

            @Override
            public void onInitFail() {
                oneClickInitSuccess = false;
            }
        });
    }

    /**
     * Logs the saved account in by its token when auto-login is on; otherwise, or when that
     * fails, opens the first login screen.
     */
    public void login(final Activity activity) {
        this.activity = activity;
        if (!configLoaded) {
            // The queued login returns before ksLoginBegin; the begin event is reported when
            // configReady replays it.
            pendingLogin = activity;
            return;
        }
        KSReporter.getInstance().ksLoginBegin();
        // Token login needs all three: auto-login on, a non-empty saved token, and the
        // switch-account flag off. showLoginDialog turns that flag on, so token login is skipped
        // until something clears it.
        if (SdkPreference.getAutoLogin() && !TextUtils.isEmpty(SdkPreference.getAuthToken())
                && !SwitchOtherAccount.isIsSwitchOtherAccount()) {
            new TokenLoginPresenter().loginByToken(new ITokenLoginView() {
                @Override
                public void autoLoginSuccess() {
                    KSReporter.getInstance().ksLoginByTokenSuccess();
                    // Starts SwitchAccountActivity from the login activity with the passport id
                    // under "account". Since that is an Activity, no new task flag is added.
                    AndroidUtil.intent(activity, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
                }

                @Override
                public void autoLoginFail(int code, String msg) {
                    KSReporter.getInstance().ksLoginByTokenFail(code, msg);
                    ToastUtil.showToast(activity, msg);
                    // Falls back to the dialog on the held activity, which is the one login stored
                    // unless another call has replaced it.
                    showLoginDialog();
                }

                @Override
                public void finishRefresh() {
                }

                @Override
                public void showLoading() {
                    DialogUtil.showLoading(activity, activity.getString(R.string.ks_loading), false);
                }

                @Override
                public void hideLoading() {
                    DialogUtil.hideLoading(activity);
                }
            });
            return;
        }
        // The one-click route needs "oneClick" in the config's login types and a successful
        // one-click init. Without either, the dialog opens.
        if (KingSoftConfig.getInstance().getLoginType().contains("oneClick") && oneClickInitSuccess) {
            OneClickAuthSdk.getInstance(activity).login(null);
            return;
        }
        showLoginDialog();
    }

    /**
     * Opens the first login screen on the game's activity: SMS login when it has priority, else
     * account and password login. No automatic login runs from here, so the screen shows its form
     * as for a switch of account.
     */
    public static void showLoginDialog() {
        // Set before the dialog is shown, so it opens on its form and later login calls skip token
        // login.
        SwitchOtherAccount.setIsSwitchOtherAccount(true);
        Activity activity = getInstance().getActivity();
        // Read from the current config; after a failed fetch this is the previous instance's
        // value.
        if (KingSoftConfig.getInstance().isSmsLoginPriority()) {
            new SmsLoginDialog(activity, null).show();
        } else {
            new AccountLoginDialog(activity, null).show();
        }
    }

    /**
     * Ends the session: the game session ends (a minor's play-time timer with it), nobody is
     * logged in and the saved token is gone, then the game is told.
     */
    public void logout(Context context) {
        KingSoftAccountData.setInstance(null);
        KingSoftAccountData.handedToGame();
        // Only the token is cleared; the uid and auto-login choice stay. An empty token is enough
        // for the next login to skip token login.
        SdkPreference.setAuthToken("");
        KSCallbackWrapper.getInstance().onLogoutSuccess();
    }

    public void pay(Activity activity, PayRequest payRequest) {
        // Stored first so that screens opened later through showLoginDialog or deleteAccount use
        // this activity.
        this.activity = activity;
        PayCommander.getInstance().pay(activity, payRequest);
    }

    public void userInfoCenter(Activity activity) {
        this.activity = activity;
        new UserCenterDialog(activity, null).show();
    }

    public void onEnterGame() {
        GameLoginLogoutPresenter.GetInstance().gameLogin();
    }

    /**
     * The game's own real-name check of the logged-in account.
     */
    public void registerIdCard(Activity activity, AuthenticationCallback callback) {
        // Held statically for the dialog to report to; a second call replaces the earlier
        // callback.
        ActionCallback.setAuthenticationCallback(callback);
        Bundle bundle = new Bundle();
        // The flag marks this as the game's own real-name check, as opposed to one opened by the
        // SDK's screens.
        bundle.putBoolean("registerIdCardByGame", true);
        new AccountAuthenticationDialog(activity, bundle).show();
    }

    public void GetAccountInfo(GetAccountInfoCallback callback) {
        UserInfo userInfo = userInfo();
        // With no logged-in uid, the game gets -1 and "not logged in". Otherwise it gets the
        // UserInfo fields serialized by Gson under their field names.
        if (userInfo == null) {
            callback.getAccountInfoFail(-1, "not logged in");
        } else {
            callback.getAccountInfoSuccess(new Gson().toJson(userInfo));
        }
    }

    public void getUserInfo(Activity activity, UserInfoCallback callback) {
        UserInfo userInfo = userInfo();
        if (userInfo == null) {
            callback.onGetUserInfoFailed();
        } else {
            callback.onGetUserInfoSucc(userInfo);
        }
    }

    private UserInfo userInfo() {
        KingSoftAccountData account = KingSoftAccountData.getInstance();
        // A null uid is the only not-logged-in test used by both info calls.
        if (account.getUid() == null) {
            return null;
        }
        // A snapshot copy, so later changes to the account data do not reach a UserInfo already
        // returned.
        UserInfo userInfo = new UserInfo();
        userInfo.uid = account.getUid();
        userInfo.passportId = account.getPassportId();
        userInfo.accountType = account.getAccountType();
        userInfo.hasBindedPhone = account.isHasBindedPhone();
        userInfo.fuzzyMobile = account.getFuzzyMobile();
        userInfo.certification = account.getCertification();
        return userInfo;
    }

    public int getUserAccountType() {
        return KingSoftAccountData.getInstance().getAccountType();
    }

    /**
     * Asks the player to confirm, then opens the account's deletion page.
     */
    public void deleteAccount() {
        // Captured now, so the dialog and the fetch callbacks use this activity even if a later
        // call replaces the field.
        final Activity host = activity;
        DeleteAccountDialog dialog = new DeleteAccountDialog(host);
        // The address is fetched only after the player confirms. No loading indicator shows,
        // because this view's loading hooks are empty.
        dialog.setOnClickConfirmListener(view -> new AccountCancelUrlPresenter(new IAccountCancelUrlView() {
            @Override
            public void getAccountCancelUrlSuccess(GetAccountCancelUrlResponse response) {
                // TextUtils.isEmpty treats null and "" alike, so either shows the not-configured
                // toast.
                if (TextUtils.isEmpty(response.getAccountCancelUrl())) {
                    ToastUtil.showToast(host, "注销账号地址尚未配置");
                } else {
                    // ACTION_VIEW hands the address to whichever app handles web links, outside
                    // the SDK's own web screen.
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getAccountCancelUrl())));
                }
            }

            @Override
            public void getAccountCancelUrlFail(int code, String msg) {
                ToastUtil.showToast(host, msg);
            }

            @Override
            public void finishRefresh() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }).getAccountCancelUrl());
        dialog.show();
    }
}
