package com.telvora.sdkview.module.view;

import com.telvora.sdk.network.entity.RegisterIdCardResponse;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * The real-name check screen: the server took the name and id number, or refused them.
 */
public interface IAccountAuthenticationView extends IBaseView {

    void onSuccess(RegisterIdCardResponse response);

    void onFailure(int code, String msg);
}
