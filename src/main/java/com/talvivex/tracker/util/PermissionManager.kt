/*
 * Checks and requests Android runtime permissions for location, account access and SMS sending.
 * Each ask method hands a request code and a permission array to requestPermissions, which finds
 * the first denied permission and decides, per request code, whether to open the system dialog. A
 * bit mask kept in trackerConfig.permissionsReqested records which groups were ever asked: 1 for
 * location, 2 for accounts and 4 for SMS. Location and SMS asks also hold an in-flight flag, and
 * the caller must clear it through permissionAskFinishedFor or resetPermissionAskProcesses, or
 * later asks of that group are silently dropped.
 */
package com.talvivex.tracker.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talvivex.tracker.R
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionManager @Inject constructor(
    private val context: Context,
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig,
) {

    interface PermissionRequestResultListener {
        fun onPermissionRequestResult(requestCode: Int, granted: Boolean)
    }

    companion object {
        /**
         * The request codes come back with the permission result and select both the flag to clear
         * and the mask bit; the two SOS codes share one flag and bit 4.
         */
        const val SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND = 996

        const val SOS_PERMISSIONS_REQUEST_CODE = 997

        const val ACCOUNT_PERMISSIONS_REQUEST_CODE = 998

        const val LOCATION_PERMISSIONS_REQUEST_CODE = 999
    }

    /**
     * The set grows with API level: from 33 it adds POST_NOTIFICATIONS and from 34
     * FOREGROUND_SERVICE_LOCATION, so on newer devices a denied notification permission also
     * counts as missing location permission.
     */
    private val locationPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Is true from a successful getAndSet in an ask method until permissionAskFinishedFor or a
     * reset clears it; the atomic swap lets only the first of several overlapping callers send a
     * request.
     */
    private val locationPermissionBeingRequested = AtomicBoolean(false)

    private val smsPermissionBeingRequested = AtomicBoolean(false)


    /**
     * Is true only when every entry in locationPermissions is granted for the injected context.
     */
    val areAllLocationPermissionsGranted: Boolean
        get() = checkPermissions(*locationPermissions)

    fun isAccountsPermissionGranted(): Boolean {
        return checkPermission(Manifest.permission.GET_ACCOUNTS)
    }

    /**
     * Stops at the first denied permission; an empty argument list returns true.
     */
    private fun checkPermissions(vararg permissions: String): Boolean {
        permissions.forEach {
            if (!checkPermission(it)) {
                return false
            }
        }
        return true
    }

    fun isSendSmsPermissionGranted() = checkPermission(android.Manifest.permission.SEND_SMS)

    fun askForLocationPermissions(sourceActivity: AppCompatActivity) {
        // getAndSet returns the old value, so false means this call claimed the flag. If nothing
        // turns out to be denied, no dialog appears and the flag stays set until the caller clears
        // it.
        val atomicallySetToTrue = locationPermissionBeingRequested.getAndSet(true)
        if (!atomicallySetToTrue) {
            requestPermissions(
                LOCATION_PERMISSIONS_REQUEST_CODE,
                sourceActivity,
                *locationPermissions
            )
        }
    }

    /**
     * Request codes without a flag, such as ACCOUNT_PERMISSIONS_REQUEST_CODE, fall through the
     * when and change nothing.
     */
    fun permissionAskFinishedFor(requestCode: Int) {
        when (requestCode) {
            LOCATION_PERMISSIONS_REQUEST_CODE -> {
                locationPermissionBeingRequested.set(false)
            }

            SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND, SOS_PERMISSIONS_REQUEST_CODE -> {
                smsPermissionBeingRequested.set(false)
            }
        }
    }

    /**
     * Clears both flags regardless of pending requests, so the next ask of either group goes ahead
     * even if no result ever arrived.
     */
    fun resetPermissionAskProcesses() {
        locationPermissionBeingRequested.set(false)
        smsPermissionBeingRequested.set(false)
    }

    /**
     * Is true if the system asks for a rationale for either coarse or fine location.
     */
    fun shouldShowGeneralRationale(activity: AppCompatActivity): Boolean {
        return (
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                )
    }

    // ACCESS_BACKGROUND_LOCATION exists only from API 29; below that no rationale is shown.
    fun shouldShowBackgroundLocationRationale(activity: AppCompatActivity) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

    /**
     * Has no in-flight flag, so each call reaches requestPermissions; repeats are limited only by
     * mask bit 2 there.
     */
    fun askForAccountPermission(sourceActivity: AppCompatActivity) {
        requestPermissions(ACCOUNT_PERMISSIONS_REQUEST_CODE, sourceActivity, Manifest.permission.GET_ACCOUNTS)
    }

    fun askForSendSmsPermission(sourceActivity: AppCompatActivity) {
        val atomicallySetToTrue = smsPermissionBeingRequested.getAndSet(true)
        if (!atomicallySetToTrue) {
            requestPermissions(SOS_PERMISSIONS_REQUEST_CODE, sourceActivity, Manifest.permission.SEND_SMS)
        }
    }

    /**
     * Shares smsPermissionBeingRequested with askForSendSmsPermission, so only one of the two SMS
     * asks can be pending at a time.
     */
    fun askForSendSmsPermissionBeforeSend(sourceActivity: AppCompatActivity) {
        val atomicallySetToTrue = smsPermissionBeingRequested.getAndSet(true)
        if (!atomicallySetToTrue) {
            requestPermissions(SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND, sourceActivity, Manifest.permission.SEND_SMS)
        }
    }

    private fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /*
        Requests the given permissions if at least one of them is denied.
        Which requesters have already asked is stored as a bit mask in trackerConfig.
     */
    private fun requestPermissions(
        requestCode: Int,
        activity: AppCompatActivity,
        vararg permissions: String,
    ) {
        val permissionsString = permissions.joinToString { it }
        ineTrackerLogger.logI("PERMISSION", "Permissions requested: $permissionsString")
        // Only the first denied permission is used for the rationale check, but the whole array is
        // passed to the system request.
        val permissionDeniedInPermissions = findFirstDeniedPermissionIfExists(*permissions)

        // When everything is already granted nothing is requested and no in-flight flag is cleared
        // here.
        if (permissionDeniedInPermissions != null) {
            ineTrackerLogger.logW("PERMISSION", "Permission denied: $permissionDeniedInPermissions")
            when (requestCode) {
                /*
                    SMS permission for the SOS actions.
                    If it was already asked once and no rationale should be shown,
                    the ask is finished without a new request; otherwise the permission is requested.
                 */
                SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND, SOS_PERMISSIONS_REQUEST_CODE -> {
                    // Returns whether SMS was asked before and records bit 4 now. Example: with a
                    // mask of 1 it returns false, stores 5 and requests; on a later ask it returns
                    // true, and if no rationale is due the request is skipped and the flag is
                    // released through permissionAskFinishedFor, since no result will ever arrive
                    // to release it.
                    val smsRequested = getAndSetPermissionRequestedBy(4)
                    if (smsRequested && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionDeniedInPermissions)) {
                        permissionAskFinishedFor(requestCode)
                    } else {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode)
                    }
                }

                /*
                     Account permission: requested on the first ask,
                     later only if a rationale should be shown.
                 */
                ACCOUNT_PERMISSIONS_REQUEST_CODE -> {
                    // When the request is skipped nothing else happens, as the account group has
                    // no flag to release.
                    val accountAskAlreadyMade = getAndSetPermissionRequestedBy(2)
                    if (!accountAskAlreadyMade || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionDeniedInPermissions)) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode)
                    }
                }

                /*
                    Location permissions are always requested.
                 */
                LOCATION_PERMISSIONS_REQUEST_CODE -> {
                    // let's save that location call happened
                    getAndSetPermissionRequestedBy(1)
                    // Bit 1 is read by getLocationPermissionRationaleMsgAndBtn to tell a first
                    // prompt from a repeated one.
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                }
            }
        }
    }

    /**
     * Synchronized makes the read and the OR-write one step per instance, so two threads cannot
     * both see the bit unset; the nested call re-enters the same monitor.
     */
    @Synchronized
    private fun getAndSetPermissionRequestedBy(requester: Int) =
        getIsPermissionRequestedBy(requester).also { permissionWasAlreadyRequestedBy ->
            if (!permissionWasAlreadyRequestedBy) {
                trackerConfig.permissionsReqested = trackerConfig.permissionsReqested or requester
            }
        }

    @Synchronized
    private fun getIsPermissionRequestedBy(requester: Int): Boolean {
        // Each requester is a single bit. Example: with a mask of 6, requester 4 gives 6 and 4 =
        // 4, true, while requester 1 gives 0, false.
        return (trackerConfig.permissionsReqested and requester) == requester
    }

    fun getLocationPermissionRationaleMsgAndBtn(activity: AppCompatActivity): MsgAndBtn {
        val applicationContext = activity.applicationContext
        // Picks one of three texts: location never asked gives the general prompt; asked before
        // with a rationale due gives the denied-once prompt; asked before with no rationale due
        // gives the reconsider text with the settings button and true as the third argument.
        return if (!getIsPermissionRequestedBy(1)) {
            // let's display the general prompt... which is the rationale for app
            MsgAndBtn(
                applicationContext.getString(R.string.permission_location_rationale_calltoaction_general),
                applicationContext.getString(R.string.permission_location_rationale_grant_btn),
            )
        } else if (shouldShowGeneralRationale(activity)) {
            // let's display exceptional prompt
            MsgAndBtn(
                applicationContext.getString(R.string.permission_location_rationale_calltoaction_denied_once),
                applicationContext.getString(R.string.permission_location_rationale_grant_btn),
            )
        } else {
            // let's display exceptional prompt
            MsgAndBtn(
                applicationContext.getString(R.string.permission_location_rationale_denied_all_reconsider),
                applicationContext.getString(R.string.permission_location_rationale_goto_settings),
                true
            )
        }
    }

    fun goToAppSettings(activity: AppCompatActivity) {
        val intent: Intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null),
        ).also {
            // The activity is started from the injected context rather than the activity, and
            // starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }


    /*
        Return the first permission from the given list that is denied by the system.
        Return null if all permissions are granted.
     */
    private fun findFirstDeniedPermissionIfExists(vararg permissions: String): String? {
        // Permissions are checked in array order, so the result is the earliest denied entry,
        // which requestPermissions then logs and uses for the rationale check.
        permissions.forEach {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, it)) {
                return it
            }
        }
        return null
    }
}
