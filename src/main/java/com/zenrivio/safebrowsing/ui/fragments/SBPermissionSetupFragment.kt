/*
 * Runs the safe browsing consent and setup screen: it shows the privacy and permission disclosure
 * and starts the VPN-based protection through an activity-scoped view model. The view is built in
 * onCreateView, and onViewCreated then adds the data texts, the scroll gate, analytics and the
 * no-internet result observer. A tap on continue or allow goes through checkInternetAndEnable into
 * startSafeBrowsingEnable, whose LiveData status strings decide between error toasts, dialogs,
 * stored status updates and navigation. A child flow, read each time from appStateManager, swaps
 * the scrolling disclosure for a compact allow container and navigates on by itself once
 * protection is connected.
 */
package com.zenrivio.safebrowsing.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.FrameLayout
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.event.InitializeSafeBrowsingEvent
import com.zenrivio.safebrowsing.ui.R
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM
import com.zenrivio.safebrowsing.utils.SBActionAnalytics
import com.zenrivio.safebrowsing.utils.SBActionAnalyticsConstants
import com.zenrivio.safebrowsing.utils.SBAnalyticsConstants
import com.zenrivio.safebrowsing.utils.SBScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil
import javax.inject.Inject

/**
 * Fragment that gathers consent and drives safe browsing enablement, reacting to each status the
 * view model emits.
 */
class SBPermissionSetupFragment : BaseFragment() {

    /**
     * Supplied by Dagger in onCreate; it must be injected before the view model is created from
     * it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance and its stored status.
     */
    private lateinit var viewModel: SBUIPermisionSetupVM

    /**
     * Expanded state of the first collapsible data section; each click on its header flips it and
     * swaps the arrow icon.
     */
    private var dataInfo1Expanded = false
    private var dataInfo2Expanded = false
    private var dataInfo3Expanded = false
    /**
     * Set to true only when VpnService.prepare returns null in onViewCreated; it is never reset on
     * this instance.
     */
    private var permissionGranted: Boolean = false
    /**
     * Read from the navigation arguments; it picks the dashboard or services analytics mode and is
     * passed on to the success screen.
     */
    private var fromDashboard: Boolean = false
    /**
     * Filled from the EULA LiveData; while it stays empty buildPrivacyText falls back to the view
     * model's privacy notice URL.
     */
    private var privacyUrl: String = ""

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    /**
     * Cached by setupViews so showErrorToast can write into the inline error card without
     * searching the view again.
     */
    private var errorContentView: TextView? = null
    private var errorLayout: CardView? = null
    /**
     * Key shared by the incoming arguments and the bundle passed to the success screen, so both
     * screens read the same flag.
     */
    private val dashboardArgKey = "isFromDashboard"
    /**
     * Analytics entry source; it is overwritten in onViewCreated to "dashboard_card" or
     * "services".
     */
    private var entrySource: String = "services"
    /**
     * Set in onCreateView when the protection score feature is on; every action event published
     * after that carries it.
     */
    private var featureExtra = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the factory is used two lines below, or the lateinit access
        // throws.
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SBUIPermisionSetupVM::class.java)

        // Back presses leave the screen by popping the whole safe browsing graph, inclusive,
        // instead of stepping back inside it.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack(R.id.safebr_nav_graph, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupViews runs here, before onViewCreated has registered the EULA observer, so
        // buildPrivacyText on the first view always sees an empty privacyUrl and uses the view
        // model URL.
        val view = inflater.inflate(R.layout.fragment_sb_permission_setup, container, false)
        setupViews(view)
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            featureExtra = "protection_score"
        }
        return view
    }

    /**
     * Tightens the margins of the icon, headings, privacy texts and the setup later button when
     * the base class adjusts the layout for Chrome OS.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // getDimension returns pixels as a float; toInt truncates, so for example 13.5 px becomes
        // 13.
        val pad5dp = resources.getDimension(R.dimen.dimen_5dp).toInt()
        val pad10dp = resources.getDimension(R.dimen.dimen_10dp).toInt()
        requireView().findViewById<ImageView>(R.id.imageView3).apply {
            adjustLayoutParam(this)
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setBottom(pad5dp).setTop(pad5dp).build())
        }

        requireView().findViewById<TextView>(R.id.textView3).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(pad10dp).build())
        }
        requireView().findViewById<TextView>(R.id.viewPermissionDesc2).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(pad5dp).build())
        }

        requireView().findViewById<TextView>(R.id.textView4).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(pad5dp).build())
        }
        requireView().findViewById<TextView>(R.id.textViewPrivacy).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(pad5dp).build())
        }
        requireView().findViewById<TextView>(R.id.textPrivacyDesc).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(pad5dp).build())
        }
        requireView().findViewById<MaterialButton>(R.id.setuplaterBtn).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setBottom(this@SBPermissionSetupFragment.resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        }
    }

    /**
     * Names the three heading text views handed to the base class hook this override supplies.
     */
    override fun getHeaderIdListToResizeTextViewSize() =
        listOf(
            R.id.textView3,
            R.id.textViewPrivacy,
            R.id.textDataNeedHead,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the argument from the navigation
        arguments?.let {
            // The safe cast means a missing key or a value of another type both leave
            // fromDashboard false.
            fromDashboard = it.get(dashboardArgKey) as? Boolean ?: false
        }

        // These strings hold HTML markup, so they go through HtmlCompat before being shown.
        view.findViewById<TextView>(R.id.textDataInfo1).text = fromHtml2(getString(R.string.sb_data_info_extra))
        view.findViewById<TextView>(R.id.textDataInfo2).text = fromHtml2(getString(R.string.sb_desc1bandwidth))
        view.findViewById<TextView>(R.id.viewPermissionDesc2).text = fromHtml2(getString(R.string.sb_permission_desc2))

        // The stored URL only affects privacy text built after it arrives; the disclosure text
        // already set in onCreateView is not rebuilt here.
        viewModel.getEula().observe(viewLifecycleOwner) {
            it?.let {
                McLog.d("sbSetupDataDisclosure", "privacy_url : ${it.privacyUrl}")
                this.privacyUrl = it.privacyUrl
            }
        }

        val imgDown = requireView().findViewById<ImageView>(R.id.img_down)
        // Bouncing arrow that hints at more content below; it is hidden once the user reaches the
        // bottom.
        PPSAnimationUtil.doBounceAnimation(imgDown)

        // Gate that keeps continue unusable until the disclosure has been scrolled to its end.
        view.findViewById<NestedScrollView>(R.id.scrollContainer)
            .setOnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                // Enable continue once the content is scrolled to the bottom
                if (view.findViewById<NestedScrollView>(R.id.scrollContainer).getChildAt(view.findViewById<NestedScrollView>(R.id.scrollContainer).getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0
                ) {
                    McLog.d("SBPermissionSetupFragment", "view.continue_btn.isEnabled is true")
                    view.findViewById<MaterialButton>(R.id.continue_btn).isEnabled = true
                    view.findViewById<ImageView>(R.id.img_down).visibility = View.GONE
                } else {
                    view.findViewById<ImageView>(R.id.img_down).visibility = View.VISIBLE
                }
            }

        // VpnService.prepare returns null when this app already holds VPN consent, and an Intent
        // for the system consent dialog otherwise.
        val intent: Intent? = VpnService.prepare(requireContext())
        if (intent == null) {
            // VpnService permission is already granted
            permissionGranted = true
            SBScreenAnaytics(
                SBAnalyticsConstants.SB_PERMISSION_DIALOG,
                null,
                null,
                "dialog",
                "operating_system",
                "system_dialog",
                null,
                false,
                null,
                null,
                null
            ).publish()
        }
        McLog.d("SBPermissionSetupFragment", "isPermissionGranted: $permissionGranted")
        // If permission is granted, hide the views; otherwise, show them
        if (permissionGranted) {
            McLog.d("SBPermissionSetupFragment", "Visibility GONE for views:")
            view.findViewById<TextView>(R.id.textView3).visibility = View.GONE
            view.findViewById<TextView>(R.id.textView4).visibility = View.GONE
            view.findViewById<TextView>(R.id.viewPermissionDesc2).visibility = View.GONE
            view.findViewById<ImageView>(R.id.imageView3).visibility = View.GONE
            view.findViewById<MaterialButton>(R.id.continue_btn).isEnabled = true
            view.findViewById<ImageView>(R.id.img_down).visibility = View.GONE
            SBScreenAnaytics(
                SBAnalyticsConstants.SB_PRIVACY_NOTICE_DETAIL,
                null,
                null,
                "manual",
                "details",
                "privacy_notice",
                null,
                false,
                null,
                null,
                null
            ).publish()
        } else {
            SBScreenAnaytics(
                SBAnalyticsConstants.SB_PERMISSION_DETAIL,
                null,
                null,
                "manual",
                "details",
                "permission",
                null,
                false,
                null,
                null,
                null
            ).publish()
        }

        // Registered on each onViewCreated so a result left by the no-internet screen is seen when
        // the user comes back.
        observeNoInternetResult()
        // Chooses the analytics mode and sets entrySource as a side effect, so every later event
        // uses the matching source.
        val mode = if (fromDashboard) {
            entrySource = "dashboard_card"
            SBAnalyticsConstants.SB_DASHBOARD_CARD
        } else {
            entrySource = "services"
            SBAnalyticsConstants.SB_SERVICE_NEW
        }
        // Computed the same way as featureExtra in onCreateView, but kept local to this start
        // event.
        val featureextra = if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            "protection_score"
        } else {
            ""
        }

        SBActionAnalytics(
            SBActionAnalyticsConstants.SB_INSTALLATION_START,
            mode,
            entrySource,
            null,
            SBActionAnalyticsConstants.SUCCESS,
            null,
            null,
            null,
            null,
            featureextra,
            SBActionAnalyticsConstants.NEW
        ).publish()
    }

    /**
     * Called by the clickable spans built in makeLinkClickable; only the URL is used to open the
     * page.
     */
    fun onLinkClicked(url: String, text: String) {
        openUrl(url)
    }

    /**
     * Blank URLs are ignored; otherwise an ACTION_VIEW intent opens the link, with
     * FLAG_ACTIVITY_NEW_TASK set on it.
     */
    private fun openUrl(url: String) {
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Records the disclosure acceptance, then asks the view model to enable protection and handles
     * each status string it returns.
     */
    private fun startSafeBrowsingEnable() {
        McLog.d("SBPermissionSetupFragment", "proceed action")

        SBActionAnalytics(
            SBActionAnalyticsConstants.SB_PRIVACY_DISCLOSURE,
            SBActionAnalyticsConstants.SB_PRIVACY_DETAIL,
            entrySource,
            null,
            SBActionAnalyticsConstants.ACCEPT,
            null,
            null,
            null,
            null,
            featureExtra,
            SBActionAnalyticsConstants.NEW
        ).publish()

        // Carries the dashboard flag to the success screen in the non-child connected case.
        val bundle = Bundle().apply {
            putBoolean(dashboardArgKey, fromDashboard)
        }

        // A null bundle or missing status counts as "failed". Every named case returns from the
        // lambda; any other value falls through to the generic toast and status refresh at the
        // end.
        viewModel.enableSafeBrowsing().observe(viewLifecycleOwner) { bundle1 ->
            val status = bundle1?.getString("status") ?: "failed"
            when (status) {
                "permission_declined" -> {
                    SBActionAnalytics(
                        SBActionAnalyticsConstants.SB_VPN_PERMISSION,
                        SBActionAnalyticsConstants.SB_PERMISSION_DIALOG,
                        entrySource,
                        null,
                        SBActionAnalyticsConstants.NOT_ALLOWED,
                        null,
                        null,
                        null,
                        null,
                        featureExtra,
                        SBActionAnalyticsConstants.NEW
                    ).publish()

                    // In a child flow a declined permission shows a dialog that can't be
                    // cancelled; otherwise the inline error card is shown.
                    if (appStateManager.isChildFlow()) {
                        showChildDenyDialog()
                    } else {
                        showErrorToast(getString(R.string.sb_toast_error_message))
                    }
                    viewModel.updateSBConnectionStatus()
                    return@observe
                }
                "permission_given" -> {
                    // Consent is stored as accepted right away. Only a child flow schedules
                    // navigation here; in the other flow the success screen is reached only from
                    // the "connected" case.
                    viewModel.updateDisclosureAccepted(true)
                    SBActionAnalytics(
                        SBActionAnalyticsConstants.SB_VPN_PERMISSION,
                        SBActionAnalyticsConstants.SB_PERMISSION_DIALOG,
                        entrySource,
                        null,
                        SBActionAnalyticsConstants.ALLOW,
                        null,
                        null,
                        null,
                        null,
                        featureExtra,
                        SBActionAnalyticsConstants.NEW
                    ).publish()
                    McLog.d("SBPermissionSetupFragment", "is appStateManager.isChildFlow ${appStateManager.isChildFlow()}")
                    if (appStateManager.isChildFlow()) {
                        navigateAfterDelay()
                    }
                    return@observe
                }
                "disconnected" -> {
                    // Reports the disabled state to analytics before showing the error card and
                    // refreshing the stored status.
                    publishProtectionStatus("disable")
                    showErrorToast(getString(R.string.sb_disabled))
                    viewModel.updateSBConnectionStatus()
                    return@observe
                }
                "connected" -> {
                    // Connected: analytics gets "enable", then acceptance, setup done and
                    // connection are all saved as true before any navigation.
                    publishProtectionStatus("enable")

                    // Updating the Setup status on connected
                    viewModel.updateDisclosureAccepted(true)
                    viewModel.updateSBSetupStatus(true)
                    viewModel.updateSBConnectionStatus(true)
                    // A child flow goes straight to the dashboard or filter preset screen; every
                    // other flow opens the success screen with the dashboard flag.
                    if (appStateManager.isChildFlow()) {
                        navigateAfterSetup()
                        return@observe
                    }
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_showSuccess,
                        R.id.SBSuccessFragment,
                        bundle
                    )
                    return@observe
                }
                "permission_needed" -> {
                    // Only screen analytics are published here, with a parental controls tag in a
                    // child flow; no UI change is made.
                    if (appStateManager.isChildFlow()) {
                        SBScreenAnaytics(
                            "vpn_permission_alert",
                            "security",
                            "protection",
                            "manual",
                            "details",
                            "vpn_permission_alert",
                            null,
                            false,
                            null,
                            null,
                            "parental_controls"
                        ).publish()
                    } else {
                        SBScreenAnaytics(
                            SBAnalyticsConstants.SB_PERMISSION_DIALOG,
                            null,
                            null,
                            "dialog",
                            "operating_system",
                            "system_dialog",
                            null,
                            false,
                            null,
                            null,
                            null
                        ).publish()
                    }
                    return@observe
                }
                "error" -> {
                    McLog.d("SBPermissionSetupFragment", "error in connecting safe browsing")
                    // The error message from the status bundle goes to analytics, and the stored
                    // connection status is set to false without showing a toast.
                    ErrorActionAnalytics(
                        screenName = "sb_privacy_notice_detail",
                        errorCode = SBAnalyticsConstants.SB_ERROR_CODE,
                        errorMessage = bundle1?.getString("error_message")
                    ).publish()
                    viewModel.updateSBConnectionStatus(false)
                    return@observe
                }
            }
            // Reached for "failed", a null bundle or any status not listed above.
            showErrorToast(getString(R.string.sb_toast_error_message))
            viewModel.updateSBConnectionStatus()
        }
    }

    /**
     * Builds the static UI, picks the child or standard layout, and wires every click listener; it
     * runs from onCreateView, before the arguments are read.
     */
    private fun setupViews(view: View) {

        // A child flow publishes its own screen event for the compact VPN configuration layout.
        if(appStateManager.isChildFlow()){
            SBScreenAnaytics(
                "turn_on_vpn_configuration",
                "security",
                "protection",
                "manual",
                "education",
                "turn_on_vpn_configuration",
                null,
                false,
                null,
                null,
                "parental_controls"
            ).publish()
        }

        errorLayout = view.findViewById(R.id.error_layout)
        errorContentView = errorLayout?.findViewById(R.id.text_error_content)

        // The standard flow gets a toolbar whose back arrow pops the whole graph. The child flow
        // hides the toolbar, scroll content and bottom actions and shows the compact container
        // with the allow button.
        if(!appStateManager.isChildFlow()){
        // Setup Toolbar
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_vz_arrow_back)
            navigationContentDescription = getString(R.string.go_back)
            view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.sb_setup_safe_browsing)
            setNavigationOnClickListener {
                findNavController().popBackStack(R.id.safebr_nav_graph, true)
            }
        }}else{
            view.findViewById<MaterialButton>(R.id.continue_btn).visibility = View.GONE
            view.findViewById<View>(R.id.dividerButtonAction).visibility = View.GONE
            view.findViewById<FrameLayout>(R.id.bottom_frame).visibility = View.GONE
            view.findViewById<ImageView>(R.id.img_down).visibility = View.GONE
            view.findViewById<View>(R.id.toolbar).visibility = View.GONE
            view.findViewById<NestedScrollView>(R.id.scrollContainer).visibility = View.GONE

            view.findViewById<RelativeLayout>(R.id.childSBContainer).visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.allow_btn).visibility = View.VISIBLE

        }

        // Set Privacy Policy Text
        val privacyText = buildPrivacyText()
        view.findViewById<TextView>(R.id.tv_sb_privacy_policy_disclosure).apply {
            setLinkTextColor(
                this@SBPermissionSetupFragment.resources.getColor(
                    R.color.primaryActionTextColor,
                    this@SBPermissionSetupFragment.context?.theme
                )
            )
            // A transparent highlight stops the link area from flashing a colored background when
            // tapped.
            highlightColor = Color.TRANSPARENT
            // Add small image at [link2]
            val spannable = fromHtmlWithLinks(privacyText)
            addTermsImage(spannable)
            text = spannable
            // LinkMovementMethod is what lets taps reach the ClickableSpans set by
            // fromHtmlWithLinks.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Data Information Click Listeners
        view.findViewById<RelativeLayout>(R.id.data_info_container).setOnClickListener {
            if (dataInfo1Expanded) {
                dataInfo1Expanded = false
                view.findViewById<ImageView>(R.id.img_right_arrow)
                    .setImageResource(R.drawable.keyboard_arrow_down)
                view.findViewById<TextView>(R.id.textDataInfo1).visibility = View.GONE
            } else {
                dataInfo1Expanded = true
                view.findViewById<ImageView>(R.id.img_right_arrow)
                    .setImageResource(R.drawable.keyboard_arrow_up)
                view.findViewById<TextView>(R.id.textDataInfo1).visibility = View.VISIBLE
            }
        }

        view.findViewById<RelativeLayout>(R.id.data_info_container2).setOnClickListener {
            if (dataInfo2Expanded) {
                dataInfo2Expanded = false
                view.findViewById<ImageView>(R.id.img_right_arrow2)
                    .setImageResource(R.drawable.keyboard_arrow_down)
                view.findViewById<TextView>(R.id.textDataInfo2).visibility = View.GONE
            } else {
                dataInfo2Expanded = true
                view.findViewById<ImageView>(R.id.img_right_arrow2)
                    .setImageResource(R.drawable.keyboard_arrow_up)
                view.findViewById<TextView>(R.id.textDataInfo2).visibility = View.VISIBLE
            }
        }

        view.findViewById<RelativeLayout>(R.id.data_info_container3).setOnClickListener {
            if (dataInfo3Expanded) {
                dataInfo3Expanded = false
                view.findViewById<ImageView>(R.id.img_right_arrow3)
                    .setImageResource(R.drawable.keyboard_arrow_down)
                view.findViewById<TextView>(R.id.textDataInfo3).visibility = View.GONE
            } else {
                dataInfo3Expanded = true
                view.findViewById<ImageView>(R.id.img_right_arrow3)
                    .setImageResource(R.drawable.keyboard_arrow_up)
                view.findViewById<TextView>(R.id.textDataInfo3).visibility = View.VISIBLE
            }
        }

        // Continue Button Click
        view.findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            // Continue is the only entry point of the standard flow; it checks the network before
            // enabling.
            checkInternetAndEnable()
        }

        // Allow starts enabling only if protection isn't connected yet, and always schedules the
        // delayed check, so an already connected child goes on after two seconds.
        view.findViewById<MaterialButton>(R.id.allow_btn).setOnClickListener {
            if(!appStateManager.isSafeBrowsingConnected()) {
                checkInternetAndEnable()
            }
            navigateAfterDelay()
        }

        // Opens the VPN information screen through its navigation URI.
        view.findViewById<TextView>(R.id.infoText).setOnClickListener {
            navigateToNewScreen()
        }


        // The child flow has no way to postpone setup, so this button is hidden there.
        if(appStateManager.isChildFlow()) {
            view.findViewById<MaterialButton>(R.id.setuplaterBtn).visibility = View.GONE
        }
        // Setup Later Button Click
        view.findViewById<MaterialButton>(R.id.setuplaterBtn).setOnClickListener {
            // Records the postponement as not allowed before leaving the whole graph.
            SBActionAnalytics(
                SBActionAnalyticsConstants.SB_INSTALLATION_CANCEL, //clicks on setup later
                SBActionAnalyticsConstants.SB_SCREEN_PERMISSION,
                entrySource,
                null,
                SBActionAnalyticsConstants.NOT_ALLOWED,
                null,
                null,
                null,
                null,
                featureExtra,
                SBActionAnalyticsConstants.NEW
            ).publish()
            findNavController().popBackStack(R.id.safebr_nav_graph, true)
        }
    }

    private fun navigateToNewScreen() {
        findNavController().navigate(NavigationUri.VPN_INFO.uri)
    }

    /**
     * Goes to the dashboard with "DEFAULT" only when both location and storage permissions are
     * granted; if either is missing, the filter preset screen comes next.
     */
    private fun navigateAfterSetup() {
        if (mPermissionUtils.isLocationPermissionEnabled() &&
            mPermissionUtils.isStoragePermissionGranted()) {
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
        } else {
            findNavController().navigate(NavigationUri.URI_FILTER_PRESET_SCREEN.uri)
        }
    }

    /**
     * Waits two seconds on the main dispatcher, then navigates only if safe browsing reports
     * connected by then; otherwise nothing happens.
     */
    private fun navigateAfterDelay() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)  // Wait for 2 seconds
            if (appStateManager.isSafeBrowsingConnected()) {
                navigateAfterSetup()
            }

        }
    }

    /**
     * Result from the no-internet screen arrives through this entry's SavedStateHandle under
     * "NO_INTERNET_BUNDLE".
     */
    private fun observeNoInternetResult() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner) { bundle: Bundle? ->
                if (bundle?.getBoolean("NET_AVAILABLE", false) == true) {
                    val extra = bundle.getString("EXTRA_DATA", "")
                    // The key is removed after use so the same result is not handled again when
                    // the LiveData is observed anew.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")
                    // A non-empty extra restarts enabling through startSafeBrowsingEnable
                    // directly, so this path skips the internet check and the child initialization
                    // event.
                    if(!TextUtils.isEmpty(extra)){
                        startSafeBrowsingEnable()
                    }
                }
            }
    }

    /**
     * Dialog shown to a child after a declined permission; both buttons only dismiss it, and it
     * can't be cancelled by touching outside or pressing back.
     */
    private fun showChildDenyDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.child_safe_browsing_dialog_title))
            .setMessage(getString(R.string.child_safe_browsing_dialog_desc))
            .setPositiveButton(
                getString(R.string.child_safe_browsing_deny_button)
            ) { dialog, _ ->
                // Handle deny action
                onDenyDialogDismiss(dialog)
            }
            .setNegativeButton(
                getString(R.string.child_safe_browsing_button)
            ) { dialog, _ ->
                // Handle confirm or alternative action
                onConfirmDialogDismiss(dialog)
            }
            .setCancelable(false)
            .setOnKeyListener(onDialogKey())
            .show()
    }

    private fun onDenyDialogDismiss(dialog : DialogInterface) {
        dialog.dismiss()
    }

    private fun onConfirmDialogDismiss(dialog : DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Returns true, consuming the event, only for the release of the back key; every other key
     * event is left to the dialog's normal handling.
     */
    private fun onDialogKey(): DialogInterface.OnKeyListener {
        return DialogInterface.OnKeyListener { dialog : DialogInterface,
            keyCode : Int,
            event : KeyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_UP
        }
    }

    /**
     * Shows the message in the inline error card instead of a system toast, schedules its hiding
     * and records a toast screen event.
     */
    private fun showErrorToast(errorMessage: String) {
        errorContentView?.text = errorMessage
        errorLayout?.visibility = View.VISIBLE
        hideErrorLater()
        SBScreenAnaytics(
            SBAnalyticsConstants.SB_PERMISSION_TOAST,
            null,
            null,
            "automatic",
            "toast",
            "permission_toast",
            null,
            false,
            null,
            null,
            null
        ).publish()
    }

    // Automatically hide error toast after delay
    private fun hideErrorLater() {
        // Runs on the looper of the calling thread, which is the main thread since every caller
        // runs from UI callbacks or LiveData observers.
        Handler().postDelayed({
            errorLayout?.visibility
            errorLayout?.setVisibility(View.GONE)

        }, 5000) // 5 seconds delay
    }

    /**
     * Covers the seven characters of "[link2]" with the terms icon, so for a marker at index 40
     * the image spans 40 to 47. The formatted text is expected to contain the marker.
     */
    private fun addTermsImage(spannable: SpannableStringBuilder) {
        val placeholder = "[link2]"

        val index = spannable.indexOf(placeholder)
        spannable.setSpan(
            ImageSpan(requireContext(), R.drawable.ic_tc_img),
            index,
            index + placeholder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    /**
     * Parses legacy-mode HTML, then gives each link an underline and a ClickableSpan in place of
     * its URLSpan.
     */
    private fun fromHtmlWithLinks(html: String): SpannableStringBuilder {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableStringBuilder(spanned)

        // getSpans returns an array, so removing URLSpans in the loop doesn't change what is
        // iterated.
        val urlSpans = spannable.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urlSpans) {
            // Make span underlined
            spannable.setSpan(UnderlineSpan(), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Replace with clickable span
            makeLinkClickable(spannable, span)
        }

        return spannable
    }

    /**
     * Keeps the range and flags of the URLSpan it replaces; the URL is read from that span when
     * the user taps.
     */
    private fun makeLinkClickable(spannable: SpannableStringBuilder, span: URLSpan) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)

        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url = span.url
                if (url != null) {
                    // The label passed along is the linked text between the range captured when
                    // the span was made.
                    onLinkClicked(url, spannable.subSequence(start, end).toString())
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Forces the underline even if the theme's link style would not draw one.
                ds.isUnderlineText = true
            }
        }

        spannable.setSpan(clickable, start, end, flags)
        spannable.removeSpan(span) // remove old URLSpan
    }

    private fun fromHtml2(html: String): Spanned {
        val spanned: Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return spanned
    }

    /**
     * Prefers the URL from the EULA and falls back to the view model's privacy notice URL when
     * privacyUrl is still empty.
     */
    private fun buildPrivacyText(): String {
        val url =
            if (privacyUrl.isNotEmpty()) privacyUrl else viewModel.getPrivacyNoticeURL()
        val stringToBeFormatted = getString(R.string.sb_see_our_privacy_policy)
        // The first placeholder of the resource string gets an empty string and the second gets
        // the URL.
        return String.format(
            stringToBeFormatted,
            "",
            url
        )
    }

    /**
     * Publishes the web protection status, "enable" or "disable", as an analytics event with an
     * empty userAttribute.
     */
    private fun publishProtectionStatus(type: String) {
        val map = HashMap<String, Any>()
        map["userAttribute"] = ""
        map["product_web_protection_status"] = type
        Command.publish(SendAnalyticsEvent(map))

    }

    /**
     * With internet, a child flow first publishes the initialize event and then starts enabling.
     * Without it, the no-internet screen opens with the safe browsing label and the
     * "NETWORK_CHECK" tag.
     */
    private fun checkInternetAndEnable() {
        if (commonPhoneUtils.isConnectedToInternet(getContext())) {
            // Internet is available
            if (appStateManager.isChildFlow()) {
                Command.publish(InitializeSafeBrowsingEvent())
            }
            startSafeBrowsingEnable()
        } else {
            // The non-null assertion throws if the fragment is not attached to a context at this
            // point.
            val location = context?.resources!!.getString(R.string.sb_safe_browsing)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(location, "NETWORK_CHECK"))
        }
    }

    companion object

}
