package com.telvora.sdk.network.entity;

/**
 * The address of the account deletion page; empty when none is set up.
 */
public class GetAccountCancelUrlResponse extends BaseResponse {
    private String accountCancelUrl;

    public String getAccountCancelUrl() {
        return accountCancelUrl;
    }
}
