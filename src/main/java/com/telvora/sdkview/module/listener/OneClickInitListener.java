package com.telvora.sdkview.module.listener;

/**
 * Whether the carrier one-click login can be offered on this device.
 */
public interface OneClickInitListener {

    void onInitSuccess();

    void onInitFail();
}
