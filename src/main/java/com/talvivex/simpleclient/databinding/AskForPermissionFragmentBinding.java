/*
 * Holds typed references to the views of an inflated permission-request layout, so callers reach
 * its button and text views without repeated lookups. Both inflate overloads funnel into bind.
 * bind resolves every child once and either returns a fully populated instance or throws, naming
 * the first id it could not find. Fields never change after construction, and getRoot hands back
 * the same root that bind received.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class AskForPermissionFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns this exact object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button grantLocationPermissionBtn;

  @NonNull
  public final TextView textViewCallToAction;

  @NonNull
  public final TextView textViewReason;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUsage;

  @NonNull
  public final TextView textViewUsagePoints;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AskForPermissionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button grantLocationPermissionBtn, @NonNull TextView textViewCallToAction,
      @NonNull TextView textViewReason, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUsage, @NonNull TextView textViewUsagePoints) {
    this.rootView = rootView;
    this.grantLocationPermissionBtn = grantLocationPermissionBtn;
    this.textViewCallToAction = textViewCallToAction;
    this.textViewReason = textViewReason;
    this.textViewTitle = textViewTitle;
    this.textViewUsage = textViewUsage;
    this.textViewUsagePoints = textViewUsagePoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container.
   */
  @NonNull
  public static AskForPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskForPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies matching layout params; attaching then happens by hand below.
    View root = inflater.inflate(R.layout.ask_for_permission_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskForPermissionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves its id for the error.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return and reaches the
    // throw with id still holding the missing view's id.
    missingId: {
      id = R.id.grantLocationPermissionBtn;
      Button grantLocationPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (grantLocationPermissionBtn == null) {
        break missingId;
      }

      id = R.id.textViewCallToAction;
      TextView textViewCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallToAction == null) {
        break missingId;
      }

      id = R.id.textViewReason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUsage;
      TextView textViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsage == null) {
        break missingId;
      }

      id = R.id.textViewUsagePoints;
      TextView textViewUsagePoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsagePoints == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new AskForPermissionFragmentBinding((FrameLayout) rootView, grantLocationPermissionBtn,
          textViewCallToAction, textViewReason, textViewTitle, textViewUsage,
          textViewUsagePoints);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message; for an id with no resource entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
