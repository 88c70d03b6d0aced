/*
 * Shows a VPN setup screen that explains what data is used, with collapsible detail sections, a
 * privacy-notice link, and accept or decline buttons. onCreate injects dependencies and builds the
 * view model. onCreateView sets up the toolbar and the expand toggles and publishes screen
 * analytics. onViewCreated fills the texts from HTML resources, builds the linked privacy text,
 * and wires both buttons, the permission-declined alert and the scroll hint arrow. The fields
 * shared across these steps are the canNavigate guard, which is cleared on navigation and re-armed
 * in onResume, and one expanded flag for each detail section.
 */
package com.zenrivio.vpn.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class VpnSetupDataDisclosure : BaseFragment() {

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var appStateManager: AppStateManager

    private var errorLayout: CardView? = null
    /**
     * Assigned in onCreate, so it must not be read before that callback has run.
     */
    lateinit var viewModel: VpnSetupDataDisclosureViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One-shot guard for navigateToProgress: repeated taps on accept push the progress screen only
     * once until onResume sets it back to true.
     */
    private var canNavigate: Boolean = true

    private lateinit var privacyUrl: String
    /**
     * Tracks the network-info section; the device and connection sections use the two flags below,
     * and each flag only changes inside its container's click listener.
     */
    private var detailsExpanded: Boolean = false
    private var connectionInfoExpanded: Boolean = false
    private var deviceInfoExpanded: Boolean = false
    /**
     * Stays empty unless the PROTECTION_SCORE feature is enabled; it is sent as originFlow in
     * every button analytics event.
     */
    private var analyticsOrigin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the provider call, because viewModelFactory is a lateinit
        // field filled by injection and reading it earlier would throw.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[VpnSetupDataDisclosureViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vpn_setup_data_disclosure, container, false)

        val mToolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val title = view.findViewById<TextView>(R.id.toolbarTitle)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        mToolbar.navigationContentDescription = getString(R.string.go_back)
        // INVISIBLE keeps the title's layout space, unlike GONE.
        title.visibility = View.INVISIBLE

        mToolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        setupExpandListeners(view)
        VpnScreenAnalytics(screenName = VpnAnalyticsConstants.SETUP_DATA_DISCLOSURE).publish()
        viewModel.sendProtectionScreenEvent()
        return view
    }

    override fun onResume() {
        super.onResume()
        canNavigate = true
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each resource is parsed as legacy-mode HTML, so markup inside the strings renders as
        // styling and links.
        view.findViewById<TextView>(R.id.tv_data_uses_disclosure_desc1).text = formatHtml(getString(R.string.vpn_disclosure_data_uses_desc1))
        view.findViewById<TextView>(R.id.tv_data_uses_disclosure_desc2).text = formatHtml(getString(R.string.vpn_disclosure_data_uses_desc2))
        view.findViewById<TextView>(R.id.tv_vpn_data_disclosure_desc).text = formatHtml(getString(R.string.vpn_disclosure_desc))
        view.findViewById<TextView>(R.id.tv_device_specific_info_details).text = formatHtml(getString(R.string.device_specific_disclosure_dec))
        view.findViewById<TextView>(R.id.tv_vpn_network_info_details).text = formatHtml(getString(R.string.network_connection_disclosure_desc))
        view.findViewById<TextView>(R.id.tv_vpn_connection_info_details).text = formatHtml(getString(R.string.connection_analytics_disclosure_desc))

        val privacyString = getPrivacyNoticeText()
        view.findViewById<TextView>(R.id.tv_vpn_data_disclosure_privacy).apply {
            setLinkTextColor(
                this@VpnSetupDataDisclosure.resources.getColor(
                    R.color.primaryActionTextColor,
                    this@VpnSetupDataDisclosure.context?.theme
                )
            )
            // A transparent highlight stops a coloured box from appearing behind the link while it
            // is pressed.
            highlightColor = Color.TRANSPARENT
            // buildLinkedText first turns URL spans into underlined clickable spans; addLinkImage
            // then lays the drawable over the literal marker in the resulting text.
            text = buildLinkedText(privacyString).apply { addLinkImage(this) }
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan
            // instances.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Null EULA emissions are ignored, so privacyUrl keeps its last non-null value.
        viewModel.getEula().observe(viewLifecycleOwner) {
            it?.let {
                privacyUrl = it.privacyUrl
            }
        }

        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            analyticsOrigin = "protection_score"
        }

        view.findViewById<MaterialButton>(R.id.tv_accept_continue).setOnClickListener {
            // Online: record acceptance, publish a SUCCESS event, then navigate. Offline: open the
            // no-internet screen with the localized location text and "NETWORK_CHECK" as its
            // arguments, and record nothing.
            if (commonPhoneUtils.isConnectedToInternet(context)) {
                viewModel.setVpnDataDisclosureAccepted()
                VPNActionAnalytics(
                    name = VpnAnalyticsConstants.SETUP_DATA_DISCLOSURE,
                    location = "pps_vpn_privacy_disclosure",
                    originFlow = analyticsOrigin,
                    status = VpnAnalyticsConstants.SUCCESS
                ).publish()
                navigateToProgress()
            } else {
                // The non-null assertion throws if the fragment has no context when the button is
                // tapped.
                val locationText = context?.resources!!.getString(R.string.set_up_vpn)
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(locationText, "NETWORK_CHECK")))
            }
        }

        view.findViewById<MaterialButton>(R.id.tv_dont_use_secure_vpn).setOnClickListener {
            // Declining publishes two events: DENY at the disclosure location, then FAILURE at the
            // setup-cancel location.
            VPNActionAnalytics(
                name = VpnAnalyticsConstants.SETUP_DATA_DISCLOSURE,
                location = "pps_vpn_privacy_disclosure",
                originFlow = analyticsOrigin,
                status = VpnAnalyticsConstants.DENY
            ).publish()
            VPNActionAnalytics(
                name = VpnAnalyticsConstants.SETUP_DATA_DISCLOSURE,
                location = VpnAnalyticsConstants.PPS_VPN_SETUP_CANCEL,
                originFlow = analyticsOrigin,
                status = VpnAnalyticsConstants.FAILURE
            ).publish()
            // Popping up to vpn_ui_nav_graph inclusively removes the whole VPN flow from the back
            // stack, and single-top avoids stacking a duplicate of the target.
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.vpn_ui_nav_graph, true)
                .build()

            // Return to the screen the VPN setup was started from
            when (appStateManager.vpnSetupOriginFlow) {
                "0" -> {
                    // Origin "0" opens the dashboard and "1" opens services; for any other value
                    // nothing navigates, although both events above are still published.
                    findNavController().navigate(
                        NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions
                    )
                }

                "1" -> {
                    findNavController().navigate(NavigationUri.URI_SERVICES.uri, navOptions)
                }
            }
        }

        // The nullable cast means a missing error layout turns the later show and hide calls into
        // no-ops.
        errorLayout = view.findViewById(R.id.error_layout) as CardView?
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("permission_declined")?.observe(viewLifecycleOwner) {
            // The key is removed before the alert is shown so the stored value is consumed once;
            // otherwise re-observing the saved-state LiveData would deliver it again and repeat
            // the alert.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("permission_declined")
            showProtectionErrorAlert()
        }

        val scrollView = view.findViewById<NestedScrollView>(R.id.scv_vpn_data_disclosure_scrollview)
        // Heights are only valid after layout, so the check runs from a global layout listener
        // that removes itself first and therefore runs just once.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.findViewById<NestedScrollView>(R.id.scv_vpn_data_disclosure_scrollview)
                    .viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                // The helper returns true when the content is taller than the viewport, so the
                // down arrow appears only when there is more to scroll to.
                if (isScrollViewNotScrollable(view.findViewById<NestedScrollView>(R.id.scv_vpn_data_disclosure_scrollview))) {
                    view.findViewById<ImageView>(R.id.img_down).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.img_down).visibility = View.GONE
                }
            }
        })

        // A downward scroll (scrollY growing) hides the arrow; an upward scroll, or a
        // horizontal-only change where scrollY equals oldScrollY, shows it again.
        scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY) {
                view.findViewById<ImageView>(R.id.img_down).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.img_down).visibility = View.VISIBLE
            }
        }

        // The bounce starts whatever the arrow's current visibility is; requireView is valid here
        // because onViewCreated has received the view.
        PPSAnimationUtil.doBounceAnimation(requireView().findViewById<ImageView>(R.id.img_down))

    }

    private fun navigateToProgress() {
        if (canNavigate) {
            canNavigate = false
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vpnSetupDataDisclosure_to_vpnSetupProgressScreen,
                R.id.vpnSetupProgressScreen
            )
        }
    }

    private fun openUrl(url: String) {
        // Blank URLs are ignored. NEW_TASK lets the viewer activity start in its own task.
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    //===========================Helper methods=============================

    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The range and flags are read while the URLSpan is still attached; once it is removed,
        // getSpanStart and getSpanEnd would return -1.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The link text from the captured range is passed as locationName. A span with a
                // null URL does nothing on click.
                span.url?.let { openLink(it, strBuilder.subSequence(start, end).toString()) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Forces underlining whatever the paint's default is.
                ds.isUnderlineText = true
            }
        }

        // The clickable span reuses the original range and flags, and the URLSpan is then removed
        // so that only the custom click handler responds.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    private fun openLink(url: String, locationName: String) {
        openUrl(url)
    }

    private fun showProtectionErrorAlert() {
        viewModel.sendProtectionErrorAlertScreenEvent()
        // The alert is shown at once and is hidden again by scheduleErrorHide.
        errorLayout?.visibility = View.VISIBLE
        VpnScreenAnalytics(screenName = VpnAnalyticsConstants.SETUP_PERMISSIONS_ALERT, screenDetails = "operating_system").publish()
        scheduleErrorHide()
    }

    private fun addLinkImage(sb: SpannableStringBuilder) {
        // The text must contain the literal "[link2]". For example, if it sits at index 40, the
        // image span covers 40 to 47, its seven characters.
        val startIndex = sb.indexOf("[link2]")
        val endIndex = startIndex + "[link2]".length
        val imageSpan = ImageSpan(requireContext(), R.drawable.ic_tc_img)
        sb.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun isScrollViewNotScrollable(scrollView: NestedScrollView): Boolean {
        // NestedScrollView holds a single direct child, whose height is the full content height.
        val child = scrollView.getChildAt(0)
        val childHeight = child.height
        // Example: a height of 800 with a child of 900 and padding of 20 and 20 gives 800 < 940,
        // which is true, so the content overflows.
        return scrollView.height < childHeight + scrollView.paddingTop + scrollView.paddingBottom
    }

    private fun scheduleErrorHide() {
        // The no-argument Handler posts to the current thread's looper; here that is the main
        // thread, since this runs from a click path.
        Handler().postDelayed({
            errorLayout?.visibility = View.GONE
        }, 5000)
    }

    private fun animateReveal(view: View) {
        view.visibility = View.VISIBLE
        // X stays at scale 1 while Y grows from 0 to 1. The Y pivot is at the view's top (0.0), so
        // the text unfolds downward over 500 ms.
        val anim =
            ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        anim.duration = 500
        view.startAnimation(anim)
    }

    private fun buildLinkedText(privacyString: String): SpannableStringBuilder {
        val helpTextParsedContent = privacyString
        val helpTextContent = formatHtml(helpTextParsedContent)
        // The parsed Spanned is copied into a SpannableStringBuilder so its spans can be added and
        // removed.
        val spanBuilder = SpannableStringBuilder(helpTextContent)

        // getSpans returns an array snapshot, so removing each URLSpan inside the loop does not
        // disturb the iteration.
        val spans = spanBuilder.getSpans(0, helpTextContent.length, URLSpan::class.java)
        for (span in spans) {
            spanBuilder.setSpan(
                UnderlineSpan(),
                spanBuilder.getSpanStart(span),
                spanBuilder.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The underline is added before makeLinkClickable, because that call removes the
            // URLSpan whose range it needs.
            makeLinkClickable(spanBuilder, span)
        }
        return spanBuilder
    }

    private fun formatHtml(content: String) = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The format arguments are an empty string, then the view model's privacy notice URL; the
     * resource's placeholders decide where each one lands.
     */
    private fun getPrivacyNoticeText() = String.format(
        getString(R.string.vpn_disclosure_privacy),
        "",
        viewModel.getPrivacyNoticeURL()
    )

    /**
     * These view ids are handed to the base fragment as headers whose text size it may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.tv_vpn_data_disclosure_title,
            R.id.tv_vpn_data_uses_disclosure_title,
            R.id.tv_data_uses_disclosure_desc2
        )
    }

    private fun setupExpandListeners(view: View) {
        // Every container follows the same toggle. Collapsing clears the flag, shows the down
        // arrow and hides the details at once. Expanding runs animateReveal, sets the flag and
        // shows the up arrow.
        view.findViewById<LinearLayout>(R.id.device_specific_info_container).setOnClickListener {
            if (deviceInfoExpanded) {
                deviceInfoExpanded = false
                view.findViewById<ImageView>(R.id.img_vpn_device_specific_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_down_rounded)
                view.findViewById<TextView>(R.id.tv_device_specific_info_details).visibility = View.GONE

            } else {
                animateReveal(view.findViewById<TextView>(R.id.tv_device_specific_info_details))
                deviceInfoExpanded = true
                view.findViewById<ImageView>(R.id.img_vpn_device_specific_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_up_rounded)

            }
        }

        view.findViewById<LinearLayout>(R.id.vpn_network_info_container).setOnClickListener {
            if (detailsExpanded) {
                detailsExpanded = false
                view.findViewById<ImageView>(R.id.img_vpn_network_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_down_rounded)
                view.findViewById<TextView>(R.id.tv_vpn_network_info_details).visibility = View.GONE

            } else {
                animateReveal(view.findViewById<TextView>(R.id.tv_vpn_network_info_details))
                detailsExpanded = true
                view.findViewById<ImageView>(R.id.img_vpn_network_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_up_rounded)
            }
        }

        view.findViewById<LinearLayout>(R.id.vpn_connection_analytics_info_container).setOnClickListener {
            if (connectionInfoExpanded) {
                connectionInfoExpanded = false
                view.findViewById<ImageView>(R.id.img_vpn_connection_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_down_rounded)
                view.findViewById<TextView>(R.id.tv_vpn_connection_info_details).visibility = View.GONE

            } else {
                animateReveal(view.findViewById<TextView>(R.id.tv_vpn_connection_info_details))
                connectionInfoExpanded = true
                view.findViewById<ImageView>(R.id.img_vpn_connection_info_right_arrow)
                    .setImageResource(R.drawable.ic_keyboard_arrow_up_rounded)
            }
        }
    }

    /**
     * The base adjustment runs first. The overrides then reshape the ok/cancel image, set the
     * title margin to 13dp, take the decline button's bottom padding from the base class's BOTTOM
     * value, and give the CTA panel 0 bottom and 2dp top padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(
            requireView().findViewById<ImageView>(R.id.img_ok_cancel)
        )

        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.img_ok_cancel),
            R.dimen.dimen_15dp
        )

        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.tv_vpn_data_uses_disclosure_title),
            R.dimen.dimen_13dp
        )

        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.tv_dont_use_secure_vpn),
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(resources.getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).toInt()).build()
        )

        adjustMarginAndPadding(
            requireView().findViewById<LinearLayout>(R.id.ll_cta_panel),
            null,
            ViewAdjustmentUtils.Padding.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .setTop(resources.getDimension(R.dimen.dimen_2dp).toInt()).build()
        )
    }
}
