/*
 * Runs the account-and-password step of registration. The user types an account and a password,
 * and the next button sends both to CommonRegisterPresenter for checking; the answer comes back
 * through verifyPassportIdAndPWdSuccess or verifyPassportIdAndPWdFailure. On success a
 * CommonRegisterBindPhoneDialog opens with the pair in a Bundle under the key commonRegisterBean,
 * and on failure the message is shown as a toast. The two text-change handlers share one rule: the
 * next button is enabled only while both fields hold text. The view fields are filled by the bind
 * call in setLayout, so they cannot be used before it, and the presenter is disposed in onStop.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.CommonRegisterBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.CommonRegisterPresenter;
import com.telvora.sdkview.module.view.ICheckPassportView;

public class CommonRegisterDialog extends BaseDialog implements ICheckPassportView {
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    TextView tv_tips;
    TextView et_account;
    EditText et_password;
    TextView bt_next;
    ImageView img_switch_hidden;
    ImageView img_clear;

    /**
     * Tracks whether the password is masked. It starts true and is flipped by onClickSwitchHidden
     * together with the field's transformation method.
     */
    private boolean isHidden = true;
    CommonRegisterPresenter commonRegisterPresenter = new CommonRegisterPresenter();

    public CommonRegisterDialog(Activity activity, Bundle extra) {
        super(activity, extra);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.ks_dialog_common_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The tips line is made visible only when the adultOnly config flag is set; otherwise it
        // keeps the visibility from the layout.
        if (KingSoftConfig.getInstance().adultOnly) {
            tv_tips.setVisibility(View.VISIBLE);
        }
        // Both fields get the same input filter, so account and password are restricted by the
        // same rule.
        et_account.setFilters(new InputFilter[]{filter});
        et_password.setFilters(new InputFilter[]{filter});
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(mActivity.getString(R.string.ks_form_title_xg_register));
    }

    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    public void onClose() {
        // When no uid is stored, code 20 is set before the windows close, so sendCallback carries
        // it. When a uid is stored, no code is set here.
        if (KingSoftAccountData.getInstance().getUid() == null) {
            ActionCallback.setCallback(20);
        }
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }

    public void onClickPhoneRegister() {
        // This dialog is dismissed first, then a new phone registration dialog opens with no
        // extras.
        DialogManager.dismissDialog(this);
        new PhoneRegisterDialog(mActivity,null).show();
    }

    public void onAccountChanged(CharSequence s, int start, int before, int count) {
        // Any edit resets both fields to the normal edit-text background, replacing whatever
        // background they had.
        et_account.setBackground(mActivity.getDrawable(R.drawable.ks_shape_edit_text));
        et_password.setBackground(mActivity.getDrawable(R.drawable.ks_shape_edit_text));
        // Example: typing "a" while the password holds "123" shows the clear icon and enables
        // next. Deleting back to empty disables next and hides the icon. If the password is empty,
        // next is left as it was.
        if (StringUtil.isNotEmpty(s)) {
            img_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_password.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }

    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        et_account.setBackground(mActivity.getDrawable(R.drawable.ks_shape_edit_text));
        et_password.setBackground(mActivity.getDrawable(R.drawable.ks_shape_edit_text));
        // Same rule as onAccountChanged, seen from the password side. The eye icon shows only
        // while the password has text, and next is enabled only when the account is also
        // non-empty.
        if (StringUtil.isNotEmpty(s)) {
            img_switch_hidden.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_account.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            img_switch_hidden.setVisibility(View.GONE);
        }
    }

    public void onClickClearBtn() {
        // Setting empty text fires onAccountChanged through the text watcher, which hides the
        // clear icon and disables next.
        et_account.setText("");
    }

    public void onClickSwitchHidden() {
        // Masked becomes plain text through HideReturnsTransformationMethod, and plain becomes
        // masked through PasswordTransformationMethod. Each state sets its own icon.
        if (isHidden) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(2131296279);
            isHidden = false;
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(2131296266);
            isHidden = true;
        }
        // Puts the cursor back at the end of the text after the switch; for a 6-character password
        // it lands at index 6.
        et_password.setSelection(et_password.getText().toString().length());
    }


    public void onClickNext() {
        // The bean is built from the current field text on each click. The presenter's answer
        // arrives through the two verify callbacks below, and both reports are sent right after
        // the request starts.
        CommonRegisterBean commonRegisterBean = new CommonRegisterBean();
        commonRegisterBean.setPassportId(et_account.getText().toString());
        commonRegisterBean.setPassword(et_password.getText().toString());
        //1 校验账号密码
        commonRegisterPresenter.verifyPassportIdAndPWd(mActivity,commonRegisterBean,this);
        //上报
        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.normalaccount.next1", "下一步");
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountValidateBegin");
    }


    @Override
    public void verifyPassportIdAndPWdSuccess(String passportId, String password) {
        //校验账号密码成功，跳转至绑定手机号页面
        Bundle bundle = new Bundle();
        // A new bean is rebuilt from the verified values and serialized into the Bundle, which is
        // handed to the bind-phone dialog under the key commonRegisterBean.
        CommonRegisterBean commonRegisterBean = new CommonRegisterBean();
        commonRegisterBean.setPassportId(passportId);
        commonRegisterBean.setPassword(password);
        bundle.putSerializable("commonRegisterBean",commonRegisterBean);
        new CommonRegisterBindPhoneDialog(mActivity,bundle).show();
        // Success is reported with result "0"; the failure handler reports "1".
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountValidateResult","0");

    }

    /**
     * 账号密码校验失败，弹框提示错误信息
     **/
    @Override
    public void verifyPassportIdAndPWdFailure(int code, String message) {
        Toast.makeText(mActivity,message,Toast.LENGTH_SHORT).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountValidateResult","1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the presenter once the dialog stops, after the base onStop has run.
        commonRegisterPresenter.dispose();
    }
}
