/*
 * A notice dialog whose confirm button counts down from 5 seconds and presses itself at zero.
 * Confirming closes the notice and opens the payment screen: a PayDialog on emulators, PayActivity
 * otherwise. The countdown runs on a main-looper Handler that reposts itself each second and is
 * cleared in onStop.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.DeviceUtils;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.view.activity.PayActivity;

public class PayRemindDialog extends BaseDialog {

    /**
     * The message id that the countdown handler reacts to; any other message is ignored.
     */
    private static final int COUNT_DOWN = 1;

    Button bt_confirm;

    /**
     * Seconds left before the button presses itself; the same value appears in the button label.
     */
    int delayTime = 5;
    private Handler handler;

    public PayRemindDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.ks_dialog_pay_remind);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        bt_confirm.setText(String.format("我知道了(%s)", delayTime));
        setHandler();
    }

    private void setHandler() {
        // Each message lowers delayTime by one, relabels the button and reposts itself a second
        // later while time remains. From 5, the fifth message shows 0 and clicks the button about
        // five seconds after opening.
        handler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == COUNT_DOWN) {
                    delayTime--;
                    bt_confirm.setText(String.format("我知道了(%s)", delayTime));
                    if (delayTime > 0) {
                        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    } else {
                        // callOnClick runs the binding's listener, which calls onClickConfirm.
                        bt_confirm.callOnClick();
                    }
                }
            }
        };
        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    public void onClickConfirm() {
        // Closing the notice stops its countdown (onStop), so the payment screen opens once.
        dismiss();
        if (DeviceUtils.isEmulator(mActivity)) {
            // The new dialog takes the SDK's current activity and a null bundle.
            new PayDialog(KSGameSdk.getInstance().getActivity(), null).show();
        } else {
            AndroidUtil.intent(mActivity, PayActivity.class, "", "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending countdown message, so no automatic click fires after
        // the dialog stops.
        handler.removeCallbacksAndMessages(null);
    }
}
