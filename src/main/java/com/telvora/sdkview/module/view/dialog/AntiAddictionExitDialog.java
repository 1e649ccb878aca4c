/*
 * Shows a notice whose confirm button counts down from 5 seconds. When the count ends, it logs the
 * game out, closes every SDK window and tells the game to exit. Tapping confirm runs the same
 * three steps at once. initView starts the countdown, and onStop clears any pending ticks.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.Presenter.GameLoginLogoutPresenter;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;

public class AntiAddictionExitDialog extends BaseDialog {

    Button bt_confirm;

    //紧急登出还剩的时间
    int delayTime = 5;
    private static final int COUNT_DOWN = 1;
    private Handler handler;

    public AntiAddictionExitDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_antiaddiction_exit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the starting value straight away, because the first tick only arrives one second
        // later.
        bt_confirm.setText(String.format("我知道了(%s)", delayTime));

        setHandler();
    }

    public void onClickConfirm() {
        // The order is logout, then closing the windows, then the exit callback. The timeout
        // branch in setHandler repeats the same order.
        GameLoginLogoutPresenter.GetInstance().gameLogout();
        DialogManager.closeAllWindows();
        KSCallbackWrapper.getInstance().onExit();
    }

    private void setHandler() {
        // Bound to the main looper so handleMessage can update the button directly.
        handler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == COUNT_DOWN) {
                    // The count drops before it is shown. With delayTime at 5, the button reads 4,
                    // 3, 2, 1, 0 on successive ticks, and the exit steps run on the tick that
                    // reaches 0, about five seconds after initView.
                    delayTime--;
                    bt_confirm.setText(String.format("我知道了(%s)", delayTime));
                    if (delayTime > 0) {
                        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    } else {
                        GameLoginLogoutPresenter.GetInstance().gameLogout();
                        DialogManager.closeAllWindows();
                        KSCallbackWrapper.getInstance().onExit();
                    }
                }
            }
        };
        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending ticks, so a confirmed or closed notice does not exit the game again.
        handler.removeCallbacksAndMessages(null);
    }
}
