/*
 * Binds the views of an accuracy-fix layout, a set of text views, one button and one progress bar,
 * to typed fields. Callers inflate through either inflate overload or wrap an existing view with
 * bind. Both paths end in bind, which looks each child up by id in a fixed order and builds the
 * object only if every lookup succeeds. Otherwise it throws and creates no partial binding.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FixAccuracyLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout; returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fixAccuracyAccuracyTitleTw;

  @NonNull
  public final TextView fixAccuracyAccuracyTw;

  @NonNull
  public final TextView fixAccuracyActionTw;

  @NonNull
  public final TextView fixAccuracyDescriptionTw;

  @NonNull
  public final Button fixAccuracyOkBtn;

  @NonNull
  public final ProgressBar fixAccuracyProgressbar;

  @NonNull
  public final TextView fixAccuracyTitleTw;

  @NonNull
  public final TextView fixAccuracyTodoTw;

  private FixAccuracyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fixAccuracyAccuracyTitleTw, @NonNull TextView fixAccuracyAccuracyTw,
      @NonNull TextView fixAccuracyActionTw, @NonNull TextView fixAccuracyDescriptionTw,
      @NonNull Button fixAccuracyOkBtn, @NonNull ProgressBar fixAccuracyProgressbar,
      @NonNull TextView fixAccuracyTitleTw, @NonNull TextView fixAccuracyTodoTw) {
    this.rootView = rootView;
    this.fixAccuracyAccuracyTitleTw = fixAccuracyAccuracyTitleTw;
    this.fixAccuracyAccuracyTw = fixAccuracyAccuracyTw;
    this.fixAccuracyActionTw = fixAccuracyActionTw;
    this.fixAccuracyDescriptionTw = fixAccuracyDescriptionTw;
    this.fixAccuracyOkBtn = fixAccuracyOkBtn;
    this.fixAccuracyProgressbar = fixAccuracyProgressbar;
    this.fixAccuracyTitleTw = fixAccuracyTitleTw;
    this.fixAccuracyTodoTw = fixAccuracyTodoTw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the new root stands alone until a caller
   * adds it somewhere.
   */
  @NonNull
  public static FixAccuracyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixAccuracyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root rather than
    // parent, which bind needs in order to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.fix_accuracy_layout, parent, false);
    // A true flag with a null parent throws on addView; callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixAccuracyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves its id for the error.
    int id;
    // The order of these lookups decides which id the error reports when several are absent. For
    // example, if both the OK button and the progress bar are missing, the message names
    // fix_accuracy_ok_btn because it is checked first.
    missingId: {
      id = R.id.fix_accuracy_accuracy_title_tw;
      TextView fixAccuracyAccuracyTitleTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyAccuracyTitleTw == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_accuracy_tw;
      TextView fixAccuracyAccuracyTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyAccuracyTw == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_action_tw;
      TextView fixAccuracyActionTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyActionTw == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_description_tw;
      TextView fixAccuracyDescriptionTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyDescriptionTw == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_ok_btn;
      Button fixAccuracyOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyOkBtn == null) {
        break missingId;
      }

      // findChildViewById infers ProgressBar from the assignment; a view with this id of another
      // class fails the cast with ClassCastException.
      id = R.id.fix_accuracy_progressbar;
      ProgressBar fixAccuracyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyProgressbar == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_title_tw;
      TextView fixAccuracyTitleTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyTitleTw == null) {
        break missingId;
      }

      id = R.id.fix_accuracy_todo_tw;
      TextView fixAccuracyTodoTw = ViewBindings.findChildViewById(rootView, id);
      if (fixAccuracyTodoTw == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the FrameLayout cast throws if the layout's
      // root is a different type.
      return new FixAccuracyLayoutBinding((FrameLayout) rootView, fixAccuracyAccuracyTitleTw,
          fixAccuracyAccuracyTw, fixAccuracyActionTw, fixAccuracyDescriptionTw, fixAccuracyOkBtn,
          fixAccuracyProgressbar, fixAccuracyTitleTw, fixAccuracyTodoTw);
    }
    // id still holds the last value assigned before the break, which is the first missing view.
    // getResourceName converts it to a "package:id/name" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
