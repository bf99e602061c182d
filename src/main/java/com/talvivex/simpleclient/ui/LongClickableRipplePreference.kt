package com.talvivex.simpleclient.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A RipplePreference that also takes long clicks. Preferences get none of their own: the screen's
 * list forwards its item long clicks to every item that is a View.OnLongClickListener.
 */
class LongClickableRipplePreference(context: Context, attrs: AttributeSet) : RipplePreference(context, attrs),
        View.OnLongClickListener {

    private var longClickListener: (() -> Unit)? = null

    fun setOnLongClickListener(listener: () -> Unit) {
        longClickListener = listener
    }

    /** Runs the listener; without one the long click stays unhandled. */
    override fun onLongClick(view: View?): Boolean {
        val listener = longClickListener ?: return false
        listener()
        return true
    }
}
