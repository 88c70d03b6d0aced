/*
 * Drives the onboarding that follows device registration or sign-in. Results from the infra
 * services singleton arrive in callbacks (registerDeviceResult, getUserProfileFlowResult) that
 * record authentication state, store the session profile and trigger follow-up work. A separate
 * chain of checks starts at checkTerms and runs through permissions, catalog, Wi-Fi and
 * self-assessment checks. Each check either dispatches an action taken from the
 * InitializeDigitalSecureSDKActionModel or moves to the next check. The lateinit fields activity,
 * action, actionWrapper and localDataStore must be set before any of these run. State shared
 * across flows lives in static flags of NumberVerifyActionCommand, L2LoginAuthManager and this
 * class's companion.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.clientparams.apirequest.APIRequestClientParameterModel
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.OnBoardingStepsHandler
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.keystore.KeystoreHelper
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.models.actions.OpenServerTemplateActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.TimerUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.info
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import timber.log.Timber
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import java.time.Instant
import kotlin.jvm.internal.Ref

/**
 * Usable as a Command and also directly. When onComplete is supplied, a successful profile fetch
 * invokes it instead of continuing through hasUserProfile.
 */
class RegistrationActionCommand(private val onComplete: (() -> Unit)? = null) : Command, KoinComponent {
    /**
     * Most methods here read these four lateinit fields, and reading any of them before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionWrapper: ActionWrapper
    lateinit var activity: NeonMainActivity
    lateinit var action: InitializeDigitalSecureSDKActionModel
    /**
     * The infra, digital-secure and identity singletons are fetched once per command instance. The
     * infra one serves device registration, profile fetch and profile update, and
     * CheckFirebaseTokenAndKmsiStatus reaches it through the command.
     */
    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    lateinit var localDataStore: LocalDataStore
    /**
     * 1000 * 60 * 15 = 900,000 ms, which is 15 minutes. This is the number-verify wait started in
     * checkTerms when terms are not yet accepted.
     */
    private val NUMBER_VERIFICATION_TIMEOUT = 1000L * 60 * 15
    /**
     * Source of the encrypted credential strings read in hasValidL2LongTermCredentials.
     */
    private val keystoreHelper = KeystoreHelper.getInstance()

    /**
     * Runs the registration flow (executeRegistration), which sets the lateinit fields activity,
     * action, actionWrapper and localDataStore from the incoming actionWrapper and context.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Launches on a fresh IO scope and returns at once, so callers cannot observe completion.
        // The flow methods therefore post most UI actions through activity.runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            executeRegistration(context, actionWrapper)
        }
    }

    /**
     * Callback for getUserProfile. startTime comes from getUserProfileFlow, so a start of 1,000
     * and an end of 1,350 logs a duration of 350 ms. Both branches depend on activity being set.
     */
    private fun getUserProfileFlowResult(startTime: Long, getUserProfileResult: ApiCompletion) {
        val endTime = System.currentTimeMillis()
        Timber.tag(TAG).d("getUserProfileResult - duration : ${endTime - startTime} ms data : $getUserProfileResult")

        when (getUserProfileResult) {
            is ApiCompletion.Success<*> -> {
                APM.endFlow("tpd-profile-getUserProfile")
                // get JSON data
                val data = getUserProfileResult.data as JSONObject
                // The authenticated flag is set before pending auth logs are flushed, and the raw
                // profile JSON is then logged under code 1176.
                AuthManager.authenticated.set(true)
                AuthManager.flushPendingAuthLogs()
                LoggerUtils.log(
                    "INFO",
                    "1176",
                    data.toString(),
                    LoggerUtils.getLocation(TAG, "getUserProfile"),
                    activity
                )

                // Blocks the callback thread until the eligible customer type is stored, so
                // updateSessionUserProfile and initialSetup run after it.
                runBlocking {
                    setEligibleCustomerType()
                }
                NeonUser.updateSessionUserProfile(activity, data)
                OnBoardingStepsHandler.initialSetup()
                // Without onComplete, hasUserProfile(true) continues the in-app flow and forwards
                // endInstabugAuthFlow = true. With onComplete, the Instabug auth flow is ended
                // here before control goes to the caller.
                if(onComplete == null) {
                    hasUserProfile(true)
                } else {
                    InstabugUtils.endFlowSuccess("user_authentication_flow")
                    onComplete.invoke()
                }
                // This runs on both branches above.
                checkFirebaseTokenAndKMSIStatusAndUpdateIfNeeded(activity)
            }

            is ApiCompletion.Error<*> -> {
                // In the number-verify flow, any error whose text lacks "403" ends the flow. The
                // flag is cleared, a BackendUnreachable event with the NV type is tracked, the
                // number-verify error action runs, and the rest is skipped. Because this check
                // comes first, a 40413 error inside that flow lands here rather than in the
                // invalid-customer branch.
                if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW && !getUserProfileResult.error.toString().contains("403")) {
                    Timber.tag(TAG)
                        .e("getUserProfile error in numberVerify flow - ${getUserProfileResult.error}")
                    error("1206","$TAG, getUserProfile error in numberVerify flow - ${getUserProfileResult.error}")
                    NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = false
                    NeonApplication.localytics.trackEvent("nv"+NumberVerifyActionCommand.NV_TYPE+"BackendUnreachable")
                    activity.executeActionId("hm_number_verify_error_action")
                    return
                }

                // Matched on the error's string form. For example, an error text containing 40413
                // shows the invalid-customer action. An error containing 403 falls to the else
                // branch, which clears the authenticated flag and reports it as a server error.
                if (getUserProfileResult.error.toString().contains("40413")) {
                    val errorMessage = "$TAG-getUserProfileResult-${getUserProfileResult.error}"
                    info("1207", "$errorMessage, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                    Timber.tag(TAG).d("getUserProfileResult error: ${getUserProfileResult.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                    activity.executeActionId("hm_invalid_customer_action")

                } else {
                    Timber.tag(TAG).e(getUserProfileResult.error.toString())
                    if(getUserProfileResult.error.toString().contains("403"))
                        AuthManager.authenticated.set(false)
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1075",
                        getUserProfileResult.error.toString(),
                        LoggerUtils.getLocation(TAG, "getUserProfile"),
                        activity
                    )
                    // The AtomicError carries actionWrapper and action, so the handler can tie the
                    // server error to the current command.
                    AtomicErrorHandler.getInstance(activity).handleError(
                        AtomicError(
                            "SERVER_ERROR",
                            getUserProfileResult.error.toString(),
                            actionWrapper,
                            action
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes activity and actionWrapper as arguments but reads the action field, so action must
     * already be assigned. Logs code 1026 and raises the no-internet error.
     */
    fun handleNoNetwork(activity: NeonMainActivity, actionWrapper: ActionWrapper) {
        LoggerUtils.log(
            "WARN",
            "1026",
            "onboarding:network",
            LoggerUtils.getLocation(TAG, "handleNoNetwork"),
            activity
        )
        AtomicErrorHandler.getInstance(activity).handleError(
            AtomicError(
                "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE",
                null,
                actionWrapper,
                action
            )
        )
    }

    /**
     * Shows the main spinner only when it is not already showing and marks the session obtained.
     * It then runs checkUserProfile on IO without waiting, forwarding endInstabugAuthFlow
     * unchanged.
     */
    internal fun hasUserProfile(endInstabugAuthFlow: Boolean = false) {
        if(!activity.isSpinnerShowing.value)
            activity.showMainSpinner()
        NeonMainActivity.sessionObtained = true
        CoroutineScope(Dispatchers.IO).launch {
            checkUserProfile(endInstabugAuthFlow)
        }
    }

    /**
     * The APM flow started here is ended in registerDeviceResult only on success. The registration
     * result arrives asynchronously through the callback.
     */
    suspend fun registerDeviceFlow() {
        APM.startFlow("tpd-deviceRegistration")
        val deviceRegistrationModel = NeonUser.getDeviceRegistrationModel(activity)
        unifiedInfraServicesImpl.deviceRegistration(deviceRegistrationModel) { deviceRegistrationResult ->
            registerDeviceResult(deviceRegistrationResult)
        }
    }

    /**
     * UNKNOWN and IN_ELIGIBLE customers never hit the network. The unknown-customer JSON is stored
     * as the session profile, and hasUserProfile runs with its default false, so the Instabug auth
     * flow is not ended on this path.
     */
    suspend fun getUserProfileFlow() {
        if(!activity.isSpinnerShowing.value)
            activity.showMainSpinner()
        if (NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN) || NeonUser.getCustomerType(NeonUser.CustomerType.IN_ELIGIBLE)) {
            NeonUser.updateSessionUserProfile(
                activity, JSONObject(UnknownCustomerUtils.getUnknownCustomerData())
            )
            OnBoardingStepsHandler.initialSetup()
            hasUserProfile()
            NeonMainActivity.sessionObtained = true
            return
        }
        APM.startFlow("tpd-profile-getUserProfile")
        val startTime = System.currentTimeMillis()
        // Otherwise the profile is requested for NeonUser.deviceId, honouring the cached-profile
        // flag. The start time taken above is passed to the callback for the duration log.
        unifiedInfraServicesImpl.getUserProfile(NeonUser.deviceId, NeonUser.usingCachedProfile) { getUserProfileResult ->
            getUserProfileFlowResult(startTime, getUserProfileResult)
        }
    }

    /**
     * Runs the Firebase/KMSI check on its own IO scope without waiting, so its outcome does not
     * affect the onboarding path.
     */
    private fun checkFirebaseTokenAndKMSIStatusAndUpdateIfNeeded(context : Context) {
        CoroutineScope(Dispatchers.IO).launch {
            CheckFirebaseTokenAndKmsiStatus(context, this@RegistrationActionCommand).run()
        }
    }

    /**
     * Reads FIRST_TIME_PERMISSIONS_SHOWN synchronously, treating a missing value as false. When
     * the flag is true, the flow moves to the catalog check and refreshes infra events. Otherwise
     * the permissions action is shown and the flag is written true, even when onNeedsPermissions
     * is null, so the next pass goes straight to the catalog check.
     */
    private fun checkNeedsToShowPermissions() {
        var firstTimePermissionsShown = false
        runBlocking {
            firstTimePermissionsShown = localDataStore.getBoolean("FIRST_TIME_PERMISSIONS_SHOWN") ?: false
        }
        Timber.tag(TAG).d("firstTimePermissionsShown $firstTimePermissionsShown")
        if (firstTimePermissionsShown) {
            checkCatalogNeeded()
            SendInfraEventActionCommand.updateAllEvents(activity)
        } else {
            LoggerUtils.log(
                "INFO",
                "1022",
                "onboarding:permissions",
                LoggerUtils.getLocation(TAG, "checkNeedsToShowPermissions"),
                activity
            )
            action.onNeedsPermissions?.let {
                activity.runOnUiThread {
                    activity.executeAction(
                        ActionWrapper(
                            it
                        )
                    )
                }
            }
            runBlocking {
                localDataStore.setBoolean(
                    "FIRST_TIME_PERMISSIONS_SHOWN",
                    true
                )
            }
        }
    }

    /**
     * An empty subscriptionTypes list means the catalog is shown, while any subscription skips to
     * the Wi-Fi check. SDK initialisation is launched on IO in both cases, with an empty MDN when
     * AuthManager.mdn is null.
     */
    private fun checkCatalogNeeded() {
        val shouldShowCatalog = NeonUser.subscriptionTypes.isEmpty()
        Timber.tag(TAG)
            .d("shouldShowCatalog $shouldShowCatalog - subscriptions: ${NeonUser.subscriptionTypes}")

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            NeonSdkHelper.initSdks(activity, AuthManager.mdn ?: "")
        }

        if (shouldShowCatalog) {
            Timber.tag(TAG).d("checkCatalogNeeded NeonUser.subscriptionTypes.isEmpty()")
            action.onCatalogPageDisplayNeeded?.let { actionModel ->
                val catalogAction = actionModel as? OpenServerTemplateActionModel
                // Step numbers are attached only when steps are needed and a total is known. The
                // current step is incremented first, then written with the total into a mutable
                // copy of the query params. That copy replaces the map on the catalog action.
                if(OnBoardingStepsHandler.isStepNeeded && OnBoardingStepsHandler.totalSteps != null) {
                    OnBoardingStepsHandler.incrementCurrentStep()
                    catalogAction?.queryParams?.let { params ->
                        val queryParams = params.toMutableMap()
                        queryParams.put("currentStep", OnBoardingStepsHandler.currentStep.toString())
                        queryParams.put("totalSteps", OnBoardingStepsHandler.totalSteps.toString())
                        catalogAction.queryParams = queryParams
                    }
                }

                activity.runOnUiThread {
                    activity.executeAction(
                        ActionWrapper(
                            catalogAction,
                        )
                    )
                }
            }
            // Logged whenever the catalog branch is taken, whether or not
            // onCatalogPageDisplayNeeded is set.
            LoggerUtils.log(
                "INFO",
                "1024",
                "onboarding:catalog",
                LoggerUtils.getLocation(TAG, "checkCatalogNeeded"),
                activity
            )
        } else {
            checkWifiOnboard()
        }
    }

    /**
     * A null profile, completedSteps or status counts as not taken. When taken, the homepage
     * action is sent after stripping client parameters the user's subscriptions do not cover.
     * Otherwise the self-assessment cover page is shown.
     */
    private fun checkSelfAssessmentTaken() {
        val mandatorySelfAssessmentTaken =
            NeonUser.neonUserProfileModel?.completedSteps?.mandatorySelfAssessmentTaken?.status
                ?: false
        Timber.tag(TAG).d("mandatorySelfAssessmentTaken.status $mandatorySelfAssessmentTaken")
        if (mandatorySelfAssessmentTaken) {
            LoggerUtils.log(
                "INFO",
                "1151",
                "homepage",
                LoggerUtils.getLocation(TAG, "checkSelfAssessmentTaken"),
                activity
            )
            // The filters rewrite modelList on the homepageAction model itself. For example, with
            // only IDS in subscriptionTypes, todaysTip parameters are removed and security-news
            // ones stay.
            action.homepageAction?.let {
                val parameters = it
                if(!NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)) {
                    val modelList = parameters.requestedClientParametersModel?.modelList?.toMutableList()
                    modelList?.removeIf { model ->
                        isSecurityNewsParameter(model)
                    }
                    parameters.requestedClientParametersModel?.modelList = modelList
                }

                if(!NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)) {
                    val modelList = parameters.requestedClientParametersModel?.modelList?.toMutableList()
                    modelList?.removeIf { model ->
                        isTodaysTipParameter(model)
                    }
                    parameters.requestedClientParametersModel?.modelList = modelList
                }
                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(parameters))
                }
            }
        } else {
            LoggerUtils.log(
                "INFO",
                "1025",
                "onboarding:assessment",
                LoggerUtils.getLocation(TAG, "checkSelfAssessmentTaken"),
                activity
            )
            // The onboarding step counter advances only when a cover-page action exists.
            action.openSelfAssessmentCoverPage?.let {
                OnBoardingStepsHandler.incrementCurrentStep()
                activity.runOnUiThread {
                    activity.executeAction(
                        ActionWrapper(
                            it,
                        )
                    )
                }
            }
        }
    }

    /**
     * Entry point of the onboarding checks. With terms accepted, the number-verify flow only opens
     * the number-verify page, while any other flow starts the foreground service and continues to
     * the permissions check. Without accepted terms, onTermsNotAccepted is shown if present.
     */
    fun checkTerms() {
        val termsAccepted =
            NeonUser.neonUserProfileModel?.completedSteps?.termsAccepted?.status ?: false
        Timber.tag(TAG).d("termsAccepted.status $termsAccepted")
        if (termsAccepted) {
            Timber.tag(TAG)
                .d("RegistrationActionCommand IS_FROM_NUMBER_VERIFY_FLOW ${NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW}")
            if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                action.openNumberVerifyPage?.let {
                    activity.runOnUiThread {
                        activity.executeAction(
                            ActionWrapper(
                                it
                            )
                        )
                    }
                }
            } else {
                ForegroundUtils.startProtectForegroundService(NeonApplication.appContext)
                checkNeedsToShowPermissions()
            }
        } else {
            LoggerUtils.log(
                "INFO",
                "1021",
                "onboarding:terms",
                LoggerUtils.getLocation(TAG, "checkTerms"),
                activity
            )
            action.onTermsNotAccepted?.let {
                Timber.tag(TAG).d("Timer Started, executing action on terms not accepted")
                if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                    Timber.tag(TAG)
                        .d("Timer started for 2 minutes, executing action on terms not accepted")
                    // Waits NUMBER_VERIFICATION_TIMEOUT (15 minutes) on Main. When the timer
                    // fires, it clears the number-verify flag and shows the timeout error. The
                    // terms action below is dispatched whether or not this timer starts.
                    CoroutineScope(Dispatchers.Main).launch {
                        TimerUtils.startTimer(NUMBER_VERIFICATION_TIMEOUT) {
                            Timber.tag(TAG).d("Timer finished, executing action on terms not accepted")
                            NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = false
                            activity.executeActionId("number_verify_timeout_error_action")
                        }
                    }
                }
                activity.runOnUiThread {
                    activity.executeAction(
                        ActionWrapper(
                            it
                        )
                    )
                }
            }
        }
    }

    /**
     * A missing status counts as not attempted. The step counter advances even when
     * wifiOnBoardNotCompleteAction is null. Once the Wi-Fi step is done, control passes to the
     * self-assessment check.
     */
    private fun checkWifiOnboard() {
        val wifiScanAttempted =
            NeonUser.neonUserProfileModel?.completedSteps?.wiFiScanAttempted?.status ?: false
        Timber.tag(TAG).d("wiFiScanAttempted.status $wifiScanAttempted")
        if (wifiScanAttempted) {
            checkSelfAssessmentTaken()
        } else {
            LoggerUtils.log(
                "INFO",
                "1023",
                "onboarding:wifi",
                LoggerUtils.getLocation(TAG, "checkTerms"),
                activity
            )
            OnBoardingStepsHandler.incrementCurrentStep()
            action.wifiOnBoardNotCompleteAction?.let {
                activity.runOnUiThread {
                    activity.executeAction(
                        ActionWrapper(
                            it
                        )
                    )
                }
            }
        }
    }

    /**
     * Callback for deviceRegistration. Success sets authenticated before the device id is checked,
     * so the flag stays true even when an empty id leads to the failure action.
     */
    private fun registerDeviceResult(deviceRegistrationResult: ApiCompletion) {
        Timber.tag(TAG).d("deviceRegistrationResult $deviceRegistrationResult")
        when (deviceRegistrationResult) {
            is ApiCompletion.Success<*> -> {
                APM.endFlow("tpd-deviceRegistration")
                AuthManager.authenticated.set(true)
                val json = deviceRegistrationResult.data as? JSONObject
                // A missing key makes JSONObject.get throw JSONException. A non-string value or a
                // null payload yields null and falls to the failure action below.
                val deviceId = json?.get("deviceId") as? String
                Timber.tag(TAG).d("deviceId $deviceId")
                if (!deviceId.isNullOrEmpty()) {
                    // Blocks until the eligible customer type is stored and then registerDevice
                    // finishes, in that order, before the id is written to NeonUser.
                    runBlocking {
                        setEligibleCustomerTypeAfterRegistration()
                        registerDevice(deviceId)
                    }
                    // The id is assigned on a separate Default coroutine, so it lands
                    // asynchronously after the blocking work above.
                    CoroutineScope(Dispatchers.Default).launch {
                        NeonUser.deviceId = deviceId
                    }
                } else {
                    Timber.tag(TAG).d("null deviceId")
                    action.onFailureAction?.let {
                        activity.runOnUiThread {
                            activity.executeAction(
                                ActionWrapper(
                                    it
                                )
                            )
                        }
                    }
                }
            }

            is ApiCompletion.Error<*> -> {
                // In the number-verify flow, every registration error clears the flag, tracks
                // BackendUnreachable and shows the number-verify error. Unlike the profile
                // callback, there is no 403 exception here.
                if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                    Timber.tag(TAG)
                        .e("deviceRegistration error in numberVerify flow - ${deviceRegistrationResult.error}")
                    error("1206","$TAG, deviceRegistration error in numberVerify flow - ${deviceRegistrationResult.error}")
                    NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = false
                    NeonApplication.localytics.trackEvent("nv"+NumberVerifyActionCommand.NV_TYPE+"BackendUnreachable")
                    activity.executeActionId("hm_number_verify_error_action")
                    return
                }

                // Other errors show the device-registration error action from a Default coroutine.
                CoroutineScope(Dispatchers.Default).launch {
                    activity.executeActionId("hm_device_registration_error_action")
                }
            }
        }
    }

    /**
     * Decrypts the MDN and the online and offline access and refresh tokens. If any is empty, a
     * call with isFromProfileFlow = true still fetches the profile, where UNKNOWN or IN_ELIGIBLE
     * customers get local data. Other calls go to the unknown-customer screen.
     */
    suspend fun hasValidL2LongTermCredentials(isFromProfileFlow: Boolean = false) {
        val amMdn = keystoreHelper.decryptAndGetString("AM_MDN")
        val accessToken = keystoreHelper.decryptAndGetString("TPD_ONLINE_ACCESS_TOKEN")
        val refreshAccessToken = keystoreHelper.decryptAndGetString("TPD_ONLINE_REFRESH_TOKEN")
        val offlineAccessToken = keystoreHelper.decryptAndGetString("TPD_OFFLINE_ACCESS_TOKEN")
        val refreshOfflineAccessToken = keystoreHelper.decryptAndGetString("TPD_OFFLINE_REFRESH_TOKEN")

        // All stored L2 and offline credentials must be present
        if (amMdn.isNotEmpty() && accessToken.isNotEmpty() && refreshAccessToken.isNotEmpty() && offlineAccessToken.isNotEmpty() && refreshOfflineAccessToken.isNotEmpty()) {
            // Authenticate with the stored L2 credentials, then load the user profile
            AuthManager.authenticateWithL2(amMdn, accessToken, refreshAccessToken, offlineAccessToken, refreshOfflineAccessToken)
            getUserProfileFlow()
        } else {
            if (!isFromProfileFlow) {
                Timber.tag(TAG).d("No valid long-term credentials found, proceed to show Interstitial screen.")
                info("1128", "First time non-authenticated user")
                // The failure action is parked in the companion, which outlives this instance,
                // before the unknown-customer action runs.
                failureAction = action.onFailureAction
                activity.executeActionId("hm_unknown_customer_action")
            } else {
                getUserProfileFlow()
            }
        }
    }

    /*
     * Checks and updates the Firebase token and KMSI status if needed.
     */
    private class CheckFirebaseTokenAndKmsiStatus(
        private val context: Context, private val command: RegistrationActionCommand
    ) {

        /**
         * Builds a partial profile update. The Firebase token is included only when the server
         * copy needs refreshing, and a KMSI State only when the long-term sign-in flag is set.
         * With neither, nothing is sent. For example, a stale token and an unset flag send
         * UserProfileModel(completedSteps = null, firebaseToken = token).
         */
        suspend fun run() {
            Timber.tag(TAG).d("Checking and updating Firebase token and KMSI status if needed...")
            val updatedFirebaseToken = if (ProtectFirebaseMessagingService.shouldUpdateFirebaseTokenInServer(
                    context
                )
            ) {
                Timber.tag(TAG).d("Firebase token needs to be updated in server.")
                ProtectFirebaseMessagingService.getFirebaseToken(context)
            } else {
                null
            }

            val kmsiUpdate = if (L2LoginAuthManager.DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN) {
                // The State holds the current KMSI status, the current instant as ISO-8601 text
                // from Instant.toString, and the app's version name.
                State(
                    L2LoginAuthManager.KMSI_STATUS,
                    Instant.now().toString(),
                    DeviceUtils.getVersionName(
                        context, context.packageName
                    )
                )
            } else {
                null
            }

            if (updatedFirebaseToken == null && kmsiUpdate == null) {
                Timber.tag(TAG).d("Firebase token and KMSI status are up to date.")
                return
            }

            val completedSteps = kmsiUpdate?.let { CompletedSteps(kmsi = it) }
            val userProfileModel = UserProfileModel(
                completedSteps = completedSteps, firebaseToken = updatedFirebaseToken
            )

            // Both candidate values are forwarded to the result handler, so it can tell which
            // parts of the request to confirm or roll back.
            command.unifiedInfraServicesImpl.updateUserProfile(
                NeonUser.deviceId, userProfileModel, { completion ->
                    handleProfileUpdateResult(updatedFirebaseToken, kmsiUpdate, command, completion)
                }
            )
        }
    }

    /**
     * Reads FIRST_TIME_PERMISSIONS_SHOWN into the shared BooleanRef, treating a missing value as
     * false, so the caller sees the result through the ref once run returns.
     */
    private class CheckPermissionsShown(
        private val firstTimePermissionsShown: Ref.BooleanRef, private var command: RegistrationActionCommand
    ) {
        suspend fun run() {
            firstTimePermissionsShown.element =
                command.localDataStore.getBoolean("FIRST_TIME_PERMISSIONS_SHOWN") ?: false
        }
    }

    /**
     * Static state shared by all instances. failureAction and handleAppClose stay set across
     * commands until reassigned.
     */
    companion object {
        internal const val TAG: String = "RegistrationActionCommand"
        var failureAction: ActionModel? = null
        var handleAppClose = false

        /**
         * Matches only APIRequestClientParameterModel entries named todaysTip. Null or other model
         * types return false.
         */
        private fun isTodaysTipParameter(model: ClientParameterModel?): Boolean {
            val paramName = (model as? APIRequestClientParameterModel)?.name
            return paramName == "todaysTip"
        }

        /**
         * Matches any model whose type is idSecureSecurityNews. A null model returns false.
         */
        private fun isSecurityNewsParameter(model: ClientParameterModel?): Boolean {
            val paramType = model?.type
            return paramType == "idSecureSecurityNews"
        }

        /**
         * Runs in the updateUserProfile callback. On success, it stores the token as backend-known
         * via command.activity, which must be set, and saves the L2 tokens using KMSI_STATUS as
         * read at save time. On failure, it logs the token error and, for a KMSI update, resets
         * both L2LoginAuthManager flags and clears the L2 tokens.
         */
        fun handleProfileUpdateResult(
            updatedFirebaseToken: String?,
            kmsiUpdate: State?,
            command: RegistrationActionCommand,
            completion: ApiCompletion
        ) {
            when (completion) {
                is ApiCompletion.Success<*> -> {
                    Timber.tag(TAG).d("User profile updated successfully.")
                    if (updatedFirebaseToken != null) {
                        info(
                            LoggerCode.UPDATE_FB_TOKEN_SUCCESS.toString(),
                            "Firebase token updated successfully with POST profile."
                        )
                        CoroutineScope(Dispatchers.IO).launch {
                            ProtectFirebaseMessagingService.setBackendKnownFirebaseToken(
                                command.activity, updatedFirebaseToken
                            )
                        }
                    }
                    if (kmsiUpdate != null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val kmsiStatus = L2LoginAuthManager.KMSI_STATUS
                            L2LoginAuthManager.saveL2TokensToKeyStoreOnKmsiScreenAction(kmsiStatus)
                        }
                    }
                }

                is ApiCompletion.Error<*> -> {
                    if (updatedFirebaseToken != null) {
                        error(
                            LoggerCode.UPDATE_FB_TOKEN_FAILURE.toString(),
                            "Failed to update Firebase token with POST profile: ${completion.error}"
                        )
                    }
                    if (kmsiUpdate != null) {
                        Timber.tag(TAG).e("Failed to update user profile with KMSI status: ${completion.error}")
                        L2LoginAuthManager.DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN = false
                        L2LoginAuthManager.KMSI_STATUS = false
                        L2LoginAuthManager.clearL2AuthTokens(true)
                    }
                }
            }
        }
    }
}
