/*
 * Shows the details of one data broker site picked from a scan result, and lets the user start
 * removing their profile from that site. In onViewCreated it reads the broker id and status from
 * the arguments and finds the matching entry in the activity-shared PDCDashboardListViewModel. It
 * then fills the toolbar title and the RecyclerView, watches the item-count LiveData to switch
 * between the remediation layout and the manual layout, and sends lookup analytics. Confirming
 * removal sets an "init_remove_broker_site" flag in the arguments and opens the site in a browser.
 * When the fragment resumes with that flag set, it pops back to the dashboard list.
 */
package com.zenrivio.pdc.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PDCBrokerSitesDetailsAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.utils.OnNegativeClickListener
import com.zenrivio.pdc.ui.utils.OnPositiveClickListener
import com.zenrivio.pdc.ui.utils.PDCConfirmationDialogHandler
import com.zenrivio.pdc.ui.utils.Utility
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.sdk.pdc.PDCScanService
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class PDCBrokerSiteDetailsFragment : PDCBaseFragment() {

    /**
     * Set in onCreate from the activity's ViewModelProvider, so it is the same instance the
     * dashboard list fragments use; onCreateView and onViewCreated both depend on it.
     */
    private lateinit var viewModel: PDCDashboardListViewModel
    /**
     * Read from the "broker_id" argument in onViewCreated; used to find the scan entry and sent as
     * a label in both analytics hits.
     */
    private lateinit var pdcBrokerId: String
    /**
     * Read from the "broker_site_status" argument; onBrokersItemsCountChanged acts only on the
     * exact values "removed" and "not_removed".
     */
    private lateinit var pdcBrokerSiteStatus: String
    /**
     * Once set to true it never goes back to false, so the scroll indicator stays hidden for the
     * rest of this fragment instance.
     */
    private var hasScrolledDown = false
    /**
     * Read in onCreateView so it is ready before onViewCreated sends analytics and the count
     * observer runs; it picks the remediation or manual layout and analytics variant.
     */
    private var remediationEnabled: Boolean = false
    /**
     * The matching list item's URL with every "/" removed (for example "example.com/" becomes
     * "example.com"), or "" when no entry matches; used as the title, in dialog text and as the
     * browser target.
     */
    private lateinit var brokerSiteUrl: String
    /**
     * Found in onCreateView, while the inflated view is at hand, and filled with brokerSiteUrl in
     * onViewCreated.
     */
    private lateinit var pdcDetailsToolbarTitle: TextView

    /**
     * Injected by AndroidSupportInjection in onCreate; it must be set before the ViewModelProvider
     * call that follows it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Runs when the user confirms the removal dialog: it publishes a remediation-start hit with
     * the scan id and broker id, flags the arguments, then opens the broker site.
     */
    private val positiveClickListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            val scanId = viewModel.getScanId()
            PersonalDataCleanupActionAnalytics(
                hitAction = "pps_pdc_remediation_start",
                hitEventId = "pps_pdc_remediation_start",
                hitScreenName = "data_broker_profile_removal_popup",
                hitLabel5 = scanId,
                hitLabel6 = pdcBrokerId
            ).publish()
            // The flag is written before the browser opens, so the onResume that follows the
            // return from the browser sees it and leaves this screen; requireArguments throws if
            // the fragment has no arguments bundle.
            requireArguments().putBoolean("init_remove_broker_site", true)
            openBrokerSiteUrl(brokerSiteUrl)
        }
    }

    /**
     * Dismissing the removal dialog only logs; no state changes and no navigation happens.
     */
    private val removePDCProfileNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {
            McLog.d(TAG, "resolveLaterNegativeClickListener ")
        }
    }

    /**
     * Turns HTML markup in string resources into styled text for the description view, using
     * legacy mode, where block elements are separated by blank lines.
     */
    private fun formatHtml(html: String): Spanned {
        val result = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return result
    }

    /**
     * Toolbar back arrow: pops one entry off the navigation back stack, the same as
     * onCloseClicked.
     */
    private fun onBackClicked(view: View?) {
        findNavController().popBackStack()
    }

    /**
     * Navigates by URI rather than by destination id.
     */
    private fun onFaqClicked(view: View?) {
        findNavController().navigate(NavigationUri.PDC_FREQUENTLY_QUESTIONS_FRAGMENT.uri)
    }

    /**
     * Logs the popup screen view, then shows a confirmation dialog whose message embeds
     * brokerSiteUrl; only the positive button goes on to open the site.
     */
    private fun onRemoveBrokerSiteClicked(view: View?) {
        PersonalDataCleanupScreenAnalytics(screenName = "data_broker_profile_removal_popup",
                screenCategory = "list",
                pdcScreen = "remove_profile_external_link_redirection",
                productName = "personal_data_cleanup",
                ).publish()
        val message = getString(R.string.pdc_confirm_popup_text, brokerSiteUrl)
        val dialogHandler = PDCConfirmationDialogHandler(this.requireActivity(),
                positiveClickListener,
                removePDCProfileNegativeClickListener)
        dialogHandler.showDialog(resources.getString(R.string.pdc_confirm_popup_title),
                message,
                resources.getString(R.string.pdc_confirm_popup_positive_text),
                resources.getString(R.string.pdc_confirm_popup_negative_text))
    }

    /**
     * Bound to the Close button, which is visible only when remediation is on.
     */
    private fun onCloseClicked(view: View?) {
        findNavController().popBackStack()
    }

    /**
     * Called on each emission of pdcGetBrokersItemsCount. With remediation on it shows Close,
     * hides Remove, and then styles the header by status; any status other than the two checked
     * (including the "" default) changes only the buttons. With remediation off it shows Remove
     * and a description naming the site.
     */
    private fun onBrokersItemsCountChanged(pdcBrokerItemsCount: Int) {
        if (remediationEnabled) {
            requireView().findViewById<MaterialButton>(R.id.btnClose).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnRemoveBrokerSite).visibility = View.GONE
            if (pdcBrokerSiteStatus == "removed") {
                requireView().findViewById<TextView>(R.id.pdcDashboardTitle).text =
                    resources.getText(R.string.pdc_broker_site_details_title)
                PersonalDataCleanupScreenAnalytics(
                    screenName = "data_broker_details_removed",
                    screenCategory = "details",
                    pdcScreen = "personal_data_cleanup_profile_details_removed",
                    productName = "personal_data_cleanup"
                ).publish()
                // The item count is inserted into the status-specific format string, for example 4
                // gives the "removed" sentence with 4 in it.
                requireView().findViewById<TextView>(R.id.pdcBrokersListCount).text =
                    getString(R.string.pdc_broker_site_details_removed_text, pdcBrokerItemsCount)
                requireView().findViewById<ImageView>(R.id.brokerSiteStatus).setImageResource(R.drawable.ic_pdc_removed_timer)
                // Takes the colour through the current theme; context can be null only if the
                // fragment is detached, and then the theme argument is null.
                requireView().findViewById<TextView>(R.id.pdcBrokersListCount).setTextColor(resources.getColor(
                    R.color.pdc_hint_green_color,context?.theme))
                requireView().findViewById<TextView>(R.id.pdcBrokerRemoveTitle).text = resources.getText(R.string.pdc_broker_site_auto_removed_title)
                requireView().findViewById<TextView>(R.id.pdcBrokersSitesDetailsDesc).text =
                    this.formatHtml(getString(R.string.pdc_broker_details_remove_profile_desc))
            } else if (pdcBrokerSiteStatus == "not_removed") {
                requireView().findViewById<TextView>(R.id.pdcDashboardTitle).text =
                    resources.getText(R.string.pdc_broker_site_details_title)
                PersonalDataCleanupScreenAnalytics(
                    screenName = "data_broker_details_removal_in_progress",
                    screenCategory = "details",
                    pdcScreen = "personal_data_cleanup_in_progress_profile_details",
                    productName = "personal_data_cleanup"
                ).publish()
                requireView().findViewById<TextView>(R.id.pdcBrokersListCount).text =
                    getString(R.string.pdc_broker_site_details_inprogress_text, pdcBrokerItemsCount)
                requireView().findViewById<ImageView>(R.id.brokerSiteStatus)
                    .setImageResource(R.drawable.ic_pdc_inprogress_timer)
                requireView().findViewById<TextView>(R.id.pdcBrokersListCount).setTextColor(resources.getColor(
                    R.color.broker_inprogress_status_color,context?.theme))
                requireView().findViewById<TextView>(R.id.pdcBrokerRemoveTitle).text = resources.getText(R.string.pdc_broker_site_auto_not_removed_title)
                requireView().findViewById<TextView>(R.id.pdcBrokersSitesDetailsDesc).text =
                this.formatHtml(getString(R.string.pdc_broker_details_not_remove_profile_desc))

            }
        } else {
            // In manual mode the description embeds brokerSiteUrl, so it must already be set by
            // onViewCreated before the first count emission.
            requireView().findViewById<TextView>(R.id.pdcBrokersSitesDetailsDesc).text = this.formatHtml(getString(R.string.pdc_broker_details_site_desc, brokerSiteUrl))
            PersonalDataCleanupScreenAnalytics(
                screenName = "data_broker_profile_details",
                screenCategory = "details",
                pdcScreen = "personal_data_cleanup_data_broker_details",
                productName = "personal_data_cleanup"
            ).publish()
            requireView().findViewById<MaterialButton>(R.id.btnClose).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnRemoveBrokerSite).visibility = View.VISIBLE
            // The count text in this branch keeps the layout's default colour; only the
            // remediation branches recolour it.
            requireView().findViewById<TextView>(R.id.pdcBrokersListCount).text = getString(R.string.pdc_broker_site_count_text, pdcBrokerItemsCount)

        }
    }

    /**
     * v is the NestedScrollView itself. diff is the bottom of its last child minus the bottom edge
     * of the visible area; for example, a child bottom of 2000, a height of 800 and a scrollY of
     * 1200 give 0, meaning the end is reached.
     */
    private fun onDetailsScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int,
                                       oldScrollY: Int) {

        // on ScrollChangeListener
        val diff = requireView().findViewById<NestedScrollView>(R.id.scrollView).getChildAt(requireView().
        findViewById<NestedScrollView>(R.id.scrollView).childCount - 1).bottom - (v.height + v.scrollY)

        // Any scroll event that still leaves content below the viewport sets hasScrolledDown for
        // good.
        if (diff == 0) {
            requireView().findViewById<ImageView>(R.id.pdc_details_scroll_indicator).visibility = View.GONE
        } else if (diff > 0) {
            hasScrolledDown = true
        }

        // The final visibility depends only on the sticky flag, so it overrides the result of the
        // diff == 0 branch above.
        if (hasScrolledDown) {
            requireView().findViewById<ImageView>(R.id.pdc_details_scroll_indicator).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.pdc_details_scroll_indicator).visibility = View.VISIBLE
        }
    }

    private fun openBrokerSiteUrl(brokerSiteUrl: String) {
        val launchUrl = if (!brokerSiteUrl.startsWith("http")) Uri.parse("http://${brokerSiteUrl}") else Uri.parse(brokerSiteUrl)
        // Failures to start the activity, such as ActivityNotFoundException when no app handles
        // the URL, are logged and swallowed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, launchUrl))
        } catch(e: Exception) {
            McLog.e(TAG, "Exception -${e.message}")
        }
    }

    /**
     * This function is to send hit under pps_pdc_broker_lookup hit bucket for
     * profile details screen action.
     */
    private fun sendBrokerLookupAnalytics(detail: GetScanResultDetail?) {
        // With no matching scan entry no lookup hit is sent.
        detail ?: return

        // Starts at 0 in remediation mode, where no per-type counts are added, and at 2 in manual
        // mode before the per-type sums are added.
        var countAutoScanFinding = if(remediationEnabled) {
            0
        }else {
            2
        }
        var privateAddressFinding: String = "na"
        var familyRecordsFinding: String = "na"
        var employmentFinding: String = "na"
        var phoneNumberFinding: String = "na"
        var emailAddressFinding: String = "na"
        var propertyInformationFinding: String = "na"

        if(!remediationEnabled) {
            val brokerItemCount = viewModel.getBrokersListCount(detail)

            // Each category sums brokersCount over the items whose brokerName equals the enum
            // constant's name. For example, addresses 3 and phone numbers 1 with the rest 0 give a
            // total of 2+3+1=6, labels "3" and "1", and "na" for the others.
            val allAddress = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.ADDRESSES.name}
            val addressCount = allAddress.sumOf { it.brokersCount }
            countAutoScanFinding+=addressCount
            privateAddressFinding = if(addressCount > 0) "$addressCount" else "na"

            val allPhoneNumber = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.PHONE_NUMBERS.name}
            val phoneNumberCount = allPhoneNumber.sumOf { it.brokersCount }
            countAutoScanFinding+=phoneNumberCount
            phoneNumberFinding = if(phoneNumberCount  > 0) "$phoneNumberCount" else "na"

            val allRelatives = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.RELATIVES.name}
            val relativesCount = allRelatives.sumOf { it.brokersCount }
            countAutoScanFinding+=relativesCount
            familyRecordsFinding = if(relativesCount > 0) "$relativesCount" else "na"

            val allEmailAddress = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.EMAIL_ADDRESSES.name}
            val emailCount = allEmailAddress.sumOf { it.brokersCount }
            countAutoScanFinding+=emailCount
            emailAddressFinding = if(emailCount > 0) "$emailCount" else "na"

            val allEmploymentHistory = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.EMPLOYMENT.name}
            val employmentCount = allEmploymentHistory.sumOf { it.brokersCount }
            countAutoScanFinding+=employmentCount
            employmentFinding = if(employmentCount > 0) "$employmentCount" else "na"

            val allPropertyInformation = brokerItemCount.filter {it.brokerName == PDCScanService.PDCScanComponent.ComponentType.PROPERTY.name}
            val propertiesCount = allPropertyInformation.sumOf { it.brokersCount }
            countAutoScanFinding+=propertiesCount
            propertyInformationFinding = if(propertiesCount > 0) "$propertiesCount" else "na"
        }

        // An empty scan id, or one that becomes empty after passing through Utility, is reported
        // as "na", the same as a blank broker id.
        val cachedScanId = viewModel.mPDCManager.getScanService().cachedScanResult?.id ?: ""
        val listOfScannedResult = Utility.getSupportedAnalyticsStringOnlyLetterAndDigit(cachedScanId).ifEmpty { "na" }
        val selectedBrokerName = detail.detail.brokerId.ifEmpty { "na" }
        // The status name is lowercased with the device's default locale before being sent.
        val findingsRemovalStatus = detail.detail.status.status.lowercase(Locale.getDefault())
        val scanType = if(remediationEnabled)
            "auto"
        else
            "manual"

        // Label 8 carries the running total, labels 9 and 10 are always "na", and labels 11 to 16
        // carry the per-category counts.
        PersonalDataCleanupActionAnalytics(
            hitAction = "pps_pdc_broker_lookup",
            hitEventId = "pps_pdc_broker_lookup",
            hitScreenName = "data_broker_profile_details",
            hitLabel4 = scanType,
            hitLabel5 = listOfScannedResult,
            hitLabel6 = selectedBrokerName,
            hitLabel7 =  findingsRemovalStatus,
            hitLabel8 = "$countAutoScanFinding",
            hitLabel9 = "na",
            hitLabel10 = "na",
            hitLabel11 = phoneNumberFinding,
            hitLabel12 = privateAddressFinding,
            hitLabel13 = familyRecordsFinding,
            hitLabel14 = emailAddressFinding,
            hitLabel15 = employmentFinding,
            hitLabel16 = propertyInformationFinding
        ).publish()

    }

    /**
     * Keeps the base adjustments and adds spacing around the header, the count row, the list, the
     * description and both buttons; the buttons get bottom padding from getPadding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val headerView = requireView().findViewById<TextView>(R.id.pdcDashboardTitle)
        adjustMarginAndPadding(headerView, R.dimen.dimen_10dp)

        val headerSubView = requireView().findViewById<LinearLayout>(R.id.pdc_count_parent)
        adjustMarginAndPadding(headerSubView, R.dimen.dimen_5dp)

        val listView = requireView().findViewById<RecyclerView>(R.id.pdcBrokerSiteDetailsList)
        // The list is given zero top padding, so only its margin separates it from the header
        // above.
        adjustMarginAndPadding(listView, R.dimen.dimen_5dp, 0,
            ViewAdjustmentUtils.Padding.Builder().setTop(0).build())

        val removeTitleView = requireView().findViewById<TextView>(R.id.pdcBrokerRemoveTitle)
        adjustMarginAndPadding(removeTitleView, R.dimen.dimen_5dp)

        val brokerSiteDetailsView = requireView().findViewById<TextView>(R.id.pdcBrokersSitesDetailsDesc)
        adjustMarginAndPadding(brokerSiteDetailsView, R.dimen.dimen_5dp)

        val closeBtn = requireView().findViewById<MaterialButton>(R.id.btnClose)
        adjustMarginAndPadding(closeBtn, 0, getPadding(
            ViewAdjustmentHandler.PaddingFor.BOTTOM))

        val removeBrokerBtn = requireView().findViewById<MaterialButton>(R.id.btnRemoveBrokerSite)
        adjustMarginAndPadding(removeBrokerBtn, 0, getPadding(
            ViewAdjustmentHandler.PaddingFor.BOTTOM))
    }

    /**
     * Only the main header title has its text resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdcDashboardTitle)
    }
    /**
     * Injection must run before the factory is used; scoping the ViewModel to requireActivity
     * shares state with the other dashboard screens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(PDCDashboardListViewModel::class.java)
    }

    /**
     * Sets up the toolbar's back arrow and reuses the setting-icon slot as a FAQ button, hiding
     * the subtitle.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.pdc_broker_site_details_fragment, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        pdcDetailsToolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { onBackClicked(it) }
        view.findViewById<TextView>(R.id.subTitle).visibility = View.GONE
        val settingIcon = view.findViewById<ImageView>(R.id.img_setting_icon)
        settingIcon.visibility = View.VISIBLE
        settingIcon.setImageResource(R.drawable.ic_pdc_faq_icon)
        settingIcon.contentDescription = getString(R.string.pdc_faq_questions_text)
        settingIcon.setOnClickListener{onFaqClicked(it)}

        // Read here, before onViewCreated, because the observer and the analytics there branch on
        // it.
        remediationEnabled = viewModel.pdcRemediationOn()

        return view
    }

    /**
     * Runs on every resume, including the return from the browser opened by the positive dialog
     * button.
     */
    override fun onResume() {
        super.onResume()
        // A missing arguments bundle or a missing key is treated as "not removing".
        val isRemoveBroker = if(arguments == null || !requireArguments().containsKey
                ("init_remove_broker_site")) {
            false
        } else {
            arguments?.getBoolean("init_remove_broker_site")!!
        }

        // The flag is cleared before navigating so a later resume does not pop again; popBackStack
        // to pdcDashboardListFragment with inclusive false keeps the dashboard list on the stack.
        if (isRemoveBroker) {
            arguments?.putBoolean("init_remove_broker_site", false)
            findNavController().popBackStack(R.id.pdcDashboardListFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scannedList = viewModel.getScanResultList()
        requireView().findViewById<MaterialButton>(R.id.btnRemoveBrokerSite).let {
            it.setOnClickListener(::onRemoveBrokerSiteClicked)
        }
        requireView().findViewById<MaterialButton>(R.id.btnClose).let {
            it.setOnClickListener(::onCloseClicked)
        }
        // Broker id and status are read only when "broker_id" is present; a missing status then
        // defaults to "".
        if (arguments != null && requireArguments().containsKey("broker_id")) {
            pdcBrokerId = requireArguments().getString("broker_id", "")
            pdcBrokerSiteStatus = requireArguments().getString("broker_site_status", "")
        }
        // When the view model has no scan list, the title, list, count observer and analytics are
        // all skipped.
        if (scannedList != null) {
            // Takes the first entry whose brokerId matches; when none matches, brokerDetails is
            // null, the URL becomes "" and null is passed to getBrokersDetailsList.
            val brokerDetails = scannedList.find {it.detail.brokerId == pdcBrokerId}
            brokerSiteUrl = brokerDetails?.listItem?.url?.replace("/", "") ?: ""
            pdcDetailsToolbarTitle.text = brokerSiteUrl
            val brokerDetailsList = viewModel.getBrokersDetailsList(brokerDetails)
            // Observing with viewLifecycleOwner stops updates when the view is destroyed and gives
            // each new view its own observer.
            viewModel.pdcGetBrokersItemsCount.observe(viewLifecycleOwner) { brokerItems ->
                onBrokersItemsCountChanged(brokerItems)
            }
            val brokerSiteDetailsAdapter = PDCBrokerSitesDetailsAdapter(brokerDetailsList,
                viewAdjustmentHandler)
            requireView().findViewById<RecyclerView>(R.id.pdcBrokerSiteDetailsList).adapter =
                brokerSiteDetailsAdapter
            requireView().findViewById<RecyclerView>(R.id.pdcBrokerSiteDetailsList).layoutManager =
                LinearLayoutManager(activity)
            // Tells the RecyclerView that adapter changes won't alter its own size, so it can skip
            // re-measuring.
            requireView().findViewById<RecyclerView>(R.id.pdcBrokerSiteDetailsList).setHasFixedSize(true)

            // Sent once per view creation, after the list is bound.
            sendBrokerLookupAnalytics(brokerDetails)
        }

        // Hiding the scroll indicator depends on this listener, because hasScrolledDown is only
        // set here.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onDetailsScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        //PPS Animation to move the scroll indicator up and down.
        val scrollIndicator = requireView().findViewById<ImageView>(R.id.pdc_details_scroll_indicator)
        // Starts the bounce on the indicator right away; onDetailsScrollChanged later only toggles
        // its visibility.
        PPSAnimationUtil.doBounceAnimation(scrollIndicator)

    }

    companion object {
        /**
         * Log tag for the McLog calls in this fragment.
         */
        const val TAG = "pdcui.PDCBrSiteDtFrag"
    }

}
