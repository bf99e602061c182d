package com.talvivex.simpleclient.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.OvershootInterpolator
import com.github.clans.fab.FloatingActionMenu

object FabHelper {

    /**
     * Replaces the menu's default icon rotation: the icon shrinks, then pops back with an
     * overshoot whenever the menu opens or closes.
     */
    fun setCustomFabMenuIconAnim(menu: FloatingActionMenu) {
        val icon = menu.menuIconView
        val scaleOutX = ObjectAnimator.ofFloat(icon, "scaleX", 1.0f, 0.2f)
        val scaleOutY = ObjectAnimator.ofFloat(icon, "scaleY", 1.0f, 0.2f)
        val scaleInX = ObjectAnimator.ofFloat(icon, "scaleX", 0.2f, 1.0f)
        val scaleInY = ObjectAnimator.ofFloat(icon, "scaleY", 0.2f, 1.0f)
        scaleOutX.duration = 50
        scaleOutY.duration = 50
        scaleInX.duration = 150
        scaleInY.duration = 150

        val set = AnimatorSet()
        set.play(scaleOutX).with(scaleOutY)
        set.play(scaleInX).with(scaleInY).after(scaleOutX)
        set.interpolator = OvershootInterpolator(2f)
        menu.iconToggleAnimatorSet = set
    }
}
