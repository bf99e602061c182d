/*
 * Links FirstLoginActivity's view fields to widgets in its layout and later clears them. The
 * constructor looks up seven views by id, each required and cast to a fixed type, and a missing or
 * mistyped view makes binding throw. unbind sets the same fields back to null and forgets the
 * target.
 */
package com.talvivex.simpleclient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class FirstLoginActivity_ViewBinding implements Unbinder {
  private FirstLoginActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups throw.
   */
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoginActivity_ViewBinding(FirstLoginActivity target, View source) {
    this.target = target;

    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoadingFirstLogin, "field 'layoutLoading'", RelativeLayout.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'loadingMessage'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'email'", TextView.class);
    target.displayName = Utils.findRequiredViewAsType(source, R.id.txtDisplayName, "field 'displayName'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.txtPassword1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.txtPassword2, "field 'password2'", EditText.class);
    target.saveDetailsButton = Utils.findRequiredViewAsType(source, R.id.btnSaveDetails, "field 'saveDetailsButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the fields below can still be reset;
    // a second unbind finds null and throws.
    FirstLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.loadingMessage = null;
    target.email = null;
    target.displayName = null;
    target.password1 = null;
    target.password2 = null;
    target.saveDetailsButton = null;
  }
}
