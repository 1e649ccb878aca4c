/*
 * Lazily created singleton that opens the payment screen and picks its form by device. On an
 * emulator it shows a PayDialog over the SDK's current activity; otherwise it starts PayActivity.
 */
package com.telvora.sdkview.module.pay;

import android.content.Context;

import com.telvora.sdk.log.KLog;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.DeviceUtils;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.view.activity.PayActivity;
import com.telvora.sdkview.module.view.dialog.PayDialog;

public final class KingSoftPayment {
    private static KingSoftPayment ksPaymeny = null;
    private final String TAG = "KingSoftPayment";

    public static final KingSoftPayment getInstance() {
        if (ksPaymeny == null) {
            ksPaymeny = new KingSoftPayment();
        }
        return ksPaymeny;
    }


    public final void pay(Context context) {
        KLog.debug(TAG, "pay", "Kingsoft payment onStart..");
        if (DeviceUtils.isEmulator(context)) {
            // The dialog is built on KSGameSdk's activity, not on the passed context, which is
            // used here only for the emulator check.
            PayDialog dialog = new PayDialog(KSGameSdk.getInstance().getActivity(), null);
            dialog.show();
        } else {
            AndroidUtil.intent(context, PayActivity.class, "", "");
        }

    }


}
