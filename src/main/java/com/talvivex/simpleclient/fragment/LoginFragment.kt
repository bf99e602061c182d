package com.talvivex.simpleclient.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.simpleclient.login.LoginCallback
import com.talvivex.simpleclient.util.GoogleUtils
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.tracker.pairing.PairingWithLoginHelper

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class LoginFragment
@Inject
constructor(
    private val pairingWithLoginHelper: PairingWithLoginHelper,
    private val loginCbkProvider: Provider<LoginCallback>
) : BaseFragment() {

    @BindView(R.id.txtEmail) lateinit var email: AutoCompleteTextView
    @BindView(R.id.txtPassword) lateinit var password: EditText
    @BindView(R.id.layoutLoadingLogin) lateinit var layoutLoading: RelativeLayout
    @BindView(R.id.txtLoading) lateinit var loadingMessage: TextView
    @BindView(R.id.txtCopyright) lateinit var copyright: TextView
    @BindView(R.id.btnLogin) lateinit var loginButton: Button
    @BindView(R.id.cbRememberMe) lateinit var rememberMe: CheckBox

    // When this is non-null before the view is created, it fills the email field instead of the
    // remembered email, and the remember-me box is left as the layout sets it.
    var emailAddress: String? = null

    override fun getLayoutId() = R.layout.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingMessage.setText(R.string.loading_login)
        copyright.text = getString(R.string.copyright_info, Calendar.getInstance().get(Calendar.YEAR))

        // Set up autocomplete textView with accounts

        val accounts = GoogleUtils.getAccounts(activity)
        // The non-null assertion throws if the fragment is not attached to a context when the view
        // is created.
        val emailadapter = ArrayAdapter(
            context!!,
            android.R.layout.simple_dropdown_item_1line,
            accounts
        )
        email.setAdapter<ArrayAdapter<String>>(emailadapter)

        // Prefill email textView

        val pref = IneTrackSharedPreferenceManager.instance
        // An explicit emailAddress takes priority. The stored email is used only when none was
        // given and remember-me was saved as checked, and only then is the box ticked.
        if (emailAddress == null && pref.isRememberMeChecked) {
            rememberMe.isChecked = true
            email.setText(IneTrackSharedPreferenceManager.instance.email)
        } else if (emailAddress != null) {
            email.setText(emailAddress)
        }

        loginButton.setOnClickListener { performLogin() }

        // Only IME_ACTION_DONE starts a login and returns true to consume the event. Any other
        // action returns false, so the keyboard handles it as usual.
        password.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    performLogin()
                    true
                }
                else -> false
            }
        }
    }

    override fun showProgressBar() {
        layoutLoading.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE hides the overlay but keeps its space in the layout.
        layoutLoading.visibility = View.INVISIBLE
    }

    private fun performLogin() {
        // TextUtils.isEmpty only tests for zero length, so a field holding only spaces counts as
        // filled.
        if (!TextUtils.isEmpty(email.text.toString()) &&
            !TextUtils.isEmpty(password.text.toString())
        ) {

            showProgressBar()
            UiHelper.hideSoftKeyboardFromView(loginButton)

            // Both preferences are written before the login runs, whatever its outcome. The email
            // is stored even when remember-me is unchecked.
            IneTrackSharedPreferenceManager.instance.setRememberMe(rememberMe.isChecked)
            IneTrackSharedPreferenceManager.instance.setEmail(email.text.toString())

            // From here on, these locals shadow the view fields of the same names, so email and
            // password refer to the entered strings.
            val email = email.text.toString()
            val password = password.text.toString()
            val loginCbk = loginCbkProvider.get()
            // The delegate is attached before login is called, so every result the callback
            // reports is routed to this fragment's UI.
            loginCbk.fragmentDelegate = object:FragmentDelegate{
                override fun showResult(stringId: Int) {
                    // The callback reports a string resource id, and it is resolved to text here
                    // before being shown.
                    this@LoginFragment.showResult(getString(stringId))
                }

                override fun hideProgressBar() {
                    this@LoginFragment.hideProgressBar()
                }

                override fun getMainActivity(): MainActivity? {
                    return this@LoginFragment.mainActivity
                }

            }
            pairingWithLoginHelper.login(email, password, false, loginCbk)
        } else {
            showResult(getString(R.string.error_empty_fields))
        }
    }

}
