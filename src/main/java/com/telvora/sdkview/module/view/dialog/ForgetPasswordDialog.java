/*
 * Collects an account identifier and asks a presenter to send a password-reset verification code,
 * then opens the reset dialog. ButterKnife.bind in setLayout assigns the view fields that initView
 * and the click and text handlers use, and initData creates the presenter and request bean.
 * confirmForgotPassword checks the agreement box, then checks the account locally, then calls the
 * presenter. The presenter reports back through sendForgetPasswordSmsSuccess or
 * sendForgetPasswordSmsFail. Each stage, plus cancel, is reported to KSReporter, and onStop
 * disposes the presenter.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReportLoginType;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.HtmlUtils;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.ForgetPasswordPresenter;
import com.telvora.sdkview.module.view.IForgetPasswordView;

/**
 * 忘记密码
 */
public class ForgetPasswordDialog extends BaseDialog implements IForgetPasswordView {

    /**
     * Package-private and unassigned here because the generated binding class writes these fields
     * directly, and its unbind sets them back to null.
     */
    ImageView leftImageView;
    ImageView rightImageView;
    TextView ks_actionbar_title;
    ImageView img_actionbar_logo;
    EditText et_account;
    TextView tv_agreement;
    CheckBox cb_agreement;
    RelativeLayout rl_user_agreement;
    Button bt_next;

    ImageView img_clear;

    /**
     * One request bean is reused for every attempt, and only its passport id is overwritten before
     * each send.
     */
    private ForgetpwdBean mForgetpwdBean;


    private ForgetPasswordPresenter mForgetPasswordPresenter ;



    public ForgetPasswordDialog(Activity activity, Bundle bundle){
        super(activity,bundle);
    }

    @Override
    protected void setLayout() {
        // The content view must be set before binding, because the binding looks the views up in
        // the window's decor view.
        setContentView(2131230762);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        mForgetpwdBean = new ForgetpwdBean();
    }

    @Override
    protected void initView() {
        super.initView();

        // The login type is set before the begin event, so the flow is tagged as forgot-password
        // from its first report.
        KSReporter.getInstance().setLoginType(KSReportLoginType.FORGOT_PWD);
        KSReporter.getInstance().ksForgotPwdBegin();

        et_account.setFilters(new InputFilter[]{filter});
        img_actionbar_logo.setVisibility(View.GONE);
        ks_actionbar_title.setVisibility(View.VISIBLE);
        ks_actionbar_title.setText(mActivity.getString(2131361893));
        // If either config flag is set, the agreement row is hidden and the box is pre-checked, so
        // the agreement check in confirmForgotPassword passes without user action.
        if (KingSoftConfig.getInstance().hideJinshanTitle || KingSoftConfig.getInstance().hideAgreement){
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        }else {
            rl_user_agreement.setVisibility(View.VISIBLE);
            // From API 23 the Context.getColor call is used, and older versions use
            // Resources.getColor. The same color id fills both placeholders of the HTML template.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm,
                        mActivity.getColor(2130903136),
                        mActivity.getColor(2130903136))));
            } else {
                tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm,
                        mActivity.getResources().getColor(2130903136),
                        mActivity.getResources().getColor(2130903136))));
            }
            // Without LinkMovementMethod the links in the HTML text would show but not respond to
            // taps.
            tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Dismisses only this dialog, so any dialog beneath it stays open.
     */
    public void onBack()
    {
        KSReporter.getInstance().ksForgotPwdCancel();
        DialogManager.dismissDialog(this);
    }

    /**
     * Closes every SDK window. Callback code 20 is set only when no uid is stored, meaning no
     * account is logged in. The callback is sent in both cases.
     */
    public void onClose()
    {
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().getUid()==null) {
            ActionCallback.setCallback(20);
        }
        KSReporter.getInstance().ksForgotPwdCancel();
        ActionCallback.sendCallback();
    }

    /**
     * Called on every text change through the binding's TextWatcher. It restores the normal
     * background, replacing the error background set on failure. Next and the clear icon are
     * enabled only for non-empty text; for example, typing "a" enables them and deleting it
     * disables them again.
     */
    public void onAccountChanged(CharSequence charSequence, int i, int i1, int i2){
        et_account.setBackground(mActivity.getDrawable(2131034162));
        if (StringUtil.isNotEmpty(charSequence)){
            bt_next.setEnabled(true);
            img_clear.setVisibility(View.VISIBLE);
        }else {
            bt_next.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }

    public void onClickClearBtn(){
        // Setting empty text fires the TextWatcher, which disables Next and hides this icon.
        et_account.setText("");
    }


    /**
     * 校验账号，发送验证码
     */
    public void confirmForgotPassword()
    {
        // The agreement check runs before the begin event is reported, so an unchecked box
        // produces no send-SMS report at all.
        if (!cb_agreement.isChecked()) {
            ToastUtil.showToast(mActivity,mActivity.getString(2131361845));
            return;
        }
        // The text is trimmed, so input of only spaces counts as empty below.
        String account = et_account.getText().toString().trim();
        KSReporter.getInstance().ksForgotPwdSendSmsBegin();
        if (TextUtils.isEmpty(account)) {
            String message = mActivity.getString(2131361864);
            ToastUtil.showToast(mActivity, message, 1);
            // Local validation failures are reported with the fixed code 9999.
            KSReporter.getInstance().ksForgotPwdSendSmsFail(9999, message);
            return;
        }

        // When the account format check fails, only the report happens here; this branch shows no
        // toast of its own.
        if (!StringUtil.isAccountRegular(mActivity, account)) {
            KSReporter.getInstance().ksForgotPwdSendSmsFail(9999, mActivity.getString(2131361860));
            return;
        }
        mForgetpwdBean.setPassportId(account);

        mForgetPasswordPresenter.sendForgetPasswordSms(mActivity, mForgetpwdBean);
    }



    /**
     * 发送验证码成功回调
     */
    @Override
    public void sendForgetPasswordSmsSuccess(int code, ForgetpwdBean forgetpwdBean) {

        // Passes four bean fields to ResetPasswordDialog under these keys. This dialog is not
        // dismissed, so it stays underneath.
        Bundle bundle = new Bundle();
        bundle.putString("passportId", forgetpwdBean.getPassportId());
        bundle.putString("email", forgetpwdBean.getEmail());
        bundle.putString("phone", forgetpwdBean.getPhoneNumber());
        bundle.putString("passportDisplay",forgetpwdBean.getPassportDisplay());
        BaseDialog dialog = new ResetPasswordDialog(mActivity,bundle);
        dialog.show();
        KSReporter.getInstance().ksForgotPwdSendSmsSuccess();
    }

    @Override
    public void sendForgetPasswordSmsFail(int code, String message) {
        // The error background remains until the next edit, when onAccountChanged resets it.
        et_account.setBackground(mActivity.getDrawable(2131034160));
        ToastUtil.showToast(mActivity,message,1);
        // The failure is reported as 9999 whatever code the presenter passed.
        KSReporter.getInstance().ksForgotPwdSendSmsFail(9999, message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is disposed on every stop, and initData is the only place shown that
        // creates it.
        mForgetPasswordPresenter.dispose();
    }
}
