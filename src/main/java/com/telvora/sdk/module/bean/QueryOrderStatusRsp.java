package com.telvora.sdk.module.bean;

/**
 * The XG server's answer to an order status query; status "2" is paid.
 */
public class QueryOrderStatusRsp {
    private int code = -1;
    private String msg;
    private Data data;

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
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
}
