/*
 * Collects a display name from a user who arrives with a first-login code, then submits it through
 * PairingWithLoginHelper. On view creation it hides the password fields, wires the save button and
 * the keyboard Done action, and looks up the user by firstLoginCode to prefill the email and
 * display name. Saving shows the loading layout, sends the code and name, and on success asks the
 * main activity to start and bind its service. firstLoginCode must be assigned before the view is
 * created, because onViewCreated reads it.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.GetUserFirstLoginResponse
import com.talvivex.simpleclient.R
import com.talvivex.tracker.pairing.PairingWithLoginHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirstLoginFragment @Inject
constructor(private val pairingWithLoginHelper: PairingWithLoginHelper) : BaseFragment() {

    @BindView(R.id.txtDisplayName)
    lateinit var displayName: EditText
    @BindView(R.id.txtEmail)
    lateinit var email: TextView
    @BindView(R.id.txtPassword1)
    lateinit var password1: EditText
    @BindView(R.id.txtPasswordHint1)
    lateinit var passwordHint1: TextView
    @BindView(R.id.txtPassword2)
    lateinit var password2: EditText
    @BindView(R.id.txtPasswordHint2)
    lateinit var passwordHint2: TextView
    @BindView(R.id.layoutLoadingFirstLogin)
    lateinit var layoutLoading: RelativeLayout
    @BindView(R.id.txtLoading)
    lateinit var loadingMessage: TextView
    @BindView(R.id.btnSaveDetails)
    lateinit var saveDetailsButton: Button

    // Must be assigned by the caller before onViewCreated runs, since reading an unassigned
    // lateinit throws UninitializedPropertyAccessException; performSaveDetails reads it again when
    // saving.
    lateinit var firstLoginCode: String

    override fun getLayoutId(): Int {
        return R.layout.fragment_first_login
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingMessage.text = getString(R.string.loading_completing_registration)
        // Setting the Done action lets the editor listener registered in registerHandlers trigger
        // a save from the keyboard.
        displayName.imeOptions = EditorInfo.IME_ACTION_DONE
        // Password fields are not used; only the display name is collected
        password1.visibility = View.GONE
        passwordHint1.visibility = View.GONE
        password2.visibility = View.GONE
        passwordHint2.visibility = View.GONE
        registerHandlers()
        loadUser(firstLoginCode)
    }

    override fun showProgressBar() {
        layoutLoading.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE rather than GONE, so the loading layout keeps its space while hidden.
        layoutLoading.visibility = View.INVISIBLE
    }

    private fun registerHandlers() {
        saveDetailsButton.setOnClickListener { performSaveDetails() }
        // Returning true marks Done as handled; any other action returns false so the keyboard's
        // default handling still runs.
        displayName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                performSaveDetails()
                true
            } else {
                false
            }
        }
    }

    private fun loadUser(firstLoginCode: String?) {
        // A null code and an empty code both skip the lookup and only show an error, and the
        // screen stays open.
        if (firstLoginCode != null && firstLoginCode != "") {
            pairingWithLoginHelper.getUserByFirstLoginCode(firstLoginCode, object : AsyncCallback<GetUserFirstLoginResponse> {
                override fun onFailure(errorCode: Int) {
                    // The answer may come after the user left the screen: nothing to show then.
                    if (!isAdded) return
                    showResult(getString(R.string.error_no_user_found_for_login_code))
                    // After the error message the fragment pops itself, returning to the previous
                    // screen.
                    fragmentManager?.popBackStack()
                }

                override fun onFinished(getUserFirstLoginResponse: GetUserFirstLoginResponse) {
                    handleLoginState(getUserFirstLoginResponse)
                }
            })
        } else {
            showResult(getString(R.string.error_first_login_no_code))
        }
    }

    private fun handleLoginState(getUserFirstLoginResponse: GetUserFirstLoginResponse) {
        val user = getUserFirstLoginResponse.user
        email.text = user.email
        // The name field is prefilled only when it differs from the email, so a user whose display
        // name equals their address gets an empty field and must type a name.
        if (user.email != user.displayName) {
            displayName.setText(user.displayName)
        }
    }

    private fun saveUserFirstLogin(firstLoginCode: String) {
        pairingWithLoginHelper.saveUserFirstLogin(
            firstLoginCode, password1.text.toString(), displayName.text.toString(), false, "",
            object : AsyncCallback<Void> {
                // Success hides the loading layout and hands control to the main activity's
                // service setup; this screen does not pop itself.
                override fun onFinished(v: Void?) {
                    hideProgressBar()
                    mainActivity.initAndBindService()
                }

                override fun onFailure(errorCode: Int?) {
                    hideProgressBar()
                    showResult(getString(R.string.error_cant_save_first_login))
                }
            })
    }

    private fun performSaveDetails() {
        // TextUtils.isEmpty is true only for null or zero-length text, so a name of only spaces
        // passes this check.
        if (!TextUtils.isEmpty(displayName.text)) {
            // The loading layout is shown before the request, and both save callbacks hide it
            // again.
            showProgressBar()
            saveUserFirstLogin(firstLoginCode)
        } else {
            showResult(getString(R.string.error_empty_fields))
        }
    }
}
