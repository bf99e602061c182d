/*
 * Binds the history screen's views, click handlers and resource values onto a HistoryFragment,
 * then undoes that binding. The constructor lets the BaseMapFragment_ViewBinding superclass bind
 * its part first. It then looks up each view by id from the source view and assigns it to a
 * fragment field, attaches debounced click listeners that call back into the fragment, and reads
 * colors, drawables and an integer from resources. Every view that gets a listener is also kept in
 * a field of this class so unbind can detach it. unbind works once: it clears the fragment's
 * fields and listeners, then delegates to the superclass.
 */
package com.talvivex.simpleclient.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class HistoryFragment_ViewBinding extends BaseMapFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private HistoryFragment target;

  /**
   * Keeps the stats-open button so unbind can remove its listener.
   */
  private View view2131230884;

  /**
   * Keeps the current-location button, but only when the layout contains it; otherwise it stays
   * null, and unbind checks for that.
   */
  private View view2131230883;

  private View view2131230880;

  private View view2131230881;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    // The superclass binds its fields before this class binds its own, and unbind reverses that
    // order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any required view fails here at bind time.
    target.currentLocationLayout = Utils.findRequiredViewAsType(source, R.id.layoutCurrentLocation, "field 'currentLocationLayout'", LinearLayout.class);
    target.currentLocationText = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'currentLocationText'", TextView.class);
    target.stats = Utils.findRequiredViewAsType(source, R.id.layoutDailyStats, "field 'stats'", FrameLayout.class);
    target.moreStats = Utils.findRequiredViewAsType(source, R.id.layoutMoreStats, "field 'moreStats'", LinearLayout.class);
    target.trackedTime = Utils.findRequiredViewAsType(source, R.id.txtTrackedTime, "field 'trackedTime'", TextView.class);
    target.trackedTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTrackedTimeUnit, "field 'trackedTimeUnit'", TextView.class);
    target.trackedDistance = Utils.findRequiredViewAsType(source, R.id.txtTrackedDistance, "field 'trackedDistance'", TextView.class);
    target.trackedDistanceUnit = Utils.findRequiredViewAsType(source, R.id.txtTrackedDistanceUnit, "field 'trackedDistanceUnit'", TextView.class);
    // This button both fills a field and gets a click handler, so it is found once and then cast,
    // and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnOpenStats, "field 'openStatsButton' and method 'onOpenStatsClicked'");
    target.openStatsButton = Utils.castView(view, R.id.btnOpenStats, "field 'openStatsButton'", ImageView.class);
    view2131230884 = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenStatsClicked();
      }
    });
    // Optional view: only present in some layouts
    view = source.findViewById(R.id.btnCurrentLocation);
    // findViewById returns null instead of throwing, so when the view is absent no listener is set
    // and the kept field stays null.
    if (view != null) {
      view2131230883 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openLastLocationInMaps();
        }
      });
    }
    // This button only gets a click handler and fills no fragment field.
    view = Utils.findRequiredView(source, R.id.btnMoreStats, "method 'onMoreStatsClicked'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreStatsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseStats, "method 'onCloseStatsClicked'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseStatsClicked();
      }
    });

    // Colors, drawables and the integer come from the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.alertColor = ContextCompat.getColor(context, com.talvivex.simpleclient.R.color.fab_alert);
    target.eventColor = ContextCompat.getColor(context, com.talvivex.simpleclient.R.color.fab_event);
    target.alertIcon = ContextCompat.getDrawable(context, com.talvivex.simpleclient.R.drawable.ic_sms_failed_black_36dp);
    target.eventIcon = ContextCompat.getDrawable(context, com.talvivex.simpleclient.R.drawable.ic_person_pin_black_36dp);
    target.defaultAnimationDuration = res.getInteger(com.talvivex.simpleclient.R.integer.default_animation_duration);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLocationLayout = null;
    target.currentLocationText = null;
    target.stats = null;
    target.moreStats = null;
    target.trackedTime = null;
    target.trackedTimeUnit = null;
    target.trackedDistance = null;
    target.trackedDistanceUnit = null;
    target.openStatsButton = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    // This null check matches the optional lookup in the constructor.
    if (view2131230883 != null) {
      view2131230883.setOnClickListener(null);
      view2131230883 = null;
    }
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;

    // The superclass unbinds last, the reverse of the constructor order.
    super.unbind();
  }
}
