/*
 * Binds the views of the fragment_onboarding_slide layout to final fields. The inflate overloads
 * create the tree and hand its root to bind, which checks five children and throws on the first
 * one missing. The root itself is exposed twice, as getRoot() and as layoutOnboardingSlideRoot.
 */
package com.talvivex.simpleclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.simpleclient.R;

public final class FragmentOnboardingSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOnboardingSlide;

  @NonNull
  public final ImageView imgOnboardingSlide;

  /**
   * This field refers to the same object as rootView. bind fills it by casting the argument, not
   * by a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutOnboardingSlideRoot;

  /**
   * Typed as a plain View, so bind only requires that some element with this id exists, whatever
   * its widget class.
   */
  @NonNull
  public final View placeholderCenter;

  @NonNull
  public final TextView txtOnboardingSlideMessage;

  @NonNull
  public final TextView txtOnboardingSlideTitle;

  private FragmentOnboardingSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOnboardingSlide, @NonNull ImageView imgOnboardingSlide,
      @NonNull RelativeLayout layoutOnboardingSlideRoot, @NonNull View placeholderCenter,
      @NonNull TextView txtOnboardingSlideMessage, @NonNull TextView txtOnboardingSlideTitle) {
    this.rootView = rootView;
    this.btnOnboardingSlide = btnOnboardingSlide;
    this.imgOnboardingSlide = imgOnboardingSlide;
    this.layoutOnboardingSlideRoot = layoutOnboardingSlideRoot;
    this.placeholderCenter = placeholderCenter;
    this.txtOnboardingSlideMessage = txtOnboardingSlideMessage;
    this.txtOnboardingSlideTitle = txtOnboardingSlideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the result is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding bind(@NonNull View rootView) {
    int id;
    // Any of the five lookups can break out of this block. id then keeps the identifier that
    // failed, for the message below.
    missingId: {
      id = R.id.btnOnboardingSlide;
      Button btnOnboardingSlide = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingSlide == null) {
        break missingId;
      }

      id = R.id.imgOnboardingSlide;
      ImageView imgOnboardingSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboardingSlide == null) {
        break missingId;
      }

      // No null check is needed because this is the argument itself. Since the cast comes before
      // the placeholderCenter lookup, a root that is not a RelativeLayout fails here, before the
      // last three children are checked.
      RelativeLayout layoutOnboardingSlideRoot = (RelativeLayout) rootView;

      id = R.id.placeholderCenter;
      View placeholderCenter = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCenter == null) {
        break missingId;
      }

      id = R.id.txtOnboardingSlideMessage;
      TextView txtOnboardingSlideMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboardingSlideMessage == null) {
        break missingId;
      }

      id = R.id.txtOnboardingSlideTitle;
      TextView txtOnboardingSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboardingSlideTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingSlideBinding((RelativeLayout) rootView, btnOnboardingSlide,
          imgOnboardingSlide, layoutOnboardingSlideRoot, placeholderCenter,
          txtOnboardingSlideMessage, txtOnboardingSlideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named. For example, if both placeholderCenter and
    // txtOnboardingSlideTitle were absent, the message names placeholderCenter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
