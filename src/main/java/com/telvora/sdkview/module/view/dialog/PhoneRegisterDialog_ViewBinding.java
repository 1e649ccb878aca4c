/*
 * Connects PhoneRegisterDialog's view fields and event methods to the views in its window. The
 * constructor looks up each view by id and casts it into the matching dialog field. It attaches
 * either a debouncing click listener or a TextWatcher that forwards to the dialog's handler
 * methods, and it keeps its own reference to every view that gets a listener. unbind undoes all of
 * this in one call: it nulls the dialog's fields and detaches each listener through the saved
 * references, and a second call throws.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

/**
 * ViewBinding 手机注册
 */
public class PhoneRegisterDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private PhoneRegisterDialog target;

    /**
     * These are kept apart from the dialog fields so that unbind can still remove listeners after
     * nulling those fields; viewCommonRegister has no dialog field at all.
     */
    private View viewImgBack;
    private View viewImgClose;
    private View viewEtPhone;
    private TextWatcher viewEtPhoneTextWatcher;
    private View viewEtCaptcha;
    private TextWatcher viewEtCaptchaTextWatcher;
    private View viewImgCaptchaClear;
    private View viewImgPhoneClear;
    private View viewBtNext;
    private View viewBtSend;
    private View viewCommonRegister;

    public PhoneRegisterDialog_ViewBinding(PhoneRegisterDialog target) {
        // Uses the dialog window's decor view as the search root, so the layout must already be
        // set, as setLayout does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneRegisterDialog_ViewBinding(final PhoneRegisterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener drops further clicks on debounced views until its posted
        // re-enable runs on the main thread, so a quick double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onPhoneChanged'");
        // et_phone is cast to TextView to match the dialog's field type, while et_captcha below is
        // cast to EditText; both accept addTextChangedListener.
        target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", TextView.class);
        viewEtPhone = view;
        // Only onTextChanged forwards to the dialog, passing its arguments unchanged; the before
        // and after hooks are left empty.
        viewEtPhoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic setText, and s holds the whole new
                // text.
                target.onPhoneChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
        target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
        viewEtCaptcha = view;
        viewEtCaptchaTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCaptchaChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(viewEtCaptchaTextWatcher);
        view = Utils.findRequiredView(source, R.id.img_captcha_clear, "field 'img_captcha_clear' and method 'onClickClearCaptcha'");
        target.img_captcha_clear = Utils.castView(view, R.id.img_captcha_clear, "field 'img_captcha_clear'", ImageView.class);
        viewImgCaptchaClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'img_phone_clear' and method 'onClickClearPhone'");
        target.img_phone_clear = Utils.castView(view, R.id.img_phone_clear, "field 'img_phone_clear'", ImageView.class);
        viewImgPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClickNextStep'");
        target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNextStep();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'sendSmsCaptcha'");
        target.bt_send = Utils.castView(view, R.id.bt_send, "field 'bt_send'", Button.class);
        viewBtSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSmsCaptcha();
            }
        });
        // The common-register link is bound only for its click; no dialog field receives it, so
        // unbind only removes its listener.
        view = Utils.findRequiredView(source, R.id.tv_common_register, "method 'OnClickCommonRegister'");
        viewCommonRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickCommonRegister();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneRegisterDialog target = this.target;
        // A second unbind throws instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released before the teardown below runs.
        this.target = null;

        // Releases the dialog's references to its views; the dialog's handlers read these fields
        // directly, so they depend on the binding still being in place.
        target.tv_title = null;
        target.img_back = null;
        target.img_close = null;
        target.img_actionbar_logo = null;
        target.tv_tips = null;
        target.et_phone = null;
        target.et_captcha = null;
        target.img_captcha_clear = null;
        target.img_phone_clear = null;
        target.bt_next = null;
        target.bt_send = null;

        // Listeners are removed through the saved views, because the dialog fields above are
        // already null.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
        viewEtPhoneTextWatcher = null;
        viewEtPhone = null;
        ((TextView) viewEtCaptcha).removeTextChangedListener(viewEtCaptchaTextWatcher);
        viewEtCaptchaTextWatcher = null;
        viewEtCaptcha = null;
        viewImgCaptchaClear.setOnClickListener(null);
        viewImgCaptchaClear = null;
        viewImgPhoneClear.setOnClickListener(null);
        viewImgPhoneClear = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewBtSend.setOnClickListener(null);
        viewBtSend = null;
        viewCommonRegister.setOnClickListener(null);
        viewCommonRegister = null;
    }
}
