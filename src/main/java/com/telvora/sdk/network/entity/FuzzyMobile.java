package com.telvora.sdk.network.entity;

/**
 * One phone an SMS code can go to, masked: the account's own phone or the bound one.
 */
public class FuzzyMobile {
    private String fuzzyMobile;
    private boolean bindPhone;
    private boolean currentPhone;

    public String getFuzzyMobile() {
        return fuzzyMobile;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isCurrentPhone() {
        return currentPhone;
    }
}
