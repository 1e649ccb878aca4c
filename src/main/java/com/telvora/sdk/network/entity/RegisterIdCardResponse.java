package com.telvora.sdk.network.entity;

/**
 * A real-name check: the account's state ("0" still unverified), play seconds left for a minor, and the id number masked.
 */
public class RegisterIdCardResponse extends BaseResponse {
    private String certification;
    private int leftSeconds;
    private String idNumber;

    public String getCertification() {
        return certification;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
