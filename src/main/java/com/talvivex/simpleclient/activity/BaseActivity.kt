package com.talvivex.simpleclient.activity

import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.FragmentUtils

/**
 * Base activity, contains helper methods for every activity.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The no-arg Handler binds to the looper of the creating thread, the UI thread here, so posted
     * switches run there.
     */
    private val uiHandler = Handler()


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the fade animations for the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Called when activity start-up is complete (after onStart() and onRestoreInstanceState()have been called)
     * @param savedInstanceState
     */
    protected override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Is called by the system when this activity gets paused.
     */
    protected override fun onPause() {
        super.onPause()

    }

    protected override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * Helper method to show a short Toast to the user.
     * @param result
     */
    protected fun showResult(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
    }

    fun switchToFragment(fragment: Fragment, finishCurrentFragment: Boolean) {
        // Posting lets callers on any thread request a switch. The transaction runs on a later
        // pass of the UI queue, not before this method returns.
        uiHandler.post(Runnable {
            // The default container; the activity's layout must contain layoutMainActivityContent.
            FragmentUtils.switchToFragment(this@BaseActivity, fragment, R.id.layoutMainActivityContent,
                    finishCurrentFragment)
        })

    }

    fun switchToFragment(fragment: Fragment, containerViewId: Int, finishCurrentFragment: Boolean) {
        uiHandler.post(Runnable {
            FragmentUtils.switchToFragment(this@BaseActivity, fragment, containerViewId, finishCurrentFragment)
        })
    }

}
