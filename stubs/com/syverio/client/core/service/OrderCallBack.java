/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): an XG order made for the game's payment.
 */
package com.syverio.client.core.service;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.core.entity.CreateOrderResponse;

public interface OrderCallBack {

    void onOrderCreated(PayInfo payInfo, CreateOrderResponse createOrderRes);
}
