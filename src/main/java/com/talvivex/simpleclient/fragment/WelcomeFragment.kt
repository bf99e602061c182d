/*
 * Drives the welcome screen: Google sign-in, email sign-up, links to the login and pairing
 * fragments, and a beta-server switch outside production builds. onViewCreated sets up the views,
 * signs out of Google and registers every listener. Both login flows hand pairingWithLoginHelper a
 * callback from a Provider whose FragmentDelegate sends messages and progress hiding back to this
 * fragment. When the accounts permission is missing, the click only asks for it; the public
 * doGoogleSignIn and accountsPermissionDenied carry the flow on from outside this class.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import butterknife.BindView
import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.simpleclient.google.GoogleAuthenticator
import com.talvivex.simpleclient.login.LoginCallback
import com.talvivex.simpleclient.login.SignUpCallback
import com.talvivex.simpleclient.util.EmailValidator
import com.talvivex.simpleclient.util.GoogleUtils
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.ScreenHelper
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.pairing.PairingWithLoginHelper
import com.talvivex.tracker.util.PermissionManager
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Constructor-injected singleton, so one instance and its injected fragments are reused; callbacks
 * are fetched from their Providers on each attempt rather than held as fields.
 */
@Singleton
class WelcomeFragment @Inject
constructor(private val googleAuthenticator: GoogleAuthenticator, private val pairingWithLoginHelper: PairingWithLoginHelper, private val loginFragment: LoginFragment, private val loginCallbackProvider: Provider<LoginCallback>, private val signUpCallbackProvider: Provider<SignUpCallback>, private val trackerConfig: TrackerConfig, private val pairingFragment: PairingFragment, private val permissionManager: PermissionManager) : BaseFragment() {

    //region UI Fields

    @BindView(R.id.btnGoogleLogin)
    lateinit var googleLoginButton: Button
    @BindView(R.id.txtLoading)
    lateinit var loadingMessage: TextView

    @BindView(R.id.layoutLoadingWelcome)
    lateinit var layoutLoading: RelativeLayout

    @BindView(R.id.txtLogin)
    lateinit var switchToStandardLoginButton: TextView
    @BindView(R.id.txtSwitchToPairing)
    lateinit var switchToPairingButton: TextView

    @BindView(R.id.txtSignupEmail)
    lateinit var email: AutoCompleteTextView
    @BindView(R.id.btnSignup)
    lateinit var signUpButton: Button

    @BindView(R.id.txtCopyright)
    lateinit var copyright: TextView

    @BindView(R.id.btnConnectToBeta)
    lateinit var connectToBeta: ToggleButton
    //endregion

    override fun getLayoutId() = R.layout.fragment_welcome

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The welcome screen runs without toolbar or sliding panel; on tablets the map container
        // is hidden as well.
        mainActivity.toggleToolbar(false)
        mainActivity.hideSlidingUpPanel()
        if (ScreenHelper.isTablet()) {
            mainActivity.hideMapContainer()
        }

        // The year argument comes from the device clock at view creation, e.g. 2030 if the clock
        // reads 2030.
        copyright.text = getString(R.string.copyright_info, Calendar.getInstance().get(Calendar.YEAR))
        switchToStandardLoginButton.text = Html.fromHtml(getString(R.string.welcome_already_signed_up))
        switchToPairingButton.text = Html.fromHtml(getString(R.string.welcome_switch_to_pairing))
        // Suggestions for the sign-up field are the account names GoogleUtils returns for this
        // activity.
        val adapter = ArrayAdapter<String>(mainActivity,
                android.R.layout.simple_dropdown_item_1line, GoogleUtils.getAccounts(mainActivity))
        email.setAdapter(adapter)
        // Runs on every view creation, before any listener can start a sign-in.
        googleAuthenticator.signOut(mainActivity)

        googleLoginButton.setOnClickListener {
            loadingMessage.setText(R.string.loading_login)
            // The overlay is shown before the permission check; if permission is requested
            // instead, it stays until doGoogleSignIn's callbacks or accountsPermissionDenied hide
            // it.
            showProgressBar()

            if (permissionManager.isAccountsPermissionGranted()) {
                doGoogleSignIn()
            } else {
                permissionManager.askForAccountPermission(mainActivity)
            }
        }

        signUpButton.setOnClickListener { performSignUp() }

        // Returning true consumes IME_ACTION_DONE after starting sign-up; any other action returns
        // false so default handling continues.
        email.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                performSignUp()
                return@OnEditorActionListener true
            }
            false
        })

        switchToStandardLoginButton.setOnClickListener { mainActivity.switchToFragment(loginFragment, false) }

        switchToPairingButton.setOnClickListener { mainActivity.switchToFragment(pairingFragment, false) }

        connectToBeta.isChecked = IneTrackSharedPreferenceManager.instance.getConnectToBeta()
        // INVISIBLE keeps the toggle's layout space in production builds.
        connectToBeta.visibility = if (Flavor.isProduction) View.INVISIBLE else View.VISIBLE
        // The choice is stored first, then setServerAddresses re-reads addresses from the same
        // preference manager.
        connectToBeta.setOnCheckedChangeListener { buttonView, isChecked ->
            IneTrackSharedPreferenceManager.instance.setConnectToBeta(isChecked)
            setServerAddresses()
        }
        // Applied once at setup too, so the config matches stored values even if the toggle is
        // never touched.
        setServerAddresses()
    }
    //endregion

    //region Methods

    fun doGoogleSignIn() {
        googleAuthenticator.signIn(object : AsyncCallback<String?> {

            override fun onFinished(authorizationCode: String?) {
                // orEmpty turns a null authorization code into an empty string, so googleLogin
                // always receives a non-null String.
                pairingWithLoginHelper.googleLogin(authorizationCode.orEmpty(), false, loginCallbackProvider.get().apply {
                    fragmentDelegate = object : FragmentDelegate {
                        override fun getMainActivity(): MainActivity? {
                            return this@WelcomeFragment.mainActivity
                        }

                        override fun showResult(stringId: Int) {
                            this@WelcomeFragment.showResult(this@WelcomeFragment.getString(stringId))
                        }

                        override fun hideProgressBar() {
                            this@WelcomeFragment.hideProgressBar()
                        }
                    }
                })
            }

            override fun onFailure(errorCode: Int?) {
                // View updates are posted to the UI thread; errorCode is used as a string resource
                // id and must be non-null, or the !! throws.
                mainActivity.runOnUiThread {
                    showResult(getString(errorCode!!))
                    hideProgressBar()
                }
            }
        }, mainActivity)

    }

    // Only clears the overlay shown by the Google button; no message is shown.
    fun accountsPermissionDenied() {
        hideProgressBar()
    }

    fun setServerAddresses() {
        // apiServerAddress is written into trackerConfig first and then the same value is passed
        // to the command executor.
        trackerConfig.apiServerAddress = IneTrackSharedPreferenceManager.instance.getApiAddress()
        trackerConfig.serverAddress = IneTrackSharedPreferenceManager.instance.getServerAddress()
        AndroidCommandExecutor.instance.setServerAddress(trackerConfig.apiServerAddress)
    }

    override fun showProgressBar() {
        // The overlay is toggled between VISIBLE and INVISIBLE, never GONE.
        layoutLoading.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        layoutLoading.visibility = View.INVISIBLE
    }
    //endregion

    //region Private methods
    private fun performSignUp() {
        // Empty and malformed input give the same error; the empty check runs first, so
        // EmailValidator only sees non-empty text.
        if (TextUtils.isEmpty(email.text.toString())) {
            showResult(getString(R.string.error_invalid_email))
        } else if (!EmailValidator.isValid(email.text.toString())) {
            showResult(getString(R.string.error_invalid_email))
        } else {
            // Progress and keyboard hiding happen only after validation passes, so a rejected
            // email leaves the overlay hidden.
            loadingMessage.setText(R.string.loading_signing_up)
            showProgressBar()
            UiHelper.hideSoftKeyboardFromView(signUpButton)
            pairingWithLoginHelper.register(email.text.toString(), signUpCallbackProvider.get().apply {
                fragmentDelegate = object : FragmentDelegate {
                    override fun getMainActivity(): MainActivity? {
                        return this@WelcomeFragment.mainActivity
                    }

                    override fun showResult(stringId: Int) {
                        this@WelcomeFragment.showResult(this@WelcomeFragment.getString(stringId))
                    }

                    override fun hideProgressBar() {
                        this@WelcomeFragment.hideProgressBar()
                    }
                }
                // The callback also gets the email text as it stands when register is called.
                emailAddressToSetAfterFail = this@WelcomeFragment.email.text.toString()
            })
        }
    }
    //endregion

}
