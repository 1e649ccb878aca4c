/*
 * Shows a real-name identity form with name and ID number fields, sends the entered values to
 * AccountAuthenticationPresenter, and reacts to the result through the IAccountAuthenticationView
 * callbacks onSuccess and onFailure. initView reports the start of the flow, sets visibility,
 * texts and input filters, and registers the dialog; initData creates the presenter, an AuthBean
 * holding the current passport id, and reads whether the game asked for this check. The
 * text-change handlers keep confirm enabled only while both fields hold text. On success the
 * shared KingSoftAccountData is updated and either the game or the login flow is notified. On
 * cancel all dialogs close and the account data is restored or a callback is sent, depending on
 * the same flag.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.bean.AuthBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.ViewType;
import com.telvora.sdk.network.entity.RegisterIdCardResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.AccountAuthenticationPresenter;
import com.telvora.sdkview.module.view.IAccountAuthenticationView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：实名认证界面
 */
public class AccountAuthenticationDialog extends BaseDialog implements IAccountAuthenticationView {

    TextView tv_title;

    ImageView img_back;

    ImageView img_close;

    ImageView img_actionbar_logo;

    EditText et_name;

    EditText et_IdNumber;

    Button bt_confirm;

    ImageView img_clear_name;

    ImageView img_clear_idNumber;

    TextView tv_only_adult_register;

    /**
     * Created once in initData with the passport id; onConfirm overwrites name and ID number on
     * every submit, so the same object is reused across retries after a failure.
     */
    private AuthBean mAuthBean;
    private AccountAuthenticationPresenter mAccountAuthenticationPresenter;

    private boolean isAuthSuccess = false;

    //代表实名认证id是游戏传的
    private boolean registerIdCardByGame = false;

    //操作类型 1成功 2失败 3取消
    private final String OPER_TYPE = "opertype";

    private final String AUTH_SUCCESS ="1";

    private final String AUTH_FAIL = "2";

    private final String AUTH_CANCEL = "3";


    /**
     * *****************************
     * 构造方法
     * *****************************
     */
    public AccountAuthenticationDialog(Activity context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void initView() {
        // Binding must happen before any view field is touched, since all of them are null until
        // then; it also attaches the click listeners and text watchers that drive the handlers
        // below.
        ButterKnife.bind(this);

        //实名认证开始
        KSReporter.getInstance().ksIDAuthBegin();

        //打开状态的上报
        KSReporter.getInstance().ksOpenIDAuthPage();

        KSReporter.getInstance().trackWhaleSdkEvent("realnamestartflow",
                "进入实名认证界面",null);

        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityBegin.eventId,WhaleSDKEvent.XGOIdentityBegin.eventDesc);

        // The shared view type is reset here, so a value of 110 is consumed by the first dialog
        // that reads it.
        if (ViewType.getViewType() == 110) {
            ViewType.setViewType(0);
            img_back.setVisibility(View.VISIBLE);
        }

        // The adult-only notice is turned on only when the global config flag is set; otherwise it
        // keeps the visibility from the layout.
        if(KingSoftConfig.getInstance().adultOnly){
            tv_only_adult_register.setVisibility(View.VISIBLE);
        }

        img_back.setVisibility(View.GONE);
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(2131361858);

        bt_confirm.setText(2131361948);

        // setFilters replaces the whole filter array, so both fields end up with this one filter
        // and none declared in the layout.
        et_name.setFilters(new InputFilter[]{filter});
        et_IdNumber.setFilters(new InputFilter[]{filter});

        // Registering here is what lets DialogManager.closeAllWindows in onSuccess and in the
        // cancel handler dismiss this dialog together with any others.
        DialogManager.addDialog(this);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230747);
    }

    /**
     * 描述：数据初始化
     */
    @Override
    protected void initData() {
        // onConfirm uses both the presenter and the bean without null checks.
        mAccountAuthenticationPresenter = new AccountAuthenticationPresenter(this);

        mAuthBean = new AuthBean();

        String passportId = KingSoftAccountData.getInstance().getPassportId();
        mAuthBean.setPassportId(passportId);

        // A missing key yields false, which sends success and cancel through the login callbacks
        // instead of the game's authentication callback.
        registerIdCardByGame = mBundle.getBoolean("registerIdCardByGame",false);

    }

    /**
     * Setting empty text fires onNameChanged with an empty sequence, which hides the clear icon
     * and disables confirm.
     */
    public void onClickClearName() {
        et_name.setText("");
    }

    public void onClickClearIdNumber() {
        et_IdNumber.setText("");
    }

    /**
     * Runs on every edit. It first sets both backgrounds to one drawable, replacing the one
     * onFailure applies. Confirm is enabled only when both fields hold text: typing "A" while the
     * ID field is empty shows the clear icon but leaves confirm disabled.
     */
    public void onNameChanged(CharSequence sequence, int start, int before, int count) {
        et_name.setBackground(mActivity.getDrawable(2131034162));
        et_IdNumber.setBackground(mActivity.getDrawable(2131034162));
        if (StringUtil.isNotEmpty(sequence)) {
            img_clear_name.setVisibility(View.VISIBLE);
            if(StringUtil.isNotEmpty(et_IdNumber.getText().toString())){
                bt_confirm.setEnabled(true);
            }
        } else {
            bt_confirm.setEnabled(false);
            img_clear_name.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onNameChanged; the name field is read from the view because only this field's text
     * arrives in the sequence.
     */
    public void onIdNumberChanged(CharSequence sequence, int start, int before, int count) {
        et_name.setBackground(mActivity.getDrawable(2131034162));
        et_IdNumber.setBackground(mActivity.getDrawable(2131034162));
        if (StringUtil.isNotEmpty(sequence)) {
            img_clear_idNumber.setVisibility(View.VISIBLE);
            if(StringUtil.isNotEmpty(et_name.getText().toString())){
                bt_confirm.setEnabled(true);
            }
        } else {
            bt_confirm.setEnabled(false);
            img_clear_idNumber.setVisibility(View.GONE);
        }
    }

    public void onAccountConfirmButtonClick() {
        onConfirm();
    }

    /**
     * Text is sent exactly as typed, untrimmed. The answer arrives later through onSuccess or
     * onFailure.
     */
    public void onConfirm() {

        String name = et_name.getText().toString();
        String idNumber = et_IdNumber.getText().toString();

        mAuthBean.setName(name);
        mAuthBean.setIDNumber(idNumber);

        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityInfoSubmit.eventId,WhaleSDKEvent.XGOIdentityInfoSubmit.eventDesc);
        mAccountAuthenticationPresenter.registerIdCard(mActivity, mAuthBean);
    }

    /**
     * Calls onBackPressed directly rather than going through key events, which onKeyDown consumes.
     */
    public void onBack() {
        onBackPressed();
    }

    // 拦截所有按键，包括返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Closes every dialog first. If the game did not request this check and login has not
     * succeeded, callback code 20 is sent. Otherwise the current account data is replaced with the
     * one returned by getLastKSAccountData.
     */
    public void onAccountConfirmCancelButtonClick() {
        reportResultAuthentication(AUTH_CANCEL);
        // 实名认证中断上报
        KSReporter.getInstance().ksIDAuthCancel();
        DialogManager.closeAllWindows();
        if(!registerIdCardByGame && !KSCallbackWrapper.getInstance().isLoginSuccess){
            ActionCallback.setCallback(20);
            ActionCallback.sendCallback();
        } else {
            KingSoftAccountData.setInstance(KingSoftAccountData.getLastKSAccountData());
        }
    }

    @Override
    public void onSuccess(RegisterIdCardResponse registerIdCardResponse) {
        isAuthSuccess = true;
        ToastUtil.showToast(mActivity, "实名成功");
        DialogManager.closeAllWindows();

        KingSoftAccountData.getInstance().setNeedVerifyIdCard(false);
        KingSoftAccountData.getInstance().setCertification(registerIdCardResponse.getCertification());
        KingSoftAccountData.getInstance().setLeftSeconds(registerIdCardResponse.getLeftSeconds());
        KingSoftAccountData.getInstance().setIdNumber(registerIdCardResponse.getIdNumber());
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentitySuccess.eventId,WhaleSDKEvent.XGOIdentitySuccess.eventDesc);
        if(registerIdCardByGame){
            ActionCallback.getAuthenticationCallback().onAuthenticationSuccess();
        } else {
            if (KingSoftAccountData.getInstance().isNeedFaceDetect()) {
                AndroidUtil.goWebActivity(KingSoftAccountData.getInstance().getFaceDetectUrl());
            } else {
                ActionCallback.setCallback(110);
                ActionCallback.sendCallback();
            }
        }
        reportResultAuthentication(AUTH_SUCCESS);
        KSReporter.getInstance().ksIDAuthSuccess();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        isAuthSuccess = false;
        ToastUtil.showToast(mActivity, errorMsg);
        et_name.setBackground(mActivity.getDrawable(2131034160));
        et_IdNumber.setBackground(mActivity.getDrawable(2131034160));

        KSReporter.getInstance().ksIDAuthFail(errorCode,errorMsg);
        reportResultAuthentication(AUTH_FAIL);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityFail.eventId,WhaleSDKEvent.XGOIdentityFail.eventDesc);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAccountAuthenticationPresenter.dispose();
        if(AndroidUtil.isApplicationBroughtToBackground(mActivity)){
            KSReporter.getInstance().trackWhaleSdkEvent("realnameinterruptflow",
                    "实名认证中途被打断",null);
            KLog.i("实名认证页面回到后台");
        } else {
            KLog.i("实名认证被关闭");
        }
    }

    /**
     * trackWhaleSdkEvent sits inside the try, so a JSONException from put skips the report
     * entirely.
     */
    private void reportResultAuthentication(String type){
        JSONObject custom = new JSONObject();
        try {
            custom.put(OPER_TYPE,type);
            KSReporter.getInstance().trackWhaleSdkEvent("realnameendflow",
                    "结束实名认证",custom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
