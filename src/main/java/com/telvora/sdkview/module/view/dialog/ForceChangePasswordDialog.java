/*
 * Shows a mandatory password-change prompt with a tip, and reacts to the web password-change
 * screen through the ChangePasswordListener callbacks. showDialog closes the one-click
 * authorization screen, then opens the dialog with the tip in its Bundle, which initView puts on
 * screen. Confirm opens the change-password web activity with this dialog as the listener. Success
 * logs out and reopens login, cancel reopens login without logging out, and close logs out only
 * when no uid is stored and always ends with callback code 20.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.ChangePasswordListener;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.third.OneClickAuthSdk;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;

/**
 * descritpion: 强制修改密码
 */

public class ForceChangePasswordDialog extends BaseDialog implements ChangePasswordListener {
    protected TextView mTipView;

    /**
     * Bundle key that showDialog writes the tip under and initView reads it from.
     */
    private static final String EXTRA_TIP = "extra_tip";



    public ForceChangePasswordDialog(Activity activity, Bundle extra) {
        super(activity, extra);
    }

    public static void showDialog(Activity activity,String tip) {
        //关闭一键登录授权页面
        OneClickAuthSdk.getInstance(activity).quitAuthActivity();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TIP, tip);
        ForceChangePasswordDialog dialog = new ForceChangePasswordDialog(activity, bundle);
        dialog.show();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.ks_dialog_force_change_password);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // A missing tip shows as empty text.
        mTipView.setText(mBundle.getString(EXTRA_TIP, ""));
    }

    public void confirm() {
        KSReporter.getInstance().trackXGMonitorEvent("ksWebChangePassBegin");
        // This dialog is passed as the ChangePasswordListener, so the web activity's outcome lands
        // in onSuccess, onCancel or onFailed.
        XgChangePasswordWebActivity.show(XgChangePasswordWebActivity.getResetPasswordUrl(), this);
    }

    public void close() {
        if (KingSoftAccountData.getInstance().getUid() == null) {
            KSGameSdk.getInstance().logout(KSGameSdk.getInstance().getActivity());
        }
        // Unlike CommonRegisterDialog.onClose, code 20 is set whether or not a uid exists, before
        // all windows close and the callback is sent.
        ActionCallback.setCallback(20);
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }


    @Override
    public void onSuccess() {
        // All windows are closed before logout and before the new login dialog opens, so the login
        // dialog is not closed along with them.
        DialogManager.closeAllWindows();
        KSGameSdk.getInstance().logout(KSGameSdk.getInstance().getActivity());
        KSGameSdk.showLoginDialog();
        KSReporter.getInstance().trackXGMonitorEvent("ksWebChangePassResult");
    }

    @Override
    public void onCancel() {
        DialogManager.closeAllWindows();
        KSGameSdk.showLoginDialog();
        // Cancel is reported with result "2"; the success path reports no result value.
        KSReporter.getInstance().trackXGMonitorEvent("ksWebChangePassResult","2");

    }

    @Override
    public void onFailed() {

    }
}
