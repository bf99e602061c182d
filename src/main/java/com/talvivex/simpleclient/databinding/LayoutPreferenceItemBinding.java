/*
 * Binds a single preference row: a checkbox with a title and a summary text under a RelativeLayout
 * root. inflate funnels into bind, which resolves the three children by id and keeps them in final
 * fields. If any of them is absent, it throws NullPointerException with that resource name.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class LayoutPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The checkbox is found by id only; this binding attaches no listener to it and reads no state
   * from it.
   */
  @NonNull
  public final CheckBox cbPref;

  @NonNull
  public final TextView txtPrefSummary;

  @NonNull
  public final TextView txtPrefTitle;

  /**
   * Private, so the three views have already been found non-null by bind.
   */
  private LayoutPreferenceItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPref,
      @NonNull TextView txtPrefSummary, @NonNull TextView txtPrefTitle) {
    this.rootView = rootView;
    this.cbPref = cbPref;
    this.txtPrefSummary = txtPrefSummary;
    this.txtPrefTitle = txtPrefTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so root is the row itself. The row is attached
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order is cbPref, then summary, then title. The first of these that is absent is the
      // one named in the error.
      id = R.id.cbPref;
      CheckBox cbPref = ViewBindings.findChildViewById(rootView, id);
      if (cbPref == null) {
        break missingId;
      }

      id = R.id.txtPrefSummary;
      TextView txtPrefSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefSummary == null) {
        break missingId;
      }

      id = R.id.txtPrefTitle;
      TextView txtPrefTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a RelativeLayout.
      return new LayoutPreferenceItemBinding((RelativeLayout) rootView, cbPref, txtPrefSummary,
          txtPrefTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
