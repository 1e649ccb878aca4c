/*
 * Welcome tip shown for the current account: it saves the account data, builds a greeting, and
 * counts down five seconds on a main-thread Handler. When the count ends it sends
 * ActionCallback.sendCallback and finishes. Tapping the view with id ks_switch_account_view sends
 * the same callback early, and isSendCallback keeps the timer and a tap from sending it twice.
 * Tapping the switch text instead opens UserCenterDialog on the SDK's activity, sets the
 * switch-other-account flag and finishes without the callback, because onDestroy drops the pending
 * finish message.
 */
package com.telvora.sdkview.module.view.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.ConfuseAccountUtils;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseActivity;
import com.telvora.sdkview.module.view.dialog.UserCenterDialog;

/**
 * 切换账号Activity
 */

public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener {
    TextView ks_account_text;

    TextView ks_switch_account_text;
    TextView ks_tv_count_down;
    View rootView;
    private static final int MESSAGE_FINISH = 1;
    private static final int MESSAGE_COUNT_DOWN = 2;
    private String welcome;
    String account;

    /**
     * Seconds left on the label; choiceView sets it to 5 and each MESSAGE_COUNT_DOWN lowers it by
     * one.
     */
    private int countDown;
    private Activity mActivity;
    /**
     * Guards sendCallback so the callback goes out at most once per screen.
     */
    private boolean isSendCallback = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FINISH:
                    KLog.i("SwitchAccountActivity received finish message");
                    sendCallback();
                    break;
                case MESSAGE_COUNT_DOWN:
                    // Trace with countDown 5: the message at 1s shows 4, and so on until the one
                    // at 5s shows 0 and posts one more, which sees 0 and stops. The isDestroyed
                    // check keeps a late message from touching a dead view.
                    if (!isDestroyed() && countDown >= 1) {
                        countDown--;
                        ks_tv_count_down.setText(String.format("%s秒", countDown));
                        mHandler.sendEmptyMessageDelayed(MESSAGE_COUNT_DOWN, 1000);
                    }

                    break;
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        //获取WindowManager.LayoutParams对象
        WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        //设置窗口宽高
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口在顶部水平居中
        wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The window is already attached at this point, so updateViewLayout is what applies the
        // new size and gravity; editing wlp alone would not change it.
        getWindowManager().updateViewLayout(decorView, wlp);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.ks_activity_switch_account_tips);
        ButterKnife.bind(this);
        ks_switch_account_text.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // initData reads strings through mActivity, so it needs initViews to have run first.
        mActivity = this;
    }

    @Override
    protected void initData() {

        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // On API 28 and up, this lets the window lay out into a short-edge display cutout.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // Saves the account and clears the switch flag before the greeting is built; onClick sets
        // the flag to true again if the user chooses to switch.
        KingSoftAccountData.getInstance().saveAccountData();
        SwitchOtherAccount.setIsSwitchOtherAccount(false);
        account = KingSoftAccountData.getInstance().getFuzzyPassportId();
        // An account of type 3 whose id lacks the nickname string gets the guest greeting with the
        // id as is; every other account gets the regular greeting with the id masked.
        if (KingSoftAccountData.getInstance().getAccountType() == 3 && !account.contains(mActivity.getString(R.string.ks_userinfo_nickname))) {
            welcome = String.format(getString(R.string.ks_guest_welcome), account);
        } else {
            welcome = String.format(getString(R.string.ks_welcome), ConfuseAccountUtils.encryptPassportId(account));
        }
        // Ids over 16 characters fix the label width at 130dp, converted to pixels. For example, a
        // 17-character id gets the fixed width, while a 16-character one keeps the layout width.
        if (account.length() > 16) {
            ks_account_text.setWidth(AndroidUtil.dp2px(this, 130));
        }
        ks_account_text.setText(welcome);
    }

    @Override
    protected void choiceView() {
        countDown = 5;
        // Both messages are queued together: the count-down ticks every second, while
        // MESSAGE_FINISH fires once at five seconds and ends the screen through sendCallback.
        mHandler.sendEmptyMessageDelayed(MESSAGE_COUNT_DOWN, 1 * 1000);
        //延迟5秒自动关闭
        mHandler.sendEmptyMessageDelayed(MESSAGE_FINISH, 5 * 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes it, so back does nothing here.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ks_switch_account_text) {
            // Uses the same test as initData; such an account is reformatted with
            // ks_wechat_account before going to the dialog under "account".
            if (KingSoftAccountData.getInstance().getAccountType() == 3 && !account.contains(getString(R.string.ks_userinfo_nickname))) {
                account = String.format(getString(R.string.ks_wechat_account), account);
            }
            Bundle bundle = new Bundle();
            bundle.putString("account", account);
            // The dialog is built on the SDK's activity rather than this one, because this screen
            // finishes right after showing it.
            UserCenterDialog userCenterDialog = new UserCenterDialog(KSGameSdk.getInstance().getActivity(), bundle);
            userCenterDialog.show();
            SwitchOtherAccount.setIsSwitchOtherAccount(true);
            finish();
        }
        if (v.getId() == R.id.ks_switch_account_view) {
            KLog.i("SwitchAccountActivity Root view onClick");
            sendCallback();
        }
    }

    void sendCallback() {
        if (isSendCallback) {
            return;
        }
        KLog.i("SwitchAccountActivity sendCallback");
        ActionCallback.sendCallback();
        isSendCallback = true;
        // The finish is posted on mHandler 100ms later; if the activity is destroyed first,
        // onDestroy removes it along with any queued ticks.
        mHandler.postDelayed(() -> {
            KLog.i("SwitchAccountActivity SendCallback finish activity");
            finish();
        }, 100);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks, MESSAGE_FINISH and the delayed finish, so none of them runs against
        // a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }


    private boolean isScreenLandscape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
