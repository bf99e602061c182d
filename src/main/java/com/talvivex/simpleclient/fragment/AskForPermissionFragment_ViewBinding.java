/*
 * Looks up grantLocationPermissionBtn and textViewCallToAction in the fragment's layout and stores
 * them in fragment fields, checking each view's type. unbind() nulls both fields so the fragment
 * stops holding the views. No click listeners are attached, so there is nothing else to detach.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class AskForPermissionFragment_ViewBinding implements Unbinder {
  private AskForPermissionFragment target;

  public AskForPermissionFragment_ViewBinding(AskForPermissionFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Button; the quoted string names the field in
    // that error.
    target.grantLocationPermissionBtn = Utils.findRequiredViewAsType(source, R.id.grantLocationPermissionBtn, "field 'grantLocationPermissionBtn'", Button.class);
    target.textViewCallToAction = Utils.findRequiredViewAsType(source, R.id.textViewCallToAction, "field 'textViewCallToAction'", TextView.class);
  }

  @Override
  public void unbind() {
    AskForPermissionFragment target = this.target;
    // Reading the target into a local first lets the fields be cleared after this.target is set to
    // null; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grantLocationPermissionBtn = null;
    target.textViewCallToAction = null;
  }
}
