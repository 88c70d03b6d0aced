/*
 * Shows the in-app scan landing screen: a threat status card, a schedule-scan card, a learn-more
 * link and a scan button, each wired to navigate to another destination. An activity-scoped
 * ThreatListViewModel supplies first-scan status, last scan time, threat counts and a threat-list
 * LiveData that swaps the status icon. The view model is initialized in onCreate and unregistered
 * in onDestroy, so those two calls stay paired. The static VSMConstants.isNavigateFromScanScreen
 * flag is cleared in onCreate and checked in onViewCreated to pop this screen. Starting a scan
 * checks storage and notification permissions to choose between the permission setup screens and
 * the main scan.
 */
package com.zenrivio.vsm.ui.fragments

import com.android.mcafee.ui.ViewAdjustmentUtils
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.utils.VSMConstants
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VSMInAppLandingFragment: BaseFragment() {

    /**
     * Scoped to the activity, so this fragment shares one instance with any other fragment of the
     * same activity that asks for ThreatListViewModel.
     */
    private lateinit var viewModel: ThreatListViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    companion object {
        const val TAG = "VSMInAppLandingFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call below, which reads the injected
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ThreatListViewModel::class.java]
        viewModel.initialize()
        // Cleared on every new instance so a freshly created screen does not pop itself. When only
        // the view is rebuilt, as on return from the back stack, onCreate does not run, and a flag
        // set meanwhile stays true.
        VSMConstants.isNavigateFromScanScreen = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vsm_inapp_landing_fragment, container, false)
        // Published on every view creation, including each return to this screen, not once per
        // fragment instance.
        AVScreenAnalytics(
            eventId = "threat_list_scanned",
            feature = "protection",
            screenType = "screen",
            screenName = "threat_list_scanned"
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True here only if the flag was set after onCreate, so a retained instance pops past
        // itself. The toolbar and listener setup below still runs on this view.
        if(VSMConstants.isNavigateFromScanScreen){
            findNavController().popBackStack()
        }
        setupToolbar(view)
        setupListeners()
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val title = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        title.text = getString(R.string.vsm_inapp_scan_screen_title)

        toolbar.setNavigationOnClickListener {
            navigateBack(to = this)
        }

        //For displaying settings icon
        val imgSettings = view.findViewById<ImageView>(R.id.img_setting_icon)
        imgSettings.contentDescription = getString(R.string.vsm_inapp_scan_settings_icon_title)
        imgSettings.visibility = View.VISIBLE
        imgSettings.setOnClickListener {
            openSettingFragment(to = this)
        }

    }

    private fun setupListeners() {
        // These two reads happen once per view creation and are not observed, so they refresh only
        // when the view is rebuilt.
        updateScanStatus()
        updateScheduleScanTime()

        // Bound to viewLifecycleOwner, so the observer is removed with the view and a rebuilt view
        // does not add a second one.
        viewModel.threatsStateChange.observe(viewLifecycleOwner) { threats ->
            onThreatsChanged(
                to = this,
                threats
            )
        }

        requireView().findViewById<LinearLayout>(R.id.threatListStatusCardContainer)
            .setOnClickListener {
                openThreatsList(to = this, it)
            }

        requireView().findViewById<CardView>(R.id.scheduleScanCard)
            .setOnClickListener {
                openScheduleSettings(to = this, it)
            }

        requireView().findViewById<TextView>(R.id.tvHowDoesScanWork)
            .setOnClickListener {
                openScanLearnMore(to = this, it)
            }

        // OR-ing keeps the text view's existing paint flags and only adds the underline.
        requireView().findViewById<TextView>(R.id.tvHowDoesScanWork).paintFlags = requireView().findViewById<TextView>(R.id.tvHowDoesScanWork).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<MaterialButton>(R.id.btnScan).setOnClickListener {
            startDeepScan(to = this, it)
        }
    }

    private fun getScheduleScanText() : String{
        val cDays = VSMModuleStateManagerImpl(requireContext()).getScheduleScanTime()
        // A stored -1 is mapped to 0 before formatting. For example, -1 leads to
        // getScanScheduleTime(0), while 7 is passed through as 7.
        val days : Long = if (cDays == -1L) 0 else cDays
        return Utils().getScanScheduleTime(days)
    }

    private fun navigateBack(
        to: VSMInAppLandingFragment
    ) {
        to.findNavController().popBackStack()
    }

    /**
     * Called from the LiveData observer; it changes only the status icon, not the scan-time text
     * set by updateScanStatus.
     */
    private fun onThreatsChanged(to: VSMInAppLandingFragment, threats: List<BaseThreat>) {
        to.showThreatStatus(threats)
        McLog.d(TAG, "ThreatList report size:${threats.size}")
    }

    private fun openThreatsList(
        to: VSMInAppLandingFragment,
        it: View?
    ) {
        val bundle = Bundle()
        bundle.putString("vsmScanTriggerType", VSMScanTriggerType.SERVICECARD.toString())
        // Goes through NavigationHelper with this graph's action id and the target destination id,
        // passing SERVICECARD as the trigger type.
        NavigationHelper.navigate(
            to.findNavController(),
            R.id.action_vsmInAppLandingFragment_to_threatsListFragment,
            R.id.threatsListFragment,
            bundle
        )
    }

    private fun openSettingFragment(
        to: VSMInAppLandingFragment
    ) {
        // Navigates by URI rather than by an action of this graph, so no arguments are passed.
        to.findNavController().navigate(NavigationUri.URI_VSM_SETTING_FRAGMENT.uri)
    }

    private fun openScheduleSettings(
        to: VSMInAppLandingFragment,
        it: View?
    ) {
        val bundle = Bundle()
        bundle.putString("vsmScanTriggerType", VSMScanTriggerType.SERVICECARD.toString())
        // Reaches vsmSettingFragment through a graph action, whereas the toolbar settings icon
        // uses the URI route in openSettingFragment.
        NavigationHelper.navigate(
            to.findNavController(),
            R.id.action_vsmInAppLandingFragment_to_vsmSettingFragment,
            R.id.vsmSettingFragment,
            bundle
        )
    }

    private fun openScanLearnMore(
        to: VSMInAppLandingFragment,
        it: View?
    ) {
        val bundle = Bundle()
        // Tells the learn-more destination that it was opened from this in-app card.
        bundle.putBoolean("isFromInAppServiceCard", true)
        NavigationHelper.navigate(
            to.findNavController(),
            R.id.action_vsmInAppLandingFragment_to_vsmScanLearnMoreInfoFragment,
            R.id.vsmScanLearnMoreInfoFragment,
            bundle
        )
    }

    /**
     * Picks one of three routes. Without storage permission, it opens storage permission setup.
     * With storage permission, a true result from checkForNotificationPermission opens the
     * notification permission screen for the AV flow; otherwise the main scan opens with the
     * SERVICECARD trigger type. The trigger type is set before any branch, so it is recorded even
     * when a permission screen is shown.
     */
    private fun startDeepScan(
        to: VSMInAppLandingFragment,
        it: View?
    ) {
        ScanAnalyticsUtils.setTriggerType("in_app_deep_scan")
        val storagePermissionGranted = to.mPermissionUtils.isStoragePermissionGranted()
        if (storagePermissionGranted) {
            if (to.mPermissionUtils.checkForNotificationPermission(to.requireContext())) {
                to.findNavController()
                    .navigate(
                        NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(
                            FlowType.AV.name
                        )
                    )
            } else {
                ScanAnalyticsUtils.setTriggerType("in_app_deep_scan")
                val bundle = Bundle()
                bundle.putString("vsmScanTriggerType", VSMScanTriggerType.SERVICECARD.toString())
                NavigationHelper.navigate(
                    to.findNavController(),
                    R.id.action_vsmInAppLandingFragment_to_vsmMainScanFragment,
                    R.id.vsmMainScanFragment,
                    bundle
                )
            }
        } else {
            NavigationHelper.navigate(
                to.findNavController(),
                R.id.action_vsmInAppLandingFragment_to_storagePermissionSetupFragment,
                R.id.storagePermissionSetupFragment
            )

        }
    }

    private fun showThreatStatus(threats: List<BaseThreat>) {
        // Does nothing when the fragment has no activity. LiveData delivers on the main thread,
        // where runOnUiThread runs the block at once.
        activity?.runOnUiThread {
            updateThreatStatusIcon(threats, to = this)
        } ?: return
    }

    private fun updateThreatStatusIcon(threats: List<BaseThreat>, to: VSMInAppLandingFragment) {
        // Any non-empty list shows the threat icon, even a single threat; an empty list shows the
        // no-threat icon.
        if (threats.size > 0)
            to.requireView().findViewById<ImageView>(R.id.imgThreatStatusIcon)
                .setImageResource(R.drawable.ic_inapp_threat_status_card_icon)
        else
            to.requireView().findViewById<ImageView>(R.id.imgThreatStatusIcon)
                .setImageResource(R.drawable.ic_inapp_no_threat_status_card_icon)
    }

    private fun updateScheduleScanTime(){
        // Fills the string resource's format argument with the schedule text built by
        // getScheduleScanText.
        val scheduleDaysText =
            String.format(
                getString(R.string.vsm_schedule_scan_setting_desc),
                getScheduleScanText()
            )
        requireView().findViewById<TextView>(R.id.tvScheduleScanTime).text =
            scheduleDaysText
    }

    private fun updateScanStatus() {
        // A completed first scan takes precedence: after it, the card shows the last scan time
        // even when threats exist. The threat count is shown only before any scan, and only once
        // onboarding is over.
        if (viewModel.isFirstTimeScanDoneStatus()){
            // Show last scan time if scan done at least once
            requireView().findViewById<LinearLayout>(R.id.threatListStatusCardContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvScanTime).visibility = View.VISIBLE
            // Concatenates the last_scan_text prefix with the time that Utils formats from the
            // view model's last scan time.
            val lastScanTime = "${activity?.resources?.getString(R.string.last_scan_text)}${Utils().getLastScanTime(requireActivity(), viewModel.getLastScanTime())}"
            requireView().findViewById<TextView>(R.id.tvScanTime).text =lastScanTime
        }else if(viewModel.isOnBoardingOver() && viewModel.getTotalVSMThreatCount() > 0) {
            // Threat found on device display threat card directly even if scan not done
            requireView().findViewById<LinearLayout>(R.id.threatListStatusCardContainer).visibility = View.VISIBLE
            val threatCount = viewModel.getTotalVSMThreatCount()
            // Show number of threats found
            requireView().findViewById<TextView>(R.id.tvScanTime).visibility = View.VISIBLE
            // The count both selects the plural form and fills its format argument. For example, 3
            // selects the form for 3 and shows 3.
            requireView().findViewById<TextView>(R.id.tvScanTime).text = activity?.resources?.getQuantityString(
                R.plurals.vsm_services_threats_count,
                threatCount,
                threatCount
            )
        } else {
            // Do not show threat card if scan not done and no threats found
            requireView().findViewById<LinearLayout>(R.id.threatListStatusCardContainer).visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including navigation to any of the destinations opened from this
        // screen.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is activity-scoped and outlives this fragment, so this undoes the
        // initialize call made in onCreate.
        viewModel.unRegister()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        //adjust UI element for title
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.title),
            R.dimen.dimen_10dp)

        //adjust bottom padding for schedule scan card
        adjustMarginAndPadding(requireView().findViewById<CardView>(R.id.scheduleScanCard),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build())
    }

    /**
     * The scan view is kept out of the base fragment's text resizing, while the title is resized
     * as a header.
     */
    override fun getExcludedListFromResizeTextViewSize() = listOf(R.id.startScanView)

    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.title)

}
