/*
 * Reads one integer resource, the inline message animation duration, into an InlineMessage field
 * at construction. The single-argument and View-based constructors both delegate to the Context
 * one. unbind does nothing because no references are kept.
 */
package com.talvivex.simpleclient.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.talvivex.simpleclient.R;

public final class InlineMessage_ViewBinding implements Unbinder {
  public InlineMessage_ViewBinding(InlineMessage target) {
    this(target, target.getContext());
  }

  @Deprecated
  public InlineMessage_ViewBinding(InlineMessage target, View source) {
    this(target, source.getContext());
  }

  public InlineMessage_ViewBinding(InlineMessage target, Context context) {
    Resources res = context.getResources();
    target.inlineMessageAnimationDuration = res.getInteger(R.integer.inline_message_animation_duration);
  }

  @Override
  public void unbind() {
  }
}
