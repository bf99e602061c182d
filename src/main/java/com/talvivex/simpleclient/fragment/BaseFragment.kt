/*
 * Base for the app's fragments. onCreateView inflates getLayoutId and binds ButterKnife views, the
 * active flag follows resume and pause, and helpers reach the hosting MainActivity and show
 * toasts.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.talvivex.simpleclient.activity.MainActivity

abstract class BaseFragment : Fragment(), IBaseFragment {

    companion object {
        const val COMPONENT = "UI"
    }

    var active : Boolean = false
        private set

    // -- Activities

    val mainActivity: MainActivity
        get() {
            val activity = getActivity()
            // This throws when the fragment is detached (activity is null) or hosted by another
            // activity, so use it only while attached to MainActivity.
            if (activity !is MainActivity) {
                throw RuntimeException("Activity is not a MainActivity")
            }
            return activity
        }

    // -- UI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(getLayoutId(), container, false)

        ButterKnife.bind(this, v)
        // active turns true at view creation, is set again in onResume, and turns false after
        // onPause.
        active = true
        return v
    }

    // No-op by default
    open fun hideProgressBar() {
    }

    // No-op by default
    open fun showProgressBar() {
    }

    fun showResult(result: String) {
        // isAdded guards the mainActivity lookup, which would throw once detached. The toast is
        // posted to the UI thread, so callers may use any thread.
        if (isAdded) {
            mainActivity.runOnUiThread {
                Toast.makeText(activity, result, Toast.LENGTH_SHORT).show()

            }
        }
    }

    // -- LIFE CYCLE

    override fun onResume() {
        super.onResume()
        registerReceivers()
        active = true
    }

    override fun onPause() {
        unregisterReceivers()
        super.onPause()
        active = false
    }

    // -- BROADCAST RECEIVERS

    private fun registerReceivers() {
    }

    private fun unregisterReceivers() {
    }
}
