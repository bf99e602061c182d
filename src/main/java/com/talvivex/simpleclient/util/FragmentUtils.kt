package com.talvivex.simpleclient.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    /**
     * Shows the fragment in the container and puts it on the back stack. With finishCurrentFragment
     * the back stack is emptied first, so the new fragment becomes the only entry.
     */
    fun switchToFragment(activity: FragmentActivity, fragment: Fragment, containerViewId: Int, finishCurrentFragment: Boolean) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isDestroyed) return
        if (finishCurrentFragment && fragmentManager.backStackEntryCount > 0 && !fragmentManager.isStateSaved) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val tag = fragment.javaClass.name
        fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    fun isFragmentActive(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isRemoving && !fragment.isDetached
}
