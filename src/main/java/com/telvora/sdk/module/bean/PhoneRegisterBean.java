/*
 * Holds one phone registration as it moves through its steps. RegisterModel.reSendMsg posts the
 * whole bean to have the code sent again. The password and token are filled in as later steps
 * finish. The getters and setters do no checking, so any field stays null until its step sets it.
 */
package com.telvora.sdk.module.bean;

import java.io.Serializable;

/**
 * A phone registration in progress: the phone, its account, code, password and verification token.
 */
public class PhoneRegisterBean implements Serializable {
    private String phone;
    private String passportId;
    private String captcha;
    private String password;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
