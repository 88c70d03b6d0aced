/*
 * Shows the breach dashboard for monitored assets, with an active tab and an addressed tab, backed
 * by a BreachDetailViewModel that is shared across the activity. When its view is created, it
 * sends users who are not enrolled to an intro screen. Otherwise callPendingApis resumes whichever
 * enrollment step last failed (member-setting update, asset delete, or enrollment event) and then
 * loads the dashboard. Results come back through event-bus callbacks in onHandle and through
 * LiveData that the view model or removeAsset return; failures end in a retry popup or an
 * error-support screen. Child screens report back through keys in the back-stack entry's
 * savedStateHandle, which are read and removed when this entry resumes. A tapped breach leads to
 * OTP verification, a decision screen, group detail, or resolved detail.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.zenrivio.dws.data.BreachType
import com.android.mcafee.identity.data.DWEnrollmentStatus
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.event.VZEventDwmEnrollmentResult
import com.android.mcafee.identity.ui.adapter.DWSMainViewPagerAdapter
import com.android.mcafee.identity.ui.data.AssetBreachesListModel
import com.android.mcafee.identity.ui.listeners.OnBreachListItemClickListener
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachDetailResponse
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.Flags
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * this class contains the action related to dashboard UI
 */
class DWSMainFragment : BaseFragment(), OnBreachListItemClickListener, Subscriber {

    /**
     * TAG is used for logging. SYNC is the marker passed to the no-internet screen so that its
     * reply can be recognised as a request to refresh the dashboard.
     */
    companion object {
        val TAG: String = DWSMainFragment::class.java.simpleName
        /**
         * observeNoInternet compares the returned EXTRA_DATA against this value; any other
         * non-empty extra is treated as an email to add.
         */
        const val SYNC = "sync"
    }

    /**
     * Built in onCreateView with this fragment as the breach click listener, so taps on pager
     * items come back to onItemClick.
     */
    private lateinit var pagerAdapter: DWSMainViewPagerAdapter
    /**
     * Obtained from the activity's ViewModelProvider, so the selected asset, sync flags and
     * pending-call state outlive this fragment and are shared with other fragments of the same
     * activity.
     */
    private lateinit var viewModel: BreachDetailViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * Taken from the "trigger" argument. On a successful load with primary_email_status set, an
     * empty value leads to the services screen and a non-empty value leads to the emails list. It
     * is cleared after every successful load.
     */
    private var trigger = ""
    /**
     * Incremented on each retry tap and reset to 0 on success. loadDashboard shows the retry popup
     * while this is 3 or less, so the fifth consecutive failure (after four retries) goes to the
     * error-support screen.
     */
    private var retryCount = 0
    /**
     * Counts OTP send failures. Four failures each show a retry popup and bring this to 4; the
     * fifth failure resets it to 0 and opens the error-support screen.
     */
    private var otpRetryCount = 0
    /**
     * Set from IS_FROM_ADD_ASSET. It also sets popOnBack to false, and it picks which celebration
     * analytics event is sent. onViewCreated clears it after use.
     */
    private var fromAddAsset = false
    /**
     * Keeps showTryAgainPopup from stacking popups. Both popup listeners reset it, and
     * loadDashboard sets it when it switches to the error screen instead.
     */
    private var popupShown = false
    /**
     * Holds only the enrollment-result subscription so that onDestroy can release it.
     */
    private var subscription: Unsubscribe? = null
    @Inject
    lateinit var featureManager: FeatureManager
    /**
     * The asset value of the breach whose OTP is being requested, kept across the asynchronous OTP
     * call.
     */
    private var email: String = ""

    /**
     * true means back simply pops this screen. false, used after adding an asset, clears the
     * identity graph and opens the services screen.
     */
    private var popOnBack = true

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Set when a breach-resolved result arrives. The next successful loadDashboard reads and
     * clears it to move the pager to the addressed tab.
     */
    private var shouldSelectAddressedTab = false
    /**
     * Read from SHOW_PSCORE_CELEB_SCREEN (null counts as false) and consumed once in
     * onViewCreated.
     */
    private var showProtectionScoreCelebration = false
    /**
     * Chooses what a retry does: false reruns the pending enrollment chain, true only reloads the
     * dashboard.
     */
    private var primaryEmailUpdated: Boolean = false

    /**
     * Must be assigned in handleBreachItemClick before OTP is requested, because
     * postBreachDetailNavigation reads it once verification succeeds.
     */
    private lateinit var breachHistoryItem: BreachInfo
    /**
     * Set by the selected-asset observer. navigateToEmailsList needs it to have been set at least
     * once.
     */
    private lateinit var selectedAsset: AssetBreachesListModel

    /**
     * Retry action for the try-again popup. It counts the attempt, clears the popup guard and
     * re-enters either the enrollment chain or the plain dashboard load.
     */
    private val retryClickListener = object : PopupUtility.OnClickListener {
        override fun onClick() {
            retryCount++
            popupShown = false
            // The popup can outlive the fragment's attachment, so nothing that needs the activity
            // runs once it is gone.
            if (activity == null) {
                return
            }
            if (!primaryEmailUpdated) {
                callPendingApis()
            } else {
                loadDashboard()
            }
        }
    }

    /**
     * "Not now" action: clears the guard and leaves the screen through the same rules as the back
     * button.
     */
    private val dismissClickListener = object : PopupUtility.OnClickListener {
        override fun onClick() {
            popupShown = false
            if (activity == null) {
                return
            }
            navigateBack()
        }
    }

    /**
     * Posts analytics only when an "asset" argument exists, using the view model's mapping of that
     * value to a screen flow, then shows a short snackbar anchored to the srl coordinator.
     */
    private fun showAddAssetToast(nickName: String) {
        if(arguments?.get("asset") != null){
            val screentname = viewModel.getScreenDetails(arguments?.get("asset").toString())
            IdentityScreenAnalytics(
                screenName = "dashboard",
                screenFlow = screentname,
                feature = "identity"
            ).publish()
        }
        val snackView = requireView().findViewById<CoordinatorLayout>(R.id.srl)
        val toastText = getString(R.string.add_asset_toast, nickName)
        SnackBarUtility.show(snackView, toastText, Snackbar.LENGTH_SHORT)
    }

    /**
     * Called after OTP verification succeeds. It merges the first breach and first remediation
     * entry of the response with the locally stored breachHistoryItem, and posts the navigation to
     * the UI thread.
     */
    private fun postBreachDetailNavigation(data: BreachDetailResponse) {
        UIThreadHandler.runOnUIThread {
            val bundleData = Bundle()
            val breachInfo = data.breachInfo?.get(0)
            val remidationInfo = data.remediationInfo?.get(0)
            if (breachInfo != null) {
                // A missing remediation entry or status is treated as "0" before conversion; for
                // example, status "2" becomes 2.
                breachInfo.remediationStatus = (remidationInfo?.status ?: "0").toInt()
            }
            bundleData.putString("trigger", "breach_list")
            // This local name shadows the data parameter, so from here on data means the stored
            // breachHistoryItem, not the OTP response.
            val data = breachHistoryItem
            if (breachInfo != null) {
                breachInfo.passwordType = data.passwordType?: ""
            }
            if (breachInfo != null) {
                breachInfo.assetValue = data.assetValue?: ""
            }
            if (breachInfo != null) {
                breachInfo.assetValue = data.assetType?: ""
            }
            // The email and status arguments come from the stored list item, not from the
            // response.
            bundleData.putString("email", data.assetValue)
            bundleData.putString("status", data.remediationStatus.toString())
            bundleData.putInt("remediationStatus", data.remediationStatus)
            bundleData.putParcelable("breach_item_data", breachInfo)

            NavigationHelper.navigate(
                findNavController(),
                R.id.action_personalInfoMonitorFragment_to_identityBreachFragment,
                R.id.identityBreachFragment,
                bundleData
            )
        }
    }


    /**
     * Shows the shared blocking progress indicator used while an OTP request is in flight;
     * hideProgress removes it.
     */
    private fun showProgress() {
        ProgressBarUtility.showProgress(requireContext())
    }

    /**
     * This function used to navigate to emails list screen if user click on email
     */
    private fun navigateToEmailsList() {
        // Passes the current filter's asset type to the emails list bottom sheet.
        val bundle = Bundle()
        bundle.putString("assetType", selectedAsset.assetType)
        NavigationHelper.navigate(
            findNavController(),
            R.id.breachesEmailsListBottomSheet,
            R.id.breachesEmailsListBottomSheet,
            bundle
        );
    }

    /**
     * this function is used to update the last updated time
     */

    private fun updateLastUpdateTime() {
        // For example, a stored time of "10:05 PM" becomes the R.string.updated text, a space, and
        // "10:05 pm". An empty value hides the label instead.
        var lastUpdateTime = viewModel.getLastUpdateTime(context)
        if (lastUpdateTime.isNotEmpty()) {
            lastUpdateTime = lastUpdateTime.replace("AM", "am").replace("PM", "pm")
            lastUpdateTime =
                context?.resources?.getString(R.string.updated).toString() + " " + lastUpdateTime
            requireView().findViewById<TextView>(R.id.tvUpdateDataTime).text = lastUpdateTime
            requireView().findViewById<TextView>(R.id.tvUpdateDataTime).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvUpdateDataTime).text = lastUpdateTime
            requireView().findViewById<TextView>(R.id.tvUpdateDataTime).visibility = View.GONE
        }
    }

    /**
     * Used to show the loading animation
     */
    private fun showLoading() {
        // Hides both content containers and plays the looping ring loader. showContent reverses
        // this.
        requireView().findViewById<LinearLayout>(R.id.mainContainer)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.topContainer)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loadingDataAnim)?.let { loadingDataView ->
            loadingDataView.visibility = View.VISIBLE
            PPSAnimationUtil.startAnimation(
                loadingDataView as LottieAnimationView,
                R.raw.progress_ring_loader,
                -1,
                1f
            )
        }
    }

    /**
     * Used to hide the loading animation and show the content
     */
    private fun showContent() {
        // Stops the loader before hiding it so the animation does not keep running unseen, then
        // reveals both containers.
        requireView().findViewById<View>(R.id.loadingDataAnim)?.let { loadingDataView ->
            PPSAnimationUtil.stopAnimation(loadingDataView as LottieAnimationView)
        }
        requireView().findViewById<View>(R.id.loadingDataAnim)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mainContainer)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.topContainer)?.visibility = View.VISIBLE
    }

    /**
     * Does nothing unless the view model reports protection score as enabled. The success-screen
     * event is published only for a resolved breach, and the analytics event differs for the
     * add-asset flow and the points-earned flow.
     */
    private fun publishProtectionScoreCelebration(successfullyResolvedBreach: Boolean) {
        if (viewModel.isProtectionScoreEnabled()) {
            if (successfullyResolvedBreach) {
                EventShowProtectionScoreSuccessScreen().publish()
            }
            if (fromAddAsset) {
                viewModel.sendCelebrationAnalyticsEvent()
            } else {
                viewModel.sendPtsEarnedCelebrationAnalyticsEvent()
            }
        }
    }

    /**
     * The bundle keys are what the OTP bottom sheet reads. The type is always EMAIL here, and
     * requestOtpForBreach passes 0 as the timer.
     */
    private fun navigateToOtpVerification(
        breachId: String,
        assetPublicId: String,
        asset: String,
        transactionId: String,
        timer: Long
    ) {
        val bundle = Bundle().apply {
            putSerializable(
                "otp_type",
                OtpVerificationBottomSheet.OTPType.BREACH_PWD_VERIFICATION
            )
            putString("value", asset)
            putSerializable("type", AssetType.EMAIL)
            putString("transaction_id", transactionId)
            putString("breach_ref_id", breachId)
            putString("asset_public_id", assetPublicId)
            putLong("timer_value", timer)
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.otpVerificationBottomSheet,
            R.id.otpVerificationBottomSheet,
            bundle
        )
    }

    /**
     * Reloads the dashboard, confirms the resolution with a snackbar, publishes the celebration
     * after a delay, and reports analytics for the resolved breach type.
     */
    private fun showBreachResolvedSnackbar() {
        loadDashboard()
        val snackView = requireView().findViewById<CoordinatorLayout>(R.id.srl)
        SnackBarUtility.show(
            snackView,
            getString(R.string.breach_resolved_toast_text),
            Snackbar.LENGTH_SHORT
        )
        // The 3000 ms delay lets the reload and the snackbar start before the celebration event is
        // published.
        UIThreadHandler.postDelayed({
            publishProtectionScoreCelebration(successfullyResolvedBreach = true)
        }, 3000L)
        // The celebration screen reports its dismissal by setting this flag on the current entry's
        // savedStateHandle; the LiveData is observed for as long as the view lives.
        val celebrationScreenResult = findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("PSCORE_CELEB_SCREEN_DISMISSED")

        celebrationScreenResult?.observe(viewLifecycleOwner) { updated ->
            McLog.d(TAG, "PSCORE_CELEB_SCREEN_DISMISSED: $updated")
            if (updated == true) {
                // The flag is removed before acting on it so that a later emission does not show
                // the SMS prompt a second time.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("PSCORE_CELEB_SCREEN_DISMISSED")
                if(viewModel.isPhoneNumberAdded().not()){
                    showSmsBottomSheet()
                }
            }
        }
        // Maps the resolved breach type, held as a string in AnalyticsTriggerConstants, to the
        // analytics screen flow; an unmatched value yields an empty flow.
        val breachTypeScreenFlow = when (AnalyticsTriggerConstants.RESOLVE_BREACH_TYPE) {
            BreachType.TXT_PWD_KNOWN.toString() -> "plaintext_pwd_known"
            BreachType.TXT_PWD_UNKNOWN.toString() -> "plaintext_pwd_unknown"
            BreachType.HASH_PWD_KNOWN.toString() -> "hashed_pwd_known"
            BreachType.HASH_PWD_UNKNOWN.toString() -> "hashed_pwd_unknown"
            BreachType.EMAIL_PII_KNOWN.toString() -> "pii_known"
            BreachType.EMAIL_PII_UNKNOWN.toString() -> "pii_unknown"
            else -> ""
        }

        IdentityScreenAnalytics(
            screenName = "breach_detail_snackbar_breach_resolved",
            screenFlow = breachTypeScreenFlow,
            screenType = "progress"
        ).publish()
    }

    /**
     * Shows at most one try-again popup at a time. Retry and dismiss map to the two listeners
     * above.
     */
    private fun showTryAgainPopup() {
        if (!popupShown) {

            PopupUtility.showPopup(
                requireContext(),
                getString(R.string.try_again_title),
                getString(R.string.api_error_msg),
                getString(R.string.assetErrorTryAgain),
                getString(R.string.not_now),
                retryClickListener,
                secondaryBtnClickListener = dismissClickListener
            )
            popupShown = true
        }
    }

    /**
     * If the dashboard API is not marked as synced, shows the loader and fetches again. Otherwise
     * it republishes cached data and reveals the content without a network call. Either way the
     * timestamp label is refreshed.
     */
    private fun refreshDashboard() {
        if (!viewModel.isDashboardAPISync()) {
            showLoading()
            loadDashboard()
        } else {
            viewModel.publishData()
            requireView().findViewById<LinearLayout>(R.id.mainContainer)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.topContainer)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.loadingDataAnim)?.visibility = View.GONE
        }
        updateLastUpdateTime()
    }

    /**
     * Used for non-email assets and null items. Null fields go into the bundle as nulls;
     * navigation runs on the UI thread.
     */
    private fun postBreachGroupDetailNavigation(dataList: BreachInfo?) {
        UIThreadHandler.runOnUIThread {
            val bundleData = Bundle()
            bundleData.putParcelable("breach_item_data", dataList)
            bundleData.putString("email", dataList?.assetValue)
            bundleData.putString("status", dataList?.remediationStatus?.toString())
            bundleData.putString("trigger", "breach_list")
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_personalInfoMonitorFragment_to_identityBreachGroupDetailFragment,
                R.id.identityBreachGroupDetailFragment,
                bundleData
            )
        }
    }

    /**
     * Opens the decision screen for email breaches that do not have a plain-text password.
     */
    private fun postDecisionNavigation(dataList: BreachInfo?) {
        UIThreadHandler.runOnUIThread {
            val bundleData = Bundle()
            bundleData.putParcelable("breach_item_data", dataList)
            bundleData.putString("trigger", "breach_list")
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_personalInfoMonitorFragment_to_dwsDecisionFragment,
                R.id.dwsDecisionFragment,
                bundleData
            )
        }
    }

    /**
     * Reopens the add-email sheet with the values saved before the privacy disclosure. The
     * dwsBreachCountProgress action is passed as destination_path.
     */
    private fun navigateToAddEmail(emailValue: String, privacyPolicyAccepted: String) {
        val bundle = Bundle()
        bundle.putString("from_where", IdentityTrigger.IDENTITY_HOME.value)
        bundle.putString("email_value", emailValue)
        bundle.putString("privacy_policy_accepted", privacyPolicyAccepted)
        bundle.putInt("destination_path", R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment)
        NavigationHelper.navigate(
            findNavController(),
            R.id.addEmailBottomSheet,
            R.id.addEmailBottomSheet,
            bundle
        )
    }

    /**
     * Navigate back from personal info monitor list screen.
     */
    private fun navigateBack() {
        // With a previous entry: popOnBack true pops, false clears the identity graph and opens
        // services. With no previous entry it clears the graph and opens the default dashboard
        // URI.
        if (activity == null) return
        if (findNavController().previousBackStackEntry != null) {
            if (popOnBack) {
                findNavController().popBackStack()
            } else {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.identity_nav_graph, true)
                    .build()
                findNavController().navigate(NavigationUri.URI_SERVICES.uri, navOptions)
            }
        } else {
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.identity_nav_graph, true)
                .build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }

    /**
     * Routes a tapped, unresolved breach. Null items and non-email assets go to group detail;
     * email breaches with a plain-text password require OTP first; other email breaches go to the
     * decision screen.
     */
    private fun handleBreachItemClick(dataList: BreachInfo?) {
        if (dataList == null || dataList.assetType != AssetType.EMAIL.value) {
            postBreachGroupDetailNavigation(dataList)
            return
        }

        if (isPlainTextPasswordBreach(dataList)) {
            breachHistoryItem = dataList
            email = dataList.assetValue
            viewModel.setTriggerChannel("plain_password")
            AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "breach_list"
            // The site counts as known only when it is non-empty and is neither "unknown" nor
            // "na", ignoring case. For example, "ExampleSite" gives TXT_PWD_KNOWN, while "NA" or
            // null gives TXT_PWD_UNKNOWN.
            val breachType = if (!TextUtils.isEmpty(dataList.site) && !(dataList.site?.equals("unknown", true) ?: true) && !(dataList.site?.equals("na", true) ?: true)) {
                BreachType.TXT_PWD_KNOWN
            } else {
                BreachType.TXT_PWD_UNKNOWN
            }
            requestOtpForBreach(
                breachType,
                dataList.breachId,
                dataList.assetPublicId,
                email
            )
        } else {
            postDecisionNavigation(dataList)
        }
    }

    /**
     * Breaches whose remediation status equals BreachStatus.ACTED's ordinal open the
     * resolved-details sheet; everything else goes through handleBreachItemClick.
     */
    override fun onItemClick(dataList: BreachInfo?) {
        if (dataList != null && dataList.remediationStatus == BreachStatus.ACTED.ordinal) {
            navigateToResolvedBreachDetails(dataList)
            return
        }
        handleBreachItemClick(dataList)
    }

    /**
     * The password must be marked available and its type must equal "PlainText", ignoring case.
     */
    private fun isPlainTextPasswordBreach(dataList: BreachInfo?): Boolean {
        return dataList != null &&
                dataList.passwordAvailable &&
                dataList.passwordType.equals("PlainText", true)
    }

    /**
     * Converts the list item into the BreachInfo type from the einstein data package by copying
     * fields one by one. Fields not passed here keep that constructor's defaults.
     */
    private fun navigateToResolvedBreachDetails(breachInfo: BreachInfo) {
        val bundle = Bundle()
        bundle.putParcelable(
            "breach_item_data",
            com.zenrivio.dws.einstein.data.BreachInfo(
                assetPublicId = breachInfo.assetPublicId,
                assetType = breachInfo.assetType,
                breachAddressedDate = breachInfo.breachAddressedDate,
                breachId = breachInfo.breachId,
                publicDate = breachInfo.publicDate,
                severity = breachInfo.severity,
                breachDate = breachInfo.breachDate,
                site = breachInfo.site,
                title = breachInfo.title,
                confidence = breachInfo.confidence,
                assetValue = breachInfo.assetValue,
                assetLabel = breachInfo.assetLabel,
                passwordType = breachInfo.passwordType,
                passwordAvailable = breachInfo.passwordAvailable,
                flags = breachInfo.flags,
            )
        )
        NavigationHelper.navigate(
            findNavController(),
            R.id.resolvedBreachDetailsBottomSheet,
            R.id.resolvedBreachDetailsBottomSheet,
            bundle
        )
    }


    /**
     * Called from every onResume. On each selection it republishes active and history breach data,
     * sets the header label, and starts observing the counts. Analytics is sent only when a
     * specific asset type is selected, not for all breaches.
     */
    private fun observeSelectedAsset() {
        viewModel.getSelectedAsset().observe(viewLifecycleOwner) { assetBreachesList ->
            viewModel.publishActiveBreachData()
            viewModel.publishHistoryBreaches()
            if (assetBreachesList.assetType == AssetType.ALL_BREACHES.value) {
                requireView().findViewById<TextView>(R.id.tvScannedEmail).text =
                    resources.getString(R.string.assets_filter_text)
                observeBreachCounts()
            } else {
                requireView().findViewById<TextView>(R.id.tvScannedEmail).text =
                    assetBreachesList.assetName
                observeBreachCounts()
                val analyticsEvent = IdentityScreenAnalytics(
                    screenName = "dws_dashboard",
                    screenFlow = viewModel.getAssetListScreenDetails(assetBreachesList.assetType)
                )
                analyticsEvent.publish()
            }
            // Stored after the UI update, so navigateToEmailsList sees the latest selection.
            selectedAsset = assetBreachesList
        }
    }

    /**
     * Subscribes to the enrollment result before publishing the request, so the reply can reach
     * onHandle. The subscription is kept for onDestroy.
     */
    private fun subscribeDwEnrollment() {
        McLog.d(
            TAG,
            "DWEnrollment - is DWEnrollment active status pending : ${viewModel.isDWEnrollmentCallNeeded()}"
        )
        subscription = VZEventDwmEnrollmentResult().subscribe(this, false)
        VZEventDwmEnrollment().publish()
    }

    /**
     * Used when the delete-asset step is the pending one. Success publishes the enrollment event;
     * failure records delete as pending, so the next retry starts from this step.
     */
    private fun observeRemoveAsset() {
        removeAsset().observe(viewLifecycleOwner, Observer { response ->
            val status = response?.getString("status")
            if (status == "SUCCESS") {
                VZEventDwmEnrollment().publish()
            } else {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                showContent()
                showTryAgainPopup()
            }
        })
    }

    /**
     * Subscribes to the member-setting result before publishing it with the view model's modified
     * primary email. The result comes back to onHandle.
     */
    private fun publishApplyMemberSetting() {
        VZApplyMemberSettingEventResult().subscribe(this, false)
        val modifiedEmail = viewModel.getModifiedPrimaryEmail()
        VZApplyMemberSettingEvent(modifiedEmail).publish()
    }

    /**
     * Sets both titles to the taller one's height: line count times line height. For example, 2
     * lines against 1 line, with a 40 px line height on the taller title, gives 80 px for both.
     * Ties use the first title's line height.
     */
    private fun equalizeTabHeights(tvTitle1: TextView, tvTitle2: TextView) {
        val line1 = tvTitle1.lineCount
        val line2 = tvTitle2.lineCount

        val maxLines = if (line1 >= line2) line1 else line2
        val lineHeight =
            if (line1 >= line2) tvTitle1.lineHeight else tvTitle2.lineHeight

        val targetHeight = lineHeight * maxLines

        val params1 = tvTitle1.layoutParams
        params1.height = targetHeight
        tvTitle1.layoutParams = params1

        val params2 = tvTitle2.layoutParams
        params2.height = targetHeight
        tvTitle2.layoutParams = params2

        tvTitle1.invalidate()
        tvTitle2.invalidate()
    }


    /**
     * call pending apis which were not triggered in primary flow
     */
    private fun callPendingApis() {
        // Runs the step recorded as pending: the member-setting update, then asset delete, then
        // the final enrollment event, each moving on to the next when it succeeds. With nothing
        // pending it goes straight to the dashboard.
        showLoading()
        McLog.d(
            TAG,
            "DWEnrollment - api pending calls ${viewModel.callDWEnrollmentPendingCalls()}"
        )
        val pendingApis = viewModel.callDWEnrollmentPendingCalls()
        if (pendingApis == DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value) {
            publishApplyMemberSetting()
        } else if (pendingApis == DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value) {
            observeRemoveAsset()
        } else if (pendingApis == DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value) {
            subscribeDwEnrollment()
        } else {
            // Marks the chain as done so that a later retry only reloads the dashboard.
            primaryEmailUpdated = true
            refreshDashboard()
        }
    }

    /**
     * Second step after a successful member-setting update; it follows the same success and
     * failure handling as observeRemoveAsset.
     */
    private fun observeRemoveAssetAfterUpdate() {
        removeAsset().observe(viewLifecycleOwner, Observer { response ->
            val status = response?.getString("status")
            if (status == "SUCCESS") {
                VZEventDwmEnrollment().publish()
            } else {
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                showContent()
                showTryAgainPopup()
            }
        })
    }

    /**
     * call dashboard API & if we get data then
     * show error popup if we don't get data
     */
    private fun loadDashboard() {
        // Fetches dashboard details and saves the raw response on success. A primary-email flag on
        // the response redirects away from this screen; otherwise the data is published and the
        // sync is marked successful.
        showLoading()
        viewModel.fetchDashBoardDetails().observe(viewLifecycleOwner, Observer { response ->
            val status = response?.getString("status")
            if (status == "SUCCESS") {
                retryCount = 0
                response.getString("response")
                    ?.let { viewModel.saveDashboardBreachData(it) }
                // When the response sets primary_email_status, this screen is left rather than
                // shown, and trigger decides the destination.
                if (response.getBoolean("primary_email_status")) {
                    if (TextUtils.isEmpty(trigger)) {
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.identity_nav_graph, true)
                            .build()
                        findNavController().navigate(NavigationUri.URI_SERVICES.uri, navOptions)
                    } else {
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_personalInfoMonitorFragment_to_identityBreachesEmailsListFragment,
                            R.id.identityBreachesEmailsListFragment
                        )
                    }
                    showContent()
                } else {
                    showContent()
                    viewModel.publishData()
                    if (shouldSelectAddressedTab) {
                        // A 50 ms post gives the newly published data time to reach the pager
                        // before it moves to the addressed tab at index 1.
                        viewPager.postDelayed({
                            viewPager.setCurrentItem(1, true)
                        }, 50)
                        shouldSelectAddressedTab = false
                    }
                }
                trigger = ""
                viewModel.setDashboardSyncSuccess()
            } else {
                // Failure path. It stops and hides the loader on the UI thread, then either offers
                // a retry or, after too many retries, hands the error code to the error-support
                // screen.
                activity?.runOnUiThread {
                    PPSAnimationUtil.stopAnimation(
                        requireView().findViewById<View>(R.id.loadingDataAnim) as LottieAnimationView
                    )
                    requireView().findViewById<View>(R.id.loadingDataAnim).visibility = View.GONE
                    val error_code = response?.getString("error_code")
                    // A missing or empty error_code is reported as "1001".
                    var errorCode =
                        if (!TextUtils.isEmpty(error_code)) error_code.toString() else "1001"
                    // retryCount is still 0 on the first failure, so popups continue through
                    // retryCount 3 and the error screen takes over once it reaches 4.
                    if (retryCount <= 3) {
                        showTryAgainPopup()
                    } else {
                        // Setting the guard keeps a late showTryAgainPopup call from opening a
                        // popup over the error screen.
                        popupShown = true
                        val navOptionsBack = NavOptions.Builder()
                            .setPopUpTo(R.id.personalInfoMonitorFragment, false)
                            .build()
                        val errorAnalyticsSupportData = ErrorAnalyticsSupportData("", "", "")
                        val errorSupportData = ErrorSupportData(
                            errorCode,
                            getString(R.string.personal_info_monitoring_title),
                            getString(R.string.go_to_dashboard),
                            errorAnalyticsSupportData,
                            NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
                            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true).build()
                        )
                        findNavController().navigate(
                            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
                            navOptionsBack
                        )
                    }
                }
            }
        })
    }

    /**
     * used to set default option as all breaches
     */
    private fun setDefaultSelectedAsset() {
        // Resets the filter to all breaches with the assets filter label; selecting it makes
        // observeSelectedAsset refresh the lists and counts.
        viewModel.setSelectedAsset(
            AssetBreachesListModel(
                AssetType.ALL_BREACHES.value,
                resources.getString(R.string.assets_filter_text),
                "0"
            )
        )
    }

    private fun hideProgress() {
        ProgressBarUtility.hideProgress()
    }

    /**
     * Shows blocking progress, requests an OTP for the breach, and on success opens the
     * verification sheet with the returned transaction id. Failures are reported to analytics and
     * retried through popups.
     */
    private fun requestOtpForBreach(
        breachType: BreachType,
        breachId: String,
        assetPublicId: String,
        asset: String,
    ) {
        email = asset
        showProgress()
        viewModel.requestOTPForBreach(breachId, assetPublicId, asset)
            .observe(viewLifecycleOwner, { response ->
                hideProgress()
                val status = response?.getString("status")
                if (status == "SUCCESS") {
                    otpRetryCount = 0
                    Toast.makeText(
                        this.context,
                        getString(R.string.otp_send_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    // A missing transaction id is passed on as an empty string.
                    val transactionId = response?.getString("transaction_id") ?: ""
                    viewModel.otpGeneratedEvent("pps_otp_generated", asset, "", "")
                    navigateToOtpVerification(breachId, assetPublicId, asset, transactionId, 0)
                    sendOtpScreenAnalytics(breachType)
                } else {
                    // A missing code becomes "unknown code" and a missing message becomes
                    // "unknown". An explicitly empty code is replaced by "1001" below.
                    var errorCode = response?.getString(viewModel.ERROR_CODE) ?: "unknown code"
                    val errorMsg = response?.getString(viewModel.ERROR_MESSAGE) ?: "unknown"
                    viewModel.otpGeneratedEvent("pps_otp_generated", asset, "", errorMsg )
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = "1001"
                    }

                    ErrorActionAnalytics(
                        screenName = "breach_detail_otp",
                        errorCode = errorCode,
                        apiUri = "OTP/v1/SendOtp"
                    ).publish()

                    // The popup's retry button calls this method again with the same arguments.
                    // There is no dismiss listener, so dismissing leaves the count as it is.
                    if (otpRetryCount < 4) {
                        otpRetryCount++
                        PopupUtility.showPopup(
                            requireContext(),
                            getString(R.string.assetErrorTitle),
                            getString(R.string.getAssetErrorDesc),
                            getString(R.string.assetErrorTryAgain),
                            getString(R.string.assetErrorDismiss),
                            object : PopupUtility.OnClickListener {
                                override fun onClick() {
                                    requestOtpForBreach(
                                        breachType,
                                        breachId,
                                        assetPublicId,
                                        asset
                                    )
                                }
                            }
                        )
                    } else {
                        otpRetryCount = 0
                        UIThreadHandler.runOnUIThread {
                            val navOptionsBack = NavOptions.Builder()
                                .setPopUpTo(R.id.personalInfoMonitorFragment, false)
                                .build()
                            val errorAnalyticsSupportData = ErrorAnalyticsSupportData("", "", "")
                            val errorSupportData = ErrorSupportData(
                                errorCode,
                                getString(R.string.personal_info_monitoring_title),
                                getString(R.string.go_to_dashboard),
                                errorAnalyticsSupportData,
                                NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
                                NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true).build()
                            )
                            findNavController().navigate(
                                NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
                                navOptionsBack
                            )
                        }
                    }
                }
            })
    }

    /**
     * Only the two plain-text password types map to a screen flow; any other type reports an empty
     * flow.
     */
    private fun sendOtpScreenAnalytics(breachType: BreachType) {
        val breachTypeScreenFlow = when (breachType) {
            BreachType.TXT_PWD_KNOWN -> "plaintext_pwd_known"
            BreachType.TXT_PWD_UNKNOWN -> "plaintext_pwd_unknown"
            else -> ""
        }

        val analyticsEvent = IdentityScreenAnalytics(
            screenName = "breach_detail_otp",
            screenType = "form",
            screenFlow = breachTypeScreenFlow
        )
        analyticsEvent.publish()
    }

    /**
     * Shown only when the view model says the display interval has passed. The display time is
     * recorded before navigating, which throttles later prompts.
     */
    private fun showSmsBottomSheet() {
        if (activity == null) return
        if (viewModel.isSMSBottomSheetDisplayTimeOver()) {
            viewModel.addSMSBottomSheetDisplayTime()
            NavigationHelper.navigate(
                findNavController(),
                R.id.identityTextNotificationBottomSheet,
                R.id.identityTextNotificationBottomSheet)
        }
    }

    /**
     * Tells BaseFragment which header text views it may resize; here that is just the breach
     * summary title.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvInfoAvailTitle)
    }

    /**
     * On ChromeOS layouts this removes padding from the fingerprint image and applies a 10dp
     * adjustment to the scanned-email label, after the base adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.img_fingerprint).run {
            adjustMarginAndPadding(this, padding = R.dimen.dimen_0dp)
        }
        requireView().findViewById<TextView>(R.id.tvScannedEmail).run {
            adjustMarginAndPadding(this, R.dimen.dimen_10dp)
        }
    }

    /**
     * Injection has to run before viewModelFactory is used below. The arguments are read here so
     * that the back behaviour and the celebration flags are known before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        trigger = arguments?.getString("trigger") ?: ""
        fromAddAsset = arguments?.getBoolean("IS_FROM_ADD_ASSET") ?: false
        popOnBack = !fromAddAsset
        // Comparing with true treats missing arguments as false.
        showProtectionScoreCelebration = arguments?.getBoolean("SHOW_PSCORE_CELEB_SCREEN") == true

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            BreachDetailViewModel::class.java
        )
        setDefaultSelectedAsset()
        // Init picasso object
        PicassoUtil.initializePicasso(requireContext(), viewModel.getAccessTokenProvider())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the toolbar, the two custom tabs, and the pager, and wires the tabs and pager to
        // each other, along with the settings icon, back handling, and pull-to-refresh.
        val rootView = inflater.inflate(R.layout.fragment_personal_info_monitor_list, container, false)

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.identity_notification_setting_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { navigateBack() }

        tabLayout = rootView.findViewById(R.id.tabLayout)
        viewPager = rootView.findViewById(R.id.viewPager)
        // Exactly two tabs, active and addressed; updateTabTitles indexes two-element arrays by
        // tab position.
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        val firstTab = tabLayout.getTabAt(0)
        firstTab?.setCustomView(R.layout.custom_breach_tab)
        updateTabColors(firstTab)

        val secondTab = tabLayout.getTabAt(1)
        secondTab?.setCustomView(R.layout.custom_breach_tab)
        updateTabColors(secondTab)

        // requireActivity is the pager's host, and this fragment receives item clicks.
        pagerAdapter = context?.let { DWSMainViewPagerAdapter(requireActivity(), this) }!!
        viewPager.adapter = pagerAdapter

        // The pager callback and the tab listener below keep the tab and the page in step in both
        // directions.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                updateTabColors(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColors(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val settingsIcon = rootView.findViewById<ImageView>(R.id.img_setting_icon)
        settingsIcon.contentDescription = getString(R.string.identity_notification_setting_icon_title)
        settingsIcon.visibility = View.VISIBLE

        // The icon was made visible just above, so this margin branch always runs.
        if (settingsIcon.visibility == View.VISIBLE) {
            val toolbarTitleLayoutParams =
                toolbarTitle.layoutParams as ViewGroup.MarginLayoutParams
            toolbarTitleLayoutParams.marginStart =
                context?.resources?.getDimension(R.dimen.dimen_16dp)!!.toInt()
        }

        settingsIcon.setOnClickListener {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_personalInfoMonitorFragment_to_identitySettingsFragment,
                R.id.identitySettingsFragment
            )
        }

        // Tied to the view lifecycle, so the system back button goes through navigateBack only
        // while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        val swipeToRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        swipeToRefresh.setColorSchemeResources(R.color.primaryColor, R.color.primaryColorDark, R.color.colorAccent)
        // Marks the dashboard API as needing a sync, so refreshDashboard fetches again instead of
        // republishing the cache.
        swipeToRefresh.setOnRefreshListener {
            viewModel.enableToSyncDashboardAPI()
            refreshDashboard()
            // The spinner is hidden straight away because refreshDashboard shows its own loader.
            swipeToRefresh.isRefreshing = false
        }

        // Reports protection score analytics only when that feature is enabled.
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            viewModel.sendProtectionScreenEvent("breach_list", "breach_list_protection_score")
        }
        return rootView
    }

    /**
     * Colours a tab's title and count: primaryColor when selected, primaryColorDark otherwise. It
     * expects the custom_breach_tab view to be set.
     */
    private fun updateTabColors(tab: TabLayout.Tab?) {
        val tvCount = tab?.customView?.findViewById<View>(R.id.tv_count) as TextView
        val tvTitle = tab?.customView?.findViewById<View>(R.id.tv_title) as TextView

        if (tab!!.isSelected) {
            tvTitle.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
            tvCount.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
        } else {
            tvTitle.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColorDark,
                    context?.theme
                )
            )
            tvCount.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColorDark,
                    context?.theme
                )
            )
        }
    }

    /**
     * Releases the enrollment subscription when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    /**
     * Handles the two event results this fragment subscribes to. A member-setting result is
     * recognised by its canonical class name; any other result is treated as the enrollment
     * result.
     */
    override fun onHandle(event: Event) {
        val eventResult = event as EventResult
        UIThreadHandler.runOnUIThread {

            if (eventResult.javaClass.canonicalName == VZApplyMemberSettingEventResult().javaClass.canonicalName) {
                if (eventResult.isSuccess) {
                    // On success the chain moves on to deleting the old asset.
                    UIThreadHandler.runOnUIThread {
                        observeRemoveAssetAfterUpdate()
                    }
                } else {
                    // Failure records the email update as pending, so the next retry starts the
                    // chain again from the member-setting update.
                    viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value)
                    showContent()
                    showTryAgainPopup()
                }
            } else {
                // The enrollment outcome decides both the retry path and whether the modified
                // primary email is committed in the view model before refreshing.
                primaryEmailUpdated = eventResult.isSuccess
                if (primaryEmailUpdated) {
                    viewModel.setModifiedPrimaryEmail()
                    refreshDashboard()
                } else {
                    // Failure records the final enrollment call as pending, so the next retry
                    // reissues only that event.
                    viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value)
                    showContent()
                    showTryAgainPopup()
                }
            }

        }
    }

    /**
     * Refreshes the timestamp and starts observing the selection. If the view model flags the
     * dashboard UI as stale, it resets the filter to all breaches and clears the flag.
     */
    override fun onResume() {
        super.onResume()
        updateLastUpdateTime()
        observeSelectedAsset()
        if (viewModel.isDashBoardUINeedUpdate()) {
            setDefaultSelectedAsset()
            viewModel.setDashBoardUIUpdateStatus(false)
        }
    }

    /**
     * Stops the loader animation while the screen is not visible and records a screen-load start
     * time through AnalyticsUtil.
     */
    override fun onStop() {
        super.onStop()
        PPSAnimationUtil.stopAnimation(requireView().findViewById<View>(R.id.loadingDataAnim) as LottieAnimationView)
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Chooses between the intro, the pending-enrollment chain and the no-internet screen, then
     * registers the handlers for results that child screens return through the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Users not enrolled are sent to the feature intro, and the rest of this method is
        // skipped.
        if (!viewModel.getUserEnrolledForDWS()) {
            val navIntro = NavigationUri.URI_DWS_FEATURE_INTRO.getUri(IdentityTrigger.IDENTITY_HOME.value)
            findNavController().navigate(navIntro)
            return // Exit here so the rest of the nav logic doesn't run
        }

        // Offline, the no-internet screen receives the title and SYNC; its reply is handled by
        // observeNoInternet.
        if (commonPhoneUtils.isConnectedToInternet(requireContext())) {
            callPendingApis()
        } else {
            val title = getString(R.string.identity_notification_setting_title)
            val noInternetUri = NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, SYNC))
            findNavController().navigate(noInternetUri)
        }
        // Each observer below checks its key when this back-stack entry resumes and removes the
        // key before acting, so a result is processed only once.
        val entryResume = findNavController().currentBackStackEntry
        entryResume?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            val handle = entryResume.savedStateHandle
            if (event == Lifecycle.Event.ON_RESUME && handle.contains("privacy_disclosure_data")) {
                val bundle = handle.get<Bundle>("privacy_disclosure_data")
                handle.remove<Bundle>("privacy_disclosure_data")
                bundle?.let {
                    if (it.getBoolean("is_from_privacy_disclosure")) {
                        val value = it.getString("email_value") ?: ""
                        val policy = it.getString("privacy_policy_accepted") ?: ""
                        navigateToAddEmail(value, policy)
                    }
                }
            }
        })
        // After a successful OTP verification the returned breach detail opens the breach screen.
        entryResume?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            val handle = entryResume.savedStateHandle
            if (event == Lifecycle.Event.ON_RESUME && handle.contains("otp_verify_success")) {
                val bundle = handle.get<BreachDetailResponse>("otp_verify_success")
                handle.remove<BreachDetailResponse>("otp_verify_success")
                if (bundle != null) {
                    postBreachDetailNavigation(bundle)
                }
            }
        })
        // Two senders report a resolved breach, IdentityFixSuccessFragment and
        // IdentityBreachGroupDetailFragment; either one shows the resolved snackbar and asks for
        // the addressed tab.
        entryResume?.let { entry ->
            entry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                val handle = entry.savedStateHandle
                if (event == Lifecycle.Event.ON_RESUME && handle.contains("breach_resolved")) {
                    val flow = handle.get<String>("breach_resolved")
                    handle.remove<String>("breach_resolved")
                    when (flow) {
                        "IdentityFixSuccessFragment" ->{
                            showBreachResolvedSnackbar()
                            // The flag is read inside loadDashboard's observer, so it only takes
                            // effect if that result arrives after this assignment.
                            shouldSelectAddressedTab = true
                        }
                        IdentityBreachGroupDetailFragment.TAG -> {
                            showBreachResolvedSnackbar()
                            shouldSelectAddressedTab = true
                        }
                    }
                }
            })
        }
        entryResume?.let { entry ->
            entry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                val handle = entry.savedStateHandle
                // Shows a persistent-style snackbar with the EMAIL_MONITORING limit from
                // FeatureManager, formatted into the email_limit string.
                if (event == Lifecycle.Event.ON_RESUME && handle.contains("email_limit_reached")) {
                    val updated = handle.get<Boolean>("email_limit_reached")
                    handle.remove<Boolean>("email_limit_reached")
                    if (updated == true) {
                        val text = String.format(
                            resources.getString(R.string.email_limit),
                            featureManager.getLimit(Feature.EMAIL_MONITORING)
                        )
                        val snackView = requireView().findViewById<CoordinatorLayout>(R.id.srl)
                        SnackBarUtility.show(snackView, text, Snackbar.LENGTH_SHORT, true)
                    }
                }
            })
        }
        // Registers the no-internet reply handler only when the enrollment check above passes.
        observeNoInternet()
        val breachesLayout = view.findViewById<LinearLayout>(R.id.breachesLayout)
        breachesLayout.setOnClickListener {
            navigateToEmailsList()
        }

        // The asset_value argument is removed after use, so the toast is not shown again when the
        // view is recreated.
        if(arguments?.getString("asset_value") != null){
            showAddAssetToast(arguments?.get("asset_value").toString())
            arguments?.remove("asset_value")
        }

        // The celebration is published once, then both flags are cleared so that recreating the
        // view does not publish it again.
        if (showProtectionScoreCelebration || fromAddAsset) {
            publishProtectionScoreCelebration(viewModel.shouldShowPScoreCelebPostAddAsset())

            showProtectionScoreCelebration = false
            fromAddAsset = false
        }
    }


    /**
     * The two local variables are captured by both observers, so each update redraws the tabs with
     * the latest value of the other count.
     */
    private fun observeBreachCounts() {
        var activePage = 0
        var addressedPage = 0

        viewModel.getTotalActiveAndAddressedBreachCount().observe(viewLifecycleOwner) {
            activePage = it
            updateTabTitles(activePage, addressedPage)
        }

        viewModel.getAndAddressedBreachCount().observe(viewLifecycleOwner) {
            addressedPage = it
            updateTabTitles(activePage, addressedPage)
        }
    }

    /**
     * Writes tab titles and counts and switches the header between the breach-count text and the
     * safe-state text. An addressed count of 0 with all breaches selected falls back to the view
     * model's addressed count.
     */
    private fun updateTabTitles(activePage: Int, addressedPage: Int) {
        var addressed = addressedPage
        if (addressedPage == 0) {
            val assetBreachModel = viewModel.getSelectedAsset().value
            // Compared against the literal string here, while other code uses AssetType values.
            if (assetBreachModel?.assetType == "all_breaches") {
                addressed = viewModel.getAddressedCount()
            }
        }

        val counts = intArrayOf(activePage, addressed)
        val titles = arrayOf(getString(R.string.new_breaches), getString(R.string.addressed_breaches))

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            (tab?.customView?.findViewById<View>(R.id.tv_title) as TextView).text = titles[i]
            val tvCount = tab?.customView?.findViewById<View>(R.id.tv_count) as TextView
            // Counts above 20 are capped: 25 shows "(20+)", while 20 shows "(20)".
            if (counts[i] <= 20) {
                tvCount.text = "(" + counts[i] + ")"
            } else {
                tvCount.text = "(20+)"
            }
        }

        // The header uses a plural resource for the active count, for example a count of 3 picks
        // the "other" form with 3 substituted.
        if (activePage > 0) {
            requireView().findViewById<ImageView>(R.id.img_fingerprint)
                .setImageResource(R.drawable.ic_fingerprint)

            requireView().findViewById<TextView>(R.id.tvInfoAvailTitle).text =
                resources.getQuantityString(R.plurals.info_on_dark_web, activePage, activePage)
            requireView().findViewById<TextView>(R.id.tvInfoAvailSubtitle).text =
                getString(R.string.lets_address_breaches)
        } else {
            // Show safe state UI
            requireView().findViewById<ImageView>(R.id.img_fingerprint)
                .setImageResource(R.drawable.ic_fingerprint)

            requireView().findViewById<TextView>(R.id.tvInfoAvailTitle).text =
                getString(R.string.safe_from_hackers)
            requireView().findViewById<TextView>(R.id.tvInfoAvailSubtitle).text =
                getString(R.string.keep_eye_out)
        }

        // One-shot listener. It removes itself on the first layout pass and then equalizes the two
        // tab title heights, since line counts are known only after layout.
        tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int,
                bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                tabLayout.removeOnLayoutChangeListener(this)
                val tvTitle0 = tabLayout.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_title)
                val tvTitle1 = tabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_title)
                equalizeTabHeights(tvTitle0, tvTitle1)
            }
        })
    }



    /**
     * Handles the no-internet screen's reply once the network is back. SYNC refreshes the
     * dashboard, and any other non-empty extra is treated as an email to add. The bundle is
     * removed before acting on it.
     */
    private fun observeNoInternet() {
        val entry = findNavController().currentBackStackEntry
        entry?.savedStateHandle?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner, Observer { bundle ->
                if (bundle != null && bundle.getBoolean("NET_AVAILABLE", false)) {
                    val extra = bundle.getString("EXTRA_DATA", "")
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")
                    if (!TextUtils.isEmpty(extra) && extra == SYNC) {
                        refreshDashboard()
                    } else if (!TextUtils.isEmpty(extra)) {
                        val bundleSend = Bundle()
                        bundleSend.putString("email_value", extra)
                        bundleSend.putString("from_where", IdentityTrigger.IDENTITY_HOME.value)
                        bundleSend.putInt("destination_path", R.id.action_personalInfoMonitorFragment_to_dwsBreachCountProgressFragment)
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.addEmailBottomSheet,
                            R.id.addEmailBottomSheet,
                            bundleSend
                        )
                    }
                }
            })
    }

    /**
     * Publishes a delete event for the primary email's asset id together with a fresh LiveData;
     * the handler of the event is expected to post a Bundle whose status says SUCCESS or
     * otherwise.
     */
    fun removeAsset(): MutableLiveData<Bundle> {
        val assetId = viewModel.getAssetIdForPrimaryEmail()
        val liveData = MutableLiveData<Bundle>()
        EventDeleteAsset(assetId, liveData).publish()
        return liveData
    }

}
