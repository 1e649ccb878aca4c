/*
 * Asks the user for an activation code and sends it, with a uid and auth info, to
 * ActivationPresenter. The presenter reports back through the IActivationView callbacks.
 * queryActivationStatus stores the uid and auth info that onClickConfirm later reuses, and it
 * starts the status request. ButterKnife fills the view fields in setLayout, and the binding class
 * routes text edits and clicks to the public handlers here. A failure with code 4000 is what shows
 * this dialog, and success closes every SDK window.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.ActivationPresenter;
import com.telvora.sdkview.module.view.IActivationView;

public class ActivationCodeDialog extends BaseDialog implements IActivationView {
    /**
     * Created together with the dialog, so the presenter can call back into this view from the
     * first request on.
     */
    ActivationPresenter activationPresenter = new ActivationPresenter(this);

    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_activationCode;
    ImageView img_clear;
    Button bt_confirm;

    /**
     * Set only by queryActivationStatus and read only by onClickConfirm for the exchange request.
     */
    private String authInfo;
    private String uid;

    public ActivationCodeDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        // The content must be set before binding, because ButterKnife looks the views up in the
        // inflated layout.
        setContentView(R.layout.dialog_activation);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        // This title text is replaced below when the config flag hideJinshanTitle is on. Otherwise
        // the title view is hidden and the logo is shown in its place.
        tv_title.setText(R.string.ks_str_activation_code);

        img_back.setVisibility(View.GONE);

        if (KingSoftConfig.getInstance().hideJinshanTitle) {
            img_actionbar_logo.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mActivity.getString(R.string.ks_str_login));
        } else {
            img_actionbar_logo.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }
    }

    public void onActivationCodeChanged(CharSequence str, int start, int before, int count) {
        // Any edit resets the field to the gray border. The confirm button and the clear icon then
        // follow whether the field holds text: typing "A" turns both on, and deleting back to
        // empty turns both off.
        et_activationCode.setBackground(mActivity.getDrawable(R.drawable.ks_shape_stroke_gray_normal));

        if (str.length() > 0) {
            bt_confirm.setEnabled(true);
            img_clear.setVisibility(View.VISIBLE);
        } else {
            bt_confirm.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }

    public void onClickClearBtn() {
        // Setting empty text fires onActivationCodeChanged through the watcher, which disables
        // confirm and hides this icon.
        et_activationCode.setText("");
    }

    public void onClickConfirm() {
        String activationCode = et_activationCode.getText().toString();

        // Emptiness is checked again here, so only a non-empty code ever reaches
        // exchangeActivationCode.
        if (StringUtil.isEmpty(activationCode)) {
            ToastUtil.showToast(mActivity, R.string.ks_str_empty_activation_code);
        } else {
            activationPresenter.exchangeActivationCode(uid, authInfo, activationCode);
        }
    }

    public void onClickClose() {
        DialogManager.dismissDialog(this);
    }

    /**
     * Keeps the credentials for a later onClickConfirm and asks the presenter for the current
     * status. The outcome returns through ActivationSuccess or ActivationFail.
     */
    public void queryActivationStatus(String uid, String authInfo) {
        this.authInfo = authInfo;
        this.uid = uid;
        activationPresenter.requestActivationStatus(uid, authInfo);
    }

    @Override
    public void ActivationSuccess() {
        DialogManager.closeAllWindows();
    }

    @Override
    public void ActivationFail(int code, String msg) {
        // Code 4000 shows this dialog so a code can be entered. Code 4001 opens
        // LoginFailTipsDialog, with the message and the code as a string in its bundle. Any other
        // code reports a login failure with the fixed code 2000 to the game callback and also
        // toasts the message.
        if (4000 == code) {
            show();
        } else if (4001 == code) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            bundle.putString("code", String.valueOf(code));

            LoginFailTipsDialog loginFailTipsDialog = new LoginFailTipsDialog(mActivity, bundle);
            loginFailTipsDialog.show();
        } else {
            KSCallbackWrapper.getInstance().onLoginToPassportFail(String.valueOf(2000), msg);
            ToastUtil.showToast(mActivity, msg);
        }
    }
}
