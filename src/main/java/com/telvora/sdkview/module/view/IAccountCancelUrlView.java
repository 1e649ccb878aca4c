package com.telvora.sdkview.module.view;

import com.telvora.sdk.network.entity.GetAccountCancelUrlResponse;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * The address of the account deletion page, or why there is none.
 */
public interface IAccountCancelUrlView extends IBaseView {

    void getAccountCancelUrlSuccess(GetAccountCancelUrlResponse response);

    void getAccountCancelUrlFail(int code, String msg);
}
