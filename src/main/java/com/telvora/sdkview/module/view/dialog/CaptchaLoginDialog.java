/*
 * Runs the password-plus-captcha login dialog. initView fills the account and password fields from
 * SaveAccount and shows the captcha image decoded from the Base64 string in the dialog's bundle.
 * Text watchers attached by the view binding call onPasswordChanged and onCaptchaChanged, which
 * enable the login button when both fields hold text and disable it when the edited field is
 * emptied. onLoginButtonClick saves the credentials and hands a PassportLoginBean to
 * CaptchaLoginPresenter, whose outcome arrives in loginByPasswordSuccess or
 * loginByPasswordFailure. The single bm_captcha field holds the current captcha bitmap and is
 * recycled before each replacement and when the dialog stops.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.PassportBindingBean;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.SaveAccount;
import com.telvora.sdk.module.bean.UpdateCaptchaBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReportLoginType;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.HtmlUtils;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.AccountBindingPresenter;
import com.telvora.sdkview.module.presenter.CaptchaLoginPresenter;
import com.telvora.sdkview.module.view.IPassportCaptchaLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;

import java.net.URLEncoder;

public class CaptchaLoginDialog extends BaseDialog implements IPassportCaptchaLoginView {

    /**
     * These package-visible, unannotated view fields are assigned by
     * CaptchaLoginDialog_ViewBinding when ButterKnife.bind runs in setLayout, and are set back to
     * null by its unbind.
     */
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_account;
    EditText et_password;
    EditText et_captcha;
    ImageView login_img_captcha;
    ImageView img_switch_hidden;
    ImageView img_captcha_clear;
    RelativeLayout relativeLayout_all;
    Button bt_login;
    TextView tv_agreement;
    CheckBox cb_agreement;
    RelativeLayout rl_user_agreement;

    private String accountNumber = "";
    /**
     * One instance is reused for every captcha refresh; onImgCaptchaButtonClick changes only its
     * passport id, taking it from the account field at click time.
     */
    private UpdateCaptchaBean updateCaptchaBean = new UpdateCaptchaBean(0, 0);
    private PassportLoginBean passportLoginBean = null;
    private PassportBindingBean passportBindingBean = null;

    /**
     * Recycled before each replacement and in onStop; the ImageView is pointed at the new bitmap
     * right after it is decoded.
     */
    private Bitmap bm_captcha; // 验证码图片

    private CaptchaLoginPresenter captchaLoginPresenter;
    private AccountBindingPresenter accountBindingPresenter;
    /**
     * True while the password field masks its text; it starts true and only switchPasswordHidden
     * flips it.
     */
    private boolean isHidden = true;

    public CaptchaLoginDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.xg_login_captcha);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        captchaLoginPresenter = new CaptchaLoginPresenter();
        passportLoginBean = new PassportLoginBean();
        passportBindingBean = new PassportBindingBean();
        accountNumber = SaveAccount.getName();
    }

    @Override
    protected void initView() {
        super.initView();
        KSReporter.getInstance().setLoginType(KSReportLoginType.ACCOUNT);
        // The same filter is applied to the account and password fields, and setFilters replaces
        // any filters the layout declared.
        et_account.setFilters(new InputFilter[]{filter});
        // The field is prefilled only when a saved value exists, so an empty saved name leaves the
        // layout's text in place.
        if (!TextUtils.isEmpty(SaveAccount.getName())) {
            et_account.setText(SaveAccount.getName());
        }
        et_password.setFilters(new InputFilter[]{filter});
        if (!TextUtils.isEmpty(SaveAccount.getPwd())) {
            et_password.setText(SaveAccount.getPwd());
        }

        // Bundle中封装的是验证码的Base64值
        bm_captcha = base64ToBitmap(mBundle.getString("captchaBase64"));
        // If the decoded bytes are not an image, decodeByteArray returns null and the ImageView is
        // left empty.
        login_img_captcha.setImageBitmap(bm_captcha);

        tv_title.setText(mActivity.getString(R.string.title_pwd_login));
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);

        // Either config flag hides the agreement row and pre-checks the box, because
        // onLoginButtonClick refuses to proceed while cb_agreement is unchecked.
        if (KingSoftConfig.getInstance().hideJinshanTitle) {
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        }

        if (KingSoftConfig.getInstance().hideAgreement) {
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        }

        // Context.getColor exists only from API 23 (M), so older versions use Resources.getColor;
        // both branches pass the same colour twice as the format arguments for
        // HtmlUtils.jinshanTerm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getColor(R.color.xg_agreement), mActivity.getColor(R.color.xg_agreement))));
        } else {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getResources().getColor(R.color.xg_agreement), mActivity.getResources().getColor(R.color.xg_agreement))));
        }
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());// 使超链接生效
    }

    /**
     * Called by the captcha TextWatcher on each edit. It first clears any warning background that
     * loginByPasswordFailure set, then shows the clear icon while text exists and enables login
     * only if the password also has text; an empty captcha always disables login.
     */
    public void onCaptchaChanged(CharSequence s, int start, int before, int count) {
        et_captcha.setBackground(mActivity.getDrawable(R.drawable.bg_normal_edittext));
        if (StringUtil.isNotEmpty(s)) {
            img_captcha_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_password.getText().toString())) bt_login.setEnabled(true);
        } else {
            bt_login.setEnabled(false);
            img_captcha_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onCaptchaChanged for the password field: it resets the warning background, shows the
     * visibility toggle icon while text exists, and needs a non-empty captcha before it enables
     * login.
     */
    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        et_password.setBackground(mActivity.getDrawable(R.drawable.bg_normal_edittext));
        if (StringUtil.isNotEmpty(s)) {
            img_switch_hidden.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_captcha.getText().toString())) bt_login.setEnabled(true);
        } else {
            bt_login.setEnabled(false);
            img_switch_hidden.setVisibility(View.GONE);
        }
    }

    /**
     * setText fires the captcha TextWatcher, so clearing also hides this icon and disables the
     * login button through onCaptchaChanged.
     */
    public void onClickClearBtn() {
        et_captcha.setText("");
    }

    /**
     * Dismisses only this dialog and reports the cancel, unlike onClose, which closes every SDK
     * window.
     */
    public void onBack() {
        DialogManager.dismissDialog(this);
        KSReporter.getInstance().ksAccountLoginCancel();
    }

    /**
     * Callback code 20 is set only when KingSoftAccountData holds no uid; the pending callback is
     * then sent before all windows close.
     */
    public void onClose() {
        if (KingSoftAccountData.getInstance().getUid() == null)
            ActionCallback.setCallback(20);
        KSReporter.getInstance().ksAccountLoginCancel();
        ActionCallback.sendCallback();
        DialogManager.closeAllWindows();
    }

    /**
     * An unchecked agreement box only shows a toast, so nothing is reported or sent. All three
     * inputs are trimmed, so leading and trailing spaces never reach the presenter.
     */
    public void onLoginButtonClick() {
        if (!cb_agreement.isChecked()) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.jinshan_term_need_checked));
            return;
        }
        KSReporter.getInstance().ksVerifyAccountPwsBegin();
        String account = et_account.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        String captcha = et_captcha.getText().toString().trim();

        // The trimmed credentials are stored before the request goes out, so they remain saved
        // even when the login fails.
        SaveAccount.setName(account);//存储账号和密码
        SaveAccount.setPwd(pwd);
        passportLoginBean.setAccount(account);
        passportLoginBean.setPwd(pwd);
        passportLoginBean.setCaptcha(captcha);
        captchaLoginPresenter.loginByPassword(passportLoginBean, this);
    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed and
     * PasswordTransformationMethod masks them; the icon is swapped to match the new state.
     */
    public void switchPasswordHidden() {
        if (isHidden) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(R.mipmap.ic_visible_eyes);
            isHidden = false;
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(R.mipmap.ic_invisible_eyes);
            isHidden = true;
        }
        // The selection is set to the text length so the cursor stays at the end after the
        // transformation changes.
        et_password.setSelection(et_password.getText().toString().length());
    }

    public void onForgotPwdButtonClick() {
        XgChangePasswordWebActivity.show(XgChangePasswordWebActivity.getForgetPasswordUrl());
    }

    /**
     * 点击验证码图片，刷新验证码
     */
    public void onImgCaptchaButtonClick() {
        // The passport id comes from the account field as currently typed, not from SaveAccount.
        String account = et_account.getText().toString().trim();
        updateCaptchaBean.setPassportId(account);
        captchaLoginPresenter.updateLoginCaptcha(updateCaptchaBean, this);
    }

    @Override
    public void loginByPasswordSuccess(String account, String pwd, String captcha) {
        // Every SDK window is closed first. Then either NeedUpdatePwdDialog is shown when
        // KingSoftAccountData flags a password update, or SwitchAccountActivity starts with the
        // account under the "account" key.
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().isNeedUpPsw()) {
            new NeedUpdatePwdDialog(mActivity, null).show();
        } else {
            AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", account);
        }

        // 事件回传 start
        KSReporter.getInstance().ksVerifyAccountPwsSuccess();
        KSReporter.getInstance().ksAccountLoginSuccess();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshanSuccess.eventId, WhaleSDKEvent.XGLoginJinshanSuccess.eventDesc);
        // 事件回传 end
    }

    @Override
    public void loginByPasswordFailure(KingSoftAccountData data) {

        // Every failure shows the server message as a long toast, makes relativeLayout_all visible
        // and reports the code and message before the code-specific branch runs.
        int errorCode = data.getCode();
        String msg = data.getMsg();
        String base64Captcha = data.getCaptchaBase64();
        ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
        relativeLayout_all.setVisibility(View.VISIBLE);
        KSReporter.getInstance().ksVerifyAccountPwsFail(errorCode, msg);

        // Codes 22, 250 and 253 dismiss only this dialog. Codes 251 and 252 give the password or
        // captcha field the warning background, which stays until that field is edited, and swap
        // in the captcha from the response. Code 260 opens the phone-binding dialog and 257 the
        // SMS dialog. Any other code leaves this dialog as it is.
        switch (errorCode) {
            case 22:
            case 250:
            case 253:
                DialogManager.dismissDialog(this);
                break;
            case 251:  //密码错误
                et_password.setBackground(mActivity.getDrawable(R.drawable.bg_warn_edittext));
                updateLoginCaptcha(base64Captcha);
                break;
            case 252:   //验证码错误
                et_captcha.setBackground(mActivity.getDrawable(R.drawable.bg_warn_edittext));
                updateLoginCaptcha(base64Captcha);
                break;
            case 260:        // 需要绑定手机
                showBindPhoneDialog(data);
                break;
            case 257: // 短信验证
                KSReporter.getInstance().trackXGMonitorEvent("ksRiskSmsVerify", "0", "", "logintype", "/v6/login");// 启动短信验证
                showSmsVerificationDialog(data);
                break;
            default:
                break;
        }
    }


    /**
     * The configured signInUrl is URL-encoded as UTF-8 and appended as the redirect-url parameter
     * with a leading '&', so the bind URL must already carry a query string. Any Throwable while
     * building the bundle or showing the dialog is caught and printed, so this never throws into
     * the failure handler.
     */
    private void showBindPhoneDialog(KingSoftAccountData data) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("redirectBindPhoneUrl", data.getRedirectBindPhoneUrl() + "&redirect-url=" + URLEncoder.encode(KingSoftConfig.getInstance().signInUrl, "utf-8"));
            bundle.putString("content", data.getMsg());
            bundle.putInt("errorCode", data.getCode());
            new PromptBindPhoneDialog(mActivity, bundle).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * When the response has no passport id (null or empty), the trimmed account field is used
     * instead. The SmsCaptchaLoginDialog opens with resend disabled.
     */
    private void showSmsVerificationDialog(KingSoftAccountData data) {
        Bundle bundle = new Bundle();
        bundle.putString("fuzzyMobile", data.getFuzzyMobile());
        if(TextUtils.isEmpty(data.getPassportId())){
            bundle.putString("passportId", et_account.getText().toString().trim());
        }else {
            bundle.putString("passportId", data.getPassportId());
        }
        bundle.putBoolean("enableResend", false);
        new SmsCaptchaLoginDialog(mActivity, bundle).show();
    }

    @Override
    public void updateCaptchaSuccess(String base64Captcha) {
        if (bm_captcha != null && !bm_captcha.isRecycled()) {
            bm_captcha.recycle();
            bm_captcha = null;
        }
        bm_captcha = base64ToBitmap(base64Captcha);
        login_img_captcha.setImageBitmap(bm_captcha);
    }

    @Override
    public void updateCaptchaFail(String msg) {
        ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // bm_captcha is set to null after recycling, so the recycle checks in the other methods
        // skip it afterwards.
        if (bm_captcha != null && !bm_captcha.isRecycled()) {
            bm_captcha.recycle();
            bm_captcha = null;
        }
    }

    /**
     * Decodes the Base64 text into bytes and lets BitmapFactory read them as a compressed image.
     * It returns null when the bytes are not a decodable image, and Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bitmapArray = Base64.decode(base64String, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * Used by the password and captcha branches of loginByPasswordFailure: it recycles the old
     * bitmap, decodes the replacement and shows it through runOnUiThread, which runs at once when
     * already on the UI thread.
     */
    private void updateLoginCaptcha(String base64Captcha) {
        if (bm_captcha != null && !bm_captcha.isRecycled()) {
            bm_captcha.recycle();
            bm_captcha = null;
        }
        bm_captcha = base64ToBitmap(base64Captcha);

        // The Runnable reads bm_captcha when it runs, not when it is posted, so it shows whatever
        // bitmap the field holds at that moment.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login_img_captcha.setImageBitmap(bm_captcha);
            }
        });


    }
}
