package com.telvora.sdk.network.entity;

/**
 * A checked SMS code; the token stands for the verified phone.
 */
public class VerifyCaptchaResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
