/*
 * Binds the ask_for_advid_fragment layout: a FrameLayout root holding a button and two text views.
 * inflate creates the layout and passes it to bind. bind finds all three children by id and throws
 * NullPointerException naming the first missing one, so a built binding has every field set. The
 * button and text views are exposed for the fragment to wire up and fill.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class AskForAdvidFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button openAdvIdSettingBtn;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUsage;

  private AskForAdvidFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button openAdvIdSettingBtn, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUsage) {
    this.rootView = rootView;
    this.openAdvIdSettingBtn = openAdvIdSettingBtn;
    this.textViewTitle = textViewTitle;
    this.textViewUsage = textViewUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskForAdvidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskForAdvidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added manually only when attachToParent is true. A null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.ask_for_advid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskForAdvidFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, title, usage. Each null breaks out with id still holding
    // the failed id. For example, a layout lacking only textViewUsage leaves id as
    // R.id.textViewUsage, and the message names it.
    missingId: {
      id = R.id.openAdvIdSettingBtn;
      Button openAdvIdSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (openAdvIdSettingBtn == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUsage;
      TextView textViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found. A root of another type
      // fails here with ClassCastException.
      return new AskForAdvidFragmentBinding((FrameLayout) rootView, openAdvIdSettingBtn,
          textViewTitle, textViewUsage);
    }
    // Turns the int id into its resource name so the exception message is readable. This is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
