package com.telvora.sdk.network.entity;

/**
 * A password reset code sent; where it went, in full and masked.
 */
public class SendForgotPwdSmsResponse extends BaseResponse {
    public String email;
    public String phone;
    public String emailDisplay;
    public String phoneDisplay;
}
