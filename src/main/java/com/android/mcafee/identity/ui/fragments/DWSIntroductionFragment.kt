/*
 * Shows the email-entry introduction screen of the identity feature. It checks the typed address,
 * enables the search button only for a valid one, and on submit saves the email through the view
 * model and opens the breach-count progress screen. onCreate checks enrollment first and sends an
 * enrolled user straight to the dashboard with the identity graph popped. onViewCreated builds the
 * styled legal texts, whose links all open the privacy disclosure screen, and wires the toolbar,
 * back handling, skip, info and scroll listeners. Skipping records an analytics event, marks
 * onboarding done and also opens the dashboard.
 */
package com.android.mcafee.identity.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The lateinit members are filled by the inject call in onCreate, which runs before the view model
 * is created, so none of them may be read earlier.
 */
@Suppress("DEPRECATION")
class DWSIntroductionFragment : BaseFragment() {

    @Inject
    lateinit var mAppStateManager: AppStateManager
    private lateinit var dwsIntroductionViewModel: DWSIntroductionViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var configMgr: ConfigManager
    /**
     * Set from the from_where argument in onCreate, and passed unchanged to the progress screen in
     * submitEmail.
     */
    private var fromWhere: String = ""

    /**
     * Span that opens the privacy disclosure screen through NavigationHelper and draws its text
     * underlined.
     */
    private val clickablePrivacy: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_dwsintro_to_identityPrivacyDisclosureFragment,
                R.id.identityPrivacyDisclosure
            )
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            tp.isUnderlineText = true
        }
    }

    /**
     * Called only when onboarding is done but the initial scan has not been performed. The back
     * arrow runs navigateBack.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val textView = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        textView.text = getString(R.string.title_dark_web)
        toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * popBackStack returns false when there is nothing to pop. In that case the hosting activity
     * is finished instead of leaving the user on this screen.
     */
    private fun navigateBack() {
        val navController: NavController = findNavController()
        if (!navController.popBackStack()) {
            finishActivity()
        }
    }

    /**
     * Only the breach title is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.breach_title
        )
    }

    /**
     * Adjusts the breach image's layout and minimum size. It passes zeros and a bottom padding of
     * 0 for the parent layout, and the bottom padding from the base class for the button panel.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val breachImageView = requireView().findViewById<ImageView>(R.id.breach_image)
        adjustLayoutParam(breachImageView)

        val imageView = requireView().findViewById<ImageView>(R.id.breach_image)
        adjustMinHeightAndWidth(imageView)

        val relativeLayout =
            requireView().findViewById<RelativeLayout>(R.id.identity_breach_check_parent)
        adjustMarginAndPadding(
            relativeLayout,
            0,
            0,
            ViewAdjustmentUtils.Padding.Builder().setBottom(0).build()
        )

        val buttonPanel = requireView().findViewById<LinearLayout>(R.id.buttonPanel)
        adjustMarginAndPadding(
            buttonPanel,
            0,
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM),
            null
        )

    }

    /**
     * Covers the first occurrence of the privacy_link3 string with the terms drawable, so that
     * text is drawn as an image. The string must appear in the builder, because the span range
     * starts at its indexOf position.
     */
    private fun addTermsImage(builder: SpannableStringBuilder) {
        val text = getString(R.string.privacy_link3)
        val privacyTermsTextStart = builder.indexOf(text)
        builder.setSpan(
            ImageSpan(requireContext(), R.drawable.ic_tc_img),
            privacyTermsTextStart,
            privacyTermsTextStart + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun finishActivity() {
        activity?.let {
            McLog.d("DWSIntro", "Finishing activity")
            it.finish()
        }
    }

    /**
     * Parses the string as HTML. For each URLSpan it adds an underline over the same range, and
     * makeLinkClickable then swaps the URLSpan for an in-app ClickableSpan. For example, an anchor
     * around a privacy label keeps its underline but navigates to the disclosure screen instead of
     * opening its URL.
     */
    private fun buildLinkText(string: String): SpannableStringBuilder {
        // Flag value 0 is the legacy HTML parsing mode.
        val html = HtmlCompat.fromHtml(string, 0)
        val builder = SpannableStringBuilder(html)
        // getSpans returns an array collected before the loop starts, so removing each URLSpan
        // inside makeLinkClickable does not disturb the iteration.
        for (span in builder.getSpans(0, html.length, URLSpan::class.java)) {
            builder.setSpan(
                UnderlineSpan(),
                builder.getSpanStart(span),
                builder.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            makeLinkClickable(builder, span)
        }
        return builder
    }

    /**
     * Fills the two format placeholders of the policy string. The first gets the licence URL and
     * the second the privacy URL, each read from ConfigManager with a fallback URL passed
     * alongside the key.
     */
    private fun buildPolicyText(): String {
        val termsText = getString(R.string.onboarding_identity_privacy_policy)
        val tncUrl = configMgr.getString(
            "EULA_LICENCE_URL",
            "https://vendor.example/root/campaign.aspx?cid=239091"
        )
        val privacyUrl = configMgr.getString(
            "EULA_PRIVACY_URL",
            "https://vendor.example/root/campaign.aspx?cid=239063"
        )
        return String.format(termsText, tncUrl, privacyUrl)
    }

    /**
     * Appends one space to the check_older_message text and colors the whole result with the
     * theme's secondary text color through SpannableUtils.spanText. The color lookup is
     * force-unwrapped, so the fragment must have a context.
     */
    private fun buildOlderMessage(clickablePrivacy: ClickableSpan): SpannableStringBuilder {
        val spanText = getContext()?.getResources()
            ?.getColor(R.color.secondaryTextColor, getContext()?.getTheme())
        val message: SpannableStringBuilder = SpannableStringBuilder()
        val first = StringBuilder()
                .append(getContext()?.getResources()?.getString(R.string.check_older_message))
                .append(' ')
                .toString()
        message.append(SpannableUtils.spanText(spanText!!, 0, first.length, first))
        return message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        dwsIntroductionViewModel = ViewModelProvider(this, viewModelFactory).get(
            DWSIntroductionViewModel::class.java
        )
        // arguments?.get returns Any?, so both a missing key and a non-String value leave
        // fromWhere empty.
        fromWhere = arguments?.get("from_where") as? String ?: ""
        McLog.d(
            TAG,
            "DWEnrollment - Check if user is enrolled for dwm : ${dwsIntroductionViewModel.isUserEnrolledForDWS()}"
        )
        // An enrolled user skips this screen. The whole identity graph is popped and the dashboard
        // opened, the stored email is cleared, and an enrollment event is published for the
        // reinstall case.
        if(dwsIntroductionViewModel.isUserEnrolledForDWS()) {
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.identity_nav_graph, true)
                .build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
            mAppStateManager.email = ""
            McLog.d(TAG, "DWEnrollment - Calling DWEnrollment API - Re-Installation case")
            VZEventDwmEnrollment().publish()

            // The initial scan is marked as performed only when the primary email's OTP check has
            // already been completed.
            if (mAppStateManager.isPrimaryEmailOTPVerifiedDone) {
                mAppStateManager.isInitialScanPerformed = true
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_identity_breach_check,
            container, false
        )
    }

    /**
     * Records a new screen-load start time each time this fragment stops.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-blank screen flow gives the screen event previous_screen onboarding and trigger
        // first_value. Otherwise previous_screen is identity and the trigger stays empty.
        var trigger = ""
        var previous_screen = ""
        if (!AnalyticsUtil.screenFlow.isBlank()) {
            previous_screen = "onboarding"
            trigger = "first_value"
        } else {
            previous_screen = "identity"
        }
        // The search button starts disabled and is enabled only by the text watcher below, once
        // the field holds a valid email.
        requireView().findViewById<MaterialButton>(R.id.searchDarkWebButton).setEnabled(false)
        requireView().findViewById<ImageView>(R.id.img_down).visibility = View.GONE

        val buttonMessage = buildOlderMessage(clickablePrivacy)
        requireView().findViewById<TextView>(R.id.older_message)
            .setText(buttonMessage)
        requireView().findViewById<TextView>(R.id.older_message)
            .setMovementMethod(LinkMovementMethod.getInstance())

        // The second message carries the policy links. Its link color is the primary action color
        // and the tap highlight is transparent. LinkMovementMethod is set on it so the
        // ClickableSpans receive taps.
        val termsString = buildPolicyText()
        view.findViewById<TextView>(R.id.older_message_two).setLinkTextColor(
            getResources().getColor(
                R.color.primaryActionTextColor,
                getContext()?.getTheme()
            )
        )
        view.findViewById<TextView>(R.id.older_message_two).setHighlightColor(Color.TRANSPARENT)
        val messageText = buildLinkText(termsString)
        addTermsImage(messageText)
        requireView().findViewById<TextView>(R.id.older_message_two).setText(messageText)
        requireView().findViewById<TextView>(R.id.older_message_two)
            .setMovementMethod(LinkMovementMethod.getInstance())

        dwsIntroductionViewModel.sendScreenEvent(trigger, previous_screen)

        // Before onboarding finishes, the skip button is shown. After onboarding, the toolbar
        // appears only while the initial scan has not run.
        if (!dwsIntroductionViewModel.getOnBoardingStatus()) {
            requireView().findViewById<MaterialButton>(R.id.skipButton).visibility = View.VISIBLE
        } else {
            if (!dwsIntroductionViewModel.isInitialScanPerformed()) {
                setupToolbar(view)
            }
        }

        // Back always pops the stack, and while onboarding is unfinished it also finishes the
        // activity. The callback is bound to viewLifecycleOwner, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                    if (!dwsIntroductionViewModel.getOnBoardingStatus()) {
                        finishActivity()
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.etEmailEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // A valid email gives the field the correct_info_border background and a check
                // icon on the right. Any other text restores no_info_border and only the email
                // icon. The search button's enabled state follows the same check.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val email: String = s.toString()
                    if (isValidEmail(email)) {
                        requireView().findViewById<EditText>(R.id.etEmailEditText).background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.correct_info_border)
                        requireView().findViewById<EditText>(R.id.etEmailEditText)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_email,
                                0,
                                R.drawable.ic_correct_info,
                                0
                            )
                    } else {
                        requireView().findViewById<EditText>(R.id.etEmailEditText).background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.no_info_border)
                        requireView().findViewById<EditText>(R.id.etEmailEditText)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email, 0, 0, 0)
                    }

                    requireView().findViewById<MaterialButton>(R.id.searchDarkWebButton)
                        .setEnabled(isValidEmail(email))
                }

                override fun afterTextChanged(s: Editable) {

                }
            })

        // The watcher is already attached, so prefilling a stored email also updates the field
        // style and the button state.
        if (mAppStateManager.email.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.etEmailEditText).setText(
                mAppStateManager.email)
        }

        // Underlines the whole info text; tapping it opens the info screen.
        val whyWeAskText: SpannableString = SpannableString(getString(R.string.email_screen_info_text))
        whyWeAskText.setSpan(UnderlineSpan(), 0, whyWeAskText.length, 0)
        requireView().findViewById<TextView>(R.id.infoText).setText(whyWeAskText)

        requireView().findViewById<TextView>(R.id.infoText).setOnClickListener {
            onInfoTextClicked()
        }

        requireView().findViewById<MaterialButton>(R.id.searchDarkWebButton).setOnClickListener {
            submitEmail()
        }

        requireView().findViewById<MaterialButton>(R.id.skipButton).setOnClickListener {
            skipEnrollment()
        }

        // The protection-score line is shown, and its screen event sent, only when the view model
        // reports the feature as enabled.
        if (dwsIntroductionViewModel.isProtectionScoreEnabled()) {
            dwsIntroductionViewModel.sendProtectionScreenEvent()
            requireView().findViewById<LinearLayout>(R.id.pscore_line).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.pscore_line).visibility = View.GONE
        }

        // Only a downward scroll, where scrollY grows, hides the down arrow. Scrolling up leaves
        // it as it is.
        view.findViewById<ScrollView>(R.id.idb_scrollView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        val arrowDown = requireView().findViewById<ImageView>(R.id.img_down)
        dwsIntroductionViewModel.doBounceAnimation(arrowDown)

        // Watches this entry's saved state for a value under privacy_disclosure_data and hides the
        // down arrow when that Bundle has is_from_privacy_disclosure set to true. The value is
        // cast directly, so it must be a Bundle or null.
        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry
        val liveData =
                navBackStackEntry?.savedStateHandle?.getLiveData<Any?>("privacy_disclosure_data", null)
        liveData?.observe(
                viewLifecycleOwner,
                { result: Any? ->
                    val bundleData = result as Bundle?
                    if (bundleData != null && bundleData.getBoolean("is_from_privacy_disclosure")) {
                        requireView().findViewById<ImageView>(R.id.img_down).visibility =
                                View.GONE
                    }
                })
    }

    private fun isValidEmail(email: String): Boolean {
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            false
        } else {
            val domain = email.substring(email.lastIndexOf('@') + 1)
            !domain.endsWith(".")
        }
    }

    /**
     * Captures the URLSpan's start, end and flags before removing it, and places a ClickableSpan
     * over the same range. A tap passes the URL and the linked text to onPrivacyLinkClicked, and
     * nothing happens when the URL is null.
     */
    private fun makeLinkClickable(
        builder: SpannableStringBuilder,
        span: URLSpan
    ) {
        val start: Int = builder.getSpanStart(span)
        val end: Int = builder.getSpanEnd(span)
        val flags: Int = builder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            public override fun onClick(view: View) {
                val url: String? = span.url
                if (url != null) {
                    onPrivacyLinkClicked(url, builder.subSequence(start, end).toString())
                }
            }

            public override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        builder.setSpan(clickable, start, end, flags)
        builder.removeSpan(span)
    }

    /**
     * Every policy link opens the privacy disclosure screen, whatever URL or label it carries.
     */
    fun onPrivacyLinkClicked(url: String, label: String) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_dwsintro_to_identityPrivacyDisclosureFragment,
            R.id.identityPrivacyDisclosure
        )

    }

    /**
     * Turns on the initial scan for the primary email before opening the info screen, as
     * submitEmail also does.
     */
    private fun onInfoTextClicked() {
        dwsIntroductionViewModel.enableInitialDWScanOnPrimaryEmail()

        val navId = R.id.dwsInfoFragment
        NavigationHelper.navigate(findNavController(), navId, navId)
    }

    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (scrollY > oldScrollY) {
            requireView().findViewById<ImageView>(R.id.img_down).visibility = View.GONE
        }
    }

    /**
     * Does nothing for an empty field. Otherwise it reports a basic-scan initiated event, but only
     * when the scan is eligible and within its limit, labelled protection after onboarding and
     * onboarding before it. It then saves the email, trigger channel, initial-scan flag and
     * privacy acceptance, and opens the progress screen.
     */
    private fun submitEmail() {
        val email = requireView().findViewById<EditText>(R.id.etEmailEditText).text.toString()
        if (!TextUtils.isEmpty(email)) {
            val isEligible: Boolean = dwsBasicScan.isEligibleAndWithinLimit()
            if (isEligible) {
                dwsBasicScan.reportBasicScanInitiatedEvent(if (dwsIntroductionViewModel.getOnBoardingStatus()) "protection" else "onboarding")
            }

            dwsIntroductionViewModel.setUserEmail(email)
            AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "dws_intro"
            dwsIntroductionViewModel.setTriggerChannel("id_onboarding")
            // The trigger handed to the progress screen is id_onboarding before onboarding is done
            // and manual_request after. The trigger channel stays id_onboarding in both cases.
            var trigger: String = "id_onboarding"
            dwsIntroductionViewModel.enableInitialDWScanOnPrimaryEmail()
            dwsIntroductionViewModel.setUserAcceptedPrivacyDisclosure(true)

            if (dwsIntroductionViewModel.getOnBoardingStatus()) {
                trigger = "manual_request"
            }
            val bundle = bundleOf(
                "value" to email,
                "trigger" to trigger,
                "from_where" to fromWhere
            )
            findNavController().navigate(
                R.id.action_DWSIntroductionFragment_to_dwsBreachCountProgressFragment,
                bundle
            )
        }
    }

    /**
     * Sends the skip event first, turns off the initial scan for the primary email, and marks
     * onboarding done. It then opens the dashboard with the identity graph popped, the same
     * navigation onCreate uses for enrolled users.
     */
    private fun skipEnrollment() {
        val trigger = "pps_ids_enrollment_skip"
        trackEvent(dwsIntroductionViewModel.getUserEmail(), trigger)

        dwsIntroductionViewModel.disableInitialDWScanOnPrimaryEmail()
        dwsIntroductionViewModel.setOnBoardingStatus(true)

        val navController = findNavController()
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.identity_nav_graph, true)
            .build()
        navController.navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)

    }
    /**
     * Publishes one analytics event in which event, hit_action and hit_event_id all carry the
     * given action, and the email is passed as hit_hash_1.
     */
    private fun trackEvent(email: String, action: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["event"] = action
        params["hit_type"] = "event"
        params["hit_category_0"] = "onboarding"
        params["hit_feature"] = "life_cycle"
        params["hit_screen"] = "dws_intro"
        params["hit_action"] = action
        params["hit_trigger"] = "manual"
        params["hit_engagement_interactive"] = 1
        params["hit_event_id"] = action
        params["hit_label_0"] = "success"
        params["hit_hash_1"] = email
        SendAnalyticsEvent(params).publish()
    }
    companion object {
        /**
         * Log tag used in onCreate; finishActivity logs under its own literal tag.
         */
        private val TAG: String = DWSIntroductionFragment::class.java.simpleName
    }
}
