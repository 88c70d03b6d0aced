package com.minonia.verizon.lockedfolder.auth

import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.utils.NetworkRecoveryCallback
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.minonia.verizon.lockedfolder.view.exit.ExitState
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Service for initiating the auth flows,  Local & Global SNC Config & Ott Flow
 * @property Log for logging purpose
 * @property AppTokenStore to check user login status
 * @property OttManageable to handle OTT flow,Secondary
 * @property SncConfigRequest for downloading global & local config
 * @property VzPrivateFolderAuthenticationService Id3 authentication service
 * @property ExitHandler to check if the user exiting the app
 * @property NetworkManager to check & recover network connection status
 * @property PreferenceManager to set pin mismatch flag
 * @property ApiConfigManager to check for local config items
 * @property SolutionSDKErrorDisplayer for displaying error messages
 * @property CloudAppFeatureManager for checking Ott feature enabled
 */

@Singleton
class VzPrivateFolderService @Inject constructor(
    private val log: Log,
    private val appTokenStore: AppTokenStore,
    private val ottManager: OttManageable,
    private val sncConfigRequest: SncConfigRequest,
    private val vzPrivateFolderAuthenticationService: VzPrivateFolderAuthenticationService,
    private val exitHandler: ExitHandler,
    private val networkManager: NetworkManager,
    private val preferenceManager: PreferenceManager,
    private val apiConfigManager: ApiConfigManager,
    private val solutionSDKErrorDisplayer: SolutionSDKErrorDisplayer,
    private val cloudAppFeatureManager: CloudAppFeatureManager
) : AuthListener, NetworkRecoveryCallback{
    internal lateinit var authCompletedStatus: (String) -> Unit
    lateinit var userExitStatus: ExitState

    companion object {
        private val LOG_TAG = "VzPrivateFolderService"
    }

    internal fun downloadGlobalSncConfig(){
        sncConfigRequest.downloadGlobalConfig(false, object : ConfigurationObservable {
            override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
                // Authentication continues only when the download succeeded and the user is not
                // leaving; an exception or an exit both show the unable-to-connect error instead.
                if(sncException==null && userNotOptedOut()) {
                    performAuthentication()
                }else{
                    log.d(LOG_TAG,"downloadGlobalConfig resulted in exception = $sncException")
                    solutionSDKErrorDisplayer.launchErrorDisplayer(
                        errorTitle = R.string.private_folder_error_dialog_unable_to_connect,
                        errorMessage = R.string.private_folder_error_dialog_unable_to_connect_detail_message
                    )
                }
                // Unregisters this observer after one result, whatever the outcome, so a later
                // config update cannot call performAuthentication again; the first argument marks
                // this as the global config request.
                sncConfigRequest.unregister(true,this)
            }
        })
    }

    internal fun downloadLocalSncConfig(){
        sncConfigRequest.downloadLocalConfig(false, object : ConfigurationObservable {
            override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
                if(sncException==null && userNotOptedOut()) {
                    log.d(LOG_TAG,"downloadLocalConfig is success with hasChanges = $hasChange")
                    performOttProfileCheckIfEnabled()
                }else{
                    log.d(LOG_TAG,"downloadLocalConfig resulted in exception = $sncException")
                    solutionSDKErrorDisplayer.launchErrorDisplayer(
                        errorTitle = R.string.private_folder_error_dialog_unable_to_connect,
                        errorMessage = R.string.private_folder_error_dialog_unable_to_connect_detail_message
                    )
                }
                // Unregisters after a single result so the OTT check and authCompletedStatus run
                // at most once per download; false marks this as the local config request.
                sncConfigRequest.unregister(false,this)
            }
        })
    }

    /**
     * Check if NabToken,DvToken,RefreshToken are all empty.
     * @return true if empty else false
     */
    internal fun isUserNotProvisioned() :Boolean{
        // True only when all three tokens are null or empty; a single stored token counts the user
        // as provisioned and skips ID3 registration.
        val isTokenEmpty =
            (TextUtils.isEmpty(appTokenStore.nabToken) && TextUtils.isEmpty(appTokenStore.dvToken)
                    && TextUtils.isEmpty(appTokenStore.refreshToken))
        log.d(LOG_TAG,"user login status : $isTokenEmpty")
        return isTokenEmpty
    }

    /**
     * Launch SNC
     * @param authStatus Status of SNC (Success/cancelled)
     */

     fun launch(authStatus: (String) -> Unit) {
        // authCompletedStatus and userExitStatus are lateinit and are first set inside this
        // callback, so no auth callback may fire before collectExitState delivers a state.
        exitHandler.collectExitState {  state->
            userExitStatus = state
            authCompletedStatus = authStatus
            //Return if user is exiting the app
            if(exitHandler.isExiting()){
               // Leaves without calling authStatus, so the caller gets no result when the user is
               // exiting.
               return@collectExitState
            }
            // The global config is re-downloaded first when it must be reset after SSL expiry;
            // only when no reset is needed and the network is blocked is recovery tried, and that
            // recovery later downloads the global config itself.
            if(sncConfigRequest.shouldResetGlobalConfigOnSSLExpire()==false
                && networkManager.isNetworkBlocked()) {
                networkManager.recoverBlockedDomains(this)
            }else if(sncConfigRequest.shouldResetGlobalConfigOnSSLExpire()){
                downloadGlobalSncConfig()
            }else if(userNotOptedOut()) {
                performAuthentication()
            }
        }
    }

    /**
     * Callback when user cancels ID3 authentication flow
     */
    override fun onAuthCancelled() {
        log.d(LOG_TAG,"onAuthCancelled()")
        authCompletedStatus("auth_cancelled")
    }

    /**
     * Callback when ID3 authentication success completed
     */
    override fun onAuthSuccess() {
        log.d(LOG_TAG,"onAuthSuccess()")
        // After ID3 registration the local config is always downloaded, even if it was stored
        // before, and that download leads on to the OTT check.
        downloadLocalSncConfig()
    }

    /**
     * Called when the network is blocked
     */
    override fun onNetworkBlocked() {
        log.d(LOG_TAG,"onNetworkBlocked")
    }

    /**
     * Callback when the blocked network is recovered
     */
    override fun onNetworkRecovered() {
        log.d(LOG_TAG,"onNetworkRecovered")
        downloadGlobalSncConfig()
        // Clears the pin mismatch flag after starting the global config download, since the
        // recovered network lets the flow start over.
        preferenceManager.savePinMismatchOccurredWithCurrentPins(false)
    }

    /**
     * Perform authentication based on below conditions
     * 1. IF tokens are not available & empty THEN perform ID3 registration
     * 2. IF local config not exists THEN local config sync
     * 3. IF ott feature is enabled & ott profile not registered THEN perform ott registration
     */
    internal fun performAuthentication() {
        if (isUserNotProvisioned()) {
            // Registers this service as listener before authenticate so onAuthSuccess and
            // onAuthCancelled reach this instance.
            vzPrivateFolderAuthenticationService.authListener = this
            vzPrivateFolderAuthenticationService.authenticate()
        }else if(!apiConfigManager.isConfigPreferenceExist("local_config_store")){
            //make localConfig call
            downloadLocalSncConfig()
        }else{
           performOttProfileCheckIfEnabled()
        }
    }

    internal fun performOttProfileCheckIfEnabled() {
        // OTT registration runs only when the feature flag is on and the profile is incomplete;
        // otherwise the flow finishes as successful right away.
        if (cloudAppFeatureManager.isFeatureEnabled("ottRegistrationEnable") && !ottManager.isOttProfileComplete()) {
            ottManager.launchOttProfileRegistration { isSuccess, isExiting ->
                if(isExiting){
                    authCompletedStatus("auth_cancelled")
                    return@launchOttProfileRegistration
                }
                if (isSuccess) {
                    authCompletedStatus("auth_success")
                } else {
                    authCompletedStatus("auth_cancelled")
                }
            }
        }else {
            log.d(LOG_TAG, "continue to check Id3 registration")
            // Reports success without OTT registration, either because the feature is off or
            // because the profile is already complete.
            authCompletedStatus("auth_success")
        }
    }

    /**
     * Checks if the user has opted out of the service.
     * @return true if the user has not opted out, false otherwise.
     */
    internal fun userNotOptedOut() : Boolean{
        // Here opting out means only that the exit handler reports the user is leaving.
        return !exitHandler.isExiting()

    }
}
