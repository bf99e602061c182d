/*
 * Wires ControllerFragment to its layout through ButterKnife. The constructor stores seven views
 * into fragment fields and attaches debounced click listeners to four buttons, which call
 * showGpsTooltip, showNetworkTooltip, showConnectionTooltip and checkIn. It also copies two
 * integers and three strings from resources into the fragment. The four clickable views are kept
 * in this binding's own fields, so unbind() can detach their listeners. unbind() also nulls the
 * seven view fields, leaves the resource values in place, and throws if called again.
 */
package com.talvivex.simpleclient.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;
import com.talvivex.simpleclient.ui.CircularFeedback;
import com.talvivex.simpleclient.ui.InlineMessage;
import com.talvivex.simpleclient.ui.swipebtn.SwipeButton;

public final class ControllerFragment_ViewBinding implements Unbinder {
  private ControllerFragment target;

  /**
   * These four references exist only for unbind(); the fragment itself gets no fields for the
   * tooltip and check-in buttons.
   */
  private View btnGpsTooltipView;

  private View btnNetworkTooltipView;

  private View btnConnectionTooltipView;

  private View checkInBtnView;

  /**
   * target is final so the anonymous listeners can capture it; they keep calling into the fragment
   * until unbind() removes them.
   */
  public ControllerFragment_ViewBinding(final ControllerFragment target, View source) {
    this.target = target;

    // One local is reused for each of the four clickable lookups; each result is copied to its own
    // field before the next lookup overwrites it.
    View view;
    // Each typed lookup throws if the id is missing or the view's class does not match, so a
    // layout change that drops or retypes a view fails at bind time.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.inlineMessage = Utils.findRequiredViewAsType(source, R.id.layoutInlineMessage, "field 'inlineMessage'", InlineMessage.class);
    target.circularFeedback = Utils.findRequiredViewAsType(source, R.id.layoutCircularFeedback, "field 'circularFeedback'", CircularFeedback.class);
    target.onOffSwitch = Utils.findRequiredViewAsType(source, R.id.switchOnOff, "field 'onOffSwitch'", SwitchCompat.class);
    target.holidayImageView = Utils.findRequiredViewAsType(source, R.id.holidayImageView, "field 'holidayImageView'", ImageView.class);
    target.actionButtonsView = Utils.findRequiredViewAsType(source, R.id.actionButtons, "field 'actionButtonsView'", LinearLayout.class);
    target.sendSosSwipeBtn = Utils.findRequiredViewAsType(source, R.id.sendSosSwipeBtn, "field 'sendSosSwipeBtn'", SwipeButton.class);
    view = Utils.findRequiredView(source, R.id.btnGpsTooltip, "method 'showGpsTooltip'");
    btnGpsTooltipView = view;
    // The debounce makes rapid repeated taps invoke the handler once, which matters for checkIn,
    // where a second tap would otherwise repeat the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showGpsTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetworkTooltip, "method 'showNetworkTooltip'");
    btnNetworkTooltipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showNetworkTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnectionTooltip, "method 'showConnectionTooltip'");
    btnConnectionTooltipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showConnectionTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkInBtn, "method 'checkIn'");
    checkInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkIn();
      }
    });

    // Resources are read once, when the binding is created. requirementCheckDelay and
    // fabAnimationDuration come from integer resources, and the three checking strings come from
    // string resources, all resolved against the source view's context.
    Resources resources = source.getContext().getResources();
    target.requirementCheckDelay = resources.getInteger(R.integer.requirement_check_delay);
    target.fabAnimationDuration = resources.getInteger(R.integer.fab_animation_duration);
    target.checkingGps = resources.getString(R.string.loading_checking_gps);
    target.checkingNetwork = resources.getString(R.string.loading_checking_network);
    target.checkingConnection = resources.getString(R.string.loading_checking_connection);
  }

  @Override
  public void unbind() {
    ControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; requirementCheckDelay, fabAnimationDuration and the three
    // strings remain set on the fragment.
    target.frameLayout = null;
    target.inlineMessage = null;
    target.circularFeedback = null;
    target.onOffSwitch = null;
    target.holidayImageView = null;
    target.actionButtonsView = null;
    target.sendSosSwipeBtn = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call back into the fragment.
    btnGpsTooltipView.setOnClickListener(null);
    btnGpsTooltipView = null;
    btnNetworkTooltipView.setOnClickListener(null);
    btnNetworkTooltipView = null;
    btnConnectionTooltipView.setOnClickListener(null);
    btnConnectionTooltipView = null;
    checkInBtnView.setOnClickListener(null);
    checkInBtnView = null;
  }
}
