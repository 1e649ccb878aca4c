/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): a payment's outcome for the game.
 */
package com.syverio.client.api.entity;

public class PayResult {
    private int code;
    private String msg;
    private final String gameTradeNo;
    private final String xgTradeNo;
    private String channelTradeNo;
    private String channelCode;

    public PayResult(int code, String msg, String gameTradeNo) {
        this(code, msg, gameTradeNo, null, "", "");
    }

    public PayResult(int code, String msg, String gameTradeNo, String xgTradeNo, String channelTradeNo, String channelCode) {
        this.code = code;
        this.msg = msg;
        this.gameTradeNo = gameTradeNo;
        this.xgTradeNo = xgTradeNo;
        this.channelTradeNo = channelTradeNo;
        this.channelCode = channelCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String toString() {
        return code + " " + msg + " game=" + gameTradeNo + " xg=" + xgTradeNo + " channel=" + channelCode;
    }
}
