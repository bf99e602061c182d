/*
 * Wraps the circular feedback layout so callers get its eleven child views as typed final fields
 * instead of looking them up again. Both inflate overloads end in bind, the single place where
 * children are resolved by id below the root. If any child is absent, no binding is made and a
 * NullPointerException names the missing resource. The root itself must be a FrameLayout, because
 * bind casts it.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.talvivex.simpleclient.R;

/**
 * Holds references only; it does not change the views, and every field is set once in the private
 * constructor.
 */
public final class LayoutCircularFeedbackBinding implements ViewBinding {
  /**
   * The same view that bind received, exposed through getRoot with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnConnectionTooltip;

  @NonNull
  public final ImageView btnGpsTooltip;

  @NonNull
  public final ImageView btnNetworkTooltip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewConnection;

  @NonNull
  public final CardView cardViewGps;

  /**
   * The three DonutProgress rings pair by name with the connection, GPS and network tooltip
   * buttons.
   */
  @NonNull
  public final DonutProgress layoutDonutConnection;

  @NonNull
  public final DonutProgress layoutDonutGps;

  @NonNull
  public final DonutProgress layoutDonutNetwork;

  @NonNull
  public final FrameLayout layoutFeedbackInnerUi;

  @NonNull
  public final ImageView txtFeedbackSymbol;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private LayoutCircularFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnConnectionTooltip, @NonNull ImageView btnGpsTooltip,
      @NonNull ImageView btnNetworkTooltip, @NonNull CardView cardView,
      @NonNull CardView cardViewConnection, @NonNull CardView cardViewGps,
      @NonNull DonutProgress layoutDonutConnection, @NonNull DonutProgress layoutDonutGps,
      @NonNull DonutProgress layoutDonutNetwork, @NonNull FrameLayout layoutFeedbackInnerUi,
      @NonNull ImageView txtFeedbackSymbol) {
    this.rootView = rootView;
    this.btnConnectionTooltip = btnConnectionTooltip;
    this.btnGpsTooltip = btnGpsTooltip;
    this.btnNetworkTooltip = btnNetworkTooltip;
    this.cardView = cardView;
    this.cardViewConnection = cardViewConnection;
    this.cardViewGps = cardViewGps;
    this.layoutDonutConnection = layoutDonutConnection;
    this.layoutDonutGps = layoutDonutGps;
    this.layoutDonutNetwork = layoutDonutNetwork;
    this.layoutFeedbackInnerUi = layoutFeedbackInnerUi;
    this.txtFeedbackSymbol = txtFeedbackSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircularFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and parent layout params are not applied
    // to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircularFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. With attach true,
    // LayoutInflater would return the parent, and bind would then search and cast the wrong view.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_circular_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircularFeedbackBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Views are looked up in a fixed order, and id always holds the last id tried. For example, if
    // btnConnectionTooltip is found but btnGpsTooltip is not, the break leaves id as
    // R.id.btnGpsTooltip, and that is the name reported.
    missingId: {
      id = R.id.btnConnectionTooltip;
      ImageView btnConnectionTooltip = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionTooltip == null) {
        break missingId;
      }

      id = R.id.btnGpsTooltip;
      ImageView btnGpsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsTooltip == null) {
        break missingId;
      }

      id = R.id.btnNetworkTooltip;
      ImageView btnNetworkTooltip = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkTooltip == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_connection;
      CardView cardViewConnection = ViewBindings.findChildViewById(rootView, id);
      if (cardViewConnection == null) {
        break missingId;
      }

      id = R.id.card_view_gps;
      CardView cardViewGps = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGps == null) {
        break missingId;
      }

      id = R.id.layoutDonutConnection;
      DonutProgress layoutDonutConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonutConnection == null) {
        break missingId;
      }

      id = R.id.layoutDonutGps;
      DonutProgress layoutDonutGps = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonutGps == null) {
        break missingId;
      }

      id = R.id.layoutDonutNetwork;
      DonutProgress layoutDonutNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonutNetwork == null) {
        break missingId;
      }

      id = R.id.layoutFeedbackInnerUi;
      FrameLayout layoutFeedbackInnerUi = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackInnerUi == null) {
        break missingId;
      }

      id = R.id.txtFeedbackSymbol;
      ImageView txtFeedbackSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new LayoutCircularFeedbackBinding((FrameLayout) rootView, btnConnectionTooltip,
          btnGpsTooltip, btnNetworkTooltip, cardView, cardViewConnection, cardViewGps,
          layoutDonutConnection, layoutDonutGps, layoutDonutNetwork, layoutFeedbackInnerUi,
          txtFeedbackSymbol);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
