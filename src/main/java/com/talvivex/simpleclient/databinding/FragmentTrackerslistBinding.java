/*
 * Binds the fragment_trackerslist layout's label and list view to final fields. bind checks both
 * children and throws if either is missing.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentTrackerslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblTrackerList;

  @NonNull
  public final ListView lvTrackers;

  private FragmentTrackerslistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblTrackerList, @NonNull ListView lvTrackers) {
    this.rootView = rootView;
    this.lblTrackerList = lblTrackerList;
    this.lvTrackers = lvTrackers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trackerslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerslistBinding bind(@NonNull View rootView) {
    int id;
    // If lblTrackerList is missing, the block exits before lvTrackers is checked, so only
    // lblTrackerList is reported even when both are absent.
    missingId: {
      id = R.id.lblTrackerList;
      TextView lblTrackerList = ViewBindings.findChildViewById(rootView, id);
      if (lblTrackerList == null) {
        break missingId;
      }

      id = R.id.lvTrackers;
      ListView lvTrackers = ViewBindings.findChildViewById(rootView, id);
      if (lvTrackers == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentTrackerslistBinding((RelativeLayout) rootView, lblTrackerList, lvTrackers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
