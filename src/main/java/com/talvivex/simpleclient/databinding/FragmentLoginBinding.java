/*
 * Binds the views of the fragment_login layout to final, typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads build the tree from R.layout.fragment_login and
 * pass its root to bind. bind can also be called directly on a tree inflated elsewhere. bind
 * checks every required child in a fixed order and throws on the first one it cannot find. The two
 * included sections, the loading overlay and the logo header, are exposed as nested binding
 * objects rather than as bare views.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgUserName;

  /**
   * This is a nested binding rather than a View. bind finds the included root by id and passes it
   * to LayoutLoadingBinding.bind, so the section's inner views are reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoadingLogin;

  @NonNull
  public final TableLayout layoutLoginBox;

  @NonNull
  public final LayoutLogoHeaderBinding layoutLogoHeader;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final AutoCompleteTextView txtEmail;

  @NonNull
  public final EditText txtPassword;

  /**
   * The constructor is private, so an instance only comes from bind, and every argument has
   * already passed its null check before this runs.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbRememberMe, @NonNull ImageView imgPassword,
      @NonNull ImageView imgUserName, @NonNull LayoutLoadingBinding layoutLoadingLogin,
      @NonNull TableLayout layoutLoginBox, @NonNull LayoutLogoHeaderBinding layoutLogoHeader,
      @NonNull TextView txtCopyright, @NonNull AutoCompleteTextView txtEmail,
      @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRememberMe = cbRememberMe;
    this.imgPassword = imgPassword;
    this.imgUserName = imgUserName;
    this.layoutLoadingLogin = layoutLoadingLogin;
    this.layoutLoginBox = layoutLoginBox;
    this.layoutLogoHeader = layoutLogoHeader;
    this.txtCopyright = txtCopyright;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so the parent only supplies layout params here.
    // Attaching happens through addView instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of this labeled block past the constructor call, with id still
    // holding the identifier being sought. That lets one throw below serve all ten lookups.
    missingId: {
      id = R.id.btnLogin;
      // Lookups run in field order and stop at the first miss. If both txtEmail and txtPassword
      // were absent, id would still be R.id.txtEmail when the block exits, so only txtEmail is
      // reported.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbRememberMe;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.imgUserName;
      ImageView imgUserName = ViewBindings.findChildViewById(rootView, id);
      if (imgUserName == null) {
        break missingId;
      }

      id = R.id.layoutLoadingLogin;
      View layoutLoadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingLogin == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoadingLogin = LayoutLoadingBinding.bind(layoutLoadingLogin);

      id = R.id.layoutLoginBox;
      TableLayout layoutLoginBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginBox == null) {
        break missingId;
      }

      id = R.id.layoutLogoHeader;
      View layoutLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoHeader == null) {
        break missingId;
      }
      LayoutLogoHeaderBinding binding_layoutLogoHeader = LayoutLogoHeaderBinding.bind(layoutLogoHeader);

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      AutoCompleteTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. Any other root type raises
      // ClassCastException here, after all ten lookups have succeeded.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, cbRememberMe, imgPassword,
          imgUserName, binding_layoutLoadingLogin, layoutLoginBox, binding_layoutLogoHeader,
          txtCopyright, txtEmail, txtPassword);
    }
    // Resource names read like "com.talvivex.simpleclient:id/txtEmail", so the message names the
    // absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
