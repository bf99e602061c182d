// Stand-in for com.github.paolorotolo:appintro (ISlideBackgroundColorHolder); see AppIntro.
package com.github.paolorotolo.appintro;

import androidx.annotation.ColorInt;

/** A slide that gives its background colour, so that the intro can blend it into the next one. */
public interface ISlideBackgroundColorHolder {
    @ColorInt
    int getDefaultBackgroundColor();

    void setBackgroundColor(@ColorInt int backgroundColor);
}
