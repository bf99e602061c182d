package com.talvivex.simpleclient.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants

/**
 * Helper functions for easier animations
 */
object AnimationUtils {

    /**
     * FROM_* values move the view from an offset into its resting place, and TO_* values move it
     * from its resting place out to an offset.
     */
    enum class Direction {
        FROM_LEFT,
        FROM_TOP,
        FROM_RIGHT,
        FROM_BOTTOM,
        TO_LEFT,
        TO_TOP,
        TO_RIGHT,
        TO_BOTTOM
    }

    enum class Pop {
        IN,
        OUT
    }

    enum class Fade {
        IN,
        OUT
    }

    /**
     * Smoothly animates the height of the passed [View].
     *
     * @param v view to animate height of
     * @param to height to animate to
     * @param duration duration of animation in milliseconds
     */
    @JvmOverloads
    fun animateHeight(v: View, to: Int, duration: Long = ResourceHelper.getInteger(R.integer.default_animation_duration).toLong()) {
        // Starts from the current laid-out height, which is 0 before the view's first layout, so
        // an unmeasured view grows from nothing.
        val anim = ValueAnimator.ofInt(v.height, to)
        anim.duration = duration

        // The view must already have layout params (normally from its parent). Writing the height
        // alone does not trigger a layout, so requestLayout is needed on every frame.
        anim.addUpdateListener {
            val layoutParams = v.layoutParams
            layoutParams.height = it.animatedValue as Int
            v.requestLayout()
        }

        anim.start()
    }

    /**
     * Animates backgound color from fromColor to toColor in given duration.
     *
     * @param view view to animate color of
     * @param fromColor color to animate from
     * @param toColor color to animate to
     * @param duration duration of animation in milliseconds
     */
    fun animateBackground(view: View, fromColor: Int, toColor: Int, duration: Int) {
        animateColor(fromColor, toColor, duration) { view.setBackgroundColor(it) }
    }

    /**
     * Create animation for color changes.
     *
     * @param fromColor color to animate from
     * @param toColor color to animate to
     * @param duration duration of animation in milliseconds
     * @param onColorChangeListener listener to notify with the current color when animation updates
     */
    fun animateColor(fromColor: Int, toColor: Int, duration: Int, onColorChangeListener: (Int) -> Unit) {
        // ArgbEvaluator blends each channel separately, alpha included, so both arguments must be
        // packed ARGB color ints, not color resource ids.
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        anim.duration = duration.toLong()
        anim.addUpdateListener {
            onColorChangeListener(it.animatedValue as Int)
        }

        anim.start()
    }

    /**
     * Animates the specified [View].
     *
     * @param view view to animate
     * @param type animation type
     * @param duration animation duration
     * @param factor accelerate interpolator factor
     * @param tension overshoot interpolator tension
     */
    @JvmOverloads
    fun pop(view: View, type: Pop, duration: Int, factor: Float = 1.2f, tension: Float = 1.2f) {
        val from: Float
        val to: Float

        when (type) {
            Pop.IN -> {
                from = Constants.AnimationValues.DEFAULT_SCALE_MAXIMUM
                to = Constants.AnimationValues.DEFAULT_SCALE_MINIMUM
            }

            Pop.OUT -> {
                from = Constants.AnimationValues.DEFAULT_SCALE_MINIMUM
                to = Constants.AnimationValues.DEFAULT_SCALE_MAXIMUM
            }

            else -> {
                from = 0f
                to = 1f
            }
        }

        // Both scale axes share the duration and start together. The interpolator set on the
        // AnimatorSet replaces any interpolator on the child animators.
        val anim = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", from, to)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", from, to)
        scaleXAnimator.duration = duration.toLong()
        scaleYAnimator.duration = duration.toLong()
        anim.play(scaleXAnimator).with(scaleYAnimator)

        anim.interpolator = getAccelerateOvershootInterpolator(factor, tension)
        anim.addListener(object : AnimatorListenerAdapter() {
            // Pop.OUT grows the view into sight, so it is shown at the start. Pop.IN shrinks it
            // away, so it is hidden only at the end, after the shrink is seen. Animator also calls
            // onAnimationEnd after a cancel, so a cancelled IN still ends GONE.
            override fun onAnimationStart(animation: Animator) {
                if (type == Pop.OUT) {
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (type == Pop.IN) {
                    view.visibility = View.GONE
                }
            }
        })

        anim.start()
    }

    /**
     * Starts a bouncing animation from the top on the specified View.
     *
     * @param view view to animate bounce for
     * @param duration duration of bounce animation
     */
    fun bounce(view: View?, duration: Int) {
        // The animation is built even when view is null; it is then simply never started.
        val anim = getTranslateAnim(Direction.FROM_TOP)
        anim.duration = duration.toLong()
        anim.interpolator = BounceInterpolator()
        view?.startAnimation(anim)
    }

    /**
     * Creates a new rotate animation for the specified view.
     *
     * @param view view to animate rotation for
     * @param degrees degrees to rotate by
     * @param repeatCount animation repeat count
     * @param duration animation duration
     * @param animationListener animation listener
     */
    @JvmOverloads
    fun rotate(view: View, degrees: Int, repeatCount: Int, duration: Int, animationListener: Animation.AnimationListener? = null) {
        // Pivots at the view's centre (0.5 of its own width and height). Each repeat starts again
        // from 0 degrees, and Animation.INFINITE repeats forever.
        val anim = RotateAnimation(0f, degrees.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = duration.toLong()
        anim.repeatCount = repeatCount
        animationListener?.let { anim.setAnimationListener(it) }
        view.startAnimation(anim)
    }

    /**
     * Fades the specified [View] in or out.
     *
     * @param view to view to animate
     * @param type fading type
     * @param duration animation duration
     */
    fun fade(view: View, type: Fade, duration: Int) {
        fade(view, type, null, duration)
    }

    /**
     * Creates a new fade animation for the specified [View] in specified direction.
     *
     * @param view view to fade
     * @param type fading type
     * @param direction slide direction
     * @param duration fade duration
     */
    fun fade(view: View, type: Fade, direction: Direction?, duration: Int) {
        // The view is made visible before starting, otherwise a GONE view would never draw its
        // fade-in.
        if (type == Fade.IN) {
            view.visibility = View.VISIBLE
        }

        val fadeAnimation = getAlphaAnim(type)
        fadeAnimation.duration = duration.toLong()
        fadeAnimation.fillAfter = true
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Hides the view once it has faded out
            override fun onAnimationEnd(animation: Animation?) {
                if (type == Fade.OUT) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // The slide is added only when a direction is given. It gets the same duration, so the
        // slide and the fade finish together.
        var translateAnimation: TranslateAnimation? = null
        if (direction != null) {
            translateAnimation = getTranslateAnim(direction)
            translateAnimation.duration = duration.toLong()
        }

        // With true, the children use the set's interpolator, so the fade and the slide progress
        // in step.
        val animationSet: AnimationSet = AnimationSet(true)

        animationSet.addAnimation(fadeAnimation)
        translateAnimation?.let { animationSet.addAnimation(it) }

        view.startAnimation(animationSet)
    }

    private fun getAlphaAnim(type: Fade): AlphaAnimation {
        return when (type) {
            Fade.IN -> AlphaAnimation(0f, 1f)
            Fade.OUT -> AlphaAnimation(1f, 0f)
        }
    }

    /**
     * Offsets are fractions of the view's own size, and negative values mean left or up. For
     * example, relativeMovement 1 makes FROM_RIGHT start one full view width to the right and end
     * at 0.
     */
    private fun getTranslateAnim(direction: Direction, relativeMovement: Float = Constants.AnimationValues.DEFAULT_RELATIVE_MOVEMENT): TranslateAnimation {
        return when (direction) {
            Direction.FROM_RIGHT -> TranslateAnimation(Animation.RELATIVE_TO_SELF, relativeMovement, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            Direction.TO_RIGHT -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, relativeMovement, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            Direction.FROM_LEFT -> TranslateAnimation(Animation.RELATIVE_TO_SELF, -1 * relativeMovement, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            Direction.TO_LEFT -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1 * relativeMovement, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            Direction.FROM_BOTTOM -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, relativeMovement, Animation.RELATIVE_TO_SELF, 0f)
            Direction.TO_BOTTOM -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, relativeMovement)
            Direction.FROM_TOP -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1 * Constants.AnimationValues.DEFAULT_RELATIVE_MOVEMENT, Animation.RELATIVE_TO_SELF, 0f)
            Direction.TO_TOP -> TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1 * relativeMovement)
            else -> throw RuntimeException("This animation type is not implemented yet.")
        }
    }

    /**
     * Custom interpolator that feeds an [AccelerateInterpolator] into an [OvershootInterpolator].
     */
    private class AccelerateOvershootInterpolator(factor: Float, tension: Float) : Interpolator {
        private val accelerateInterpolator = AccelerateInterpolator(factor)
        private val overshootInterpolator = OvershootInterpolator(tension)

        /**
         * The accelerate output feeds the overshoot, so the overshoot past 1 comes late in the
         * run. With factor 1.2 at input 0.5, the accelerate step gives 0.5^2.4 ≈ 0.19 before
         * overshooting. The end points still map 0→0 and 1→1.
         */
        override fun getInterpolation(input: Float): Float {
            return overshootInterpolator.getInterpolation(accelerateInterpolator.getInterpolation(input))
        }
    }

    /**
     * This factory exposes the curve because the class itself is private.
     */
    fun getAccelerateOvershootInterpolator(factor: Float, tension: Float): Interpolator {
        return AccelerateOvershootInterpolator(factor, tension)
    }
}
