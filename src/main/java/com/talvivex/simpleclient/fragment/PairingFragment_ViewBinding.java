/*
 * Assigns the pairing screen's views to a PairingFragment's fields by id and clears them again.
 * The constructor looks up each view from the source view; unbind nulls the fields and may run
 * once. No listeners are attached here.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class PairingFragment_ViewBinding implements Unbinder {
  private PairingFragment target;

  public PairingFragment_ViewBinding(PairingFragment target, View source) {
    this.target = target;

    // The loading layout has a screen-specific id, while the txtLoading and txtCopyright ids also
    // appear in the login and welcome bindings; lookups start from this fragment's source view.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoadingPairing, "field 'layoutLoading'", RelativeLayout.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'loadingMessage'", TextView.class);
    target.pairingCode = Utils.findRequiredViewAsType(source, R.id.txtPairingCode, "field 'pairingCode'", EditText.class);
    target.pairingButton = Utils.findRequiredViewAsType(source, R.id.btnStartPairing, "field 'pairingButton'", Button.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.txtCopyright, "field 'copyright'", TextView.class);
    // Each lookup throws if the id is missing or the view has another type, here a ToggleButton.
    target.connectToBeta = Utils.findRequiredViewAsType(source, R.id.btnConnectToBeta, "field 'connectToBeta'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    PairingFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.loadingMessage = null;
    target.pairingCode = null;
    target.pairingButton = null;
    target.copyright = null;
    target.connectToBeta = null;
  }
}
