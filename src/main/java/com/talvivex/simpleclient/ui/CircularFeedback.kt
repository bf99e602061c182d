/*
 * Shows three ring indicators for GPS, network and connection around an inner symbol that sums
 * them up. The constructor inflates the layout, builds the reveal runnables and binds resources
 * with ButterKnife. show() either makes the rings and inner UI visible at once or posts staggered
 * pop and fade animations. hide() hides them at once or fades the whole view out. updateState()
 * records a ring's latest value, animates that ring's stroke color, then recomputes the shared
 * symbol from all three recorded values.
 */
package com.talvivex.simpleclient.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.ButterKnife
import com.github.lzyzsd.circleprogress.DonutProgress
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.tracker.requirementchecker.FeedbackValue

/**
 * View for displaying the three check states:
 * - gps
 * - network
 * - connection
 */
class CircularFeedback(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

	private val gps : DonutProgress
	private val network : DonutProgress
	private val connection : DonutProgress
	private val innerUi : FrameLayout
	private val feedbackSymbol : ImageView

	/**
	 * Passed as the last two arguments of AnimationUtils.pop for each ring pop-out; the symbol's
	 * pop-out reuses the factor but passes its own last argument.
	 */
	private val DEFAULT_FACTOR = 1.05f
	private val DEFAULT_TENSION = 1.1f

	/**
	 * All four start as CHECKING, so the first updateSymbol call changes the symbol only once the
	 * combined state is NO_GO or GO.
	 */
	private var latestGpsValue = FeedbackValue.CHECKING
	private var latestNetworkValue = FeedbackValue.CHECKING
	private var latestConnectionValue = FeedbackValue.CHECKING
	private var latestSymbol = FeedbackValue.CHECKING

	@BindDrawable(R.drawable.ic_check_dedede_48dp) lateinit var goSym : Drawable
	@BindDrawable(R.drawable.ic_priority_high_dedede_48dp) lateinit var noGoSym : Drawable

	@BindColor(R.color.circular_feedback_go) @JvmField var goColor : Int = 0
	@BindColor(R.color.circular_feedback_no_go) @JvmField var noGoColor : Int = 0
	@BindColor(R.color.circular_feedback_risk) @JvmField var riskColor : Int = 0
	@BindColor(R.color.circular_feedback_checking) @JvmField var checkingColor : Int = 0

	@BindInt(R.integer.circular_feedback_animation_duration) @JvmField var feedbackAnimationDuration : Int = 0
	@BindInt(R.integer.circular_feedback_popout_duration) @JvmField var popoutAnimationDuration : Int = 0
	@BindInt(R.integer.circular_feedback_color_change_duration) @JvmField var colorChangeAnimationDuration : Int = 0
	@BindInt(R.integer.default_animation_duration) @JvmField var defaultAnimationDuration: Int = 0

	/**
	 * Built in initRunnables; the lambdas read the ring fields only when run, after init has
	 * assigned them.
	 */
	private lateinit var showNetwork : Runnable
	private lateinit var showGps : Runnable
	private lateinit var showConnection : Runnable
	private lateinit var showInnerUi : Runnable

	init {
		val layoutInflater = LayoutInflater.from(context)
		val view : View = layoutInflater.inflate(R.layout.layout_circular_feedback, this)

		// Safe to run before findViewById because nothing in the runnables runs until they are
		// posted.
		initRunnables()
		// inflate with this as root returns this view, so the ButterKnife bindings fill this
		// class's drawable, color and int fields.
		ButterKnife.bind(view)
		gps = view.findViewById(R.id.layoutDonutGps)
		network = view.findViewById(R.id.layoutDonutNetwork)
		connection = view.findViewById(R.id.layoutDonutConnection)
		innerUi = view.findViewById(R.id.layoutFeedbackInnerUi)
		feedbackSymbol = view.findViewById(R.id.txtFeedbackSymbol)
	}

	/**
	 * With a duration of 400 the network ring pops at 0, connection at 200, GPS at 400 and the
	 * inner UI fades in at 600. Integer division drops the remainder first: 401 gives 200 and 600.
	 */
	fun show(animated : Boolean = true) {
		if (!animated) setVisibility(View.VISIBLE, gps, network, connection, innerUi)

		else {
			delay(showNetwork, 0)
			delay(showConnection, (feedbackAnimationDuration / 2).toLong())
			delay(showGps, feedbackAnimationDuration.toLong())
			delay(showInnerUi, (feedbackAnimationDuration / 2 * 3).toLong())
		}
	}

	/**
	 * The animated path fades this whole view, while the immediate path hides only the child views
	 * and leaves this view visible.
	 */
	fun hide(animated : Boolean = true) {
		if (!animated) setVisibility(View.INVISIBLE, gps, network, connection, innerUi)

		else
			AnimationUtils.fade(this, AnimationUtils.Fade.OUT, AnimationUtils.Direction.TO_BOTTOM,
					feedbackAnimationDuration)
	}

	/**
	 * type must be GPS, NETWORK or CONNECTION; DEFAULT leaves view null and the !! below throws
	 * after nothing is recorded.
	 */
	fun updateState(type : FeedbackType, value : FeedbackValue) {
		val view : DonutProgress? = when(type) {
			FeedbackType.GPS -> {
				latestGpsValue = value
				gps
			}
			FeedbackType.NETWORK -> {
				latestNetworkValue = value
				network
			}
			FeedbackType.CONNECTION -> {
				latestConnectionValue = value
				connection
			}
			else -> null
		}
		// The animation starts from the ring's current stroke color, so a new update continues
		// from wherever an earlier color change had reached.
		val prevColor : Int = view!!.finishedStrokeColor
		val newColor : Int = when(value) {
			FeedbackValue.GO -> goColor
			FeedbackValue.NO_GO -> noGoColor
			FeedbackValue.CHECKING -> checkingColor
			FeedbackValue.RISK -> riskColor
			else -> checkingColor
		}
		AnimationUtils.animateColor(prevColor,
				newColor,
				colorChangeAnimationDuration,
				{ color : Int -> view.finishedStrokeColor = color })
		updateSymbol()
	}

	/**
	 * Any NO_GO wins and shows the warning symbol; all three GO shows the check. Any other mix,
	 * such as GO, RISK, GO, gives CHECKING with no drawable and the checking color.
	 */
	private fun updateSymbol() {
		var sym : Drawable? = null
		var color : Int = checkingColor
		var stateForSym : FeedbackValue = FeedbackValue.CHECKING

		if (latestGpsValue == FeedbackValue.NO_GO || latestNetworkValue == FeedbackValue.NO_GO ||
				latestConnectionValue == FeedbackValue.NO_GO) {
			sym = noGoSym
			color = noGoColor
			stateForSym = FeedbackValue.NO_GO
		}
		else if (latestGpsValue == FeedbackValue.GO && latestNetworkValue == FeedbackValue.GO &&
				latestConnectionValue == FeedbackValue.GO) {
			sym = goSym
			color = goColor
			stateForSym = FeedbackValue.GO
		}

		// The symbol pops in over half the default duration and is swapped after the full
		// duration; the state is recorded at once, so a change back before the swap queues
		// another swap.
		if (stateForSym != latestSymbol) {
			AnimationUtils.pop(feedbackSymbol, AnimationUtils.Pop.IN, defaultAnimationDuration / 2)
			latestSymbol = stateForSym

			delay(Runnable {
				// A null sym clears the image, which is how the CHECKING state is drawn.
				feedbackSymbol.setImageDrawable(sym)
				feedbackSymbol.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

				AnimationUtils.pop(feedbackSymbol, AnimationUtils.Pop.OUT, defaultAnimationDuration / 2, DEFAULT_FACTOR,
						3.5f)
			}, defaultAnimationDuration.toLong())
		}
	}

	private fun setVisibility(visibility: Int, vararg views : View) {
		for (view : View in views) {
			view.setVisibility(visibility)
		}
	}

	/**
	 * Posts on this view's message queue, so the runnable runs on the UI thread after the given
	 * milliseconds.
	 */
	private fun delay(runnable : Runnable, duration: Long) {
		postDelayed(runnable, duration)
	}

	private fun initRunnables() {
		showGps = Runnable {
			AnimationUtils.pop(gps, AnimationUtils.Pop.OUT, popoutAnimationDuration, DEFAULT_FACTOR, DEFAULT_TENSION)
		}
		showNetwork = Runnable {
			AnimationUtils.pop(network, AnimationUtils.Pop.OUT, popoutAnimationDuration, DEFAULT_FACTOR,
					DEFAULT_TENSION)
		}
		showConnection = Runnable {
			AnimationUtils.pop(connection, AnimationUtils.Pop.OUT, popoutAnimationDuration, DEFAULT_FACTOR,
					DEFAULT_TENSION)
		}
		showInnerUi = Runnable {
			AnimationUtils.fade(innerUi, AnimationUtils.Fade.IN, AnimationUtils.Direction.FROM_TOP,
					feedbackAnimationDuration)
		}
	}

	/**
	 * Always reports false, so code that checks for the layout editor takes the runtime path.
	 */
	override fun isInEditMode(): Boolean {
		return false
	}

	/**
	 * DEFAULT has no ring; updateState only handles the other three.
	 */
	enum class FeedbackType {
		GPS, NETWORK, CONNECTION, DEFAULT
	}
}
