/*
 * Binds a first-login form layout whose root is a RelativeLayout. It holds typed fields for the
 * text inputs, hints, a save button and an input container, plus two nested bindings for included
 * sub-layouts. bind checks each required child in a fixed order. For an included layout it finds
 * the include's root view by id and hands it to that layout's own bind. The first missing id stops
 * binding with an exception, so a returned instance has every field set.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentFirstLoginBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveDetails;

  @NonNull
  public final LinearLayout layoutInputsContainer;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoadingFirstLogin;

  @NonNull
  public final LayoutLogoHeaderBinding layoutLogoHeader;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final EditText txtDisplayName;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtPassword1;

  @NonNull
  public final EditText txtPassword2;

  @NonNull
  public final TextView txtPasswordHint1;

  @NonNull
  public final TextView txtPasswordHint2;

  /**
   * Called only from bind once every view and nested binding has been resolved, so no argument is
   * null.
   */
  private FragmentFirstLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveDetails, @NonNull LinearLayout layoutInputsContainer,
      @NonNull LayoutLoadingBinding layoutLoadingFirstLogin,
      @NonNull LayoutLogoHeaderBinding layoutLogoHeader, @NonNull TextView txtCopyright,
      @NonNull EditText txtDisplayName, @NonNull EditText txtEmail,
      @NonNull EditText txtPassword1, @NonNull EditText txtPassword2,
      @NonNull TextView txtPasswordHint1, @NonNull TextView txtPasswordHint2) {
    this.rootView = rootView;
    this.btnSaveDetails = btnSaveDetails;
    this.layoutInputsContainer = layoutInputsContainer;
    this.layoutLoadingFirstLogin = layoutLoadingFirstLogin;
    this.layoutLogoHeader = layoutLogoHeader;
    this.txtCopyright = txtCopyright;
    this.txtDisplayName = txtDisplayName;
    this.txtEmail = txtEmail;
    this.txtPassword1 = txtPassword1;
    this.txtPassword2 = txtPassword2;
    this.txtPasswordHint1 = txtPasswordHint1;
    this.txtPasswordHint2 = txtPasswordHint2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's XML layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root and not parent, which keeps
    // the cast in bind valid; a non-null parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_first_login, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves its id for the error.
    int id;
    // Each missing required view breaks out of this block with id still naming it, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.btnSaveDetails;
      Button btnSaveDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDetails == null) {
        break missingId;
      }

      id = R.id.layoutInputsContainer;
      LinearLayout layoutInputsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputsContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoadingFirstLogin;
      // Kept as a plain View because the included layout's binding does its own typing of this
      // root.
      View layoutLoadingFirstLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFirstLogin == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found. Any exception it throws for a
      // view inside the included layout propagates unchanged, with that layout's own message.
      LayoutLoadingBinding binding_layoutLoadingFirstLogin = LayoutLoadingBinding.bind(layoutLoadingFirstLogin);

      id = R.id.layoutLogoHeader;
      View layoutLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoHeader == null) {
        break missingId;
      }
      // Same pattern as the loading layout: find the include root here, then let the nested
      // binding resolve its children.
      LayoutLogoHeaderBinding binding_layoutLogoHeader = LayoutLogoHeaderBinding.bind(layoutLogoHeader);

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtDisplayName;
      EditText txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtPassword1;
      EditText txtPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword1 == null) {
        break missingId;
      }

      id = R.id.txtPassword2;
      EditText txtPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword2 == null) {
        break missingId;
      }

      // The hint views are checked after all four inputs, so a missing input is reported before a
      // missing hint.
      id = R.id.txtPasswordHint1;
      TextView txtPasswordHint1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordHint1 == null) {
        break missingId;
      }

      id = R.id.txtPasswordHint2;
      TextView txtPasswordHint2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordHint2 == null) {
        break missingId;
      }

      // The first argument is cast to RelativeLayout and throws ClassCastException if the layout's
      // root is a different type.
      return new FragmentFirstLoginBinding((RelativeLayout) rootView, btnSaveDetails,
          layoutInputsContainer, binding_layoutLoadingFirstLogin, binding_layoutLogoHeader,
          txtCopyright, txtDisplayName, txtEmail, txtPassword1, txtPassword2, txtPasswordHint1,
          txtPasswordHint2);
    }
    // getResourceName yields the "package:id/name" form of the first missing id for the message;
    // an id without a resource entry raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
