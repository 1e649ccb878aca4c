package com.telvora.sdk.network.entity;

/**
 * The passport server's answer: code 0 when the request was done, else its refusal and message.
 */
public class BaseResponse {
    protected int code = -1;
    protected String msg;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
