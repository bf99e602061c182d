/*
 * Shows a pairing screen where the user types a code; a long enough code starts pairing on a new
 * thread, after which the client is marked logged in and the main activity binds its service.
 * While the user types, validatePairingCode adds or removes a hyphen after the third character and
 * keeps the hyphened flag in step with the field. A beta toggle, hidden in production builds,
 * saves its choice to the shared preferences. setServerAddresses then copies the saved addresses
 * into the tracker config and the command executor, and this copy also runs once when the view is
 * created.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import butterknife.BindView

import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.pairing.GetAdvertisementId
import com.talvivex.tracker.pairing.PairCompletedCallback
import com.talvivex.tracker.pairing.PairingWithCodeHelper

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton, so one instance and its hyphened state serve every injection point.
 */
@Singleton
class PairingFragment @Inject
constructor(private val pairingWithCodeHelper: PairingWithCodeHelper,
            private val trackerConfig: TrackerConfig,
            private val getAdvertisementId: GetAdvertisementId
) : BaseFragment() {

    // These views are lateinit and bound by id, and they must be bound before onViewCreated uses
    // them. Reading one earlier throws UninitializedPropertyAccessException.
    @BindView(R.id.layoutLoadingPairing)
    lateinit var layoutLoading: RelativeLayout
    @BindView(R.id.btnStartPairing)
    lateinit var pairingButton: Button
    @BindView(R.id.txtPairingCode)
    lateinit var pairingCode: EditText
    @BindView(R.id.txtLoading)
    lateinit var loadingMessage: TextView
    @BindView(R.id.btnConnectToBeta)
    lateinit var connectToBeta: ToggleButton
    @BindView(R.id.txtCopyright)
    lateinit var copyright: TextView

    // True once validatePairingCode has added a hyphen. While it is set, a length of 3 means the
    // user deleted back past the hyphen, not that they typed a third character.
    private var hyphened: Boolean = false

    override fun getLayoutId() = R.layout.fragment_pairing

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingMessage.setText(R.string.loading_pairing)
        copyright.text = getString(R.string.copyright_info, Calendar.getInstance().get(Calendar.YEAR))

        pairingCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every change, including the setText calls that validatePairingCode makes
                // itself. Those calls leave the text at length 4 or 2, so they do not set off the
                // hyphen logic again.
                validatePairingCode(s)
            }
        })

        pairingCode.requestFocus()
        UiHelper.bringUpSoftKeyboardToView(pairingCode)

        pairingButton.setOnClickListener {
            val code = pairingCode.text.toString()
            // Accepts text of 7 or more characters, for example "123" plus the added hyphen plus
            // "456". Anything shorter shows the invalid-code message instead.
            if (code != "" && code.length >= 7) {
                showProgressBar()
                UiHelper.hideSoftKeyboardFromView(pairingButton)
                // Pairing runs on a new plain thread, so the advertisement id lookup and the pair
                // call happen off the click thread. The loading overlay stays up until a callback
                // fires.
                Thread(PairTask(getAdvertisementId, pairingWithCodeHelper, code,
                        pairingCallback = object : PairCompletedCallback {
                            override fun onCompleted() {
                                IneTrackSharedPreferenceManager.instance.setLoggedIn(true)
                                // Login is saved to the preferences before the activity binds its
                                // service.
                                mainActivity.initAndBindService()
                            }

                            override fun onFailure(error: Throwable) {
                                showResult(getString(R.string.error_pairing_failed))
                                // On failure the error is shown and the loading overlay is hidden
                                // again.
                                hideProgressBar()
                            }
                        })).start()
            } else {
                showResult(getString(R.string.error_invalid_pairing_code))
            }
        }
        connectToBeta.isChecked = IneTrackSharedPreferenceManager.instance.getConnectToBeta()
        // INVISIBLE rather than GONE, so the toggle still keeps its space in the layout in
        // production builds.
        connectToBeta.visibility = if (Flavor.isProduction) View.INVISIBLE else View.VISIBLE
        connectToBeta.setOnCheckedChangeListener { compoundButton, isChecked ->
            IneTrackSharedPreferenceManager.instance.setConnectToBeta(isChecked)
            // The preference is written first, so the addresses read next come from the updated
            // preference manager.
            setServerAddresses()
        }
        // Applies the saved addresses once on view creation, so the config matches the saved
        // toggle before any pairing starts.
        setServerAddresses()
    }

    fun setServerAddresses() {
        trackerConfig.apiServerAddress = IneTrackSharedPreferenceManager.instance.getApiAddress()
        trackerConfig.serverAddress = IneTrackSharedPreferenceManager.instance.getServerAddress()
        // The executor gets the value just assigned to the config, so both hold the same API
        // address.
        AndroidCommandExecutor.instance.setServerAddress(trackerConfig.apiServerAddress)
    }

    override fun showProgressBar() {
        layoutLoading.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        layoutLoading.visibility = View.INVISIBLE
    }

    private fun validatePairingCode(s: CharSequence) {
        // Example: typing "1", "2", "3" turns "123" into "123-" with the cursor at 4.
        if (s.length == 3 && !hyphened) {
            pairingCode.setText(pairingCode.text.toString() + "-")
            pairingCode.setSelection(s.length + 1)
            hyphened = true
        } else if (s.length == 3 && hyphened) {
            pairingCode.setText(pairingCode.text.toString().subSequence(0, s.length - 1))
            pairingCode.setSelection(s.length - 1)
            hyphened = false
        } else if (!s.toString().contains("-")) {
            hyphened = false
        }
    }

    // Holds everything pairing needs, so run works on a worker thread without touching the
    // fragment's views.
    class PairTask(private val getAdvertisementId: GetAdvertisementId,
                   private val pairingWithCodeHelper: PairingWithCodeHelper,
                   private val pairingCode: String,
                   private val pairingCallback: PairCompletedCallback) : Runnable {

        override fun run() {
            // The advertisement id is fetched first, inside run, because pair takes it as an
            // argument.
            val advertisementId = getAdvertisementId.execute()
            // The third parameter of pair is left at its default value
            pairingWithCodeHelper.pair(pairingCode, advertisementId, pairingCallback = pairingCallback)
        }

    }
}
