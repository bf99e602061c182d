/*
 * Exposes a controller screen's views as typed fields: a switch row, an action button row, a swipe
 * control, a feedback widget, an inline message area and an image. Inflation through either
 * inflate overload ends in bind. bind resolves each required child by id and throws with the first
 * missing id, so a returned binding never has a null field. The frameLayout field needs no lookup,
 * since it is the root itself, cast. It therefore refers to the same object that getRoot returns.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;
import com.talvivex.simpleclient.ui.CircularFeedback;
import com.talvivex.simpleclient.ui.InlineMessage;
import com.talvivex.simpleclient.ui.swipebtn.SwipeButton;

public final class FragmentControllerBinding implements ViewBinding {
  /**
   * The root view bind was given, cast to FrameLayout; also stored in frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final Button checkInBtn;

  /**
   * Always the same instance as rootView, because bind takes it from the root rather than looking
   * up a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView holidayImageView;

  /**
   * Looked up like the platform widgets; a view under this id of another class causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final CircularFeedback layoutCircularFeedback;

  @NonNull
  public final InlineMessage layoutInlineMessage;

  @NonNull
  public final RelativeLayout layoutOnOffSwitch;

  @NonNull
  public final SwipeButton sendSosSwipeBtn;

  @NonNull
  public final SwitchCompat switchOnOff;

  /**
   * Private; bind is the only creator and passes each view only after checking it for null.
   */
  private FragmentControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull Button checkInBtn,
      @NonNull FrameLayout frameLayout, @NonNull ImageView holidayImageView,
      @NonNull CircularFeedback layoutCircularFeedback,
      @NonNull InlineMessage layoutInlineMessage, @NonNull RelativeLayout layoutOnOffSwitch,
      @NonNull SwipeButton sendSosSwipeBtn, @NonNull SwitchCompat switchOnOff) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.checkInBtn = checkInBtn;
    this.frameLayout = frameLayout;
    this.holidayImageView = holidayImageView;
    this.layoutCircularFeedback = layoutCircularFeedback;
    this.layoutInlineMessage = layoutInlineMessage;
    this.layoutOnOffSwitch = layoutOnOffSwitch;
    this.sendSosSwipeBtn = sendSosSwipeBtn;
    this.switchOnOff = switchOnOff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's XML layout params are not applied until a caller
   * attaches it.
   */
  @NonNull
  public static FragmentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root itself instead of parent. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_controller, parent, false);
    // parent must be non-null when this flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves its id for the error.
    int id;
    // A failed lookup breaks to the throw below, carrying in id the first child that was not
    // found.
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.checkInBtn;
      Button checkInBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkInBtn == null) {
        break missingId;
      }

      // The root view itself is the frameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // The frameLayout step between checkInBtn and this lookup leaves id untouched, because it
      // cannot fail.
      id = R.id.holidayImageView;
      ImageView holidayImageView = ViewBindings.findChildViewById(rootView, id);
      if (holidayImageView == null) {
        break missingId;
      }

      id = R.id.layoutCircularFeedback;
      CircularFeedback layoutCircularFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularFeedback == null) {
        break missingId;
      }

      id = R.id.layoutInlineMessage;
      InlineMessage layoutInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutInlineMessage == null) {
        break missingId;
      }

      id = R.id.layoutOnOffSwitch;
      RelativeLayout layoutOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.sendSosSwipeBtn;
      // SwipeButton is an application view type, so the layout must declare that class under this
      // id for the inferred cast to succeed.
      SwipeButton sendSosSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendSosSwipeBtn == null) {
        break missingId;
      }

      id = R.id.switchOnOff;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      // Both rootView and frameLayout are passed as the same object; the first cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentControllerBinding((FrameLayout) rootView, actionButtons, checkInBtn,
          frameLayout, holidayImageView, layoutCircularFeedback, layoutInlineMessage,
          layoutOnOffSwitch, sendSosSwipeBtn, switchOnOff);
    }
    // Builds the message from the resource name of the missing id, such as
    // "package:id/switchOnOff" when the switch is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
