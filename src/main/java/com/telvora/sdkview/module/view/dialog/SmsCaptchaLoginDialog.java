/*
 * Drives a dialog where the user types an SMS captcha to log in to a passport account. The account
 * id, masked phone, SMS type and resend flag come from the bundle. Completing the code input calls
 * smsLogin, which hands a PassportLoginBean to SmsPassportLoginPresenter, and results come back
 * through the ISmsPassportLoginView callbacks. A CountDownHandler owns the resend countdown: a
 * success message resets it, COUNT_DOWN messages tick it once a second, and FINISH_COUNT_DOWN
 * makes the resend text clickable again. Each step also sends analytics events to KSReporter and
 * WhaleSDKReporter.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.entity.FuzzyMobile;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.SmsPassportLoginPresenter;
import com.telvora.sdkview.module.presenter.TokenLoginPresenter;
import com.telvora.sdkview.module.view.ISmsPassportLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.widget.VerificationCodeViewJava;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SmsCaptchaLoginDialog extends BaseDialog implements ISmsPassportLoginView {

    /**
     * Values of Message.what that CountDownHandler.handleMessage switches on.
     */
    private static final int GET_CAPTCHA_SUCCESS = 1;
    private static final int COUNT_DOWN = 2;
    private static final int FINISH_COUNT_DOWN = 3;
    private static final int GET_CAPTCHA_FAIL = 4;

    /**
     * Seconds left before a resend is allowed. Only CountDownHandler changes it: it resets the
     * value to 60 and then lowers it by one on each tick.
     */
    private int smsInterval = 60;

    private String TAG = getClass().getSimpleName();

    /**
     * Rebuilt on every tick from smsInterval, so 58 gives "58s后可重发". The span copy colours the
     * characters before "后", which here is "58s".
     */
    public String countDownString;//倒计时
    public SpannableString countDownSpanString;//倒计时
    /**
     * These defaults are overwritten in initData by Bundle.getString, which returns null for a
     * missing key, so later code must cope with null.
     */
    private String smsType = "";
    private String passportId = "";
    private String fuzzyMobile = "";
    /**
     * Defaults to true both here and in the getBoolean call in initData, so a missing key leaves
     * the resend text visible.
     */
    private boolean enableResend = true;

    /**
     * Assigned by SmsCaptchaLoginDialog_ViewBinding when ButterKnife.bind runs in setLayout, and
     * set back to null by its unbind.
     */
    RelativeLayout relativeLayout_all;
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    TextView tv_sendSmsResult;
    TextView tv_getCaptcha;
    //验证码输入框
    VerificationCodeViewJava smsCaptchaInput;

    /**
     * Created in initData before the first countdown message is posted.
     */
    Handler handler;
    SmsPassportLoginPresenter smsPassportLoginPresenter;
    TokenLoginPresenter tokenLoginPresenter;
    /**
     * One bean is reused for every attempt: smsLogin overwrites account, captcha and smsType each
     * time, and a 701 failure also stores registerToken in it.
     */
    PassportLoginBean loginBean;


    public SmsCaptchaLoginDialog(Activity context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void setLayout() {
        // The content view must be set before ButterKnife.bind, because the binding looks views up
        // in the window's decor view.
        setContentView(2131230777);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Must run before countDownGetCaptchaSuccess below, which posts to handler and would hit a
        // null handler otherwise.
        initHandler();
        smsPassportLoginPresenter = new SmsPassportLoginPresenter();
        tokenLoginPresenter = new TokenLoginPresenter();
        loginBean = new PassportLoginBean();
        passportId = mBundle.getString("passportId");
        fuzzyMobile = mBundle.getString("fuzzyMobile");
        smsType = mBundle.getString("smsType");
        enableResend = mBundle.getBoolean("enableResend", true);
        // Starts the 60-second countdown as soon as the dialog opens and shows the masked phone in
        // the result text.
        countDownGetCaptchaSuccess(fuzzyMobile);
    }

    @Override
    protected  void initView() {
        super.initView();
        tv_title.setText(mActivity.getString(2131361878));
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the text keeps its place in the layout when resending is
        // disabled.
        tv_getCaptcha.setVisibility(enableResend ? View.VISIBLE : View.INVISIBLE);

        // The listener gets the full code once input is complete, so login starts with no separate
        // submit step.
        smsCaptchaInput.AddSmsInputCompleteListener(new VerificationCodeViewJava.OnSmsInputCompleteListener() {
            @Override
            public void onSmsInputCompleted(String str) {
                smsLogin(str);
            }
        });

    }


    /**
     * Fills the shared bean, records the submit events, then passes this dialog to the presenter,
     * which reports back through smsCaptchaLoginSuccess or smsCaptchaLoginFail.
     */
    public void smsLogin(String smsCode) {
        loginBean.account = passportId;
        loginBean.captcha = smsCode;
        loginBean.smsType = smsType;
        KSReporter.getInstance().ksVerifyLoginSmsBegin();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginMobileCaptchaSubmit.eventId, WhaleSDKEvent.XGLoginMobileCaptchaSubmit.eventDesc);
        smsPassportLoginPresenter.loginBySms(loginBean, this);
    }

    /**
     * A null or empty passportId only shows a toast and sends no request. Otherwise the presenter
     * answers through getCaptchaSuccess or getCaptchaFail.
     */
    public void onGetCaptchaClick() {
        if (TextUtils.isEmpty(passportId)) {
            ToastUtil.showToast(mActivity, 2131361923, Toast.LENGTH_LONG);
            return;
        }
        KSReporter.getInstance().ksRequestLoginSmsBegin();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginMobileSendCaptcha.eventId, WhaleSDKEvent.XGLoginMobileSendCaptcha.eventDesc);
        smsPassportLoginPresenter.getSmsLoginCaptcha(passportId, smsType, this);
    }

    /**
     * Closes every window first. Result code 20 with extra "cancelled" is set only when no uid is
     * logged in, but sendCallback runs in both cases.
     */
    public void onCLose() {
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().getUid() == null) {
            HashMap<String, String> resultMap = new HashMap<>();
            resultMap.put("extra", "cancelled");
            ActionCallback.setCallback(20, resultMap);
        }

        KSReporter.getInstance().ksSmsLoginCancel();
        ActionCallback.sendCallback();
    }

    /**
     * Dismisses only this dialog and leaves the other windows that DialogManager holds.
     */
    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    /**
     * The smsCode argument is ignored. The countdown restarts with the stored fuzzyMobile for the
     * result text.
     */
    @Override
    public void getCaptchaSuccess(String smsCode) {
        KSReporter.getInstance().ksRequestLoginSmsSuccess();
        countDownGetCaptchaSuccess(fuzzyMobile);
    }

    /**
     * Goes through the handler rather than touching views directly, so all countdown UI changes
     * happen in one place. The phone travels in msg.obj for the format string.
     */
    private void countDownGetCaptchaSuccess(String phone) {
        Message msg = new Message();
        msg.what = GET_CAPTCHA_SUCCESS;
        msg.obj = phone;
        handler.sendMessage(msg);
    }

    @Override
    public void getCaptchaFail(int code, String smsCode, String filter) {
        KSReporter.getInstance().ksRequestLoginSmsFail(code, smsCode);
        ToastUtil.showToast(mActivity, smsCode, Toast.LENGTH_LONG);
    }

    @Override
    public void smsCaptchaLoginSuccess(String number) {
        KSReporter.getInstance().ksVerifyLoginSmsSuccess();
        KSReporter.getInstance().ksSmsLoginSuccess();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginMobileCaptchaSuccess.eventId, WhaleSDKEvent.XGLoginMobileCaptchaSuccess.eventDesc);
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().isNeedUpPsw()) {
            //若需要修改密码，就弹出修改密码界面
            new NeedUpdatePwdDialog(mActivity, null).show();

        } else {
            AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", number);
        }
        ActionCallback.setCallback(15, null);
    }

    @Override
    public void chooseFuzzyMobile(List<FuzzyMobile> fuzzyList) {
    }

    @Override
    public void smsCaptchaLoginFail(int code, String smsCode, String registToken) {
        // 若返回码为 701，则要去验证账号
        if (code == 701) {
            Bundle bundle = new Bundle();
            loginBean.registerToken = registToken;
            bundle.putSerializable("loginBean", loginBean);
            bundle.putString("registerType", "SMS");

            new RegisterAccountAuthDialog(mActivity, bundle).show();
        } else {
            KSReporter.getInstance().ksVerifyLoginSmsFail(code, smsCode);
            WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginMobileCaptchaFail.eventId, WhaleSDKEvent.XGLoginMobileCaptchaFail.eventDesc);
            ToastUtil.showToast(mActivity, smsCode, Toast.LENGTH_LONG);
        }
    }

    private void initHandler() {
        handler = new CountDownHandler(this);
    }

    /**
     * Static, and holds the dialog only through a WeakReference, so a pending delayed message does
     * not keep the dialog alive. Once the dialog has been collected, messages are dropped.
     */
    public static class CountDownHandler extends Handler {
        final WeakReference<SmsCaptchaLoginDialog> smsCaptchaLoginActivityWeakReference;

        public CountDownHandler(SmsCaptchaLoginDialog activity) {
            smsCaptchaLoginActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmsCaptchaLoginDialog smsCaptchaLoginDialog = smsCaptchaLoginActivityWeakReference.get();
            if (smsCaptchaLoginDialog == null) {
                return;
            }
            switch (msg.what) {
                // Worked example: smsInterval is set to 60 and then lowered to 59, so "59s后可重发"
                // shows at once. The resend text is made unclickable and the first tick is
                // scheduled one second later.
                case GET_CAPTCHA_SUCCESS:
                    smsCaptchaLoginDialog.smsInterval = 60;
                    --smsCaptchaLoginDialog.smsInterval;
                    smsCaptchaLoginDialog.tv_sendSmsResult.setVisibility(View.VISIBLE);
                    smsCaptchaLoginDialog.tv_sendSmsResult.setText(String.format(smsCaptchaLoginDialog.mActivity.getString(2131361981), msg.obj));
                    smsCaptchaLoginDialog.countDownString = String.format("%ds后可重发", smsCaptchaLoginDialog.smsInterval);
                    smsCaptchaLoginDialog.countDownSpanString = new SpannableString(smsCaptchaLoginDialog.countDownString);
                    smsCaptchaLoginDialog.countDownSpanString.setSpan(new ForegroundColorSpan(smsCaptchaLoginDialog.mActivity.getResources().getColor(2130903148)), 0, smsCaptchaLoginDialog.countDownString.indexOf("后"), 0);
                    smsCaptchaLoginDialog.tv_getCaptcha.setText(smsCaptchaLoginDialog.countDownSpanString);
                    smsCaptchaLoginDialog.tv_getCaptcha.setClickable(false);
                    removeMessages(COUNT_DOWN);
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    break;
                case COUNT_DOWN:
                    // Each tick lowers the count and redraws it. After showing "1s后可重发" it
                    // schedules FINISH_COUNT_DOWN instead of another tick, so 59 down to 1 takes
                    // 58 seconds and the reset follows one second later.
                    --smsCaptchaLoginDialog.smsInterval;
                    smsCaptchaLoginDialog.countDownString = String.format("%ds后可重发", smsCaptchaLoginDialog.smsInterval);
                    smsCaptchaLoginDialog.countDownSpanString = new SpannableString(smsCaptchaLoginDialog.countDownString);
                    smsCaptchaLoginDialog.countDownSpanString.setSpan(new ForegroundColorSpan(smsCaptchaLoginDialog.mActivity.getResources().getColor(2130903148)), 0, smsCaptchaLoginDialog.countDownString.indexOf("后"), 0);
                    smsCaptchaLoginDialog.tv_getCaptcha.setText(smsCaptchaLoginDialog.countDownSpanString);
                    if (smsCaptchaLoginDialog.smsInterval <= 1) {
                        this.sendEmptyMessageDelayed(FINISH_COUNT_DOWN, 1000);
                    } else {
                        this.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    }
                    break;
                case FINISH_COUNT_DOWN:
                    // Restores the resend string and makes the text clickable again.
                    smsCaptchaLoginDialog.tv_getCaptcha.setText(smsCaptchaLoginDialog.mActivity.getString(2131361899));
                    smsCaptchaLoginDialog.tv_getCaptcha.setClickable(true);
                    break;
                case GET_CAPTCHA_FAIL:
                    smsCaptchaLoginDialog.tv_sendSmsResult.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dropping every pending tick and then sending FINISH_COUNT_DOWN leaves the resend text
        // restored and clickable instead of frozen mid-count.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(FINISH_COUNT_DOWN);
    }


}
