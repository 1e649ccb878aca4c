/*
 * Connects AccountLoginDialog's fields to views in a root view and sends their events to the
 * dialog's handler methods. unbind undoes all of it. For each field, the constructor looks the
 * view up by id and casts it to the field's type. Views with a handler are also stored in a
 * view7f0b field so that unbind can detach the listener after the dialog's own fields are nulled.
 * Clicks go through DebouncingOnClickListener, and the two edit fields get TextWatchers that
 * forward only onTextChanged. unbind works once; a second call throws IllegalStateException.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountLoginDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private AccountLoginDialog target;

    /**
     * Each of these holds the same view as one of the target's fields. It is kept here so the
     * listener can be removed even after the target's fields are nulled.
     */
    private View view7f0b004e;
    private View view7f0b004f;
    private View view7f0b003d;
    /**
     * The watcher instance is kept because removeTextChangedListener needs exactly the object that
     * was added.
     */
    private TextWatcher view7f0b003dTextWatcher;
    private View view7f0b0042;
    private TextWatcher view7f0b0042TextWatcher;
    private View view7f0b001b;
    private View view7f0b0054;
    private View view7f0b0062;
    private View view7f0b00f2;
    private View view7f0b0106;
    private View view7f0b010b;
    private View view7f0b0109;

    /**
     * Uses the dialog window's decor view as the root, so setContentView must already have run;
     * setLayout does this just before binding.
     */
    public AccountLoginDialog_ViewBinding(AccountLoginDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountLoginDialog_ViewBinding(final AccountLoginDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'tv_title'", TextView.class);
        // The lookup and the cast are split so the same View can be assigned to the field, stored
        // here and given a listener.
        view = Utils.findRequiredView(source, 2131099800, "field 'img_back' and method 'onBack'");
        target.img_back = Utils.castView(view, 2131099800, "field 'img_back'", ImageView.class);
        view7f0b004e = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled, so
        // one tap runs onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, 2131099801, "field 'img_close' and method 'onClose'");
        target.img_close = Utils.castView(view, 2131099801, "field 'img_close'", ImageView.class);
        view7f0b004f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.img_actionbar_logo = Utils.findRequiredViewAsType(source, 2131099802, "field 'img_actionbar_logo'", ImageView.class);
        view = Utils.findRequiredView(source, 2131099790, "field 'et_account' and method 'onAccountChanged'");
        target.et_account = Utils.castView(view, 2131099790, "field 'et_account'", EditText.class);
        view7f0b003d = view;
        // Only onTextChanged forwards. Its s is the whole current text, which is why
        // onAccountChanged can use s.length() as the field's length.
        view7f0b003dTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onAccountChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b003dTextWatcher);
        view = Utils.findRequiredView(source, 2131099795, "field 'et_password' and method 'onPasswordChanged'");
        target.et_password = Utils.castView(view, 2131099795, "field 'et_password'", EditText.class);
        view7f0b0042 = view;
        view7f0b0042TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b0042TextWatcher);
        // Besides clicks, the dialog itself toggles this button's enabled state from both text
        // handlers.
        view = Utils.findRequiredView(source, 2131099770, "field 'bt_login' and method 'onLoginButtonClick'");
        target.bt_login = Utils.castView(view, 2131099770, "field 'bt_login'", Button.class);
        view7f0b001b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonClick();
            }
        });
        view = Utils.findRequiredView(source, 2131099708, "field 'img_clear' and method 'onClickClearBtn'");
        target.img_clear = Utils.castView(view, 2131099708, "field 'img_clear'", ImageView.class);
        view7f0b0054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearBtn();
            }
        });
        view = Utils.findRequiredView(source, 2131099819, "field 'img_switch_hidden' and method 'switchPasswordHidden'");
        target.img_switch_hidden = Utils.castView(view, 2131099819, "field 'img_switch_hidden'", ImageView.class);
        view7f0b0062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchPasswordHidden();
            }
        });
        view = Utils.findRequiredView(source, 2131099920, "field 'ks_passport_forget_pwd' and method 'onForgotPwdButtonClick'");
        target.ks_passport_forget_pwd = Utils.castView(view, 2131099920, "field 'ks_passport_forget_pwd'", TextView.class);
        view7f0b00f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPwdButtonClick();
            }
        });
        // Views with no handler use findRequiredViewAsType alone and keep no view7f0b reference.
        target.tv_agreement = Utils.findRequiredViewAsType(source, 2131099907, "field 'tv_agreement'", TextView.class);
        view = Utils.findRequiredView(source, 2131099939, "field 'tv_register' and method 'onRegisterButtonClick'");
        target.tv_register = Utils.castView(view, 2131099939, "field 'tv_register'", TextView.class);
        view7f0b0106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonClick();
            }
        });
        // Both checkboxes get their change listeners in the dialog's initView, not here.
        target.cb_agreement = Utils.findRequiredViewAsType(source, 2131099785, "field 'cb_agreement'", CheckBox.class);
        target.cb_auto_login = Utils.findRequiredViewAsType(source, 2131099786, "field 'cb_auto_login'", CheckBox.class);
        target.rl_user_agreement = Utils.findRequiredViewAsType(source, 2131099892, "field 'rl_user_agreement'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131099944, "field 'tv_smsLogin' and method 'onSmsLoginButtonClick'");
        target.tv_smsLogin = Utils.castView(view, 2131099944, "field 'tv_smsLogin'", TextView.class);
        view7f0b010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmsLoginButtonClick();
            }
        });
        // The dialog only ever sets this container to VISIBLE, in onStart and in the failure
        // callbacks.
        target.relativeLayout_all = Utils.findRequiredViewAsType(source, 2131099839, "field 'relativeLayout_all'", RelativeLayout.class);
        target.rl_auto_login = Utils.findRequiredViewAsType(source, 2131099876, "field 'rl_auto_login'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131099942, "field 'tv_retrieve_account' and method 'retrieveAccount'");
        target.tv_retrieve_account = Utils.castView(view, 2131099942, "field 'tv_retrieve_account'", TextView.class);
        view7f0b0109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retrieveAccount();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before any other work, so a repeated call reaches the
        // throw.
        AccountLoginDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields releases its views; any later handler call that reaches them
        // would fail.
        target.tv_title = null;
        target.img_back = null;
        target.img_close = null;
        target.img_actionbar_logo = null;
        target.et_account = null;
        target.et_password = null;
        target.bt_login = null;
        target.img_clear = null;
        target.img_switch_hidden = null;
        target.ks_passport_forget_pwd = null;
        target.tv_agreement = null;
        target.tv_register = null;
        target.cb_agreement = null;
        target.cb_auto_login = null;
        target.rl_user_agreement = null;
        target.tv_smsLogin = null;
        target.relativeLayout_all = null;
        target.rl_auto_login = null;
        target.tv_retrieve_account = null;

        // Listeners are removed through the stored references, since the target's fields are
        // already null. The two edit fields need removeTextChangedListener with their stored
        // watcher rather than a null click listener.
        view7f0b004e.setOnClickListener(null);
        view7f0b004e = null;
        view7f0b004f.setOnClickListener(null);
        view7f0b004f = null;
        ((TextView) view7f0b003d).removeTextChangedListener(view7f0b003dTextWatcher);
        view7f0b003dTextWatcher = null;
        view7f0b003d = null;
        ((TextView) view7f0b0042).removeTextChangedListener(view7f0b0042TextWatcher);
        view7f0b0042TextWatcher = null;
        view7f0b0042 = null;
        view7f0b001b.setOnClickListener(null);
        view7f0b001b = null;
        view7f0b0054.setOnClickListener(null);
        view7f0b0054 = null;
        view7f0b0062.setOnClickListener(null);
        view7f0b0062 = null;
        view7f0b00f2.setOnClickListener(null);
        view7f0b00f2 = null;
        view7f0b0106.setOnClickListener(null);
        view7f0b0106 = null;
        view7f0b010b.setOnClickListener(null);
        view7f0b010b = null;
        view7f0b0109.setOnClickListener(null);
        view7f0b0109 = null;
    }
}
