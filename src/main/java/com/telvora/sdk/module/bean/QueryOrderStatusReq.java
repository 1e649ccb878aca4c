package com.telvora.sdk.module.bean;

/**
 * An XG order status query, by the XG trade number.
 */
public class QueryOrderStatusReq {
    private String tradeNo;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
