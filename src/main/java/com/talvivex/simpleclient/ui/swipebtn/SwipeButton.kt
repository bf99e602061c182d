package com.talvivex.simpleclient.ui.swipebtn

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvivex.simpleclient.R

/**
 * A track with a knob that the user drags to its right end to make the button active (for example
 * to send an SOS). Letting go before [ACTIVATION_RATIO] of the way slides the knob back.
 * [toggleState] switches between active and inactive from code.
 */
class SwipeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs) {

    private val label = TextView(context)
    private val knob = TextView(context)
    private var onActiveListener: OnActiveListener? = null
    private var onStateChangeListener: OnStateChangeListener? = null
    private var dragging = false

    var isActive = false
        private set

    init {
        setBackgroundResource(R.drawable.swipe_button_background)

        label.setText(R.string.controller_swipe_sos)
        label.setTextColor(ContextCompat.getColor(context, R.color.fab_alert_pressed))
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        knob.setText(R.string.controller_sos)
        knob.setTextColor(ContextCompat.getColor(context, R.color.text_on_primary))
        knob.gravity = Gravity.CENTER
        knob.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
        addView(knob, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        paintKnob()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The knob is a circle as high as the track.
        if (knob.layoutParams.width != measuredHeight && measuredHeight > 0) {
            knob.layoutParams.width = measuredHeight
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setOnActiveListener(listener: OnActiveListener) {
        onActiveListener = listener
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        onStateChangeListener = listener
    }

    /** Active becomes inactive and the other way round, with the listeners told as after a swipe. */
    fun toggleState() {
        setActive(!isActive)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the knob of an inactive button starts a swipe.
                dragging = !isActive && event.x <= knob.x + knob.width
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                knob.x = (event.x - knob.width / 2f).coerceIn(0f, maxKnobX())
                label.alpha = 1f - knob.x / maxKnobX().coerceAtLeast(1f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (event.action == MotionEvent.ACTION_UP && knob.x >= ACTIVATION_RATIO * maxKnobX()) setActive(true)
                else moveKnob(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setActive(active: Boolean) {
        isActive = active
        moveKnob(active)
        paintKnob()
        onStateChangeListener?.onStateChange(active)
        if (active) onActiveListener?.onActive()
    }

    private fun moveKnob(toEnd: Boolean) {
        knob.animate().x(if (toEnd) maxKnobX() else 0f).setDuration(
                resources.getInteger(R.integer.default_animation_duration).toLong()).start()
        label.animate().alpha(if (toEnd) 0f else 1f).start()
    }

    private fun paintKnob() {
        (knob.background as GradientDrawable).setColor(ContextCompat.getColor(context,
                if (isActive) R.color.fab_alert_pressed else R.color.fab_alert))
    }

    private fun maxKnobX(): Float = (width - knob.width).toFloat().coerceAtLeast(0f)

    companion object {
        private const val ACTIVATION_RATIO = 0.85f
    }
}
