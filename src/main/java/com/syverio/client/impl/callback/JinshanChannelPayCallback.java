/*
 * Holds one order's context and turns the channel's pay outcome into a PayResult for the game's
 * PayCallBack. The constructor builds that PayResult once. Each outcome method then overwrites its
 * code, message and channel code, which is the channel retcode as text, and calls the matching
 * PayCallBack method. A cancel also cancels the order through OrderService, and an unknown result
 * can store the order for a later search.
 */
package com.syverio.client.impl.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.syverio.client.api.XGErrorCode;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.core.entity.CreateOrderResponse;
import com.syverio.client.core.service.OrderService;
import com.syverio.client.core.service.SearchOrderService;

public class JinshanChannelPayCallback  {
    private Activity activity;
    private PayCallBack payCallBack;
    private PayInfo payInfo;
    private CreateOrderResponse response;
    /**
     * One instance is reused by every outcome method. A second outcome overwrites the fields of
     * the object the game already received, since the game holds the same reference.
     */
    private PayResult payResult = null;

    public JinshanChannelPayCallback(Activity activity, PayCallBack payCallBack, PayInfo payInfo,
                                     CreateOrderResponse response) {
        this.activity =activity;
        this.payCallBack = payCallBack;
        this.payInfo = payInfo;
        this.response = response;
        String tradeNo = payInfo.getGameTradeNo();
        // When the game gave no trade number, the created order's trade number fills both trade
        // slots of the result.
        tradeNo = TextUtils.isEmpty(tradeNo) ? response.getTradeNo() : tradeNo;
        // The starting code 2000 is the same code that onPayFail sets.
        payResult = new PayResult(2000, null, tradeNo, response.getTradeNo(), "", "");
    }

    public void onPaySuccess(int retcode){
        payResult.setCode(XGErrorCode.SUCCESS);
        payResult.setMsg("Succes.");
        // The channel code is the retcode as text, so retcode 7 becomes "7".
        payResult.setChannelCode(""+ retcode);
        payCallBack.onPaySuccess(payInfo, payResult);
        XGLog.d("end to PayCallback.");
    }

    public void onPayOther(int retcode){
        // Code 2090 marks an unknown result, which is neither success nor failure.
        payResult.setCode(2090);
        payResult.setMsg("Pay result unkown");
        payResult.setChannelCode(""+ retcode);
        payCallBack.onPayOthers(payInfo, payResult);


        String searchOrder = XGInfo.getValue("EnableSearchOrder");
        // The order is stored for searching only when EnableSearchOrder is exactly "true", so
        // "TRUE" or a missing value turns it off.
        if ("true".equals(searchOrder)) {
            SearchOrderService.storeXgOrderPayInfo(activity, response.getTradeNo(), payInfo);
        }

        XGLog.d("timeout in PayCallback. ");
    }


    public void onPayCancel(int retcode){
        payResult.setCode(2100);
        payResult.setMsg("Pay canceled");
        payResult.setChannelCode(""+ retcode);
        // The order is cancelled before the game's onPayCancel runs.
        OrderService.cancelOrder(response);
        payCallBack.onPayCancel(payInfo, payResult);
        XGLog.d("cancel in PayCallback. ");
    }

    public void onPayFail(int retcode){
        payResult.setCode(2000);
        payResult.setMsg("Pay failed");
        payResult.setChannelCode(""+ retcode);
        payCallBack.onPayFail(payInfo, payResult);
        XGLog.d("fail in PayCallback. ");
    }

}
