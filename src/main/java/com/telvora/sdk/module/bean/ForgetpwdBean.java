/*
 * A mutable holder with no logic for a password change. Each field starts null and is filled by
 * its setter, and getters exist only for the identity and destination fields.
 */
package com.telvora.sdk.module.bean;

/**
 * A password change by code: the account (or the logged-in token), where the code went, the code and the new password.
 */
public class ForgetpwdBean {
    private String passportId;
    /**
     * Either this field or passportId may be set, and the holder itself enforces neither.
     */
    private String token;
    private String email;
    private String phoneNumber;
    private String passportDisplay;
    /**
     * verifCode and pwd have setters but no getters, so nothing in this class reads them back.
     */
    private String verifCode;
    private String pwd;

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassportDisplay() {
        return passportDisplay;
    }

    public void setPassportDisplay(String passportDisplay) {
        this.passportDisplay = passportDisplay;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
