/*
 * Shows the threats found by the onboarding scan, lets the user act on each one, and lets them
 * skip them all to move on. Threat lists come from an activity-scoped view model through three
 * LiveData streams. Every stream ends in updateThreatList, which may put a synthetic Wi-Fi threat
 * at the top, builds a new adapter and switches to the empty state, which also navigates to the
 * celebration screen. Item actions arrive through threatItemClickListener and either call
 * VSMScanHandler directly or open a confirmation dialog. Those dialogs' positive listeners read
 * the URL stored in threatInfectedObjectUrl just before the dialog opened. Results from other
 * screens come back through the current back stack entry's savedStateHandle, are read on ON_RESUME
 * and then removed, and the child flow changes how back navigation and analytics behave.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.features.Feature
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.fw.threats.impl.WiFiDeviceThreat
import com.zenrivio.onboarding.scan.ui.adapter.OnboardThreatsListAdapter
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnThreatItemClickListener
import com.zenrivio.onboarding.scan.ui.model.OnboardThreatOperationType
import com.zenrivio.onboarding.scan.ui.utils.OnboardingConfirmDialogHandler
import com.zenrivio.onboarding.scan.ui.utils.ThreatContentType
import com.zenrivio.onboarding.scan.ui.utils.Utils
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel
import com.zenrivio.onboarding.scan.utils.OnboardActionAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The adapter is given this fragment as its click listener, so every row action ends up in
 * threatItemClickListener.
 */
class OnboardThreatListFragment: BaseFragment(), OnThreatItemClickListener {

    /**
     * Set only when the disconnect Wi-Fi screen hands back true through savedStateHandle, and read
     * and cleared in onResume, so the list is refreshed once after that return and only in the
     * child flow.
     */
    private var isFromDisconnectWifi = false

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity in onCreate, so other fragments of the same activity share this
     * instance; it must be assigned before onViewCreated, onResume or onDestroy use it.
     */
    private lateinit var viewModel: OnboardThreatListViewModel

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    lateinit var flowStateManager : FlowStateManager

    /**
     * The list currently shown by the adapter; each updateThreatList call replaces it, and index 0
     * may hold a WiFiDeviceThreat that is not in the view model's list, which is why the index is
     * shifted in the threatsStateUpdate observer.
     */
    private var deviceThreats: MutableList<DeviceThreat> = mutableListOf()
    /**
     * Null until the first updateThreatList call, so a threatsStateUpdate that arrives earlier is
     * ignored by the let block.
     */
    private var threatsListAdapter: OnboardThreatsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model lookup below, because that lookup needs
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[OnboardThreatListViewModel::class.java]

        // Switches the shared view model to list mode each time this fragment is created.
        viewModel.initialize(OnboardThreatListViewModel.MODE.THREAT_LIST)
        publishScreenAnalytics(
            "see_threat_list",
            "details"
        )
    }

    /**
     * Sets the title and back arrow, and wires the arrow to pop the back stack outside the child
     * flow only; in the child flow the arrow has no click handler. setupToolbar repeats the same
     * steps once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_onboard_threat_list, container, false)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.threat_list)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar?.setNavigationContentDescription(getString(R.string.go_back))
        if(!mAppStateManager.isChildFlow()){
            toolbar?.setNavigationOnClickListener(View.OnClickListener {
                findNavController().popBackStack()
            })
        }

        return rootView
    }

    /**
     * The view model lives as long as the activity, so unRegister runs when the fragment itself is
     * destroyed, not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegister()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset on every resume, so only the first resume after returning from the
        // disconnect Wi-Fi screen triggers updateList.
        if(mAppStateManager.isChildFlow() && isFromDisconnectWifi) {
            viewModel.updateList()
        }
        isFromDisconnectWifi = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        observeViewModel()
        // Ignores the emitted value and reads vsmDeviceThreatList instead; toMutableList gives
        // updateThreatList its own copy, so inserting or removing the Wi-Fi card does not touch
        // the view model's list.
        viewModel.data.observe(viewLifecycleOwner) {
            updateThreatList(viewModel.vsmDeviceThreatList.toMutableList())
        }

        if(mAppStateManager.isChildFlow()){
            // Reads the result that the disconnect Wi-Fi screen wrote into this entry's
            // savedStateHandle; the key is removed after each delivery so one result is acted on
            // once.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("is_from_disconnect_wifi")
                ?.observe(viewLifecycleOwner) {
                    // A false value leaves the flag as it is; only true turns it on.
                    if(it){
                        isFromDisconnectWifi = it
                    }
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("is_from_disconnect_wifi")
                }
            ChildOnboardingAnalytics(screenName = "scan_results", screenType = "details", screenDetails = "scan_results").publish()
        }else {
            OnboardScreenAnaytics(
                OnboardScreenAnalyticsConstants.SCAN_RESULTS,
                screenDetails = "scan_results"
            ).publish()
        }
        // In the child flow an always-enabled callback consumes system back, so this screen cannot
        // be left that way; binding it to viewLifecycleOwner removes it together with the view.
        if(mAppStateManager.isChildFlow()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Back press is consumed here in the child flow
                    }
                }
            )
        }
        val headerTitle = requireView().findViewById<TextView>(R.id.tvThreatListHeaderTitle)
        // The view is freshly inflated in onCreateView, so the period is added to the layout's
        // header text once per view, not once per resume.
        headerTitle.text = "${headerTitle.text}."
    }

    /**
     * Makes the toolbar visible and sets its title, icon and accessibility label; as in
     * onCreateView, only the non-child flow gets a back handler.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbarTitle.text = resources.getString(R.string.threat_list)

        // Provide a descriptive label so screen readers announce the back button purpose
        toolbar.navigationContentDescription = getString(R.string.go_back)
        if(!mAppStateManager.isChildFlow()){
            toolbar.setNavigationOnClickListener(View.OnClickListener {
                findNavController().popBackStack()
            })
        }
    }

    /**
     * Takes ownership of threatList and may change it in place, so callers pass a copy. Example:
     * list [A, B], location permission granted, wifiState 2 and shouldShowWifiThreat true gives
     * [WiFi, A, B] and an adapter with 3 rows; with shouldShowWifiThreat false, [WiFi, A] becomes
     * [A].
     */
    private fun updateThreatList(threatList: MutableList<DeviceThreat>) {

        deviceThreats = threatList

        // Add fake WiFi threat only if location permission is granted
        if (mPermissionUtils.isLocationPermissionEnabled()) {
            val wiFiState = mAppLocalStateManager.wifiState
            // Wi-Fi states 2 and 3 are the ones that may show the Wi-Fi threat card
            if (wiFiState == 2 || wiFiState == 3) {
                if (viewModel.shouldShowWifiThreat) {
                    // Records that a threat is still open whenever the Wi-Fi card is meant to be
                    // shown, even when it is already at the top.
                    mAppStateManager.setThreatRemainingOnboardScan(true)

                    if (deviceThreats.size > 0) {

                        // Only the first item is checked, so a list that already starts with a
                        // Wi-Fi entry does not get a second card.
                        if (deviceThreats[0].getThreatContentType() != ThreatContentType.WIFI.toString()) {

                            deviceThreats.add(0, WiFiDeviceThreat())
                            publishScreenAnalytics("your_wifi_is_risky_card", "card"
                            )
                        }
                    } else {
                        deviceThreats.add(0, WiFiDeviceThreat())
                        publishScreenAnalytics("your_wifi_is_risky_card", "card"
                        )
                    }
                } else {
                    mAppStateManager.setThreatRemainingOnboardScan(false)

                    // Only a Wi-Fi entry at index 0 is removed; one placed at any other position
                    // stays.
                    if (deviceThreats.size > 0 && deviceThreats[0].getThreatContentType() == ThreatContentType.WIFI.toString()) {
                        deviceThreats.removeAt(0)
                    }
                }
            }
        }
        // A new adapter is built on every call and replaces the old one, instead of the old
        // adapter being told about the change.
        threatsListAdapter = OnboardThreatsListAdapter(
            mAppStateManager,
            requireActivity(),
            deviceThreats,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.threatsList).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.threatsList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.threatsList).adapter = threatsListAdapter
        // Counts the Wi-Fi card too, so a list holding only that card does not count as empty.
        updateEmptyState(deviceThreats.size)
    }


    /**
     * At size 0 it clears the remaining-threat flag, hides the list, shows the no-threats text and
     * navigates to the celebration screen with its title in the arguments. Any other size shows
     * the list and hides the text.
     */
    private fun updateEmptyState(threatListSize: Int){
        if(threatListSize == 0){
            mAppStateManager.setThreatRemainingOnboardScan(false)
            requireView().findViewById<RecyclerView>(R.id.threatsList).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoThreatsText).visibility = View.VISIBLE
            val args = Bundle()
            args.putString("resolve_all_threats_title", resources.getString(R.string.resolve_all_threats_celebration_text))
            NavigationHelper.navigate(findNavController(),R.id.action_onboardThreatListFragment_to_allthreatResolvedSuccessFragment, R.id.allthreatResolvedSuccessFragment, args)
        }else {
            requireView().findViewById<RecyclerView>(R.id.threatsList).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNoThreatsText).visibility = View.GONE
        }
    }


    /**
     * Called from onViewCreated, so requireView and viewLifecycleOwner are both ready. It wires
     * the list observers, the two click handlers, and the three savedStateHandle observers that
     * pick up results from other screens.
     */
    private fun observeViewModel() {
        viewModel.threatsStateChange.observe(viewLifecycleOwner) {
            updateThreatList(it.toMutableList())
            McLog.d(TAG, "ThreatList report size:"+ it.size)
        }

        // Used only when status is true and an adapter exists. It first gives the adapter the new
        // list and animates the single change, then rebuilds everything through updateThreatList.
        viewModel.threatsStateUpdate.observe(viewLifecycleOwner) {
            McLog.d(TAG, "ThreatList report size:"+ it.threatUrl +", status:"+it.status + ", index:"+it.indexUpdated)
            if (it.status) {
                threatsListAdapter?.let { adapter ->
                    adapter.updateThreatList(it.updatedThreatList)
                    // A negative index means no single row is reported, so the insert or remove
                    // animation is skipped.
                    if (it.indexUpdated >= 0) {
                        var updatedIndex = it.indexUpdated
                        // The view model's index ignores the Wi-Fi card, so the row is shifted by
                        // one when the card is at the top. Example: indexUpdated 2 with the card
                        // at 0 notifies position 3. The check uses deviceThreats from before the
                        // rebuild below.
                        if (deviceThreats.size > 0 && deviceThreats[0] is WiFiDeviceThreat) {
                            updatedIndex = it.indexUpdated + 1
                        }
                        McLog.d(TAG, "notifying adapter with index"+updatedIndex)
                        when(it.threatState) {
                            OnboardThreatListViewModel.ThreatState.DELETED -> adapter.notifyItemRemoved(updatedIndex)
                            OnboardThreatListViewModel.ThreatState.ADDED -> adapter.notifyItemInserted(updatedIndex)
                            else -> {}
                        }

                    }

                    // Rebuilds the adapter from the same list anyway, so the visible rows match it
                    // after the notify.
                    updateThreatList(it.updatedThreatList.toMutableList())
                    McLog.d(TAG, "ThreatList report size:"+ it.updatedThreatList.size)
                }

            }
        }


        requireView().findViewById<MaterialButton>(R.id.resolveLaterThreatsBtn)
            .setOnClickListener {
                onIgnoreAllThreats()
            }

        requireView().findViewById<TextView>(R.id.tvHandlingThreatsInfo)
            .setOnClickListener {
        navigateToThreatInfo()
        }

        // Captured once, so the three observers below always read this entry's savedStateHandle,
        // which other screens write into before they pop back.
        val navBackStackEntry = findNavController().currentBackStackEntry

        // When the entry resumes with an uninstall result, the Bundle's threatInfectedObjectUrl is
        // read. The key is removed before acting, so later resumes skip it, and an empty URL does
        // nothing.
        val uninstallAppObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME
                && navBackStackEntry?.savedStateHandle?.contains(KEY_UNINSTALL_APP) == true){
                    val result = navBackStackEntry.savedStateHandle.get<Bundle>(KEY_UNINSTALL_APP)
                    navBackStackEntry.savedStateHandle.remove<Bundle>(KEY_UNINSTALL_APP)
                    val threatInfectedObjectUrl =
                        (result as Bundle).getString("threatInfectedObjectUrl", "")
                    if (threatInfectedObjectUrl.length > 0) {
                        val appContext = requireActivity()
                        McLog.d(TAG, " threatInfectedUrl is: $threatInfectedObjectUrl")
                        // Deletes the app threat with no confirmation dialog, because the result
                        // already means the user chose to uninstall.
                        VSMScanHandler(appContext).deleteAppThreat(
                            appContext,
                            threatInfectedObjectUrl
                        )
                    }
                }
        }
        // The observer is tied to the back stack entry's lifecycle, not the view's, so it fires
        // whenever that entry resumes.
        navBackStackEntry?.lifecycle?.addObserver(uninstallAppObserver)

        // A trust result opens a confirmation dialog instead of trusting right away; a missing
        // Bundle or URL falls back to an empty string and nothing happens.
        val trustAppObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME
                && navBackStackEntry?.savedStateHandle?.contains(KEY_TRUST_APP) == true){
                val result = navBackStackEntry.savedStateHandle.get<Bundle>(KEY_TRUST_APP)
                navBackStackEntry.savedStateHandle.remove<Bundle>(KEY_TRUST_APP)
                val threatInfectedObjectUrl = result?.getString("threatInfectedObjectUrl", "") ?: ""

                if (threatInfectedObjectUrl.length > 0) {
                    McLog.d(TAG, " threatInfectedUrl is: $threatInfectedObjectUrl")
                    showTrustAppDialog(threatInfectedObjectUrl)
                }
            }
        }
        navBackStackEntry?.lifecycle?.addObserver(trustAppObserver)

        // A delete-file result opens the dialog only when both threatName and
        // threatInfectedObjectUrl are non-empty.
        val deleteFileObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME
                && navBackStackEntry?.savedStateHandle?.contains(KEY_DELETE_FILE) == true){
                val result = navBackStackEntry.savedStateHandle.get<Bundle>(KEY_DELETE_FILE)
                navBackStackEntry.savedStateHandle.remove<Bundle>(KEY_DELETE_FILE)
                result as Bundle
                val threatInfectedObjectUrl = result.getString("threatInfectedObjectUrl", "")
                val threatName =
                    result.getString("threatName", "")
                if (threatName.length > 0) {
                    if (threatInfectedObjectUrl.length > 0) {
                        McLog.d(TAG, " threatName is: $threatName")
                        McLog.d(TAG, " threatInfectedUrl is: $threatInfectedObjectUrl")
                        showDeleteFileDialog(threatName, threatInfectedObjectUrl)
                    }
                }
            }
        }
        navBackStackEntry?.lifecycle?.addObserver(deleteFileObserver)
    }

    /**
     * Publishes the popup analytics, stores the URL and shows the confirmation dialog. Only the
     * positive button acts, through trustAppPositiveListener.
     */
    private fun showTrustAppDialog(threatInfectedUrl: String) {
        val context = requireContext()
        OnboardScreenAnaytics(
            OnboardScreenAnalyticsConstants.SCAN_TRUST_APP_POPUP,
            screenDetails = "scan_trust_app_popup"
        ).publish()
        // Has to be set before the dialog opens, because the positive listener reads this field
        // later, not a captured value.
        this.threatInfectedObjectUrl = threatInfectedUrl

        val onboardingDialogHandler = OnboardingConfirmDialogHandler(
            requireActivity(),
            trustAppPositiveListener,
            resolveTrustAppNegativeClickListener
        )
        val title = context.resources.getString(R.string.onboard_trust_app_confirm_title)
        val description = context.resources.getString(R.string.onboard_trust_app_confirm_desc)
        val positiveAction = context.resources.getString(R.string.trust_app_confirm_positive_text)
        val negativeAction = context.resources.getString(R.string.trust_app_confirm_negative_text)
        onboardingDialogHandler.showDialog(title, description, positiveAction, negativeAction)

    }

    /**
     * Trusts whatever URL was stored by the last showTrustAppDialog call.
     */
    private val trustAppPositiveListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            trustAppThreat2(threatInfectedObjectUrl)
        }
    }

    /**
     * An empty URL does nothing; any other URL is passed to trustAppThreat.
     */
    private fun trustAppThreat2(threatUrl: String) {
        val appContext = requireContext()
        if (threatUrl.length > 0) {
            VSMScanHandler(appContext).trustAppThreat(threatUrl)
        }
    }

    /**
     * Declining leaves the threat untouched.
     */
    private val resolveTrustAppNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {}
    }

    /**
     * Saves the number of threats left and publishes analytics, then picks where to go. The source
     * argument "Dashboard", matched without regard to case, pops back. The child flow goes to the
     * celebration screen. Otherwise the onboarding graph is cleared, and the app goes to the dark
     * web feature intro if onboarding is not finished and a monitoring feature is on or the basic
     * scan is eligible, else to the dashboard.
     */
    private fun onIgnoreAllThreats() {
        // The count includes the synthetic Wi-Fi card when it is shown.
        mAppStateManager.setOnboardThreatCount(deviceThreats.size)

        var source = ""
        arguments?.let {
            // A missing or non-String argument leaves source as an empty string, which takes the
            // non-dashboard branch.
            source = arguments?.get("source") as? String ?: ""
            McLog.d(TAG, " source : $source")
        }
        publishScreenAnalytics("ignore_all_threats", "card")
        if (source.equals("Dashboard", ignoreCase = true)) {
             findNavController().popBackStack()
        } else {
            if(mAppStateManager.isChildFlow()){
                NavigationHelper.navigate(findNavController(),
                    R.id.action_onboardThreatListFragment_to_allthreatResolvedSuccessFragment,
                    R.id.allthreatResolvedSuccessFragment)
            }else{
                // Pops everything up to and including the onboarding scan graph, so back cannot
                // return to these screens.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.onboardscan_nav_graph, true) // Remove all the screens on the graph starting this fragment
                    .build()
                if (!mAppStateManager.getOnBoardingStatus()
                    && (viewModel.isFeaturesEnabled(listOf(Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING))
                            || dwsBasicScan.isEligibleAndWithinLimit())
                ) {
                    val dwsUri = NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT")
                    findNavController().navigate(dwsUri, navOptions)
                } else {
                    val dashboardUri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                    findNavController().navigate(dashboardUri, navOptions)
                }
            }
        }

    }

    private fun navigateToThreatInfo() {
        findNavController().navigate(R.id.action_to_threatInfo)
    }
    /**
     * Sends the same fixed security and onboarding fields every time; a null category becomes
     * "details", and action is also used as the screen details.
     */
    private fun publishScreenAnalytics(action: String, category: String?) {
        OnboardScreenAnaytics(
            action,
            feature = "security",
            category = "protection",
            trigger = "threat_list",
            screenType = category ?: "details",
            screenFlow = "onboarding",
            screenDetails = action
        ).publish()
    }

    /**
     * Adds extra spacing for ChromeOS: bottom padding on the header container, 10dp margins on the
     * icon, header and new-threats text, and the base handler's bottom padding on the
     * resolve-later button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val titleTopIcon = requireView().findViewById<ImageView>(R.id.threatListScreenTopIcon)
        adjustLayoutParam(titleTopIcon)

        val layout = requireView().findViewById<LinearLayout>(R.id.threatListHeaderContainer)
        adjustMarginAndPadding(
            layout, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(R.dimen.dimen_10dp)).build())

        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.threatListScreenTopIcon), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.tvThreatListHeaderTitle), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.newThreats), R.dimen.dimen_10dp)

        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.resolveLaterThreatsBtn),
            null, ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())

    }

    /**
     * Tells the base fragment which header text to resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvThreatListHeaderTitle)
    }

    /**
     * Stores the URL for deleteFilePositiveListener, then shows a dialog whose first text is the
     * file name taken from threatName. The string held in title is passed second, in the slot
     * where showTrustAppDialog passes its description.
     */
    private fun showDeleteFileDialog(threatName: String, threatInfectedUrl: String) {

        this.threatInfectedObjectUrl = threatInfectedUrl

        val onboardingDialogHandler = OnboardingConfirmDialogHandler(
            requireActivity(),
            deleteFilePositiveListener,
            cancelAppNegativeClickListener
        )
        val AppName: String = Utils().getFileName(threatName)
        val title = resources.getString(R.string.delete_file_confirm_desc)
        val positiveAction = resources.getString(R.string.delete_file_confirm_positive_text)
        val negativeAction = resources.getString(R.string.delete_file_confirm_negative_text)
        onboardingDialogHandler.showDialog(AppName, title, positiveAction, negativeAction)
    }

    /**
     * Deletes the file at the URL stored by the last showDeleteFileDialog call.
     */
    private val deleteFilePositiveListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            McLog.d(TAG, "deleteFilePositiveClickListener ")
            val ctx = requireActivity()
            val vsmHandler =  VSMScanHandler(ctx)
            vsmHandler.deleteFileThreat(threatInfectedObjectUrl);
        }
    }


    /**
     * Declining the delete dialog leaves the file in place.
     */
    private val cancelAppNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {}
    }


    /**
     * Written by showTrustAppDialog and showDeleteFileDialog just before each dialog opens; as a
     * lateinit, reading it before either has run throws.
     */
    lateinit var threatInfectedObjectUrl: String
    /**
     * Handles an action chosen on a row, according to the operation type and whether the threat is
     * the Wi-Fi card.
     */
    override fun threatItemClickListener(
        threatOperation: OnboardThreatOperationType,
        deviceThreat : DeviceThreat
    ) {
            val ctx = requireActivity()
            when(threatOperation) {
                // Copies the threat's fields into arguments for the details bottom sheet, with the
                // risk passed as its string form.
                OnboardThreatOperationType.THREAT_INFO -> {
                    val args = Bundle()
                    args.putString("threatName", deviceThreat.getName())
                    args.putString("threatCategory", deviceThreat.getCategory())
                    args.putString("threatPackageName", deviceThreat.getThreatId())
                    args.putString("threatInfectedObjectUrl", deviceThreat.getUri())
                    args.putLong("threatReportingTime", deviceThreat.getRecordedTime())
                    args.putString("threatInfectedContentType", deviceThreat.getThreatContentType())
                    args.putString("threatRiskType", deviceThreat.getRisk().toString())
                    NavigationHelper.navigate(findNavController(),
                        R.id.action_onboardThreatListFragment_to_threatDetailsBottomSheet,
                        R.id.threatDetailsBottomSheet, args)
                }
                OnboardThreatOperationType.UNINSTALL_APP -> {
                    // For the Wi-Fi card, uninstall means leaving the network. The child flow
                    // opens the disconnect screen with the SSID stripped of quotes, so "Home" in
                    // quotes becomes Home; other flows open the Wi-Fi confirm sheet.
                    if(deviceThreat.getThreatContentType().equals(ThreatContentType.WIFI.toString(), true)){

                            if(mAppStateManager.isChildFlow()){
                                val ssid = viewModel.getConnectionInfo()?.ssid.toString().replace("\"","")
                                findNavController().navigate(NavigationUri.URI_DISCONNECT_WIFI.getUri(ssid))
                            }else {
                                NavigationHelper.navigate(findNavController(), R.id.action_to_threatConfirmBottomSheetFragment,
                                    R.id.wifiThreatConfirmBottomSheet)
                                publishScreenAnalytics(
                                    "ignore_threat",
                                    "bottom_sheet"
                                )
                            }
                        // Returns early so the Wi-Fi card never reaches deleteAppThreat below.
                        return

                    }

                    // App threats are deleted here straight away, without the confirmation dialog
                    // the trust action uses.
                    val vsmHandler = VSMScanHandler(ctx)
                    vsmHandler.deleteAppThreat(ctx, deviceThreat.getUri());
                }

                OnboardThreatOperationType.TRUST_APP -> {

                    if (deviceThreat.getThreatContentType()
                            .equals(ThreatContentType.WIFI.toString(),true)
                    ) {
                        // A "FREE" subscription opens the upgrade sheet; any other level opens the
                        // Wi-Fi detail sheet and records the threat as resolved, using the stored
                        // security and threat type.
                        if(mAppStateManager.getSubscriptionLevel()=="FREE"){
                            NavigationHelper.navigate(findNavController(), R.id.action_to_vzWifiBasicUserUpgradeBottomSheet,
                                R.id.vzWifiBasicUserUpgradeBottomSheet)
                        }else {
                            NavigationHelper.navigate(findNavController(),
                                R.id.action_onboardThreatList_to_wifibottomSheet,
                                R.id.wifiThreatsDetailBottomSheet)
                            publishScreenAnalytics(
                                "switch_to_secure_network_bottom_sheet",
                                "bottom_sheet"
                            )
                            publishWifiResolvedAnalytics(
                                "pps_network_scan_threat_resolved",
                                toSecurityKey(mAppStateManager.getLastWifiThreatSecurity()),
                                toWifiThreatName(mAppStateManager.getLastWifiThreatType())
                            )
                        }
                        return

                    }
                    // Threats other than Wi-Fi go through the trust confirmation dialog.
                    showTrustAppDialog(deviceThreat.getUri())
                }

                OnboardThreatOperationType.DELETE_FILE -> {
                    showDeleteFileDialog(deviceThreat.getName(), deviceThreat.getUri())
                }

                else -> {}
            }

    }


    /**
     * usecase is "protection_score" only when that feature is enabled and is empty otherwise; the
     * category comes from the current flow state, and the count sent is always 1.
     */
    private fun publishWifiResolvedAnalytics(event: String, securitymode:String ,threatname:String ){
        val usecase = if(viewModel.isFeaturesEnabled(listOf(Feature.PROTECTION_SCORE))) "protection_score" else ""
        val category = flowStateManager.getFlowState().category
        OnboardActionAnalytics(
                event,
                event,
                "network_scan",
                category,
                usecase,
                "manual",
                "scan_threats_found",
                "success",
                threatname,
                "wifi",
                securitymode,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                1
        ).publish()

    }

    /**
     * Turns the stored security value into an analytics label; null or any value not listed gives
     * "no password", so "PSK" becomes "psk".
     */
    private fun toSecurityKey(lastWifiThreatSecurity: String?): String {
        return when (lastWifiThreatSecurity) {
            "WPA" -> "wep2"
            "wep" -> "wep"
            "PSK" -> "psk"
            else -> "no password"
        }
    }

    /**
     * Turns the stored threat type into an analytics name; null or any unknown type gives "Public
     * Wi-Fi".
     */
    private fun toWifiThreatName(threatType: String?): String {
        return when(threatType) {
            "WepWifi" -> "Public Wi-Fi"
            "WPAWifi" -> "Public Wi-Fi"
            "OpenWifi" -> "Public Wi-Fi"
            "SSLStrip" -> "SSLStrip"
            "SSLSplit" -> "SSLSplite"
            "NeighborSpoofing" -> "NeighborSpoofing(ipv6)"
            "ARPSpoofing" -> "ArpSpoofing"
            "Karma" -> "KARMA"
            else-> "Public Wi-Fi"
        }
    }

    /**
     * These keys must match the ones other screens use when they write results into this entry's
     * savedStateHandle.
     */
    companion object {
        private const val TAG = "OnboardThreatListFragment"
        private const val KEY_UNINSTALL_APP = "uninstall_app_key"
        private const val KEY_TRUST_APP ="trust_app_key"
        private const val KEY_DELETE_FILE = "delete_file_key"
    }
}
