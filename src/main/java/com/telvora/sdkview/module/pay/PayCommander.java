/*
 * Starts a payment. It fills in a missing passport id, stores the request through the static
 * PayRequest.setPayRequest, reports the begin event with the trade number, then asks
 * KingSoftPayment to open the payment screen. The request must be stored first, because
 * KingSoftPayment.pay receives only the context.
 */
package com.telvora.sdkview.module.pay;

import android.content.Context;
import android.text.TextUtils;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.SdkPreference;

public class PayCommander {


    private static PayCommander ksPayCommander;

    public static PayCommander getInstance() {
        if (null == ksPayCommander) {
            ksPayCommander = new PayCommander();
        }
        return ksPayCommander;
    }


    public void pay(Context context, PayRequest request) {
        // A caller-supplied id is kept. A null or empty one is replaced by the logged-in account's
        // uid, or, if that is empty too, by the uid saved in SdkPreference.
        if (TextUtils.isEmpty(request.getPassportId())) {
            if (!TextUtils.isEmpty(KingSoftAccountData.getInstance().getUid())) {
                request.setPassportId(KingSoftAccountData.getInstance().getUid());
            } else {
                request.setPassportId(SdkPreference.getUid());
            }
        }
        PayRequest.setPayRequest(request);
        KSReporter.getInstance().ksPayBegin(request.getTradeNo());
        KingSoftPayment.getInstance().pay(context);
    }


}
