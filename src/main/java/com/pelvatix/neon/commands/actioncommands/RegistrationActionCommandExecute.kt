/*
 * Runs the app's launch and registration decision path as an extension of
 * RegistrationActionCommand, working on the main activity. It stores the data store, activity,
 * action and wrapper on the command, shows the main spinner, then passes a fixed series of gates:
 * an optional age check for devices with no stored device id, first-time credential setup, a
 * prod-only number-verify check, and a final branch on whether a profile is loaded or the customer
 * is identified. Each gate can hand off to another page or step and return early. Exceptions
 * raised inside the try are logged and the spinner is hidden.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.ageverification.domain.usecase.CheckAgeVerificationUseCase
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.AuthenticationState
import com.pelvatix.neon.commands.actioncommands.NumberVerifyActionCommand.Companion.IS_FROM_NUMBER_VERIFY_FLOW
import com.pelvatix.neon.commands.actioncommands.NumberVerifyActionCommand.Companion.NV_TYPE
import com.pelvatix.neon.commands.actioncommands.RegistrationActionCommand.Companion.TAG
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.isNonProdBuild
import com.pelvatix.neon.utils.isProdBuild
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

internal suspend fun RegistrationActionCommand.executeRegistration(context: Context, actionWrapper: ActionWrapper) {
    // The context must be a NeonMainActivity; this cast runs before the try, so a wrong type
    // propagates to the caller instead of being caught below.
    val currentActivity = context as NeonMainActivity
    this.localDataStore = LocalDataStore.getInstance(context)
    this.activity = currentActivity

    try {
        currentActivity.showMainSpinner()
        // An action of any other model type throws here, which the catch below turns into a log
        // entry and a hidden spinner.
        val model = actionWrapper.action as? InitializeDigitalSecureSDKActionModel ?: throw NullPointerException("action")
        this.action = model
        this.actionWrapper = actionWrapper

        // The MDN is only used later on non-prod builds that have no credentials yet.
        val mdn: String? = actionWrapper.requestParams?.get("mdn") as? String

        if (currentActivity.remoteConfigViewModel.isFeatureEnabled("age_verification_enabled")) {
            // Age check only runs when no device id is stored yet (new user)
            if (this.localDataStore.getString(Constants.DEVICE_ID).isNullOrEmpty()) {
                // Koin's lazy delegate resolves the repository only when it is first read, at the
                // use case call below.
                val ageVerificationRepository: AgeVerificationRepository by getKoin().inject()
                val checkAgeVerificationUseCase = CheckAgeVerificationUseCase(ageVerificationRepository)
                val result = checkAgeVerificationUseCase.invoke()
                // A failed check opens the blocked page and returns, so none of the registration
                // steps below run.
                if (!result.isVerifiedForProtectApp()) {
                    Timber.tag(TAG).w("Blocking user from proceeding.")
                    val actionModel = ActionModel()
                    actionModel.actionType = "openNativePage"
                    actionModel.pageType = "AgeVerificationBlockedFragment"
                    actionModel.executeActionOnUiThread(currentActivity)
                    return
                }
                Timber.tag(TAG).d("Age verification passed, proceeding with launch.")
            } else {
                Timber.tag(TAG).d("Age verification feature disabled or returning user, proceeding with launch.")
            }
        } else {
            Timber.tag(TAG).d("Age verification feature disabled or returning user, proceeding with launch.")
        }

        // No credentials (i.e. first login), send over MDN (QA builds only)
        if (!AuthManager.credentials) {
            // Prod always pulls fresh credentials; non-prod authenticates only when an MDN was
            // supplied, otherwise it continues without credentials.
            if (isProdBuild()) {
                AuthManager.pullNewAuthCredentials(TAG)
            } else if (isNonProdBuild() && !mdn.isNullOrEmpty()) {
                AuthManager.authenticateWithMdn(mdn)
            }
        }

        // this check is needed for production environment users only
        if (isProdBuild()) {
            // The flag is cleared before redirecting, so the redirect happens once per
            // number-verify attempt. The event name is built from NV_TYPE, e.g. a type "X" yields
            // "nvXSpcTokenFailure".
            if (IS_FROM_NUMBER_VERIFY_FLOW && AuthManager.state.value !is AuthenticationState.CredentialsReceived.SPC) {
                IS_FROM_NUMBER_VERIFY_FLOW = false

                // Track NV authentication failure event
                NeonApplication.localytics.trackEvent("nv" + NV_TYPE + "SpcTokenFailure", mapOf("error_code" to "server_error"))

                // In prod we need to redirect users to number verify modal page
                model.openNumberVerifyPage?.let {
                    it.executeActionOnUiThread(context)
                }
                return
            }
        }

        // With a profile already loaded, onboarding is treated as completed unless the deep link
        // params already carry a value.
        if (NeonUser.neonUserProfileModel != null) {
            // Profile already loaded
            hasUserProfile()
            DeepLinkActionActionCommand.linkExtraParams?.let { extraParam ->
                extraParam.isOnboardingCompleted = extraParam.isOnboardingCompleted ?: true
            }
            return
        }

        // Stored on the companion so later steps in the flow can reach the failure action.
        RegistrationActionCommand.failureAction = model.onFailureAction

        NeonUser.deviceId = this.localDataStore.getString(Constants.DEVICE_ID) ?: ""
        // True only when the helper reports no network; a missing helper counts as online.
        NeonUser.usingCachedProfile = currentActivity.networkConnectionStatusHelper?.isNetworkAvailable()?.not() ?: false

        // Both a customer type and a device id are required; since a missing stored id becomes an
        // empty string above, a fresh install is never identified here.
        val isCustomerIdentified =
            NeonUser.whatIsCurrentCustomerType() != null &&
                NeonUser.deviceId.isNotEmpty()

        if (isCustomerIdentified) {
            // Credentials present while the stored type is still UNKNOWN sends the user to the
            // welcome-back screen with onboarding defaulting to not completed.
            if (AuthManager.credentials && NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN)) {
                info(
                    LoggerCode.UNKNOWN_TO_KNOWN_USER.toString(),
                    "Customer identified with new VZ authentication. Showing welcome back..."
                )
                currentActivity.executeActionId("hm_welcome_back_screen_action")

                DeepLinkActionActionCommand.linkExtraParams?.let { extraParam ->
                    extraParam.isOnboardingCompleted = extraParam.isOnboardingCompleted ?: false
                }
                return
            }

            Timber.tag(TAG).i("Customer identified. Attempting to pull profile...")
            hasValidL2LongTermCredentials(true)

            DeepLinkActionActionCommand.linkExtraParams?.let { extraParam ->
                extraParam.isOnboardingCompleted = extraParam.isOnboardingCompleted ?: true
            }
        } else {
            if (!NeonUser.usingCachedProfile) {
                Timber.tag(TAG).i("Customer not identified and network available. Continuing...")

                // A when over a Boolean is exhaustive, so exactly one of registration or the
                // credential check runs.
                when (AuthManager.credentials) {
                    true -> {
                        Timber.tag(TAG).i("Customer potentially authenticated. Attempting to register device...")
                        registerDeviceFlow()
                    }
                    false -> hasValidL2LongTermCredentials()
                }
            } else {
                Timber.tag(TAG).i("Customer not identified and no network. No network screen...")
                // An unidentified customer with no network cannot register, so the no-network
                // handling takes over.
                handleNoNetwork(currentActivity, actionWrapper)
            }

            DeepLinkActionActionCommand.linkExtraParams?.let { extraParam ->
                extraParam.isOnboardingCompleted = extraParam.isOnboardingCompleted ?: false
            }
        }
    } catch (e: Exception) {
        // The spinner is hidden only on this path; the early returns above leave it to the next
        // step or page.
        Timber.tag(TAG).e(e)
        currentActivity.hideMainSpinner()
    }
}
