/*
 * Turns the registration status and auth status from the base view model into an
 * OnBoardingUiState, and reacts to auth results with preference, session and navigation side
 * effects. getViewState combines both flows, picks a state in a fixed priority order, and shares
 * the result in viewModelScope. resetAuthStatusAndLogin restarts login by resetting status,
 * starting collectAuthState and requesting setup. That collector handles the first success or
 * error and then cancels the scope's children. The five-minute auth check preference is cleared on
 * login and success and set again by resetAndExit.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel

import android.app.Activity
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view.OnBoardingUiState

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Serves as the AuthCheckListener through resetAuthStatusAndLogin and
 * getId3AuthenticationFailedStatus.
 */
class VzPrivateFolderWelcomeViewModel @Inject constructor(
    private val log: Log,
    private val ottManager: OttManager,
    private val navState: RootNavState,
    private val exitHelper: ExitHelper,
    private val authSession: PrivateFolderAuthSession,
    private val preferenceManager: PreferenceManager,
    private val pfDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
    model: PrivateFolderWelcomeModel,
) :
    PrivateFolderWelcomeViewModel(log, model), AuthCheckListener {

    /**
     * Written only by collectAuthState: true after an Error and false after AuthSuccess.
     */
    internal var isID3AuthenticationFailed = false

    companion object {
        val LOG_TAG: String = VzPrivateFolderWelcomeViewModel::class.java.simpleName
        /**
         * WhileSubscribed keeps the upstream combine running for 5000 ms after the last subscriber
         * leaves before stopping it.
         */
        const val sharingStopDelay = 5_000L
    }

    internal fun addPrivateFolderEntryTag() {
        pfDropOffRateAnalytics.addPrivateFolderEntryTag()
        pfDropOffRateAnalytics.addOttProfileAlreadyCreatedTag()
    }

    /**
     * Needs both the status match and a complete OTT profile. For example, status 302 with an
     * incomplete profile returns false.
     */
    internal fun shouldShowWelcomeScreen(registrationStatus: Int): Boolean {
        return (registrationStatus == 302
                || registrationStatus == 998)
                && ottManager.isOttProfileComplete()
    }

    internal fun shouldShowLoginScreen(registrationStatus: Int, authStatus: AuthResponse): Boolean {
        return registrationStatus == 200 &&
                authStatus == AuthResponse.Unknown
    }


    /**
     * resetAndExit sets this back to false.
     */
    internal var isPinRequestedAlready = false

    // Builds a new shared state flow on every call.
    fun getViewState(): StateFlow<OnBoardingUiState> {
        // Re-runs the mapping whenever either status emits, using the latest value of the other.
        val viewState = combine(
            pinRegistrationStatus,
            userAuthStatus
        ) { registrationStatus, authStatus ->
            log.d(
                LOG_TAG,
                "registrationStatus : $registrationStatus  and authStatus : $authStatus"
            )
            // Throws CancellationException once viewModelScope is cancelled, so no state is
            // computed and no side effect runs after that.
            viewModelScope.ensureActive()
            when {
                // Checked first, so an Error gives Exit even while registration is 999.
                authStatus == AuthResponse.Error -> {
                    OnBoardingUiState.Exit
                }

                registrationStatus == 999 -> {
                    OnBoardingUiState.Loading
                }

                // The analytics tags are added on every emission that reaches this branch, not
                // only once.
                shouldShowWelcomeScreen(registrationStatus) -> {
                    addPrivateFolderEntryTag()
                    OnBoardingUiState.NotRegistered
                }

                // Reached only when the status is not 999 and the welcome check failed. For
                // example, 200 with Unknown gives NotLoggedIn, while 200 with AuthSuccess falls
                // through to LoggedIn.
                shouldShowLoginScreen(registrationStatus, authStatus) -> {
                    OnBoardingUiState.NotLoggedIn
                }

                else -> {
                    preferenceManager.setPrivateFolderFiveMinAuthCheck(false)
                    OnBoardingUiState.LoggedIn
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(sharingStopDelay),
            initialValue = OnBoardingUiState.Loading,
        )
        return viewState
    }

    /**
     * Values other than AuthSuccess and Error, such as Unknown, are ignored and collection
     * continues.
     */
    internal fun collectAuthState() {
        viewModelScope.launch {
            userAuthStatus.collect {
                if (it == AuthResponse.AuthSuccess) {
                    isID3AuthenticationFailed = false
                    preferenceManager.setPrivateFolderFiveMinAuthCheck(false)
                    authSession.setAuthNeeded(false)
                    showFiveMinutesToast()
                    // Cancels every child of viewModelScope, including this collecting coroutine
                    // and any sharing coroutine started by getViewState.
                    cancelCollector()
                } else if (it == AuthResponse.Error) {
                    isID3AuthenticationFailed = true
                    log.e(LOG_TAG, "collectAuthState Error")
                    resetAndExit()
                    cancelCollector()
                }
            }
        }
    }

    internal fun cancelCollector() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    internal fun showFiveMinutesToast() {
        // Requires navState.navController to be set, since the toast takes its context from it.
        val context = navState.navController.context
        val message = context.getString(R.string.private_folder_home_screen_timer_toast)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns false for a null activity as well as for one that is finishing.
     */
    internal fun isHostActivityRunning(activity: Activity?): Boolean {
        return activity != null && activity.isFinishing.not()
    }

    /**
     * The collector is started before setUpRequested so that it is already observing when setup is
     * requested.
     */
    override fun resetAuthStatusAndLogin() {
        resetAuthStatus()
        collectAuthState()
        setUpRequested()
    }

    override fun getId3AuthenticationFailedStatus(): Boolean {
        return isID3AuthenticationFailed
    }

    /**
     * The five-minute check is set to true here, the opposite of the success path. The auth
     * session is then invalidated before the locked folder is left.
     */
    internal fun resetAndExit() {
        resetAuthStatus()
        isPinRequestedAlready = false
        preferenceManager.setPrivateFolderFiveMinAuthCheck(true)
        authSession.invalidateAuthSession()
        exitHelper.exitLockedFolder()
    }

    /**
     * A null reason gives a CancellationException with no message. Like cancelCollector, this
     * cancels all children of the scope.
     */
    internal fun unSubscribeFromViewState(reason: String? = null) {
        viewModelScope.coroutineContext.cancelChildren(
            CancellationException(reason)
        )
        log.d(LOG_TAG, "unSubscribed from viewState")
    }
}
