/*
 * Binds a history screen layout, with a RelativeLayout root, to typed fields for its stats panels,
 * buttons and tracked time and distance texts. Callers inflate through either overload or call
 * bind on an existing root. bind looks up eleven required children in order and throws naming the
 * first missing id. One child, btnCurrentLocation, is optional: it is looked up without any check
 * and may stay null. Code that reads it must test for null first.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * The root bind received, cast to RelativeLayout; getRoot returns it directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCloseStats;

  /**
   * May be null when the bound layout has no view with this id. It is the one field here that
   * callers must null-check before use.
   */
  @Nullable
  public final ImageButton btnCurrentLocation;

  @NonNull
  public final Button btnMoreStats;

  @NonNull
  public final ImageView btnOpenStats;

  @NonNull
  public final LinearLayout layoutCurrentLocation;

  @NonNull
  public final FrameLayout layoutDailyStats;

  @NonNull
  public final LinearLayout layoutMoreStats;

  @NonNull
  public final TextView txtCurrentLocation;

  @NonNull
  public final TextView txtTrackedDistance;

  @NonNull
  public final TextView txtTrackedDistanceUnit;

  @NonNull
  public final TextView txtTrackedTime;

  @NonNull
  public final TextView txtTrackedTimeUnit;

  /**
   * Only bind constructs this, after checking every required view; btnCurrentLocation is the one
   * argument allowed to be null.
   */
  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCloseStats, @Nullable ImageButton btnCurrentLocation,
      @NonNull Button btnMoreStats, @NonNull ImageView btnOpenStats,
      @NonNull LinearLayout layoutCurrentLocation, @NonNull FrameLayout layoutDailyStats,
      @NonNull LinearLayout layoutMoreStats, @NonNull TextView txtCurrentLocation,
      @NonNull TextView txtTrackedDistance, @NonNull TextView txtTrackedDistanceUnit,
      @NonNull TextView txtTrackedTime, @NonNull TextView txtTrackedTimeUnit) {
    this.rootView = rootView;
    this.btnCloseStats = btnCloseStats;
    this.btnCurrentLocation = btnCurrentLocation;
    this.btnMoreStats = btnMoreStats;
    this.btnOpenStats = btnOpenStats;
    this.layoutCurrentLocation = layoutCurrentLocation;
    this.layoutDailyStats = layoutDailyStats;
    this.layoutMoreStats = layoutMoreStats;
    this.txtCurrentLocation = txtCurrentLocation;
    this.txtTrackedDistance = txtTrackedDistance;
    this.txtTrackedDistanceUnit = txtTrackedDistanceUnit;
    this.txtTrackedTime = txtTrackedTime;
    this.txtTrackedTimeUnit = txtTrackedTimeUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's XML layout params are not resolved against any
   * parent.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's RelativeLayout root rather than
    // parent; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves its id for the error.
    int id;
    // A missing required view breaks from this block to the throw, with id holding that view's id.
    missingId: {
      id = R.id.btnCloseStats;
      ImageButton btnCloseStats = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseStats == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      ImageButton btnCurrentLocation = ViewBindings.findChildViewById(rootView, R.id.btnCurrentLocation);

      // The optional lookup above never assigns id and never breaks, so an absent
      // btnCurrentLocation can never be the id named in the error.
      id = R.id.btnMoreStats;
      Button btnMoreStats = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreStats == null) {
        break missingId;
      }

      id = R.id.btnOpenStats;
      // The declared type here is ImageView, so the layout's view under this id must be an
      // ImageView or a subclass for the inferred cast to succeed.
      ImageView btnOpenStats = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStats == null) {
        break missingId;
      }

      id = R.id.layoutCurrentLocation;
      LinearLayout layoutCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentLocation == null) {
        break missingId;
      }

      id = R.id.layoutDailyStats;
      FrameLayout layoutDailyStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyStats == null) {
        break missingId;
      }

      id = R.id.layoutMoreStats;
      LinearLayout layoutMoreStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreStats == null) {
        break missingId;
      }

      id = R.id.txtCurrentLocation;
      TextView txtCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentLocation == null) {
        break missingId;
      }

      id = R.id.txtTrackedDistance;
      TextView txtTrackedDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackedDistance == null) {
        break missingId;
      }

      id = R.id.txtTrackedDistanceUnit;
      TextView txtTrackedDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackedDistanceUnit == null) {
        break missingId;
      }

      id = R.id.txtTrackedTime;
      TextView txtTrackedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackedTime == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, all eleven required views are known to be
      // non-null.
      id = R.id.txtTrackedTimeUnit;
      TextView txtTrackedTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackedTimeUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout;
      // btnCurrentLocation is passed through even when null.
      return new FragmentHistoryBinding((RelativeLayout) rootView, btnCloseStats,
          btnCurrentLocation, btnMoreStats, btnOpenStats, layoutCurrentLocation, layoutDailyStats,
          layoutMoreStats, txtCurrentLocation, txtTrackedDistance, txtTrackedDistanceUnit,
          txtTrackedTime, txtTrackedTimeUnit);
    }
    // getResourceName renders the missing id as a "package:id/name" string. For example, if
    // txtTrackedTime is the first absent view, its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
