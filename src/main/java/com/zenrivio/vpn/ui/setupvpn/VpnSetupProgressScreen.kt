/*
 * Shows a looping loader while the view model sets up the VPN, then sends the user to the success,
 * error or cellular-restriction screen, or to a bandwidth-limit dialog, depending on the
 * connection states it reports. onResume starts the VPN, observes the returned state LiveData with
 * repeats dropped, and arms a timeout, and onConnectionStateChanged acts on each state. Boolean
 * fields shared across methods make each outcome one-shot. errorNotShown and setupSuccessPending
 * are re-armed on every resume. connectionWatchPending decides whether a resume starts the VPN and
 * observation again, and connectionCheckPending lets a later state cancel a pending disconnect
 * retry.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.AlertDialog
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.action.VPNSetupStatus
import com.android.mcafee.analytics.DashBoardCardsAnalytics
import com.zenrivio.vpn.ui.home.VpnOverViewScreen
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil

/**
 * Injection and view model creation happen in onCreate, so mViewModel is ready before onResume
 * starts the VPN through it.
 */
class VpnSetupProgressScreen : BaseFragment() {

    lateinit var mViewModel: VpnSystemPermissionViewModel
    /**
     * Root view from onCreateView, also used as the anchor for the geo-restriction snackbar.
     */
    lateinit var mView1: View
    private lateinit var mImgPageLoad: LottieAnimationView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    /**
     * Lets showSetupError act only once until the next onResume sets it back to true.
     */
    private var errorNotShown = true
    /**
     * Nothing shown here sets this back to true, so the permission-prompt analytics go out at most
     * once per fragment instance.
     */
    private var permissionPromptPending = true
    /**
     * One-shot guard for navigateToSuccess, re-armed in onResume.
     */
    private var setupSuccessPending = true
    /**
     * Set when PermissionNeeded arrives, so that a later success also publishes the "allow"
     * permission analytics.
     */
    private var systemPermissionRequested = false
    /**
     * Set only from the dialog button handlers, so the dialog can be built again until the user
     * taps a button.
     */
    private var limitDialogShown = false
    /**
     * Starts true so the first onResume starts the VPN; failure-type states set it back so the
     * next resume starts it again.
     */
    private var connectionWatchPending = true
    /**
     * Stays empty unless the PROTECTION_SCORE feature is enabled when analytics are sent.
     */
    private var protectionFeature = ""
    /**
     * Set by handleDisconnect and cleared by Initializing, Connecting or Connected, which cancels
     * the delayed retry.
     */
    private var connectionCheckPending = false
    /**
     * Counts retries after a disconnect, from 0 to 1, and goes back to 0 once an error is shown.
     */
    private var retryCount = 0

    /**
     * When VPN setup failed
     *
     * @param errorCode error code reported for the failure
     * @param errorMessage error message reported for the failure
     */
    private fun showSetupError(
        errorCode: String,
        errorMessage: String
    ) {
        if (errorNotShown) {
            // Cleared before anything else, so an error that arrives while this one is handled is
            // ignored.
            errorNotShown = false
            ErrorActionAnalytics(
                screenName = VpnAnalyticsConstants.SETUP_CONFIGURING,
                errorCode = errorCode,
                errorMessage = errorMessage,
            ).publish()
            // Marks the shared setup status as cancelled for every error branch, including the
            // limit dialog.
            VPNSetupStatus.VPNSetupCancelled = true
            val args = bundleOf("error_code" to errorCode)

            // Checked first, so a message holding both the limit marker and the geo marker is
            // treated as a limit case.
            if (errorMessage.contains("ACCOUNT_LIMIT_REACHED_ERROR")) {  // account reached the limit
                showLimitReachedDialog2()
            } else if (errorMessage.contains("POLAR_API_GEO_LOC_ERROR") || errorCode.contains("451")) {
                // A geo error or a code containing "451" shows a snackbar, stops the VPN only if
                // it is not connected, and leaves this screen.
                val vpnNotSupported = resources.getString(com.zenrivio.vpn.ui.R.string.vpn_not_supported)
                SnackBarUtility.show(mView1, vpnNotSupported, 0, true)
                if (!mAppLocalStateManager.isVPNConnected) StopVPNEvent().publish()
                findNavController().popBackStack()
            } else {
                // Any other failure opens the error fragment and passes the code under the
                // "error_code" key.
                NavigationHelper.navigate(
                    findNavController(),
                    com.zenrivio.vpn.ui.R.id.action_vpnSetupProgressScreen_to_vpnSetupErrorFragment,
                    com.zenrivio.vpn.ui.R.id.vpnSetupErrorFragment,
                    args
                )
            }
        }
    }

    /**
     * VPN got disconnected: retry once after a delay, then report an error
     */
    private fun handleDisconnect() {

        connectionCheckPending = true
        // The coroutine belongs to the view's lifecycle, so the delayed check is dropped if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)

            if (connectionCheckPending) {
                // Example: the first Disconnected waits 3 s, then retries with startVPN and sets
                // retryCount to 1. A second Disconnected that is still pending 3 s later shows the
                // error and sets retryCount back to 0.
                if(retryCount == 0) {
                    mViewModel.startVPN()
                    retryCount++
                } else {
                    showSetupError("", "")
                    retryCount = 0
                }
            }
        }
    }


    /**
     * Navigate to vpn restriction on cellular network
     */
    private fun navigateToCellularRestriction() {
        // Logged under the overview screen's tag.
        McLog.d(VpnOverViewScreen.TAG, "Restrict VPN over cellular network")

        NavigationHelper.navigate(
            findNavController(),
            com.zenrivio.vpn.ui.R.id.action_vpnSetupProgressScreen_to_vpnCellularNetworkConnectionFragment,
            com.zenrivio.vpn.ui.R.id.vpnCellularNetworkConnectionFragment
        )
    }

    /**
     * Navigate to success on VPN setup success
     */
    private fun navigateToSuccess() {
        // Guarded because Connected can arrive more than once in a single resume.
        if (setupSuccessPending) {
            setupSuccessPending = false

            // The "allow" event is sent here only when a system prompt was seen, alongside the one
            // PermissionGiven sends.
            if(systemPermissionRequested) {
                if (mViewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
                    protectionFeature = "protection_score"
                }
                VPNActionAnalytics(
                    screenName = VpnAnalyticsConstants.SETUP_CONFIGURING,
                    actionName = "pps_vpn_setup_configuration_permission",
                    feature = protectionFeature,
                    status = VpnAnalyticsConstants.SUCCESS,
                    userInput = "allow",
                ).publish()
            }
            NavigationHelper.navigate(
                findNavController(),
                com.zenrivio.vpn.ui.R.id.action_vpnSetupProgressScreen_to_vpnSetupSuccessScreen,
                com.zenrivio.vpn.ui.R.id.vpnSetupSuccessScreen
            )
        }
    }

    private fun openPurchase() {
        // Deep link arguments are the unlimited-VPN payment trigger source and "true".
        val deepLink = arrayOf(PaymentTrigger.VPN_UNLIMITED_OFFERING.source, "true")
        findNavController().navigate(NavigationUri.URI_LAUNCH_PURCHASE.getUri(deepLink))
    }

    /**
     * Event listener for vpn connection state changed
     */
    private fun onConnectionStateChanged(state: VPNConnectionState) {
        when (state) {
            // A progressing state cancels any pending disconnect retry.
            Initializing -> connectionCheckPending = false
            Connecting -> connectionCheckPending = false
            Connected -> {
                connectionCheckPending = false
                // Loads the country list before moving on to the success screen.
                mViewModel.fetchCountryList()
                navigateToSuccess()
            }
            PermissionGiven -> {
                if (mViewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
                    protectionFeature = "protection_score"
                }
                VPNActionAnalytics(
                    screenName = VpnAnalyticsConstants.SETUP_CONFIGURING,
                    actionName = "pps_vpn_setup_configuration_permission",
                    feature = protectionFeature,
                    status = VpnAnalyticsConstants.SUCCESS,
                    userInput = "allow",
                ).publish()
            }
            PermissionDeclined -> {
                // Stops observing before popping, so no further state from this LiveData reaches
                // this screen.
                if (mViewModel.getVPNConnectionState().hasActiveObservers()) {
                    mViewModel.getVPNConnectionState().removeObservers(viewLifecycleOwner)
                }
                if (mViewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
                    protectionFeature = "protection_score"
                }
                VPNActionAnalytics(
                    screenName = VpnAnalyticsConstants.SETUP_CONFIGURING,
                    actionName = "pps_vpn_setup_configuration_permission",
                    feature = protectionFeature,
                    status = VpnAnalyticsConstants.FAILURE,
                    userInput = "not allowed",
                ).publish()
                // Leaves a "permission_declined" flag on the previous back stack entry so that
                // screen can read it once this one is popped.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "permission_declined",
                    true
                )
                findNavController().popBackStack()
            }
            PermissionNeeded -> {
                // Only the first prompt is recorded, even if PermissionNeeded comes again.
                if (permissionPromptPending) {
                    systemPermissionRequested = true
                    VpnScreenAnalytics(
                        screenName = VpnAnalyticsConstants.SETUP_SYSTEM_PERMISSIONS_PROMPT,
                    ).publish()
                    permissionPromptPending = false
                }
            }
            is NetworkError -> {
                // Failure-type states re-arm the watch, so returning to this screen starts the VPN
                // and observation again.
                connectionWatchPending = true
                showSetupError(state.code, state.message)
            }
            is Error -> {
                connectionWatchPending = true
                showSetupError(state.code, state.message)
            }
            Disconnected -> {
                connectionWatchPending = true
                handleDisconnect()
            }
            NoVpnOverCellularNetwork -> {
                connectionWatchPending = true
                navigateToCellularRestriction()
            }
            else -> {
                // Any state not matched above is treated as a failure with empty code and message.
                connectionWatchPending = true
                showSetupError("", "")
            }
        }
    }

    /**
     * When VPN data limit reached dialog is invoked
     */
    private fun showLimitReachedDialog2() {
        McLog.d("VpnSetupProgressScreen", "showLimitReachedDialog() ")
        // Returns once the user has already handled the dialog through one of its buttons.
        if (limitDialogShown) {
            return
        }
        // Stores that the bandwidth-expired dialog has been shown.
        if(!mAppStateManager.isVpnbandwidthExpiredDialogShown())
        {
            mAppStateManager.setVpnbandwidthExpiredDialogShown(true)
        }
        // Screen name for analytics follows the sync-subscription flag, the same flag that picks
        // the dialog variant below.
        val screenName = if (mAppStateManager.getShowSyncSubscriptionStatusFlag()) {
            "out_of_data_dialog_auto_renewal"
        } else {
            "out_of_data_dialog"
        }

        DashBoardCardsAnalytics(
            screenName = screenName,
            feature = "vpn",
            category = "protection",
            trigger = AnalyticsUtil.trigger,
            screenType = "dialog",
            screenDetails = "bandwidth_cap"
        ).publish()

        val requiredActivity: FragmentActivity = requireActivity()
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requiredActivity)

        // Three variants: sync (get unlimited or sync subscription), reset-data info (a single
        // "got it"), or default (get unlimited or maybe later).
        if(mAppStateManager.getShowSyncSubscriptionStatusFlag()) {
            builder.setTitle(requireContext().resources.getString(R.string.vpn_bandwidth_limit_reached_title))
                .setMessage(getHtmlText(requireContext().resources.getString(R.string.sync_partner_dialog_content)))
                .setPositiveButton(
                    requireContext().resources.getString(R.string.get_unlimited_vpn)
                ) { di, i ->
                    onSyncDialogGetUnlimited(di, i)
                }
                .setNegativeButton(requireContext().resources.getString(R.string.sync_subscription)) { di, i ->
                    onSyncSubscriptionClicked(di, i)
                }.show()
        } else if (mAppStateManager.getShowVPNResetDataInfo()) {
            val devicecontext = requireContext().resources
          builder.setTitle(devicecontext.getString(R.string.vpn_bandwidth_limit_reached_title))
            .setMessage(devicecontext.getString(R.string.vpn_bandwidth_desc))
            .setPositiveButton(
                devicecontext.getString(R.string.got_it_button_text)) { di, i ->
                onGotItClicked(di, i)
            }.show()

        } else {
            builder.setTitle(requireContext().resources.getString(R.string.vpn_bandwidth_limit_reached_title))
                .setMessage(requireContext().resources.getString(R.string.vpn_bandwidth_limit_reached_desc))
                .setPositiveButton(
                    requireContext().resources.getString(R.string.get_unlimited_vpn)
                ) { di, i ->
                    onBandwidthDialogGetUnlimited(di, i)
                }
                .setNegativeButton(requireContext().resources.getString(R.string.may_be_later)) { di, i ->
                    onMayBeLaterClicked(di, i)
                }.show()
        }
    }

    /// Sync subscription dialog actions
    private fun onSyncDialogGetUnlimited(di: DialogInterface, i: Int) {
        // Each handler dismisses the dialog, does its action, and then marks the dialog handled.
        di.dismiss()
        openPurchase()
        limitDialogShown = true
    }

    private fun onSyncSubscriptionClicked(di: DialogInterface, i: Int) {
        // Publishes the sync event before leaving this screen.
        di.dismiss()
        publishSyncSubscription()
        findNavController().popBackStack()
        limitDialogShown = true
    }

    private fun onGotItClicked(di: DialogInterface, i: Int) {
        di.dismiss()
        limitDialogShown = true
    }

    private fun onBandwidthDialogGetUnlimited(di: DialogInterface, i: Int) {
        // Opens the purchase flow and leaves this screen on the back stack.
        di.dismiss()
        openPurchase()
        limitDialogShown = true
    }

    private fun onMayBeLaterClicked(di: DialogInterface, i: Int) {
        di.dismiss()
        // Declining returns to the previous screen.
        findNavController().popBackStack()
        limitDialogShown = true
    }

    /**
     * Set timer to track vpn connection
     */
    private fun startConnectionCheckTimer() {
        // Runs once per watch, and no state change cancels it; it only checks the connection when
        // it fires.
        viewLifecycleOwner.lifecycleScope.launch {
            // Chromebooks get 50 s instead of 30 s.
            val delayTime = if(DeviceUtils.isChromeBook(requireContext())) {
                50000L
            } else {
                30000L
            }
            delay(delayTime)
            if (!mAppLocalStateManager.isVPNConnected) {
                // Still not connected after the wait, so the VPN is stopped and an error shown,
                // unless one was already shown in this resume.
                StopVPNEvent().publish()
                showSetupError("", "")
            }
        }
    }

    private fun publishSyncSubscription() {
        SyncSubscriptionEvent().publish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the view model factory is an injected field.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(VpnSystemPermissionViewModel::class.java)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView1 = inflater.inflate(
            com.zenrivio.vpn.ui.R.layout.fragment_vpn_setup_progress_screen,
            container,
            false
        )
        // The loader view is cast to LottieAnimationView; onResume and onStop use it.
        mImgPageLoad = mView1.findViewById<View>(com.zenrivio.vpn.ui.R.id.imgLoadPage) as LottieAnimationView
        // Published each time the view is created.
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.SETUP_CONFIGURING,
            screenDetails = "progress"
        ).publish()

        return mView1
    }

    override fun onResume() {
        // Re-arms the one-shot guards, so after coming back a new error or success can be handled.
        errorNotShown = true
        setupSuccessPending = true
        super.onResume()

        PPSAnimationUtil.startAnimation(
            view = mImgPageLoad,
            rawRes = com.zenrivio.vpn.ui.R.raw.progress_ring_loader,
            repeatCount = LottieDrawable.INFINITE,
            speed = 1.0f
        )

        if (connectionWatchPending) {
            connectionWatchPending = false
            // The timer starts together with the VPN, so a setup that stays silent still ends in
            // an error.
            startConnectionCheckTimer()
            // distinctUntilChanged drops a state equal to the last one, and the observer is bound
            // to the view's lifecycle.
            mViewModel.startVPN().distinctUntilChanged()
                .observe(viewLifecycleOwner) { state: VPNConnectionState ->
                    onConnectionStateChanged(state)
                }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the infinite loader animation; onResume starts it again.
        mImgPageLoad.cancelAnimation()
        // Records a new screen load start time when this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    companion object
}
