/*
 * Shows the app's settings screen, built from an XML preference resource kept in a private
 * preferences file, with a custom toolbar added above the list. While the screen is resumed it
 * starts and binds the tracker service. The connection callback sets trackerServiceBound, and
 * every use of the service checks that flag first. Tapping the version entry seven times turns on
 * dev mode, which makes a long-click on that entry show the service config, read by reflection.
 * Logging out turns the service off, clears the user and finishes with RESULT_OK.
 */
package com.talvivex.simpleclient.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.preference.Preference.OnPreferenceClickListener
import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.afollestad.materialdialogs.MaterialDialog
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.ui.LongClickableRipplePreference
import com.talvivex.simpleclient.ui.RipplePreference
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.simpleclient.util.SetupHelper
import com.talvivex.simpleclient.util.SysUtils
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TrackerServiceInterface

class PreferencesActivity : PreferenceActivity() {

    /**
     * Null until onServiceConnected runs; the !! uses below are reached only while
     * trackerServiceBound is true.
     */
    private var trackerService: TrackerServiceInterface? = null

    /**
     * Set only by the connection callback, not by bindService, so it stays false until the
     * asynchronous bind completes.
     */
    private var trackerServiceBound = false
    /**
     * Kept per activity instance, so the count starts again at zero whenever the screen is
     * recreated.
     */
    private var versionClicked = 0

    lateinit var version: LongClickableRipplePreference
    lateinit var showOnboarding: RipplePreference
    lateinit var showHelp: RipplePreference
    lateinit var logout: RipplePreference

    private val prefs = IneTrackSharedPreferenceManager.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pm = preferenceManager
        // Set before addPreferencesFromResource so the preferences in the XML read and write this
        // private file.
        pm.sharedPreferencesName = "inetracker.db"
        pm.sharedPreferencesMode = MODE_PRIVATE
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
        addPreferencesFromResource(R.xml.preferences)

        initToolbar()
        initPrefs()
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause keeps the connection only while the screen is in
        // the foreground.
        initAndBindService()
    }

    override fun onPause() {
        super.onPause()

        if (trackerServiceBound) {
            // Copies the start-on-boot preference into the service's config before unbinding, so a
            // change made on this screen reaches the service.
            val config = trackerService!!.config
            config.startOnBoot = IneTrackSharedPreferenceManager.instance.getStartOnBoot()
            unbindService(mConnection)
            trackerServiceBound = false
        }
    }

    private fun initAndBindService() {
        val trackerServiceIntent = Intent(this, TrackerService::class.java)
        startForegroundService(trackerServiceIntent)
        bindService(trackerServiceIntent, mConnection, Context.BIND_AUTO_CREATE)
    }


    private fun initToolbar() {
        // Relies on the list's third ancestor being a LinearLayout; any other layout makes this
        // cast throw ClassCastException.
        val root = findViewById<View>(android.R.id.list).parent.parent.parent as LinearLayout
        val bar = layoutInflater.inflate(R.layout.layout_toolbar, root, false) as Toolbar
        val btnBack: ImageButton = bar.findViewById(R.id.btnToolbarBack)
        val txtTitle: TextView = bar.findViewById(R.id.txtToolbarBackLabel)
        val btnSettings: ImageButton = bar.findViewById(R.id.btnToolbarSettings)

        val layoutBack: LinearLayout = bar.findViewById(R.id.layoutToolbarBack)
        val layoutLogo: LinearLayout = bar.findViewById(R.id.btnToolbarLogo)

        txtTitle.text = ResourceHelper.getStringResource(R.string.preferences_title)
        btnBack.setOnClickListener { finish() }

        layoutBack.visibility = View.VISIBLE
        btnSettings.visibility = View.GONE
        layoutLogo.visibility = View.GONE

        // Index 0 puts the toolbar above the preference list.
        root.addView(bar, 0)
    }

    private fun initPrefs() {
        listView.divider = null

        version = findPreference("prefs.version") as LongClickableRipplePreference
        version.summary = SysUtils.getVersionAndBuild(this, true, false)
        version.onPreferenceClickListener = OnPreferenceClickListener {
            onVersionClicked()
            true
        }

        showOnboarding = findPreference("prefs.show.onboarding") as RipplePreference
        showOnboarding.onPreferenceClickListener = OnPreferenceClickListener {
            showOnboarding()
            true
        }

        showHelp = findPreference("prefs.show.help") as RipplePreference
        showHelp.onPreferenceClickListener = OnPreferenceClickListener {
            SetupHelper.openHelpForCurrentDevice(this)
            true
        }

        // Dev options are restored on every launch once enabled, not only right after the seventh
        // tap.
        if (prefs.isDevModeEnabled) {
            this.showDevOptions()
        }

        logout = findPreference("prefs.logout") as RipplePreference
        logout.onPreferenceClickListener = OnPreferenceClickListener {
            logout()
            true
        }
    }

    private fun showDevOptions() {
        initLongClicks()
        // The long-click only reaches this listener because initLongClicks routes list item
        // long-clicks to items that implement View.OnLongClickListener.
        version.setOnLongClickListener {
            if (trackerServiceBound) {
                val config = trackerService!!.config
                MaterialDialog.Builder(this)
                        .title("</>")
                        .content(Html.fromHtml(getFieldsAndValues(config)))
                        .positiveText(R.string.gotit)
                        .show()
            } else {
                UiHelper.makeToast("Can't read tracker config. Please try again.")
            }
        }
    }

    private fun onVersionClicked() {
        // Once dev mode is on, taps are ignored, so the milestone toasts and showDevOptions run at
        // most once per enablement.
        if (prefs.isDevModeEnabled)
            return
        versionClicked++
        if (versionClicked == 3)
            UiHelper.makeToast(R.string.preferences_go_ahead)
        if (versionClicked == 6)
            UiHelper.makeToast(R.string.preferences_almost_there)
        if (versionClicked == 7) {
            UiHelper.makeToast(R.string.preferences_you_are_dev)
            prefs.setDevModeEnabled(true)
            showDevOptions()
        }
    }

    private fun logout() {
        // If the bind has not finished yet, a logout tap does nothing.
        if (trackerServiceBound) {
            unbindService(mConnection)
            trackerServiceBound = false

            // Uses the reference kept after unbinding, since the unbind clears only the flag.
            trackerService!!.turnOff()
            IneTrackSharedPreferenceManager.instance.logoutUser(false)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showOnboarding() {
        val onboardingIntent = Intent(this, OnboardingActivity::class.java)
        onboardingIntent.putExtra(Constants.IntentExtras.comingFromPrefs, true)
        startActivity(onboardingIntent)
    }

    /**
     * Casts the binder to TrackerService.LocalBinder, so it works only with the in-process
     * service.
     */
    private val mConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as TrackerService.LocalBinder
            trackerService = binder.service
            trackerServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // Only the flag is cleared; trackerService keeps its last reference.
            trackerServiceBound = false
        }
    }

    /**
     * Builds HTML for the dialog: each declared field gives its name in small text and its value
     * in small bold text. For example, a field startOnBoot = true gives
     * "<small>startOnBoot</small><br><small><strong>true</strong></small><br><br>". A null object
     * returns null.
     */
    private fun getFieldsAndValues(`object`: Any?): String? {
        if (`object` == null) {
            return null
        }

        val stringBuilder = StringBuilder()
        val fields = `object`.javaClass.declaredFields

        for (field in fields) {
            stringBuilder.append("<small>")
            stringBuilder.append(field.name)
            stringBuilder.append("</small>")
            stringBuilder.append("<br>")

            try {
                var value: Any? = field.get(`object`)
                stringBuilder.append("<small><strong>")
                // Null values and values whose text is empty are shown as "-" so every field still
                // has a visible line.
                if (value == null || value.toString().isEmpty()) {
                    value = "-"
                }
                stringBuilder.append(value)
                stringBuilder.append("</strong></small>")
            } catch (ex: IllegalAccessException) {
                // Fields that cannot be read show "n/a" instead of stopping the whole listing.
                stringBuilder.append("<small><strong>n/a</strong></small>")
            }

            stringBuilder.append("<br><br>")
        }

        return stringBuilder.toString()
    }

    private fun initLongClicks() {
        listView.setOnItemLongClickListener { parent, view, position, id ->
            val item: Any? = (parent as ListView).adapter.getItem(position)
            // Delegates to the preference itself; items that are not listeners return false, which
            // leaves the long-click unconsumed.
            if (item != null && item is View.OnLongClickListener) {
                return@setOnItemLongClickListener item.onLongClick(view)
            }
            return@setOnItemLongClickListener false
        }
    }

}
