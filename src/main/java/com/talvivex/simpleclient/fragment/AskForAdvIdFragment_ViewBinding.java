/*
 * Connects AskForAdvIdFragment's layout to its one click handler through ButterKnife. The
 * constructor finds the openAdvIdSettingBtn view and routes its clicks to
 * onOpenAdvIdSettingBtnClicked. unbind() detaches that listener and drops both references, and may
 * run only once.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class AskForAdvIdFragment_ViewBinding implements Unbinder {
  private AskForAdvIdFragment target;

  /**
   * Kept only so unbind() can remove the listener from this exact view.
   */
  private View openAdvIdSettingBtnView;

  public AskForAdvIdFragment_ViewBinding(final AskForAdvIdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string names the handler for that error
    // message.
    view = Utils.findRequiredView(source, R.id.openAdvIdSettingBtn, "method 'onOpenAdvIdSettingBtnClicked'");
    openAdvIdSettingBtnView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOpenAdvIdSettingBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() fails here with a clear message instead of a null dereference on the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openAdvIdSettingBtnView.setOnClickListener(null);
    openAdvIdSettingBtnView = null;
  }
}
