/*
 * Runs the first-login screen opened from a link. It reads a code from the launching URL and asks
 * the pairing helper for the user tied to that code. It then either fills in the email and display
 * name fields or shows a dialog that closes the screen. On submit, the passwords and display name
 * are checked locally, then the code, password and name go through the same helper. Success opens
 * MainActivity and finishes this screen. The code is parsed once in onCreate and kept in
 * firstLoginCode, and the save step reads it from there.
 */
package com.talvivex.simpleclient.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.afollestad.materialdialogs.MaterialDialog
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.GetUserFirstLoginResponse
import com.talvivex.core.executor.gen.UserFirstLoginState
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.ScreenHelper
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.pairing.PairingWithLoginHelper

import dagger.android.AndroidInjection

import javax.inject.Inject

class FirstLoginActivity : BaseActivity() {

	@Inject lateinit var ineTrackerLogger: IneTrackerLogger

	@Inject lateinit var pairingWithLoginHelper: PairingWithLoginHelper

	@BindView(R.id.txtEmail) lateinit var email: TextView

	@BindView(R.id.txtDisplayName) lateinit var displayName: EditText

	@BindView(R.id.txtPassword1) lateinit var password1: EditText

	@BindView(R.id.txtPassword2) lateinit var password2: EditText

	@BindView(R.id.btnSaveDetails) lateinit var saveDetailsButton: Button

	@BindView(R.id.layoutLoadingFirstLogin) lateinit var layoutLoading: RelativeLayout

	@BindView(R.id.txtLoading) lateinit var loadingMessage: TextView

	private var firstLoginCode: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, and the lateinit pairing helper is first used by
		// loadUser at the end of onCreate, so it is set by then.
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)

		setContentView(R.layout.fragment_first_login)
		requestedOrientation = ScreenHelper.getOrientationForScreen()
		// Binding must follow setContentView, or the bound views cannot be found and any read of
		// these lateinit fields throws.
		ButterKnife.bind(this)

		loadingMessage.text = getString(R.string.loading_completing_registration)

		val path = intent.data!!
		val url = path.toString()

		firstLoginCode = getFirstLoginCode(url)
		registerHandlers()
		loadUser(firstLoginCode)
	}

	override fun onResume() {
		super.onResume()
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	fun showProgressBar() {
		layoutLoading.visibility = View.VISIBLE
	}

	fun hideProgressBar() {
		layoutLoading.visibility = View.INVISIBLE
	}

	//region Private methods
	private fun registerHandlers() {
		saveDetailsButton.setOnClickListener { performSaveDetails() }
		password2.setOnEditorActionListener { textView, actionId, keyEvent ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				performSaveDetails()
				return@setOnEditorActionListener true
			}
			return@setOnEditorActionListener false
		}
	}

	/**
	 * Both fields need at least 6 characters and must match exactly: "abc123" twice passes, while
	 * "abc12" twice fails on length.
	 */
	private fun checkPassword(): Boolean {
		val password1Text = password1.text
		val password2Text = password2.text

		return password1Text != null && password2Text != null && password1Text.length >= 6 && password2Text.length >= 6
			&& password1Text.toString() == password2Text.toString()
	}

	/**
	 * Returns the text between the literal "?firstLoginCode=" and the next '&' or the end of the
	 * URL, with no decoding. For example, "...?firstLoginCode=ab12&x=1" gives "ab12". The marker
	 * includes '?', so the code is found only when it is the first query parameter. Otherwise the
	 * result is null, and "?firstLoginCode=" with nothing after it gives "".
	 */
	private fun getFirstLoginCode(url: String) : String? {
		val firstLoginLoginCodeParameterIndex = url.indexOf(FIRST_LOGIN_CODE_URL_PARAM)
		if (firstLoginLoginCodeParameterIndex == -1) {
			return null
		}

		val firstLoginCodeStartIndex = firstLoginLoginCodeParameterIndex + FIRST_LOGIN_CODE_URL_PARAM.length
		var firstLoginCodeEndIndex = url.indexOf("&", firstLoginCodeStartIndex)
		if (firstLoginCodeEndIndex == -1) {
			firstLoginCodeEndIndex = url.length
		}

		return url.substring(firstLoginCodeStartIndex, firstLoginCodeEndIndex)
	}

	/**
	 * Null and empty codes never reach the helper. The user gets a message and the screen stays
	 * open.
	 */
	private fun loadUser(firstLoginCode: String?) {
		if (firstLoginCode != null && firstLoginCode != "") {
			pairingWithLoginHelper.getUserByFirstLoginCode(firstLoginCode, object  : AsyncCallback<GetUserFirstLoginResponse> {
				override fun onFinished(getUserFirstLoginResponse: GetUserFirstLoginResponse) {
					handleLoginState(getUserFirstLoginResponse)
				}

				override fun onFailure(reasonId: Int) {
					val errorMessage = getString(R.string.invalid_first_login_code_dialog_message)

					showInvalidCodeDialog(errorMessage)
				}
			})
		} else {
			showResult(getString(R.string.error_first_login_no_code))
		}
	}

	/**
	 * The FIRST_LOGIN branch yields an empty string to mean no error. Every other branch yields a
	 * message that opens the dialog, which finishes the activity.
	 */
	private fun handleLoginState(getUserFirstLoginResponse: GetUserFirstLoginResponse) {
		val errorMessage = when (getUserFirstLoginResponse.userFirstLoginState) {
			null -> getString(R.string.error_unclassified)
			UserFirstLoginState.FIRST_LOGIN -> {
				val user = getUserFirstLoginResponse.user
				email.text = user.email

				// The display name is copied only when it differs from the email, so an account
				// whose name equals its email leaves the field blank for the user to fill in.
				if (user.email != user.displayName) {
					displayName.setText(getUserFirstLoginResponse.user.displayName)
				}

				""
			}
			UserFirstLoginState.CODE_EXPIRED, UserFirstLoginState.BAD_CODE -> getString(R.string.error_first_login_bad_code)
			UserFirstLoginState.ALREADY_REGISTRED -> getString(R.string.error_first_login_already_registred)
		}

		if (errorMessage.isNotBlank()) {
			showInvalidCodeDialog(errorMessage)
		}
	}

	private fun saveUserFirstLogin(firstLoginCode: String) {
		// The password comes from password1 alone, because performSaveDetails calls this only
		// after checkPassword has required both fields to match.
		pairingWithLoginHelper.saveUserFirstLogin(firstLoginCode, password1.text.toString(), displayName.text.toString(), false, "", object: AsyncCallback<Void> {
			override fun onFinished(result: Void?) {
				hideProgressBar()
				val mainActivityIntent = Intent(this@FirstLoginActivity, MainActivity::class.java)

				// Together with finish() below, this leaves MainActivity in place of this screen.
				mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				startActivity(mainActivityIntent)
				finish()
			}

			override fun onFailure(reasonId: Int) {
				hideProgressBar()
				showResult(getString(R.string.error_cant_save_first_login))
			}
		})
	}

	/**
	 * The dialog's only button finishes the activity, so any code problem ends the first-login
	 * flow.
	 */
	private fun showInvalidCodeDialog(message: String) {
		MaterialDialog.Builder(this)
			.title(R.string.invalid_first_login_code_dialog_title)
			.content(message)
			.positiveText(R.string.gotit)
			.onPositive { dialog, which -> finish() }
			.show()
	}

	/**
	 * The checks run in order: password, display name, then code, and only the first failure is
	 * reported. The progress bar appears only when all pass, and both save callbacks hide it
	 * again.
	 */
	private fun performSaveDetails() {
		val validPassword = checkPassword()

		if (!validPassword) {
			showResult(getString(R.string.error_invalid_password))
		} else if (TextUtils.isEmpty(displayName.text)) {
			showResult(getString(R.string.error_empty_fields))
		} else if (firstLoginCode.isNullOrEmpty()) {
			showResult(getString(R.string.error_first_login_no_code))
		} else {
			showProgressBar()
			// The !! holds because isNullOrEmpty ruled out null just above. firstLoginCode is a
			// mutable property, so Kotlin cannot smart-cast it.
			saveUserFirstLogin(firstLoginCode!!)
		}
	}
	//endregion

	companion object {
		private val FIRST_LOGIN_CODE_URL_PARAM = "?firstLoginCode="
	}
}
