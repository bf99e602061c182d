/*
 * Assigns the welcome screen's views to a WelcomeFragment's fields by id and clears them again.
 * The constructor looks up each view from the source view, including a Google login button, a
 * sign-up email field and two text views used to switch screens. unbind nulls every field and may
 * run only once. No click listeners are attached here, so unbind has none to detach.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // The loading layout has a screen-specific id; the txtLoading, txtCopyright and
    // btnConnectToBeta ids also appear in other bindings, and each lookup starts from this
    // fragment's source view.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoadingWelcome, "field 'layoutLoading'", RelativeLayout.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'loadingMessage'", TextView.class);
    target.googleLoginButton = Utils.findRequiredViewAsType(source, R.id.btnGoogleLogin, "field 'googleLoginButton'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtSignupEmail, "field 'email'", AutoCompleteTextView.class);
    target.signUpButton = Utils.findRequiredViewAsType(source, R.id.btnSignup, "field 'signUpButton'", Button.class);
    // These switch controls are bound as TextViews only; no click handler is attached to them
    // here.
    target.switchToStandardLoginButton = Utils.findRequiredViewAsType(source, R.id.txtLogin, "field 'switchToStandardLoginButton'", TextView.class);
    target.switchToPairingButton = Utils.findRequiredViewAsType(source, R.id.txtSwitchToPairing, "field 'switchToPairingButton'", TextView.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.txtCopyright, "field 'copyright'", TextView.class);
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all nine views.
    target.connectToBeta = Utils.findRequiredViewAsType(source, R.id.btnConnectToBeta, "field 'connectToBeta'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.loadingMessage = null;
    target.googleLoginButton = null;
    target.email = null;
    target.signUpButton = null;
    target.switchToStandardLoginButton = null;
    target.switchToPairingButton = null;
    target.copyright = null;
    target.connectToBeta = null;
  }
}
