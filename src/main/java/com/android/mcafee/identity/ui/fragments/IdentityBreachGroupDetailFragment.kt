/*
 * Shows the details of one breach record and lets the user mark it as addressed. The record
 * arrives as the "breach_item_data" argument, which onCreateView reads into breachInfo,
 * remediationStatus and assetType before onViewCreated fills the layout for that asset type. If
 * the record is still NOT_ACTED on first display, a SHOWN status is sent. Choosing "mark as
 * addressed" in the bottom sheet comes back through the "btn_selected" saved-state key and starts
 * an ACTED remediation request, guarded by a connectivity check that may detour through the
 * no-internet screen. On success the user is returned to the personal info monitor with a
 * "breach_resolved" marker; repeated failures lead to an error-support screen.
 */
package com.android.mcafee.identity.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.identity.utils.URLUtil
import com.android.mcafee.identity.utils.Util
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

/**
 * Screen for one breach; every view lookup goes through requireView(), so the methods that touch
 * views must run between onViewCreated and the view's destruction.
 */
class IdentityBreachGroupDetailFragment:BaseFragment() {
    companion object {
        /**
         * Used as the log tag and also as the value written under "breach_resolved" on the monitor
         * screen's saved state, so changing it changes what that screen receives.
         */
        val TAG:String = "simpleName"
        /**
         * Passed as extra data to the no-internet screen and matched again in
         * observeNoInternetBundle to decide which status to resend once the network is back.
         */
        const val CALL_REMEDIATE_API_ACTED: String = "CALL_REMEDIATE_API_ACTED"
        /**
         * Matched in observeNoInternetBundle as the second recognised retry key; on a match, SHOWN
         * is resent.
         */
        const val CALL_REMEDIATE_API_SHOWN: String = "CALL_REMEDIATE_API_SHOWN"
    }
    /**
     * Obtained with the activity as owner in onCreate, so it is shared with other fragments of the
     * same activity that ask for this ViewModel class.
     */
    private lateinit var viewModel: IdentityBreachGroupDetailViewModel

    /**
     * Injected by AndroidSupportInjection in onCreate; it must be set before the ViewModelProvider
     * call that uses it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injected phone helper used to check connectivity before the ACTED request is sent.
     */
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * Set only in onCreateView when the arguments hold "breach_item_data"; onViewCreated reads it
     * unconditionally, so the screen must be opened with that argument or the lateinit access
     * throws.
     */
    private lateinit var breachInfo: BreachInfo

    /**
     * Holds a BreachStatus ordinal, not the enum, because it is copied from
     * breachInfo.remediationStatus and compared against ordinals; it starts at NOT_ACTED until the
     * arguments are read.
     */
    private var remediationStatus = BreachStatus.NOT_ACTED.ordinal

    /**
     * Copied from breachInfo.assetType; every remediation analytics event carries it, and
     * returnToPersonalInfoMonitor stores it as the resolved breach type.
     */
    private var assetType = ""
    /**
     * Counts consecutive FAILURE results of the ACTED request; a SUCCESS or the jump to error
     * support resets it to zero.
     */
    private var failureCount = 0

    /**
     * Used only as the fallback source of the product name when the activity's resources are not
     * reachable.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings


    /**
     * Runs the base ChromeOS adjustments first, then also adjusts the layout params of the
     * asset-type illustration, which the base class does not cover.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val icon = requireView().findViewById<ImageView>(R.id.img_asset_type)
        adjustLayoutParam(icon)
    }


    /**
     * Tells the base class which header text views to resize; both ids are filled per asset type
     * in populateBreachDetails.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.txt_header,
            R.id.txt_about
        )
    }

    /**
     * Injection has to happen before the ViewModelProvider call, because the factory it uses is an
     * injected field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to requireActivity(), so state held in the ViewModel outlives this fragment while
        // the activity lives.
        viewModel =
        ViewModelProvider(requireActivity(), viewModelFactory!!).get(
            IdentityBreachGroupDetailViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view: View = inflater.inflate(
            R.layout.fragment_identity_breach_group_details, container, false)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val toolbarTitle: TextView = view.findViewById(R.id.toolbarTitle)
        // The toolbar shows a fixed screen title rather than the breach name; the breach name goes
        // into txtBreachTitle in onViewCreated.
        toolbarTitle.setText(getString(R.string.ip_what_can_safer))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // Back navigation only pops this destination; no remediation state is sent on the way out.
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Observe the NoInternet bundle, if found on this screen currently.
        observeNoInternetBundle()


        // Arguments are read here rather than in onCreate, so the fields are set before
        // onViewCreated uses them; a missing key leaves remediationStatus at NOT_ACTED and
        // assetType empty.
        val argument = this.arguments
        if (argument != null) {
            if(argument.containsKey("breach_item_data")){
                // The cast makes a null parcel fail here, at the point of reading, instead of
                // later.
                breachInfo = requireArguments().getParcelable<BreachInfo>("breach_item_data") as BreachInfo
                remediationStatus = breachInfo.remediationStatus
                assetType= breachInfo.assetType
            }
        }
        return view
    }

    /**
     * The SHOWN report is started before the views are filled; it is asynchronous and does not
     * touch the views, so the order does not affect the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a record that has never been acted on is reported as SHOWN; records already SHOWN
        // or ACTED send nothing when opened.
        if(remediationStatus == BreachStatus.NOT_ACTED.ordinal){
            remediate(BreachStatus.SHOWN)
        }
        // Fills the asset-specific texts, the illustration and the step lists before the title,
        // date and icon are set below.
        populateBreachDetails(breachInfo)

        // An empty site or the values "unknown" or "na", in any letter case, show the generic
        // compiled-breach-list title instead of a host name.
        requireView().findViewById<TextView>(R.id.txtBreachTitle).text =
            if(breachInfo.site.isEmpty() || breachInfo.site.equals("unknown", ignoreCase = true) || breachInfo.site.equals("na", ignoreCase = true)){
                requireContext().resources?.getString(R.string.compiled_breach_list)
            }else{
                // URLUtil extracts the host from the site value; the result may be empty, which is
                // handled just below.
                val domain =URLUtil.getHostFromURL(breachInfo.site)
                // Only the first character is title-cased, using Locale.ROOT, so the text does not
                // depend on the device language: a host returned as "shop.test" is shown as
                // "Shop.test", while an empty host is shown as empty text.
                if(domain.isNotEmpty())
                    "${domain.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }}"
                else
                    domain
            }

        // The breach date is reformatted by DWSDateUtility and placed into the report_breach_date
        // format string, whose format argument receives it.
        requireView().findViewById<TextView>(R.id.txtBreachReportDate).text =
            String.format(getString(R.string.report_breach_date),
                DWSDateUtility.getReportBreachDetailsDate(breachInfo.breachDate))

        // The icon is fetched from the configured icon provider base URL combined with the breach
        // site and loaded into imgBreachIcon.
        PicassoUtil.loadImage(viewModel.getConfigProvider().iconProviderBaseUrl,
            breachInfo.site,
            requireView().findViewById(R.id.imgBreachIcon))

        // Publishes a "faq" screen event on every onViewCreated, so a recreated view publishes it
        // again.
        publishFaqScreenAnalytics(assetType)


        // The button does not send anything itself; it opens the mark-as-addressed bottom sheet,
        // and the decision comes back through the "btn_selected" observer below.
        requireView().findViewById<TextView>(R.id.btnBreachAddressed).setOnClickListener {
            navigateToAddressBreach()
        }


        // Observe the result, on this screen.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "btn_selected", null
        )?.observe(viewLifecycleOwner) { resultBundle ->
            // Check we have a value and then on which button was selected.
            if (resultBundle != null) {
                // getString can return null; Kotlin's nullable equals then yields false, so a
                // bundle without "action_taken" is treated as a cancellation.
                if (resultBundle.getString("action_taken")
                        .equals("mark_as_addressed")
                ) {
                    // Sends the start event and then the ACTED request through the connectivity
                    // check.
                    onMarkedAsAddressed()
                } else {
                    // Only records a cancel event; the breach keeps its current status.
                    onAddressCancelled()
                }
            }
        }
    }



    /**
     * Dialog-button handler for confirming: it sends the start event, starts the ACTED request
     * through the connectivity check, and only then dismisses the dialog.
     */
    private val confirmResolveBreach: (DialogInterface, Int) -> Unit = { dialog, _->
        viewModel?.sendRemediationEvent("pps_remediation_start", "", "success", assetType, breachInfo)
        remediateWithNetworkCheck()
        dialog.dismiss()
    }

    /**
     * Dialog-button handler for cancelling: it logs the cancel event and dismisses the dialog
     * without any remediation call.
     */
    private val cancelResolveBreach: (DialogInterface, Int) -> Unit = { dialog, _->
        viewModel?.sendRemediationEvent("pps_remediation_cancel", "", "success", assetType, breachInfo)
        dialog.dismiss()
    }

    /**
     * Same flow as confirmResolveBreach but without a dialog, used when the result comes from the
     * bottom sheet.
     */
    private fun onMarkedAsAddressed() {
        viewModel?.sendRemediationEvent("pps_remediation_start", "", "success", assetType, breachInfo)
        remediateWithNetworkCheck()
    }

    /**
     * Counterpart of onMarkedAsAddressed for a cancel choice; it only sends analytics.
     */
    private fun onAddressCancelled() {
        viewModel?.sendRemediationEvent("pps_remediation_cancel", "", "success", assetType, breachInfo)
    }

    /**
     * Shows the progress bar, which onRemediationResult hides on every branch, and sends ACTED;
     * each LiveData emission from the ViewModel goes to onRemediationResult.
     */
    private fun startRemediation() {
        ProgressBarUtility.showProgress(requireContext())
        viewModel.remediateBreach(breachInfo, "remediation", BreachStatus.ACTED).observe(viewLifecycleOwner) {
            onRemediationResult(it)
        }
    }

    /**
     * Sends the given status without a progress bar, and its result goes to
     * onShownRemediationResult, which only moves the local status from NOT_ACTED to SHOWN and does
     * not navigate or show errors.
     */
    private fun remediate(remediationStatus: BreachStatus){
        this.viewModel.remediateBreach(breachInfo, "remediation", remediationStatus).observe(viewLifecycleOwner) {
            onShownRemediationResult(it)
        }
    }
    /**
     * Online, the ACTED request is sent at once; offline, the no-internet screen is opened with
     * CALL_REMEDIATE_API_ACTED so that observeNoInternetBundle can resend ACTED when that screen
     * reports the network is back.
     */
    private fun remediateWithNetworkCheck() {
        if(commonPhoneUtils.isConnectedToInternet(requireContext())) {
            startRemediation()
        }else{
            // Falls back to the app name from product settings when the fragment has no activity
            // and the string cannot be read from it.
            val productName = activity?.resources?.getString(R.string.identity_protection)
                ?: Utils.getAppName(mProductSettings)
            // The array holds the product name first and the retry key second; the retry key comes
            // back as "EXTRA_DATA" in the no-internet bundle.
            this.findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(productName, CALL_REMEDIATE_API_ACTED)))
        }
    }
    /**
     * Listens on this screen's saved state for the bundle the no-internet screen writes back; only
     * a bundle with NET_AVAILABLE true is acted on, and it is removed once read, so re-observing
     * after a view recreation does not replay the retry.
     */
    private fun observeNoInternetBundle() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "NO_INTERNET_BUNDLE", null
        )
            ?.observe(viewLifecycleOwner) { resultBundle ->

            // Check if we have an active internet connection now.
            if (resultBundle != null && resultBundle.getBoolean("NET_AVAILABLE", false)) {
                // GET the extra data sent in no Internet bundle. (If any)
                val extraData = resultBundle.getString("EXTRA_DATA", "")

                // Clear the consumed bundle from this screen.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")

                // An empty extra value triggers nothing, and a value matching neither key falls
                // through the when without any action.
                if (!TextUtils.isEmpty(extraData)) {
                    // Retry the remediation call that was waiting for connectivity.
                    when(extraData){
                        CALL_REMEDIATE_API_ACTED -> {
                            // The retry goes through remediate rather than startRemediation, so no
                            // progress bar is shown and the result is handled by
                            // onShownRemediationResult.
                            this.remediate(BreachStatus.ACTED)
                        }
                        CALL_REMEDIATE_API_SHOWN -> {
                            this.remediate(BreachStatus.SHOWN)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the ACTED result: SUCCESS returns to the monitor, FAILURE counts up and shows an
     * error, and a null bundle or any other status shows the error popup with the default code.
     */
    private fun onRemediationResult(resultBundle: Bundle?){
        ProgressBarUtility.hideProgress()
        when (resultBundle?.getString("status")) {
            "SUCCESS" -> {
                // A success clears any earlier failures, so the count tracks consecutive failures
                // only.
                this.failureCount = 0
                this.viewModel.sendRemediationEvent("pps_remediation_complete", "", "success", assetType, breachInfo)
                // Asks the ViewModel to sync the dashboard API before leaving, after the
                // completion event has been sent.
                this.viewModel.enableToSyncDashboardAPI()
                returnToPersonalInfoMonitor()
            }
            "FAILURE" ->  {
                // The `!!` holds because the branch is reached only when getString on the bundle
                // returned "FAILURE"; a missing error code defaults to 1001.
                val errorCode = resultBundle!!.getInt("error_code", 1001)
                val msg = resultBundle.getString("error_msg","")
                this.viewModel.sendRemediationEvent("pps_remediation_complete", msg, "failure", assetType, breachInfo)
                // The first three consecutive failures show the retry popup; the fourth makes
                // failureCount 4, which is greater than 3, so it resets to 0 and opens error
                // support instead.
                this.failureCount++

                if(failureCount > 3){
                    // Reset failures
                    this.failureCount = 0
                    // The error code is passed as text inside the error-support data.
                    this.navigateToErrorSupport(errorCode.toString())
                }else {
                    // Passes the received code, which buildErrorDescription puts into the popup
                    // text.
                    showRemediationError(errorCode)
                }
            }
            else -> {
                // A null code here becomes 1001 in showRemediationError, the same default as a
                // FAILURE without a code.
                showRemediationError(null)
            }
        }
    }
    /**
     * Moves the local status from NOT_ACTED to SHOWN whatever the outcome, so this screen treats
     * the record as shown even if the call failed; none of the status branches takes any action.
     */
    private fun onShownRemediationResult(resultBundle: Bundle?){
        // The guard keeps an ACTED or SHOWN value unchanged; only NOT_ACTED moves to SHOWN.
        if(this.remediationStatus == BreachStatus.NOT_ACTED.ordinal) {
            this.remediationStatus = BreachStatus.SHOWN.ordinal
        }
        when (resultBundle?.getString("status")) {
            "SUCCESS" -> {
                // No handling required.
            }
            "FAILURE" ->  {

            }
            else -> {

            }
        }
    }

    /**
     * Pops back to the monitor screen while keeping it on the stack, then writes the marker into
     * that entry's saved state so that screen can react to the resolved breach.
     */
    private fun returnToPersonalInfoMonitor() {
        // The pop has to come first with inclusive false, because getBackStackEntry throws if the
        // monitor destination is not on the back stack.
        findNavController().popBackStack(R.id.personalInfoMonitorFragment, false)
        // Stored in a shared static field before the marker is set, so whatever reads the marker
        // can also read the type of the resolved breach.
        AnalyticsTriggerConstants.RESOLVE_BREACH_TYPE = assetType
        findNavController().getBackStackEntry(R.id.personalInfoMonitorFragment).savedStateHandle
            .set("breach_resolved", TAG)
    }

    /**
     * Creates a fresh CommonPhoneUtils rather than using the injected one; online it shows an
     * error popup, offline it routes through the no-internet screen with the ACTED retry key.
     */
    private fun showRemediationError(errorCode: Int?) {
        val isConnectedToInternet =
            CommonPhoneUtils().isConnectedToInternet(requireContext())
        if (isConnectedToInternet) {
            // The popup takes a title, the spannable description with the error code and support
            // link, a try-again label, a dismiss label and a listener for the try-again action.
            PopupUtility.showPopup(
                requireContext(),
                getString(R.string.assetApiErrorTitle),
                this.buildErrorDescription(errorCode?:1001),
                getString(R.string.try_again),
                getString(R.string.dismiss),
                object : PopupUtility.OnClickListener {
                    // Try again resends ACTED through remediate, whose result is handled by
                    // onShownRemediationResult rather than onRemediationResult.
                    override fun onClick() {
                        remediate(BreachStatus.ACTED)
                    }
                })
            // Logged after the popup has been requested, whichever button the user later picks.
            McLog.d(TAG, "Error to get product list ")
        } else {
            val productName = activity?.resources?.getString(R.string.identity_protection)
                ?: Utils.getAppName(mProductSettings)
            // Same no-internet routing as in remediateWithNetworkCheck, so ACTED is resent once
            // the network returns.
            this.findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(productName, CALL_REMEDIATE_API_ACTED)))
        }
    }
    /**
     * Builds the description from the generic error text, the support text and the code, with the
     * support URL supplied by the ViewModel; for code 1001 the text "1001" is passed in.
     */
    private fun buildErrorDescription(errorCode: Int) : SpannableStringBuilder {
        return SupportDescriptionSpannableUtil(requireContext(),
            viewModel.getSupportURL()).getDescription(
            getString(R.string.sync_subscription_error_desc),
            getString(R.string.sync_subscription_support_text),
            errorCode.toString())
    }
    /**
     * Opens error support and pops back to the identity protection screen, which stays on the
     * stack; the data carries the add-asset URI and an inclusive pop option for that screen's own
     * next navigation.
     */
    private fun navigateToErrorSupport(errorCode:String){
        // This option applies to the navigation to error support itself and keeps
        // identityProtectionFragment, unlike the inclusive option placed inside errorSupportData.
        val navHostOptions = NavOptions.Builder().setPopUpTo(R.id.identityProtectionFragment, false).build()
        val errorSupportData = ErrorSupportData(
            errorCode,
            getString(R.string.identity_protection),
            getString(R.string.identity_protection),
            this.buildAnalyticSupportData(),
            NavigationUri.URI_DWS_Add_ASSET.getUri().toString(),
            NavOptions.Builder().setPopUpTo(
                R.id.identityProtectionFragment,
                true
            ).build()
        )
        // The error data is serialised to JSON and carried in the navigation URI.
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
            navHostOptions
        )
    }

    /**
     * Three empty values are sent, so error support receives no analytics context from this
     * screen.
     */
    private fun buildAnalyticSupportData():ErrorAnalyticsSupportData{
        return ErrorAnalyticsSupportData("", "", "")
    }

    /**
     * Publishes the "address_this_breach" screen event with details for this asset type, then
     * opens the bottom sheet, whose answer returns via the "btn_selected" saved-state key.
     */
    private fun navigateToAddressBreach() {
        val addressBreachScreenDetails =
            viewModel.getAddressBreachScreenDetails(breachInfo.assetType)
        IdentityScreenAnalytics(
            screenName = "address_this_breach",
            screenDetails = addressBreachScreenDetails,
            trigger = "dws_dashboard"
        ).publish()
        // The action id and the destination id of the bottom sheet are both passed to
        // NavigationHelper together with the nav controller.
        NavigationHelper.navigate(
            this.findNavController(),
            R.id.action_identityBreachGroupDetailFragment_to_identityMarkAsAddressedDialogBottomSheet,
            R.id.identityMarkAsAddressedDialogBottomSheet
        )
    }
    /**
     * The details come from the ViewModel for the given asset type, so an empty type still
     * publishes an event with whatever details it returns.
     */
    private fun publishFaqScreenAnalytics(assetType: String){
        val screenDetails = viewModel.getFaqScreenDetails(assetType)
        IdentityScreenAnalytics(
            screenName = "faq",
            screenDetails = screenDetails,
            trigger = "dws_dashboard"
        ).publish()
    }


    /**
     * Sets the masked asset value, then for the matching asset type sets name, illustration,
     * header and about texts and inflates one row per string of two resource arrays; an asset type
     * with no branch gets only the masked value.
     */
    private fun populateBreachDetails(breachInfo: BreachInfo){
        // Masking is done for every type here; the phone branch replaces this text with its own
        // formatting below.
        requireView().findViewById<TextView>(R.id.tvAssetValue).setText(DWSUtility().getMaskedAssetValue(breachInfo.assetType,breachInfo.assetValue))
        when (breachInfo.assetType) {
            // Email is the only branch that also fills the extra "how to spot" section and makes
            // it visible; for the other types it stays in its layout default.
            AssetType.EMAIL.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.email_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0003)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_email_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_email_about_title))
                requireView().findViewById<TextView>(R.id.tvHowBreachSpot).setText(getString(R.string.ip_email_spot_title))
                requireView().findViewById<TextView>(R.id.tvHowBreachSpot).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.tvHowBreachSpotEmailHandle).visibility = View.VISIBLE
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.email_breach_steps_array)
                // Each string becomes one inflated row in the safer-steps container, in array
                // order.
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    // Indexes 1 to 3 show the step icon, so in a five-item array the second, third
                    // and fourth rows have it and the first and fifth do not.
                    if (index == 1 || index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                // The array is copied into a list before the loop; the rows come out in the same
                // order as the resource.
                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoidEmail_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                // Rows go to the avoid-breaches container with the same icon rule, second to
                // fourth items.
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 1 || index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
                // Despite the variable name, these rows come from the spot-email array and are
                // added to the email spot section made visible above.
                val addressedAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.spotEmail_breach_steps_array)) {
                    addressedAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in addressedAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    // This list marks one more row than the others: indexes 1 to 4, the second to
                    // fifth items.
                    if (index == 1 || index == 2 || index == 3 || index == 4) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.tvHowBreachSpotEmailHandle)
                        .addView(view)
                }
            }
            // The phone branch derives the country from the full stored value, then shows only the
            // last ten characters through a formatter for that country.
            AssetType.PHONE.value -> {
                val phCode =
                    Util().getCountryShortNameFromCode(this.requireContext(),breachInfo.assetValue)
                // The formatter is attached before setText, so the text set on the next line
                // passes through it.
                requireView().findViewById<TextView>(R.id.tvAssetValue).addTextChangedListener(Util().getFormattedPhoneNumber(phCode))
                // For a stored value "+449876543210", takeLast(10) gives "9876543210", which the
                // watcher then formats.
                requireView().findViewById<TextView>(R.id.tvAssetValue).setText(breachInfo.assetValue.takeLast(10))
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.phone_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0024)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_ph_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_ph_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.phone_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    // Phone steps mark indexes 2 and 3 only, the third and fourth rows.
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }
                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_phone_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    // The avoid list for phones uses the same index 2 and 3 rule.
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // SSN uses the same layout pattern with its own name, illustration, texts and arrays.
            AssetType.SSN.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.ssn_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0080)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_ssn_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_ssn_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.ssn_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    // The third and fourth safer steps get the icon.
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_ssn_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    // Unlike the safer steps above, the SSN avoid list marks indexes 1 to 3.
                    if (index == 1 || index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Passport: its own arrays; both lists mark indexes 2 and 3.
            AssetType.PASSPORT.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.passport_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0043)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_passport_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_passport_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.passport_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_passport_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Tax ID: its own arrays; both lists mark indexes 2 and 3.
            AssetType.TAX_ID.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.taxId_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0079)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_tax_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_tax_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.tax_id_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_tax_id_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Driver licence: its own arrays; both lists mark indexes 2 and 3.
            AssetType.DRIVER_LICENSE.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.dl_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0049)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_dl_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_dl_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.dl_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_dl_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Credit card: its own arrays; both lists mark indexes 2 and 3.
            AssetType.CREDIT_CARD.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.creditCard_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0082)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_credit_card_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_credit_card_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.credit_card_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoidCredit_card_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Bank account: the arrays use the back_account resource names as declared; both lists
            // mark indexes 2 and 3.
            AssetType.BANK_ACCOUNT.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.bankAccount_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.illo0078)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.ip_bank_account_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.ip_bank_account_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.back_account_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_back_account_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // National ID: its own arrays; both lists mark indexes 2 and 3.
            AssetType.NATIONAL_ID.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.nationalId_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.ic_illo0085)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.national_id_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.national_id_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.national_id_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_national_id_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Health ID: its own arrays; both lists mark indexes 2 and 3.
            AssetType.HEALTH_ID.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.health_id_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.ic_illo0081)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.health_id_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.health_id_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.health_id_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_health_id_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // Date of birth: its own arrays; both lists mark indexes 2 and 3.
            AssetType.DATE_OF_BIRTH.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.dob_id_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.ic_illo0083)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.dob_id_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.dob_id_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.dob_id_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_dob_id_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
            // User name: the safer steps mark indexes 2 and 3, but the avoid list below marks
            // every row from the third on.
            AssetType.USER_NAME.value -> {
                requireView().findViewById<TextView>(R.id.tvAssetName).setText(getString(R.string.username_asset_name))
                requireView().findViewById<ImageView>(R.id.img_asset_type).setImageResource(R.drawable.ic_illo0084)
                requireView().findViewById<TextView>(R.id.txt_header).setText(getString(R.string.username_id_header))
                requireView().findViewById<TextView>(R.id.txt_about).setText(getString(R.string.username_id_about_title))
                val breachSteps =
                    this.requireActivity().resources.getStringArray(R.array.username_id_breach_steps_array)
                for ((index, stepsItem) in breachSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        stepsItem
                    if (index == 2 || index == 3) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAssertsSaferStepsContainer)
                        .addView(view)
                }

                val psAvoidEmailSteps = ArrayList<String>()
                for (step in this.requireActivity().resources
                    .getStringArray(R.array.avoid_username_id_breach_steps_array)) {
                    psAvoidEmailSteps.add(step)
                }
                for ((index, bsItem) in psAvoidEmailSteps.withIndex()) {
                    val view: View = LayoutInflater.from(this.requireActivity())
                        .inflate(R.layout.breach_safer_steps_item, null)
                    view.findViewById<TextView>(R.id.breachSaferStepName).text =
                        bsItem
                    // With no upper bound, a five-item array marks indexes 2, 3 and 4, and a
                    // longer array marks every extra row as well.
                    if (index >= 2) {
                        view.findViewById<ImageView>(R.id.addressedBreachStepIcon).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llAvoidBreachesStepsContainer)
                        .addView(view)
                }
            }
        }
    }
}
