/*
 * Connects ActivationCodeDialog to its layout. The constructor looks up each required view, stores
 * it in the dialog's fields, and attaches a click listener or text watcher that forwards to the
 * dialog's handler methods. The views that carry listeners are also kept here, so that unbind can
 * detach those listeners and then clear the dialog's fields. unbind may run only once per
 * instance.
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

public class ActivationCodeDialog_ViewBinding implements Unbinder {
  private ActivationCodeDialog target;

  private View imgCloseView;

  private View etActivationCodeView;

  private TextWatcher etActivationCodeWatcher;

  private View imgClearView;

  private View btConfirmView;

  public ActivationCodeDialog_ViewBinding(ActivationCodeDialog target) {
    // When only the dialog is given, the views are searched under its window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationCodeDialog_ViewBinding(final ActivationCodeDialog target, View source) {
    this.target = target;

    View view;
    // If an id is missing, findRequiredView fails with an exception that quotes the field text
    // passed here. tv_title and img_back only get fields and no listeners.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // img_close is both a field and a click source, so it is found once and then cast. The raw
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_activationCode, "field 'et_activationCode' and method 'onActivationCodeChanged'");
    target.et_activationCode = Utils.castView(view, R.id.et_activationCode, "field 'et_activationCode'", EditText.class);
    etActivationCodeView = view;
    // Only onTextChanged forwards, passing the text together with start, before and count
    // unchanged. The dialog therefore sees every edit, including the empty text set by the clear
    // icon.
    etActivationCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onActivationCodeChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etActivationCodeWatcher);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClickClearBtn'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
    // bt_confirm starts the exchange through onClickConfirm. Like every view bound here, it must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onClickConfirm'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ActivationCodeDialog target = this.target;
    // target is cleared first, so a second call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the dialog keeps no views after unbind.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_activationCode = null;
    target.img_clear = null;
    target.bt_confirm = null;

    // Listeners are removed through the kept view references, because the dialog's own fields were
    // just cleared.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ((TextView) etActivationCodeView).removeTextChangedListener(etActivationCodeWatcher);
    // Nulled only after the removal above, because removeTextChangedListener needs the exact
    // instance that was added.
    etActivationCodeWatcher = null;
    etActivationCodeView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
