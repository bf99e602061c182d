/*
 * Binds FixAccuracyFragment's five views by id into fragment fields: an OK button, three text
 * views for description, accuracy and action, and a progress bar. unbind() clears them all. No
 * listeners are attached, so unbinding only drops references.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class FixAccuracyFragment_ViewBinding implements Unbinder {
  private FixAccuracyFragment target;

  public FixAccuracyFragment_ViewBinding(FixAccuracyFragment target, View source) {
    this.target = target;

    // The ids use a fix_accuracy_ prefix with tw for text views; each must exist with the stated
    // type or the lookup throws.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fix_accuracy_ok_btn, "field 'okBtn'", Button.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.fix_accuracy_description_tw, "field 'descriptionTextView'", TextView.class);
    target.accuracyTextView = Utils.findRequiredViewAsType(source, R.id.fix_accuracy_accuracy_tw, "field 'accuracyTextView'", TextView.class);
    // progressBar is typed as ProgressBar, so a layout that swaps it for another widget fails when
    // the binding is created.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fix_accuracy_progressbar, "field 'progressBar'", ProgressBar.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.fix_accuracy_action_tw, "field 'actionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FixAccuracyFragment target = this.target;
    // Clearing this.target first means a second unbind() throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each constructor lookup has a matching null assignment here, so the fragment no longer holds
    // its views once the binding is released.
    target.okBtn = null;
    target.descriptionTextView = null;
    target.accuracyTextView = null;
    target.progressBar = null;
    target.actionTextView = null;
  }
}
