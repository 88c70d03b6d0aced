/*
 * Shows the list of protection service cards and turns taps on a card, its more icon, its settings
 * entry or its switch into navigation and analytics events. Setup runs in lifecycle order.
 * onCreate injects dependencies, builds the view model and registers scan and threat listeners.
 * onCreateView calls setupView, which builds the adapter and observes the view model's live data.
 * onViewCreated attaches the list observer and the no-internet result observer. When a card needs
 * the network and none is available, the handler stores the card id in pendingServiceCardId and
 * opens the no-internet screen; the result that screen leaves in the saved state resumes the
 * matching flow. Most card handlers first check upgrade eligibility and send eligible users to the
 * catalog screen instead of the feature.
 */
package com.android.mcafee.ui.dashboard.services

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.analytics.DashboardCardActionAnalytics
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.flow.FlowState
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.util.CMStaticDataProvider
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.safebrowsing.utils.SBAnalyticsConstants
import com.zenrivio.securityadvisor.analytics.SecurityAdvisorChatActionAnalytics
import com.zenrivio.securityadvisor.analytics.SecurityCenterActionAnalytics
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZAccountUtil
import com.zenrivio.vpn.ui.utils.VpnDataConsumption
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMAppStates

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The fragment is both listeners the adapter takes, so it is passed to the adapter twice. Every
 * card callback arrives in one of the when blocks below, which switch on serviceCardId.
 */
class ServicesFragment : BaseFragment(), ServiceItemsListAdapter.OnServiceItemListener,
    ServiceItemsListAdapter.OnServiceItemSwitchListener {
    companion object {
        private const val TAG = "ServicesFragment"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Id of the card whose flow was interrupted by the no-internet screen; -1 means no card has
     * been recorded yet. observeNoInternetResult resumes a flow only for ids 1, 3 and 6. Ids 2 and
     * 4, which other handlers also store, lead to no action there. No code shown resets it after a
     * resume, so it keeps the last recorded card.
     */
    private var pendingServiceCardId = -1
    /**
     * Assigned in setupView during onCreateView. Any use before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mServicesItemsListAdapter: ServiceItemsListAdapter
    /**
     * The errorContainer view inside this fragment's own layout. showNoWifiDialog makes it visible
     * in place instead of opening a separate window.
     */
    private lateinit var noWifiDialog: View
    /**
     * Screen title view. shiftAccessibilityFocus sends accessibility focus to it.
     */
    private lateinit var mServicesTextView: TextView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it outlives view recreation
     * and is cleared with the fragment. It is created in onCreate because setupView needs it
     * during onCreateView.
     */
    private lateinit var mServicesViewModel : ServicesViewModel

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var mVpnDataConsumption: VpnDataConsumption

    /**
     * isVPNConnected is read again each time the list or the VPN item is refreshed, so the VPN
     * card shows the connection state at refresh time.
     */
    @Inject
    lateinit var mAppLocalStateManager : AppLocalStateManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    /**
     * Used only as an argument to the upgrade eligibility check, together with appStateManager and
     * mPartnerAppStateManager.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    /**
     * To refresh safe browsing item after enable or disable
     */
    private fun refreshSBItem() {
        // Every caller first updates the safe browsing connection status on the view model, so the
        // item is redrawn after the new state is set.
        mServicesItemsListAdapter.updateSBItem()
    }

    private fun observeServicesData() {
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null emission is ignored and the adapter keeps its current items. Each non-null list is
        // applied together with the current VPN connection flag.
        mServicesViewModel.getServicesData().observe(viewLifecycleOwner, {
            if (it != null) {
                mServicesItemsListAdapter.setServicesListItems(it, mAppLocalStateManager.isVPNConnected)
            }
        })
    }

    private fun refreshVpnItem() {
        // Only the VPN card is updated, using the live connection flag instead of the one given
        // when the adapter was created.
        mServicesItemsListAdapter.updateVPNItem(mAppLocalStateManager.isVPNConnected)
    }

    private fun sendWifiAutoScanAnalytics() {
        // Maps the view model's auto-scan flag to a text value. For example, true gives
        // product_wifiscan_auto_setting = "on" and false gives "off".
        val wifiAutoScanOnOFF = if(mServicesViewModel.wifiAutoScanStatus) "on" else "off"
        val infoMap = hashMapOf<String, Any>()
        infoMap["userAttribute"] = "userAttribute"
        infoMap["product_wifiscan_auto_setting"] = wifiAutoScanOnOFF

        // The event goes out on the command bus carrying only the two entries set above.
        Command.publish(SendAnalyticsEvent(infoMap))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Supplies the screen title and item title ids to the base fragment's header text
        // resizing.
        return listOf(R.id.screenTitle,R.id.itemTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because viewModelFactory is a lateinit field
        // that throws if read before injection.
        AndroidSupportInjection.inject(this)
        mServicesViewModel = ViewModelProvider(this, viewModelFactory).get(ServicesViewModel::class.java)
        // These listeners are registered once per fragment, not once per view. They are released
        // in onDestroy through cleanup and unRegister.
        mServicesViewModel.registerForVSMScanStates()
        mServicesViewModel.registerForThreats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVpnDataConsumption.getProfile()
        observeServicesData()
        // Needs the navigation back stack entry and viewLifecycleOwner, so it runs after the view
        // exists.
        observeNoInternetResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = R.layout.services_fragment
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(layout, container, false)
        setupView(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model registrations made in onCreate, keeping the registration and
        // release paired across the fragment's whole life.
        mServicesViewModel.cleanup()
        mServicesViewModel.unRegister()
    }

    override fun onResume() {
        super.onResume()
        // Marks the app flow as the services screen each time the screen comes back to the
        // foreground.
        flowStateManager?.setFlowState(FlowState.SERVICES)
    }

    override fun onStart() {
        super.onStart()
        // VPN status registration and the safe browsing status request are repeated on every
        // start. Cards therefore pick up changes made while the screen was hidden.
        mServicesViewModel.registerVPNStatusChange()
        mServicesViewModel.getSafeBrowsingStatus()
    }

    override fun onStop() {
        super.onStop()
        mServicesViewModel.unregisterCellularNetworkChange()
        // Records a fresh screen load start time as this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Declared among the lifecycle methods but injected together with the other fields in
     * onCreate.
     */
    @Inject
    lateinit var flowStateManager: FlowStateManager

    private fun setupView(view: View) {
        val mCounseling:RecyclerView = view.findViewById<View>(R.id.services_List) as RecyclerView

        if (mCounseling != null) {
            val layoutManager = LinearLayoutManager(activity)
            mCounseling.setLayoutManager(layoutManager)
        }
        // The adapter receives this fragment as both item listener and switch listener, plus the
        // view model, the VPN connection flag at creation time, a context, the base fragment's
        // view adjustment handler and the product settings.
        mServicesItemsListAdapter = ServiceItemsListAdapter(
            this,
            this,
            mServicesViewModel,
            mAppLocalStateManager.isVPNConnected,
            requireContext(), getViewAdjustmentHandler(), mProductSettings
        )
        // Tells RecyclerView that adapter content changes do not change the list's own size, which
        // lets it skip a full relayout on item updates.
        mCounseling.setHasFixedSize(true)
        mServicesTextView= view.findViewById<View>(R.id.screenTitle) as TextView
        mServicesViewModel.getPDCProfile()
        mCounseling.adapter = mServicesItemsListAdapter
        observeServicesData()
        // The adapter starts with userManualAction cleared before any card is touched.
        mServicesItemsListAdapter.userManualAction = false
        mServicesViewModel.sendCardEvents()
        // Any threat change starts observing the services list again. The emitted value is only
        // logged.
        mServicesViewModel.threatsStateChange.observe(viewLifecycleOwner, Observer {
            McLog.d(TAG, "ThreatList report count:$it")
            observeServicesData()
        })
        mServicesViewModel.vsmReportStateChange.observe(viewLifecycleOwner, Observer {
            McLog.d(TAG, "Scan Update report ServicesFragment :$it")
            // Only the end states COMPLETED and CANCELLED refresh the list. Progress updates are
            // only logged.
            if (it == State.COMPLETED || it == State.CANCELLED) {
                McLog.d(TAG, "VSM Scan State :$it")
                observeServicesData()
            }
        })
        val vpnStatusData =
            mServicesViewModel.vpnStateChange
        // distinctUntilChanged drops repeated equal states. For example, emissions CONNECTED,
        // CONNECTED, DISCONNECTED redraw the VPN card twice, not three times.
        vpnStatusData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            McLog.d(TAG, "VPN State:$it")
            refreshVpnItem()
        })

        // Kept so showNoWifiDialog can fill in and show this container later.
        noWifiDialog = view.findViewById<View>(R.id.errorContainer)

        // mError works as a one-shot flag. It is set back to false before the snackbar shows, so
        // when LiveData re-delivers its last value to a new observer, for example after the view
        // is recreated, the snackbar does not appear again.
        mServicesViewModel.mError.observe(viewLifecycleOwner, Observer {
            if(it)
            {mServicesViewModel.mError.value = false
              SnackBarUtility.show(view, resources.getString(R.string.vpn_not_supported), isError = true)}
        })


    }



    /**
     * Reached only from the Wi-Fi card when Wi-Fi is off but the device is still online. It fills
     * the in-layout error container with title, description and button text. Each !! throws if
     * that id is missing from the container. The button's text is drawn in the theme's primary
     * color.
     */
    private fun showNoWifiDialog() {
        noWifiDialog.visibility = VISIBLE
        (noWifiDialog.findViewById<View>(R.id.errorLayoutTitle) as TextView?)!!.text =
            getString(R.string.error_containerTitle)
        (noWifiDialog.findViewById<View>(R.id.errorLayoutDesc) as TextView?)!!.text =
            getString(R.string.error_containerDesc)
        (noWifiDialog.findViewById<View>(R.id.errorDialogDismiss) as TextView?)!!.text =
            getString(R.string.error_containerSetting)
        (noWifiDialog.findViewById<View>(R.id.errorDialogDismiss) as TextView?)!!.setTextColor(
            ResourcesCompat.getColor(resources, R.color.primaryColor, context?.theme)
        )

        (noWifiDialog.findViewById<View>(R.id.errorDialogDismiss) as TextView?)!!.setOnClickListener {
            // Hides the container first, so it is not still showing when the user returns from
            // system settings.
            noWifiDialog.visibility = GONE
            // Opens the system Wi-Fi settings screen, where the user can turn Wi-Fi on.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    private fun observeSafeBrowsingEnable() {
        // The returned LiveData carries a Bundle with a "status" key and, on error, an
        // "error_message" key.
        val mutableLiveData = mServicesViewModel.enableSafeBrowsing()
        mutableLiveData.observe(viewLifecycleOwner, Observer {
            if (mutableLiveData.hasActiveObservers()) {
                mutableLiveData.removeObserver {}
            }
            // A null bundle or a missing status becomes "failed" and goes to the else branch. For
            // example, a bundle with status "disconnected" leads to updateSBConnectionStatus()
            // with its default argument, then a redraw.
            when (it?.getString("status") ?: "failed") {
                "error" -> {
                    McLog.d(TAG, "error in connecting safe browsing")
                    val errormsg = it?.getString("error_message")
                    // Publishes a client-side error event for the failed request, with the
                    // bundle's message, which may be null.
                    ErrorActionAnalytics(
                        "api_request",
                        "sb_service_off",
                        SBAnalyticsConstants.SB_ERROR_CODE,
                        "",
                        "",
                        ErrorActionAnalytics.ErrorOriginType.CLIENT_CODE,
                        errormsg
                    ).publish()
                    // Marks safe browsing as not connected before the item is redrawn.
                    mServicesViewModel.updateSBConnectionStatus(false)
                    refreshSBItem()
                }
                "connected" -> {
                    mServicesViewModel.updateSBConnectionStatus(true)
                    // Only the "connected" result also sets the manual connection flag; the error
                    // path changes only the connection status.
                    mServicesViewModel.updateSBManulConnectionStatus(true)
                    refreshSBItem()
                }
                else -> {
                    mServicesViewModel.updateSBConnectionStatus()
                    refreshSBItem()
                }
            }
        })
    }

    private fun launchCreditMonitoring() {
        // Without network, opens the no-internet screen with this card's title and
        // "NETWORK_CHECK". This method does not set pendingServiceCardId; the card 6 handler does
        // that before calling it.
        if (!mServicesViewModel.isNetworkAvailable()) {
            val no_internet = context?.resources!!.getString(R.string.services_credit_monitor_title)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(no_internet , "NETWORK_CHECK")))
        } else if (mServicesViewModel.isCreditMonitoringOnBoarding()) {
            val carouselViewBundle = Bundle()
            carouselViewBundle.putString(
                "data",
                CMStaticDataProvider.getCarousalViewData(requireContext(), "from_card")
            )
            findNavController().navigate(R.id.bottomSheetWithCarouselView, carouselViewBundle)
        } else if (mServicesViewModel.isCreditMonitoringSupportKBA()) {
            findNavController().navigate(NavigationUri.CREDIT_MONITOR_DECISION_FRAGMENT.uri)
        } else {
            // The trigger "from_card" is passed both in the URI and in the bundle given to
            // NavigationHelper.
            val mArguments = Bundle()
            mArguments.putString(
                "trigger",
                "from_card"
            )
            findNavController().navigate(NavigationUri.CREDIT_SCORE_OVERVIEW.getUri("from_card"))
            NavigationHelper.navigate(
                findNavController(), R.id.credit_monitoring_nav_graph,
                R.id.creditScoreOverviewFragment,
                mArguments
            )
        }
        // The card analytics event is sent after every branch, including the no-network one.
        mServicesViewModel.sendCreditMonitoringServicesCardAnalytics()
    }

    private fun launchIdentityMonitoring() {
        // pendingServiceCardId is set to 1 by the card handlers that call this method, so a
        // no-internet detour resumes here.
        if (!mServicesViewModel.isNetworkAvailable()) {
            val noInternet = context?.resources!!.getString(R.string.services_protection_title)
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    noInternet,
                    "NETWORK_CHECK"
                )
            )
        } else if (!mServicesViewModel.isUserOnBoardedToIdentityFeature) {
            // Users not yet onboarded see the feature intro screen, with the services trigger
            // value passed in its URI.
            findNavController().navigate(NavigationUri.URI_DWS_FEATURE_INTRO.getUri(IdentityTrigger.SERVICES.value))
        } else {
            // Sets the breach remediation trigger name before the identity graph opens with
            // trigger "from_card".
            AnalyticsUtil.breachRemediationTriggerName = "services"
            val bundle = Bundle()
            bundle.putString("trigger", "from_card")
            NavigationHelper.navigate(
                findNavController(),
                R.id.identity_nav_graph,
                R.id.personalInfoMonitorFragment,
                bundle
            )
        }
    }

    private fun observeNoInternetResult() {
        // The no-internet screen reports back through this fragment's back stack entry, under
        // "NO_INTERNET_BUNDLE". The initial value is null, so nothing runs until a bundle is set.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "NO_INTERNET_BUNDLE", null
        )?.observe(viewLifecycleOwner, Observer { bundle ->
            if (bundle != null && bundle.getBoolean("NET_AVAILABLE", false)) {
                val extraData: String = bundle.getString("EXTRA_DATA", "")
                // The result is removed so that it is not handled again when the observer
                // re-attaches after the view is recreated.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                    "NO_INTERNET_BUNDLE"
                )
                // A missing EXTRA_DATA defaults to "", so an empty or absent value stops here even
                // though the network is back.
                if(!TextUtils.isEmpty(extraData))
                {
                    when (pendingServiceCardId) {
                        6 -> {
                            launchCreditMonitoring()
                        }
                        3 -> {
                            // Resuming safe browsing differs from a plain tap. Enrolled users go
                            // straight into the enable flow, and others see the landing screen.
                            if (mServicesViewModel.isSBEnrolled()) {
                                observeSafeBrowsingEnable()
                            } else {
                                findNavController().navigate(NavigationUri.SB_LANDING_SCREEN.getUri(false))
                            }
                        }
                        1 -> {
                            launchIdentityMonitoring()
                        }
                    }
                }
            }
        })
    }

    private fun launchPersonalDataCleanup(){
        // Without network, the no-internet screen is opened with the personal data cleanup title.
        if (!mServicesViewModel.isNetworkAvailable()) {
            val internet = context?.resources!!.getString(R.string.services_pdc_setup_card_pdc_title)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(internet , "NETWORK_CHECK")))

        }
        // Checks run in order. A running scan shows the scanning screen. An existing profile sends
        // analytics and then uses the cached result. A completed profile shows the scanning
        // screen. Otherwise the quick tour opens.
        if(mServicesViewModel.isPdcScanRunning())
        {
            findNavController().navigate(NavigationUri.PDC_SCANNING_FRAGMENT.uri)

        }else if (mServicesViewModel.getPDCProfile() != null){
            mServicesViewModel.sendServiceCardActionAnalytics("personal_data_cleanup_services_card","personal_data_cleanup_summary","personal_data_cleanup_services_card")
            // Without a cached scan result, the scanning screen is opened to produce one.
            if (!mServicesViewModel.hasCachedGetScanResult()) {
                findNavController().navigate(NavigationUri.PDC_SCANNING_FRAGMENT.uri)
            }else {
                // The no-brokers screen opens only when remediation is off and the broker count is
                // zero or below. For example, remediation off with 0 brokers opens that screen,
                // while remediation on with 0 brokers opens the dashboard list.
                if (!mServicesViewModel.pdcRemediationOn() && mServicesViewModel.getBrokersCount() <= 0) {
                    findNavController().navigate(NavigationUri.PDC_NO_DATA_BROKERS_SITES_FRAGMENT.uri)
                } else {
                    findNavController().navigate(NavigationUri.PDC_DASHBOARD_LIST_FRAGMENT.uri)
                }
            }
        } else if (mServicesViewModel.isPersonalDataCleanupProfielDone()) {
            findNavController().navigate(NavigationUri.PDC_SCANNING_FRAGMENT.uri)
        } else {
            // Records a tap on the setup version of the card before the quick tour opens.
            mServicesViewModel.sendServiceCardActionAnalytics("setup_personal_data_cleanup_services_card","personal_data_cleanup_learn_more", "setup_personal_data_cleanup_card")
            findNavController().navigate(NavigationUri.PDC_QUICK_TOUR_INFO_BOTTOM_SHEET.uri)
        }

    }

    private fun openSafeBrowsing() {
        // The card 3 handler has already stored its id, so the no-internet result can resume this
        // flow.
        if (!mServicesViewModel.isNetworkAvailable()) {
            val noInternet = context?.resources!!.getString(com.zenrivio.safebrowsing.ui.R.string.sb_safe_browsing)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(noInternet , "NETWORK_CHECK")))
        } else {
            findNavController().navigate(NavigationUri.SB_LANDING_SCREEN.getUri(false))
        }
    }

    private fun toggleSafeBrowsing() {
        // When connected, safe browsing is disabled at once and the item is redrawn. Enabling
        // requires network, because it goes through observeSafeBrowsingEnable.
        if (mServicesViewModel.getSBStatus() == ServicesViewModel.SBStatus.SB_CONNECTED) {
            mServicesViewModel.disableSafeBrowsing()
            // These status updates use their default arguments, unlike the explicit true and false
            // values set in observeSafeBrowsingEnable.
            mServicesViewModel.updateSBConnectionStatus()
            mServicesViewModel.updateSBManulConnectionStatus()
            refreshSBItem()
        } else {
            if (mServicesViewModel.isNetworkAvailable()) {
                observeSafeBrowsingEnable()
            } else {
                // Records card 3 so that the no-internet result later resumes enabling, or opens
                // the landing screen if the user is not enrolled.
                pendingServiceCardId = 3
                val noInternet = context?.resources!!.getString(com.zenrivio.safebrowsing.ui.R.string.sb_safe_browsing)
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(noInternet, "NETWORK_CHECK")))
            }
        }
    }

    // Card ids: 1 identity monitoring, 2 VPN, 3 safe browsing, 4 VSM, 5 Wi-Fi scan, 6 credit monitoring,
    // 7 parental control, 8 personal data cleanup, 9 identity restoration, 10 security advisor chat, 11 knowledge portal
    override fun serviceItemClick(cardItem: ServiceDataModel) {
        when (cardItem.serviceCardId) {
            1 -> {
                // For cards 1, 2, 9, 10 and 11, upgrade-eligible users go to the catalog with
                // "service_card" in place of the feature.
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    // Stored before launchIdentityMonitoring so that a no-internet detour resumes
                    // identity monitoring.
                    pendingServiceCardId = 1
                    launchIdentityMonitoring()
                }
            }
            2 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    pendingServiceCardId = 2

                    // The trigger starts as "services" and is overwritten with
                    // "user_is_out_of_Data" when VPN is already set up. Analytics read whichever
                    // value was set last.
                    AnalyticsUtil.trigger = "services"
                    if (mServicesViewModel.isVpnSetup) {
                        AnalyticsUtil.trigger = "user_is_out_of_Data"
                        findNavController().navigate(NavigationUri.VPN_OVERVIEW_SCREEN.getUri())
                    } else {
                        // Before VPN setup opens, the origin flow "1" and the trigger channel are
                        // recorded.
                        appStateManager.setVpnSetupOriginFlow("1")
                        mServicesViewModel.setTriggerChannel("Services-Secure_VPN")
                        findNavController().navigate(NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.getUri())
                    }
                }
            }
            3 -> {
                pendingServiceCardId = 3
                // For enrolled users the tap ends here after recording the id. Turning safe
                // browsing on or off goes through serviceItemChecked.
                if (mServicesViewModel.isSBEnrolled()) {
                    return
                }
                openSafeBrowsing()
            }
            4 -> {
                pendingServiceCardId = 4
                // If VSM is not initialized, the tap does nothing. A scan in progress opens the
                // main scan screen with the service card trigger; otherwise the landing screen
                // opens.
                if(VSMAppStates.getInstance().isVSMInitialized())
                {
                    if(!mServicesViewModel.isVSMScanInProgress) {
                        findNavController().navigate(NavigationUri.URI_VSM_INAPP_LANDING_SCREEN.getUri());
                    }else{
                        findNavController().navigate(NavigationUri.URI_VSM_MAIN_SCAN_SCREEN.getUri(VSMScanTriggerType.SERVICECARD.toString()));
                    }
                }
            }
            5 -> {
                AnalyticsUtil.screenFlow = "services"
                // There are three outcomes. With Wi-Fi off but the device online, the in-layout
                // error opens with a link to settings. With Wi-Fi off and no connection, the Wi-Fi
                // no-internet screen opens. With Wi-Fi on, the start screen opens if the first
                // scan is done, otherwise the landing screen.
                if (!mServicesViewModel.deviceWifiTurnedOn(context)) {
                    val commonPhoneUtils = CommonPhoneUtils()
                    if (commonPhoneUtils.isConnectedToInternet(context)) {
                        showNoWifiDialog()
                    } else {
                        findNavController().navigate(NavigationUri.WIFI_SCAN_NO_INTERNET.getUri())
                    }
                } else {
                    if (mServicesViewModel.isFirstTimeWifiScanDone)
                        findNavController().navigate(NavigationUri.WIFI_SCAN_START_SCREEN.uri)
                    else
                        findNavController().navigate(NavigationUri.WIFI_LANDING_SCREEN.getUri())
                }
            }
            7 -> {
                findNavController().navigate(NavigationUri.PARENTAL_CONTROL.getUri())
            }
            6 -> {
                pendingServiceCardId = 6
                launchCreditMonitoring()
            }
            8 ->{
                // Card 8 stores no pendingServiceCardId, so a no-internet detour from it does not
                // resume.
                launchPersonalDataCleanup()
            }
            9 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    // The restoration card event is built from fixed positional values and
                    // published before navigation.
                    val action = DashboardCardActionAnalytics(
                        "pps_card_action",
                        "pps_card_action",
                        "id_protection",
                        "protection",
                        "na",
                        "services",
                        "id_restoration_insurance_services_card",
                        "",
                        "success",
                        "5",
                        "services_card",
                        "",
                        "id_restoration_insurance_learn_more",
                        "services_restoration_insurance"
                    )
                    action.publish()
                    findNavController().navigate(NavigationUri.IDENTITY_RESTORATION_DETAIL_SCREEN.getUri())
                }
            }
            10 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    // The advisor chat event fills most fields with null and marks the source as
                    // "service_card".
                    val action = SecurityAdvisorChatActionAnalytics(
                        null,
                        null,
                        null,
                        null,
                        "service_card",
                        0,
                        null,
                        "service_security_advisor_chat"
                    )
                    action.publish()
                    findNavController().navigate(NavigationUri.SECURITY_ADVISOR_CHAT_SCREEN.getUri())
                }
            }
            11 -> {
                    if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                        findNavController().navigate(
                            NavigationUri.CATALOG_SCREEN.getUri(
                                "service_card"
                            )
                        )
                    } else {
                    val action = SecurityCenterActionAnalytics(
                        null,
                        null,
                        null,
                        null,
                        "service_card",
                        0,
                        null,
                        "security_center_learn_more_service_card"
                    )
                    action.publish()
                    findNavController().navigate(NavigationUri.KNOWLEDGE_PORTAL_SCREEN.getUri())
                }
            }
            else -> {
            }
        }
    }

    /**
     * Mostly mirrors serviceItemClick, with these differences. Card 1 stores its id before the
     * eligibility check. Card 2 sets the trigger before that check. Card 3 opens an info screen.
     * Cards 6 and 8 do nothing. Card 9 sends no analytics.
     */
    override fun serviceMoreIconClick(cardItem: ServiceDataModel) {
        when (cardItem.serviceCardId) {
            1 -> {
                pendingServiceCardId = 1
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    launchIdentityMonitoring()
                }
            }

            2 -> {
                // Card 2 is stored, but observeNoInternetResult has no branch for it.
                pendingServiceCardId = 2
                AnalyticsUtil.trigger = "services"
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    if (mServicesViewModel.isVpnSetup) {
                        // user is out of data
                        AnalyticsUtil.trigger = "user_is_out_of_Data"
                        findNavController().navigate(NavigationUri.VPN_OVERVIEW_SCREEN.uri)
                        // Returns so that the setup steps below run only when VPN is not yet set
                        // up.
                        return
                    }

                    appStateManager.setVpnSetupOriginFlow("1")
                    mServicesViewModel.setTriggerChannel("Services-Secure_VPN")

                    findNavController().navigate(NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.getUri())
                }
            }
            3 -> {
                // Opens the safe browsing info screen through a navigation action id, not a URI.
                findNavController().navigate(R.id.action_show_sb_info)
            }
            4 -> {
                pendingServiceCardId = 4
                if(VSMAppStates.getInstance().isVSMInitialized())
                {
                    if(!mServicesViewModel.isVSMScanInProgress) {
                        findNavController().navigate(NavigationUri.URI_VSM_INAPP_LANDING_SCREEN.getUri());
                    }else{
                        findNavController().navigate(NavigationUri.URI_VSM_MAIN_SCAN_SCREEN.getUri(VSMScanTriggerType.SERVICECARD.toString()));
                    }
                }
            }
            5 -> {
                AnalyticsUtil.screenFlow = "services"
                if (!mServicesViewModel.deviceWifiTurnedOn(context)) {
                    val commonPhoneUtils = CommonPhoneUtils()
                    if (commonPhoneUtils.isConnectedToInternet(context)) {
                        showNoWifiDialog()
                    } else {
                        findNavController().navigate(NavigationUri.WIFI_SCAN_NO_INTERNET.getUri())
                    }
                } else {
                    if (mServicesViewModel.isFirstTimeWifiScanDone)
                        findNavController().navigate(NavigationUri.WIFI_SCAN_START_SCREEN.uri)
                    else
                        findNavController().navigate(NavigationUri.WIFI_LANDING_SCREEN.getUri())
                }
            }
            7 -> {

                findNavController().navigate(NavigationUri.PARENTAL_CONTROL.getUri())
            }
            9 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    findNavController().navigate(NavigationUri.IDENTITY_RESTORATION_DETAIL_SCREEN.getUri())
                }
            }
            10 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    val action = SecurityAdvisorChatActionAnalytics(
                        null,
                        null,
                        null,
                        null,
                        "service_card",
                        0,
                        null,
                        "service_security_advisor_chat"
                    )
                    action.publish()
                    findNavController().navigate(NavigationUri.SECURITY_ADVISOR_CHAT_SCREEN.getUri())
                }
            }
            11 -> {
                if (VZAccountUtil.isEligibleToUpgrade(appStateManager, mLedgerManager, mPartnerAppStateManager)) {
                    findNavController().navigate(
                        NavigationUri.CATALOG_SCREEN.getUri(
                            "service_card"
                        )
                    )
                } else {
                    val action = SecurityCenterActionAnalytics(
                        null,
                        null,
                        null,
                        null,
                        "service_card",
                        0,
                        null,
                        "security_center_learn_more_service_card"
                    )
                    action.publish()
                    findNavController().navigate(NavigationUri.KNOWLEDGE_PORTAL_SCREEN.getUri())
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles switch changes. Card 5 sends auto-scan analytics using the view model's current
     * flag. Card 3 toggles safe browsing. Other ids are ignored.
     */
    override fun serviceItemChecked(cardItem: ServiceDataModel) {
        when(cardItem.serviceCardId) {
            5 -> sendWifiAutoScanAnalytics()
            3 -> toggleSafeBrowsing()

        }
    }

    override fun shiftAccessibilityFocus() {
        // Sending TYPE_VIEW_FOCUSED from the title moves accessibility focus to the screen title.
        mServicesTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Info icon taps are accepted and ignored for every card.
     */
    override fun serviceInfoIconClick(cardItem: ServiceDataModel) {

    }

    /**
     * Settings entries exist for cards 1, 2, 4, 5 and 8. Cards 1 and 2 pass false in their URI.
     * Any other id, including 3, is ignored.
     */
    override fun serviceSettingItemClick(cardItem: ServiceDataModel) {
        when (cardItem.serviceCardId) {
            1 -> {
                findNavController().navigate(NavigationUri.IDENTITY_SETTINGS_SCREEN.getUri(false))
            }
            2 -> {
                findNavController().navigate(NavigationUri.VPN_SETTING_SCREEN.getUri(false))
            }
            4 -> {
                findNavController().navigate(NavigationUri.URI_VSM_SETTING_FRAGMENT.getUri());
            }
            5 -> {
                findNavController().navigate(NavigationUri.URI_WIFI_SETTING_FRAGMENT.getUri())
            }
            8 -> {
                findNavController().navigate(NavigationUri.PDC_URI_SETTING.getUri())
            }
        }
    }
}
