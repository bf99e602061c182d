/*
 * Wraps the tracker server's account and pairing commands behind callback-style methods, all sent
 * through one shared asynchronous executor. Sign-in paths chain two requests: a login or
 * registration call returns the user and an API key, and that key then either lists the user's
 * trackers or creates a new one, with the combined UserAndTrackers handed to the caller. A failure
 * at any step goes to the same callback's onFailure with the server's error id. Construction
 * points the shared AndroidCommandExecutor instance at the configured server, so it must happen
 * before any command is sent. Pairing asks the server for a pairing code, reads an advertisement
 * ID on a background thread, and passes both to PairingWithCodeHelper.
 */
package com.talvivex.tracker.pairing

import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.ApiAsyncExecutor
import com.talvivex.core.executor.gen.CreateAndActivateAndroidTracker
import com.talvivex.core.executor.gen.CreateAndActivateAndroidTrackerResponse
import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.core.executor.gen.GetUserFirstLoginResponse
import com.talvivex.core.executor.gen.GetUserForFirstLoginCommand
import com.talvivex.core.executor.gen.GoogleLoginResponse
import com.talvivex.core.executor.gen.InitiatePairingCommand
import com.talvivex.core.executor.gen.InitiatePairingResponse
import com.talvivex.core.executor.gen.InviteAssisted
import com.talvivex.core.executor.gen.InviteUser
import com.talvivex.core.executor.gen.InviteUserResponse
import com.talvivex.core.executor.gen.Language
import com.talvivex.core.executor.gen.ListUserDevices
import com.talvivex.core.executor.gen.ListUserDevicesAssisted
import com.talvivex.core.executor.gen.ListUserDevicesResponse
import com.talvivex.core.executor.gen.LoginCommand
import com.talvivex.core.executor.gen.LoginCommandResponse
import com.talvivex.core.executor.gen.LoginWithGoogleIdToken
import com.talvivex.core.executor.gen.ManipulationTypes
import com.talvivex.core.executor.gen.ProductType
import com.talvivex.core.executor.gen.RegisterCommand
import com.talvivex.core.executor.gen.RegisterCommandResponse
import com.talvivex.core.executor.gen.SaveUserForFirstLoginCommand
import com.talvivex.core.executor.gen.SaveUserForFirstLoginCommandResponse
import com.talvivex.core.executor.gen.UserAssisted
import com.talvivex.tracker.Consts
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.util.UserAndTrackers

import java.util.Locale
import java.util.MissingResourceException

import javax.inject.Inject

class PairingWithLoginHelper @Inject constructor(trackerConfig: TrackerConfig,
                                                 private val pairingWithCodeHelper: PairingWithCodeHelper,
                                                 private val getAdvertisementId: GetAdvertisementId,
                                                 private val ineTrackerLogger: IneTrackerLogger) {

    private val executor = ApiAsyncExecutor(AndroidCommandExecutor.instance)

    companion object {
        // Log component tag used by the error logs in pairTracker.
        const val COMPONENT = "PAIRING"
        // Compared with each device type id in filterTrackers, so it is a Double to match that
        // field.
        const val simpleClientTypeId = 1.0
    }

    /**
     * Computed again on every read from the current default locale, so a locale change between
     * calls gives a different language.
     */
    private val languageByPhoneLocale: Language
        get() {
            val locale = Locale.getDefault()
            try {
                // Can throw MissingResourceException when the country has no three-letter code. If
                // no country is set it returns an empty string, which matches neither pair below
                // and gives English.
                val countryISO3 = locale.isO3Country
                return when {
                    // Each language is checked against both an alpha-3 and an alpha-2 constant.
                    // Any country that matches neither pair falls through to English.
                    countryISO3.equals(Consts.CountryISO3.HungaryAlpha3, ignoreCase = true) || countryISO3.equals(Consts.CountryISO3.HungaryAlpha2, ignoreCase = true) -> Language.hu
                    countryISO3.equals(Consts.CountryISO3.SerbiaAlpha3, ignoreCase = true) || countryISO3.equals(Consts.CountryISO3.SerbiaAlpha2, ignoreCase = true) -> Language.sr
                    else -> Language.en
                }
            } catch (mre: MissingResourceException) {
                // English is the fallback when the country code cannot be resolved.
                return Language.en
            }

        }

    init {
        // Sets the address on the same singleton that the executor field wraps, so every command
        // from this class goes to this server.
        AndroidCommandExecutor.instance.setServerAddress(trackerConfig.apiServerAddress)
    }

    /**
     * Login is sent with an empty API key. The API key returned for the user is then used to list
     * trackers, optionally including shared ones.
     */
    fun login(email: String, password: String, listSharedTrackers: Boolean, cbk: AsyncCallback<UserAndTrackers>) {

        val command = LoginCommand()
        command.email = email
        command.password = password
        command.generateApiKeyIfNeeded = true
        command.loginProductType = ProductType.INETRACKER_ANDROID

        executor.execute(command, "", fun (response: LoginCommandResponse) {
            // success is never null: the executor sets it on every response, failures included.
            if (response.success!!) {
                // Filled in over two asynchronous steps: the user here, and the trackers only
                // inside the listing callback, just before cbk.onFinished.
                var uat = UserAndTrackers()
                uat.user = response.user
                // Throws if a successful response carries no user.
                listSimpleClientTrackers(listSharedTrackers, uat.user!!.apiKey, object: AsyncCallback<List<DeviceAssisted>>{
                    override fun onFinished(deviceList: List<DeviceAssisted>) {
                        uat.trackers = deviceList
                        cbk.onFinished(uat)
                    }

                    override fun onFailure(errorCode: Int?) {
                        cbk.onFailure(errorCode)
                    }
                })
            } else
                cbk.onFailure(response.errorId)
        })
    }

    fun googleLogin(googleIdToken: String, listSharedTrackers: Boolean, cbk: AsyncCallback<UserAndTrackers>) {
        val command = LoginWithGoogleIdToken()
        command.idToken = googleIdToken
        command.generateApiKeyIfNeeded = true
        command.loginProductType = ProductType.INETRACKER_ANDROID
        command.language = languageByPhoneLocale

        executor.execute(command, "", fun (response: GoogleLoginResponse) {
            if (response.success!!) {
                var uat = UserAndTrackers()
                uat.user = response.userAo
                // A null lastLogin is treated as a first sign-in. The first-login code is passed
                // on, and a new tracker is created instead of listing existing ones.
                if(response.userAo.lastLogin == null) { // isNew == true
                    uat.firstLoginCode = response.firstLoginCode
                    createTracker(uat.user!!.apiKey, object: AsyncCallback<DeviceAssisted>{
                        override fun onFinished(device: DeviceAssisted) {
                            uat.trackers = listOf(device)
                            cbk.onFinished(uat)
                        }

                        override fun onFailure(errorCode: Int?) {
                            cbk.onFailure(errorCode)
                        }
                    })
                } else {
                    listSimpleClientTrackers(listSharedTrackers, uat.user!!.apiKey, object: AsyncCallback<List<DeviceAssisted>> {
                        override fun onFinished(deviceList: List<DeviceAssisted>) {
                            uat.trackers = deviceList
                            cbk.onFinished(uat)
                        }
                        override fun onFailure(errorCode: Int?) {
                            cbk.onFailure(errorCode)
                        }
                    })
                }
            } else
                cbk.onFailure(response.errorId)
        })
    }

    /**
     * Registration needs only an email. The new user always gets one freshly created tracker, so
     * trackers is a one-element list on success.
     */
    fun register(email: String, cbk: AsyncCallback<UserAndTrackers>) {

        val command = RegisterCommand()
        command.email = email
        command.generateApiKeyIfNeeded = true
        command.language = languageByPhoneLocale

        executor.execute(command, "", fun (response: RegisterCommandResponse) {
            if (response.success!!) {
                var uat = UserAndTrackers()
                uat.user = response.objectsNewState
                createTracker(uat.user!!.apiKey, object: AsyncCallback<DeviceAssisted>{
                    override fun onFinished(device: DeviceAssisted) {
                        uat.trackers = listOf(device)
                        cbk.onFinished(uat)
                    }

                    override fun onFailure(errorCode: Int?) {
                        cbk.onFailure(errorCode)
                    }
                })
            } else
                cbk.onFailure(response.errorId)
        })
    }

    private fun listSimpleClientTrackers(listSharedTrackers: Boolean, apiKey: String, cbk: AsyncCallback<List<DeviceAssisted>>){
        val request = ListUserDevices()
        val params = ListUserDevicesAssisted()
        // Asks for an ungrouped device list. insertShared decides whether trackers shared with the
        // user are included before filtering.
        params.groupTrackers = false
        params.insertShared = listSharedTrackers
        request.searchParameters = params

        executor.execute(request, apiKey, fun(response: ListUserDevicesResponse) {
            if (response.success!!)
                cbk.onFinished(filterTrackers(response.list))
            else
                cbk.onFailure(response.errorId)
        })
    }

    // Keeps only simple client trackers that have a non-empty native ID
    private fun filterTrackers(list: MutableList<DeviceAssisted>): MutableList<DeviceAssisted> {
        // Removes entries from the caller's list in place and returns that same list. For example,
        // devices with type id 1.0 and nativeID "abc", type id 1.0 and nativeID "", and type id
        // 2.0 leave only the first.
        var it = list.listIterator()
        while(it.hasNext()) {
            val deviceAo = it.next()
            // Throws if a device has no device type.
            if(deviceAo.devicetype!!.id == simpleClientTypeId && deviceAo.nativeID != null && deviceAo.nativeID != "")
                continue
            else
                it.remove()
        }
        return list
    }

    fun createTracker(apiKey: String?, cbk: AsyncCallback<DeviceAssisted>) {
        var deviceAssisted = DeviceAssisted()
        deviceAssisted.displayName = "AndroidTracker"
        // A fixed nativeID of "0" is non-empty, so a tracker made here passes filterTrackers when
        // it is later listed.
        deviceAssisted.nativeID = "0"
        var request = CreateAndActivateAndroidTracker()
        request.manipulationTypes = ManipulationTypes.CREATE_OR_EDIT_REQUEST
        request.`object` = deviceAssisted

        // The API key is nullable here and is forwarded as given.
        executor.execute(request, apiKey, fun (response: CreateAndActivateAndroidTrackerResponse) {
            if (response.success!!)
                cbk.onFinished(response.objectsNewState)
            else
                cbk.onFailure(response.errorId)
        })
    }

    fun inviteUser(inviterUserId: Long?, email: String, apiKey: String, cbk: AsyncCallback<InviteAssisted>) {
        val invite = InviteAssisted()
        invite.email = email
        // Throws if inviterUserId is null. The id is converted to Double because that is the type
        // of the invite's field.
        invite.inviterUserId = inviterUserId!!.toDouble()
        invite.isAccepted = false
        val command = InviteUser()
        command.manipulationTypes = ManipulationTypes.CREATE_OR_EDIT_REQUEST
        command.`object` = invite

        executor.execute(command, apiKey, fun (response: InviteUserResponse) {
            if (response.success!!)
                cbk.onFinished(response.objectsNewState)
            else
                cbk.onFailure(response.errorId)
        })
    }

    /**
     * On success the whole response is handed over rather than a single field.
     */
    fun getUserByFirstLoginCode(firstLoginCode: String, emailCbk: AsyncCallback<GetUserFirstLoginResponse>) {
        val command = GetUserForFirstLoginCommand()
        command.hash = firstLoginCode
        executor.execute(command, "", fun (response: GetUserFirstLoginResponse) {
            if (response.success!!)
                emailCbk.onFinished(response)
            else
                emailCbk.onFailure(response.errorId)
        })
    }

    /**
     * Completes a first sign-in identified by its code. The display name travels inside a
     * UserAssisted object, while the password, IP address and Google flag are set on the command.
     */
    fun saveUserFirstLogin(firstLoginCode: String, password: String, displayName: String,
                           isGoogleLogin: Boolean?, ipAddress: String, cbk: AsyncCallback<Void>) {
        val command = SaveUserForFirstLoginCommand()

        val ao = UserAssisted()
        ao.displayName = displayName
        command.`object` = ao

        command.hash = firstLoginCode
        command.ipAddress = ipAddress
        command.isGoogleLogin = isGoogleLogin
        command.password = password

        executor.execute(command, "", fun (response: SaveUserForFirstLoginCommandResponse) {
            if (response.success!!)
                // The callback is typed Void, so success reports null.
                cbk.onFinished(null)
            else
                cbk.onFailure(response.errorId)
        })
    }

    /**
     * callback runs only when both the pairing-code request and the pairing itself succeed. Each
     * failure is only logged, so the caller is not told about it.
     */
    fun pairTracker(apiKey: String, trackerId: Long, callback: () -> Unit) {

        var initiatePairingCommand = InitiatePairingCommand()
        initiatePairingCommand.trackerIdOrNull = trackerId.toDouble()

        executor.execute(initiatePairingCommand, apiKey, fun (response: InitiatePairingResponse) {
            // The advertisement ID is fetched after the server response arrives, and everything
            // below runs on the thread started by getAdvertisementId.
            getAdvertisementId({ advertisementId ->
                if (response.success) {
                    pairingWithCodeHelper.pair(
                            response.pairingCode, advertisementId, null, object : PairCompletedCallback {
                        override fun onCompleted() {
                            callback()
                        }

                        override fun onFailure(error: Throwable) {
                            ineTrackerLogger.logE(COMPONENT, "Error occurred during pairing", error)
                        }
                    })
                } else {
                    // A new Throwable gives logE a stack trace for a server-side error that raised
                    // no exception.
                    ineTrackerLogger.logE(COMPONENT, "Error occurred during InitiatePairing msg: " + response.message +
                            ", errorId: " +response.errorId, Throwable())
                }
            })
        })
    }

    /**
     * Starts a new thread on every call because the ID lookup blocks. The callback runs on that
     * thread, so callers must not touch UI state from it directly.
     */
    fun getAdvertisementId(callback: (String?) -> Unit) {
        object: Thread() {
            override fun run() {
                super.run()
                // Here getAdvertisementId refers to the injected property, not to this method, and
                // the value it returns may be null.
                callback(getAdvertisementId.execute())
            }
        }.start()
    }
}
