/*
 * Gives a preference row a ripple background, reapplied from the drawable resource each time the
 * framework binds its view.
 */
package com.talvivex.simpleclient.ui

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.preference.Preference
import android.util.AttributeSet
import android.view.View

import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.ResourceHelper

open class RipplePreference : Preference {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    /**
     * Runs after the base binding so the ripple background is set on the finished row view.
     */
    override fun onBindView(view: View) {
        super.onBindView(view)
        enableRippleEffect(view)
    }

    private fun enableRippleEffect(view: View) {
        val rippleDrawable = ResourceHelper.getDrawableResource(R.drawable.ripple) as RippleDrawable
        view.background = rippleDrawable
    }

}
