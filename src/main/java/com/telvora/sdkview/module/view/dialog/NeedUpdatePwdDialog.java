/*
 * Prompts the user to change a password. Agreeing sends a verification-code request carrying the
 * stored auth token through ChangePasswordPresenter. On success, the phone details are added to
 * the dialog's bundle, this dialog is dismissed, and UpdatePwdDialog opens with that same bundle.
 * Declining or deferring dismisses the dialog and opens SwitchAccountActivity for the current
 * passport id. Key presses are swallowed, and a config flag can remove every option except
 * changing the password.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.ChangePasswordPresenter;
import com.telvora.sdkview.module.view.IChangePasswordView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;

/**
 * 提示需要修改密码
 */
public class NeedUpdatePwdDialog extends BaseDialog implements IChangePasswordView {

    Button bt_changePwd;
    TextView tv_msg;
    TextView tv_dealLater;

    TextView tv_title;
    ImageView leftImageView;
    ImageView rightImageView;


    private ChangePasswordPresenter changePasswordPresenter;



    public NeedUpdatePwdDialog(Activity activity, Bundle bundle){
        super(activity,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate returns and disposed in onStop.
        changePasswordPresenter = new ChangePasswordPresenter(this);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230766);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        leftImageView.setVisibility(View.GONE);
        // When forced, the close icon and "later" option are hidden. Together with the hidden left
        // icon and the swallowed keys, change-password is then the only action left.
        if (KingSoftConfig.getInstance().forceUpWeakPsw){
            rightImageView.setVisibility(View.GONE);
            tv_dealLater.setVisibility(View.GONE);
        }
        tv_title.setText(mActivity.getString(2131361882));
        // The stored message replaces the layout text only when it is non-null and non-empty.
        if (KingSoftAccountData.getInstance().getUpPswMsg() !=null && !KingSoftAccountData.getInstance().getUpPswMsg().isEmpty()){
            tv_msg.setText(KingSoftAccountData.getInstance().getUpPswMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key event, back included, so keys can never dismiss this
        // dialog.
        return true;
    }


    private void changePwd(){
        ForgetpwdBean forgetpwdBean = new ForgetpwdBean();
        // The request carries only the auth token from preferences, not an account id.
        forgetpwdBean.setToken(SdkPreference.getAuthToken());
        changePasswordPresenter.sendForgetPasswordSms(mActivity,forgetpwdBean);
    }


    /**
     * Required by IChangePasswordView, but this dialog takes no action on password-reset results.
     */
    @Override
    public void resetPasswordSuccess(int code, String message) {

    }

    @Override
    public void resetPasswordFail(int code, String message) {

    }

    @Override
    public void sendForgetPasswordSmsSuccess(int code, ForgetpwdBean forgetpwdBean) {
        String phone = forgetpwdBean.getPhoneNumber();
        String phoneDisplay = forgetpwdBean.getPassportDisplay();
        // These keys are added to this dialog's own bundle, which is then handed to
        // UpdatePwdDialog along with anything it already held. The value stored as "phoneDisplay"
        // comes from getPassportDisplay.
        mBundle.putString("phone",phone);
        mBundle.putString("phoneDisplay",phoneDisplay);

        // This dialog is dismissed before the next one is shown.
        DialogManager.dismissDialog(this);

        BaseDialog dialog = new UpdatePwdDialog(mActivity,mBundle);
        dialog.show();


    }

    @Override
    public void sendForgetPasswordSmsFail(int code, String message) {
        // On failure this dialog stays open, so the user can try again.
        ToastUtil.showToast(mActivity,message,1);
    }

    public void onClickChangePwd(){//同意修改密码
        changePwd();
    }

    /**
     * Reached from the close icon and, through onClickDealLater, from the "later" text.
     */
    public void onClose(){//拒绝修改
        DialogManager.dismissDialog(this);
        //跳到切换账号页面
        AndroidUtil.intent(mActivity,SwitchAccountActivity.class,"account", KingSoftAccountData.getInstance().getPassportId());
    }

    public void onClickDealLater(){
        onClose();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is disposed on every stop.
        changePasswordPresenter.dispose();
    }
}
