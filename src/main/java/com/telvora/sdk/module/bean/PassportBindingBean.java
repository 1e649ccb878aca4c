package com.telvora.sdk.module.bean;

/**
 * A request to bind the guest account to a passport: the account, its password and captcha.
 */
public class PassportBindingBean {
    private String passportId;
    private String pwd;
    private String captcha;
}
