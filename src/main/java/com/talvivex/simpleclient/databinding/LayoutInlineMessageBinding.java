/*
 * Binds the inline message layout. It finds two alternative message blocks by id: one with an
 * action button, one with a progress bar and loading text. It keeps those blocks and their parts
 * as final fields. inflate always delegates to bind, and bind either returns a complete binding or
 * throws NullPointerException naming the first child it could not find. The root must be a
 * FrameLayout.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

/**
 * Fields are assigned once, so a binding stays tied to the single view tree it was built from.
 */
public final class LayoutInlineMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final RelativeLayout layoutMessageWithAction;

  @NonNull
  public final LinearLayout layoutMessageWithLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView txtLoadingMessage;

  @NonNull
  public final TextView txtMessage;

  /**
   * Reached only from bind, once all six children are known to be present.
   */
  private LayoutInlineMessageBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull RelativeLayout layoutMessageWithAction,
      @NonNull LinearLayout layoutMessageWithLoading, @NonNull ProgressBar progressLoading,
      @NonNull TextView txtLoadingMessage, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layoutMessageWithAction = layoutMessageWithAction;
    this.layoutMessageWithLoading = layoutMessageWithLoading;
    this.progressLoading = progressLoading;
    this.txtLoadingMessage = txtLoadingMessage;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInlineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInlineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root is always the layout's own FrameLayout and not the parent.
    // The manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_inline_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInlineMessageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in declaration order, so if both btnAction and txtMessage are missing, only
    // btnAction is reported.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layoutMessageWithAction;
      RelativeLayout layoutMessageWithAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageWithAction == null) {
        break missingId;
      }

      id = R.id.layoutMessageWithLoading;
      LinearLayout layoutMessageWithLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageWithLoading == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.txtLoadingMessage;
      TextView txtLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingMessage == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new LayoutInlineMessageBinding((FrameLayout) rootView, btnAction,
          layoutMessageWithAction, layoutMessageWithLoading, progressLoading, txtLoadingMessage,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
