/*
 * Binds the dialog's fields to views by id, wires three click handlers, and clears it all on
 * unbind. Each required lookup through ButterKnife's Utils fails with a message naming the field
 * when the view is missing or has another type. DebouncingOnClickListener routes clicks on back,
 * close and get-captcha to onBack, onCLose and onGetCaptchaClick. The three view fields keep the
 * clickable views so unbind can detach their listeners.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.module.widget.VerificationCodeViewJava;

public class SmsCaptchaLoginDialog_ViewBinding implements Unbinder {
    private SmsCaptchaLoginDialog target;

    /**
     * These references are kept apart from the target's fields so listeners can still be removed
     * after those fields are set to null.
     */
    private View view2131427406;
    private View view2131427407;
    private View view2131427571;

    public SmsCaptchaLoginDialog_ViewBinding(SmsCaptchaLoginDialog target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set, which setLayout does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SmsCaptchaLoginDialog_ViewBinding(final SmsCaptchaLoginDialog target, View source) {
        this.target = target;

        View view;
        target.relativeLayout_all = Utils.findRequiredViewAsType(source, 2131099839, "field 'relativeLayout_all'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'tv_title'", TextView.class);
        // The raw view is kept for its listener, and castView checks its type before it is stored
        // in the field.
        view = Utils.findRequiredView(source, 2131099800, "field 'img_back' and method 'onBack'");
        target.img_back = Utils.castView(view, 2131099800, "field 'img_back'", ImageView.class);
        view2131427406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, 2131099801, "field 'img_close' and method 'onCLose'");
        target.img_close = Utils.castView(view, 2131099801, "field 'img_close'", ImageView.class);
        view2131427407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLose();
            }
        });
        target.img_actionbar_logo = Utils.findRequiredViewAsType(source, 2131099802, "field 'img_actionbar_logo'", ImageView.class);
        target.tv_sendSmsResult = Utils.findRequiredViewAsType(source, 2131099844, "field 'tv_sendSmsResult'", TextView.class);
        view = Utils.findRequiredView(source, 2131099921, "field 'tv_getCaptcha' and method 'onGetCaptchaClick'");
        target.tv_getCaptcha = Utils.castView(view, 2131099921, "field 'tv_getCaptcha'", TextView.class);
        view2131427571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCaptchaClick();
            }
        });
        target.smsCaptchaInput = Utils.findRequiredViewAsType(source, 2131099895, "field 'smsCaptchaInput'", VerificationCodeViewJava.class);
    }

    @Override
    public void unbind() {
        SmsCaptchaLoginDialog target = this.target;
        // Unbinding works once only: target is cleared here, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout_all = null;
        target.tv_title = null;
        target.img_back = null;
        target.img_close = null;
        target.img_actionbar_logo = null;
        target.tv_sendSmsResult = null;
        target.tv_getCaptcha = null;
        target.smsCaptchaInput = null;

        // Detaching the listeners ends their references to target, and the saved views are then
        // released.
        view2131427406.setOnClickListener(null);
        view2131427406 = null;
        view2131427407.setOnClickListener(null);
        view2131427407 = null;
        view2131427571.setOnClickListener(null);
        view2131427571 = null;
    }
}
