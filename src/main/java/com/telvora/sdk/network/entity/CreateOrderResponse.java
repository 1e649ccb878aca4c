package com.telvora.sdk.network.entity;

/**
 * An order created on the pay server: its order id and trade number, and the payment route's data (extra).
 */
public class CreateOrderResponse extends BaseResponse {
    private String orderId;
    private String tradeNo;
    private String extra;

    public String getOrderId() {
        return orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getExtra() {
        return extra;
    }
}
