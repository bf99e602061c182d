/*
 * Assigns the login screen's views to a LoginFragment's fields by id and clears them again. The
 * constructor looks up every view from the source view; unbind nulls the fields and may run once.
 * No click listeners are attached here, so this binding holds no references beyond the fields and
 * the target.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoadingLogin, "field 'layoutLoading'", RelativeLayout.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'loadingMessage'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'email'", AutoCompleteTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'password'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'loginButton'", Button.class);
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'rememberMe'", CheckBox.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.txtCopyright, "field 'copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.loadingMessage = null;
    target.email = null;
    target.password = null;
    target.loginButton = null;
    target.rememberMe = null;
    target.copyright = null;
  }
}
