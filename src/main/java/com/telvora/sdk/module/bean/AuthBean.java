package com.telvora.sdk.module.bean;

/**
 * A real-name check request: the account, the name and the id number.
 */
public class AuthBean {
    private String passportId;
    private String name;
    private String IDNumber;

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }
}
