/*
 * Shows a help screen about how scanning works, with ten collapsible question sections and two
 * buttons that move the user on. Tapping a section's container flips a private boolean, shows or
 * hides its detail text, and swaps its arrow icon. Continue goes straight to the scan route. Scan
 * Later opens a confirm dialog: its positive listener reuses the scan route, and its negative
 * listener leaves the onboarding scan graph for the DWS feature intro or the dashboard. The scan
 * route reads the Wi-Fi state and the location permission to choose between the scan screen,
 * carrying an isLocationAllowed flag, and a location request screen. Injection happens in
 * onCreate, before any injected field is read, and click wiring waits for onViewCreated because it
 * needs the inflated view.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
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
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener
import com.zenrivio.onboarding.scan.ui.utils.OnboardingConfirmDialogHandler
import com.zenrivio.onboarding.scan.ui.viewmodels.WifiSystemMoreInfoViewModel
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment for displaying information about How scan works,Learn more info  and resolving threats that are found during scan.
 */
class WifiSystemMoreInfoFragment : BaseFragment(){
    /**
     * Read only by hasLocationPermission, which decides whether the scan route first detours to
     * the location request screen.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Supplies the onboarding-complete status that gates the DWS intro branches, and the
     * child-flow flag that hides the Scan Later button.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Consulted only in the negative dialog branch, and only when onboarding is not finished and
     * the identity check before it did not match.
     */
    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    /**
     * Obtained from the activity's ViewModelStore, so other fragments in the same activity that
     * request this class get the same instance.
     */
    private lateinit var viewModel: WifiSystemMoreInfoViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Each flag holds its section's expanded state and starts false, so the first tap on a section
     * always takes the expand branch. Nothing here writes them to savedInstanceState, so a
     * recreated fragment starts them at false again.
     */
    private var howScanWorkExpanded = false
    private var scheduleScanExpanded = false
    private var drainBatteryExpanded = false
    private var setupScanExpanded = false
    private var scanMyFilesExpanded = false
    private var backupMyFilesExpanded = false
    private var howLongScanPerformExpanded = false
    private var scanAutomaticallyExpanded = false
    private var whatAreThreatsExpanded = false
    private var howToResolveThreatFoundExpanded = false

    /**
     * Used only to fill the app name into the setup section's detail text.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view model line below, because reading the lateinit
        // viewModelFactory earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)

        // Initialize ViewModel
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[WifiSystemMoreInfoViewModel::class.java]

        // Published once per fragment creation. Returning to this screen from the back stack
        // rebuilds only the view, so this event is not sent again then.
        publishScreenAnalytics("how_wifi_system_scan_works")
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_wifi_system_more_info, container, false)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            // The toolbar arrow pops one back stack entry, the same action as navigateBack.
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click wiring runs here, not in onCreateView, because every lookup in it goes through
        // requireView, which throws until onCreateView has returned.
        setupClickListeners()
    }

    /**
     * Positive action of the scan later confirmation dialog: proceeds to the scan.
     */

    private val scanLaterPositiveListener = object : OnPositiveClickListener {
        // Confirming in the dialog takes the same Wi-Fi and permission route as the Continue
        // button.
        override fun positiveClickListener() {
            McLog.d(TAG, "scanLaterPositiveClickListener ")
            // Navigate to scan screen
            navigateToScanScreen()

        }
    }

    /**
     * Negative action of the scan later confirmation dialog: skips the scan.
     */

    private val scanNowNegativeListener = object : OnNegativeClickListener {
        // The popUpTo with inclusive true removes the whole onboarding scan graph from the back
        // stack, so Back from the destination cannot return to these screens.
        override fun negativeClickListener() {
            McLog.d(TAG, "scanNowNegativeClickListener ")
            // Navigate to the dark web intro or the dashboard
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.onboardscan_nav_graph, true)
                .build()
            // Chooses the destination. If onboarding is unfinished, identity is enabled and no
            // primary email is added, it goes to the DWS intro. Otherwise, if onboarding is
            // unfinished and the basic scan is eligible and within its limit, it also goes to the
            // DWS intro. In every other case, for example whenever onboarding is already complete,
            // it goes to the dashboard.
            if (!mAppStateManager.getOnBoardingStatus() &&
                viewModel.isIdentityFeatureEnabled() &&
                !viewModel.isPrimaryEmailAdded()
            ) {
                // Both intro branches navigate to the same URI with the same "DEFAULT" argument
                // and differ only in the condition that leads to them.
                val dwsFeatureIntroUri = NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT")
                findNavController().navigate(
                    dwsFeatureIntroUri,
                    navOptions
                )
            }
            else if (!mAppStateManager.getOnBoardingStatus() &&
                dwsBasicScan.isEligibleAndWithinLimit()) {

                findNavController().navigate(
                    NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                    navOptions
                )
            }
            else{
                findNavController().navigate(
                    NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                    navOptions
                )
            }


        }
    }

    /**
     * Opens the scan, asking for location permission first when Wi-Fi is on
     */

    private fun navigateToScanScreen() {
        // requireContext throws if the fragment is detached, for example when a dialog callback
        // arrives after the fragment is gone.
        val context = requireContext()
        val isWifiEnabled = isWifiEnabled(context)
        // With Wi-Fi off, the location permission is never checked. The scan screen opens right
        // away with isLocationAllowed false.
        if(!isWifiEnabled){
            val bundle = Bundle().apply{
                putBoolean("isLocationAllowed",false)
            }
            // NavigationHelper gets both the action id and the scan fragment's destination id
            // together with the bundle.
            NavigationHelper.navigate(findNavController(),R.id.action_to_scanFragment, R.id.mainScanFragment,bundle)
        }else{
            // With Wi-Fi on but no permission, the user goes to the location request screen with
            // no bundle. Deciding the flag is left to that screen's own flow.
            if (!hasLocationPermission()){
                findNavController().navigate(R.id.action_to_scanLocationRequestFragment)
            }else{

                val bundle = Bundle().apply{
                    putBoolean("isLocationAllowed",true)
                }
                // With Wi-Fi on and permission granted, the scan screen opens with
                // isLocationAllowed true.
                NavigationHelper.navigate(findNavController(),R.id.action_to_scanFragment, R.id.mainScanFragment,bundle)
            }
        }
    }

    private fun publishScreenAnalytics(screenName: String) {
        // Sends the same name as both analyticsName and screenDetails, with fixed feature,
        // category, type and flow values.
        OnboardScreenAnaytics(
            analyticsName = screenName,
            feature = "security",
            category = "protection",
            screenType = "detail",
            screenFlow = "scan",
            screenDetails = screenName
        ).publish()
    }

    private fun onContinueClicked() {
        // Navigate to the appropriate scan screen
        navigateToScanScreen()
    }

    /**
     * This does not navigate by itself. Where the user goes depends only on which dialog listener
     * fires.
     */
    private fun onScanLaterClicked() {
        showScanLaterDialog()

    }


    private fun showScanLaterDialog(){
        // The handler is built fresh on every tap, with the positive listener (scan) passed before
        // the negative one (skip).
        val onBoardingConfirmDialogHandler = OnboardingConfirmDialogHandler(
            requireActivity(),
            scanLaterPositiveListener,
            scanNowNegativeListener,
        )
        val title = resources.getString(R.string.scan_later_confirm_title)
        val subTitle = resources.getString(R.string.scan_later_confirm_desc)
        // The labels are passed in the order title, subtitle, the negative-text string, and then
        // the scan-later text. How they map to buttons is decided inside showDialog.
        val singleButtonLabel = resources.getString(R.string.scan_later_confirm_negative_text)
        val scanLaterText = resources.getString(R.string.onboarding_scan_later_text)
        onBoardingConfirmDialogHandler.showDialog(
            title,
            subTitle,
            singleButtonLabel,
            scanLaterText
        )


    }

    private fun hasLocationPermission(): Boolean {
        return mPermissionUtils.isLocationPermissionEnabled()
    }
    private fun isWifiEnabled(context: Context): Boolean {
        // This is a checked cast, so it throws ClassCastException if the service comes back as
        // another type. The result is read each time the scan route runs and is not cached.
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    private fun navigateBack(){
        // This pops this fragment's own entry and is shared by the toolbar arrow.
        findNavController().popBackStack()
    }

    /**
     * This shows the pattern all ten toggles follow: read the flag, flip it, set the detail view
     * to GONE or VISIBLE, and swap the arrow between the down and up drawables. Every lookup uses
     * requireView, so the toggles only work while the view exists, which holds for click
     * callbacks.
     */
    private fun toggleHowScanWorkDetails() {
        if (howScanWorkExpanded) {
            howScanWorkExpanded = false
            requireView().findViewById<TextView>(R.id.tvHowScanWorkDetails).visibility =
                    View.GONE

            requireView().findViewById<ImageView>(R.id.imgHowScanWorkArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            howScanWorkExpanded = true
            requireView().findViewById<TextView>(R.id.tvHowScanWorkDetails).visibility =
                    View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgHowScanWorkArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleHowScheduleScanDetails() {
        if (scheduleScanExpanded) {
            scheduleScanExpanded = false
            requireView().findViewById<TextView>(R.id.tvHowScheduleScanDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgHowScheduleScanArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            scheduleScanExpanded = true
            requireView().findViewById<TextView>(R.id.tvHowScheduleScanDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgHowScheduleScanArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleHowScanDrainBatteryDetails() {
        if (drainBatteryExpanded) {
            drainBatteryExpanded = false
            requireView().findViewById<TextView>(R.id.tvHowScanDrainBatteryDetails).visibility =
                    View.GONE

            requireView().findViewById<ImageView>(R.id.imgHowScanDrainBatteryArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            drainBatteryExpanded = true
            requireView().findViewById<TextView>(R.id.tvHowScanDrainBatteryDetails).visibility =
                    View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgHowScanDrainBatteryArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleSetupScanDetails() {
        if (setupScanExpanded) {
            setupScanExpanded = false
            requireView().findViewById<TextView>(R.id.tvSetupScanDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgSetupScanArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            setupScanExpanded = true
            // Only this section builds its text at run time. On each expand, how_to_setup_desc is
            // formatted with the app name. Collapsing leaves the formatted text in place.
            requireView().findViewById<TextView>(R.id.tvSetupScanDetails).apply {
                visibility = View.VISIBLE
                // String.format runs with the default locale, and the resource needs a matching
                // placeholder for the app name argument.
                text = String.format(
                    this@WifiSystemMoreInfoFragment.resources.getString(R.string.how_to_setup_desc),
                    Utils.getAppName(mProductSettings)
                )
            }

            requireView().findViewById<ImageView>(R.id.imgSetupScanArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleScanMyFilesDetails() {
        if (scanMyFilesExpanded) {
            scanMyFilesExpanded = false
            requireView().findViewById<TextView>(R.id.tvScanMyFilesDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgScanMyFilesArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            scanMyFilesExpanded = true
            requireView().findViewById<TextView>(R.id.tvScanMyFilesDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgScanMyFilesArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleBackupMyFilesDetails() {
        if (backupMyFilesExpanded) {
            backupMyFilesExpanded = false
            requireView().findViewById<TextView>(R.id.tvBackupMyFilesDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgBackupMyFilesArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            backupMyFilesExpanded = true
            requireView().findViewById<TextView>(R.id.tvBackupMyFilesDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgBackupMyFilesArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleHowLongScanPerformDetails() {
        if (howLongScanPerformExpanded) {
            howLongScanPerformExpanded = false
            requireView().findViewById<TextView>(R.id.tvHowLongScanPerformDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgHowLongScanPerformArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            howLongScanPerformExpanded = true
            requireView().findViewById<TextView>(R.id.tvHowLongScanPerformDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgHowLongScanPerformArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleScanAutomaticallyDetails() {
        if (scanAutomaticallyExpanded) {
            scanAutomaticallyExpanded = false
            requireView().findViewById<TextView>(R.id.tvScanAutomaticallyDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgScanAutomaticallyArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            scanAutomaticallyExpanded = true
            requireView().findViewById<TextView>(R.id.tvScanAutomaticallyDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgScanAutomaticallyArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleWhatAreThreatsDetails() {
        if (whatAreThreatsExpanded) {
            whatAreThreatsExpanded = false
            requireView().findViewById<TextView>(R.id.tvWhatAreThreatsDetails).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.imgWhatAreThreatsArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            whatAreThreatsExpanded = true
            requireView().findViewById<TextView>(R.id.tvWhatAreThreatsDetails).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgWhatAreThreatsArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun toggleHowToResolveThreatFoundDetails() {
        if (howToResolveThreatFoundExpanded) {
            howToResolveThreatFoundExpanded = false
            requireView().findViewById<TextView>(R.id.tvHowToResolveThreatFoundDetails).visibility =
                    View.GONE

            requireView().findViewById<ImageView>(R.id.imgHowToResolveThreatFoundArrow).setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            howToResolveThreatFoundExpanded = true
            requireView().findViewById<TextView>(R.id.tvHowToResolveThreatFoundDetails).visibility =
                    View.VISIBLE

            requireView().findViewById<ImageView>(R.id.imgHowToResolveThreatFoundArrow).setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }
    /**
     * This wires the two buttons and the ten section containers to their handlers, then publishes
     * a second analytics event. Because it runs in onViewCreated, everything here repeats each
     * time the view is rebuilt.
     */
    private fun setupClickListeners() {
        // Continue button click listener
        requireView().findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener {
            onContinueClicked()
        }

        // Scan Later button click listener
        requireView().findViewById<MaterialButton>(R.id.btnAvScanLater).apply{
            // In the child flow, Scan Later is hidden, so neither the confirm dialog nor its skip
            // route can be reached there. Continue stays visible in every case.
            visibility = if(mAppStateManager.isChildFlow()) {
                View.GONE
            }else{
                View.VISIBLE
            }
            setOnClickListener {
                onScanLaterClicked()
            }
        }

        // How Scan Works expandable section
        requireView().findViewById<LinearLayout>(R.id.llHowScanWorkContainer).setOnClickListener {
            toggleHowScanWorkDetails()
        }

        // Schedule Scan expandable section
        requireView().findViewById<LinearLayout>(R.id.llHowScanScheduleScan).setOnClickListener {
            toggleHowScheduleScanDetails()
        }

        // Drain Battery expandable section
        requireView().findViewById<LinearLayout>(R.id.llHowScanDrainBatterykContainer).setOnClickListener {
            toggleHowScanDrainBatteryDetails()
        }

        // Scan friends, family and others expandable section
        requireView().findViewById<LinearLayout>(R.id.llSetupScanContainer).setOnClickListener {
            toggleSetupScanDetails()
        }

        // Scan My Files expandable section
        requireView().findViewById<LinearLayout>(R.id.llScanMyFilesContainer).setOnClickListener {
            toggleScanMyFilesDetails()
        }

        // Backup My Files expandable section
        requireView().findViewById<LinearLayout>(R.id.llBackupMyFilesContainer).setOnClickListener {
            toggleBackupMyFilesDetails()
        }

        // How long scan perform expandable section
        requireView().findViewById<LinearLayout>(R.id.llHowLongScanPerformContainer).setOnClickListener {
            toggleHowLongScanPerformDetails()
        }

        // Scan Automatically expandable section
        requireView().findViewById<LinearLayout>(R.id.llScanAutomaticallyContainer).setOnClickListener {
            toggleScanAutomaticallyDetails()
        }

        // What are threats expandable section
        requireView().findViewById<LinearLayout>(R.id.llWhatAreThreatsContainer).setOnClickListener {
            toggleWhatAreThreatsDetails()
        }

        // How to resolve threat found expandable section
        requireView().findViewById<LinearLayout>(R.id.llHowToResolveThreatFoundContainer).setOnClickListener {
            toggleHowToResolveThreatFoundDetails()
        }
        // Unlike the onCreate event, this one is sent again each time the view is rebuilt, such as
        // on a return from the back stack.
        OnboardScreenAnaytics(
            analyticsName = OnboardScreenAnalyticsConstants.HOW_SCAN_WORKS,
            screenDetails = "network_and_antivirus_scan",
        ).publish()
    }

    /**
     * Calls the base adjustments first, then adds screen-specific tweaks. Each lookup uses
     * findViewById with a non-null type, so a layout without one of these ids would make the call
     * fail.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // Adjust the verify email status image and the scan containers for ChromeOS displays.
        requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).let { image ->
            adjustLayoutParam(image)
        }
        // This is the same image as above. It is looked up a second time to apply a margin and
        // padding based on dimen_10dp, after its layout params have been adjusted.
        requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).let { image ->
            adjustMarginAndPadding(image, R.dimen.dimen_10dp)
        }
        // Only the first section container gets a 10dp right margin. The other nine sections are
        // left unchanged here.
        requireView().findViewById<LinearLayout>(R.id.llHowScanWorkContainer).let { layout ->
            adjustMarginAndPadding(
                layout,
                ViewAdjustmentUtils.Margin.Builder().setRight(getDimension(R.dimen.dimen_10dp)).build()
            )
        }
        // The margin argument is null, so only the bottom padding changes. Its value comes from
        // the base's BOTTOM padding entry.
        requireView().findViewById<LinearLayout>(R.id.scanActionsContainer).let { layout ->
            adjustMarginAndPadding(
                layout, null,
                ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build()
            )
        }

    }

    /**
     * Returns the two header ids whose text size the base class resizes. Any header that needs the
     * same treatment has to be added to this list.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.scanLearMoreTitle,
            R.id.aboutLearnMoreTitle
        )
    }

    companion object {
        /**
         * This is the log tag for the two dialog listener messages.
         */
        private const val TAG = "WifiSystemMoreInfoFragment"
    }
}
