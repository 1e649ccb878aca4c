/*
 * Connects a RegisterAccountAuthDialog to its layout. The constructor looks up each required view
 * under a root view and stores it in the dialog's fields. It also attaches debounced click
 * listeners and text watchers that forward events to the dialog's handler methods. The binder
 * keeps its own references to every view that got a listener, so unbind can later detach them
 * after the dialog's fields have been set to null. The constructor must run before unbind, and
 * unbind works only once.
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

public class RegisterAccountAuthDialog_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null here means the bindings were already cleared,
   * and a second unbind then throws.
   */
  private RegisterAccountAuthDialog target;

  /**
   * Views that got listeners are kept here, apart from the dialog's fields, so unbind can still
   * reach them after it has set those fields to null.
   */
  private View viewImgBack;

  private View viewImgClose;

  private View viewEtName;

  /**
   * The exact watcher object is kept because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher viewEtNameTextWatcher;

  private View viewEtIdNumber;

  private TextWatcher viewEtIdNumberTextWatcher;

  private View viewBtConfirm;

  private View viewImgClearName;

  private View viewImgClearIdNumber;

  public RegisterAccountAuthDialog_ViewBinding(RegisterAccountAuthDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the dialog's window and
    // content must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAccountAuthDialog_ViewBinding(final RegisterAccountAuthDialog target, View source) {
    this.target = target;

    // A lookup fails with an exception if the id is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'tv_title'", TextView.class);
    View view;
    // One lookup serves both a field and a click handler, and castView then checks the type before
    // the view is assigned to the field.
    view = Utils.findRequiredView(source, 2131099800, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, 2131099800, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener collapses rapid repeat clicks, so the dialog's handler runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, 2131099801, "field 'img_close' and method 'onAccountConfirmCancelButtonClick'");
    target.img_close = Utils.castView(view, 2131099801, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountConfirmCancelButtonClick();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, 2131099802, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, 2131099794, "field 'et_name' and method 'onNameChanged'");
    target.et_name = Utils.castView(view, 2131099794, "field 'et_name'", EditText.class);
    viewEtName = view;
    // Only onTextChanged forwards to the dialog, with its arguments passed through unchanged; the
    // before and after callbacks are empty.
    viewEtNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNameTextWatcher);
    // Same pattern as the name field: stored view, stored watcher, forwarding only onTextChanged.
    view = Utils.findRequiredView(source, 2131099793, "field 'et_IdNumber' and method 'onIdNumberChanged'");
    target.et_IdNumber = Utils.castView(view, 2131099793, "field 'et_IdNumber'", EditText.class);
    viewEtIdNumber = view;
    viewEtIdNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIdNumberChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtIdNumberTextWatcher);
    // Click handlers for confirm and the two clear icons are wired like the back and close icons,
    // each with its own debouncing listener.
    view = Utils.findRequiredView(source, 2131099696, "field 'bt_confirm' and method 'onAccountConfirmButtonClick'");
    target.bt_confirm = Utils.castView(view, 2131099696, "field 'bt_confirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountConfirmButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131099807, "field 'img_clear_name' and method 'onClickClearName'");
    target.img_clear_name = Utils.castView(view, 2131099807, "field 'img_clear_name'", ImageView.class);
    viewImgClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearName();
      }
    });
    view = Utils.findRequiredView(source, 2131099806, "field 'img_clear_idNumber' and method 'onClickClearIdNumber'");
    target.img_clear_idNumber = Utils.castView(view, 2131099806, "field 'img_clear_idNumber'", ImageView.class);
    viewImgClearIdNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearIdNumber();
      }
    });
    // A display-only view with no listener, so unbind only clears its dialog field.
    target.tv_only_adult_register = Utils.findRequiredViewAsType(source, 2131099926, "field 'tv_only_adult_register'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAccountAuthDialog target = this.target;
    // Reading into a local first lets the guard and the clearing below work on one snapshot of the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields on the dialog are cleared, including the display-only ones that never
    // got listeners.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_name = null;
    target.et_IdNumber = null;
    target.bt_confirm = null;
    target.img_clear_name = null;
    target.img_clear_idNumber = null;
    target.tv_only_adult_register = null;

    // Detaching listeners means the views no longer call into the dialog after unbinding, even if
    // the views outlive it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    ((TextView) viewEtName).removeTextChangedListener(viewEtNameTextWatcher);
    viewEtNameTextWatcher = null;
    viewEtName = null;
    ((TextView) viewEtIdNumber).removeTextChangedListener(viewEtIdNumberTextWatcher);
    viewEtIdNumberTextWatcher = null;
    viewEtIdNumber = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewImgClearName.setOnClickListener(null);
    viewImgClearName = null;
    viewImgClearIdNumber.setOnClickListener(null);
    viewImgClearIdNumber = null;
  }
}
