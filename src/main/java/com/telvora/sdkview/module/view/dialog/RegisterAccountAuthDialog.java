/*
 * Runs the identity step of registration: the player enters a name and an ID number, and onConfirm
 * passes a RegisterBean to RegisterPresenter along with this dialog. registerSuccess and
 * registerFail then handle the outcome. initData fills the bean from one of three serialized
 * beans, chosen by the "registerType" entry (PHONE, COMMON or SMS), and that type is read again
 * later to pick the report events. The two change handlers keep confirm enabled only while both
 * fields are filled. Key presses are consumed, so buttons and the result paths are the only exits.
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
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.bean.CommonRegisterBean;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.bean.RegisterBean;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.RegisterPresenter;
import com.telvora.sdkview.module.view.IRegisterAccountAuthView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAccountAuthDialog extends BaseDialog implements IRegisterAccountAuthView {

    ImageView img_actionbar_logo;
    TextView tv_title;
    EditText et_name;
    EditText et_IdNumber;
    Button bt_confirm;
    ImageView img_clear_name;
    ImageView img_clear_idNumber;
    ImageView img_close;
    ImageView img_back;
    TextView tv_only_adult_register;

    private RegisterBean registerBean;
    private RegisterPresenter registerPresenter;

    /**
     * These are the values for the "opertype" key in the end-of-flow event: success "1", fail "2"
     * and cancel "3".
     */
    private final String OPER_TYPE = "opertype";
    private final String AUTH_SUCCESS = "1";
    private final String AUTH_FAIL = "2";
    private final String AUTH_CANCEL = "3";

    public RegisterAccountAuthDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void initView() {
        // Binding happens here rather than in setLayout, so no view field may be used before
        // initView runs.
        ButterKnife.bind(this);
        KSReporter.getInstance().ksIDAuthBegin();
        KSReporter.getInstance().ksOpenIDAuthPage();
        KSReporter.getInstance().trackWhaleSdkEvent("realnamestartflow", "进入实名认证界面", null);

        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(2131361858);
        // The same filter instance guards both input fields.
        et_name.setFilters(new InputFilter[]{filter});
        et_IdNumber.setFilters(new InputFilter[]{filter});
        // The adult-only notice appears only when the config asks for it. Otherwise it keeps its
        // layout visibility.
        if (KingSoftConfig.getInstance().adultOnly) {
            tv_only_adult_register.setVisibility(View.VISIBLE);
        }
        DialogManager.addDialog(this);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityBegin.eventId, WhaleSDKEvent.XGOIdentityBegin.eventDesc);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230747);
    }

    @Override
    protected void initData() {
        registerPresenter = new RegisterPresenter();
        registerBean = new RegisterBean();
        String registerType = mBundle.getString("registerType");
        // A null "registerType" makes this switch throw NullPointerException. Any other unknown
        // value leaves registerBean empty except for the name and ID number that onConfirm adds.
        // Each type reads its own bundle key: phoneRegisterBean, commonRegisterBean or loginBean.
        switch (registerType) {
            case "PHONE":
                // PHONE uses the phone number as the passport id. Only COMMON copies a bind-phone
                // value, and SMS sets no password.
                PhoneRegisterBean phoneRegisterBean = (PhoneRegisterBean) mBundle.getSerializable("phoneRegisterBean");
                registerBean.setPassportId(phoneRegisterBean.getPhone());
                registerBean.setPassword(phoneRegisterBean.getPassword());
                registerBean.setCaptcha(phoneRegisterBean.getCaptcha());
                registerBean.setToken(phoneRegisterBean.getToken());
                break;
            case "COMMON":
                CommonRegisterBean commonRegisterBean = (CommonRegisterBean) mBundle.getSerializable("commonRegisterBean");
                registerBean.setPassportId(commonRegisterBean.getPassportId());
                registerBean.setPassword(commonRegisterBean.getPassword());
                registerBean.setCaptcha(commonRegisterBean.getCaptcha());
                registerBean.setBindPhone(commonRegisterBean.getBindPhone());
                registerBean.setToken(commonRegisterBean.getToken());
                break;
            case "SMS":
                PassportLoginBean passportLoginBean = (PassportLoginBean) mBundle.getSerializable("loginBean");
                registerBean.setPassportId(passportLoginBean.getAccount());
                registerBean.setCaptcha(passportLoginBean.getCaptcha());
                // SMS takes its token from the login bean's register token rather than from a
                // plain token.
                registerBean.setToken(passportLoginBean.getRegisterToken());
                break;
        }
    }

    public void onClickClearName() {
        et_name.setText("");
    }

    public void onClickClearIdNumber() {
        et_IdNumber.setText("");
    }

    public void onNameChanged(CharSequence s, int start, int before, int count) {
        // Typing in either field resets both backgrounds, clearing the error look that
        // registerFail sets.
        et_name.setBackground(mActivity.getDrawable(2131034162));
        et_IdNumber.setBackground(mActivity.getDrawable(2131034162));
        // Confirm turns on only when both fields are non-empty. Typing here enables it if the ID
        // field already has text, and emptying this field disables it.
        if (StringUtil.isNotEmpty(s)) {
            img_clear_name.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_IdNumber.getText().toString())) {
                bt_confirm.setEnabled(true);
            }
        } else {
            bt_confirm.setEnabled(false);
            img_clear_name.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onNameChanged with the roles of the two fields swapped.
     */
    public void onIdNumberChanged(CharSequence s, int start, int before, int count) {
        et_name.setBackground(mActivity.getDrawable(2131034162));
        et_IdNumber.setBackground(mActivity.getDrawable(2131034162));
        if (StringUtil.isNotEmpty(s)) {
            img_clear_idNumber.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_name.getText().toString())) {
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
     * Reads both fields only at submit time. It reports the submit and the type-specific begin
     * event after handing off the request.
     */
    public void onConfirm() {
        String name = et_name.getText().toString();
        String idNumber = et_IdNumber.getText().toString();
        registerBean.setName(name);
        registerBean.setCardId(idNumber);
        registerPresenter.doRegister(mActivity, registerBean, this);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityInfoSubmit.eventId, WhaleSDKEvent.XGOIdentityInfoSubmit.eventDesc);
        trackRegisterBeginEvent();
    }

    /**
     * Dismisses only this dialog, with no callback and no result event.
     */
    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    public void onAccountConfirmCancelButtonClick() {
        reportResultAuthentication(AUTH_CANCEL);
        KSReporter.getInstance().ksIDAuthCancel();
        DialogManager.closeAllWindows();
        // Code 111 is set only when no uid exists. sendCallback runs either way, so when a uid
        // exists it sends whatever callback was set earlier.
        if (KingSoftAccountData.getInstance().getUid() == null) {
            ActionCallback.setCallback(111);
        }
        ActionCallback.sendCallback();

    }

    @Override
    public void registerSuccess() {
        // Sets callback 112 without sending it here. The switch-account activity then opens with
        // the new passport id under the "account" extra.
        ActionCallback.setCallback(112, null);
        DialogManager.closeAllWindows();
        AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
        reportResultAuthentication(AUTH_SUCCESS);
        KSReporter.getInstance().ksIDAuthSuccess();
        trackRegisterSuccessEvent();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentitySuccess.eventId, WhaleSDKEvent.XGOIdentitySuccess.eventDesc);
    }


    private void trackRegisterSuccessEvent() {
        // Only PHONE and COMMON get type-specific events. SMS and unknown types still reach the
        // shared ksRegisterResult "0" below.
        String registerType = mBundle.getString("registerType");
        switch (registerType) {
            case "PHONE":
                WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.mobile.success", "手机注册成功");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneIDAuthResult", "0");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneResult", "0");
                break;
            case "COMMON":
                WhaleSDKReporter.getInstance().trackEvent("xg.register..jinshan.normalaccount.success", "普通账号注册成功");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountIDAuthResult", "0");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountResult", "0");
                break;
        }
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterResult", "0");
    }

    private void trackRegisterBeginEvent() {
        String registerType = mBundle.getString("registerType");
        // SMS and unknown types emit no begin event.
        switch (registerType) {
            case "PHONE":
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneIDAuthBegin");
                break;
            case "COMMON":
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountIDAuthBegin");
                break;
        }
    }

    private void trackRegisterFailEvent() {
        String registerType = mBundle.getString("registerType");
        // Same shape as trackRegisterSuccessEvent, with result "1" in place of "0".
        switch (registerType) {
            case "PHONE":
                WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.mobile.fail", "手机注册失败");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneIDAuthResult", "1");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneResult", "1");
                break;
            case "COMMON":
                WhaleSDKReporter.getInstance().trackEvent("xg.register..jinshan.normalaccount.fail", "普通账号注册失败");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountIDAuthResult", "1");
                KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountResult", "1");
                break;
        }
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterResult", "1");
    }

    @Override
    public void registerFail(int code, String msg) {
        // Code 705 abandons this flow. All windows close, the switch-other-account flag is set,
        // and whichever login dialog the config gives priority opens. Unlike other failures, this
        // path sends no "opertype" result event.
        if (code == 705) {
            ToastUtil.showToast(mActivity, msg);
            DialogManager.closeAllWindows();
            SwitchOtherAccount.setIsSwitchOtherAccount(true);
            if (KingSoftConfig.getInstance().isAccountPwdLoginPriority()) {
                new AccountLoginDialog(mActivity, null).show();
            } else {
                new SmsLoginDialog(mActivity, null).show();
            }
        } else {
            ToastUtil.showToast(mActivity, msg);
            // Other codes keep the dialog open and give both fields the error background until the
            // player types again.
            et_name.setBackground(mActivity.getDrawable(2131034160));
            et_IdNumber.setBackground(mActivity.getDrawable(2131034160));
            reportResultAuthentication(AUTH_FAIL);
        }
        // Both failure branches end with the type-specific fail events and the shared
        // identity-fail event.
        trackRegisterFailEvent();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGOIdentityFail.eventId, WhaleSDKEvent.XGOIdentityFail.eventDesc);

    }

    /**
     * Returning true consumes every key, not just back, so key presses can never close this
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽其back功能
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is disposed on every stop, including when the app only moves to the
        // background.
        registerPresenter.dispose();
        // Moving to the background is reported as an interrupted flow. Any other stop is only
        // logged as the page closing.
        if (AndroidUtil.isApplicationBroughtToBackground(mActivity)) {
            KSReporter.getInstance().trackWhaleSdkEvent("realnameinterruptflow", "实名认证中途被打断", null);
            KLog.i("实名认证页面回到后台");
        } else {
            KLog.i("实名认证被关闭");
        }
    }

    /**
     * Builds a one-key JSON payload; for example, AUTH_CANCEL gives {"opertype":"3"}.
     */
    private void reportResultAuthentication(String operType) {
        JSONObject data = new JSONObject();
        try {
            data.put(OPER_TYPE, operType);
            KSReporter.getInstance().trackWhaleSdkEvent("realnameendflow", "结束实名认证", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
