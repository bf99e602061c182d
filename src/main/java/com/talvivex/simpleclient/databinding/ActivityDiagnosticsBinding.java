/*
 * Holds typed references to the views of the activity_diagnostics layout: the root LinearLayout, a
 * label, a scroll view and a text view for the log. inflate builds the layout and hands it to
 * bind, which looks up each required child by id and throws if one is missing. As a result, a
 * successfully built binding has no null fields. The root is also exposed as
 * diagnosticsLinearLayout.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class ActivityDiagnosticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diagnosticsLinearLayout;

  @NonNull
  public final TextView logLabel;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TextView logView;

  private ActivityDiagnosticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout diagnosticsLinearLayout, @NonNull TextView logLabel,
      @NonNull ScrollView logScrollView, @NonNull TextView logView) {
    this.rootView = rootView;
    this.diagnosticsLinearLayout = diagnosticsLinearLayout;
    this.logLabel = logLabel;
    this.logScrollView = logScrollView;
    this.logView = logView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added by hand when attachToParent is true. Passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosticsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // The code after the block uses that id to build the error message. For example, if only
    // logScrollView is absent, id is R.id.logScrollView and the message names that resource.
    missingId: {
      // The root itself serves as the diagnostics layout. A root that is not a LinearLayout fails
      // this cast with ClassCastException before any child lookup.
      LinearLayout diagnosticsLinearLayout = (LinearLayout) rootView;

      id = R.id.logLabel;
      TextView logLabel = ViewBindings.findChildViewById(rootView, id);
      if (logLabel == null) {
        break missingId;
      }

      id = R.id.logScrollView;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.logView;
      TextView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      return new ActivityDiagnosticsBinding((LinearLayout) rootView, diagnosticsLinearLayout,
          logLabel, logScrollView, logView);
    }
    // Reached only through a break, so id is always the id of the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
