/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the game's pay results.
 */
package com.syverio.client.api.callback;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;

public interface PayCallBack {

    void onPaySuccess(PayInfo payInfo, PayResult result);

    void onPayFail(PayInfo payInfo, PayResult result);

    void onPayCancel(PayInfo payInfo, PayResult result);

    void onPayOthers(PayInfo payInfo, PayResult result);
}
