/*
 * Shows a prompt asking the player to bind a phone, using a redirect URL, optional message text
 * and an error code taken from the Bundle. initView relies on initData having copied those values
 * first, because errorCode decides whether the register and account-password login entries can
 * appear. Confirm opens the bind page in a web activity whose listener brings the player back to
 * login. Close closes all windows and fires a result callback, while back dismisses only this
 * dialog.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.ChangePasswordListener;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;

public class PromptBindPhoneDialog extends BaseDialog {

    /**
     * These defaults are replaced in initData. Bundle.getString returns null for a missing key, so
     * these fields can end up null rather than empty.
     */
    private String redirectBindPhoneUrl = "";
    private String content = "";
    private int errorCode = 0;

    TextView tv_account_pwd_login;
    TextView tv_register_new_account;
    TextView tv_content;

    public PromptBindPhoneDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230771);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        redirectBindPhoneUrl = mBundle.getString("redirectBindPhoneUrl");
        content = mBundle.getString("content");
        errorCode = mBundle.getInt("errorCode", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // A non-zero errorCode keeps both alternatives at their layout visibility. With 0, each
        // alternative is shown only if its own config switch is on.
        if (errorCode == 0) {
            if (KingSoftConfig.getInstance().registerEnabled) {
                tv_register_new_account.setVisibility(View.VISIBLE);
            }
            if (KingSoftConfig.getInstance().isEnableAccountLogin()) {
                tv_account_pwd_login.setVisibility(View.VISIBLE);
            }
        }
        // TextUtils.isEmpty also covers null, so a missing "content" entry leaves the layout's own
        // text in place.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    public void onClickConfirm() {
        KSReporter.getInstance().trackXGMonitorEvent("ksWebBindPhoneBegin");
        // The listener decides where the player lands after the web page. Success logs out before
        // reopening login, cancel reopens login without logging out, and failure does nothing.
        XgChangePasswordWebActivity.show(redirectBindPhoneUrl, new ChangePasswordListener() {
            @Override
            public void onSuccess() {
                DialogManager.closeAllWindows();
                KSGameSdk.getInstance().logout(KSGameSdk.getInstance().getActivity());
                KSGameSdk.showLoginDialog();
                KSReporter.getInstance().trackXGMonitorEvent("ksWebBindPhoneResult");
            }

            @Override
            public void onCancel() {
                DialogManager.closeAllWindows();
                KSGameSdk.showLoginDialog();
                KSReporter.getInstance().trackXGMonitorEvent("ksWebBindPhoneResult","2");
            }

            @Override
            public void onFailed() {
            }
        });
    }

    public void onClickAccountPwdLogin() {
        new AccountLoginDialog(mActivity, null).show();
    }

    public void onClickRegisterNewAccount() {
        new RegisterDialog(mActivity, null).show();
    }

    public void onClickClose() {
        // The callback code is set before the windows close and sent after, so the value is in
        // place when sendCallback fires.
        ActionCallback.setCallback(20);
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();

    }
    public void onClickBack() {
        // Unlike onClickClose, this dismisses only this dialog and sends no callback.
        DialogManager.dismissDialog(this);
    }
}
