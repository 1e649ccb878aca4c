/*
 * Connects PromptBindPhoneDialog to its layout views. Each required view is looked up by id,
 * stored on the dialog when it is a field, and given a debounced click listener that calls the
 * matching dialog method. Every clickable view is also kept in a private bound* field so unbind
 * can detach its listener. unbind clears the dialog's view fields and listeners once, and a second
 * call throws.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromptBindPhoneDialog_ViewBinding implements Unbinder {
    private PromptBindPhoneDialog target;

    public PromptBindPhoneDialog_ViewBinding(PromptBindPhoneDialog target) {
        // The dialog window's decor view is the lookup root, so this must run after the dialog's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public PromptBindPhoneDialog_ViewBinding(final PromptBindPhoneDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, 2131099905, "field 'tv_account_pwd_login' and method 'onClickAccountPwdLogin'");
        target.tv_account_pwd_login = Utils.castView(view, 2131099905, "field 'tv_account_pwd_login'", TextView.class);
        boundAccountPwdLogin = view;
        // The debouncing listener drops clicks that arrive before its re-enable task has run on
        // the main thread. This stops a quick double tap from opening two account dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccountPwdLogin();
            }
        });
        view = Utils.findRequiredView(source, 2131099940, "field 'tv_register_new_account' and method 'onClickRegisterNewAccount'");
        target.tv_register_new_account = Utils.castView(view, 2131099940, "field 'tv_register_new_account'", TextView.class);
        boundRegisterNewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterNewAccount();
            }
        });
        // tv_content is only written to, never clicked, so it needs no listener or bound
        // reference.
        target.tv_content = Utils.findRequiredViewAsType(source, 2131099916, "field 'tv_content'", TextView.class);

        // Confirm, close and back are bound for clicks only, so the dialog keeps no view field for
        // them.
        view = Utils.findRequiredView(source, 2131099696, "method 'onClickConfirm'");
        boundConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        view = Utils.findRequiredView(source, 2131099801, "method 'onClickClose'");
        boundClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, 2131099800, "method 'onClickBack'");
        boundBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        PromptBindPhoneDialog target = this.target;
        // target doubles as the bound flag. It is nulled first, so a second unbind throws instead
        // of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_account_pwd_login = null;
        target.tv_register_new_account = null;
        target.tv_content = null;

        // Removing the listeners drops the anonymous handlers' captured reference to the dialog.
        boundAccountPwdLogin.setOnClickListener(null);
        boundAccountPwdLogin = null;
        boundRegisterNewAccount.setOnClickListener(null);
        boundRegisterNewAccount = null;
        boundConfirm.setOnClickListener(null);
        boundConfirm = null;
        boundClose.setOnClickListener(null);
        boundClose = null;
        boundBack.setOnClickListener(null);
        boundBack = null;
    }

    private View boundAccountPwdLogin;
    private View boundRegisterNewAccount;
    private View boundConfirm;
    private View boundClose;
    private View boundBack;

}
