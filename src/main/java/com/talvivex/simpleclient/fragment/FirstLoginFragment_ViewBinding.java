/*
 * Binds the nine views of FirstLoginFragment's login form into fragment fields: a loading overlay
 * with its message, the email label, the display-name and two password inputs with their hints,
 * and the save button. unbind() nulls all nine fields, so the fragment holds no views afterwards.
 * No click listeners are set here, so the save button's behavior must be attached elsewhere.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class FirstLoginFragment_ViewBinding implements Unbinder {
  private FirstLoginFragment target;

  public FirstLoginFragment_ViewBinding(FirstLoginFragment target, View source) {
    this.target = target;

    // The loading overlay is found by the id layoutLoadingFirstLogin, while its message uses the
    // shorter id txtLoading; both must exist in this layout or the lookup throws.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoadingFirstLogin, "field 'layoutLoading'", RelativeLayout.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'loadingMessage'", TextView.class);
    // email is bound as a read-only TextView, unlike displayName and the two passwords, which are
    // EditText inputs the user can change.
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'email'", TextView.class);
    target.displayName = Utils.findRequiredViewAsType(source, R.id.txtDisplayName, "field 'displayName'", EditText.class);
    // Each password input has a separate hint TextView, so password1 pairs with passwordHint1 and
    // password2 with passwordHint2.
    target.passwordHint1 = Utils.findRequiredViewAsType(source, R.id.txtPasswordHint1, "field 'passwordHint1'", TextView.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.txtPassword1, "field 'password1'", EditText.class);
    target.passwordHint2 = Utils.findRequiredViewAsType(source, R.id.txtPasswordHint2, "field 'passwordHint2'", TextView.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.txtPassword2, "field 'password2'", EditText.class);
    target.saveDetailsButton = Utils.findRequiredViewAsType(source, R.id.btnSaveDetails, "field 'saveDetailsButton'", Button.class);
  }

  @Override
  public void unbind() {
    FirstLoginFragment target = this.target;
    // Guards against a second unbind(), which would otherwise silently succeed on a cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are cleared, matching the nine lookups in the constructor; a field added
    // there must also be nulled here.
    target.layoutLoading = null;
    target.loadingMessage = null;
    target.email = null;
    target.displayName = null;
    target.passwordHint1 = null;
    target.password1 = null;
    target.passwordHint2 = null;
    target.password2 = null;
    target.saveDetailsButton = null;
  }
}
