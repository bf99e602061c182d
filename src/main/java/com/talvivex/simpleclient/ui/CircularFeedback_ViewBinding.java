/*
 * Copies colour, drawable and integer resources into fields of a CircularFeedback view. All three
 * constructors end in the Context-based one, which reads every value once at construction. Later
 * resource changes reach the view only if a new binding is built. unbind has nothing to release
 * because this class keeps no references.
 */
package com.talvivex.simpleclient.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.talvivex.simpleclient.R;

public final class CircularFeedback_ViewBinding implements Unbinder {
  public CircularFeedback_ViewBinding(CircularFeedback target) {
    this(target, target.getContext());
  }

  @Deprecated
  public CircularFeedback_ViewBinding(CircularFeedback target, View source) {
    // Only the source view's Context is used; the view itself is not inspected.
    this(target, source.getContext());
  }

  public CircularFeedback_ViewBinding(CircularFeedback target, Context context) {
    Resources res = context.getResources();
    target.goColor = ContextCompat.getColor(context, R.color.circular_feedback_go);
    target.noGoColor = ContextCompat.getColor(context, R.color.circular_feedback_no_go);
    target.checkingColor = ContextCompat.getColor(context, R.color.circular_feedback_checking);
    target.riskColor = ContextCompat.getColor(context, R.color.circular_feedback_risk);
    target.goSym = ContextCompat.getDrawable(context, R.drawable.ic_check_dedede_48dp);
    target.noGoSym =
        ContextCompat.getDrawable(context, R.drawable.ic_priority_high_dedede_48dp);
    // The durations come from integer resources, so they can differ by resource qualifier without
    // any code change.
    target.defaultAnimationDuration = res.getInteger(R.integer.default_animation_duration);
    target.feedbackAnimationDuration = res.getInteger(R.integer.circular_feedback_animation_duration);
    target.colorChangeAnimationDuration = res.getInteger(R.integer.circular_feedback_color_change_duration);
    target.popoutAnimationDuration = res.getInteger(R.integer.circular_feedback_popout_duration);
  }

  @Override
  public void unbind() {
  }
}
