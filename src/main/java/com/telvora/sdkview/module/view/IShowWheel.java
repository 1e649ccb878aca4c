package com.telvora.sdkview.module.view;

/**
 * Closes the saved-account list when its last entry is gone.
 */
public interface IShowWheel {

    void closeWheel();
}
