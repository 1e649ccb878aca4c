/*
 * Binds a UserCenterDialog's views to its fields and routes clicks on eight of them to the
 * dialog's handler methods, then undoes all of this in unbind. The constructor looks up each view
 * by id under a source view, casts it to the field's type and stores it on the dialog. For
 * clickable views it also keeps its own reference and installs a debounced listener that calls the
 * matching dialog method. unbind clears the dialog's fields first, then detaches and drops the
 * kept views; it works once, and a second call throws.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 用户中心弹框的视图绑定
 */

public class UserCenterDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private UserCenterDialog target;

    /**
     * These private references let unbind detach listeners after the dialog's own view fields have
     * been set to null.
     */
    private View viewImgClose;
    private View viewAccountPullImage;
    private View viewUserInfoPositiveButton;
    private View viewPassportManageText;
    private View viewOtherPassportManageText;
    private View viewPassportText;
    private View viewRelativeLayoutAll;
    private View viewPassportUserRelative;

    /**
     * Uses the decor view of the dialog's window as the lookup root, so the views must already be
     * in that window's hierarchy when this runs.
     */
    public UserCenterDialog_ViewBinding(UserCenterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails at once if an id is missing or the view has the wrong type, and
     * the quoted text names the field and method in that error, so a mismatched layout breaks here
     * rather than on a later click.
     */
    public UserCenterDialog_ViewBinding(final UserCenterDialog target, View source) {
        this.target = target;

        // Temporary reused for every clickable view, so the same untyped view can be cast for the
        // field and also kept for unbind.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'tv_title'", TextView.class);
        target.img_back = Utils.findRequiredViewAsType(source, 2131099800, "field 'img_back'", ImageView.class);
        view = Utils.findRequiredView(source, 2131099801, "field 'img_close' and method 'onClose'");
        target.img_close = Utils.castView(view, 2131099801, "field 'img_close'", ImageView.class);
        viewImgClose = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a rapid double tap calls onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.img_actionbar_logo = Utils.findRequiredViewAsType(source, 2131099802, "field 'img_actionbar_logo'", ImageView.class);
        view = Utils.findRequiredView(source, 2131099828, "field 'ks_account_pull_image' and method 'onClickAccountPullImg'");
        target.ks_account_pull_image = Utils.castView(view, 2131099828, "field 'ks_account_pull_image'", ImageView.class);
        viewAccountPullImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAccountPullImg();
            }
        });
        // Bound as a ListView with no click listener, so unbind only clears this field.
        target.wheelView = Utils.findRequiredViewAsType(source, 2131099962, "field 'wheelView'", ListView.class);
        view = Utils.findRequiredView(source, 2131099846, "field 'ks_userinfo_positive_button' and method 'onClickUserInfoPositiveButton'");
        target.ks_userinfo_positive_button = Utils.castView(view, 2131099846, "field 'ks_userinfo_positive_button'", Button.class);
        viewUserInfoPositiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserInfoPositiveButton();
            }
        });
        view = Utils.findRequiredView(source, 2131099835, "field 'ks_passport_manage_textview' and method 'onClickSecurityInfo'");
        target.ks_passport_manage_textview = Utils.castView(view, 2131099835, "field 'ks_passport_manage_textview'", TextView.class);
        viewPassportManageText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSecurityInfo();
            }
        });
        view = Utils.findRequiredView(source, 2131099833, "field 'ks_other_passport_manage_text' and method 'onClickOtherAccountLogin'");
        target.ks_other_passport_manage_text = Utils.castView(view, 2131099833, "field 'ks_other_passport_manage_text'", TextView.class);
        viewOtherPassportManageText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOtherAccountLogin();
            }
        });
        view = Utils.findRequiredView(source, 2131099836, "field 'ks_passport_text' and method 'onClickPassportText'");
        target.ks_passport_text = Utils.castView(view, 2131099836, "field 'ks_passport_text'", TextView.class);
        viewPassportText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPassportText();
            }
        });
        // The whole container is clickable too, sending taps that reach it to onClickOtherPlaces.
        view = Utils.findRequiredView(source, 2131099839, "field 'relativeLayout_all' and method 'onClickOtherPlaces'");
        target.relativeLayout_all = Utils.castView(view, 2131099839, "field 'relativeLayout_all'", RelativeLayout.class);
        viewRelativeLayoutAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOtherPlaces();
            }
        });
        view = Utils.findRequiredView(source, 2131099853, "field 'passport_user_relative' and method 'onClickPassportUser'");
        target.passport_user_relative = Utils.castView(view, 2131099853, "field 'passport_user_relative'", RelativeLayout.class);
        viewPassportUserRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPassportUser();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before the views are released, and the null
        // check makes a second unbind fail instead of hitting already-nulled references.
        UserCenterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the dialog from holding views after unbinding.
        target.tv_title = null;
        target.img_back = null;
        target.img_close = null;
        target.img_actionbar_logo = null;
        target.ks_account_pull_image = null;
        target.wheelView = null;
        target.ks_userinfo_positive_button = null;
        target.ks_passport_manage_textview = null;
        target.ks_other_passport_manage_text = null;
        target.ks_passport_text = null;
        target.relativeLayout_all = null;
        target.passport_user_relative = null;

        // Each anonymous listener captures the dialog, so removing it from every kept view also
        // frees the views' hold on the dialog.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewAccountPullImage.setOnClickListener(null);
        viewAccountPullImage = null;
        viewUserInfoPositiveButton.setOnClickListener(null);
        viewUserInfoPositiveButton = null;
        viewPassportManageText.setOnClickListener(null);
        viewPassportManageText = null;
        viewOtherPassportManageText.setOnClickListener(null);
        viewOtherPassportManageText = null;
        viewPassportText.setOnClickListener(null);
        viewPassportText = null;
        viewRelativeLayoutAll.setOnClickListener(null);
        viewRelativeLayoutAll = null;
        viewPassportUserRelative.setOnClickListener(null);
        viewPassportUserRelative = null;
    }
}
