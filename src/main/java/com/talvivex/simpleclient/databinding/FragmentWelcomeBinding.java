/*
 * Binds the views of the fragment_welcome layout to final fields. These include a toggle, two
 * buttons, an email field, several text views, a signup container and two included sections. The
 * inflate overloads build the tree and pass its root to bind. bind checks eleven children in a
 * fixed order, wraps each include in its own binding once found, and throws naming the first id it
 * cannot resolve.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton btnConnectToBeta;

  @NonNull
  public final Button btnGoogleLogin;

  @NonNull
  public final Button btnSignup;

  /**
   * Holds the included loading section's binding rather than its root view. The inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoadingWelcome;

  /**
   * Holds the included header's binding. The same header id also appears in the login and pairing
   * layouts.
   */
  @NonNull
  public final LayoutLogoHeaderBinding layoutLogoHeader;

  @NonNull
  public final LinearLayout layoutSignupContainer;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtOr;

  @NonNull
  public final AutoCompleteTextView txtSignupEmail;

  @NonNull
  public final TextView txtSwitchToPairing;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton btnConnectToBeta, @NonNull Button btnGoogleLogin,
      @NonNull Button btnSignup, @NonNull LayoutLoadingBinding layoutLoadingWelcome,
      @NonNull LayoutLogoHeaderBinding layoutLogoHeader, @NonNull LinearLayout layoutSignupContainer,
      @NonNull TextView txtCopyright, @NonNull TextView txtLogin, @NonNull TextView txtOr,
      @NonNull AutoCompleteTextView txtSignupEmail, @NonNull TextView txtSwitchToPairing) {
    this.rootView = rootView;
    this.btnConnectToBeta = btnConnectToBeta;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnSignup = btnSignup;
    this.layoutLoadingWelcome = layoutLoadingWelcome;
    this.layoutLogoHeader = layoutLogoHeader;
    this.layoutSignupContainer = layoutSignupContainer;
    this.txtCopyright = txtCopyright;
    this.txtLogin = txtLogin;
    this.txtOr = txtOr;
    this.txtSignupEmail = txtSignupEmail;
    this.txtSwitchToPairing = txtSwitchToPairing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only informs layout params, and addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block covers all eleven lookups. A miss breaks out past the constructor with id
    // holding the failed identifier, and the throw below uses it.
    missingId: {
      id = R.id.btnConnectToBeta;
      ToggleButton btnConnectToBeta = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectToBeta == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      Button btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.layoutLoadingWelcome;
      // Looked up as a plain View, because only the included root is needed here. Its inner views
      // are resolved by LayoutLoadingBinding.bind on the next step.
      View layoutLoadingWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingWelcome == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoadingWelcome = LayoutLoadingBinding.bind(layoutLoadingWelcome);

      id = R.id.layoutLogoHeader;
      View layoutLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoHeader == null) {
        break missingId;
      }
      LayoutLogoHeaderBinding binding_layoutLogoHeader = LayoutLogoHeaderBinding.bind(layoutLogoHeader);

      id = R.id.layoutSignupContainer;
      // The returned view is cast to LinearLayout on assignment. An element with this id but
      // another container type fails with ClassCastException, not the missing-view error.
      LinearLayout layoutSignupContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignupContainer == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtOr;
      TextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      id = R.id.txtSignupEmail;
      // An element with this id that is a plain EditText rather than an AutoCompleteTextView would
      // fail on the cast at this assignment.
      AutoCompleteTextView txtSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSignupEmail == null) {
        break missingId;
      }

      id = R.id.txtSwitchToPairing;
      TextView txtSwitchToPairing = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchToPairing == null) {
        break missingId;
      }

      // The constructor runs only after every lookup succeeded. The root cast here assumes the
      // layout's top element is a RelativeLayout.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, btnConnectToBeta, btnGoogleLogin,
          btnSignup, binding_layoutLoadingWelcome, binding_layoutLogoHeader, layoutSignupContainer,
          txtCopyright, txtLogin, txtOr, txtSignupEmail, txtSwitchToPairing);
    }
    // Only the first absent id in check order is reported. For example, if btnSignup and txtOr
    // were both missing, the message names btnSignup, and txtOr is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
