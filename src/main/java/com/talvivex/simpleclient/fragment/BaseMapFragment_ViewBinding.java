/*
 * Binds BaseMapFragment's MapView and five map controls from its layout into fragment fields. It
 * then resolves two color resources into activeColor and inactiveColor through the source view's
 * context. unbind() nulls the six view fields but leaves both colors, since they are plain ints
 * rather than view references. The class is not final, so a subclass fragment's binding can extend
 * it.
 */
package com.talvivex.simpleclient.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

import org.osmdroid.views.MapView;

public class BaseMapFragment_ViewBinding implements Unbinder {
  private BaseMapFragment target;

  public BaseMapFragment_ViewBinding(BaseMapFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has another type, so the layout must
    // contain all six ids.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.lockToMarkerButton = Utils.findRequiredViewAsType(source, R.id.imgLockToMarker, "field 'lockToMarkerButton'", ImageView.class);
    target.lockToBoundingBoxButton = Utils.findRequiredViewAsType(source, R.id.imgLockToBoundingBox, "field 'lockToBoundingBoxButton'", ImageView.class);
    target.toggleSatelliteButton = Utils.findRequiredViewAsType(source, R.id.imgSatellite, "field 'toggleSatelliteButton'", ImageView.class);
    // reloadOverlaysButton is the LinearLayout container, while reloadOverlaysImage is the
    // ImageView inside the same control.
    target.reloadOverlaysButton = Utils.findRequiredViewAsType(source, R.id.layoutReloadOverlays, "field 'reloadOverlaysButton'", LinearLayout.class);
    target.reloadOverlaysImage = Utils.findRequiredViewAsType(source, R.id.imgReloadOverlays, "field 'reloadOverlaysImage'", ImageView.class);

    // Colors are read once at bind time from the view's context; a later theme or configuration
    // change needs a new binding to take effect.
    Context context = source.getContext();
    // ContextCompat.getColor also works on API levels below 23, where Context.getColor(int) is
    // unavailable.
    target.activeColor = ContextCompat.getColor(context, R.color.green_12ad2b);
    target.inactiveColor = ContextCompat.getColor(context, R.color.black_000000);
  }

  @Override
  public void unbind() {
    BaseMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; activeColor and inactiveColor keep their values after unbind.
    target.mapView = null;
    target.lockToMarkerButton = null;
    target.lockToBoundingBoxButton = null;
    target.toggleSatelliteButton = null;
    target.reloadOverlaysButton = null;
    target.reloadOverlaysImage = null;
  }
}
