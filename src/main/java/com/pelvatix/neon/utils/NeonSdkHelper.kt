/*
 * Starts and tracks the app's security and identity SDKs: the McAfee engine (fetch a token, then
 * initialize) and TelteNo identity activation (backend activate call, then local SDK activation).
 * The backend calls share one pattern: each answers through a callback that writes into a
 * MutableStateFlow<ApiCompletion?>, and the calling coroutine suspends until the value is no
 * longer null, then branches on Error or Success. State lives in this single object for the whole
 * process: the initializing and activating flags, version strings, SDKStatus holders and device
 * limits, together with NeonUser fields such as deviceId and isClearAuthentication. The version
 * getters return empty strings until printSDKDetails has run, and the activation methods need a
 * context that is a ViewModelStoreOwner.
 */
package com.pelvatix.neon.utils

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telteno.sdk.fssdk.TelteNoSdk
import com.instabug.apm.APM
import com.zenrivio.sdk.SdkManagementHub
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.observer.MalwareScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafids.sdk.LicenseStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import com.pelvatix.uafstorage.UnifiedStorageImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

object NeonSdkHelper {

    const val TAG = "NeonSdkHelper"
    /**
     * The withContext scope is passed into SdkInitJobs, so any coroutine it launches in that scope
     * is a child, and initSdks does not return until those children finish.
     */
    suspend fun initSdks(activity: NeonMainActivity, mdn: String){
        withContext(Dispatchers.IO) {
            SdkInitJobs(mdn, activity)(this)
        }
    }

    suspend fun reInitSdks(activity: NeonMainActivity, mdn: String) {
        UnifiedDigitalSecureImpl.getInstance().unInitializeMcafee(activity) {
            when (it) {

                is GenericCompletion.Error<*> -> {
                    Timber.tag(TAG)
                        .d("Mcafee unInitializeMcafee: failed - ${it.error}")
                   // Error code 1131 and info code 1132 let logs tell the two uninitialize
                   // outcomes apart.
                   com.pelvatix.neon.utils.error("1131","Mcafee unInitializeMcafee: failed - ${it.error}")
                    // Both outcomes re-run initialization below. Only the success path clears
                    // the clear-authentication flag first.
                }

                is GenericCompletion.Success<*> -> {
                    Timber.tag(TAG)
                        .d("Mcafee unInitializeMcafee: success - ${it.data}")
                    com.pelvatix.neon.utils.info("1132","Mcafee unInitializeMcafee: success - ${it.data}")
                    resetClearAuthentication()
                }
            }
        }
        // The engine answers unInitialize at once; initialization runs in the caller's coroutine,
        // so the main thread stays free for the engine's start.
        initSdks(activity, mdn)
    }

    /**
     * A plain flag with no synchronization, which callers set and query through the accessors
     * below; nothing in this object reads it.
     */
    internal var isMcafeeInitializing = false
    fun setMcafeeInitializing(isMcafeeInitializing: Boolean) {
        this.isMcafeeInitializing = isMcafeeInitializing
    }

    fun isMcafeeInitializing(): Boolean {
        return isMcafeeInitializing
    }
    /**
     * Acts only on Success; Error results reach logMcafeeInitError through the separate error
     * callback passed to initializeMcafee. On success it logs code 1135, clears the
     * clear-authentication flag, checks the DWM enrollment flag in the result map, then starts
     * silent safe browsing and the malware scan event.
     */
    private fun handleMcafeeInitCompletion(context: Context, result: GenericCompletion) {
        if (result is GenericCompletion.Success<*>) {
            LoggerUtils.log(
                "INFO",
                "1135",
                "mcafee-sdk-initialization: ${result.data}",
                LoggerUtils.getLocation("NeonSdkHelper", "initializeMcafee"),
                context
            )
            resetClearAuthentication()
            CoroutineScope(Dispatchers.IO).launch {
            }

            try {
                val data = result.data
                // The check runs only when the data is a HashMap. Example: {"isDWMEnrolled": true}
                // with profile dwm status false logs the update message. If the profile or its dwm
                // status is null, `== false` is false and nothing happens.
                if (data is HashMap<*, *>) {
                    val isDWMEnrolled = data["isDWMEnrolled"]
                    isDWMEnrolled?.let {
                        Timber.tag(TAG)
                            .e("initializeMcaFee need to update dwm status due to isDWMEnrolled  $isDWMEnrolled ${NeonUser.neonUserProfileModel?.featuresActivated?.dwm?.status} ${
                                isDWMEnrolled as Boolean && NeonUser.neonUserProfileModel?.featuresActivated?.dwm?.status == false
                            } ")
                        // A non-Boolean isDWMEnrolled makes the cast throw ClassCastException; the
                        // catch below logs it and execution continues.
                        if (isDWMEnrolled as Boolean && NeonUser.neonUserProfileModel?.featuresActivated?.dwm?.status == false) {
                            Timber.tag(TAG)
                                .e("initializeMcaFee going to update dwm status due to isDWMEnrolled")
                            CoroutineScope(Dispatchers.Default).launch {
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
            // This sits outside the try, so a failed enrollment check does not stop safe browsing
            // or the malware scan event.
            startSafeBrowsingSilent(context)
            MalwareScanObserver.checkAndSendMalwareScanLocalyticsEvent(context)
        }
    }


    // region 1 TelteNo Section
    internal var isTeltenoActivating = false
    fun setTeltenoActivating(isTeltenoActivating: Boolean) {
        this.isTeltenoActivating = isTeltenoActivating
    }
    fun isTeltenoActivating(): Boolean {
        return isTeltenoActivating
    }
    // endregion

    //region 1/5 Mcafee
    internal val mcafee = SDKStatus(SDKName.mcafee)
    /**
     * Returns the same SDKStatus instance on every call, so all callers share its state.
     */
    fun getMcafee(): SDKStatus {
        return mcafee
    }

    /**
     * Stays empty until printSDKDetails stores the version reported by SdkManagementHub.
     */
    private var mcafeeVersion: String = ""
    fun getMcafeeVersion(): String {
        return mcafeeVersion
    }

    fun setMcafeeVersion(mcafeeVersion: String) {
        this.mcafeeVersion = mcafeeVersion
    }

    //region 2/5 TelteNo
    internal val telteno = SDKStatus(SDKName.telteno)
    fun getTelteno(): SDKStatus {
        return telteno
    }

    private var teltenoVersion: String = ""
    fun getTeltenoVersion(): String {
        return teltenoVersion
    }

    fun setTeltenoVersion(teltenoVersion: String) {
        this.teltenoVersion = teltenoVersion
    }
    //endregion

    //region 4/5 Non prod device limit
    internal val nonProdDeviceLimit = 35
    /**
     * Fixed at 35. Choosing between this limit and the prod limit of 40 is left to the caller.
     */
    fun getNonProdDeviceLimit(): Int {
        return nonProdDeviceLimit
    }
    //region 5/5 Prod device limit
    internal val prodDeviceLimit = 40
    fun getProdDeviceLimit(): Int {
        return prodDeviceLimit
    }
    //endregion

    fun initializeUAFStorage(application: NeonApplication){
        // Receives both the application context and the application itself.
        UnifiedStorageImpl().initializeLockedFolder(
            application.applicationContext,
            application,
        )

    }

    fun initializeUAFIDS(application: NeonApplication) {
        Timber.d("TelteNo SDK: initializing SDK...")
        APM.startFlow("telteno-sdk-initialization")
        // A synchronous call that returns its status directly, so the APM flow around it measures
        // only this call.
        val sdkStatus = UnifiedIdentitySecureImpl.getInstance().initializeSdk(
            NeonApplication.appContext.applicationContext,
            application,
            isNonProdBuild(),
            null
        )
        APM.endFlow("telteno-sdk-initialization")
        when (sdkStatus) {
            is UnifiedIdentitySecureResult.Failure -> {
                Timber.e(sdkStatus.error.toString())
            }

            // Loading triggers nothing, and Failure is only logged. Only Success sends the key
            // phrase create event.
            UnifiedIdentitySecureResult.Loading -> {
            }

            is UnifiedIdentitySecureResult.Success -> {
                Timber.d("TelteNo SDK: SDK initialized")
                checkAndSendKeyPhraseCreateEvent()
            }
        }
    }

    /**
     * Writes both version fields as a side effect, so it must run before getMcafeeVersion or
     * getTeltenoVersion return anything but an empty string.
     */
    fun printSDKDetails(context: Context){
        // The TelteNo environment label comes from the operator string resource: "verizon_preprod"
        // maps to preprod, "verizon_tp" to stg, and anything else to prod.
        val env5 = if (context.resources.getString(R.string.TELTENO_SDK_SAFE_OPERATOR) == "verizon_preprod") {
            "preprod"
        } else if (context.resources.getString(R.string.TELTENO_SDK_SAFE_OPERATOR) == "verizon_tp") {
            "stg"
        } else {
            "prod"
        }
        // McAfee and Asurion derive their labels from the same build check but name non-prod
        // differently. A non-prod build logs McAfee as "stg" and Asurion as "preprod".
        val env4 = if (isProdBuild() ) {
            "prod"
        } else {
            "stg"
        }
        val env6 = if (isProdBuild()) {
            "prod"
        } else {
            "preprod"
        }
        // The McAfee version is read from the SDK each time, while the TelteNo version is a fixed
        // string.
        setMcafeeVersion(
            SdkManagementHub.getInstance(NeonApplication.appContext.applicationContext).sdkManager.sdkVersion
        )
        setTeltenoVersion("1.25.0.205")
        Timber.tag(TAG).d("TPD backend Version - XXX, Endpoint - https://api.backend.example")
        Timber.tag(TAG).d("Telteno Version - ${getTeltenoVersion()}, Environment - $env5")
        Timber.tag(TAG).d("Mcafee Version - ${getMcafeeVersion()}, Environment - $env4")
        Timber.tag(TAG).d("Asurion Version - V1, Environment - $env6")
    }

    /**
     * Returns true at once when TelteNo is already activated with a VALID license; that path
     * touches no view model and no tiles. Otherwise it shows loading tiles, awaits the backend
     * activate call and hands the activation_id to TelteNoSDKHelper. On any failure it releases
     * the current device's license. The cast to ViewModelStoreOwner throws if the context is not
     * one.
     */
    internal suspend fun getFskIdAndActivate(context: Context): Boolean {
        val unifiedIdSDKInst = UnifiedIdentitySecureImpl.getInstance()
        val asurionSDKInst = UnifiedInfraServicesImpl.getInstance()
        // Set before the early-return check, so even the already-activated path writes the device
        // id.
        UnifiedIdentitySecureImpl.DEVICE_ID = NeonUser.deviceId

        Timber.tag(TAG)
            .d("TelteNo SDK: activated -> ${unifiedIdSDKInst.isActivated.value}")
        Timber.tag(TAG)
            .d("TelteNo SDK: license -> ${unifiedIdSDKInst.licenseStatus.value}")
        if (unifiedIdSDKInst.isActivated.value && unifiedIdSDKInst.licenseStatus.value == LicenseStatus.VALID) {
            return true
        }
        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        neonFeatureViewModel.setTelteNoHomepageTilesLoading()

        // Only the error branches or the result of activateTelteNoSDK change this from true.
        var isActivationSuccessful = true

        val activationResultFlow = MutableStateFlow<ApiCompletion?>(null)

        APM.startFlow("tpd-telteno-activate")
        asurionSDKInst.activate(NeonUser.deviceId) { activate ->
            publishTeltenoActivationResult(activationResultFlow, activate)
        }

        // Suspends until publishTeltenoActivationResult stores a non-null result; takeWhile then
        // ends the flow and collect returns. If the callback never runs, this call does not
        // return.
        activationResultFlow.takeWhile { it == null }.collect {}

        // The value cannot be null here, because the collect above returns only after a non-null
        // emission.
        when (val result = activationResultFlow.value!!) {
            is ApiCompletion.Error<*> -> {
                isActivationSuccessful = false
                Timber.tag(TAG).e(result.error.toString())
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1112",
                    result.error.toString(),
                    LoggerUtils.getLocation("NeonSdkHelper", "activate"),
                    context
                )
            }

            is ApiCompletion.Success<*> -> {
                try {
                    // A null or non-JSONObject payload yields null and triggers the "empty
                    // activation_id" exception. A JSONObject without the key makes getString
                    // throw. Both cases end in the catch below and are logged as code 1180.
                    val activationID = (result.data as? JSONObject)?.getString("activation_id")
                    Timber.tag(TAG).d("tpd-telteno-activate $activationID")
                    if (activationID.isNullOrEmpty()) {
                        throw Exception("empty activation_id")
                    }
                    LoggerUtils.log(
                        "INFO",
                        "1181",
                        "activation_id: $activationID",
                        LoggerUtils.getLocation("NeonSdkHelper", "activate"),
                        context
                    )
                    isActivationSuccessful =
                        TelteNoSDKHelper.getInstance().activateTelteNoSDK(context, activationID)

                } catch (e: Exception) {
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1180",
                        e.message ?: e.toString(),
                        LoggerUtils.getLocation("NeonSdkHelper", "activate", e),
                        context
                    )

                    isActivationSuccessful = false
                }
            }
        }

        Timber.tag(TAG).d("-->> device_act success $isActivationSuccessful")
        if (!isActivationSuccessful) {
            // Releases the license of the first activated device flagged as current. If no device
            // matches, nothing is released.
            TelteNoSdk.provisioning.getActivatedDevices().value.filter { it.isCurrentDevice }
                .firstOrNull()
                ?.let { TelteNoSdk.provisioning.releaseActivatedDeviceLicense(it) }
        } else {
            Timber.tag(TAG)
                .d("-->> device_act list ${TelteNoSdk.provisioning.getActivatedDevices().value.joinToString()}")

        }
        // Tiles refresh after both success and failure, but not on the early-return path.
        neonFeatureViewModel.updateTelteNoHomepageTiles(context)
        return isActivationSuccessful
    }

    private fun logMcafeeInitError(error: com.zenrivio.stp.exception.Error?, mcToken: String) {
        // The code embeds the error's code, e.g. code 5 becomes "1110-5", and a null error gives
        // "1110-null". Only the last 10 characters of the token are logged.
        com.pelvatix.neon.utils.error(
            "1110-${error?.code}",
            "mcafee-sdk-initialization: $error, last 10 mcToke: ${mcToken.takeLast(10)}"
        )
        Timber.tag(TAG).e(error.toString())
    }

    /**
     * Changes the flag only from true to false; when it is already false, nothing happens. Both
     * reInitSdks and a successful McAfee initialization call it.
     */
    fun resetClearAuthentication() {
        if (NeonUser.isClearAuthentication) {
            NeonUser.isClearAuthentication = false
            CoroutineScope(Dispatchers.IO).launch {
            }
        }
    }

    suspend fun checkAndSendFeatureUpdateStatus(activity: NeonMainActivity) {
        // With no device id, nothing happens; otherwise only ELIGIBLE customers get the
        // UpdateFeaturesStatus cache type locked.
        if (NeonUser.deviceId.isEmpty()) {
            return
        }
        if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            CacheUtil.lockCacheDataType(CacheUtil.DataTypes.UpdateFeaturesStatus)
            CoroutineScope(Dispatchers.IO).launch {
            }
        }
    }

    fun checkAndSendKeyPhraseCreateEvent() {
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    /**
     * Showing the status for the IDS widgets in Neon Home Screen
     */
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    internal fun listenToTelteNoSDKActivation(activity: NeonMainActivity) {
        var isNonNullFirstEmitReceived = false
        // Shared by the watchers, so the unlink action fires once per not-active period.
        val detectedAsNotActive = Ref.BooleanRef()
        // One IO coroutine is launched per flow in this list. Each uses a new CoroutineScope that
        // nothing here cancels, so every call to this method starts another set of collectors.
        listOf(
            UnifiedIdentitySecureImpl.getInstance().licenseStatus,
            UnifiedIdentitySecureImpl.getInstance().dblrFeatureStatus,
            UnifiedIdentitySecureImpl.getInstance().vaultFeatureStatus,
            UnifiedIdentitySecureImpl.getInstance().smmFeatureStatus,
            UnifiedIdentitySecureImpl.getInstance().licenseStatus,
        ).forEach {
            CoroutineScope(Dispatchers.IO).launch {
                TelteNoStatusWatcher(it, detectedAsNotActive, activity)(this)
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Monitoring/breach updates are marked as they arrive; after 3 s of quiet one refresh runs.
            val isNeedToUpdate = Ref.BooleanRef()
            // Example: emissions at 0 s, 1 s and 2 s give onEach three calls, but the collector
            // receives only the 2 s value, at 5 s, once 3000 ms pass with no newer value.
            UnifiedIdentitySecureImpl.getInstance().cacheStatusState
                .onEach(CacheStatusWatcher(isNeedToUpdate))
                .debounce(3000)
                .collect(CacheStatusCollector(isNeedToUpdate, activity))
        }
    }

    /**
     * Returns true at once if McAfee is already initialized. Otherwise it shows loading tiles and
     * fetches a token, using the mdn for ELIGIBLE customers and a generated UUID for others. It
     * then initializes McAfee, waits for a non-null initialize state, updates tiles and returns
     * whether that state is Success. After a token error, initializeMcafee still runs, with an
     * empty token.
     */
    internal suspend fun getMcTokeAndInitialize(mdn: String, context: Context): Boolean {

        val digitalSecureInstance = UnifiedDigitalSecureImpl.getInstance()
        val assurionSDKInstance = UnifiedInfraServicesImpl.getInstance()
        // Is null when the context is not a NeonMainActivity, and then the invalid-customer action
        // below is skipped; the cast to ViewModelStoreOwner further down still needs the context
        // to be one.
        val activity = context as? NeonMainActivity

        // Early return if already initialized
        if (digitalSecureInstance.initializeStateFlow.value is StateFlowManager.GenericState.Success<*>) {
            return true
        }

        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        neonFeatureViewModel.setMcafeeHomepageTilesLoading()

        val mcTokenResultFlow = MutableStateFlow<ApiCompletion?>(null)
        var mcatoken = ""

        if (listOf("dev", "qa", "local").contains("prod")) {
            mcTokenResultFlow.value  = ApiCompletion.Success("")
        } else {
            // Started here and ended inside whichever publish callback delivers the token result.
            APM.startFlow("tpd-mcafee-getToken")
            if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                assurionSDKInstance.getToken(mdn, "mcafee") { getToken ->
                    publishMcafeeTokenResult(mcTokenResultFlow, getToken)
                }
            } else {
                // Non-eligible customers request the token with a generated device UUID
                val fakeToken = DeviceUtils.generateCustomUUID()
                // This path passes a fixed encoded value, the service name and the generated UUID;
                // the mdn is not used.
                assurionSDKInstance.getTokenForNonVzCustomer(
                    "MzgwMzdGRkYyMzQ3RDA0OEY0Qjg5MTU1QThDQkI0MEVBNTUyODczMA==",
                    "mcafee",fakeToken
                ) { getTokenForNonVzCustomer ->
                    publishNonVzTokenResult(mcTokenResultFlow, getTokenForNonVzCustomer)
                }
            }
        }

        mcTokenResultFlow.takeWhile { it == null }.collect {}

        when(val result = mcTokenResultFlow.value!!){
            is ApiCompletion.Error<*> -> {
                // Errors are matched by substring, and "40413" is tested first because it also
                // contains "403". An error text holding 40413 therefore shows the invalid-customer
                // action and leaves the authenticated flag untouched.
                if(result.error.toString().contains("40413")){
                    info(
                        "1124",
                        "NeonSdkHelper-getToken-${result.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action."
                    )
                    Timber.tag(TAG).d("getToken error: ${result.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                    activity?.executeActionId("hm_invalid_customer_action")
                }else{
                    if(result.error.toString().contains("403")){
                        // Any other error whose text contains "403" marks the user as not
                        // authenticated before the error is logged as 1111.
                        AuthManager.authenticated.set(false)
                    }
                    Timber.tag(TAG).e("getToken error: ${result.error}")
                    com.pelvatix.neon.utils.error(
                        "1111",
                        "NeonSdkHelper-getToken-${result.error}"
                    )
                }
            }
            is ApiCompletion.Success<*> -> {
                // A payload that is not a String leaves the token empty.
                mcatoken = (result.data as? String) ?: ""
                Timber.tag(TAG).d("tpd-mcafee-getToken, last 10 mcToke: ${mcatoken.takeLast(10)}")
                LoggerUtils.log(
                    "INFO",
                    "1133",
                    "tpd-mcafee-getToken, last 10 mcToke: ${mcatoken.takeLast(10)}",
                    LoggerUtils.getLocation("NeonSdkHelper", "getToken"),
                    context
                )
            }
        }

        APM.startFlow("mcafee-sdk-initialization")
        // Passes the current clear-authentication flag and "ELIGIBLE" or "UNKNOWN" as the customer
        // type. Success results go to handleMcafeeInitCompletion, and errors go to
        // logMcafeeInitError with the token used.
        digitalSecureInstance.initializeMcafee(
            NeonApplication.appContext.applicationContext,
            mcatoken,
            NeonUser.deviceId,
            AuthManager.mdn ?: "",
            NeonUser.isClearAuthentication,
            if(NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) "ELIGIBLE" else "UNKNOWN",
            { result ->
                handleMcafeeInitCompletion(context, result)
            },
            { e ->
                logMcafeeInitError(e, mcatoken)
            }
        )

        // Waits until the McAfee initialize state holds a result, Success or Error. Tile updates
        // and the APM flow end happen only after it.
        digitalSecureInstance.initializeStateFlow.takeWhile { i -> i == null }.collect{}

        APM.endFlow("mcafee-sdk-initialization")

        neonFeatureViewModel.updateMcafeeHomepageTiles(context)

        // An Error state returns false, even though the tiles were already refreshed.
        return digitalSecureInstance.initializeStateFlow.value is StateFlowManager.GenericState.Success<*>
    }

    private fun publishNonVzTokenResult(
        flow1: MutableStateFlow<ApiCompletion?>,
        it1: ApiCompletion
    ) {
        // The APM flow is closed before the value is set, because setting it resumes the coroutine
        // waiting in getMcTokeAndInitialize.
        APM.endFlow("tpd-mcafee-getToken")
        flow1.value = it1
    }

    private fun publishMcafeeTokenResult(
        flow1: MutableStateFlow<ApiCompletion?>,
        it1: ApiCompletion
    ) {
        // Same as the non-VZ variant: it ends the token APM flow, then publishes the result that
        // releases the waiting collector.
        APM.endFlow("tpd-mcafee-getToken")
        flow1.value = it1
    }

    internal fun isUserInIDSFeature(activity: NeonMainActivity): Boolean {
        // Only fragments directly in the activity's fragment manager are checked, and only those
        // that are AtomicBaseFragment with an action; the first matching page type returns true.
        for (frag in activity.supportFragmentManager.fragments) {
            when (((frag as? AtomicBaseFragment)?.action?.pageType)) {
                "ids_social_media_monitoring",
                "ids_linked_devices_list_overview",
                "ids_account_landing",
                "ids_dblr_overview",
                "ids_account_personal_info_landing" -> {
                    return true
                }
            }
        }
        return false
    }

    fun isUserInPIMFlow(activity: NeonMainActivity): Boolean {
        // Both page types here also appear in isUserInIDSFeature's list, so any true result here
        // also makes that method return true.
        for (frag in activity.supportFragmentManager.fragments) {
            when (((frag as? AtomicBaseFragment)?.action?.pageType)) {
                "ids_account_landing", "ids_account_personal_info_landing" -> {
                    return true
                }
            }
        }
        return false
    }

    private fun publishTeltenoActivationResult(
        flow_fs: MutableStateFlow<ApiCompletion?>,
        activate: ApiCompletion
    ) {
        // Closes the activation APM flow first; assigning the value then resumes
        // getFskIdAndActivate past its takeWhile wait.
        APM.endFlow("tpd-telteno-activate")
        flow_fs.value = activate
    }
}
