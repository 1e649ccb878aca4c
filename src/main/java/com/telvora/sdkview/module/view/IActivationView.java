package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * The activation-code gate: 4000 asks for a code, 4001 refuses the player.
 */
public interface IActivationView extends IBaseView {

    void ActivationSuccess();

    void ActivationFail(int code, String msg);
}
