package com.telvora.sdkview.module.listener;

/**
 * The phone picked for the SMS code: "CURRENT-ACCOUNT" or "BIND-PHONE".
 */
public interface ChoosePhoneTypeListener {

    void onClickPhoneType(String smsType);
}
