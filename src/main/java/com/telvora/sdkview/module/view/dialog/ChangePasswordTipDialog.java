/*
 * Shows a tip that asks the user to change their password and passes the outcome to a
 * caller-supplied ChangePasswordListener. showDialog closes the one-click auth screen, stores the
 * listener in a static field and shows the dialog with the tip in its bundle. changePassword opens
 * the reset-password web page with this dialog as its listener, and its onSuccess and onCancel
 * close all SDK windows and reopen login. Because the listener is static, a later showDialog call
 * replaces the earlier one.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.ChangePasswordListener;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.third.OneClickAuthSdk;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;

public class ChangePasswordTipDialog extends BaseDialog implements ChangePasswordListener {
    private static final String EXTRA_TIP = "extra_tip";

    protected TextView mTipView;

    /**
     * Bound to the main looper, so the callbacks it posts run on the UI thread after
     * closeAllWindows has returned.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private static ChangePasswordListener changePasswordListener;

    public ChangePasswordTipDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public static void showDialog(Activity activity, String tip, ChangePasswordListener listener) {
        OneClickAuthSdk.getInstance(activity).quitAuthActivity();
        // Stored before the dialog is built, because the instance callbacks read only this static
        // field.
        changePasswordListener = listener;
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TIP, tip);
        ChangePasswordTipDialog dialog = new ChangePasswordTipDialog(activity, bundle);
        dialog.show();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.xg_change_password_tip);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty string is shown when the bundle carries no tip.
        mTipView.setText(mBundle.getString(EXTRA_TIP, ""));
    }

    public void changePassword() {
        KSReporter.getInstance().trackXGMonitorEvent("ksWebChangePassBegin");
        XgChangePasswordWebActivity.show(XgChangePasswordWebActivity.getResetPasswordUrl(), this);
    }

    /**
     * Closes every window, then posts the caller's onCancel, so it runs after this method returns.
     */
    @Override
    public void cancel() {
        DialogManager.closeAllWindows();
        mHandler.post(() -> {
            if (changePasswordListener != null) {
                changePasswordListener.onCancel();
            }
        });
    }

    @Override
    public void onSuccess() {
        DialogManager.closeAllWindows();
        KSGameSdk.getInstance().logout(KSGameSdk.getInstance().getActivity());
        KSGameSdk.showLoginDialog();
        if (changePasswordListener != null) {
            changePasswordListener.onSuccess();
        }
        KSReporter.getInstance().trackXGMonitorEvent("ksWebBindPhoneResult");
    }

    @Override
    public void onCancel() {
        DialogManager.closeAllWindows();
        KSGameSdk.showLoginDialog();
        mHandler.post(() -> {
            if (changePasswordListener != null) {
                changePasswordListener.onFailed();
            }
        });
        KSReporter.getInstance().trackXGMonitorEvent("ksWebBindPhoneResult", "2");
    }

    @Override
    public void onFailed() {

    }
}
