/*
 * Shows the list of asset types a user can add for dark web monitoring, but only after finishing
 * any enrollment step left pending in the activity-scoped view model. onViewCreated calls
 * checkPendingApiCalls, which picks one step from the stored status: apply the modified primary
 * email, delete the primary email asset, or run the final enrollment call. Otherwise it fetches
 * asset limits directly. Event-bus results come back through onHandle on the UI thread, and
 * LiveData results come back through view-lifecycle observers. Each step that succeeds starts the
 * next, ending in fetchAssetLimits and showAssetList. Each step that fails records itself as
 * pending and shows a retry dialog. enrollmentDone gates item clicks, and failureCount tracks
 * consecutive asset-limit fetch failures.
 */
package com.android.mcafee.identity.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.data.DWEnrollmentStatus
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.event.VZEventDwmEnrollmentResult
import com.android.mcafee.identity.ui.adapter.IdentityProtectionListAdapter
import com.android.mcafee.identity.ui.adapter.OnAssetListItemClickListener
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel
import com.android.mcafee.identity.utils.DialogUtil
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.einstein.data.AssetLimit
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Acts as the adapter's item-click listener and as an event-bus Subscriber, so that results of the
 * published commands are delivered to onHandle.
 */
class IdentityProtectionAddAssetFragment : BaseFragment(), OnAssetListItemClickListener, Subscriber {

    private val TAG = "IdentityProtectionAddAssetFragment"
    private lateinit var viewModel: IdentityProtectionViewModel
    /**
     * Counts consecutive FAILURE results from the asset-limit fetch. A SUCCESS resets it, and the
     * fourth failure in a row resets it while leaving for the error screen.
     */
    private var failureCount = 0
    /**
     * True only once checkPendingApiCalls finds no pending step or an enrollment result reports
     * success. A failed enrollment result sets it back to false.
     */
    private var enrollmentDone: Boolean = false

    private lateinit var adapter: IdentityProtectionListAdapter

    /**
     * Holds the enrollment-result subscription so that onDestroy can end it.
     */
    private var dwEnrollmentSubscription : Unsubscribe? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mProductSettings: ProductSettings

    /**
     * Retry handler for the error dialog. When online and enrollment is not done, it reruns the
     * whole pending-step check; when online and done, it only refetches limits. When offline, it
     * opens the no-internet screen tagged with FETCH_ASSET_LIST, and observeNoInternetResult
     * matches that tag to refetch once the network returns.
     */
    private val fetchAssetLimitClick: (DialogInterface, Int) -> Unit = { dialog, _ ->
        if (commonPhoneUtils.isConnectedToInternet(requireContext())) {
            if (!enrollmentDone) {
                checkPendingApiCalls()
            } else {
                fetchAssetLimits()
            }
        } else {
            // Falls back to the app name from product settings when there is no activity to read
            // the string from.
            val mDialogTittle =
                activity?.resources?.getString(R.string.identity_protection) ?: Utils.getAppName(mProductSettings)
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        mDialogTittle,
                        FETCH_ASSET_LIST
                    )
                ))
        }
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory is read on the next line.
        AndroidSupportInjection.inject(this)
        // Scoped to the host activity, so the pending status and modified primary email it holds
        // outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            IdentityProtectionViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_identity_protection, container, false)

        // Initialize toolbar
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.title_dark_web)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { view -> navigateBack(view) }
        // Published on every view creation, including each return to this screen that recreates
        // the view.
        IdentityScreenAnalytics(
            "",
            "protection",
            "dashboard",
            0,
            "add_asset_list",
            "",
            "list",
            "add_asset_dwm_protection_score"
        ).publish()
        return rootView
    }

    override fun getHeaderIdListToResizeTextViewSize() : List<Int> {
        return listOf(R.id.identity_add_info_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val privacyColor = context?.resources?.getColor(R.color.secondaryTextColor, context?.theme)
        val linkColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        // The privacy text is built by the view model with the two colors and clickableHyperLink,
        // which opens the dark web info screen.
        viewModel.privacyText(requireContext(), privacyColor!!, linkColor!!, clickableHyperLink)

        view.findViewById<TextView>(R.id.txt_sub_title).text =
            context?.resources?.getString(
                R.string.identity_protection_message_1,
                context?.resources?.getString(R.string.mcafee)
            )
        view.findViewById<TextView>(R.id.txt_sub_title_info).text =
            SpannableString(context?.resources?.getString(R.string.identity_protection_message_2)).apply {
                // The underline spans the whole string, from index 0 to its length.
                setSpan(UnderlineSpan(), 0, this.length, 0)
            }
        view.findViewById<TextView>(R.id.txt_sub_title_info).setOnClickListener { openDwsInfo(it) }
        // The no-internet result observer is registered before the pending-step check starts, so a
        // result delivered after an offline retry is caught.
        observeNoInternetResult()
        checkPendingApiCalls()

        val currentEntry = findNavController().currentBackStackEntry
        // Watches this destination's back stack entry rather than the view, so an ON_RESUME after
        // returning from the privacy disclosure screen can replay the add-asset flow that was
        // interrupted.
        currentEntry?.apply {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                onPrivacyDisclosureResume(this, event)
            })
        }
        // The boost-score title is shown only when protection score is enabled and the view model
        // also asks for it; every other case hides it.
        if (viewModel.isProtectionScoreEnabled()) {

            viewModel.sendProtectionScreenEvent()
            if (viewModel.shouldShowPScoreBoostTitle()) {
                view.findViewById<TextView>(R.id.tv_boost_score_title).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.tv_boost_score_title).visibility = View.GONE
            }
        } else {
            view.findViewById<TextView>(R.id.tv_boost_score_title).visibility = View.GONE
        }
    }

    /**
     * Consumes a bundle left under privacy_disclosure_data by the privacy disclosure screen. It is
     * removed before use, so each result is handled only once across later resumes. Email assets
     * go to the email sheet with the stored email fields, and phone assets go to the phone sheet.
     * Any other asset type reopens the generic sheet with the received bundle unchanged.
     */
    private fun onPrivacyDisclosureResume(
        entry: NavBackStackEntry,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME &&
            entry.savedStateHandle.contains("privacy_disclosure_data")
        ) {
            val bundle = entry.savedStateHandle.get<Bundle>("privacy_disclosure_data")
            // Consume the stored data
            entry.savedStateHandle.remove<Bundle>("privacy_disclosure_data")

            bundle?.let {
                if (it.getBoolean("is_from_privacy_disclosure")) {
                    val navBundle = Bundle().apply {
                        putString("asset", it.getString("asset"))
                        putString("trigger", "settings")
                        putString("asset_id", it.getString("asset_id"))
                        putString("nick_name", it.getString("nick_name"))
                        putString("email_id", it.getString("email_id"))
                        putString("last_name", it.getString("last_name"))
                        putString("privacy_policy_accepted", it.getString("privacy_policy_accepted"))
                        putInt(
                            "is_credit_card_selected",
                            it.getInt("is_credit_card_selected")
                        )
                        putBoolean("is_add_button_enabled", it.getBoolean("is_add_button_enabled"))
                    }
                    navBundle.putString("trigger", "dashboard")
                    // Asset types are compared by their string value, so a missing asset key falls
                    // through to the generic sheet.
                    if (it.getString("asset").equals(AssetType.EMAIL.value)) {
                        navBundle.putString(
                            "from_where",
                            IdentityTrigger.IDENTITY_HOME.value
                        )
                        navBundle.putInt(
                            "destination_path",
                            R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment
                        )
                        navBundle.putString("trigger", "protection")
                        navBundle.putString(
                            "email_value",
                            it.getString("email_value")
                        )
                        navBundle.putString(
                            "privacy_policy_accepted",
                            it.getString("privacy_policy_accepted")
                        )
                        navBundle.putBoolean(
                            "is_from_privacy_disclosure",
                            it.getBoolean("is_from_privacy_disclosure")
                        )
                        navigate(R.id.addEmailBottomSheet, navBundle)
                    } else if (it.getString("asset").equals(AssetType.PHONE.value)) {
                        navBundle.putString("trigger", "protection")
                        // Reads and writes the key exactly as spelled here, leading space
                        // included, so the receiving sheet must use that same string.
                        navBundle.putString(
                            " country_code",
                            it.getString(" country_code")
                        )
                        navigate(R.id.identityAddPhoneNumberBottomSheet, navBundle)
                    } else {
                        // Forwards the original bundle, not navBundle, so the generic sheet
                        // receives the fields the privacy disclosure screen stored.
                        navigate(R.id.addIdentityBottomSheet, it)
                    }
                }
            }
        }
    }

    /**
     * Listens on the current entry's saved state for the no-internet screen's result. The initial
     * null value is ignored. It acts only when NET_AVAILABLE is true, and it removes the key so a
     * recreated view does not replay it. It refetches only when EXTRA_DATA equals the
     * FETCH_ASSET_LIST tag.
     */
    private fun observeNoInternetResult() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner) { bundle ->
                if (bundle != null) {
                    val isNetAvailable = bundle.getBoolean("NET_AVAILABLE", false)
                    if (isNetAvailable) {
                        val extra = bundle.getString("EXTRA_DATA", "")
                        // Clear the consumed result
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                            "NO_INTERNET_BUNDLE"
                        )
                        if (!TextUtils.isEmpty(extra) && extra == FETCH_ASSET_LIST) {
                            fetchAssetLimits()
                        }
                    }
                }
            }
    }
    /**
     * Navigation to the error support screen pops back to identityProtectionFragment while keeping
     * it. The JSON payload names the add-asset URI as the next screen, with inclusive pop options
     * for that later navigation.
     */
    private fun navigateErrorFragment(errorCode: String) {
        val optionsBuilder = NavOptions.Builder()
            .setPopUpTo(R.id.identityProtectionFragment, false).build()

        // Both button labels use the same identity_protection string.
        val errorSupportData = ErrorAnalyticsSupportData("", "", "")
        val primaryBtnText = getString(R.string.identity_protection)
        val secondaryBtnText = getString(R.string.identity_protection)
        val nextScreen = NavigationUri.URI_DWS_Add_ASSET.uri.toString()
        val optionsPopUpId = NavOptions.Builder()
            .setPopUpTo(R.id.identityProtectionFragment, true).build()

        val param  = ErrorSupportData(
            errorCode,
            primaryBtnText,
            secondaryBtnText,
            errorSupportData,
            nextScreen,
            optionsPopUpId).
        toJson()
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(param), optionsBuilder)
    }

    private fun openDwsInfo(view: View){
        var bundle = Bundle()
        bundle.putBoolean("isFromDashboard",false)
        navigate(R.id.dwsInfoFragment,bundle)
    }

    private fun navigateBack(view: View){
        findNavController().popBackStack()
    }
    /**
     * Shows progress before choosing a step. Progress is hidden later by handleAssetLimitResult or
     * by a failure handler, not here. The statuses are checked in order: email update, then asset
     * deletion, then final enrollment. Any other value counts as nothing pending.
     */
    private fun checkPendingApiCalls(){
        ProgressBarUtility.showProgress(requireContext())

        McLog.d(TAG, "DWEnrollment - api pending calls ${viewModel.callDWEnrollmentPendingCalls()}")

        val apDWEnrollmentStatus=viewModel.callDWEnrollmentPendingCalls()

        if (apDWEnrollmentStatus==DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value){
            applyPrimaryEmailUpdate()
        } else if (apDWEnrollmentStatus==DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value){
            observeAssetRemoval()
        } else if (apDWEnrollmentStatus == DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value) {
            startDwEnrollment()
        } else {
            fetchAssetLimits()
            // Set as soon as the fetch starts, before its result arrives, so item clicks are
            // allowed even if that fetch later fails.
            enrollmentDone = true
        }
    }

    /**
     * Each call observes a fresh LiveData from the view model, tied to the view lifecycle.
     * Repeated retries therefore add separate observers rather than reusing one.
     */
    private fun fetchAssetLimits() {
        val result = viewModel.fetchAssetLimit()
        result.observe(viewLifecycleOwner) { bundle ->
            handleAssetLimitResult(bundle)
        }
    }



    /**
     * Progress is hidden for every outcome. SUCCESS shows the card and parses the response, using
     * an empty string when the key is missing. FAILURE hides the card and counts the failure. A
     * null bundle or any other status only shows the dialog and leaves the counter unchanged.
     */
    private fun handleAssetLimitResult(bundle: Bundle?) {
        ProgressBarUtility.hideProgress()
        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                requireView().findViewById<CardView>(R.id.cardview).visibility = View.VISIBLE
                failureCount = 0
                showAssetList(viewModel.parseAssetsLimitResponse(
                    bundle.getString("response") ?: ""))
            }
            "FAILURE" -> {
                requireView().findViewById<CardView>(R.id.cardview).visibility = View.GONE
                // 1001 is used when the result carries no error code.
                val errorCode = bundle.getInt("error_code", 1001)
                failureCount += 1
                // With failures one to three, the retry dialog is shown. On the fourth in a row
                // the count goes back to 0 and the error screen opens with that code.
                if(failureCount > 3) {
                    failureCount = 0
                    navigateErrorFragment(errorCode.toString())
                } else {
                    showErrorDialog()
                    McLog.d(TAG, "Error to get product list ")
                }

            }
            else -> {
                showErrorDialog()
            }
        }
    }

    /**
     * Publishes a delete command for the primary email's asset id, together with a new LiveData
     * that the command's handler fills. The caller must observe the returned LiveData to get the
     * outcome.
     */
    fun removeAsset() : MutableLiveData<Bundle> {
        val id = viewModel.getAssetIdForPrimaryEmail()
        val result = MutableLiveData<Bundle>()
        Command.publish(EventDeleteAsset(id, result))
        return result
    }

    private fun startDwEnrollment() {

        McLog.d(TAG, "DWEnrollment - is DWEnrollment active status pending : ${viewModel.isDWEnrollmentCallNeeded()}")
            // Subscribes before publishing so that the enrollment result cannot arrive unobserved.
            // The result is delivered through onHandle and treated as an enrollment result in
            // handleEventResult.
            dwEnrollmentSubscription=VZEventDwmEnrollmentResult().subscribe(this,false)
            Command.publish(VZEventDwmEnrollment())

    }

        private fun showErrorDialog() {
            // fetchAssetLimitClick is passed as the button listener, so retrying goes through the
            // same connectivity and enrollment checks.
            DialogUtil.showDialog(
                requireContext(),
                getString(R.string.assetErrorTitle),
                getString(R.string.error_message_dialog),
                getString(R.string.assetErrorTryAgain),
                getString(R.string.assetErrorDismiss),
                fetchAssetLimitClick
                )
            }
        private fun showAssetList(response: List<AssetLimit?>) {

            // Null entries are dropped before the view model maps the limits into list data. Each
            // call builds a new adapter that replaces the previous one.
            val assetsLimitDataList = viewModel.getAssetsLimitData(response.filterNotNull())
            adapter = IdentityProtectionListAdapter(assetsLimitDataList, this,viewAdjustmentHandler)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }

        override fun onItemClick(item: AssetLimit) {
        McLog.d(TAG, "DWEnrollment - is enrollment done $enrollmentDone")
        // Until enrollment has succeeded, a tap only shows the error dialog, whose retry reruns
        // the pending-step check.
        if(!enrollmentDone) {
            showErrorDialog()
            return
        }
        // Email and phone have their own sheets. The remaining listed types share the generic
        // sheet keyed by type. A type not listed here does nothing.
        when(item.type) {
            AssetType.EMAIL.value -> {
                navigateToAddEmail()
            }
            AssetType.PHONE.value -> {
                val navBundle= Bundle().apply {
                    putString("trigger", "protection")
                }
                navigate(R.id.identityAddPhoneNumberBottomSheet, navBundle)
            }
            AssetType.SSN.value -> {
                navigateToAssetBottomSheet(AssetType.SSN.value)
            }
            AssetType.PASSPORT.value -> {
                navigateToAssetBottomSheet(AssetType.PASSPORT.value)
            }
            AssetType.TAX_ID.value -> {
                navigateToAssetBottomSheet(AssetType.TAX_ID.value)
            }
            AssetType.DRIVER_LICENSE.value -> {
                navigateToAssetBottomSheet(AssetType.DRIVER_LICENSE.value)
            }
            AssetType.BANK_ACCOUNT.value -> {
                navigateToAssetBottomSheet(AssetType.BANK_ACCOUNT.value)
            }
            AssetType.CREDIT_CARD.value -> {
                navigateToAssetBottomSheet(AssetType.CREDIT_CARD.value)
            }
            AssetType.NATIONAL_ID.value -> {
                navigateToAssetBottomSheet(AssetType.NATIONAL_ID.value)
            }
            AssetType.DATE_OF_BIRTH.value -> {
                navigateToAssetBottomSheet(AssetType.DATE_OF_BIRTH.value)
            }
            AssetType.HEALTH_ID.value -> {
                navigateToAssetBottomSheet(AssetType.HEALTH_ID.value)
            }
            AssetType.USER_NAME.value -> {
                navigateToAssetBottomSheet(AssetType.USER_NAME.value)
            }
        }
    }

    /**
     * The generic sheet gets trigger dashboard, whereas the email and phone paths send protection.
     */
    private fun navigateToAssetBottomSheet(asset: String) {
        val navBundle = Bundle().apply {
            putString("asset", asset)
            putString("trigger", "dashboard")
        }
        navigate(R.id.addIdentityBottomSheet, navBundle)
    }

    private fun navigateToAddEmail() {
        val navBundle = Bundle().apply {
            // Starts with an empty email_value, unlike the privacy disclosure path, which forwards
            // the stored value.
            putString("email_value", "")
            putString("from_where", IdentityTrigger.IDENTITY_HOME.value)
            putInt("destination_path", R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment)
            putString("trigger", "protection")
        }
        navigate(R.id.addEmailBottomSheet, navBundle)
    }

    /**
     * All in-graph navigation from this screen goes through NavigationHelper, with the same
     * destination id passed for both id arguments.
     */
    private fun navigate(destination: Int, navBundle: Bundle) {
        NavigationHelper.navigate(
            findNavController(),
            destination,
            destination,
            navBundle
        )
    }

    /**
     * Does the same navigation as openDwsInfo. It is built at construction, so it exists when
     * onViewCreated hands it to the view model.
     */
    private val clickableHyperLink: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            var bundle = Bundle()
            bundle.putBoolean("isFromDashboard",false)
            navigate(R.id.dwsInfoFragment,bundle)

        }

        override fun updateDrawState(selectSpan: TextPaint) {
            super.updateDrawState(selectSpan)
            // ClickableSpan underlines link text by default, so the underline is turned off while
            // the other default drawing is kept.
            selectSpan.setUnderlineText(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the enrollment-result subscription when the fragment itself is destroyed, not when
        // its view is.
        dwEnrollmentSubscription?.unsubscribe()
    }

    /**
     * The result may be delivered off the main thread, so handling is posted to the UI thread
     * before any views or LiveData are touched.
     */
    override fun onHandle(event: Event) {
        val event = event as EventResult
        UIThreadHandler.runOnUIThread { handleEventResult(event) }
    }

    /**
     * A member-setting result is recognised by its canonical class name, and every other result is
     * treated as the enrollment result. On success, the chain runs from the email update to asset
     * removal, then to enrollment, then to the limit fetch. A failure stores its own step as
     * pending, so the next checkPendingApiCalls resumes at that step.
     */
    private fun handleEventResult(event: EventResult) {
        if(event.javaClass.canonicalName == VZApplyMemberSettingEventResult()::class.java.canonicalName) {
            if(event.isSuccess) {
                removeAsset().observe(viewLifecycleOwner) {
                    handlePrimaryEmailRemovalResult(it)
                }
            } else {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value)
                ProgressBarUtility.hideProgress()
                showErrorDialog()
            }

        } else {
            enrollmentDone = event.isSuccess
            if(enrollmentDone) {
                fetchAssetLimits()
                // Runs only after a successful enrollment, alongside the limit fetch.
                viewModel.setModifiedPrimaryEmail()

            } else {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value)
                ProgressBarUtility.hideProgress()
                showErrorDialog()
            }
        }

    }

    /**
     * On success the progress indicator stays visible and enrollment is published next; that
     * result comes back through handleEventResult. Any other status, including a null bundle,
     * marks asset deletion as pending.
     */
    private fun handlePrimaryEmailRemovalResult(bundle : Bundle?) {
        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                Command.publish(VZEventDwmEnrollment())
            }
            else -> {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                ProgressBarUtility.hideProgress()
                showErrorDialog()
            }
        }
    }

    /**
     * Entry point when deletion itself was the pending step, so the email update is skipped.
     */
    private fun observeAssetRemoval() {
        removeAsset().observe(viewLifecycleOwner) {
            handleAssetRemovalResult(it)
        }
    }

    /**
     * Same outcome handling as handlePrimaryEmailRemovalResult, for the path started directly from
     * checkPendingApiCalls.
     */
    private fun handleAssetRemovalResult(bundle : Bundle?) {

        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                Command.publish(VZEventDwmEnrollment())
                return
            }
            else -> {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                ProgressBarUtility.hideProgress()
                showErrorDialog()
            }
        }
    }

    /**
     * Subscribes to the member-setting result before publishing the update with the modified
     * primary email held by the view model.
     */
    private fun applyPrimaryEmailUpdate() {
        VZApplyMemberSettingEventResult().subscribe(this,false)
        val modifiedPrimaryEmail = viewModel.getModifiedPrimaryEmail()
        Command.publish(VZApplyMemberSettingEvent(modifiedPrimaryEmail))
    }

    companion object {
        /**
         * Tag sent to the no-internet screen and returned as EXTRA_DATA, which marks the result as
         * a request to refetch asset limits.
         */
        const val FETCH_ASSET_LIST = "FETCH_ASSET_LIST"
    }
}
