/*
 * Wraps common Android UI chores behind one object: toasts, loading and alert dialogs, a crossfade
 * between a progress bar and content, notifications, the soft keyboard, the clipboard, and opening
 * another app. Most helpers get system services and strings through the application context rather
 * than a caller's context, so code that holds no Activity can call them. The only shared state is
 * the last toast, which each new toast replaces. The alert helpers return dialog builders that are
 * not yet built, so callers can keep chaining options before calling build or show.
 */
package com.talvivex.simpleclient.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.talvivex.simpleclient.App
import com.talvivex.simpleclient.R

object UiHelper {

    /**
     * Holds the most recent toast so the next call can cancel it; only the makeToast overloads
     * touch it.
     */
    private var toast: Toast? = null

    fun makeToast(message: String) {
        // Cancelling first makes rapid calls replace the visible message instead of queueing
        // several toasts one after another.
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    /**
     * Resolves the string resource and then goes through the String overload, so it shares the
     * same cancel-and-replace behaviour.
     */
    fun makeToast(messageId: Int) = UiHelper.makeToast(ResourceHelper.getStringResource(messageId))

    fun createDefaultLoadingProgressDialog(context: Context, messageId: Int): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.setMessage(ResourceHelper.getStringResource(messageId))
        dialog.setCanceledOnTouchOutside(false)
        // With both cancel flags off, neither the back key nor an outside tap dismisses it; the
        // caller must dismiss it when loading ends.
        dialog.setCancelable(false)
        return dialog
    }

    fun createDefaultLoadingMaterialDialog(context: Context, messageId: Int): MaterialDialog {
        return MaterialDialog.Builder(context)
                .content(messageId)
                .progress(true, 0)
                .cancelable(false)
                .build()
    }

    /**
     * Base for every createAlert overload: a builder with a cancel button whose callback only
     * dismisses the dialog, leaving positive actions to callers.
     */
    fun createDefaultDialog(activity: Activity): MaterialDialog.Builder {
        return MaterialDialog.Builder(activity)
                .negativeText(android.R.string.cancel)
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onNegative(dialog: MaterialDialog) {
                        dialog.dismiss()
                    }
                })
    }

    fun createAlert(activity: Activity, title: String): MaterialDialog.Builder {
        return createDefaultDialog(activity).title(title)
    }

    fun createAlert(activity: Activity, title: String, message: String): MaterialDialog.Builder {
        return createDefaultDialog(activity).title(title).content(message)
    }

    fun createAlert(activity: Activity, titleId: Int, messageId: Int): MaterialDialog.Builder {
        return createDefaultDialog(activity)
                .title(ResourceHelper.getStringResource(titleId))
                .content(ResourceHelper.getStringResource(messageId))
    }

    /**
     * Crossfades over the system short animation duration. With show true the progress bar fades
     * to full opacity and the container to zero, and with false the reverse. Each end listener
     * reapplies the final visibility, so a view that fades out ends up GONE rather than merely
     * transparent.
     */
    fun showProgress(show: Boolean, progressBar: View, container: View) {
        val shortAnimTime = ResourceHelper.getResources().getInteger(android.R.integer.config_shortAnimTime)
        container.setVisibility(if (show) View.GONE else View.VISIBLE)
        container.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        container.setVisibility(if (show) View.GONE else View.VISIBLE)
                    }
                })
        progressBar.setVisibility(if (show) View.VISIBLE else View.GONE)
        progressBar.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar.setVisibility(if (show) View.VISIBLE else View.GONE)
                    }
                })
    }

    /**
     * Posts or replaces the notification under id; hideNotification with the same id removes it.
     */
    fun showNotification(notification: Notification, id: Int) {
        val mNotificationManager = App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(id, notification)
    }

    fun hideNotification(id: Int) {
        val mNotificationManager = App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(id)
    }

    fun bringUpSoftKeyboardToView(v: View) {
        val imm = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyboardFromView(v: View) {
        val imm = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding goes through the view's window token, so v must be attached to a window; a
        // detached view has a null token and nothing is hidden.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun copyToClipBoard(textToCopy: String) {
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app name string serves as the clip label; the toast then echoes the copied text
        // followed by a localized suffix.
        val clip = ClipData.newPlainText(ResourceHelper.getStringResource(R.string.app_name), textToCopy)
        clipboard.setPrimaryClip(clip)
        makeToast(textToCopy + " " + ResourceHelper.getStringResource(R.string.copied_to_clipboard))
    }

    fun openAppOrPlayStore(activity: Activity, packageName: String) {
        val pm = activity.packageManager
        // Null when the package has no launchable activity, for example when it is not installed;
        // only then is the store tried.
        val appStartIntent = pm.getLaunchIntentForPackage(packageName)
        if (appStartIntent != null) {
            activity.startActivity(appStartIntent)
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
            } catch (anfe: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
            }
        }
    }
}
