/*
 * Wraps GenAuthnHelper one-click phone login. The constructor builds the authorization page theme
 * and a custom content view; initOneClickLoginSdk stores the app id and key and pre-fetches phone
 * info; login opens the page and sends the returned token to OneClickLoginPresenter. The class is
 * its own IOneClickLoginView, so the presenter's outcome returns to oneClickLoginSuccess or
 * oneClickLoginFail. The optional smsLoginDialog is shared state: when login starts from it, it is
 * hidden while the page is open, restored by the page's controls, and used for loading instead of
 * DialogUtil. initOneClickLoginSdk must run before login, because login reads the id and key it
 * stores.
 */
package com.telvora.sdkview.module.third;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReportLoginType;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.DialogUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.listener.OneClickInitListener;
import com.telvora.sdkview.module.presenter.OneClickLoginPresenter;
import com.telvora.sdkview.module.view.IOneClickLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.NeedUpdatePwdDialog;
import com.telvora.sdkview.module.view.dialog.SmsLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class OneClickAuthSdk implements IOneClickLoginView {

    /**
     * Created by getInstance; the Activity passed to the first call is the one kept, and later
     * arguments are ignored.
     */
    private static OneClickAuthSdk instance;
    /**
     * Context for the loading dialog, toast, dialogs and navigation after login; fixed at
     * construction.
     */
    private Activity mActivity;
    private GenAuthnHelper genAuthnHelper;
    private GenAuthThemeConfig.Builder authThemeConfigBuilder;
    private String oneClickAppId;
    private String oneClickAppKey;
    /**
     * Set by each login call, possibly to null. The content view's click handlers and the page-in
     * listener read it at event time, so they follow the latest login call.
     */
    private SmsLoginDialog smsLoginDialog;
    /**
     * The auth page's back button: shown only when login came from the SMS dialog.
     */
    private View backView;

    private OneClickLoginPresenter loginPresenter = new OneClickLoginPresenter();

    /**
     * Double-checked lazy creation under the class lock; once an instance exists, the activity
     * argument has no effect.
     */
    public static OneClickAuthSdk getInstance(Activity activity) {
        if (instance == null) {
            synchronized (OneClickAuthSdk.class) {
                if (instance == null) {
                    instance = new OneClickAuthSdk(activity);
                }
            }
        }
        return instance;
    }


    /**
     * Public, so separate instances can be built outside getInstance; each one builds its own
     * theme and installs it on the helper.
     */
    public OneClickAuthSdk(Activity activity) {
        this.mActivity = activity;
        genAuthnHelper = GenAuthnHelper.getInstance(mActivity);
        authThemeConfigBuilder = new GenAuthThemeConfig.Builder();

        // getContentView runs here, before any login call, so smsLoginDialog is still null while
        // the view is set up.
        authThemeConfigBuilder.setAuthContentView(getContentView(mActivity))
                .setFitsSystemWindows(true)
                .setLogBtnImgPath("ks_btn")
                .setLogBtn(260, 40)
                .setPrivacyOffsetY(210)
                .setNumFieldOffsetY(85)
                .setLogBtnOffsetY(125)
                .setCheckBoxImgPath("ks_check", "ks_uncheck", 20, 20)
                .setAuthPageWindowMode(340, 270)
                .setCheckBoxLocation(1)//0左上，1居中
                .setAuthPageActIn("scale_in", "scale_out")
                .setAuthPageActOut("scale_in", "scale_out")
                .setLogBtnClickListener(new GenLoginClickListener() {

                    // Called when the user taps the page's login button. It reports the one-click
                    // begin event and shows a loading dialog on the page's own Activity (the
                    // context is cast to Activity), which onLoginClickComplete then hides.
                    @Override
                    public void onLoginClickStart(Context context, JSONObject object) {

                        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGRegisterOneClickBegin.eventId, WhaleSDKEvent.XGRegisterOneClickBegin.eventDesc);

                        DialogUtil.showLoading((Activity) context, context.getString(2131361958), false);
                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject object) {
                        DialogUtil.hideLoading((Activity) context);
                    }
                })
                .setPrivacyAlignment("已阅读并同意示例网络服务使用协议、示例软件隐私政策和$$运营商条款$$",
                        "示例网络服务使用协议", "https://m.agreements.example/agreements/agreements.html?name=network-service-agreement&hide-header-menu=true",
                        "示例软件隐私政策", "https://m.agreements.example/agreements/agreements.html?name=online-privacy-policy&hide-header-menu=true",
                        "", "", "", "");

            // Context.getColor(int) exists only from API 23, so on older devices the number and
            // privacy text colors stay at the helper's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                authThemeConfigBuilder.setNumberColor(mActivity.getColor(2130903136))
                        .setPrivacyText(10,
                                mActivity.getColor(2130903138),//隐私条款字体颜色
                                mActivity.getColor(2130903136),
                                false,
                                false);
            }

        // The finished theme, including the inflated content view and its listeners, is installed
        // on the helper once, at the end of construction.
        genAuthnHelper.setAuthThemeConfig(authThemeConfigBuilder.build());

    }

    /**
     * 创建布局
     *
     * @return view
     */
    private View getContentView(Activity activity) {
        // Inflated with no parent, so the layout's root params are dropped; that is why layout
        // params are set explicitly before returning.
        View view = LayoutInflater.from(activity).inflate(2131230744, null);

        // During construction smsLoginDialog is always null, so this view starts hidden; each
        // login call shows it again when it comes from the SMS dialog.
        backView = view.findViewById(2131099800);
        if (smsLoginDialog == null) {
            view.findViewById(2131099800).setVisibility(View.GONE);
        }

        view.findViewById(2131099800).setOnClickListener(v -> {

            KLog.i("onClick img_actionbar_back");

            if (smsLoginDialog != null) {
                smsLoginDialog.setVisible();
            }

            //关闭当前透明页面
            genAuthnHelper.quitAuthActivity();
        });

        // On close, every SDK window and the auth page are shut. If no account is logged in (null
        // uid), it first records the one-click login type and sets callback 20 with no data; the
        // pending callback is then always sent.
        view.findViewById(2131099801).setOnClickListener(v -> {
            KLog.i("onClick img_actionbar_close");
            DialogManager.closeAllWindows();

            //关闭当前透明页面
            genAuthnHelper.quitAuthActivity();

            if (KingSoftAccountData.getInstance().getUid() == null) {
                KSReporter.getInstance().setLoginType(KSReportLoginType.ONE_CLICK);
                ActionCallback.setCallback(20, null);
            }

            ActionCallback.sendCallback();
        });

        // "Other login" returns to the SMS dialog login came from if there is one; otherwise it
        // opens a new SmsLoginDialog or AccountLoginDialog depending on isSmsLoginPriority. It
        // then closes the auth page.
        view.findViewById(2131099928).setOnClickListener(v -> {
            KLog.i("onClick tv_otherLogin");
            WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginOther.eventId, WhaleSDKEvent.XGLoginOther.eventDesc);
            if (smsLoginDialog != null) {
                smsLoginDialog.setVisible();
            } else {
                if (KingSoftConfig.getInstance().isSmsLoginPriority()) {
                    SmsLoginDialog dialog = new SmsLoginDialog(activity, null);
                    dialog.show();
                } else {
                    AccountLoginDialog dialog = new AccountLoginDialog(activity, null);
                    dialog.show();
                }
            }
            //关闭当前透明页面
            genAuthnHelper.quitAuthActivity();
        });

        // Sets fixed visibility on two more views in the layout and a text resource on the second.
        view.findViewById(2131099802).setVisibility(View.GONE);
        view.findViewById(2131099906).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(2131099906)).setText(2131361965);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar while this view is shown.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        return view;
    }


    /**
     * The activity parameter is not used; the helper and mActivity from construction are used
     * instead. The id and key stored here are the ones login later passes to loginAuth.
     */
    public void initOneClickLoginSdk(Activity activity, String oneClickAppId, String oneClickAppKey, OneClickInitListener initListener) {

        this.oneClickAppId = oneClickAppId;
        this.oneClickAppKey = oneClickAppKey;

        // When the auth page finishes opening, the loading started by login is hidden wherever it
        // was shown: the SMS dialog if login came from it, otherwise DialogUtil on mActivity.
        genAuthnHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String pageType, JSONObject result) {
                if (smsLoginDialog != null) {
                    smsLoginDialog.hideLoading();
                } else {
                    DialogUtil.hideLoading(mActivity);
                }
            }
        });

        // Pre-fetches phone info. Only resultCode "103000" counts as initialized; any other code
        // calls onInitFail and reports the full response JSON.
        genAuthnHelper.getPhoneInfo(oneClickAppId, oneClickAppKey, new GenTokenListener() {

            @Override
            public void onGetTokenComplete(int code, JSONObject jsonObject) {
                // If resultCode or desc is missing, getString throws JSONException, which is only
                // printed, so neither init callback nor the report runs.
                try {
                    String resultCode = jsonObject.getString("resultCode");
                    String desc = jsonObject.getString("desc");
                    KLog.i("getPhoneInfo resultCode = " + resultCode);
                    KLog.i("getPhoneInfo desc = " + desc);
                    if ("103000".equals(resultCode)) {
                        initListener.onInitSuccess();

                        //上报初始化结果
                        KSReporter.getInstance().trackXGMonitorEvent("ksOneClickLoginSDKInitResult", "0");
                    } else {
                        initListener.onInitFail();

                        //上报初始化结果
                        KSReporter.getInstance().trackXGMonitorEvent("ksOneClickLoginSDKInitResult", "1", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * dialog may be null when login does not start from the SMS dialog. It replaces the previous
     * value and decides where loading is shown and where the page's controls return to.
     */
    public void login(SmsLoginDialog dialog) {

        this.smsLoginDialog = dialog;
        backView.setVisibility(dialog != null ? View.VISIBLE : View.GONE);

        if (smsLoginDialog != null) {
            smsLoginDialog.setInVisible();
            smsLoginDialog.showLoading();
        } else {
            DialogUtil.showLoading(mActivity, mActivity.getString(2131361958), false);
        }

        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginOneClick.eventId, WhaleSDKEvent.XGLoginOneClick.eventDesc);

        // Uses the id and key from initOneClickLoginSdk. The callback's int code is ignored;
        // resultCode is read from the JSON instead.
        genAuthnHelper.loginAuth(oneClickAppId, oneClickAppKey, (code, jsonObj) -> {
            try {
                String resultCode = jsonObj.getString("resultCode");
                KLog.i("loginAuth resultCode = " + resultCode);
                // Only "103000" leads to the token exchange; any other code ends the loading and
                // brings back the SMS dialog login came from.
                if ("103000".equals(resultCode)) {
                    String token = jsonObj.getString("token");
                    KLog.i("loginAuth token received");
                    // Passes this object as the view, so the presenter's result comes back to
                    // oneClickLoginSuccess or oneClickLoginFail.
                    loginPresenter.loginByOneClick(token, this);
                } else if (smsLoginDialog != null) {
                    smsLoginDialog.hideLoading();
                    smsLoginDialog.setVisible();
                } else {
                    DialogUtil.hideLoading(mActivity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }


    @Override
    public void oneClickLoginSuccess() {
        // Records the one-click login type before routing. If the account data flags isNeedUpPsw,
        // a password-update dialog opens; otherwise SwitchAccountActivity starts with the passport
        // id under the "account" extra.
        KSReporter.getInstance().setLoginType(KSReportLoginType.ONE_CLICK);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGRegisterOneClickSuccess.eventId, WhaleSDKEvent.XGRegisterOneClickSuccess.eventDesc);

        // The auth page and all SDK windows close before the next screen opens.
        genAuthnHelper.quitAuthActivity();
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().isNeedUpPsw()) {
            NeedUpdatePwdDialog needUpdatePwdDialog = new NeedUpdatePwdDialog(mActivity, null);
            needUpdatePwdDialog.show();
        } else {
            AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
        }

    }

    @Override
    public void oneClickLoginFail(int errorCode, String error) {
        // Shows a toast only; the auth page is not closed here.
        ToastUtil.showToast(mActivity, error);
    }

    /**
     * These view callbacks do nothing; one-click loading is shown and hidden by login, the button
     * listener and the page-in listener instead.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Closes the auth page from outside this class. Any Throwable from the helper is swallowed, so
     * a failure here never reaches the caller.
     */
    public void quitAuthActivity() {
        if (genAuthnHelper != null) {
            try {
                genAuthnHelper.quitAuthActivity();
            } catch (Throwable ignored) {

            }
        }
    }

}
