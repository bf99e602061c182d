/*
 * Binds the views of activity_main to typed fields under a CoordinatorLayout root. bind requires
 * five children: two check-in and SOS buttons, the menu, the content frame and the root linear
 * layout. Any one of these missing makes bind throw, naming the first absent id. Six other views
 * (drag view, map frame, sliding-up frame, sliding panel and two text views) are looked up without
 * a check. Their fields may be null, so callers must test them before use.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.talvivex.simpleclient.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null when the layout has no view with this id. Check before touching it.
   */
  @Nullable
  public final LinearLayout dragView;

  @NonNull
  public final FloatingActionButton fabCheckIn;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabSos;

  @NonNull
  public final FrameLayout layoutMainActivityContent;

  @Nullable
  public final FrameLayout layoutMainActivityMapContent;

  @NonNull
  public final LinearLayout layoutMainActivityRoot;

  @Nullable
  public final FrameLayout layoutMainActivitySlidingUpContent;

  @Nullable
  public final SlidingUpPanelLayout slidingLayout;

  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView2;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @Nullable LinearLayout dragView, @NonNull FloatingActionButton fabCheckIn,
      @NonNull FloatingActionMenu fabMenu, @NonNull FloatingActionButton fabSos,
      @NonNull FrameLayout layoutMainActivityContent,
      @Nullable FrameLayout layoutMainActivityMapContent,
      @NonNull LinearLayout layoutMainActivityRoot,
      @Nullable FrameLayout layoutMainActivitySlidingUpContent,
      @Nullable SlidingUpPanelLayout slidingLayout, @Nullable TextView textView,
      @Nullable TextView textView2) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.fabCheckIn = fabCheckIn;
    this.fabMenu = fabMenu;
    this.fabSos = fabSos;
    this.layoutMainActivityContent = layoutMainActivityContent;
    this.layoutMainActivityMapContent = layoutMainActivityMapContent;
    this.layoutMainActivityRoot = layoutMainActivityRoot;
    this.layoutMainActivitySlidingUpContent = layoutMainActivitySlidingUpContent;
    this.slidingLayout = slidingLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters from the root of the XML are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually only when attachToParent is true. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id first and break on null. The thrown message then names that id. For
    // example, if fabCheckIn and fabSos are both absent, the first break happens at fabCheckIn,
    // and only its name is reported.
    missingId: {
      // Optional lookup: id is not updated and the result is not checked, so a missing drag view
      // is stored as null instead of stopping the bind.
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, R.id.dragView);
      id = R.id.fabCheckIn;
      FloatingActionButton fabCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (fabCheckIn == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fabSos;
      FloatingActionButton fabSos = ViewBindings.findChildViewById(rootView, id);
      if (fabSos == null) {
        break missingId;
      }

      id = R.id.layoutMainActivityContent;
      FrameLayout layoutMainActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainActivityContent == null) {
        break missingId;
      }

      // Optional lookup like dragView: a missing map frame yields a null field, not an exception.
      FrameLayout layoutMainActivityMapContent = ViewBindings.findChildViewById(rootView, R.id.layoutMainActivityMapContent);

      id = R.id.layoutMainActivityRoot;
      LinearLayout layoutMainActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainActivityRoot == null) {
        break missingId;
      }

      // The sliding-up frame, sliding panel and both text views below are also optional and may be
      // stored as null.
      FrameLayout layoutMainActivitySlidingUpContent = ViewBindings.findChildViewById(rootView, R.id.layoutMainActivitySlidingUpContent);

      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, R.id.slidingLayout);

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);

      // The root is cast only after every required child is found. A root of another type
      // therefore fails with ClassCastException here, after the lookups.
      return new ActivityMainBinding((CoordinatorLayout) rootView, dragView, fabCheckIn, fabMenu,
          fabSos, layoutMainActivityContent, layoutMainActivityMapContent, layoutMainActivityRoot,
          layoutMainActivitySlidingUpContent, slidingLayout, textView, textView2);
    }
    // Only reached through a break from a required lookup. Optional views never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
