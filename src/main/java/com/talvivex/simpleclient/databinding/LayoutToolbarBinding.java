/*
 * Binds the toolbar layout, whose root is an androidx Toolbar, exposing its buttons, containers
 * and labels as final fields. Ten children are resolved by id below the root. The toolbar field is
 * the root itself, taken by a cast because an id lookup only searches descendants. inflate always
 * ends in bind, which returns a complete binding or throws NullPointerException naming the first
 * missing child.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

/**
 * Fields are fixed at construction, so a binding always refers to the one toolbar tree it was made
 * from.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * Also exposed as the toolbar field; both hold the same instance.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnToolbarBack;

  /**
   * Typed as a LinearLayout, not a button, so any click handling must be set on a container view.
   */
  @NonNull
  public final LinearLayout btnToolbarLogo;

  @NonNull
  public final ImageButton btnToolbarSettings;

  /**
   * A plain Button inside the toolbar, found by id like the other children.
   */
  @NonNull
  public final Button installUpdate;

  @NonNull
  public final LinearLayout layoutToolbarBack;

  @NonNull
  public final LinearLayout layoutToolbarCenterContainer;

  @NonNull
  public final LinearLayout layoutToolbarLeftContainer;

  @NonNull
  public final LinearLayout layoutToolbarRightContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarBackLabel;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Private, so every instance comes from bind with each view checked present.
   */
  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnToolbarBack,
      @NonNull LinearLayout btnToolbarLogo, @NonNull ImageButton btnToolbarSettings,
      @NonNull Button installUpdate, @NonNull LinearLayout layoutToolbarBack,
      @NonNull LinearLayout layoutToolbarCenterContainer,
      @NonNull LinearLayout layoutToolbarLeftContainer,
      @NonNull LinearLayout layoutToolbarRightContainer, @NonNull Toolbar toolbar,
      @NonNull TextView txtToolbarBackLabel, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnToolbarBack = btnToolbarBack;
    this.btnToolbarLogo = btnToolbarLogo;
    this.btnToolbarSettings = btnToolbarSettings;
    this.installUpdate = installUpdate;
    this.layoutToolbarBack = layoutToolbarBack;
    this.layoutToolbarCenterContainer = layoutToolbarCenterContainer;
    this.layoutToolbarLeftContainer = layoutToolbarLeftContainer;
    this.layoutToolbarRightContainer = layoutToolbarRightContainer;
    this.toolbar = toolbar;
    this.txtToolbarBackLabel = txtToolbarBackLabel;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the toolbar is returned detached, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the Toolbar and not the parent; the cast in bind
    // depends on this. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in declaration order, and id holds the last one tried. If btnToolbarBack and
      // txtToolbarTitle are both missing, the break happens at the first check, and btnToolbarBack
      // is reported.
      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.btnToolbarLogo;
      LinearLayout btnToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarLogo == null) {
        break missingId;
      }

      id = R.id.btnToolbarSettings;
      ImageButton btnToolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarSettings == null) {
        break missingId;
      }

      id = R.id.installUpdate;
      Button installUpdate = ViewBindings.findChildViewById(rootView, id);
      if (installUpdate == null) {
        break missingId;
      }

      id = R.id.layoutToolbarBack;
      LinearLayout layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbarCenterContainer;
      LinearLayout layoutToolbarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarCenterContainer == null) {
        break missingId;
      }

      id = R.id.layoutToolbarLeftContainer;
      LinearLayout layoutToolbarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarLeftContainer == null) {
        break missingId;
      }

      id = R.id.layoutToolbarRightContainer;
      LinearLayout layoutToolbarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarRightContainer == null) {
        break missingId;
      }

      // No id check is needed, since this is the root itself. The cast fails with
      // ClassCastException if the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.txtToolbarBackLabel;
      TextView txtToolbarBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarBackLabel == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // rootView and toolbar are passed as the same object.
      return new LayoutToolbarBinding((Toolbar) rootView, btnToolbarBack, btnToolbarLogo,
          btnToolbarSettings, installUpdate, layoutToolbarBack, layoutToolbarCenterContainer,
          layoutToolbarLeftContainer, layoutToolbarRightContainer, toolbar, txtToolbarBackLabel,
          txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
