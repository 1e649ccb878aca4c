package com.telvora.sdkview.module.view;

import com.telvora.sdkview.module.base.IBaseView;

/**
 * Registration with the real-name step done or refused.
 */
public interface IRegisterAccountAuthView extends IBaseView {

    void registerSuccess();

    void registerFail(int code, String msg);
}
