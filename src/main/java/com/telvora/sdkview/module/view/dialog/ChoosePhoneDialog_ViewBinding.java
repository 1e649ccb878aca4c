/*
 * Binds ChoosePhoneDialog to its layout for ButterKnife. It fills the dialog's two phone text
 * views, title and logo fields. Debounced clicks on back, close and the two phone choices go to
 * onBack, onClose, onClickCurrentType and onClickBindType. unbind clears those fields and detaches
 * every listener, and may run only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class ChoosePhoneDialog_ViewBinding implements Unbinder {
  private ChoosePhoneDialog target;

  private View backView;

  private View closeView;

  private View currentTypeView;

  private View bindTypeView;

  public ChoosePhoneDialog_ViewBinding(ChoosePhoneDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must come first,
    // as ChoosePhoneDialog.setLayout does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePhoneDialog_ViewBinding(final ChoosePhoneDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up when the dialog is built.
    target.tv_currentPhone = Utils.findRequiredViewAsType(source, R.id.tv_currentPhone, "field 'tv_currentPhone'", TextView.class);
    target.tv_bindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tv_bindPhone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    // The ly_current_phone view, not the tv_currentPhone text, takes the click for the
    // current-account choice; ly_bind_phone does the same for the bound number.
    view = Utils.findRequiredView(source, R.id.ly_current_phone, "method 'onClickCurrentType'");
    currentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCurrentType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bind_phone, "method 'onClickBindType'");
    bindTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindType();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePhoneDialog target = this.target;
    // Nulling target before the release steps makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_currentPhone = null;
    target.tv_bindPhone = null;
    target.tv_title = null;
    target.img_actionbar_logo = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    currentTypeView.setOnClickListener(null);
    currentTypeView = null;
    bindTypeView.setOnClickListener(null);
    bindTypeView = null;
  }
}
