/*
 * Provides one page of an onboarding carousel, which uses AppIntro's background-color holder
 * interface. newInstance resolves the color and strings through ResourceHelper and stores them in
 * fields. onViewCreated later copies those fields into the bound views, so every setter must run
 * before the view is created. A missing title, message or image makes view creation throw. The two
 * interface methods let the carousel read this slide's resolved color and paint the root layout
 * with another color.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import butterknife.BindView
import butterknife.OnClick

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.ResourceHelper

class OnboardingSlideFragment : BaseFragment(), ISlideBackgroundColorHolder {

    @BindView(R.id.txtOnboardingSlideTitle) lateinit var title: TextView
    @BindView(R.id.txtOnboardingSlideMessage) lateinit var message: TextView
    @BindView(R.id.imgOnboardingSlide) lateinit var image: ImageView
    @BindView(R.id.layoutOnboardingSlideRoot) lateinit var rootLayout: RelativeLayout
    @BindView(R.id.btnOnboardingSlide) lateinit var button: Button

    /**
     * Holds a resolved color value, not a resource id. It stays 0 until setColor is called.
     */
    private var color: Int = 0
    /**
     * A value of 0 means no image was set, and onViewCreated rejects it.
     */
    private var imageResId: Int = 0
    private var titleText: String? = null
    private var messageText: String? = null
    private var buttonText: String? = null
    private var buttonRunnable: Runnable? = null

    override fun getLayoutId() = R.layout.fragment_onboarding_slide

    @OnClick(R.id.btnOnboardingSlide)
    internal fun onActionClicked() {
        // Does nothing when no runnable was supplied.
        buttonRunnable?.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty or null title or message, or an image id of 0, aborts view creation with a
        // RuntimeException.
        if (TextUtils.isEmpty(titleText) || TextUtils.isEmpty(messageText) || imageResId == 0)
            throw RuntimeException("No content to display in this onboarding page.")

        rootLayout.setBackgroundColor(color)
        image.setImageResource(imageResId)
        title.text = titleText
        message.text = messageText

        // The button is only made visible when it has text. Otherwise its visibility stays as the
        // layout defines it.
        if (!TextUtils.isEmpty(buttonText)) {
            button.text = buttonText
            button.visibility = View.VISIBLE
        }
    }

    override fun getDefaultBackgroundColor(): Int = color

    override fun setBackgroundColor(backgroundColor: Int) {
        // This uses the bound rootLayout, so calling it before the view is created throws
        // UninitializedPropertyAccessException.
        rootLayout.setBackgroundColor(backgroundColor)
    }

    fun setColor(@ColorRes colorResId: Int) {
        color = ResourceHelper.getColorResource(colorResId)
    }

    fun setImageResId(imageResId: Int) {
        this.imageResId = imageResId
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleText = ResourceHelper.getStringResource(titleResId)
    }

    fun setMessage(@StringRes messageResId: Int) {
        messageText = ResourceHelper.getStringResource(messageResId)
    }

    fun setButtonText(@StringRes buttonTextResId: Int) {
        // An id of 0, which is newInstance's default, means no button text, so the button is not
        // shown.
        buttonText = if (buttonTextResId == 0)
            null
        else
            ResourceHelper.getStringResource(buttonTextResId)
    }

    fun setButtonRunnable(buttonRunnable: Runnable?) {
        this.buttonRunnable = buttonRunnable
    }

    companion object {
        @JvmOverloads
        fun newInstance(@ColorRes colorResId: Int,
                        imageResId: Int,
                        @StringRes titleResId: Int,
                        @StringRes messageResId: Int,
                        @StringRes buttonTextResId: Int = 0,
                        buttonRunnable: Runnable? = null): OnboardingSlideFragment {
            val fragment = OnboardingSlideFragment()

            fragment.setColor(colorResId)
            fragment.setImageResId(imageResId)
            fragment.setTitle(titleResId)
            fragment.setMessage(messageResId)
            fragment.setButtonText(buttonTextResId)
            fragment.setButtonRunnable(buttonRunnable)

            return fragment
        }
    }
}
