/*
 * Connects UpdatePwdDialog's fields and click handlers to its layout, as ButterKnife.bind(this) in
 * setLayout requests. The one-argument constructor searches the dialog window's decor view. Each
 * required view is found by resource id and cast, and ButterKnife throws with the quoted field or
 * method text if one is missing or of the wrong type. The close, resend and confirm views get
 * debounced listeners that call onClose, onResendClick and onResetPwdConfirm. unbind clears all of
 * this and may run only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePwdDialog_ViewBinding implements Unbinder {
    private UpdatePwdDialog target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View rightImageViewClickListenerTarget;
    private View resendClickListenerTarget;
    private View confirmClickListenerTarget;

    public UpdatePwdDialog_ViewBinding(UpdatePwdDialog target) {
        // The decor view holds the content only after setContentView, which setLayout calls before
        // bind.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdDialog_ViewBinding(final UpdatePwdDialog target, View source) {
        this.target = target;

        View view;
        target.leftImageView = Utils.findRequiredViewAsType(source, 2131099800, "field 'leftImageView'", ImageView.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, 2131099801, "field 'rightImageView' and method 'onClose'");
        target.rightImageView = Utils.castView(view, 2131099801, "field 'rightImageView'", ImageView.class);
        rightImageViewClickListenerTarget = view;
        // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous
        // one is handled, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.ks_actionbar_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'ks_actionbar_title'", TextView.class);
        target.ks_text_explain_result = Utils.findRequiredViewAsType(source, 2131099842, "field 'ks_text_explain_result'", TextView.class);
        target.ks_input_captcha_edit = Utils.findRequiredViewAsType(source, 2131099831, "field 'ks_input_captcha_edit'", EditText.class);
        target.ks_input_password_edit = Utils.findRequiredViewAsType(source, 2131099832, "field 'ks_input_password_edit'", EditText.class);
        view = Utils.findRequiredView(source, 2131099843, "field 'ks_text_resend' and method 'onResendClick'");
        target.ks_text_resend = Utils.castView(view, 2131099843, "field 'ks_text_resend'", TextView.class);
        resendClickListenerTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResendClick();
            }
        });
        // The confirm view gets only a listener and no field.
        view = Utils.findRequiredView(source, 2131099834, "method 'onResetPwdConfirm'");
        confirmClickListenerTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetPwdConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwdDialog target = this.target;
        // target doubles as the "still bound" marker, so a second unbind throws instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftImageView = null;
        target.rightImageView = null;
        target.ks_actionbar_title = null;
        target.ks_text_explain_result = null;
        target.ks_input_captcha_edit = null;
        target.ks_input_password_edit = null;
        target.ks_text_resend = null;

        // Clearing the listeners breaks the link from the views back to the dialog through the
        // anonymous classes.
        rightImageViewClickListenerTarget.setOnClickListener(null);
        rightImageViewClickListenerTarget = null;
        resendClickListenerTarget.setOnClickListener(null);
        resendClickListenerTarget = null;
        confirmClickListenerTarget.setOnClickListener(null);
        confirmClickListenerTarget = null;
    }
}
