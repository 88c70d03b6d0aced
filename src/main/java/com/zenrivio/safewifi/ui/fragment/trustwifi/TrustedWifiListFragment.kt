/*
 * Shows the trusted Wi-Fi screen and keeps it in sync with the current connection and with results
 * from other screens. It reads the connected network's SSID and BSSID, observes the view model's
 * trusted list to fill a RecyclerView adapter, and shows or hides the add button and empty text
 * depending on whether the current BSSID is already stored. Other destinations send results
 * through keys in this fragment's back stack entry saved state handle, which a lifecycle observer
 * reads on ON_RESUME and then removes. Launch arguments can ask for an add, the removal sheet or
 * the info screen when the view is created. The add button checks Wi-Fi state, location access and
 * auto-scan status before it inserts the network, asks for confirmation or starts a scan, and most
 * outcomes publish analytics events.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarType
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.adapter.TrustedWifiListAdapter
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.utils.WifiUtils
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel
import com.zenrivio.safewifi.ui.viewmodel.TrustedWifiListModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The adapter gets this fragment as its click listener in onViewCreated, so taps on list rows
 * arrive in wifiSettingItemClick.
 */
class TrustedWifiListFragment : BaseFragment(), TrustedWifiListAdapter.OnTrustedWifiItemClickListener{

    private lateinit var rootView: View
    private lateinit var viewModel: TrustWifiListViewModel
    /**
     * bssid and ssid hold the last connection read, refreshed in onCreate, onResume,
     * insertCurrentWifi and onAddWifiClicked; updateAddWifiButtonVisibility looks up whatever
     * bssid holds when it runs.
     */
    private lateinit var bssid: String
    private lateinit var ssid: String
    /**
     * Passed as dataRouting to every trackWifiEvent call; it starts as "setting" and becomes
     * "manual" after the first successful add in onWifiAddResult, and stays that way for later
     * events.
     */
    private var analyticsSource: String = "setting"


    /**
     * Used only to reset the unsafe Wi-Fi celebration flag after trusting a network;
     * mStateManager, of the same type, answers the auto-scan and location rationale checks.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Its wifiState is read as the last scan result; onAddWifiClicked treats the value 1 as safe.
     */
    @Inject
    internal lateinit var mAppLocalStateManager: AppLocalStateManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    internal lateinit var mStateManager: AppStateManager
    @Inject
    lateinit var permissionUtils: PermissionUtils


    /**
     * Read in onCreate, so injection has to run before the ViewModelProvider is built.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Adds a 24dp bottom margin to the add button and a 10dp top margin to the subtitle;
     * requireView means this works only once the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val addButton = requireView().findViewById<MaterialButton>(R.id.add_wifi_btn)
        adjustMarginAndPadding(
            addButton,
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )

        val subTitleView = requireView().findViewById<TextView>(R.id.trustNwkTitle)
        adjustMarginAndPadding(
            subTitleView,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
    }

    /**
     * Hands the subtitle id to the base class so that header text is resized with the other
     * headers.
     */
    override fun getHeaderIdListToResizeTextViewSize() : List<Int>  {
        return listOf(
            R.id.trustNwkTitle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because viewModelFactory is lateinit and is used on the next
        // line.
        AndroidSupportInjection.inject(this);
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrustWifiListViewModel::class.java)

        val connectionInfo = WifiUtils.getConnectionInfo(context)
        // Android reports a UTF-8 SSID wrapped in double quotes, so they are stripped; for example
        // "\"Home\"" becomes Home. The !! requires connection info to be present, otherwise a
        // NullPointerException is thrown.
        ssid = (connectionInfo?.ssid)!!.replace("\"", "")
        bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the same view is stored in rootView for
        // snackbars and returned at the end.
        rootView = inflater.inflate(
            R.layout.fragment_trusted_wifi_list, container, false
        )
        val toolbar: Toolbar? = rootView.findViewById(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar?.navigationContentDescription = getString(R.string.go_back)

        rootView.findViewById<TextView>(R.id.toolbarTitle)?.apply {
            this.setText(getString(R.string.setting_list_trusted_wifi))
        }

        // The back arrow pops this fragment off the navigation stack.
        toolbar?.setNavigationOnClickListener { navigateBack(this, it) }
        rootView.findViewById<TextView>(R.id.trustNwkTitle).setOnClickListener { onTrustTitleClicked(it) }

        // underline learn more text & on click redirects to trust wi-fi info screen
        val learnmore = SpannableString(getString(R.string.trusted_nwk_learn_more))
        // The underline spans the whole string, from 0 to its length.
        learnmore.setSpan(UnderlineSpan(), 0, learnmore.length, 0)
        rootView.findViewById<TextView>(R.id.trustNetworkLearnMore).setText(learnmore)
        rootView.findViewById<TextView>(R.id.trustNetworkLearnMore).setOnClickListener { navigateToTrustWifiInfo(this, it) }

        rootView.findViewById<TextView>(R.id.trustNwkDesc).setText(getString(R.string.trusted_nwk_list_desc))


        // Launch arguments are handled here once per view creation, and the key is removed below
        // so the action does not run again.
        var argData = arguments
        if (argData != null) {
            var action = argData.get("ActionToPerform")
            McLog.d("TrustedWifiListFragment", "action received: " + action.toString());

            // A missing key makes action null, and toString gives "null", which matches no branch,
            // so nothing happens.
            when (action.toString()) {
                "AddTrustWifi" -> {
                    // Add Wi-Fi to Trusted List
                    val bssid = argData.getString("bssid", "")
                    val ssid = argData.getString("ssid", "")
                    // The progress bar is shown here, hidden unconditionally by the hideProgress
                    // call after the when, and hidden again by onWifiAddResult when the observed
                    // result arrives.
                    ProgressBarUtility.showProgress(requireContext())
                    viewModel.insertWifiToTrustedList(bssid, ssid).observe(viewLifecycleOwner) { result ->
                        onWifiAddResult(ssid, result)
                    }
                }
                "ShowRemovedSSIDBottomsheet" ->{
                       // Navigate to Remove Trusted Wi-Fi Bottomsheet
                    viewModel.deleteWifiEvent(bssid)
                    NavigationHelper.navigate(findNavController(), R.id.action_twList_to_removeBottomSheet, R.id.removeTrustedWifiBottomSheet)
                }
                "ShowTWinfo" ->{
                    // Navigate to Trusted Wi-Fi Info Fragment
                    NavigationHelper.navigate(findNavController(), R.id.action_twifiList_to_trustWifiInfoFragment, R.id.trustWifiInfo)
                }

            }
            // Runs for every action, including the ones that only navigate.
            ProgressBarUtility.hideProgress()
            // Removing the key keeps a recreated view from repeating the add or navigation.
            argData.remove("ActionToPerform")
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        val connectionInfo = WifiUtils.getConnectionInfo(context)
        // The connection is read again on every resume, because the user may have switched
        // networks while away.
        ssid = (connectionInfo?.ssid)!!.replace("\"", "")
        bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
        // Runs after bssid is refreshed so the button reflects the network connected now.
        updateAddWifiButtonVisibility(rootView)
        McLog.d("TrustedWifiListFragment", "OnResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val trustedWifiListRecyclerView = view.findViewById<RecyclerView>(R.id.trusted_wifi_list)
        // A linear layout manager lays the rows out as a single vertical list.
        trustedWifiListRecyclerView?.layoutManager = LinearLayoutManager(activity)

        // The adapter gets this fragment for row clicks and the base class viewAdjustmentHandler
        // for sizing.
        var adapter = TrustedWifiListAdapter(this, viewAdjustmentHandler)
        trustedWifiListRecyclerView?.adapter = adapter


        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed and is
        // not registered twice after recreation.
        viewModel.getTrustedWifiList().observe(viewLifecycleOwner) { trustedWifiListItem ->
            trustedWifiListItem?.let {
                adapter.setTrustedWifiList(it)
                trustedWifiListRecyclerView.setHasFixedSize(true)
                // An empty list shows the empty text and logs the empty-state screen but does not
                // recompute the button; a non-empty list recomputes it from the current BSSID.
                if(trustedWifiListItem.isEmpty()){
                    view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.VISIBLE)
                    WifiScreenAnalytics(
                        sectionName = "protection",
                        category = "settings",
                        actionTaken = "trust_wifi_empty_state",
                        PREVIOUS_SCREEN_NAME = "menu",
                        screenName = "trusted_wi-fi").publish()
                }
                else{
                    updateAddWifiButtonVisibility(view)
                }
            }
        }

        // Observers
        val navBackStackEntry = findNavController().currentBackStackEntry
        // Watches this entry's own lifecycle, so the checks run each time the fragment comes back
        // to the top, for example after a sheet or dialog closes. The if-else chain handles only
        // the first key present per resume, in this order: rename, delete, add, go back, action,
        // scan.
        val observer = LifecycleEventObserver { the_owner, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                McLog.d("TrustedWifiListFragment", "Lifecycle.Event.ON_RESUME")

                if(navBackStackEntry?.savedStateHandle?.contains("renamed_wifi") == true){
                    // contains() has just returned true, so the value is treated as a non-null
                    // Bundle.
                    val bundle = navBackStackEntry.savedStateHandle.get<Bundle>("renamed_wifi") as Bundle
                    val newSSID = bundle.getString("renamed_wifi_text", "")
                    val bssid = bundle.getString("renamed_wifi_bssid", "")
                    viewModel.renameWifiEvent(bssid,newSSID)
                    // Removing the key stops the next resume from renaming and logging again.
                    navBackStackEntry.savedStateHandle.remove<Bundle>("renamed_wifi")

                    // Refresh the list state and show the rename toast after a delay
                    UIThreadHandler.postDelayed({
                        postRenameToast(this, view)
                    }, 1000)
                    trackWifiEvent(
                        "pps_trusted_network_rename",
                        "named_wifi_successfully",
                        "success",
                        "",
                        analyticsSource
                    )
                    WifiScreenAnalytics(
                        sectionName = "protection",
                        category = "manual",
                        actionTaken = "named_wifi_successfully",
                        PREVIOUS_SCREEN_NAME = "details",
                        screenName = "trusted_wi-fi").publish()
                    McLog.d("TrustedWifiListFragment"," Action: renamed_wifi" )
                } else if(navBackStackEntry?.savedStateHandle?.contains("deleted_wifi") == true){
                    val bundle = navBackStackEntry.savedStateHandle.get<Bundle>("deleted_wifi")
                    // The key is removed before its values are used, so the delete runs once even
                    // if a later step throws.
                    navBackStackEntry.savedStateHandle.remove<Bundle>("deleted_wifi")

                    val ssid = (bundle as Bundle).getString("deleted_wifi_ssid", "")
                    val bssid = bundle.getString("deleted_wifi_bssid", "")
                    viewModel.deleteWifiEvent(bssid)
                    // Show snack bar
                    var toast = getString(R.string.trusted_wifi_deleted_toast, ssid)
                    showSnackBar(toast, false, SnackBarType.SUCCESS);
                    // The deleted entry may be the current network, so the button is recomputed.
                    updateAddWifiButtonVisibility(view)
                    trackWifiEvent(
                        "pps_trusted_network_remove",
                        "wifi_removed_from_trusted",
                        "success",
                        "",
                        analyticsSource
                    )
                    WifiScreenAnalytics(
                        sectionName = "protection",
                        category = "manual",
                        actionTaken = "wifi_removed_from_trusted",
                        PREVIOUS_SCREEN_NAME = "details",
                        screenName = "trusted_wi-fi").publish()
                    McLog.d("TrustedWifiListFragment"," Action: deleted_wifi" )
                } else if(navBackStackEntry?.savedStateHandle?.contains("add_wifi") == true){
                    val bundle = navBackStackEntry.savedStateHandle.get<Bundle>("add_wifi")
                    // Removed at once so the add event is handled only once.
                    navBackStackEntry.savedStateHandle.remove<Bundle>("add_wifi")

                    val ssid = (bundle as Bundle).getString("add_wifi_ssid", "")
                    val bssid = bundle.getString("add_wifi_bssid", "")
                    viewModel.addWifiEvent(bssid,ssid)

                    WifiScreenAnalytics(
                        sectionName = "protection",
                        category = "manual",
                        actionTaken = "wifi_added",
                        PREVIOUS_SCREEN_NAME = "details",
                        screenName = "trusted_wi-fi").publish()
                    McLog.d("TrustedWifiListFragment"," Action: add_wifi" )
                    // The list now has at least one entry, so the empty text is hidden directly
                    // instead of waiting for the list observer.
                    view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.GONE)
                }  else if(navBackStackEntry?.savedStateHandle?.contains("go_back") == true){
                    // Another screen asked to leave this one, so the fragment pops itself.
                    findNavController().popBackStack()
                } else if (navBackStackEntry?.savedStateHandle?.contains("action_selected") == true) {
                    // Wi-Fi Action Bottom Sheet

                    val bundle = navBackStackEntry?.savedStateHandle?.get<Bundle>("action_selected")
                    // Removed before the null check, so the key is cleared even if the value is
                    // null.
                    navBackStackEntry.savedStateHandle.remove<Bundle>("action_selected")

                    if (bundle == null) {
                        return@LifecycleEventObserver
                    }

                    val actionSelected = bundle.getString("action_taken")

                    // "trust_network" stores the current network, "disconnect_network" opens the
                    // disconnect screen, and any other value, including null, pops back.
                    when (actionSelected) {
                        "trust_network" -> {
                            trustCurrentNetwork(view)
                        }
                        "disconnect_network" -> {
                            navigateToDisconnectWifi()
                        }
                        else -> {
                            // unknown or missing action: go back
                            findNavController().popBackStack()
                        }
                    }
                } else if (navBackStackEntry?.savedStateHandle?.contains("scan_completed") == true) {
                    val bundle = navBackStackEntry.savedStateHandle.get<Bundle>("scan_completed")
                    // Removed before the null check, for the same reason as the action key.
                    navBackStackEntry.savedStateHandle.remove<Bundle>("scan_completed")


                    if (bundle == null) {
                        return@LifecycleEventObserver
                    }

                    val scannedWifiStatus = bundle.getString("scan_completed_state")

                    // The state arrives as a string: "1" trusts the network directly, "2" or "3"
                    // opens the unsafe confirmation dialog, and any other value does nothing.
                    when (scannedWifiStatus) {
                        "1" -> {
                            // Safe Wi-Fi, just trust it directly
                            trustCurrentNetwork(view)
                        }
                        "2", "3" -> {
                            // show unsafe Wi-Fi confirmation dialog
                            NavigationHelper.navigate(findNavController(), R.id.action_to_confirmation_dialog, R.id.unsafeWifiConfirmationDialog)
                        }
                    }
                }

            }}
        // Attached to the back stack entry's lifecycle rather than to the view's, so ON_RESUME
        // also fires when a dialog above this entry closes.
        navBackStackEntry?.lifecycle?.addObserver(observer)

        // The click handler gets the fragment, the root view and the button.
        view.findViewById<MaterialButton>(R.id.add_wifi_btn).setOnClickListener { onAddWifiClicked(this, view, it) }

        // Result bundles from the view model go to onResultBundleReceived, which updates the UI
        // for add results.
        viewModel.liveData.observe(viewLifecycleOwner) { it ->
            onResultBundleReceived(this, view, it)
        }
    }

    /**
     * Called from the delayed handler; runOnUiThread makes sure the view work happens on the main
     * thread, and nothing runs if the activity is null by then.
     */
    private fun postRenameToast( trustedWifiListFragment: TrustedWifiListFragment,
                                view: View) {
        activity?.runOnUiThread {
            showRenameToast(trustedWifiListFragment, view)
        }
    }
    /**
     * Recomputes the button for the current network before showing the rename message.
     */
    private fun showRenameToast(trustedWifiListFragment: TrustedWifiListFragment, view: View) {
        trustedWifiListFragment.updateAddWifiButtonVisibility(view)
        val toast = getString(R.string.trusted_wifi_rename_toast)
        trustedWifiListFragment.showSnackBar(toast, false, SnackBarType.SUCCESS);
    }

    /**
     * eventName is used both as the event and as the feature name, while subFeatName, featId and
     * priority are fixed; src becomes dataRouting.
     */
    private fun trackWifiEvent(
        eventName: String,
        action: String,
        result: String,
        reason: String,
        src: String
    ) {
        WifiEventAnalytics(
            eventName = eventName,
            featName = eventName,
            subFeatName = "network_scan",
            featId = "protection",
            dataRouting = src,
            action = action,
            result = result,
            reason = reason,
            priority = 1,
        ).publish()
    }


    private fun navigateBack( trustedWifiListFragment: TrustedWifiListFragment,
                              view: View){
        trustedWifiListFragment.findNavController().popBackStack()
    }
    /**
     * Opens the info bottom sheet; the "ShowTWinfo" launch argument opens the trustWifiInfo
     * destination instead.
     */
    private fun navigateToTrustWifiInfo( trustedWifiListFragment: TrustedWifiListFragment,
                                         view: View){
        NavigationHelper.navigate(trustedWifiListFragment.findNavController(), R.id.action_to_trustWifiInfo, R.id.trustWifiInfoBottomSheet)
    }
    private fun onTrustTitleClicked(view: View){}
    private fun navigateToDisconnectWifi() {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_to_disconnectWifiFragment, R.id.suggestDisconnectWifi
        )
    }
    /**
     * Trusting the current network is the same as inserting it with insertCurrentWifi.
     */
    private fun trustCurrentNetwork( view: View) {
        insertCurrentWifi(view)
    }
    /**
     * The snackbar is anchored to rootView, so it needs onCreateView to have run.
     */
    private fun showSnackBar(toast: String, iserror: Boolean, snackBarType: SnackBarType) {
        SnackBarUtility.show(rootView, toast, isError = iserror, type = snackBarType)
    }
    /**
     * Runs in the view's lifecycle scope, so the lookup is cancelled if the view is destroyed. A
     * count above 0 means the current BSSID is stored: for example, count 1 hides the button and
     * empty text, while count 0 shows the button and leaves the empty text as it was.
     */
    private fun updateAddWifiButtonVisibility(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            val count = viewModel.checkCurrentWifiInList(bssid)
            McLog.d("TrustedWifiListFragment","count : " + count)
            McLog.d("TrustedWifiListFragment","wifi state:" + mAppLocalStateManager.wifiState)
            if (count > 0) {
                view.findViewById<MaterialButton>(R.id.add_wifi_btn).setVisibility(View.GONE)
                view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.GONE)
                WifiScreenAnalytics(
                    sectionName = "protection",
                    category = "settings",
                    actionTaken = "wifi_list",
                    PREVIOUS_SCREEN_NAME = "menu",
                    screenName = "trusted_wi-fi").publish()
                McLog.d("TrustedWifiListFragment","setting visibility to GONE")
            } else {
                view.findViewById<MaterialButton>(R.id.add_wifi_btn).setVisibility(View.VISIBLE)
                // The add-Wi-Fi screen event is logged only when auto-scan is on.
                if (mStateManager.getAutoWifiScanStatus()) {
                    WifiScreenAnalytics(
                        sectionName = "protection",
                        category = "manual",
                        actionTaken = "trusted_list_add_wifi",
                        PREVIOUS_SCREEN_NAME = "details",
                        screenName = "trusted_wi-fi").publish()
                }
                McLog.d("TrustedWifiListFragment","setting visibility to VISIBLE")
            }
        }
    }

    /**
     * Adds the currently connected Wi-Fi to the trusted list.
     */
    private fun insertCurrentWifi(view: View) {
        val bundle = Bundle()
        bundle.putInt("ScannedWifiStatus", mAppLocalStateManager.wifiState)
        bundle.putString("DATA","")
        // The fields are refreshed right before the insert so the stored pair matches the network
        // connected now.
        val connectionInfo = WifiUtils.getConnectionInfo(context)
        ssid = (connectionInfo?.ssid)!!.replace("\"", "")
        bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
        viewModel.insertWifiToTrustedList(bssid,ssid)
        view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.GONE)
        // Hidden directly because the current network was just added, instead of waiting for
        // updateAddWifiButtonVisibility.
        view.findViewById<MaterialButton>(R.id.add_wifi_btn).setVisibility(View.GONE)

        // Reset should show celebration on Trust the wifi
        appStateManager.setShouldShowUnsafeWifiCelebration("")
    }

    /**
     * Any value other than -2, including null, is treated as success; for example, a result of 5
     * shows the success snackbar with the SSID.
     */
    private fun onWifiAddResult(ssid : String?, result: Long?) {
        ProgressBarUtility.hideProgress()
        // -2 indicates a limit reached code
        if (result == -2L) {
            val toast = getString(R.string.trusted_wifi_added_failure_toast)
            showSnackBar(toast, true, SnackBarType.ERROR);
            WifiScreenAnalytics(
                sectionName = "protection",
                category = "manual",
                actionTaken = "wifi_list_limit_reached",
                PREVIOUS_SCREEN_NAME = "menu",
                screenName = "trusted_wi-fi").publish()
            trackWifiEvent("pps_trusted_network_add", "wifi_added", "failure", "limit reached", analyticsSource)
        } else {
            val toast = getString(R.string.trusted_wifi_added_toast,ssid)
            showSnackBar(toast, false, SnackBarType.SUCCESS);
            WifiScreenAnalytics(
                sectionName = "protection",
                category = "manual",
                actionTaken = "wifi_added",
                PREVIOUS_SCREEN_NAME = "menu",
                screenName = "trusted_wi-fi").publish()
            // Set before tracking, so this success event and all later ones carry "manual".
            analyticsSource = "manual"
            trackWifiEvent("pps_trusted_network_add", "wifi_added", "success", "", analyticsSource)
        }
    }
    private fun onAddWifiClicked(trustedWifiListFragment: TrustedWifiListFragment,
                                 view: View,
                                 addBtn: View){
        // A null context makes this cast throw, so the fragment must be attached when the button
        // is tapped.
        var wifiManager: WifiManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if(!wifiManager.isWifiEnabled()) // If Wi-Fi is not turned ON
        {
            // With Wi-Fi off, an internet connection over another network shows the inline error
            // with a settings button; without any connection the app goes to the Wi-Fi error
            // screen.
            if(CommonPhoneUtils().isConnectedToInternet(context))
            {
                //If wifi is not connected but mobile data is connected
                val errorLayout =
                    view.findViewById<View>(R.id.NoWifiErrorContainer)
                errorLayout.visibility = View.VISIBLE

                (errorLayout.findViewById<View>(R.id.errorLayoutTitle) as TextView).setText(
                    getString(
                        R.string.tw_error_title
                    )
                )
                (errorLayout.findViewById<View>(R.id.errorLayoutDesc) as TextView).setText(
                    getString(
                        R.string.tw_error_desc
                    )
                )

                (errorLayout.findViewById<View>(R.id.errorDialogDismiss) as TextView).setText(
                    getString(
                        R.string.error_containerSetting
                    )
                )
                (errorLayout.findViewById<View>(R.id.errorDialogDismiss) as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.primaryColor
                        , context?.theme
                    )
                )

                // on error button and open the general wifi settings
                (errorLayout.findViewById<View>(R.id.errorDialogDismiss) as TextView).setOnClickListener {
                    // The error is hidden before the system Wi-Fi settings open, so it is gone
                    // when the user returns.
                    errorLayout.visibility = View.GONE
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    trustedWifiListFragment.startActivity(intent)
                }
            }
            else{
                NavigationHelper.navigate(trustedWifiListFragment.findNavController(),
                    R.id.action_twList_to_wifiErrorScreen, R.id.wifiErrorScreen)
            }
        }
        else // If wifi is turned ON
        {
            // Android reports the connected SSID and BSSID only with location access, so both the
            // permission and device location must be on before a network is added.
            if(permissionUtils.isLocationPermissionEnabled() && permissionUtils.isDeviceLocationEnabled()) {
                val state = mAppLocalStateManager.wifiState
                val autoWifiScanStatus = mStateManager.getAutoWifiScanStatus()
                if (autoWifiScanStatus) {
                    /**
                     * wifiState for safe wifi is "1" hence we are checking if the wifi is wifi is safe
                     * for unsafe wifi we check if the wifiState is not equals to "1"
                     */
                    if (state == 1) {
                        // These steps match insertCurrentWifi, but the button is recomputed with
                        // updateAddWifiButtonVisibility instead of being hidden directly.
                        val bundle = Bundle()
                        bundle.putInt("ScannedWifiStatus", mAppLocalStateManager.wifiState)
                        bundle.putString("DATA","")
                        val connectionInfo = WifiUtils.getConnectionInfo(context)
                        ssid = (connectionInfo?.ssid)!!.replace("\"", "")
                        bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
                        viewModel.insertWifiToTrustedList(bssid,ssid)
                        view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.GONE)
                        updateAddWifiButtonVisibility(view)
                    }
                    else{
                        // A scanned network whose state is not 1 needs the user to confirm in the
                        // unsafe dialog first.
                        NavigationHelper.navigate(
                            trustedWifiListFragment.findNavController(),
                            R.id.action_to_confirmation_dialog, R.id.unsafeWifiConfirmationDialog)
                    }
                } else {
                    if (!autoWifiScanStatus) {
                        val bundle = Bundle()
                        // With auto-scan off, the scan screen opens, and the From value marks this
                        // screen as where the scan started.
                        bundle.putString("From", "TrustedWifi")
                        NavigationHelper.navigate(
                            trustedWifiListFragment.findNavController(),
                            R.id.action_to_wifiScan, R.id.wifiScanFragment, bundle
                        )
                    }
                }
            } else {
                // navigating to location settings
                if (!permissionUtils.isDeviceLocationEnabled()) {
                    // If device location is off, the location settings sheet opens first; only
                    // when it is on is the missing permission handled, through the reminder screen
                    // or the setup screen depending on the rationale flag.
                    navigateToLocationSettings();
                } else {
                    if (mStateManager.isLocationPermissionRationalEnabled()) {
                        NavigationHelper.navigate(trustedWifiListFragment.findNavController(),
                            R.id.action_twList_to_LocationReminderScreen, R.id.locationReminderFragment
                        )
                    } else {
                        NavigationHelper.navigate(trustedWifiListFragment.findNavController(),R.id.action_twList_to_locationSetup, R.id.locationPermission)
                    }
                }
            }
        }
    }

    private fun navigateToLocationSettings() {
        // Navigates by deep link URI instead of by action id.
        findNavController().navigate(NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri)
    }

    private fun onResultBundleReceived(trustedWifiListFragment: TrustedWifiListFragment,
                                       view: View,
                                       result: Bundle?){
        McLog.d("TrustedWifiListFragment", "Inside observer")
        // A null bundle is ignored. Otherwise the button is recomputed for every task, and only
        // the "Add" task shows a snackbar.
        result?.let {
            viewModel.getTrustedWifiList()
            trustedWifiListFragment.updateAddWifiButtonVisibility(view)
            var task = it.getString("Task")
            var result = it.getString("result")
            // Kotlin equals on a nullable String returns false for null, so a missing Task or
            // result skips these branches without throwing.
            if (task.equals("Add")) {
                if (result.equals("fail")) {
                    val toast = trustedWifiListFragment.getString(R.string.trusted_wifi_added_failure_toast)
                    trustedWifiListFragment.showSnackBar(toast, true, SnackBarType.ERROR);
                    trustedWifiListFragment.trackWifiEvent(
                        "pps_trusted_network_add",
                        "wifi_added",
                        "failure",
                        "limit reached",
                        trustedWifiListFragment.analyticsSource
                    )
                } else if (result.equals("success")) {
                    val ssid = it.getString("ssid", "")
                    var toast = trustedWifiListFragment.getString(R.string.trusted_wifi_added_toast, ssid)
                    trustedWifiListFragment.showSnackBar(toast, false, SnackBarType.SUCCESS);
                    trustedWifiListFragment.trackWifiEvent(
                        "pps_trusted_network_add",
                        "wifi_added",
                        "success",
                        "",
                        trustedWifiListFragment.analyticsSource
                    )
                }
                // The empty text is hidden after any Add result, including a failed one.
                view.findViewById<TextView>(R.id.emptyListText).setVisibility(View.GONE)
            }
        }
    }

    override fun wifiSettingItemClick(item: TrustedWifiListModel) {
        val bundle = Bundle()
        // The row's title is passed as the ssid, together with its bssid, to the action bottom
        // sheet.
        bundle.putString("bssid",item.bssid)
        bundle.putString("ssid",item.trustedItemTitle)
        NavigationHelper.navigate(findNavController(), R.id.action_to_wifiItemAction, R.id.twlistActionBottomSheet, bundle)
    }

    companion object
}
