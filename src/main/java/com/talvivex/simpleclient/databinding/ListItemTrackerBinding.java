/*
 * Binds the tracker list item, whose layout is a single TextView. That view is both the root and
 * the txtTrackerName field, so there are no child lookups and no missing-id error.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvivex.simpleclient.R;

public final class ListItemTrackerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTrackerName;

  /**
   * Both parameters receive the same TextView from bind.
   */
  private ListItemTrackerBinding(@NonNull TextView rootView, @NonNull TextView txtTrackerName) {
    this.rootView = rootView;
    this.txtTrackerName = txtTrackerName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so root is the TextView itself; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackerBinding bind(@NonNull View rootView) {
    // With no lookups, this is the only check on the input. Unlike the other bindings, the message
    // names the parameter, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a TextView.
    TextView txtTrackerName = (TextView) rootView;

    return new ListItemTrackerBinding((TextView) rootView, txtTrackerName);
  }
}
