/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): an XG order, created on the XG server.
 */
package com.syverio.client.core.entity;

public class CreateOrderResponse {
    private int code = -1;
    private String msg;
    private Data data;

    public static class Data {
        private String tradeNo;

        public String getTradeNo() {
            return tradeNo;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public String getTradeNo() {
        return data == null ? null : data.getTradeNo();
    }
}
