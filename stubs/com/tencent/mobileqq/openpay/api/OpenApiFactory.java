/*
 * Stand-in for the QQ wallet open-pay SDK (billing, no registry serves it). It reads whether the QQ
 * app is installed from the device; a payment hands the request to the QQ app, which answers
 * through the callback activity's intent (extras "retCode", "retMsg", "serialNumber"). With no
 * answer in the intent the payment counts as cancelled: the stand-in never pays by itself.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {

    public static IOpenApi getInstance(final Context context, final String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return isMobileQQInstalled() && "pay".equals(apiName);
            }

            @Override
            public boolean execApi(PayApi api) {
                return api.checkParams() && isMobileQQInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.apiName = "pay";
                response.retCode = intent.getIntExtra("retCode", -1);
                response.retMsg = intent.hasExtra("retMsg") ? intent.getStringExtra("retMsg") : "用户取消";
                response.serialNumber = intent.getStringExtra("serialNumber");
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
