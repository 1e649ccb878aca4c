/*
 * Second step of phone registration. It reads the PhoneRegisterBean that PhoneRegisterDialog
 * stored under "phoneRegisterBean", adds the typed password, and asks PhoneRegisterPresenter to
 * verify the passport id and password. Edits to the password field toggle the clear icon and
 * bt_next. On success the bean goes on to RegisterAccountAuthDialog with registerType "PHONE"; on
 * failure the message is shown as a toast and result "1" is reported.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PhoneRegisterPresenter;
import com.telvora.sdkview.module.view.ICheckPassportView;

/**
 * 手机注册 - 输入密码
 */
public class PhoneRegisterInputPwdDialog extends BaseDialog implements ICheckPassportView {

    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;//标题栏logo
    TextView tv_tips;    //仅限成年人时显示的提示
    EditText et_password;
    Button bt_next;
    ImageView img_clear;
    /**
     * Arrives with phone, passportId, captcha and token already set by the previous dialog;
     * onClickNext adds the password to this same instance.
     */
    private PhoneRegisterBean phoneRegisterBean;
    /**
     * Created in initData, so onClickNext and onStop depend on initData having run.
     */
    private PhoneRegisterPresenter phoneRegisterPresenter;

    public PhoneRegisterInputPwdDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_auth_register_phone_input_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (KingSoftConfig.getInstance().adultOnly) {
            tv_tips.setVisibility(View.VISIBLE);
        }
        et_password.setFilters(new InputFilter[]{filter});
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText((mActivity.getString(R.string.ks_register_account)));
    }

    @Override
    protected void initData() {
        super.initData();
        // The key must match the one PhoneRegisterDialog uses when it opens this dialog.
        phoneRegisterBean = (PhoneRegisterBean) mBundle.getSerializable("phoneRegisterBean");
        phoneRegisterPresenter = new PhoneRegisterPresenter();
    }

    public void onBack() {
        DialogManager.dismissDialog(PhoneRegisterInputPwdDialog.this);
    }

    public void onClose() {
        if (KingSoftAccountData.getInstance().getUid() == null) {
            // As in the phone step, code 20 is set only when no uid is stored, before all windows
            // close.
            ActionCallback.setCallback(20);
        }
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }


    /**
     * Bound to the password field's watcher. The argument and et_password hold the same text, so
     * bt_next is enabled as soon as the password is non-empty.
     */
    public void onPhoneChanged(CharSequence charSequence, int start, int before, int count) {
        et_password.setBackground(mActivity.getDrawable(R.drawable.dialog_item_light_bot_bg));
        if (StringUtil.isNotEmpty(charSequence)) {
            img_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_password.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }

    public void onClickClear() {
        // Clearing fires the watcher, which disables bt_next and hides the clear icon.
        et_password.setText("");
    }

    public void onClickNext() {
        //点击下一步
        String password = et_password.getText().toString();

        // The password is stored as typed; the presenter checks it and answers through the two
        // callbacks below.
        phoneRegisterBean.setPassword(password);
        phoneRegisterPresenter.verifyPassportIdAndPWd(mActivity, phoneRegisterBean, this);
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidatePwdBegin");
    }

    @Override
    public void verifyPassportIdAndPWdSuccess(String token, String passportId) {
        //验证密码成功，开启注册账号认证弹窗
        Bundle bundle = new Bundle();
        bundle.putSerializable("phoneRegisterBean", phoneRegisterBean);
        // The next dialog receives the bean under the same key used between the first two steps.
        bundle.putString("registerType", "PHONE");
        new RegisterAccountAuthDialog(mActivity, bundle).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidatePwdResult", "0");
    }

    @Override
    public void verifyPassportIdAndPWdFailure(int errorCode, String desc) {
        Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneValidatePwdResult", "1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is released on stop, as in the phone step.
        phoneRegisterPresenter.dispose();
    }
}
