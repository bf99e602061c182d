/*
 * Binds the views of the layout_base_map_fragment layout, an osmdroid MapView with image controls
 * and containers around it, to final fields. The inflate overloads build the tree and pass its
 * root to bind. bind checks seven children in order and throws on the first missing id. The root
 * is exposed both through getRoot() and as layoutBaseMapFragmentRoot.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

import org.osmdroid.views.MapView;

public final class LayoutBaseMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLockToBoundingBox;

  @NonNull
  public final ImageView imgLockToMarker;

  @NonNull
  public final ImageView imgReloadOverlays;

  @NonNull
  public final ImageView imgSatellite;

  /**
   * This is a child found by id. It is distinct from layoutBaseMapFragmentRoot, which is the root
   * itself.
   */
  @NonNull
  public final RelativeLayout layoutBaseMapFragmentContainer;

  /**
   * Same object as rootView. bind casts the argument to fill this field instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layoutBaseMapFragmentRoot;

  @NonNull
  public final LinearLayout layoutReloadOverlays;

  /**
   * The osmdroid map widget, typed as MapView. A lookup that finds another view class with this id
   * fails on the cast at assignment.
   */
  @NonNull
  public final MapView mapView;

  private LayoutBaseMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLockToBoundingBox, @NonNull ImageView imgLockToMarker,
      @NonNull ImageView imgReloadOverlays, @NonNull ImageView imgSatellite,
      @NonNull RelativeLayout layoutBaseMapFragmentContainer,
      @NonNull RelativeLayout layoutBaseMapFragmentRoot,
      @NonNull LinearLayout layoutReloadOverlays, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.imgLockToBoundingBox = imgLockToBoundingBox;
    this.imgLockToMarker = imgLockToMarker;
    this.imgReloadOverlays = imgReloadOverlays;
    this.imgSatellite = imgSatellite;
    this.layoutBaseMapFragmentContainer = layoutBaseMapFragmentContainer;
    this.layoutBaseMapFragmentRoot = layoutBaseMapFragmentRoot;
    this.layoutReloadOverlays = layoutReloadOverlays;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params, which the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent supplies layout params only, and addView
    // below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any of the seven lookups can break out here, leaving id set to the identifier that failed
    // for the throw below.
    missingId: {
      id = R.id.imgLockToBoundingBox;
      ImageView imgLockToBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (imgLockToBoundingBox == null) {
        break missingId;
      }

      id = R.id.imgLockToMarker;
      ImageView imgLockToMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgLockToMarker == null) {
        break missingId;
      }

      id = R.id.imgReloadOverlays;
      ImageView imgReloadOverlays = ViewBindings.findChildViewById(rootView, id);
      if (imgReloadOverlays == null) {
        break missingId;
      }

      id = R.id.imgSatellite;
      ImageView imgSatellite = ViewBindings.findChildViewById(rootView, id);
      if (imgSatellite == null) {
        break missingId;
      }

      id = R.id.layoutBaseMapFragmentContainer;
      RelativeLayout layoutBaseMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseMapFragmentContainer == null) {
        break missingId;
      }

      // This cast runs after the first five lookups. A root that is not a RelativeLayout therefore
      // fails here, before layoutReloadOverlays and mapView are checked.
      RelativeLayout layoutBaseMapFragmentRoot = (RelativeLayout) rootView;

      id = R.id.layoutReloadOverlays;
      LinearLayout layoutReloadOverlays = ViewBindings.findChildViewById(rootView, id);
      if (layoutReloadOverlays == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // All seven children were found, so the instance never holds a null field.
      return new LayoutBaseMapFragmentBinding((RelativeLayout) rootView, imgLockToBoundingBox,
          imgLockToMarker, imgReloadOverlays, imgSatellite, layoutBaseMapFragmentContainer,
          layoutBaseMapFragmentRoot, layoutReloadOverlays, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first absent id. For example, if imgSatellite and mapView were both missing,
    // imgSatellite is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
