/*
 * Shows the user's monitored email assets and lets them add one, remove one, or switch monitoring
 * on or off for the primary address; failures lead to retry popups or an error-support screen.
 * Requests go through the activity-scoped view model, whose LiveData results update the adapter.
 * Results from bottom sheets return through the current back-stack entry's savedStateHandle under
 * the keys "privacy_disclosure_data", "email_disable", "update_email" and "NO_INTERNET_BUNDLE". An
 * item tap must store the asset in deleteIAssetItem before the "email_disable" result arrives,
 * because handleEmailDisabled acts on that stored asset. Every successful change shows a snackbar
 * and re-fetches the list behind the loading animation, and that animation's visibility also
 * blocks back navigation.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.DWSSettingsAnalyticsEvent
import com.android.mcafee.identity.analytics.EmailMonitorStateScreenAnalytics
import com.android.mcafee.identity.analytics.IdentityAssetActionEvents
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.identity.ui.adapter.IdentityMoniterEmailsListAdapter
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Receives item taps from the adapter through onIdentityEmailItemListener. As an event-bus
 * Subscriber it receives the email-change result in onHandle.
 */
class IdentityMoniterEmailsListFragment: BaseFragment(), IdentityMoniterEmailsListAdapter.OnIdentityEmailItemListener, Subscriber {
    private lateinit var viewModel: IdentityMoniterEmailsListViewModel
    /**
     * Counts the fetch-failure popups shown since the last successful fetch.
     * showFetchAssetsErrorPopup navigates to error support once this count is above 3.
     */
    private var fetchRetryCount = 0
    /**
     * Counts the remove or update failure popups shown. A success from either removeAsset or
     * updateEmailStatus resets it to 0.
     */
    private var updateRetryCount = 0
    /**
     * Holds the asset last tapped in the list. handleEmailDisabled reads it, so a tap must set it
     * before any "email_disable" result is handled, or the lateinit read throws.
     */
    private lateinit var deleteIAssetItem: Asset
    @Inject lateinit var featureManager: FeatureManager
    private lateinit var identityBreachesEmailsListAdapter: IdentityMoniterEmailsListAdapter

    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory
    /**
     * Holds the new email taken from the "update_email" result until onHandle copies it into the
     * view model. An empty value means no change is pending.
     */
    private var updatedEmail = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // Scoping the view model to the activity means every fragment in the same activity that
        // asks with this factory gets the same instance and the same state.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(IdentityMoniterEmailsListViewModel::class.java)
    }

    /**
     * Gives BaseFragment the id of the title view for its header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.monitor_email_title)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.identity_breaches_emails_list_fragment, container, false)

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar);
        val tvToolbarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)
        tvToolbarTitle.setText(getString(R.string.identity_emails_list_page_title))

        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // Back navigation from the toolbar goes through handleNavigationClick, so it does nothing
        // while a request is loading.
        toolbar.setNavigationOnClickListener {
            handleNavigationClick()
        }

        // Published each time the view is created, not only the first time the fragment is shown.
        IdentityScreenAnalytics(
            screenName = "add_email_address",
            screenDetails = "add_asset_settings",
            screenType = "details",
            category = "protection",
            trigger = "identity_settings"
        ).publish()

        return rootView
    }
    /**
     * Leaves the screen only when the loading animation is hidden, so the user cannot pop out
     * while a fetch, remove or update is in flight.
     */
    private fun handleNavigationClick() {
        if( requireView().findViewById<View>(R.id.loadingDataAnim).visibility != View.VISIBLE)
            NavHostFragment.findNavController(this).popBackStack()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the list and toolbar before the first fetch. The fetch callback calls hideProgress
        // to show them again.
        showLoadingState()
        // The adapter must exist before fetchEmailAssets, because the success callback attaches it
        // to the RecyclerView. It is given the current user email, which onResume refreshes later.
        identityBreachesEmailsListAdapter = IdentityMoniterEmailsListAdapter(this, viewModel.getUserEmail(),getViewAdjustmentHandler())
        fetchEmailAssets()
        requireView().findViewById<ImageView>(R.id.imgAddEmailAssetIcon).setOnClickListener {
            // A missing limit becomes 0, so any item count blocks adding. For example, with a
            // limit of 3 and 3 items in the adapter, 3 >= 3 is true and the snackbar is shown
            // instead of the add sheet.
            val isEmailLimitReached = identityBreachesEmailsListAdapter.getItemCount() >=
                    (featureManager.getLimit(Feature.EMAIL_MONITORING)?.toInt() ?: 0)
            if (isEmailLimitReached) {
                val message = String.format(resources.getString(R.string.email_limit), featureManager.getLimit(Feature.EMAIL_MONITORING))
                SnackBarUtility.show(requireView().findViewById<RelativeLayout>(R.id.frameLayout), message, Snackbar.LENGTH_SHORT,true)
            } else {
                IdentityScreenAnalytics(
                    screenName = "add_email",
                    screenType = "form",
                    trigger = "monitor_new_email"
                ).publish()
                // The trigger screen name and channel are set before the sheet opens. An empty
                // email and the privacy flag "false" start a fresh add.
                AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "add_email"
                viewModel.setTriggerChannel("monitor_new_email")
                navigateToAddEmail("","false", false)
            }
        }

        // The entry is captured once here. The privacy observer, the two savedStateHandle
        // observers below and observeNoInternetResult all read results from the entry that is
        // current at this point.
        val navBackStackEntry: NavBackStackEntry? = findNavController().currentBackStackEntry

        // Create our observer and add it to the NavBackStackEntry's lifecycle
        val observer: LifecycleEventObserver = LifecycleEventObserver { _, event ->
            // Check if the resultData is already present
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry?.savedStateHandle!!.contains("privacy_disclosure_data")) {
                val resultDataBundle: Bundle? = navBackStackEntry?.savedStateHandle
                    ?.get<Bundle>("privacy_disclosure_data")
                navBackStackEntry?.savedStateHandle?.remove<Bundle>("privacy_disclosure_data")
                if (resultDataBundle != null) {
                    // The add sheet is reopened only when the flag is true. It is prefilled with
                    // the email and the privacy acceptance value carried back in the bundle, and a
                    // missing string becomes "".
                    if (resultDataBundle.getBoolean("is_from_privacy_disclosure")  as Boolean)
                        navigateToAddEmail(resultDataBundle.getString("email_value") ?: "" ,resultDataBundle.getString("privacy_policy_accepted") ?: "",
                            resultDataBundle.getBoolean("is_from_privacy_disclosure"))

                }
            }
        }
        navBackStackEntry?.lifecycle?.addObserver(observer)
        // The bundle's contents are not read. Any non-null bundle posted under "email_disable"
        // starts handleEmailDisabled for the asset stored by the last item tap.
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("email_disable")
            ?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Bundle> {
                override fun onChanged(bundle: Bundle) {
                    bundle?.let {
                        handleEmailDisabled()
                    }
                }
            })
        // Applies an email change. The request is sent only when the received value is not empty,
        // and the view model is updated later in onHandle.
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("update_email")
            ?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Bundle> {
                override fun onChanged(bundle: Bundle) {
                    bundle?.let {
                        updatedEmail = "${bundle.getString("EMAIL")}"
                        if(updatedEmail.isNotEmpty()) {
                            // The fragment subscribes to the result event before publishing the
                            // request, so a quick reply still reaches onHandle, which also hides
                            // the progress shown here.
                            VZApplyMemberSettingEventResult().subscribe(this@IdentityMoniterEmailsListFragment, true);
                            ProgressBarUtility.showProgress(requireContext())
                            VZApplyMemberSettingEvent(updatedEmail).publish()
                        }
                    }
                }
            })
        // Registered in the same pass as the other back-stack observers, so it follows the view
        // lifecycle.
        observeNoInternetResult()
    }

    /**
     * Shows and starts the Lottie loader and hides both the list container and the toolbar. The
     * loader's VISIBLE state is what handleNavigationClick and the back-press callback check.
     */
    private fun showLoadingState() {
        requireView().findViewById<View>(R.id.loadingDataAnim).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.emailListContainer).visibility = View.GONE
        requireView().findViewById<View>(R.id.toolbar).visibility = View.GONE

        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.loadingDataAnim)
        PPSAnimationUtil.startAnimation(lottieAnimationView, R.raw.progress_ring_loader, -1,1.0f)
    }

    /**
     * Saves the asset for handleEmailDisabled, then opens the remove sheet with the asset as a
     * parcelable under "asset_item_data".
     */
    override fun onIdentityEmailItemListener(item: Asset) {
        val bundle = Bundle()
        deleteIAssetItem = item
        bundle.putParcelable("asset_item_data", item)
        NavigationHelper.navigate(findNavController(),  R.id.removeItemBottomSheet,  R.id.removeItemBottomSheet, bundle)
    }

    /**
     * Returns at once when publicId is empty. Otherwise the result bundle's "status" chooses the
     * branch, and any value other than "SUCCESS" or "FAILURE" does nothing.
     */
    private fun removeAsset(asset: Asset) {
        if (!asset.publicId.isNotEmpty()) return

        // Sent as category1 in both analytics events. It is "protection_score" only when that
        // feature is enabled and "" otherwise.
        var hitPageCategory = ""
        if(viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE))
            hitPageCategory = "protection_score"


        viewModel.removeAsset(asset.publicId)
            .observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Bundle> {
                override fun onChanged(bundle: Bundle) {
                    when(bundle?.getString("status")) {
                        "SUCCESS" -> {
                            // Resets the shared retry counter and asks the view model to sync the
                            // dashboard. showUpdateSuccessSnackBar then reloads the list.
                            updateRetryCount = 0
                            viewModel.syncDashBoard()
                            hideProgress()
                            val message = getString(R.string.remove_email_confirmation_text, asset.value.email)
                            showUpdateSuccessSnackBar(message)

                            val pageId = asset.publicId

                            IdentityAssetActionEvents(
                                trigger = "setting",
                                assetType = "email",
                                category = "settings",
                                screenName = "remove_email_confirm_bottom_sheet",
                                monitorType = "disabled",
                                result = "success",
                                resultDetails = "200: Success",
                                assetId = pageId,
                                hitEventId = "pps_asset_deleted",
                                category1 = hitPageCategory,
                                email = asset.value.email.toString()
                            ).publish()
                        }
                        "FAILURE" -> {
                            // A missing or null "error_code" becomes "1001", and the empty check
                            // below turns "" into "1001" as well.
                            val errorCode = bundle!!.getString("error_code", "1001")
                            val errorMsg = bundle.getString("error_msg","")
                            hideProgress()
                            val screenErrorCode = if(!TextUtils.isEmpty(errorCode)) errorCode else "1001"
                            ErrorActionAnalytics(
                                screenName = "delete_email",
                                errorCode = screenErrorCode.toString(),
                                apiUri = "/v1/vaults/{vaultName}/assets/{publicId}"
                            ).publish()

                            val pageId = asset.publicId
                            // Joins the code and the message. For example, code "500" with an
                            // empty message gives "500: ".
                            val resultDetails = "$errorCode: $errorMsg"
                            IdentityAssetActionEvents(
                                trigger = "setting",
                                assetType = "email",
                                category = "settings",
                                screenName = "remove_email_confirm_bottom_sheet",
                                monitorType = "disabled",
                                result = "failure",
                                resultDetails = resultDetails,
                                assetId = pageId,
                                hitEventId = "pps_asset_deleted",
                                category1 = hitPageCategory,
                                email = asset.value.email.toString()
                            ).publish()

                            // Passes the asset so that the popup's retry repeats the same remove
                            // or toggle decision.
                            showUpdateErrorPopup(errorCode.toString(),asset)
                        }
                    }
                }
            })
    }

    /**
     * Sets the view model's dashboard sync and UI update flags, shows the snackbar, then returns
     * to the loading state and re-fetches so the list shows the change.
     */
    private fun showUpdateSuccessSnackBar(message: String) {
        viewModel.enableToSyncDashboardAPI()
        viewModel.enableToUpdateDashboardUI()
        SnackBarUtility.show(requireView().findViewById<RelativeLayout>(R.id.frameLayout), message, Snackbar.LENGTH_SHORT)
        showLoadingState()
        fetchEmailAssets()
    }

    /**
     * Returns with the loader hidden when publicId is empty. Otherwise it asks the view model to
     * set the asset's monitoring status and handles the "status" in the result bundle.
     */
    private fun updateEmailStatus(asset: Asset, status: Boolean) {
        if (!asset.publicId.isNotEmpty()) {
            hideProgress()
            return
        }
        viewModel.updatePrimaryEmailStatus(asset, status)
            .observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Bundle> {
                override fun onChanged(bundle: Bundle) {
                    val status = bundle?.getString("status")

                    if (status == Status.SUCCESS.toString()) {
                        updateRetryCount = 0
                        viewModel.syncDashBoard()
                        val response = bundle!!.getString("response")
                        val updatedAsset = viewModel.parseUpdateAssetResponse(response)
                        hideProgress()
                        // The message follows the parsed server asset, not the requested status. A
                        // dwsMonitor of false gives the "disabled" message, while true or a null
                        // parse gives the "enabled" message.
                        val isMonitorDisabled = updatedAsset?.meta?.dwsMonitor == false
                        val emailMessage: String = if (isMonitorDisabled) {
                            getString(R.string.disable_email_confirmation_text, asset.value.email)
                        } else {
                            getString(R.string.enable_email_confirmation, asset.value.email)
                        }
                        showUpdateSuccessSnackBar(emailMessage)
                        if (isMonitorDisabled) {
                            DWSSettingsAnalyticsEvent(hitEventId = "email_disabled", result = "success", resultDetails = "success", trigger = "turn_identity_monitoring_off", screenName = "manage_emails").publish()
                        } else {
                            DWSSettingsAnalyticsEvent(hitEventId = "email_enabled", result = "success", resultDetails = "success", trigger = "turn_identity_monitoring_on", screenName = "manage_emails").publish()
                        }
                    } else if (status == Status.FAILURE.toString()) {
                        // Same error-code defaulting as in removeAsset: a missing or empty code
                        // becomes "1001" before it is reported and shown.
                        val errorCode = bundle!!.getString("error_code", "1001")
                        hideProgress()
                        val apiErrorCode = if (!TextUtils.isEmpty(errorCode)) errorCode else "1001"

                        DWSSettingsAnalyticsEvent(hitEventId = "email_enabled", result = "failure", resultDetails = apiErrorCode.toString(), trigger = "turn_identity_monitoring_on", screenName = "manage_emails").publish()
                        ErrorActionAnalytics(
                            screenName = "delete_email",
                            errorCode = apiErrorCode.toString(),
                            apiUri = "/v1/vaults/{vaultName}/assets/{publicId}"
                        ).publish()
                        showUpdateErrorPopup(apiErrorCode.toString(),asset)
                    }
                }
            })
    }
    /**
     * The "try again" action of the fetch-error popup. It shows the loader again and repeats the
     * fetch, and fetchRetryCount keeps counting.
     */
    private val mPleaseTryAgainClick: PopupUtility.OnClickListener = object : PopupUtility.OnClickListener {
        override fun onClick() {
            showLoadingState()
            fetchEmailAssets()
        }
    }

    /**
     * Loads all EMAIL assets. On success it fills the adapter and limit text. On failure it
     * reports the error and shows a popup, or navigates to error support once retries run out.
     */
    private fun fetchEmailAssets() {
        viewModel.fetchAssets(AssetType.EMAIL).observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Bundle> {
            override fun onChanged(bundle: Bundle) {
                // A bundle without "status" defaults to FAILURE, so it takes the error branch.
                val status = bundle?.getString("status", Status.FAILURE.name)
                if (status == Status.SUCCESS.name) {
                    fetchRetryCount = 0
                    val response = bundle!!.getString("response") ?: ""
                    val assetsList = viewModel.parseAssetsResponse(response, AssetType.EMAIL.value)
                    // The RecyclerView is set up and the adapter filled only for a non-empty list.
                    // For an empty or null list the adapter keeps what it had.
                    if (assetsList != null && assetsList.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.identityBreachesEmailsList)?.layoutManager = LinearLayoutManager(activity)
                        requireView().findViewById<RecyclerView>(R.id.identityBreachesEmailsList).setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.identityBreachesEmailsList)?.adapter = identityBreachesEmailsListAdapter
                        identityBreachesEmailsListAdapter.setIdentityEmailsListItems(assetsList)
                        // Publishes the monitoring-off screen analytics only when the view model
                        // reports the primary email as disabled.
                        if(viewModel.isPrimaryEmailDisable(assetsList)) {
                            val pageId = "manage_emails_monitoring_off"
                            EmailMonitorStateScreenAnalytics(
                                screenName = pageId,
                                screenType = "list",
                                screenDetails = pageId
                            ).publish()
                        }
                    }
                    // Runs for empty and null lists too, so the count text and the add icon always
                    // match the latest response.
                    updateAddLimitText(assetsList?.size)
                    hideProgress()
                } else {
                    hideProgress()
                    val errorCode = bundle?.getString("error_code")
                    val screenErrorCode = if(!TextUtils.isEmpty(errorCode)) errorCode else "1001"
                    ErrorActionAnalytics(
                        screenName = "manage_emails",
                        errorCode = screenErrorCode.toString(),
                        apiUri = "/v1/vaults/{vaultName}/assets"
                    ).publish()
                    // The raw code is passed on, and navigateToFetchErrorSupport turns an empty
                    // value into "1001".
                    showFetchAssetsErrorPopup(errorCode.toString())
                }
            }
        })
    }

    /**
     * The popup's dismiss action leaves this screen.
     */
    private val mDismissClick: PopupUtility.OnClickListener = object : PopupUtility.OnClickListener {
        override fun onClick() {
            findNavController().popBackStack()
        }
    }
    /**
     * The popup appears while the count is 0 to 3, and each showing adds 1. Trace: failures 1 to 4
     * show popups and leave the count at 4. Failure 5 sees 4 > 3, resets the count and navigates
     * after 1000 ms.
     */
    private fun showFetchAssetsErrorPopup(errorCode: String) {
        if (fetchRetryCount > 3) {
            fetchRetryCount = 0
            UIThreadHandler.postDelayed({
                scheduleFetchErrorNavigation(errorCode)
            }, 1000)

        } else {
            IdentityScreenAnalytics(
                screenName = "manage_emails",
                screenType = "error"
            ).publish()

            fetchRetryCount++
            PopupUtility.showPopup(requireContext(), resources.getString(R.string.assetErrorTitle),
                resources.getString(R.string.getAssetErrorDesc), resources.getString(R.string.assetErrorTryAgain),
                resources.getString(R.string.assetErrorDismiss),
                mPleaseTryAgainClick, secondaryBtnClickListener = mDismissClick)
        }
    }

    /**
     * Runs the navigation on the UI thread. If the activity is already gone when the delayed call
     * fires, nothing happens.
     */
    private fun scheduleFetchErrorNavigation(errorCode: String) {
        activity?.runOnUiThread {
            navigateToFetchErrorSupport(errorCode)
        }
    }

    private fun navigateToFetchErrorSupport(errorCode: String) {
        // Replaces an empty code with "1001".
        val errorCode = TextUtils.isEmpty(errorCode).let { if (it) "1001" else errorCode }
        // Pops back to personalInfoMonitorFragment but keeps it (inclusive false), and puts the
        // error-support screen on top of it.
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, false).build()
        val errorAnalyticsData =
            ErrorAnalyticsSupportData("", "", "")
        // Serialized to JSON for the error screen. It carries the code, two display strings, empty
        // analytics fields, the identity-breach URI and a second NavOptions that pops
        // personalInfoMonitorFragment inclusively.
        val errorSupportData = ErrorSupportData(
            errorCode,
            getString(R.string.personal_info_monitoring_title),
            getString(R.string.go_to_identity_protection),
            errorAnalyticsData,
            NavigationUri.URI_IDENTITY_BREACH.uri.toString(),
            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true)
                .build()
        )
        val data = errorSupportData.toJson()
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(data),
            navOptions
        )
    }

    /**
     * Reverses showLoadingState: it shows the list and toolbar, hides the loader and stops its
     * animation, which lets back navigation work again.
     */
    private fun hideProgress() {
        requireView().findViewById<View>(R.id.loadingDataAnim).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emailListContainer).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.toolbar).visibility = View.VISIBLE

        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.loadingDataAnim)
        PPSAnimationUtil.stopAnimation(lottieAnimationView)
    }
    /**
     * Shows the email count in the add-limit text. The add icon is hidden only when the count
     * equals the limit, with a missing limit treated as 0.
     */
    private fun updateAddLimitText(noOfEmails: Int?) {
        val limit = featureManager.getLimit(Feature.EMAIL_MONITORING)?.toInt() ?: 0
        val floatingText = requireView().findViewById<TextView>(R.id.identityEmailAssertAddLimitDesc)
        floatingText.text = DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit), noOfEmails))
        // For example, with a limit of 5 and 5 emails, the icon is hidden and the max-limit
        // sentence is added. With 4 emails the icon stays visible.
        if (noOfEmails != null && noOfEmails == limit) {
            requireView().findViewById<ImageView>(R.id.imgAddEmailAssetIcon).visibility = View.GONE
            floatingText.text = floatingText.text.toString() + " "+getString(R.string.identity_protection_monitored_max_limit)
        } else {
            requireView().findViewById<ImageView>(R.id.imgAddEmailAssetIcon).visibility = View.VISIBLE
        }
    }

    /**
     * Decides what the confirmed sheet action means for the stored asset. The user's primary
     * email, matched without regard to case, is toggled instead of removed: monitoring off is
     * switched on and monitoring on is switched off. Any other email is deleted.
     */
    private fun handleEmailDisabled() {
        showLoadingState()

        var disabledWatchList = false
        var enabledWatchList = false

        val emailValue = viewModel.getUserEmail()
        if(emailValue.equals(deleteIAssetItem.value.email, true)) {
            if (!deleteIAssetItem.meta.dwsMonitor) {
                enabledWatchList = true
            } else {
                disabledWatchList = true
            }
        }

        // The dashboard sync and UI flags are set before the request, whichever branch runs.
        viewModel.enableToSyncDashboardAPI()
        viewModel.enableToUpdateDashboardUI()

        if(disabledWatchList) {
            updateEmailStatus(deleteIAssetItem, false)
        } else if(enabledWatchList) {
            updateEmailStatus(deleteIAssetItem, true)
        } else {
            removeAsset(deleteIAssetItem)
        }
    }

    /**
     * The popup appears while the count is 0 to 2, and each showing adds 1. Trace: failures 1 to 3
     * show popups. Failure 4 sees 3 >= 3, resets the count and navigates to error support after
     * 1000 ms.
     */
    private fun showUpdateErrorPopup(errorCode: String,asset: Asset) {

        if (updateRetryCount >= 3) {
            updateRetryCount = 0
            UIThreadHandler.postDelayed({
                scheduleErrorNavigation(errorCode)
            }, 1000)

        } else {
            updateRetryCount++
            PopupUtility.showPopup(requireContext(), resources.getString(R.string.assetErrorTitle),
                resources.getString(R.string.deleteAssetErrorDesc), resources.getString(R.string.assetErrorTryAgain),
                resources.getString(R.string.assetErrorDismiss),
                object :
                    PopupUtility.OnClickListener {
                    // Retries the same decision as handleEmailDisabled, but compares the email
                    // with an exact match.
                    override fun onClick() {
                        showLoadingState()

                        if(asset.value.email == viewModel.getUserEmail()) {
                            if(!asset.meta.dwsMonitor)
                                updateEmailStatus(asset, true)
                            else
                                updateEmailStatus(asset, false)
                        } else
                            removeAsset(asset)
                    }
                })
        }
    }

    /**
     * Same delayed UI-thread step as scheduleFetchErrorNavigation, leading to
     * navigateToErrorSupport.
     */
    private fun scheduleErrorNavigation(errorCode: String) {
        activity?.runOnUiThread {
            navigateToErrorSupport(errorCode)
        }
    }

    /**
     * Builds the same error-support data and navigation as navigateToFetchErrorSupport, including
     * the "1001" default and the non-inclusive pop to personalInfoMonitorFragment.
     */
    private fun navigateToErrorSupport(errorCode: String) {
        val errorCode = TextUtils.isEmpty(errorCode).let { if (it) "1001" else errorCode }
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, false).build()
        val errorAnalyticsData =
            ErrorAnalyticsSupportData("", "", "")
        val errorSupportData = ErrorSupportData(
            errorCode,
            getString(R.string.personal_info_monitoring_title),
            getString(R.string.go_to_identity_protection),
            errorAnalyticsData,
            NavigationUri.URI_IDENTITY_BREACH.uri.toString(),
            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true)
                .build()
        )
        val data = errorSupportData.toJson()
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(data),
            navOptions
        )
    }
    /**
     * Opens the add-email sheet. The email value, privacy acceptance and privacy-disclosure flag
     * let a privacy-disclosure result reopen the sheet prefilled. "from_where" and "trigger" mark
     * the request as coming from settings.
     */
    private fun navigateToAddEmail(isEmailValue: String, privacyAccepted: String, isFromPrivacyDisclosure: Boolean) {
        AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "manage_emails"
        val input = Bundle().apply {
            putString("from_where", IdentityTrigger.IDENTITY_SETTING.value)
            putString("email_value", isEmailValue)
            putString("privacy_policy_accepted", privacyAccepted)
            putBoolean("is_from_privacy_disclosure", isFromPrivacyDisclosure)
            putString(
                "trigger",
                "setting"
            )
            // Passes an action id in the bundle for the add sheet to use after it finishes.
            putInt("destination_path", R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment)
        }
        NavigationHelper.navigate(findNavController(), R.id.addEmailBottomSheet,  R.id.addEmailBottomSheet, input)
    }
    /**
     * Reopens the add-email sheet when a no-internet result reports that the network is back and
     * carries the email that was being added.
     */
    private fun observeNoInternetResult() {
        val navBackStackEntry: NavBackStackEntry? = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("NO_INTERNET_BUNDLE")?.observe(viewLifecycleOwner, Observer{ bundle ->
            bundle ?: return@Observer
            // Bundles with "NET_AVAILABLE" false or missing are ignored and left in
            // savedStateHandle.
            if (!bundle.getBoolean("NET_AVAILABLE", false)) return@Observer
            val emailId = bundle.getString("EXTRA_DATA", "")
            // Removes the handled bundle so that the same result does not reopen the sheet again.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")
            if (!TextUtils.isEmpty(emailId)) {
                    AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "manage_emails"
                    val input = Bundle().apply {
                        putString("email_value", emailId)
                        putString("from_where", IdentityTrigger.IDENTITY_SETTING.value)
                        putInt("destination_path", R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment)
                    }
                    NavigationHelper.navigate(findNavController(), R.id.addEmailBottomSheet,  R.id.addEmailBottomSheet, input)
            }
        })
    }
    /**
     * The callback is tied to the view lifecycle. While the loader is visible the back press is
     * consumed and nothing happens.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requireView().findViewById<View>(R.id.loadingDataAnim).visibility != View.VISIBLE) {
                        // Disables itself before calling onBackPressed again, so the press goes to
                        // the next handler instead of coming back here.
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            })
    }
    /**
     * Receives the email-change result subscribed for in the "update_email" observer. It stores a
     * pending new email in the view model, then hides the progress on the UI thread and runs
     * onResume to push that email into the adapter.
     */
    override fun onHandle(event: Event) {
        if(updatedEmail.length > 0)
            viewModel.setUserEmail(updatedEmail)
        UIThreadHandler.runOnUIThread {
            ProgressBarUtility.hideProgress()
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Gives the adapter the view model's current user email each time the fragment resumes,
        // and when onHandle calls it directly.
        identityBreachesEmailsListAdapter?.updateList(viewModel.getUserEmail())
    }

    override fun onStop() {
        super.onStop()
        // Called each time the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
