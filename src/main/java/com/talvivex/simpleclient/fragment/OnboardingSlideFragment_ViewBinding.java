/*
 * Binds an onboarding slide's root layout, image, texts and action button onto an
 * OnboardingSlideFragment and wires the button to the fragment's action handler. The constructor
 * fills the fields and attaches a debounced click listener, keeping the button in a field here;
 * unbind, allowed once, nulls the fragment's fields and then detaches that listener.
 */
package com.talvivex.simpleclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivex.simpleclient.R;

public final class OnboardingSlideFragment_ViewBinding implements Unbinder {
  private OnboardingSlideFragment target;

  /**
   * Keeps the action button so unbind can detach its listener.
   */
  private View view2131230848;

  public OnboardingSlideFragment_ViewBinding(final OnboardingSlideFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layoutOnboardingSlideRoot, "field 'rootLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.imgOnboardingSlide, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtOnboardingSlideTitle, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.txtOnboardingSlideMessage, "field 'message'", TextView.class);
    // The button is found once, stored both as a fragment field and here, and gets the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btnOnboardingSlide, "field 'button' and method 'onActionClicked$app_productionRelease'");
    target.button = Utils.castView(view, R.id.btnOnboardingSlide, "field 'button'", Button.class);
    view2131230848 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked$app_productionRelease();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingSlideFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.image = null;
    target.title = null;
    target.message = null;
    target.button = null;

    // Detaching the listener releases the anonymous class that references the fragment.
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
