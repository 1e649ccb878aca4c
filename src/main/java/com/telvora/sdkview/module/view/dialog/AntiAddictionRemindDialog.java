/*
 * Shows the time left as hours, minutes and seconds, and counts it down once per second. A static
 * handler that holds the dialog weakly drives the countdown. initData reads the starting value and
 * the login flag from the bundle. Confirming dismisses the dialog and, when the login flag is set,
 * reports login success to the game. onStop cancels the countdown.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;

import java.lang.ref.WeakReference;

public class AntiAddictionRemindDialog extends BaseDialog {
    TextView tv_hour;
    TextView tv_min;
    TextView tv_second;

    /**
     * The handler decrements this value before each redraw and stops at 0.
     */
    int leftSeconds;
    /**
     * A working copy that countDown reduces to the part below one hour.
     */
    private int countLeftSeconds;
    private boolean isLogin;
    /**
     * Created when the dialog is constructed, so it already exists when initData sends the first
     * message.
     */
    private AntiAddictionRemindDialog.CountDownHandler countDownHandler =new AntiAddictionRemindDialog.CountDownHandler(this);
    public AntiAddictionRemindDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_antiaddiction_remind);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing leftTime defaults to 30 seconds. The first message is sent at once and
        // decrements before drawing, so the first display already shows one second less, for
        // example 29.
        leftSeconds = mBundle.getInt("leftTime", 30);
        isLogin = mBundle.getBoolean("isLogin");
        countDownHandler.sendEmptyMessage(0);
    }

    @Override
    protected void initView() {
        super.initView();


    }

    public void onClickConfirm() {
        DialogManager.dismissDialog(this);
        // The login-success callback gets an empty string, and only when the bundle flag isLogin
        // was true.
        if (isLogin) {
            KSCallbackWrapper.getInstance().onLoginToPassportSuccess("");
        }
    }


    protected void countDown(){
        countLeftSeconds = leftSeconds;
        // Example with 3724 seconds: the hour part 1 shows as "01", and the remainder 124 shows as
        // "02" minutes and "04" seconds. At 10 hours or more the number is shown as it is. Below
        // one hour, tv_hour is left untouched.
        if(leftSeconds/3600 > 0){
            if(leftSeconds/3600>=10){
                tv_hour.setText(String.valueOf(leftSeconds/3600));
            }else {
                tv_hour.setText("0"+countLeftSeconds/3600);
            }
            countLeftSeconds%=3600;
        }
        // Single digits get a leading zero. For example, 65 seconds shows as "01" and "05".
        if(countLeftSeconds/60 <10){
            tv_min.setText("0"+countLeftSeconds/60);
        }else {
            tv_min.setText(String.valueOf(countLeftSeconds/60));
        }
        if(countLeftSeconds%60 <10){
            tv_second.setText("0"+countLeftSeconds%60);
        }else {
            tv_second.setText(String.valueOf(countLeftSeconds%60));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing all messages breaks the self-reposting loop. Without it, ticks would keep
        // redrawing until the time ran out.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the dialog weakly. It reposts itself every second until the time reaches zero or the
     * dialog stops.
     */
    public static class CountDownHandler extends Handler {
        final WeakReference<AntiAddictionRemindDialog> antiAddictionRemindDialogWeakReference ;
        public CountDownHandler(AntiAddictionRemindDialog dialog){
            antiAddictionRemindDialogWeakReference =new WeakReference<>(dialog);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AntiAddictionRemindDialog dialog = antiAddictionRemindDialogWeakReference.get();
            if(dialog ==null){
                return;
            }
            // Once leftSeconds reaches 0, no new message is posted. The last redraw shows "00"
            // minutes and "00" seconds.
            dialog.leftSeconds --;
            dialog.countDown();
            if (dialog.leftSeconds > 0) {
                sendEmptyMessageDelayed(0,1000);
            }
        }
    }

}
