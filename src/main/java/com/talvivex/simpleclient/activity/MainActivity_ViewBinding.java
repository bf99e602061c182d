/*
 * Connects MainActivity to its layout. The constructor finds three optional containers and several
 * required views. It then attaches debouncing click listeners to four views, which call the
 * activity's settings, install-update, check-in and SOS methods, and reads two integer durations
 * from resources. unbind reverses this by nulling the view fields, detaching the four listeners
 * and dropping its own references, and it can run only once.
 */
package com.talvivex.simpleclient.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.talvivex.simpleclient.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; check-in and SOS have
   * no activity field of their own.
   */
  private View settingsView;

  private View installUpdateView;

  private View checkInView;

  private View sosView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent from the inflated layout, so these three
    // fields can be null and code using them must check.
    target.slidingLayout = Utils.findOptionalViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.slidingUpContent = Utils.findOptionalViewAsType(source, R.id.dragView, "field 'slidingUpContent'", LinearLayout.class);
    target.tabletMapContainer = Utils.findOptionalViewAsType(source, R.id.layoutMainActivityMapContent, "field 'tabletMapContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
    // One lookup serves both the field and the click binding. castView checks the widget type, so
    // a view of the wrong type fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnToolbarSettings, "field 'settingsButton' and method 'onSettingsClicked'");
    target.settingsButton = Utils.castView(view, R.id.btnToolbarSettings, "field 'settingsButton'", ImageButton.class);
    settingsView = view;
    // The listener captures target, which is why unbind must detach it. The debouncing base
    // ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.installUpdate, "field 'installUpdateButton' and method 'installUpdate'");
    target.installUpdateButton = Utils.castView(view, R.id.installUpdate, "field 'installUpdateButton'", Button.class);
    installUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.installUpdate();
      }
    });
    target.txtToolbarLayout = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabCheckIn, "method 'checkIn'");
    checkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSos, "method 'sendSos'");
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSos();
      }
    });
    // Durations are read once, at bind time, from integer resources; as plain ints they are not
    // reset by unbind.
    Resources res = source.getContext().getResources();
    target.fabAnimationDuration = res.getInteger(R.integer.fab_animation_duration);
    target.bounceAnimationDuration = res.getInteger(R.integer.sliding_content_bounce_animation_duration);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.slidingUpContent = null;
    target.tabletMapContainer = null;
    target.toolbar = null;
    target.fabMenu = null;
    target.settingsButton = null;
    target.installUpdateButton = null;
    target.txtToolbarLayout = null;

    // Removing the listeners ends the views' hold on the anonymous listeners, and through them on
    // the activity.
    settingsView.setOnClickListener(null);
    settingsView = null;
    installUpdateView.setOnClickListener(null);
    installUpdateView = null;
    checkInView.setOnClickListener(null);
    checkInView = null;
    sosView.setOnClickListener(null);
    sosView = null;
  }
}
