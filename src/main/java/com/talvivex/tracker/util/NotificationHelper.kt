package com.talvivex.tracker.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Pair

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.talvivex.tracker.Consts
import com.talvivex.tracker.R
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.notification.togglestate.ToggleStateReceiver

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationHelper @Inject
/**
 * Default constructor
 * @param context - App context to be used
 * @param trackerConfig - The tracker config to be used
 */
constructor(private val context: Context, private val trackerConfig: TrackerConfig) {

    // Holds the texts and icons for every state, either loaded from preferences or built from
    // defaults.
    private var notification: Notification
    // Remembers the last requested state, so a new custom notification can be reposted in that
    // same state.
    private var latestNotification: NotificationType? = null
    // Fixed at construction, so every rebuilt notification shows the same time instead of the time
    // of each update.
    private val startTime: Long

    enum class NotificationType {
        DEFAULT,
        ERROR,
        SLEEPING,
        OFF,
        REMOVED
    }

    init {
        this.notification = Notification()
        this.startTime = Date().time
        // Channels must exist before the first notification is posted on them. Creating a channel
        // whose ID already exists does not override the importance the user chose.
        createNotificationChannels()
        initNotification()
    }

    private fun isCustomNotificationSet(): Boolean {
        val sharedPreferences = context.getSharedPreferences(
            Consts.SHARED_PREF_DB,
            Context.MODE_PRIVATE
        )
        return sharedPreferences.contains(Consts.SHARED_PREF_CUSTOM_NOTIFICATION_KEY)
    }

    private fun createNotificationChannels() {
        val persistentChannel = NotificationChannel(
            PERSISTENT_CHANNEL_ID,
            context.getString(R.string.persistentNotificationChannelName),
            NotificationManager.IMPORTANCE_LOW
        )
        persistentChannel.description = context.getString(R.string.persistentNotificationChannelDescription)
        persistentChannel.setShowBadge(false)
        val updateChannel = NotificationChannel(
            UPDATE_CHANNEL_ID,
            context.getString(R.string.updateChannelName),
            NotificationManager.IMPORTANCE_HIGH
        )
        updateChannel.description = context.getString(R.string.updateChannelDescription)
        updateChannel.setShowBadge(false)

        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(persistentChannel)
        notificationManager.createNotificationChannel(updateChannel)
    }

    private fun initNotification() {
        // A stored custom notification takes priority over the built-in defaults.
        if (isCustomNotificationSet()) {
            notification = loadCustomNotification()
        } else {
            notification = Notification()

            notification.icon = R.drawable.ic_notification_default
            notification.errorIcon = android.R.drawable.ic_dialog_alert
            notification.sleepIcon = android.R.drawable.ic_dialog_info
            notification.offIcon = android.R.drawable.ic_notification_clear_all

            notification.title = "Title"
            notification.message = "Message"
            notification.errorMessage = "Error"
            notification.sleepMessage = "Sleeping"
            notification.offMessage = "Turned off"
            notification.turnOnActionTitle = "Track"
            notification.turnOffActionTitle = "Off"
            notification.checkinTitle = "Check-in"

            // Null means that tapping the notification opens no activity. Otherwise give here the
            // full class name of the activity to be launched.
            notification.targetActivity = null
        }
    }

    /**
     * This method returns a notification based on the type.
     *
     * @param type            The type of the notification
     * @return The notification icon will be changed based on the type.Only some of the notification
     * properties will be change if you call this method.(Eg. Message)
     */
    fun getNotification(type: NotificationType?): android.app.Notification {
        // Recorded even when the notification is only built and not posted.
        latestNotification = type

        val messageAndIcon = getMessageAndIcon(type)
        val contentTitle = notification.title
        val messageText = messageAndIcon.first
        val smallIcon = messageAndIcon.second
        val targetActivity: String? = notification.targetActivity

        val receiverIntent = Intent(context, ToggleStateReceiver::class.java)
        // In the OFF state the action turns tracking on; in every other state it turns tracking
        // off.
        if (type === NotificationType.OFF) {
            receiverIntent.putExtra(ToggleStateReceiver.STATE_PARAMNAME, ToggleStateReceiver.STATE_TURNON_NAME)
        } else {
            receiverIntent.putExtra(ToggleStateReceiver.STATE_PARAMNAME, ToggleStateReceiver.STATE_TURNOFF_NAME)
        }
        val actionTitle = if (type === NotificationType.OFF)
            notification.turnOnActionTitle
        else
            notification.turnOffActionTitle

        val builder = NotificationCompat.Builder(context, PERSISTENT_CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(messageText)
                .setOngoing(true)
                .setWhen(startTime)
                .setOnlyAlertOnce(true)  // so when data is updated don't make sound and alert in android 8.0+
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(
                    0,
                    actionTitle,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        receiverIntent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

        // With the default null target, tapping the notification opens nothing.
        if (targetActivity != null) {
            // Call the activity which is written in the target activity field.
            val notificationIntent = Intent(context, Class.forName(targetActivity))
            notificationIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)  // in case the activity is already running, we dont want to restart it

            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        if (trackerConfig.checkInUsingWebView) {
            // Call the checkin activity.
            val notificationIntent = Intent(context, CheckinWebViewActivity::class.java)
            notificationIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)  // in case the activity is already running, we dont want to restart it
            val contentIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // This check-in button is added alongside the on/off action, so the notification can
            // have two actions.
            builder.addAction(0, notification.checkinTitle, contentIntent)
        }

        return builder.build()
    }

    /**
     * This method update the currently active notification icon.
     *
     * @param type    The type of the notification
     */
    fun updateNotification(type: NotificationType?) {
        // if the tracker is running, don't allow to update it with removed notification
        if (type === NotificationType.REMOVED) return
        // Never reached for REMOVED, so a notification the user removed is not posted again by a
        // state change.
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // A fixed ID makes each update replace the same notification instead of adding a new one.
        val notificationId = TrackerService.TRACKING_NOTIFICATION_ID
        notificationManager.notify(
            notificationId,
            getNotification(type)
        )
    }

    /**
     * Get the message and the icon of the notification based on the current notification type.
     *
     * @param type        Notification type
     * @return string: message, int: icon
     */
    private fun getMessageAndIcon(type: NotificationType?): Pair<String, Int> {
        var message: String? = notification.message
        var icon: Int? = notification.icon

        // A null type, and REMOVED through the else branch, fall back to the default message and
        // icon.
        if (type != null) {
            when (type) {
                NotificationType.DEFAULT -> {
                    message = notification.message
                    icon = notification.icon
                }

                NotificationType.OFF -> {
                    message = notification.offMessage
                    icon = notification.offIcon
                }

                NotificationType.ERROR -> {
                    message = notification.errorMessage
                    icon = notification.errorIcon
                }

                NotificationType.SLEEPING -> {
                    message = notification.sleepMessage
                    icon = notification.sleepIcon
                }

                else -> {
                    message = notification.message
                    icon = notification.icon
                }
            }
        }
        return Pair(message!!, icon)
    }

    /**
     * Removes the current notification.
     */
    fun removeNotification() {
        // Marking the state as REMOVED also stops setCustomNotification from reposting it.
        this.latestNotification = NotificationType.REMOVED
        val notificationService = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // cancelAll clears every notification from this app, not only the tracker one.
        notificationService.cancelAll()
    }

    /**
     * Set a new custom notification. With this you can set all of the notification properties
     * including the checkin and the on/off buttons text.
     *
     * @param notification The notification to be used as the custom one.
     */
    fun setCustomNotification(notification: Notification) {
        // The field is replaced before reposting, so the update already shows the new texts;
        // saving afterwards keeps them for the next start.
        this.notification = notification
        updateNotification(latestNotification)
        saveCustomNotification(notification)
    }

    private fun saveCustomNotification(notification: Notification) {
        val sharedPreferences = context.getSharedPreferences(
            Consts.SHARED_PREF_DB,
            Context.MODE_PRIVATE
        )
        val json = Gson().toJson(notification)
        // apply writes in the background, so the saved value may not be on disk yet when this
        // returns.
        sharedPreferences.edit().putString(Consts.SHARED_PREF_CUSTOM_NOTIFICATION_KEY, json).apply()
    }

    private fun loadCustomNotification(): Notification {
        val sharedPreferences = context.getSharedPreferences(
            Consts.SHARED_PREF_DB,
            Context.MODE_PRIVATE
        )
        val json = sharedPreferences.getString(
            Consts.SHARED_PREF_CUSTOM_NOTIFICATION_KEY,
            null
        )
        // If the key exists but holds no string, an empty Notification is used instead of the
        // defaults.
        return if (json != null) {
            Gson().fromJson(json, Notification::class.java)
        } else {
            Notification()
        }
    }

    companion object {
        const val PERSISTENT_CHANNEL_ID: String = "Nyomio Ongoing"
        const val UPDATE_CHANNEL_ID: String = "Nyomio Update"
    }
}
