/*
 * A dialog that shows two phone numbers passed in its bundle and lets the user pick one, reporting
 * the choice as a type string to a registered listener. ButterKnife attaches its views and click
 * handlers right after the layout is set. initView then fills the numbers from the bundle keys
 * bindPhone and currentPhone. Back closes only this dialog, while close reports a cancel, sends
 * the pending callback and closes every window.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.listener.ChoosePhoneTypeListener;
import com.telvora.sdkview.module.presenter.SmsPassportLoginPresenter;

public class ChoosePhoneDialog extends BaseDialog {

    TextView tv_currentPhone;
    TextView tv_bindPhone;
    TextView tv_title;
    ImageView img_actionbar_logo;
    SmsPassportLoginPresenter smsPassportLoginPresenter;
    /**
     * Starts as CURRENT-ACCOUNT; each row click overwrites it just before the listener is told, so
     * the listener always gets the value of the row that was clicked.
     */
    private String type = "CURRENT-ACCOUNT";
    ChoosePhoneTypeListener choosePhoneTypeListener;

    public ChoosePhoneDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230758);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        smsPassportLoginPresenter = new SmsPassportLoginPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_bindPhone.setText(mBundle.getString("bindPhone"));
        tv_currentPhone.setText(mBundle.getString("currentPhone"));
        // When the shared config asks to hide the title logo, the plain text title takes its
        // place.
        if (KingSoftConfig.getInstance().hideJinshanTitle){
            img_actionbar_logo.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("验证码登录");
        }
    }

    public void onBack(){
        DialogManager.dismissDialog(this);
    }

    public void onClose(){
        // Callback code 20 is queued only when no user id is set, and the cancel report and
        // callback go out before the windows close.
        if (KingSoftAccountData.getInstance().getUid() == null)
            ActionCallback.setCallback(20);
        KSReporter.getInstance().ksSmsLoginCancel();
        ActionCallback.sendCallback();
        DialogManager.closeAllWindows();
    }

    public void setOnClickPhoneTypeListener(ChoosePhoneTypeListener choosePhoneTypeListener) {
        this.choosePhoneTypeListener = choosePhoneTypeListener;
    }

    public void onClickCurrentType(){
       type = "CURRENT-ACCOUNT";
       onClickPhoneType();
    }

    public void onClickBindType(){
        type = "BIND-PHONE";
        onClickPhoneType();
    }

    public void onClickPhoneType(){
        // With no listener set, the click changes the type but nothing else happens.
        if (choosePhoneTypeListener!=null){
            choosePhoneTypeListener.onClickPhoneType(type);
        }
    }
}
