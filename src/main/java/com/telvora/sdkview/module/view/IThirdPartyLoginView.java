package com.telvora.sdkview.module.view;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * A third-party login bound to a phone and logged in, or refused.
 */
public interface IThirdPartyLoginView extends IBaseView {

    void loginByThirdPartySuccess(KingSoftAccountData data);

    void loginByThirdPartyFail(int code, String msg);
}
