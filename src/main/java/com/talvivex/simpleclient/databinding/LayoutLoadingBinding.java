/*
 * Binds the loading layout, a RelativeLayout root holding a progress bar and a text view. The root
 * doubles as the layoutLoading field, so only the two children are looked up by id. A missing
 * child causes a NullPointerException that names it.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because the layout's root carries this id.
   */
  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView txtLoading;

  private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutLoading, @NonNull ProgressBar pbLoading,
      @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.pbLoading = pbLoading;
    this.txtLoading = txtLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so root is always the RelativeLayout that bind
    // expects.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup. ViewBindings.findChildViewById searches
      // only below the view it is given, so it would never match the root's own id.
      RelativeLayout layoutLoading = (RelativeLayout) rootView;

      // Only pbLoading and txtLoading can cause a failure here.
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((RelativeLayout) rootView, layoutLoading, pbLoading,
          txtLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
