package com.telvora.sdk.network.entity;

/**
 * A phone bound; the answer carries it masked.
 */
public class BindPhoneResponse extends BaseResponse {
    private String fuzzyMobile;

    public String getFuzzyMobile() {
        return fuzzyMobile;
    }
}
