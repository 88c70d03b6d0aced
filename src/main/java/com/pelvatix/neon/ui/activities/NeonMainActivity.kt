/*
 * Runs the app's single main screen, which hosts every server-driven page, from cold start through
 * background and return. onCreate shows the splash and spinner, wires view models and observers,
 * and records any deep link from the launch intent. The CMS callback then either opens the
 * forced-update action or requests phone permissions; requestPhonePermissionResult and launchApp
 * then pick SIM selection, permission prompts and the "android_launch" action. onStart and onStop
 * register and drop the broadcast receivers, flip DeviceUtils.isAppInBackground and start or
 * cancel the background auth timer. State shared with other code lives in the companion object and
 * in static fields of NumberVerifyActionCommand, DeepLinkActionActionCommand and WifiScanObserver,
 * which outlive any one instance.
 */
package com.pelvatix.neon.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.badge.BadgeDrawable
import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.localytics.androidx.Localytics
import com.zenrivio.sdk.framework.activity.ActivityResultBroker
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.fintech.atomic.commands.actioncommands.PermissionRequestActionCommand
import com.pelvatix.fintech.atomic.data.repository.api.ApiRepository
import com.pelvatix.fintech.atomic.data.service.ApiService
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FtNotificationBannerMoleculeModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.IntentViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchEvent
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.fintech.atomic.utils.accessibleTouchTarget
import com.pelvatix.fintech.atomic.utils.handleSearchEvent
import com.pelvatix.fintech.atomic.views.molecules.FTNavigationBarMoleculeView
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.NeonAtomicCustomComponents
import com.pelvatix.neon.OnBoardingStepsHandler
import com.pelvatix.neon.R
import com.pelvatix.neon.analytics.AnalyticsLaunchType
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.broadcastrecievers.FirebasePushBroadcastReceiver
import com.pelvatix.neon.broadcastrecievers.UpdateTokenReceiver
import com.pelvatix.neon.commands.actioncommands.DeepLinkActionActionCommand
import com.pelvatix.neon.commands.actioncommands.LinkExtraParams
import com.pelvatix.neon.commands.actioncommands.LinkType
import com.pelvatix.neon.commands.actioncommands.NumberVerifyActionCommand
import com.pelvatix.neon.commands.actioncommands.RegistrationActionCommand
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.isVerizonSim
import com.pelvatix.neon.databinding.ActivityMainBinding
import com.pelvatix.neon.extensions.pagesToRefreshOnInternetChange
import com.pelvatix.neon.extensions.setStatusAndNavigationBarStyle
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.models.actions.AddBatchImportExportActionModel
import com.pelvatix.neon.models.actions.L2AuthenticationActionModel
import com.pelvatix.neon.models.actions.ProcessRecoveryKeyActionModel
import com.pelvatix.neon.observer.MalwareScanObserver
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.remoteconfig.presentation.viewmodel.RemoteConfigViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.FileBrowseHelper
import com.pelvatix.neon.ui.fragments.AsurionFragment
import com.pelvatix.neon.ui.fragments.L2AuthFragment
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.ui.viewmodels.SMMViewModel
import com.pelvatix.neon.ui.viewmodels.ScanViewModel
import com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.InternetConnectivityObserver
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonErrorResolutions
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.UnifiedUtils
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.getStringConstant
import com.pelvatix.neon.utils.getTemplateName
import com.pelvatix.neon.utils.getTemplateNames
import com.pelvatix.neon.utils.hasBackActions
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.isNetworkAvailable
import com.pelvatix.neon.utils.isProdBuild
import com.pelvatix.neon.utils.removeBackAction
import com.pelvatix.neon.utils.stringConstant
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.TabBarAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.NotificationMoleculeView
import com.cybemex.vds.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Relies on inherited members such as executeAction, templateViewModel, tabViewModel,
 * currentFragment, screenReady and sendActionAnalyticsEvent, none of which are declared here. It
 * receives connectivity callbacks once setupInternetConnectivityTracking registers it in onCreate.
 */
class NeonMainActivity : NeonAtomicActivity(), InternetConnectivityObserver {

    /**
     * Inflated in onCreate before super.onCreate, so any override reached from the base class's
     * onCreate can already use the views. The spinner, banner, toolbar and divider members all
     * read it, so none of them may run before onCreate.
     */
    private lateinit var activityMainBinding: ActivityMainBinding
    /**
     * Assigned right after super.onCreate. onBackPressed checks its visibility to decide whether
     * back should close the search instead of navigating.
     */
    private lateinit var searchResultContainerView: View
    /**
     * Both are set in onCreate from an activity-scoped ViewModelProvider and stay null before
     * that. alertViewModel.badgeCount drives the badge on the third bottom tab.
     */
    var neonFeatureViewModel: NeonFeatureViewModel? = null
    var alertViewModel: AlertViewModel? = null
    var hasRunAutoFollow = false
    /**
     * Caches the top notification view, which getTopNotificationView fills on its first call so
     * that the tiny button is set up only once.
     */
    private var topNotificationMoleculeView: NotificationMoleculeView? = null
    /**
     * Built on first read with the inherited ftAtomicViewModelFactory. The first read is
     * handleSearchEvent in onCreate, which runs after super.onCreate.
     */
    val searchViewModel: SearchViewModel? by lazy {
        ViewModelProvider(
            this,
            ftAtomicViewModelFactory
        ).get(SearchViewModel::class.java)
    }
    /**
     * Process-wide singleton. onStart and onStop report the foreground state to it, and
     * checkAndStartServices uses it to restart the VPN and site advisor.
     */
    val unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl =
        UnifiedDigitalSecureImpl.getInstance()

    /**
     * Supplies the vault expiry LiveData that setVaultTimers observes and clearVaultTimers
     * detaches.
     */
    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl =
        UnifiedIdentitySecureImpl.getInstance()
    /**
     * Non-null only between registerFirebasePushReceiver (from onStart) and unregisterReceivers
     * (from onStop). The null check in the register method relies on this to avoid registering
     * twice.
     */
    private var firebasePushBroadcastReceiver: FirebasePushBroadcastReceiver? = null
    /**
     * Stays null until the initializeCms callback builds it, so code that reads it earlier gets
     * null.
     */
    var apiService: ApiService? = null

    /**
     * Holds the export text between createFile and the document-picker result. saveFileContent
     * writes this field rather than a value passed through the launcher.
     */
    private var exportContentPIM: String = ""
    /**
     * createFile replaces this value. saveFileContent runs a completion only for
     * ProcessRecoveryKeyActionModel or AddBatchImportExportActionModel, so the initial plain
     * ActionModel triggers nothing.
     */
    private var batchExportRecoveryAction: ActionModel? = ActionModel()
    private var updateTokenReceiver: UpdateTokenReceiver? = null

    /**
     * elapsedRealtime stamp written in onStop. While it is still null,
     * isAppInBackgroundMoreThanFifteenMinutes measures a gap of zero.
     */
    private var appInBackgroundStartTimeMs: Long? = null

    /**
     * Mirrors the latest value collected from AsurionFragment.chatNotification. applyFABStyle
     * copies it into the FAB model.
     */
    var isAsurionChatActive = false
    /** Set while the "data deleted" snackbar of the data-cleanup flow is due; the status request then skips reloading the deleted data. */
    var isDeleteDataSnackBar = false

    /**
     * Resolved lazily by the Koin viewModel() delegate on first access.
     */
    val remoteConfigViewModel: RemoteConfigViewModel by viewModel()

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. The result map of permission to granted is handled on Dispatchers.Default because
     * requestPhonePermissionResult is a suspend function that sends analytics.
     */
    private val requestPhonePermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            CoroutineScope(Dispatchers.Default).launch {
                requestPhonePermissionResult(result)
            }
        }

    /**
     * Acts only on a true value while DeviceUtils.isAppInBackground is false. It then logs the
     * session-ended analytics event, dismisses modal lists and, if any fragment is one of the two
     * account pages, opens the home page.
     */
    private val expiredTimerObserver = Observer<Boolean> { isTimerExpired ->
        Timber.tag("VaultExpiryTimer")
            .d("isTimerExpired collected isTimerExpired $isTimerExpired")
        if (isTimerExpired && !DeviceUtils.isAppInBackground) {
            CoroutineScope(Dispatchers.IO).launch {
                sendActionAnalyticsEvent(
                    mutableMapOf(
                        "name" to "android_vault_session_ended",
                        "screen" to "android_vault_session_home",
                        "vaultInsights" to "true"
                    )
                )
            }
            // Dismissal happens before the fragment scan, so modal lists close even when no
            // account page is present.
            val action = ActionModel().apply { actionType = "dismissModalList" }
            action.executeActionOnUiThread(this)

            // The scan returns on the first matching fragment, so the home page opens at most once
            // per expiry event.
            for (fragment in supportFragmentManager.fragments) {
                val fragmentPageType = (fragment as? AtomicBaseFragment)?.action?.pageType
                if (fragmentPageType == "ids_account_landing" || fragmentPageType == "ids_account_personal_info_landing") {
                    Timber.tag("VaultExpiryTimer").d("INSIDE PIM, GOING TO HOMEPAGE")
                    openHomePage()
                    return@Observer
                }
            }
        }
    }

    /**
     * When the pre-expiry signal arrives in the foreground, opens the session extension reminder
     * template. A false value, or a background state, does nothing.
     */
    private val preExpiredTimerObserver = Observer<Boolean> { isPreExpired ->
        Timber.tag("VaultExpiryTimer")
            .d("preExpiredTimerEvent collected isPreExpired $isPreExpired  DeviceUtils.isAppInBackground ${DeviceUtils.isAppInBackground}")
        if (isPreExpired && !DeviceUtils.isAppInBackground) {
            openSessionExtensionReminderPage()
        }
    }

    /**
     * Only showMainSpinner and hideMainSpinner write this, inside runOnUiThread, so the flow's
     * value changes on the main thread.
     */
    private val _isSpinnerShowing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * emits true when the app spinner is showing, false otherwise
     */
    val isSpinnerShowing: StateFlow<Boolean> = _isSpinnerShowing.asStateFlow()

    /**
     * onStop re-arms this flag and sendEventAppForeground clears it. After onStop, onRestart
     * therefore sends "app_foreground" once and the following onResume skips it. A cold start
     * sends it from onResume because the flag starts true.
     */
    var needSendEventAppForeground = true
    /**
     * Set first in onCreate. setupNeonMalwareScanObserver casts it back to this activity to get a
     * ViewModelProvider.
     */
    internal lateinit var mContext: Context
    /**
     * Order matters. Orientation and the splash screen are set before super.onCreate, the session
     * is cleared, and the binding is inflated before super.onCreate. After the content is set,
     * view models, observers and deep-link capture run, and finally the CMS callback decides
     * between the forced-update screen and the permission and launch flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // Tablets publish the "globalflag_Ipad" global flag to templates and allow any
        // orientation. Every other device is locked to portrait.
        if (DeviceUtils.isTablet(this)) {
            OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("globalflag_Ipad" to true))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        Timber.tag("NeonMainActivity").d("onCreate")
        // installSplashScreen must run before super.onCreate. The splash stays up until
        // screenReady stops being false.
        showSplashScreen()
        InstabugUtils.startFlow("cold_app_launch_flow")

        // Start from a clean session state
        clearSession()

        // Inflated before super.onCreate so the base class can already reach the toolbar and
        // containers; setContentView attaches it afterwards.
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        searchResultContainerView = activityMainBinding.searchResultContainer
        setContentView(activityMainBinding.root)

        // The spinner appears before any template or network work, and nothing in onCreate hides
        // it again.
        showMainSpinner()
        NeonErrorResolutions.registerNeonResolutions(AtomicErrorHandler.getInstance(this))
        // Stored in the companion, so the factory outlives this activity and every onCreate
        // replaces it. commonHeaders is handed on as the header supplier for
        // SecurityRatingCardViewModel.
        neonViewModelFactory = NeonViewodelFactory(application, defaultHeaders = commonHeaders)
        permissionHelper.listener = PermissionRequestActionCommand().getPermissionListner(this)
        neonFeatureViewModel = ViewModelProvider(this).get(NeonFeatureViewModel::class.java)
        alertViewModel = ViewModelProvider(this).get(AlertViewModel::class.java)
        // Gives WifiScanObserver a reference to this activity. clearData clears it again from
        // onDestroy.
        WifiScanObserver.setCurrentActivity(this)
        setupNeonSecureVPNObserver()
        // This observer passes templateViewModel!!, so templateViewModel must already be set by
        // super.onCreate when its coroutine runs.
        setupNeonMalwareScanObserver()

        setupBottomNavAlertObserver()
        handleSearchEvent(searchViewModel, searchResultContainerView)
        val intent: Intent = this.intent
        // Uses the default executeDeepLinkAction = false and ignores the result. On cold start the
        // link is therefore only recorded in DeepLinkActionActionCommand fields, not executed.
        assignDeepLinkAction(intent)
        Localytics.registerPush()
        // Tracking is set up with the application context; this activity receives the
        // onInternetConnected and onInternetDisconnected callbacks.
        setupInternetConnectivityTracking(NeonApplication.appContext)

        NeonAtomicCustomComponents.registerLiveDataSources(this)
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag(TAG).d("onCreate background setup")
        }
        // isForceUpdate is true when the app version is below the minimum required one
        UnifiedUtils.initializeCms(this) { isForceUpdate ->
            LoggerUtils.initializeLogger(this)
            // Infra setup receives the current environment's base URL, a header supplier and a
            // credentials check, both of which are read when needed. The three Boolean arguments
            // all take isProdBuild(), so they differ only between build types. The completion
            // callback ignores its result.
            UnifiedInfraServicesImpl.initializeUafInfra(
                this,
                com.pelvatix.neon.debug.EnvironmentManager.getCurrentConfig().baseServerUrl,
                { NeonApplication.appContext.getDefaultHeaders() },
                { isUafCredentialsReceived() },
                isProdBuild(),
                isProdBuild(),
                isProdBuild(),
                null,
                { _: ApiCompletion -> }
            )
            // ApiService uses the same base URL and is pushed into both view models. Code that
            // reads apiService before this callback sees null.
            apiService = ApiService(ApiRepository(com.pelvatix.neon.debug.EnvironmentManager.getCurrentConfig().baseServerUrl, this))
            tabViewModel?.apiService = apiService
            templateViewModel?.apiService = apiService

            // The forced-update path skips the permission request and launchApp entirely and runs
            // "show_forced_update_screen" after SDUI initialisation.
            if (isForceUpdate) {
                LoggerUtils.logNeonError(
                    "WARN",
                    "1153",
                    "Force update",
                    LoggerUtils.getLocation(TAG, "initializeCms"),
                    this
                )

                initializeSduiLaunchFirstAction("show_forced_update_screen")

            } else {
                // The normal path continues in requestPhonePermissionResult once the permission
                // launcher returns.
                checkPhonePermissionResultAndLaunchApp()
            }
        }

        // Starts collecting the chat notification flow that feeds isAsurionChatActive.
        setupAsurionChatStateObserver()

        // On API 35 and above, the decor view is painted black and its padding is cleared on every
        // insets pass. The insets are returned unchanged, so child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                v.setBackgroundColor(getColor(R.color.black))
                v.setPadding(0, 0, 0, 0)
                insets
            }
        }
    }

    /**
     * Static state shared by all instances and read by commands and helpers outside this class.
     */
    companion object {
        const val TAG = "NeonMainActivity"
        /**
         * Reading this through getNeonViewModelFactory before the first onCreate throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var neonViewModelFactory: NeonViewodelFactory
        internal var sessionObtained = false // True once the session data has been obtained
        /**
         * launchApp sets this to true; nothing in this class sets it back.
         */
        internal var launchingApp = false

        // Action to continue with after coming back from settings launched by an action
        internal var actionOnResume: ActionModel? = null

        fun getSessionObtained() = Companion.sessionObtained
        fun getActionOnResume() = Companion.actionOnResume
        fun setSessionObtained(flag: Boolean) {
            Companion.sessionObtained = flag
        }

        fun setActionOnResume(actionModel: ActionModel?) {
            Companion.actionOnResume = actionModel
        }

        fun getNeonViewModelFactory() = Companion.neonViewModelFactory

        /**
         * Runs at the start of onCreate and from clearData, so each new activity instance starts
         * with no user session and sessionObtained false.
         */
        fun clearSession() {
            NeonUser.clearUserSession()
            setSessionObtained(false)
        }
    }

    /******************************************************************************************/
    /**      SDUI                   **/
    /******************************************************************************************/
    internal suspend fun initializeSdui() {
        // Configures remote templates (isLocal false) that replace all stored templates on
        // insertion. The version string is passed as given.
        templateViewModel?.sduiConfig = TemplateViewModel.SduiConfig(
            isLocal = false,
            localDirectory = "template-working-repo",
            reset = false,
            sduiHeaders = null,
            missingTemplateFailureTemplateName = null,
            deleteAllBeforeInsertion = true,
            appVersionSemantic = "7.14.0-2"
        )
        // Uses the language of the configuration's primary locale: es-US yields true, en-US false.
        // It is registered before initializeSdui so templates can read "LANGUAGE_SPANISH".
        val isSpanish = resources.configuration.locale.language.equals("es")
        OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("LANGUAGE_SPANISH" to isSpanish))
        templateViewModel?.initializeSdui(this)
    }

    /**
     * Fire-and-forget on Dispatchers.IO, so callers do not wait for initialisation or the action.
     * onNewIntent with a session and onPause after number verification pass false when re-running
     * "android_launch".
     */
    internal fun initializeSduiLaunchFirstAction(actionId: String, initializeSduiFirst: Boolean = true) {
        CoroutineScope(Dispatchers.IO).launch {
            initializeSduiLaunchFirst(initializeSduiFirst, actionId)
        }
    }

    /**
     * Gap = now − stamp from onStop. For example, stopping at 1,000,000 ms and checking at
     * 1,950,000 ms gives 950,000 > 900,000 (15 minutes), so the result is true. Exactly 900,000
     * gives false, and before any onStop the gap is 0. elapsedRealtime includes device sleep.
     */
    internal fun isAppInBackgroundMoreThanFifteenMinutes(): Boolean {
        val backgroundTimeMs = SystemClock.elapsedRealtime() -
                (appInBackgroundStartTimeMs ?: SystemClock.elapsedRealtime())
        Timber.tag("NeonMainActivity").d("App in background for $backgroundTimeMs ms")
        return backgroundTimeMs > 900000L
    }

    /******************************************************************************************/
    /**      SplashScreen                   **/
    /******************************************************************************************/
    private fun showSplashScreen() {
        // The condition is re-checked while the splash is shown. Only an explicit false keeps it
        // up; true or null releases it.
        installSplashScreen()
            .setKeepOnScreenCondition {
                screenReady.value == false
            }
    }

    /******************************************************************************************/
    /**      Permissions to Launch App                   **/
    /******************************************************************************************/
    fun checkPhonePermissionResultAndLaunchApp() {
        // Skipped if the lifecycle is below CREATED. Permissions already granted come back as true
        // without a prompt, so each launch ends in requestPhonePermissionResult whether or not a
        // dialog appears.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            requestPhonePermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_PHONE_NUMBERS
                )
            )
        }
    }

    /**
     * Runs through executeAction as a permissionRequestAction. hideSpinnerOnCompletion = false
     * leaves the spinner visible for the launch that follows. Only launchApp calls it, and only
     * outside the number verify flow.
     */
    private fun requestPermissions() {
        val actionModel = PermissionActionModel()
        actionModel.hideSpinnerOnCompletion = false
        actionModel.actionType =
            FTMolecules.ACTION.permissionRequestAction.toString()
        actionModel.permissionsToCheck = arrayOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.USE_BIOMETRIC,
            Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_SYNC_SETTINGS
        )
        executeAction(actionModel, null)

    }

    /**
     * Handles each entry separately. READ_PHONE_NUMBERS only records analytics and the denial
     * flag; READ_PHONE_STATE decides whether launchApp runs and whether the phone-state prompt is
     * repeated.
     */
    private suspend fun requestPhonePermissionResult(result: Map<String, Boolean>) {
        result.forEach { (permission, isGranted) ->
            when (permission) {
                Manifest.permission.READ_PHONE_NUMBERS -> {
                    // The event name embeds the resolved label. With the defaults, a denial sends
                    // "second_permission_Don't allow".
                    val permissionStatus = if (isGranted) {
                        stringConstant(
                            "permissions",
                            "allow_for_expanded_service",
                            "Allowed for expanded service"
                        ).toString()
                    } else {
                        stringConstant(
                            "permissions",
                            "do_not_allow",
                            "Don't allow"
                        ).toString()
                    }
                    sendActionAnalyticsEvent(
                        mutableMapOf(
                            "name" to "second_permission_$permissionStatus"
                        )
                    )

                    // Second prompt denied on devices that show no third prompt
                    if (!isGranted && (DeviceUtils.isDeviceSamsungS22().not())) {
                        sendActionAnalyticsEvent(
                            mutableMapOf(
                                "name" to "third_permission_denied"
                            )
                        )

                        // The READ_PHONE_STATE denial branch and the phone-settings return in
                        // onStartIntentActionResult set the same key, so each path records the
                        // denial in one place.
                        LocalDataStore.getInstance(this@NeonMainActivity)
                            .setBoolean("USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS", true)
                    }
                }

                Manifest.permission.READ_PHONE_STATE -> {
                    if (isGranted) {
                        // Reads the static flag that assignDeepLinkAction sets for "/authorize"
                        // links.
                        val isNumberVerifyFlow = NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW
                        val isProdBuild = isProdBuild()
                        Timber.tag(TAG)
                            .d("isMultiSIM : isNumberVerifyFlow: $isNumberVerifyFlow, isProdBuild: $isProdBuild")
                        // Runs only after READ_PHONE_STATE is granted.
                        DeviceUtils.checkMultiSIM()
                        // Outside prod builds, or inside the number verify flow, this condition is
                        // false and the else branch logs "third_permission_allowed" and launches.
                        if (DeviceUtils.hasPhonePermissions(this@NeonMainActivity)
                                .not() && !isNumberVerifyFlow &&
                            (isProdBuild())
                        ) {
                            // On Android 13+ devices other than the S22, launchApp runs and the
                            // phone-state prompt is also shown. On other devices only the prompt
                            // is shown, and launchApp is not called from here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                && DeviceUtils.isDeviceSamsungS22().not()) {
                                launchApp()
                                requestPhoneStatePermission()
                            } else {
                                requestPhoneStatePermission()
                            }
                        } else {
                            sendActionAnalyticsEvent(
                                mutableMapOf(
                                    "name" to "third_permission_allowed"
                                )
                            )
                            launchApp()
                        }
                    } else {
                        // A denial does not block startup. The flag is stored, analytics are sent
                        // (with a screen name on Android 13+ for S25 or Tensor devices), and
                        // launchApp runs anyway.
                        LocalDataStore.getInstance(this@NeonMainActivity)
                            .setBoolean(
                                "USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS",
                                true
                            )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            (DeviceUtils.isDeviceSamsungS25() || DeviceUtils.isDeviceGoogleTensor())
                        ) {
                            sendActionAnalyticsEvent(
                                mutableMapOf(
                                    "name" to "third_permission_denied",
                                    "screen" to "android_phone_permission_home"
                                )
                            )
                        } else {
                            sendActionAnalyticsEvent(
                                mutableMapOf(
                                    "name" to "third_permission_denied"
                                )
                            )
                        }
                        launchApp()
                    }
                }
            }
        }
    }

    /**
     * Launch point to get all the information for login.
     */
    fun launchApp() {
        Timber.tag(TAG).d("Launching app")
        // Marks that a launch has started; this class never clears the flag.
        launchingApp = true

        val accessToken = NeonUser.getSessionToken()

        // Only prod builds on cellular-capable devices check for multiple matching SIMs. Other
        // builds go straight to the permission and "android_launch" steps.
        if (isProdBuild()) {
            if (DeviceUtils.cellularCapable(this)) {
                val subList = DeviceUtils.getSubscriberList(this)

                // Keeps only the subscriptions that pass the imported SIM check.
                val verizonSims = subList.filter { s -> s.isVerizonSim(this) }

                var subscriptionId: Int? = null
                // runBlocking blocks the calling thread until the stored id is read. launchApp is
                // reached from the main thread and from the Default dispatcher.
                runBlocking {
                    subscriptionId = LocalDataStore.getInstance(this@NeonMainActivity)
                        .getInt(Constants.PREF_SUB_ID)
                }

                // Null, or the -1 that goToMdnMismatchScreen writes, means no SIM has been chosen.
                // With two or more matching SIMs, "open_select_sim" runs and launchApp returns
                // before any permission step or "android_launch". With one SIM the flow continues.
                if (subscriptionId == null || subscriptionId == -1) {
                    if (verizonSims.size > 1) {
                        LoggerUtils.log(
                            "INFO",
                            "1172",
                            "Multiple Northwind sims, opening sim selection page",
                            LoggerUtils.getLocation(TAG, "launchApp"),
                            this
                        )
                        Timber.tag(TAG)
                            .d("launch: null subId and more than 1 Northwind sim, opening sim selection page")
                        InstabugLog.w("Multiple Northwind SIMs detected. Opening select SIM page.")
                        initializeSduiLaunchFirstAction("open_select_sim")
                        return
                    }
                }
            }
        }

        // In the number verify flow, only the phone-state prompt is repeated, and only if
        // READ_PHONE_NUMBERS is missing; otherwise the full permission set is requested.
        // "android_launch" starts on IO either way, without waiting for any prompt.
        if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
            if (!DeviceUtils.isReadPhoneNumbersPermissionGranted(this)) {
                requestPhoneStatePermission();
            }
        } else {
            requestPermissions()
        }
        initializeSduiLaunchFirstAction("android_launch")
    }

    /******************************************************************************************/
    /**      L2 / MDN                   **/
    /******************************************************************************************/
    fun goToL2orMDNScreen(
        failureAction: ActionModel? = RegistrationActionCommand.failureAction,
        successAction: ActionModel? = null
    ) {
        // Does nothing while an L2AuthFragment is on top or the visible page is
        // "ds_initialize_sdk", so repeated calls do not stack the same screen. The default
        // failureAction is read from RegistrationActionCommand at each call.
        if (supportFragmentManager.fragments.lastOrNull() !is L2AuthFragment) {
            val visiblePageType = visiblePageType
            if (visiblePageType != "ds_initialize_sdk") {
                LoggerUtils.log(
                    "WARN",
                    "1121",
                    "Navigating to L2 or MDN screen",
                    LoggerUtils.getLocation(TAG, "goToL2orMDNScreen"),
                    this
                )
                if (isProdBuild()) {
                    Timber.tag(TAG).d("prod -> showing L2")
                    val l2Action = L2AuthenticationActionModel()
                    l2Action.actionType = "l2Authentication"
                    // With no successAction, success replays the cached "android_launch" action,
                    // restarting the launch after authentication.
                    var onSuccess = successAction
                    if (onSuccess == null) {
                        onSuccess = ActionFromActionCacheModel().apply {
                            actionType = "actionFromActionCache"; actionID = "android_launch"
                        }
                    }
                    l2Action.successAction = onSuccess
                    // The long-term sign-in template opens as the root page.
                    val longTermSignIn = OpenLocalTemplateActionModel().apply {
                        actionType = "openLocalTemplate"
                        templateName = "long_term_sign_in"
                        templatePageType = "long_term_sign_in"
                        presentationStyle = "root"
                    }
                    l2Action.onLongTermSignInAction = longTermSignIn
                    l2Action.failureAction = failureAction
                    l2Action.executeActionOnUiThread(this)
                } else {
                    // Posted to the main looper because onNewIntent calls this from an IO
                    // coroutine, and a Toast must be shown on a looper thread.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Non-prod env detected. AM web view is shown here for prod env.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Timber.tag(TAG).d("prod -> showing MDN page")
                    // Outside prod, the "ds_initialize_sdk" template opens as the root page
                    // instead of the authentication action.
                    val mdnAction = OpenLocalTemplateActionModel().apply {
                        actionType = "openLocalTemplate"
                        templateName = "ds_initialize_sdk"
                        templatePageType = "ds_initialize_sdk"
                        presentationStyle = "root"
                    }
                    mdnAction.executeActionOnUiThread(this)
                }
            }
        }
    }

    fun goToMdnMismatchScreen() {
        // Logs the error, invalidates authentication and resets the stored subscription id to -1.
        // The next launchApp on a device with several matching SIMs therefore offers SIM selection
        // again.
        LoggerUtils.logNeonError(
            "ERROR",
            "1150",
            "ERR_DEVICE_NOT_REGISTERED_FOR_USER",
            LoggerUtils.getLocation(TAG, "goToMdnMismatchScreen"),
            this
        )
        AuthManager.invalidate(TAG)
        // runBlocking ensures the -1 is written before the mismatch action runs.
        runBlocking {
            LocalDataStore.getInstance(this@NeonMainActivity)
                .setInt(Constants.PREF_SUB_ID, -1)
        }
        val mismatchAction = ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"; actionID = "app_deviceId_mdn_mismatch"
        }
        mismatchAction.executeActionOnUiThread(this)
    }

    /******************************************************************************************/
    /**      BOTTOM NAVIGATION BAR                   **/
    /**      Display badge based on the alert count                   **/
    /**      Update the tab highlight by post and update requests                   **/
    /******************************************************************************************/
    fun setupBottomNavAlertObserver() {
        // Index 2 is the third tab. Any count above zero shows it; zero or less removes the badge.
        this.alertViewModel?.badgeCount?.observe(this) {
            if (it > 0) {
                setBottomNavBadge(2, it)
            } else {
                removeBottomNavBadge(2)
            }
        }
    }

    fun setBottomNavBadge(
        index: Int,
        count: Int,
        color: Int = resources.getColor(R.color.vds_color_palette_red)
    ) {
        // Finds the first TabBarAtomView in the bottom container and maps the position to a menu
        // item id. A missing container or tab bar ends the null chain quietly. An exception such
        // as an index past the menu size is logged and swallowed.
        try {
            val bottomTabContainer = findViewById<LinearLayout>(getBottomNavContainer())
            val bottomTabView = bottomTabContainer?.children?.firstOrNull { it is TabBarAtomView }
            val menuItem = (bottomTabView as? TabBarAtomView)
            val menuId = menuItem?.let {
                it.menu.getItem(index).itemId
            }
            val badge = menuId?.let { menuItem.getOrCreateBadge(it) }
            badge?.isVisible = true
            badge?.number = count
            badge?.badgeGravity = BadgeDrawable.TOP_END
            // BadgeDrawable offsets are in pixels, so the badge sits at the same pixel offset on
            // every screen density.
            badge?.verticalOffset = 25
            badge?.horizontalOffset = 10
            badge?.backgroundColor = color
        } catch (e: Exception) {
            Timber.tag("NeonMainActivity").e(e)
        }
    }

    fun removeBottomNavBadge(index: Int) {
        // Mirrors setBottomNavBadge: position to id, then removeBadge. Missing views do nothing
        // and exceptions are logged.
        try {

            val bottomTabContainer = findViewById<LinearLayout>(getBottomNavContainer())
            val bottomTabView = bottomTabContainer?.children?.firstOrNull { it is TabBarAtomView }
            val menuItem = (bottomTabView as? TabBarAtomView)
            val menuId = menuItem?.let {
                it.menu.getItem(index).itemId
            }
            menuId?.let { menuItem.removeBadge(it) }
        } catch (e: Exception) {
            Timber.tag("NeonMainActivity").e(e)
        }
    }

    /**
     * Updates bottomnav to highlight the item based on the corresponding MenuItem
     */
    fun highlightBottomNavigationItemByIndex(menuItemIndex: Int) {
        // Menu.findItem matches by item id, so the argument is compared with menu item ids, unlike
        // the getItem position lookup in the badge methods.
        val bottomTabContainer = findViewById<LinearLayout>(getBottomNavContainer())
        val menuItem =
            (bottomTabContainer?.children?.firstOrNull { it is TabBarAtomView } as? TabBarAtomView)
                ?.menu?.findItem(menuItemIndex)
        menuItem?.isChecked = true
    }

    /******************************************************************************************/
    /**      TOP NOTIFICATION (SHOW ERROR)                   **/
    /******************************************************************************************/
    fun showErrorPageNotification(
        subtitle: String?,
        autoDismiss: Boolean = true,
        scrollToTop: Boolean = false
    ) {
        // Posted with runOnUiThread so background callers can use it. It builds an error-styled
        // "ftNotification" titled from R.string.error whose close button hides the page
        // notification; autoDismiss and scrollToTop come from the arguments.
        runOnUiThread {
            val showNotificationAction = FTNotificationActionModel()
            showNotificationAction.actionType =
                FTMolecules.ACTION.showPageNotification.toString()
            showNotificationAction.scrollToTop = scrollToTop
            val notification = FTNotificationMoleculeModel()

            notification.moleculeName = "ftNotification"
            notification.title = resources.getString(R.string.error)
            notification.subTitle = subtitle
            notification.style = "error"
            val closeAction = ActionModel()
            closeAction.actionType = "hidePageNotification"
            notification.closeAction = closeAction
            notification.autoDismiss = autoDismiss
            showNotificationAction.notification = notification

            executeAction(ActionWrapper(showNotificationAction))

        }
    }

    /******************************************************************************************/
    /**      File Browse Activity                   **/
    /******************************************************************************************/
    private var fileSelectionListener: FileBrowseHelper.FileSelectionListener? = null
    /**
     * Each slot holds one listener. A second browse launched before the first result returns
     * replaces the earlier listener.
     */
    private var directorySelectionListener: FileBrowseHelper.DirectorySelectionListener? = null

    /**
     * On RESULT_OK, queries the chosen document's display name and passes name and URI string to
     * the stored listener; the cursor is closed by use. A cancelled pick calls no listener.
     */
    private var fileBrowseActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedFileUri = data?.data
            data?.data?.let { uri ->
                contentResolver.query(uri, null, null, null, null)
            }?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val fileName = cursor.getString(nameIndex)
                fileSelectionListener?.onFileSelected(fileName!!, selectedFileUri.toString())
            }
        }
    }

    /**
     * Takes a persistable read/write grant so the tree URI stays usable after restarts. Any result
     * other than RESULT_OK reports an empty name with Uri.EMPTY, so the directory listener always
     * hears back.
     */
    var directoryBrowseActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.data?.let { uri ->

                // Keep read/write access to the selected directory
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )

                val directory = DocumentFile.fromTreeUri(this, uri)
                directory?.let {
                    directorySelectionListener?.onDirectorySelected(it.name.toString(), it.uri)
                }
            }
        } else {
            directorySelectionListener?.onDirectorySelected("", Uri.EMPTY)
        }
    }

    fun launchFileBrowseActivityResultLauncher(
        intent: Intent,
        fileSelectionListener: FileBrowseHelper.FileSelectionListener
    ) {
        this.fileSelectionListener = fileSelectionListener
        fileBrowseActivityResultLauncher.launch(intent)
    }

    fun launchDirectoryBrowseActivityResultLauncher(
        intent: Intent,
        directorySelectionListener: FileBrowseHelper.DirectorySelectionListener
    ) {
        this.directorySelectionListener = directorySelectionListener
        directoryBrowseActivityResultLauncher.launch(intent)
    }

    /******************************************************************************************/
    /**      ACCONTABILITY / Neon Malware Scan / Neon Wifi Scan                 **/
    /******************************************************************************************/
    var accessibilityActionWrapper: ActionWrapper? = null
    /**
     * Snapshot taken in onStart. onRestart runs before the next onStart and compares against it,
     * refreshing the current page when accessibility access changed while the app was away.
     */
    private var wasAccessibilityPermissionGranted = false

    /**
     * The result code is ignored. If the accessibility service is now available and the stored
     * action has a completionAction, that action runs. Otherwise a "reloadAction" extra is looked
     * up in the actions constants map and run, followed by a refresh of all pages when the service
     * is on. The feature status is sent in every case.
     */
    private var accessibilitySettingsActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            Timber.tag("NeonMainActivity")
                .d("onStartIntentActionResult result: $result")
            if (ForegroundUtils.isAccessibilityServiceAvailable() &&
                accessibilityActionWrapper?.action?.completionAction != null
            ) {
                accessibilityActionWrapper?.action?.completionAction?.executeActionOnUiThread(this)
            } else {
                accessibilityActionWrapper?.action?.extraParameters?.get("reloadAction")?.let {
                    Timber.tag("NeonMainActivity").d("onStartIntentActionResult accessibilitySettingsActivityResultLauncher: $it")
                    val action = templateViewModel?.getActionsConstantsMap()?.get(it)
                    if (action != null) {
                        action.executeActionOnUiThread(this)
                    }
                    if (ForegroundUtils.isAccessibilityServiceAvailable()) {
                        refreshAllPages()
                    }
                }
            }
            CoroutineScope(Dispatchers.Default).launch {
                NeonSdkHelper.checkAndSendFeatureUpdateStatus(this@NeonMainActivity)
            }
        }

    /**
     * When location is now enabled, the stored WifiScanObserver action runs and is cleared, so a
     * later return from settings cannot repeat it. Otherwise only the spinner is hidden.
     */
    private var gpsSettingActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _: ActivityResult ->
            if (DeviceUtils.isLocationEnabled(this)) {
                executeAction(ActionWrapper(WifiScanObserver.onGPSSettingsResultAction))
                WifiScanObserver.onGPSSettingsResultAction = null
            } else {
                executeAction(ActionWrapper(ActionModel("hideSpinner")), 100L)
            }
        }

    /**
     * Runs the connected or the disconnected follow-up from WifiScanObserver and clears whichever
     * one it used.
     */
    private var wifiSettingsActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _: ActivityResult ->
            if (DeviceUtils.isWifiConnected(this)) {
                executeAction(ActionWrapper(WifiScanObserver.onWifiSettingsResultAction))
                WifiScanObserver.onWifiSettingsResultAction = null
            } else {
                executeAction(ActionWrapper(WifiScanObserver.wifiDisconnectedAction))
                WifiScanObserver.wifiDisconnectedAction = null
            }
        }

    fun launchAccessibilitySettingsActivityResultLauncher(
        actionWrapper: ActionWrapper,
        intent: Intent
    ) {
        // Stored so the result callback can find the completion and reload actions of the action
        // that opened settings.
        accessibilityActionWrapper = actionWrapper
        accessibilitySettingsActivityResultLauncher.launch(intent)
    }

    fun launchGPSSettingsActivityResultLauncher(intent: Intent) {
        gpsSettingActivityResultLauncher.launch(intent)
    }

    fun launchWifiSettingsActivityResultLauncher(intent: Intent) {
        wifiSettingsActivityResultLauncher.launch(intent)
    }

    override fun logData(message: String) {
    }

    // In the NeonMainActivity, log the message with ERROR level
    override fun logError(errorMessage: String, errorCode: String?) {
        error(errorCode ?: "", errorMessage)
    }

    // In the NeonMainActivity, log the message with INFO level
    override fun logInfo(infoMessage: String, infoCode: String?) {
        info(infoCode ?: "", infoMessage)
    }

    /**
     * Forwards legacy request-code results to ActivityResultBroker, so components that start
     * activities through request codes still get their results.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultBroker.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    private fun checkIfUserInInitialScreens(): Boolean {
        // A null current fragment gives false, because equals on a null tag returns false.
        // showNetworkOfflineBanner uses this to keep the banner off these pages.
        return currentFragment?.tag.equals("unknown_customer")
                || currentFragment?.tag.equals("ds_initialize_sdk")
                || currentFragment?.tag.equals("accept_terms_page")
                || currentFragment?.tag.equals("app_non_us_region")
                || currentFragment?.tag
            .equals("android_location_storage_accessibility_permission_bullet_points_allow")

    }

    /******************************************************************************************/
    /**      Permission Launcher Utils - UtilsKT                  **/
    /******************************************************************************************/
    private fun requestPhoneStatePermission() {
        // Runs through executeAction rather than requestPhonePermissionLauncher, so
        // requestPhonePermissionResult does not see its outcome.
        val actionModel = PermissionActionModel()
        actionModel.hideSpinnerOnCompletion = false
        actionModel.actionType =
            FTMolecules.ACTION.permissionRequestAction.toString()
        actionModel.permissionsToCheck = arrayOf(
            Manifest.permission.READ_PHONE_STATE
        )
        executeAction(actionModel, null)
    }

    /******************************************************************************************/
    /**      Neo App Local setup - NeonUser / DeviceUtils                   **/
    /******************************************************************************************/
    private fun setupNeonMalwareScanObserver() {
        // Uses an activity-scoped ScanViewModel and this activity's lifecycleScope, so the
        // scheduled observer stops with the activity.
        lifecycleScope.launch {
            MalwareScanObserver.initScheduleMalwareScanObserverActivity(
                (mContext as NeonMainActivity).run {
                    ViewModelProvider(
                        this
                    )[ScanViewModel::class.java]
                },
                this@NeonMainActivity,
                lifecycleScope,
                templateViewModel!!
            )
        }
    }

    private fun setupNeonSecureVPNObserver() {
        val secureVpnViewModel = ViewModelProvider(this)[SecureVpnViewModel::class.java]
        val showSpinner = ViewModelProvider(this)[LoadingToggleViewModel::class.java]
        val vpnObserverTag = "NeonSecureVPNObserver"

        // repeatOnLifecycle(CREATED) keeps the VPN state collection running from creation until
        // destroy.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                Timber.tag(vpnObserverTag).d("Observing secure VPN status")
                collectSecureVpnState(
                    this@NeonMainActivity,
                    vpnObserverTag,
                    secureVpnViewModel,
                    showSpinner
                )
            }
        }
    }

    /******************************************************************************************/
    /**      Backpress                  **/
    /******************************************************************************************/
    override fun onBackPressed() {
        // The spinner is hidden first, so back always clears it. Then, in order: the web view's
        // history, the open search, the page's navbar back action, and finally default back
        // handling.
        hideMainSpinner()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is AsurionFragment) {
            val canGoBack = AsurionFragment.asurionWebView?.get()?.copyBackForwardList()
            // currentIndex is the number of steps the web view can go back
            val canGoBackBy1: Boolean = canGoBack != null && canGoBack.currentIndex > 0
            // A currentIndex of 1 or more means there is a page behind in the web view, so back
            // steps within it and stops.
            if (canGoBackBy1) {
                AsurionFragment.asurionWebView?.get()?.goBack()
                return
            }
        }

        // An open search is closed with an ON_CLOSE event, and the press is consumed.
        if (searchResultContainerView.isVisible) {
            searchViewModel?.cancelSearch(SearchEvent(SearchEvent.SearchTextFieldAtomEnum.ON_CLOSE))
            return
        } else {
            val fragment = currentFragment as? AtomicMainFragment
            // Reads the back button action from the current page's navbar model; pages without one
            // fall through to default back handling.
            val actionModel: ActionModel? =
                fragment?.pageModel?.navbar?.backImageButton?.action
            when {
                actionModel != null ->
                    when {
                        // With stacked back actions, one is removed and run unless its type is
                        // "BACK" (any case), and then the default back runs. For example, a
                        // removed "back" action only triggers the default back. Without stacked
                        // actions the navbar action itself runs and no default back follows.
                        actionModel.hasBackActions() -> runOnUiThread {
                            val newBackAction = actionModel.removeBackAction()
                            val actionOnBackPress = newBackAction?.actionType
                            if (actionOnBackPress.equals("BACK", ignoreCase = true).not()) {
                                newBackAction?.let { it.executeActionOnUiThread(this) }
                            }
                            super.onBackPressed()
                        }

                        else -> {
                            actionModel.executeActionOnUiThread(this)
                        }
                    }

                else -> {
                    runOnUiThread { super.onBackPressed() }
                }
            }
        }

    }

    /******************************************************************************************/
    /**      Layout-onDestroy functions                                   **/
    /******************************************************************************************/
    fun clearData() {
        // Resets process-wide state held in companions and singletons, which outlive the activity,
        // so a later instance starts clean. onDestroy calls it.
        Instabug.logoutUser()
        clearSession()
        clearVaultTimers()
        WifiScanObserver.clearCurrentActivity()
        AsurionFragment.asurionWebViewInstanceForChat = null
        AsurionFragment.asurionWebViewInstanceForSecurityCenter = null
        RegistrationActionCommand.handleAppClose = true
        // The error counter is reset asynchronously, so a new instance starting immediately may
        // still read the old value.
        CoroutineScope(Dispatchers.Default).launch {
            LocalDataStore.getInstance(this@NeonMainActivity)
                .setInt("multipleErrors", 0)
        }
        LoggerUtils.currentTemplateName = null
        AsurionFragment.isFromAsurionFragment = false
        ScreeData.fabProvided = false
    }


    /******************************************************************************************/
    /**    APP LIFECYCLE                                 **/
    /******************************************************************************************/
    override fun onDestroy() {
        // The KMSI flag and onboarding steps are reset before clearData.
        L2LoginAuthManager.IS_IN_KMSI_SCREEN = false
        OnBoardingStepsHandler.reset()
        Timber.tag("NeonMainActivity").d("onDestroy")
        clearData()
        // An unfinished number verify counts as a cancellation. For example, NV_TYPE "21" sends
        // "nv21UserCancelled" with stage "pre_backend", and then both flow fields are cleared.
        if (NumberVerifyActionCommand.NV_FLOW_IN_PROGRESS) {
            NeonApplication.localytics.trackEvent(
                    ("nv" + NumberVerifyActionCommand.NV_TYPE + "UserCancelled"),
                    mapOf("stage" to "pre_backend")
                )
            NumberVerifyActionCommand.NV_FLOW_IN_PROGRESS = false
            NumberVerifyActionCommand.NV_TYPE = ""
        }
        super.onDestroy()
    }

    /**
     * super.onNewIntent does not replace getIntent(), so the intent property (read by
     * checkAndStartServices) stays the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag(TAG).i("onNewIntent")
        Timber.tag(TAG).d(intent.toString())
        // The auth-input action goes to L2 or MDN for ELIGIBLE customers. Other customers leave
        // the number verify flow and get "hm_unknown_customer_action". The early return skips the
        // Localytics forwarding below.
        if (intent.action == "com.pelvatix.neon.ACTION_REQUEST_USER_AUTH_INPUT") {
            CoroutineScope(Dispatchers.IO).launch {
                val isEligible = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
                if (isEligible) {
                    Timber.tag(TAG)
                        .d("Authentication for ELIGIBLE customer failed. Launching AM...")
                    goToL2orMDNScreen()
                } else {
                    if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                        NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = false
                    }
                    Timber.tag(TAG)
                        .d("Authentication for non-ELIGIBLE customer failed. Interstitial screen...")
                    executeActionId("hm_unknown_customer_action")
                }
            }
            return
        } else {
            // A recognised link either re-runs "android_launch" without the initialise flag when a
            // session exists, or starts the permission and launch path when it does not. Anything
            // else is tried as a social-media redirect.
            val isDeepOrSmartLink = assignDeepLinkAction(intent)
            if (isDeepOrSmartLink) {
                Timber.tag(TAG).d("onNewIntent deep/smart link handled")
                if (sessionObtained) {
                    initializeSduiLaunchFirstAction(
                        "android_launch",
                        false
                    )
                } else {
                    val isNumberVerifyFlow = NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW
                    if (isNumberVerifyFlow) {
                        requestPhoneStatePermission();
                    } else {
                        launchApp()
                    }
                }
            } else {
                handleSMMRedirect(intent)
            }

        }

        // Only non-prod builds pass new intents to Localytics.onNewIntent.
        if (!isProdBuild()) {
            Localytics.onNewIntent(this, intent)
        }

    }

    /**
     * Fire this when user completes the SMM flow and wishes to get back to the app
     */
    private fun handleSMMRedirect(intent: Intent) {
        // Acts only when the URI has a non-empty "socialMediaNetwork" parameter. A missing success
        // parameter counts as false.
        val provider = intent.data?.getQueryParameter("socialMediaNetwork")
        if (!provider.isNullOrEmpty()) {
            val isSuccess = intent.data?.getBooleanQueryParameter("socialMediaAuthenticationSuccess",false)?:false
            val smmViewModel = ViewModelProvider(this).get(SMMViewModel::class.java)
            smmViewModel.handleRedirect(this,isSuccess)
        }
    }

    fun assignDeepLinkAction(intent: Intent, executeDeepLinkAction: Boolean = false): Boolean {
        val action: String? = intent.action
        val data: Uri? = intent.data
        // Any URI whose scheme starts with "app" is rejected at once with false.
        if (intent.data?.scheme?.startsWith("app") == true) return false
        val deepLinkActionID =
            intent.getStringExtra("actionID") ?: intent.getStringExtra("actionType")
        var source = "NotAvailable"

        // Smart-link branch: ACTION_VIEW with a non-empty host. When that is not met, the push
        // branch below is tried instead.
        if (Intent.ACTION_VIEW == action && data?.host != null && data.host?.isNotEmpty() == true) {
            NeonApplication.lauchType = AnalyticsLaunchType.SMART_LINKS


            val path: String? = data.host
            val extractedPath = data.path
            source = data.getQueryParameter("source") ?: source


            // Number verify links carry "/authorize" in their path
            if (extractedPath != null && extractedPath.contains("/authorize")) {
                // A path containing "/authorize" starts number verification. A URL containing
                // "request=" gives NV_TYPE "21", otherwise "20". It returns true without setting
                // any deep-link path.
                NumberVerifyActionCommand.numberVerifyUrl = data.toString()
                NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW = true
                NumberVerifyActionCommand.NV_FLOW_IN_PROGRESS = true
                NumberVerifyActionCommand.NV_TYPE = if (NumberVerifyActionCommand.numberVerifyUrl?.contains("request=") == true) "21" else "20"
                return true
            }

            // Host "open.chat" always maps to "securityadvisor". Otherwise slashes are removed
            // from the path, so "/scan/home" becomes "scanhome". An empty or missing path gives
            // null.
            val cleanedPath = if (path == "open.chat") {
                "securityadvisor"
            } else {
                extractedPath?.takeIf { it.isNotEmpty() }?.replace("/", "")
            }

            // Overwritten from the "id" parameter before the null check, so even a smart link that
            // ends up unrecognised resets it.
            DeepLinkActionActionCommand.securityCenterPageId = data.getQueryParameter("id")

            Timber.tag(TAG).d(
                "assignDeepLinkAction smart link action: $action, path: ${data.path}, " +
                        "cleanedPath: $cleanedPath, source: $source, host: $path " +
                        "id: ${DeepLinkActionActionCommand.securityCenterPageId}"
            )

            // A null cleanedPath falls through to the final false, and the push branch is not
            // tried for ACTION_VIEW links.
            if (cleanedPath != null) {
                DeepLinkActionActionCommand.deepLinkPath = cleanedPath
                DeepLinkActionActionCommand.deepLinkSource = source
                DeepLinkActionActionCommand.needToSendSmartLinkEvent = true
                DeepLinkActionActionCommand.linkExtraParams = null
                if (DeepLinkActionActionCommand.deepLinkPath == "quizAppClip") {
                    DeepLinkActionActionCommand.linkExtraParams =
                        LinkExtraParams(
                            isQuizQR = true,
                            linkType = LinkType.QUIZ_QR,
                            linkId = cleanedPath
                        )
                }
                // When the path has an analytics id, the click event is sent now and
                // needToSendSmartLinkEvent is cleared; otherwise the flag stays true for other
                // code.
                val analyticsId =
                    templateViewModel?.getSmartLinksConstantsMap()?.get(DeepLinkActionActionCommand.deepLinkPath)
                        ?.toString()
                if (analyticsId != null) {
                    NeonApplication.localytics.sendSmartLinkClickEvent(
                        this,
                        analyticsId,
                        source,
                        DeepLinkActionActionCommand.deepLinkPath
                    )
                    DeepLinkActionActionCommand.needToSendSmartLinkEvent = false
                }
                // Both calls in this class use the default false, so here links are only recorded,
                // not run.
                if (executeDeepLinkAction) {
                    val actionModel = ActionModel()
                    actionModel.actionType = "deepLinkAction"
                    actionModel.executeActionOnUiThread(this)
                }
                return true
            }
        } else if (deepLinkActionID != null && deepLinkActionID.isNotEmpty()) {
            NeonApplication.lauchType = AnalyticsLaunchType.PUSH_NOTIFICATION
            // A push ID found in the smart links map is replaced by its mapped value; an unmapped
            // ID is kept as is.
            val actionType =
                templateViewModel?.getSmartLinksConstantsMap()?.get(deepLinkActionID)
                    ?: deepLinkActionID
            DeepLinkActionActionCommand.deepLinkActionID = actionType.toString()

            val extras = intent.extras
            val service = extras?.getString("service")
            val securityCenterPageId =
                intent.getStringExtra("securityCenterPageId")

            // Set only when the extra is present, so a value from an earlier link or push can
            // remain.
            if (securityCenterPageId != null) {
                DeepLinkActionActionCommand.securityCenterPageId = securityCenterPageId
            }

            Timber.tag(TAG).d(
                "assignDeepLinkAction actionTypeFromPush: $deepLinkActionID " +
                        "deepLinkActionID ${DeepLinkActionActionCommand.deepLinkActionID} " +
                        "securityCenterPageId: ${DeepLinkActionActionCommand.securityCenterPageId}"
            )
            // "destination" is the page id when it is one of Constants.securityCenterPaths;
            // otherwise it is source, which on this branch is always "NotAvailable".
            NeonApplication.localytics
                .trackEvent(
                    "OnPushNotificationClick",
                    mapOf(
                        "actionID" to deepLinkActionID,
                        "destination" to if (DeepLinkActionActionCommand.securityCenterPageId != null &&
                            Constants.securityCenterPaths.contains(DeepLinkActionActionCommand.securityCenterPageId)
                        ) {
                            DeepLinkActionActionCommand.securityCenterPageId.toString()
                        } else {
                            source
                        }
                    )
                )

            lifecycleScope.launch(Dispatchers.IO) {
                Timber.tag(TAG).d("assignDeepLinkAction push service: $service")
            }

            if (executeDeepLinkAction) {
                val actionModel = ActionModel()
                actionModel.actionType = "deepLinkAction"
                actionModel.executeActionOnUiThread(this)
            }
            return true
        }

        Timber.tag(TAG).d("assignDeepLinkAction NONE")
        return false
    }

    /**
     * Runs before onStart, so wasAccessibilityPermissionGranted still holds the value from the
     * previous onStart when compared here.
     */
    override fun onRestart() {
        super.onRestart()
        Timber.tag("NeonMainActivity").d("onRestart")
        sendEventAppForeground()
        AuthManager.cancelBackgroundAuthTimer()
        val isAccessibilityPermissionGranted = ForegroundUtils.isAccessibilityServiceAvailable()
        if (wasAccessibilityPermissionGranted != isAccessibilityPermissionGranted) {
            refreshCurrentPage()
            wasAccessibilityPermissionGranted = isAccessibilityPermissionGranted
        }

        CoroutineScope(Dispatchers.IO).launch {
            val isSbRunningInBackground = ForegroundUtils.isSiteAdvisorRunningBackground(this@NeonMainActivity)
            Timber.tag("NeonMainActivity")
                .d("onRestart    isSbRunningInBackground = ${isSbRunningInBackground}")
        }
    }

    /**
     * Runs the pending settings-return action, sends the foreground event if it is still due, and
     * sets the offline banner and "HAS_NETWORK" global from the current connectivity.
     */
    override fun onResume() {
        super.onResume()
        Timber.tag("NeonMainActivity").d("onResume")

        Constants.APP_STATE = "active"
        OnBoardingStepsHandler.initialSetup()
        onStartIntentActionResult()
        sendEventAppForeground()
        ForegroundUtils.placeForegroundServiceNotification(NeonApplication.appContext)
        if (isNetworkAvailable()) {
            hideNetworkOfflineBanner()
            OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("HAS_NETWORK" to true))
        } else {
            showNetworkOfflineBanner()
            OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("HAS_NETWORK" to false))
        }
    }

    private fun openHomePage(){
        // Wraps the cached "sl_home_page" action in an "actions" list action and runs it on the UI
        // thread.
        val navigateSlHome = kotlin.collections.ArrayList<ActionModel>()
        navigateSlHome.add(ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"; actionID = "sl_home_page"
        })
        val openNavigateSlHome =
            ActionModel().apply { actionType = "actions"; actions = navigateSlHome }
        openNavigateSlHome.executeActionOnUiThread(this)
    }

    private fun openSessionExtensionReminderPage(){
        // Opens the reminder as a local template whose name and page type are the same string.
        val action = OpenLocalTemplateActionModel().apply {
            actionType = FTMolecules.ACTION.openLocalTemplate.toString()
            templateName = "android_ids_vault_session_extension_reminder"
            templatePageType="android_ids_vault_session_extension_reminder"
        }
        action.executeActionOnUiThread(this)
    }

    /**
     * The "app_foreground" event is gated by needSendEventAppForeground. The feature status check
     * below runs on every call, so on a return from background it runs twice, once from onRestart
     * and once from onResume.
     */
    fun sendEventAppForeground() {
        if (needSendEventAppForeground) {
            needSendEventAppForeground = false
            CoroutineScope(Dispatchers.IO).launch {
                val rdkEventProperties = mapOf(
                    "domain" to "android_services",
                    "name" to "app_foreground"
                )
                LoggerUtils.send(
                    "INFO",
                    "deedfe44-8788-37b4-b86f-2033dce3f174",
                    rdkEventProperties
                )

            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            NeonSdkHelper.checkAndSendFeatureUpdateStatus (this@NeonMainActivity)
        }
    }

    /**
     * Pairs with onStop. It marks the foreground state that the vault observers read, cancels the
     * background auth timer, snapshots accessibility access and registers both receivers.
     */
    override fun onStart() {
        super.onStart()
        Timber.tag("NeonMainActivity").d("onStart")
        DeviceUtils.isAppInBackground = false
        UnifiedLoggerImpl.updatePathVersion(L2LoginAuthManager.pathVersion)
        UnifiedInfraServicesImpl.getInstance()
            .updatePathVersionAsPerAppState(L2LoginAuthManager.pathVersion)
        AuthManager.cancelBackgroundAuthTimer()
        wasAccessibilityPermissionGranted = ForegroundUtils.isAccessibilityServiceAvailable()

        LoggerUtils.log(
            "INFO",
            "1187",
            "App moving to foreground.",
            LoggerUtils.getLocation(TAG, "onStart"),
            this
        )

        unifiedDigitalSecureImpl.updateAppState(NeonApplication.appContext.applicationContext, true)

        registerReceivers()
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("NeonMainActivity").d("onStop")
        DeviceUtils.isAppInBackground = true
        UnifiedLoggerImpl.updatePathVersion(L2LoginAuthManager.pathVersion)
        UnifiedInfraServicesImpl.getInstance()
            .updatePathVersionAsPerAppState(L2LoginAuthManager.pathVersion)
        // Start of the background period measured by isAppInBackgroundMoreThanFifteenMinutes.
        appInBackgroundStartTimeMs = SystemClock.elapsedRealtime()
        // Re-arms the one-time foreground event for the next return.
        needSendEventAppForeground = true
        CoroutineScope(Dispatchers.IO).launch {
            val rdkEventProperties = mapOf(
                "domain" to "android_services",
                "name" to "app_background"
            )
            LoggerUtils.send("INFO", "6a4ecb97-93a8-32e5-b4cb-0bb64e75e1b2", rdkEventProperties)
        }

        LoggerUtils.log(
            "INFO",
            "1188",
            "App moving to background.",
            LoggerUtils.getLocation(TAG, "onStop"),
            this
        )
        // Started on every stop; onStart and onRestart cancel it.
        AuthManager.startBackgroundAuthenticationTimer(this)

        // Report the background state to the digital secure SDK
        unifiedDigitalSecureImpl.updateAppState(NeonApplication.appContext.applicationContext, false)
        // Receivers are dropped on each stop, so pushes and token updates reach this activity only
        // while it is started.
        unregisterReceivers()
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("NeonMainActivity").d("onPause")
        Constants.APP_STATE = "background"
        // A number verify request to close the app is handled when it is next paused: the flag is
        // cleared and "android_launch" re-runs without the initialise flag.
        if (NumberVerifyActionCommand.shouldCloseApp) {
            NumberVerifyActionCommand.shouldCloseApp = false
            initializeSduiLaunchFirstAction(
                "android_launch",
                false
            )
        }
    }

    private fun onStartIntentActionResult() {
        val intentViewModel = ViewModelProvider(this).get(IntentViewModel::class.java)
        // The IntentViewModel completionAction wins over actionOnResume; with neither set, nothing
        // runs.
        val action = intentViewModel.completionAction ?: actionOnResume ?: return

        var pageType = (currentFragment as? AtomicMainFragment)?.tag
        val tempPageType = intentViewModel.launchingPageType
        val extraParameters = intentViewModel.extraParameters

        // Pending actions run only on the page that launched the settings intent. On any other
        // page they wait for a later resume.
        if (pageType != tempPageType) return

        Timber.tag("NeonMainActivity")
            .d("onStartIntentActionResult intent: ${intentViewModel.intent?.action}")
        Timber.tag("NeonMainActivity").d("onStartIntentActionResult action: ${action.actionType}")
        Timber.tag("NeonMainActivity").d("onStartIntentActionResult pageType: $tempPageType" )
        Timber.tag("NeonMainActivity")
            .d("onStartIntentActionResult extraParameters: $extraParameters")

        // For wireless settings, the action runs on Dispatchers.Default with a 5000 ms timeout.
        // The pending values are cleared only if no exception occurs; on failure the spinner is
        // hidden and the values stay for the next resume.
        if (intentViewModel.intent?.action == Settings.ACTION_WIRELESS_SETTINGS) {
            CoroutineScope(Dispatchers.Default).launch {
                showMainSpinner()
                Timber.tag("NeonMainActivity")
                    .d("onStartIntentActionResult network status available: ${networkConnectionStatusHelper?.isNetworkAvailable()}")

                try {
                    withTimeout(5000L) {
                        executeAction(ActionWrapper(action))
                        actionOnResume = null
                        intentViewModel.completionAction = null
                    }
                } catch (e: Exception) {
                    hideMainSpinner()
                    Timber.tag("NeonMainActivity").e(e)
                }
            }
        } else if (intentViewModel.intent?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS &&
            extraParameters?.get("type") == "location"
        ) {
            // If either foreground or background location is enabled, the action runs and both
            // pending values are cleared. Otherwise they stay, and prod builds missing phone
            // permissions get the phone-state prompt.
            val locationPermissionEnabled = PermissionHelperUtil.getInstance(this).isPermissionEnabled(
                arrayOf("location"),
                this
            )
            val bgLocationPermissionEnabled = PermissionHelperUtil.getInstance(this).isPermissionEnabled(
                arrayOf("background_location"),
                this
            )
            if (locationPermissionEnabled || bgLocationPermissionEnabled) {
                executeAction(ActionWrapper(action))
                actionOnResume = null
                intentViewModel.completionAction = null
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    if (DeviceUtils.hasPhonePermissions(this@NeonMainActivity).not() && isProdBuild()) {
                        requestPhoneStatePermission()
                    }
                }
            }
        } else if (intentViewModel.intent?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS &&
            extraParameters?.get("type") == "phone"
        ) {

            // After the phone settings page, allowed or denied is reported from both phone
            // permissions. The action then runs on the UI thread and is cleared regardless of the
            // outcome.
            CoroutineScope(Dispatchers.IO).launch {
                if (DeviceUtils.hasBothPhonePermissions(this@NeonMainActivity)) {
                    sendActionAnalyticsEvent(
                        mutableMapOf(
                            "name" to "third_permission_allowed"
                        )
                    )
                } else {
                    sendActionAnalyticsEvent(
                        mutableMapOf(
                            "name" to "third_permission_denied"
                        )
                    )
                    LocalDataStore.getInstance(this@NeonMainActivity)
                        .setBoolean("USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS", true)
                }
                runOnUiThread {
                    executeAction(ActionWrapper(action))
                    setActionOnResume(null)
                    intentViewModel.completionAction = null
                }
            }
        } else {
            intentViewModel.completionAction?.let {
                executeAction(ActionWrapper(it))
            }
            actionOnResume = null
            intentViewModel.completionAction = null
        }
    }

    fun clearVaultTimers() {
        // Posted to the main looper because LiveData.removeObservers must run on the main thread.
        // Callers such as clearData may run elsewhere.
        Handler(mainLooper).post {
            unifiedIdentitySecureImpl.expiredTimerLiveData.removeObservers(this@NeonMainActivity)
            unifiedIdentitySecureImpl.preExpiredTimerLiveData.removeObservers(this@NeonMainActivity)
        }
    }

    fun setVaultTimers() {
        Handler(mainLooper).post {
            // Attaches an observer only when the LiveData has none at all, so repeated calls do
            // not add duplicates. Being lifecycle-bound, the observers receive values only while
            // this activity is started.
            if (!unifiedIdentitySecureImpl.expiredTimerLiveData.hasObservers()) {
                unifiedIdentitySecureImpl.expiredTimerLiveData
                    .observe(this@NeonMainActivity, expiredTimerObserver)
            }
            if (!unifiedIdentitySecureImpl.preExpiredTimerLiveData.hasObservers()) {
                unifiedIdentitySecureImpl.preExpiredTimerLiveData
                    .observe(this@NeonMainActivity, preExpiredTimerObserver)
            }
        }
    }

    private fun registerReceivers() {
        Timber.tag("NeonMainActivity").d("Registering receivers")
        registerFirebasePushReceiver()
        registerMcafeeUpdateTokenReceiver()
    }

    private fun registerFirebasePushReceiver() {
        if (firebasePushBroadcastReceiver == null) {
            firebasePushBroadcastReceiver = FirebasePushBroadcastReceiver(
                templateViewModel!!
            ) { actionWrapper: ActionWrapper ->
                executeAction(actionWrapper)
            }
            // RECEIVER_NOT_EXPORTED, available from Android 13, limits delivery to broadcasts from
            // this app. Each received action goes through executeAction, and templateViewModel
            // must be non-null when this receiver is built.
            val intentFilter = IntentFilter("com.pelvatix.neon.notifications.firebase.action")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    firebasePushBroadcastReceiver,
                    intentFilter,
                    RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(firebasePushBroadcastReceiver, intentFilter)
            }
        } else {
            Timber.tag("NeonMainActivity").d("Firebase push receiver already registered")
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerMcafeeUpdateTokenReceiver() {
        if (updateTokenReceiver == null) {
            updateTokenReceiver = UpdateTokenReceiver()
            val intentFilter = IntentFilter("UpdateAuthoriztionToken")
            // ContextCompat.registerReceiver applies the not-exported flag on every API level, so
            // this path needs no version check.
            ContextCompat.registerReceiver(
                this,
                updateTokenReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            Timber.tag("NeonMainActivity").d("Mcafee update token receiver already registered")
        }
    }

    private fun unregisterReceivers() {
        Timber.tag("NeonMainActivity").d("Unregistering receivers")
        unregisterReceiver(firebasePushBroadcastReceiver)
        unregisterReceiver(updateTokenReceiver)
        // Nulling both fields lets the next onStart register fresh receivers.
        firebasePushBroadcastReceiver = null
        updateTokenReceiver = null
    }

    override fun onInternetConnected() {
        Timber.tag("NeonMainActivity").d("onInternetConnected")
        OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("HAS_NETWORK" to true))

        // The spinner is shown first. With a live profile and credentials it is hidden,
        // connectivity-dependent pages are refreshed and any page notification is hidden.
        // Otherwise the cached profile is dropped and the permission and launch flow restarts with
        // the spinner still showing.
        showMainSpinner()
        if (!NeonUser.usingCachedProfile && AuthManager.credentials) {
            hideMainSpinner()

            // Refresh the pages that depend on connectivity
            refreshSpecificPages(pagesToRefreshOnInternetChange())
            val action = ActionModel().apply { actionType = "hidePageNotification" }
            action.executeActionOnUiThread(this)
        } else {
            NeonUser.usingCachedProfile = false
            NeonUser.neonUserProfileModel = null
            checkPhonePermissionResultAndLaunchApp()
        }

        // Hide network offline banner
        hideNetworkOfflineBanner()
    }

    /**
     * Publishes "HAS_NETWORK" false so refreshed templates render their offline state.
     */
    override fun onInternetDisconnected() {
        Timber.tag("NeonMainActivity").d("onInternetDisconnected")
        OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("HAS_NETWORK" to false))

        // Refresh the pages that depend on connectivity
        refreshSpecificPages(pagesToRefreshOnInternetChange())

        // Show network offline banner
        showNetworkOfflineBanner()
    }

    private fun hideNetworkOfflineBanner() {
        // Runs on Dispatchers.Main because connectivity callbacks may arrive on other threads.
        // Restyling with a null model then picks the online colours.
        CoroutineScope(Dispatchers.Main).launch {
            activityMainBinding.notificationBanner?.isVisible = false
            applyCustomStyleToToolbar(null)
        }
    }

    private fun showNetworkOfflineBanner() {
        CoroutineScope(Dispatchers.Main).launch {
            // Never shown on the onboarding pages listed in checkIfUserInInitialScreens.
            if (!checkIfUserInInitialScreens()) {
                applyCustomStyleToToolbar(null)

                activityMainBinding.notificationBanner?.apply {
                    isVisible = true

                    // Tapping the right label opens the "offline_bottomsheet" action.
                    right_label?.setOnClickListener {
                        executeActionId("offline_bottomsheet")
                    }
                    right_label?.paintFlags = Paint.UNDERLINE_TEXT_FLAG

                    // Both texts come from string constants, with bundled resources as the
                    // fallback.
                    val offlineMessage = getStringConstant(
                        "offline_strings",
                        "you_are_offline",
                        R.string.network_offline_header
                    )
                    val offlineLinkText = getStringConstant(
                        "offline_strings",
                        "learn_more",
                        R.string.network_offline_right_label
                    )
                    val bannerModel = FtNotificationBannerMoleculeModel()
                    bannerModel.moleculeName = "ftNotificationBanner"
                    bannerModel.bodyLabel =
                        LabelAtomModel(offlineMessage, null, null, "verizonnhgetx-bold")
                    bannerModel.rightLabel =
                        LabelAtomModel(offlineLinkText, null, null, "verizonnhgetx-regular")
                    applyStyle(bannerModel)

                }
            }
        }

    }

    override fun getTopNotificationView(): NotificationMoleculeView? {
        // The first call caches the view, enlarges the touch target of its tiny button and tags it
        // "fromTopNotificationView"; later calls return the cached view unchanged.
        if (topNotificationMoleculeView == null) {
            val topNotificationView = activityMainBinding.topNotificationView
            topNotificationMoleculeView = topNotificationView
            val tinyButton = (topNotificationView as LinearLayout)
                .findViewById<ButtonAtomView>(R.id.tiny_button) as View
            tinyButton.accessibleTouchTarget()
            tinyButton.tag = "fromTopNotificationView"
        }
        return topNotificationMoleculeView
    }

    /**
     * There is no side drawer: closing always reports true, opening does nothing, and the drawer
     * container ids are -1.
     */
    override fun closeSideDrawer(): Boolean = true

    override fun openSideDrawer() {}

    /******************************************************************************************/
    /**      Page refresh                   **/
    /******************************************************************************************/
    fun refreshAllPages() {
        // Tab fragments contribute every tab's template and others contribute one name.
        // LinkedHashSet drops duplicates while keeping first-seen order, and an empty set sends no
        // refresh.
        val templateNames = LinkedHashSet<String>()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is AtomicTabFragment) {
                templateNames.addAll(fragment.getTemplateNames())
                continue
            }
            fragment.getTemplateName()?.let { templateNames.add(it) }
        }
        if (templateNames.size > 0) {
            refreshSpecificPages(templateNames.toList())
        }
    }

    fun refreshCurrentPage() {
        // Only an AtomicMainFragment with a page type gets refreshed; anything else is ignored.
        val pageType = (currentFragment as? AtomicMainFragment)?.action?.pageType
        if (pageType != null) {
            val refreshAction = FTUpdatePagesActionModel()
            refreshAction.actionType = "ftRefreshPages"
            refreshAction.pages = listOf(pageType)
            executeAction(ActionWrapper(refreshAction))
        }
    }

    fun refreshSpecificPages(pages: List<String>) {
        val refreshAction = FTUpdatePagesActionModel()
        refreshAction.actionType = "ftRefreshPages"
        refreshAction.pages = pages
        executeAction(ActionWrapper(refreshAction))
    }

    /******************************************************************************************/
    /**      Neon App Action handler - SActionCommand                   **/
    /******************************************************************************************/

    fun checkAndStartServices() {
        // Does work only after a background silent start of site advisor or VPN has failed.
        if (NeonUser.isBackgroundSilentSBFailed || NeonUser.isBackgroundSilentVPNFailed) {
            Timber.tag("NeonMainActivity")
                .d("checkAndStartServices   isBackgroundSilentSBFailed = ${NeonUser.isBackgroundSilentSBFailed} isBackgroundSilentVPNFailed = ${NeonUser.isBackgroundSilentVPNFailed}")
            CoroutineScope(Dispatchers.IO).launch {
                val localDataStore = LocalDataStore.getInstance(this@NeonMainActivity)
                // Reads "networkInfo" from the launch intent, since onNewIntent never calls
                // setIntent.
                val consStatus = intent.getParcelableExtra<NetworkInfo>("networkInfo")
                Timber.tag("NeonMainActivity")
                    .d("checkAndStartServices  Coroutine isBackgroundSilentSBFailed = ${NeonUser.isBackgroundSilentSBFailed} isBackgroundSilentVPNFailed = ${NeonUser.isBackgroundSilentVPNFailed}")
                if (ForegroundUtils.isForegroundAvailableForProtectFeature()) {
                    val isPremiumSub = localDataStore.getBoolean("PREMIUM_DS_SUB_LAST_KNOWN")

                    // The VPN restarts only when premium was last known, the network is connected,
                    // the VPN start failed, the VPN is not connected (null counts as not) and
                    // auto-connect is ALWAYS_ON; then the silent-failure flags are reset.
                    if (isPremiumSub == true && consStatus?.isConnected == true
                        && NeonUser.isBackgroundSilentVPNFailed && unifiedDigitalSecureImpl.isVPNConnected() != true && consStatus.isConnected && unifiedDigitalSecureImpl.getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.ALWAYS_ON
                    ) {
                        CoroutineScope(Dispatchers.Default).launch {
                            unifiedDigitalSecureImpl.startVPN()
                            Timber.tag("NeonMainActivity")
                                .d("InternetConnected and trying to start vpn")
                        }
                        checkAndResetBackgroundSlientFlags(true)
                    }
                }

                // Site advisor is re-enabled when accessibility is available, site advisor is not
                // enabled (null counts as not) and its silent start failed.
                if (ForegroundUtils.isAccessibilityServiceAvailable() && unifiedDigitalSecureImpl.isSiteAdvisorEnabled() != true && NeonUser.isBackgroundSilentSBFailed) {
                    CoroutineScope(Dispatchers.Default).launch {
                        unifiedDigitalSecureImpl.enableSiteAdvisor()
                        Timber.tag("NeonMainActivity")
                            .d("InternetConnected and trying to start site advisor")
                    }
                }

            }
        }
    }

    override fun showMainSpinner(loadingText: String?) {
        runOnUiThread {

            activityMainBinding.apply {
                // With text, a 50% black overlay (#80 alpha) holds a white indicator on a clear
                // track. Without text, the overlay is clear with a black indicator on white.
                if (loadingText != null) {
                    this.loadingText.setText(loadingText)
                    this.loadingText.visibility = View.VISIBLE
                    loadingbar.setTrackColor(Color.parseColor("#00000000"))
                    loadingbar.setIndicatorColor(Color.parseColor("#FFFFFF"))
                    loadingbarContainer.setBackgroundColor(Color.parseColor("#80000000"))
                } else {
                    this.loadingText.visibility = View.GONE
                    loadingbar.setTrackColor(Color.parseColor("#FFFFFF"))
                    loadingbar.setIndicatorColor(Color.parseColor("#000000"))
                    loadingbarContainer.setBackgroundColor(Color.parseColor("#00000000"))
                }
                // The indicator is 60 dp converted to pixels for this screen.
                loadingbar.indicatorSize = Utils.convertDIPToPixels(this@NeonMainActivity, 60.0f)
                    .toInt()
                loadingbarContainer.isVisible = true
            }

            // Fades to full opacity after a 200 ms delay over 10 ms.
            activityMainBinding.loadingbarContainer.animate()
                .alpha(1f)
                .setStartDelay(200)
                .setDuration(10)
                .start()
            _isSpinnerShowing.value = true
        }

    }

    override fun hideMainSpinner() {
        runOnUiThread {
            // Hiding only toggles visibility; the alpha is left for the next show to set.
            activityMainBinding.loadingbarContainer.isVisible = false
            _isSpinnerShowing.value = false
        }
    }

    override fun applyCustomStyleToToolbar(toolbarModel: NavigationBarMoleculeModel?) {
        // Online on "homepage_template", the homepage navigation bar colour is used. Online
        // elsewhere, the base style from the model applies. Offline, the warning colour is used
        // whatever model is passed.
        if (isNetworkAvailable() && currentFragment?.tag.equals("homepage_template")) {
            val window = window
            window.setStatusAndNavigationBarStyle(
                this@NeonMainActivity,
                statusBarColorResId = null,
                navigationBarColorResId = R.color.homepage_navigation_bar_background
            )
        } else if (isNetworkAvailable() && currentFragment?.tag.equals("homepage_template").not()) {
            super.applyCustomStyleToToolbar(toolbarModel = toolbarModel)
        } else {
            val window = window
            window.setStatusAndNavigationBarStyle(
                this@NeonMainActivity,
                statusBarColorResId = null,
                navigationBarColorResId = R.color.feedbackWarningColor
            )
        }
    }

    override val toolbar: FTNavigationBarMoleculeView
        get() = activityMainBinding.toolbar

    override fun hideLineBelowNavbar() {
        activityMainBinding.lineDivider.visibility = View.GONE
    }

    override fun showLineBelowNavbar() {
        activityMainBinding.lineDivider.visibility = View.VISIBLE
    }

    /**
     * onBackPressed looks up the current fragment by this id.
     */
    override val mainContentViewContainer: Int
        get() = R.id.main_container

    override fun getDrawerContainer(): Int {
        return -1
    }

    override fun getBottomNavContainer(): Int {
        return R.id.bottomTabContainer
    }

    override val searchResultContainer: Int
        get() = R.id.search_result_container

    override fun getDrawerItemsContainer(): Int {
        return -1
    }

    override fun getTopStepsId(): Int {
        return R.id.topSteps
    }

    override fun getFABId(): Int {
        return R.id.fab
    }


    /**
     * Builds only SecurityRatingCardViewModel, or a supertype request it satisfies, passing the
     * application and header supplier; any other class throws IllegalArgumentException.
     */
    class NeonViewodelFactory(
        private val app: Application,
        private val defaultHeaders: () -> HashMap<String, String>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                modelClass.isAssignableFrom(SecurityRatingCardViewModel::class.java) -> {
                    SecurityRatingCardViewModel(app, defaultHeaders) as T
                }

                else -> {
                    throw IllegalArgumentException("Unable to construct viewmodel")
                }
            }
        }
    }

    /**
     * Both FAB calls are posted to the UI thread so background callers can use them.
     */
    override fun showFAB() {
        runOnUiThread { super.showFAB() }
    }

    override fun hideFAB() {
        runOnUiThread { super.hideFAB() }
    }

    private fun setupAsurionChatStateObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops a pending update when a newer chat state arrives; each value
                // is stored and the options menu is rebuilt.
                AsurionFragment.chatNotification.collectLatest {
                    isAsurionChatActive = it
                    invalidateOptionsMenu()
                }
            }
        }
    }

    override fun applyFABStyle(ftFABAtomModel: FABAtomModel?) {
        // Refreshes chat state before copying the flag into the model, then hides the FAB for
        // basic DS users.
        AsurionFragment.updateChatNotificationState(this)
        ftFABAtomModel?.chatActive = this.isAsurionChatActive
        if (this.isBasicDSUser()) {
            ftFABAtomModel?.hide = true
        }
        super.applyFABStyle(ftFABAtomModel)
    }

    private fun isBasicDSUser(): Boolean {
        val hasBasicDS = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.BASIC_DS)
        val hasPremiumDS = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
        val hasSNP = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.SNP)
        val hasIDS = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)
        // Examples: BASIC_DS alone gives true; BASIC_DS with PREMIUM_DS and IDS gives false;
        // BASIC_DS with PREMIUM_DS but no IDS gives true; without BASIC_DS the result is always
        // false.
        return hasBasicDS && (!(hasPremiumDS || hasSNP) || !hasIDS)
    }

    override fun trackEvent(eventName: String, contextData: Map<String, String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null contextData is sent as an empty map.
            NeonApplication.localytics.trackEvent(eventName, contextData ?: emptyMap())
        }
    }

    override fun trackPageView(pageName: String, contextData: Map<String, Any>?) {
        // Instabug logs the screen name on the calling thread; Localytics tags it on IO.
        Instabug.logUserEvent("SCREEN NAME - $pageName")
        CoroutineScope(Dispatchers.IO).launch {
            Localytics.tagScreen(pageName)
        }
    }

    override fun updateBottomNav(model: TabBarAtomModel?) {
        super.updateBottomNav(model)
        // The badge is recomputed after super rebuilds the bar, so it is reapplied to the tab bar
        // just built.
        this.alertViewModel?.updateBottomNavBadge()
    }

    /**
     * create file for pim export
     */
    fun createFile(
        mimeType: String,
        fileName: String,
        exportContent: String,
        action: ActionModel?
    ) {
        // The action and content wait in fields until the picker returns, and a second export
        // before then replaces both.
        batchExportRecoveryAction = action
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_TITLE, fileName)
            this.setType(mimeType)
        }
        this.exportContentPIM = exportContent
        createDocumentLauncher.launch(intent)
    }

    /**
     * create file PIM document result
     */
    private val createDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled or failed pick writes nothing and runs no completion action.
            result.data?.data?.let { uri ->
                saveFileContent(uri, exportContentPIM)
            }
        }
    }

    /**
     * export pim in the selected location
     */
    private fun saveFileContent(uri: Uri, content: String) {
        try {
            // Writes UTF-8 bytes. A null output stream skips the write, but the completion below
            // still runs. An exception skips the completion and is only printed.
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(content.toByteArray(charset = Charsets.UTF_8))
            }

            // Only the two recovery and batch export model types have a completion to run; any
            // other action does nothing.
            when (val action = batchExportRecoveryAction) {
                is ProcessRecoveryKeyActionModel -> {
                    action.completionAction?.executeActionOnUiThread(this)
                }

                is AddBatchImportExportActionModel -> {
                    action.onBatchImportExportComplete?.executeActionOnUiThread(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
