/*
 * Hooks the delete-account prompt's confirm and cancel views to onClickConfirm and onClickCancel
 * with debounced click listeners. Both views are kept so unbind can remove the listeners, and a
 * second unbind throws.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class DeleteAccountDialog_ViewBinding implements Unbinder {
  private DeleteAccountDialog target;

  private View confirmView;

  private View cancelView;

  public DeleteAccountDialog_ViewBinding(DeleteAccountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountDialog_ViewBinding(final DeleteAccountDialog target, View source) {
    this.target = target;

    View view;
    // The confirm view is looked up by a literal resource id instead of an R constant, so that id
    // must match a view in the layout or the lookup throws.
    view = Utils.findRequiredView(source, 2131099696, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the confirm listener receives the confirm view itself.
        target.onClickConfirm(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding sets no fields on the dialog, so only the two listeners and view references
    // need clearing.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
