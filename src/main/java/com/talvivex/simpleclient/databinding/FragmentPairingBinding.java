/*
 * Binds the views of the fragment_pairing layout, including a toggle, a code entry field and two
 * included sections, to final fields. The inflate overloads create the tree and pass it to bind.
 * bind checks seven children in order, wraps the included loading and logo sections in their own
 * bindings, and throws on the first missing id.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentPairingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton btnConnectToBeta;

  @NonNull
  public final Button btnStartPairing;

  /**
   * Held as a nested binding built from the included root that bind located, so the section's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoadingPairing;

  @NonNull
  public final LayoutLogoHeaderBinding layoutLogoHeader;

  @NonNull
  public final TableLayout layoutPairingBox;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final EditText txtPairingCode;

  private FragmentPairingBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton btnConnectToBeta, @NonNull Button btnStartPairing,
      @NonNull LayoutLoadingBinding layoutLoadingPairing,
      @NonNull LayoutLogoHeaderBinding layoutLogoHeader, @NonNull TableLayout layoutPairingBox,
      @NonNull TextView txtCopyright, @NonNull EditText txtPairingCode) {
    this.rootView = rootView;
    this.btnConnectToBeta = btnConnectToBeta;
    this.btnStartPairing = btnStartPairing;
    this.layoutLoadingPairing = layoutLoadingPairing;
    this.layoutLogoHeader = layoutLogoHeader;
    this.layoutPairingBox = layoutPairingBox;
    this.txtCopyright = txtCopyright;
    this.txtPairingCode = txtPairingCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only informs layout params.
    // addView below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBinding bind(@NonNull View rootView) {
    int id;
    // A miss in any lookup leaves this block with id set to the identifier that failed. The
    // constructor call is skipped and the throw below runs instead.
    missingId: {
      id = R.id.btnConnectToBeta;
      // The returned view is cast to ToggleButton at this assignment, so an element with this id
      // but a different widget class fails with ClassCastException rather than reaching the null
      // check.
      ToggleButton btnConnectToBeta = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectToBeta == null) {
        break missingId;
      }

      id = R.id.btnStartPairing;
      Button btnStartPairing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPairing == null) {
        break missingId;
      }

      id = R.id.layoutLoadingPairing;
      View layoutLoadingPairing = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingPairing == null) {
        break missingId;
      }
      // The wrapping happens only after the null check. A missing include is therefore reported by
      // its own id, layoutLoadingPairing, rather than failing inside LayoutLoadingBinding.bind.
      LayoutLoadingBinding binding_layoutLoadingPairing = LayoutLoadingBinding.bind(layoutLoadingPairing);

      id = R.id.layoutLogoHeader;
      View layoutLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoHeader == null) {
        break missingId;
      }
      LayoutLogoHeaderBinding binding_layoutLogoHeader = LayoutLogoHeaderBinding.bind(layoutLogoHeader);

      id = R.id.layoutPairingBox;
      TableLayout layoutPairingBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairingBox == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtPairingCode;
      EditText txtPairingCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPairingCode == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root and runs only after all seven lookups succeed.
      return new FragmentPairingBinding((RelativeLayout) rootView, btnConnectToBeta, btnStartPairing,
          binding_layoutLoadingPairing, binding_layoutLogoHeader, layoutPairingBox, txtCopyright,
          txtPairingCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in check order. For example, if btnStartPairing
    // and txtPairingCode were both absent, btnStartPairing is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
