package com.telvora.sdkview.module.view;

import com.telvora.sdk.network.entity.FuzzyMobile;
import com.telvora.sdkview.module.base.IBaseView;
import java.util.List;

/**
 * SMS login: the code sent (or a phone to choose), then the login done or refused.
 */
public interface ISmsPassportLoginView extends IBaseView {

    void smsCaptchaLoginSuccess(String account);

    void smsCaptchaLoginFail(int code, String message, String registerToken);

    void getCaptchaSuccess(String fuzzyMobile);

    void getCaptchaFail(int code, String message, String bindPhoneUrl);

    void chooseFuzzyMobile(List<FuzzyMobile> list);
}
