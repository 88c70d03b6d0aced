/*
 * Shows the security freeze screen: an expandable list of freeze providers grouped by category
 * and, when the view model reports credit lock active and onboarding complete, a credit lock
 * switch. onViewCreated starts fetchCreditProviders. On success it builds the adapter, then calls
 * updateViewsForLockState, which may chain into fetchCreditLockStatus to set the switch. Switch
 * taps go through onLockToggled and then requestCreditLockChange. Every network call is wrapped by
 * the showLoading/hideProgress pair, which also disables and re-enables the whole view tree.
 * Failures use a retry popup guarded by popupShown and counted by retryCount.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.IdentitySecurityFreezesActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.CreditLockStatus
import com.zenrivio.creditmonitoring.data.CreditProvider
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CustomExpandableAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel
import com.zenrivio.creditmonitoring.util.PicassoUtil
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Implements the adapter's item-click listener, so taps on a provider row inside an expanded group
 * arrive at onSecurityFreezeItemClick.
 */
class AccountFreezesFragment : BaseFragment(), CustomExpandableAdapter.OnSecurityFreezeItemClickListener {

    /**
     * Filled by AndroidSupportInjection in onCreate, which runs before the ViewModelProvider call
     * that reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AccountFreezeViewModel
    /**
     * Stops showErrorPopup from stacking popups. Either popup button clears it, and the
     * error-screen path sets it so no popup opens afterwards.
     */
    private var popupShown: Boolean = false
    /**
     * Counts taps on the popup's try-again button. After a provider fetch fails, the non-success
     * branch compares it with 2 to choose between the popup and the error screen.
     */
    private var retryCount = 0
    /**
     * Index of the single open group. It starts at 0 to match the expandGroup(0) after loading,
     * and -1 means no group is open.
     */
    private var expandedGroup: Int = 0
    private lateinit var imgLoadingLayout: LottieAnimationView
    private lateinit var loadingBg: LinearLayout
    /**
     * Last known lock state. It is set by the status fetch and by successful lock changes, and it
     * picks the switch's on/off text.
     */
    private var creditLockOn = false
    private lateinit var toolbarTitle: TextView
    /**
     * Set only when the status response reports a freeze and never cleared here, so from then on
     * onLockToggled rejects every toggle.
     */
    private var frozen = false
    /**
     * Analytics label of the last tapped category, reused by item-click analytics and the
     * bottom-sheet bundle. An unmatched category name leaves the previous value, which is empty at
     * first.
     */
    private var freezeCategory  = ""

    /**
     * Secondary popup button. The activity check skips navigation when the fragment is no longer
     * attached.
     */
    private val dismissClick = object : PopupUtility.OnClickListener {
        override fun onClick() {
            popupShown = false
            activity ?: return
            navigateBack()
        }
    }
    /**
     * Primary popup button. With the limit of 2 in fetchCreditProviders, the first failure and two
     * more failed retries each show the popup; the failure after the third retry (count 3) goes to
     * the error screen.
     */
    private val apiPleaseTryAgainClick = object : PopupUtility.OnClickListener {
        override fun onClick() {
            retryCount++
            popupShown = false
            activity ?: return
            fetchCreditProviders()
        }
    }

    /**
     * Both parameters are unused. The method publishes the FAQ click event, then navigates to the
     * FAQ destination.
     */
    private fun openFreezeFaq(@Suppress("UNUSED_PARAMETER") instance: AccountFreezesFragment,
                              @Suppress("UNUSED_PARAMETER") v: View) {
        IdentitySecurityFreezesActionAnalytics(
            "pps_security_freeze_click",
            "pps_security_freeze_click",
            pageName = "manage_credit_freeze",
            identityPaid = "freeze_faq",
            identityCategory = "na",
            identityServiceName = "na").publish()

        NavigationHelper.navigate(findNavController(), R.id.action_identityCreditFreezesFragment_to_identityCreditFreezeFaqFragment,
            R.id.identityCreditFreezeFaqFragment)
    }

    private lateinit var expandableListView: ExpandableListView
    private lateinit var adapter: CustomExpandableAdapter
    /**
     * Turns the group's category name into an analytics label, stores it in freezeCategory and
     * publishes a click event. It is called for group 0 after loading and on every header tap.
     */
    private fun trackCategoryClick(groupPosition: Int) {
        // The cast relies on every adapter group being an IdentityFreezeItem, which holds because
        // the adapter is built from groupedCreditProvider's keys.
        val freezeItem = adapter.getGroup(groupPosition) as AccountFreezeViewModel.IdentityFreezeItem;
        when(freezeItem.categoryName) {
            "Credit"-> freezeCategory = "credit_freeze"
            "Bank"-> freezeCategory = "bank_freeze"
            "Utility" -> freezeCategory = "utility_freeze"
            "Other" -> freezeCategory = "other_freeze"
        }
        IdentitySecurityFreezesActionAnalytics(
            "pps_security_freeze_click",
            "pps_security_freeze_click",
            pageName = "manage_credit_freeze",
            identityPaid = freezeCategory,
            identityCategory = "na",
            identityServiceName = "na").publish()
    }

    private fun publishCreditLockAnalytics(operation: String, result: String, errorCode: String) {
        CreditMonitoringActionAnalytics(pageAction = "pps_credit_lock", pageName = "manage_account_freeze", accountOperation = operation, actionStatus = result, actionDetail = errorCode).publish()
    }

    private fun publishScreenAnalytics(screenName: String, screenState: String, cm_zone: String?) {
        ScreenAnalytics(screen = screenName, screenState = screenState, cm_zone = cm_zone, ).publish()
    }

    // Measures every group and each child of expanded groups so the list shows at its full height.
    private fun fitListViewHeight(myList: ExpandableListView) {
        val adapter = myList.expandableListAdapter
        // Children are measured EXACTLY at the list's current width, with unbounded height, so
        // each row reports its natural wrapped height.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(myList.width, View.MeasureSpec.EXACTLY)
        var totalHeight = 0
        for (i in 0 until adapter.groupCount) {
            // A null convertView makes the adapter produce a fresh view that is used only for
            // measuring.
            val groupItem = adapter.getGroupView(i, false, null, myList)
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
            totalHeight += groupItem.measuredHeight
            if (myList.isGroupExpanded(i)) {
                for (j in 0 until adapter.getChildrenCount(i)) {
                    val listItem = adapter.getChildView(i, j, false, null, myList)
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
                    totalHeight += listItem.measuredHeight
                }
            }
        }
        val params = myList.layoutParams

        // Adds one divider between each pair of groups. For example, 3 groups of 60px with 2px
        // dividers give 180 + 2 * 2 = 184.
        val height = (totalHeight + myList.dividerHeight * (adapter.groupCount - 1));
        // An empty adapter gives 0 plus dividerHeight * -1, which is below 10, so the height falls
        // back to 200px instead of collapsing the list.
        if (height < 10) {
            params.height = 200;
        } else {
            params.height = height;
        }
        myList.layoutParams = params
        myList.requestLayout()
    }

    /**
     * Returns null and shows nothing when the fragment currently has no view.
     */
    private fun showSnackBar(message: String, isErrorSnackBar: Boolean) = this.view?.let {
        SnackBarUtility.show(it, message, Snackbar.LENGTH_SHORT, isErrorSnackBar)
    }

    /**
     * Swaps the content for the animated loader and optional message. It then disables every view
     * in the tree, so the switch and list take no taps until hideProgress re-enables them.
     */
    @Suppress("DEPRECATION")
    private fun showLoading(loadingMsg: String = "") {
        requireView().findViewById<FrameLayout>(R.id.securityFreezesMainContainer)?.setVisibility(View.GONE)
        imgLoadingLayout.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.loadingText).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.loadingText).setText(loadingMsg)
        context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }
        PPSAnimationUtil.startAnimation(
            imgLoadingLayout,
            R.raw.progress_ring_loader, -1, 1.0f)
        view?.let { setViewTreeEnabled(it, false) }
    }

    /**
     * Does nothing while a popup is already up, so repeated failures do not open duplicates.
     */
    private fun showErrorPopup() {
        if(!popupShown) {
            PopupUtility.showPopup(context = requireContext(),
                    title = getString(R.string.assetErrorTitle),
                    description = getString(R.string.my_account_failure_description),
                    primaryButtonText = getString(R.string.assetErrorTryAgain),
                    secondaryButtonText = getString(R.string.assetErrorDismiss),
                    primaryBtnClickListener = apiPleaseTryAgainClick,
                    secondaryBtnClickListener = dismissClick)
            popupShown = true
        }
    }

    /**
     * Called from onLockToggled with the state the switch already shows after the tap. On success
     * the state is kept; on any failure the switch is set back to the opposite value.
     */
    private fun requestCreditLockChange(
        newState: Boolean,
        toggleSwitch: CompoundButton
    ) {
        // When offline, no request is made and the switch keeps the tapped state while the
        // no-internet screen opens.
        if (!viewModel.isNetworkConnected()) {
            val pageId = getString(R.string.credit_freeze_faq_title)
            val args = pageId
            // Passes the page title and the tag "fetch_credit_providers". When a
            // NO_INTERNET_BUNDLE with NET_AVAILABLE arrives, observeNoInternetResult refetches the
            // providers; it does not repeat the lock change.
            val uri = NavigationUri.URI_NO_INTERNET.getUri(arrayOf(args, "fetch_credit_providers"))
            findNavController().navigate(uri)
        } else{
            val loadingText = if (newState) R.string.locking_credit_msg else R.string.unlocking_credit_msg
            showLoading(getString(loadingText))
            publishScreenAnalytics("loader", "progress", if(newState) "loader_locking_credit_lock_and_security_freeze" else "loader_unlocking_credit_lock_and_security_freeze")
            val request = CreditLockStatusRequest(lock = newState)
            // Each request returns its own LiveData, observed with viewLifecycleOwner so the
            // callbacks stop once the view is destroyed.
            viewModel.updateCreditLockStatus(request).observe(viewLifecycleOwner) { result ->
                when (result.getString("status", "")) {
                    "SUCCESS" -> {
                        publishCreditLockAnalytics(if (newState) "lock" else "unlock", "success", "success")
                        hideProgress()
                        val message =
                            if (newState) getString(R.string.credit_lock_transunion) else getString(
                                R.string.credit_lock_toast_off_msg
                            )
                        showSnackBar(message, false)
                        // creditLockOn is updated before the text branch below reads it, so the
                        // label matches the new state.
                        creditLockOn = newState
                        toggleSwitch.isChecked = newState
                        if(creditLockOn) requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat).setText(getString(R.string.credit_lock_on)) else requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat).setText(getString(R.string.credit_lock_off))
                    }
                    "MAX_ATTEMPTS_EXCEEDED" -> {
                        // A lock attempt shows error1, the same message used for frozen accounts.
                        // An unlock attempt shows error3, the same as a generic unlock failure.
                        val failureMessage =
                            if (newState)
                                getString(R.string.credit_lock_off_error1) else
                                getString(
                                    R.string.credit_lock_off_error3
                                )
                        showSnackBar(failureMessage, true)
                        // The tap had already flipped the switch, so writing !newState restores
                        // the state from before the tap.
                        toggleSwitch.isChecked = !newState
                        hideProgress()
                        // When the bundle lacks both keys, the detail reads "error_code: 1001 :
                        // null".
                        publishCreditLockAnalytics(if (newState) "lock" else "unlock", "failure", "error_code: " + result.getString("error_code", "1001") +" : "+ result.getString("error_msg", "null"))
                    }
                    else -> {
                        publishCreditLockAnalytics(if (newState) "lock" else "unlock", "failure", "error_code: " + result.getString("error_code", "1001") +" : "+ result.getString("error_msg", "null"))
                        val failureMessage =
                            if (newState) getString(R.string.credit_lock_failure_msg) else getString(
                                R.string.credit_lock_off_error3
                            )
                        showSnackBar(failureMessage, true)
                        toggleSwitch.isChecked = !newState
                        hideProgress()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun updateViewsForLockState() {
        // Both the lock-active flag and completed onboarding are needed for the lock card.
        // Otherwise only the freeze list titles are shown.
        if (viewModel.getCreditLockActive() && viewModel.isCreditMonitoringOnBoardingCompleted()) {
            // Starts its own loader right after fetchCreditProviders hid its loader. The card
            // stays visible while the status loads.
            fetchCreditLockStatus()
            requireView().findViewById<MaterialCardView>(R.id.creditLockTransunion).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.imgIdentitySettingIcon).setVisibility(View.GONE);
            requireView().findViewById<TextView>(R.id.creditFreezesTitle).setText(getString(R.string.manage_credit_lock_and_freeze_tilte))
            requireView().findViewById<TextView>(R.id.creditFreezesDesc).setText(getString(R.string.manage_credit_lock_freeze_desc))
            requireView().findViewById<TextView>(R.id.faq_title).setText(getString(R.string.credit_lock_freeze_faq_title))
            toolbarTitle.setText(getString(R.string.credit_freezes_lock_title))
            // A click listener fires only on user taps. The setChecked calls elsewhere in this
            // file therefore never start a lock request.
            requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat).setOnClickListener {
                // By the time the click listener runs the switch has already toggled, so isChecked
                // is the requested new state.
                onLockToggled(
                    requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat)
                )
            }
        } else {
            // No status fetch follows on this path, so the loader is hidden here.
            hideProgress()
            toolbarTitle.setText(getString(R.string.credit_freezes_list_title))
            requireView().findViewById<TextView>(R.id.creditFreezesTitle).setText(getString(R.string.manage_credit_freeze_tilte))
            requireView().findViewById<TextView>(R.id.creditFreezesDesc).setText(getString(R.string.manage_credit_freeze_desc))
            requireView().findViewById<MaterialCardView>(R.id.creditLockTransunion).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.imgIdentitySettingIcon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recurses depth-first through every ViewGroup. Views added after this call keep their own
     * enabled state.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if(view is ViewGroup) {
            var i = 0
            val count = view.childCount
            while (i < count) {
                val child = view.getChildAt(i)
                setViewTreeEnabled(child, enabled)
                i++
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun hideProgress() {
        imgLoadingLayout.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.loadingText)?.setVisibility(View.GONE)
        requireView().findViewById<FrameLayout>(R.id.securityFreezesMainContainer)?.setVisibility(View.VISIBLE)
        context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color)) }
        PPSAnimationUtil.stopAnimation(imgLoadingLayout)
        view?.let { setViewTreeEnabled(it, true) }

    }
    /**
     * Reads the current lock status and reflects it on the switch. Both failure branches only hide
     * the loader, leaving creditLockOn and the switch as they were.
     */
    private fun fetchCreditLockStatus() {
        showLoading()
        viewModel.fetchCreditLockStatus().observe(viewLifecycleOwner) { result ->
            when (result.getString("status", "")){
                "SUCCESS" -> {
                    val creditLockStatusResponseJson =
                        result.getString("response", "{}")
                    val creditLockStatusResponse =
                        Gson().fromJson(
                            creditLockStatusResponseJson,
                            CreditLockStatusResponse::class.java
                        )
                    val lockStatus = creditLockStatusResponse?.status
                    // Only LOCKED turns the switch on. FREEZE also sets frozen, and every other
                    // status, including null, turns it off.
                    if (lockStatus == CreditLockStatus.LOCKED.lockStatus) {
                        creditLockOn = true
                    } else if (lockStatus == CreditLockStatus.FREEZE.lockStatus) {
                        frozen = true
                        creditLockOn = false
                    }
                    else if(lockStatus == CreditLockStatus.UN_LOCKED.lockStatus){
                        creditLockOn = false
                    }else {
                        creditLockOn = false
                    }
                    publishScreenAnalytics("credit_lock_and_freeze", "details", if(creditLockOn) "credit_lock_on_lock_and_freeze" else "credit_lock_off_lock_and_freeze")
                    // setChecked here does not trigger the click listener, so showing the fetched
                    // state sends no lock request.
                    requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat)?.setChecked(creditLockOn)
                    if(creditLockOn) requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat)?.setText(getString(R.string.credit_lock_on)) else requireView().findViewById<SwitchCompat>(R.id.CreditLockCompat)?.setText(getString(R.string.credit_lock_off))
                    hideProgress()
                }
                "MAX_ATTEMPTS_EXCEEDED" -> {
                    hideProgress()
                }
                else -> {
                    hideProgress()
                }
            }
        }
    }
    /**
     * Loads and shows the provider list. It is called on first view creation, on popup retry and
     * when the no-internet result reports a connection.
     */
    private fun fetchCreditProviders() {
        showLoading()
        viewModel.fetchCreditProviders().observe(viewLifecycleOwner) { result ->
            when (result.getString("status", "")){
                "SUCCESS" -> {
                    try {
                        // The loader is hidden before updateViewsForLockState. That call may start
                        // the status fetch's loader, which must then stay up until the status
                        // arrives.
                        hideProgress()
                        updateViewsForLockState()
                        // A missing "response" list makes the cast of null fail. The catch below
                        // turns that into the error popup.
                        val creditProviderJson = result.getParcelableArrayList<CreditProvider>("response") as ArrayList<CreditProvider>
                        val groupedCreditProvider: Map<AccountFreezeViewModel.IdentityFreezeItem, List<AccountFreezeViewModel.IdentityFreezeItem>> = viewModel.getProviders(creditProviderJson)
                        // Picasso is set up with the token provider before the adapter that
                        // receives the view model's providers is built.
                        PicassoUtil.initializePicasso(requireContext(), viewModel.accessTokenProvider)
                        adapter = CustomExpandableAdapter(
                            viewModel.configProvider,
                            requireContext(),
                            ArrayList(groupedCreditProvider.keys),
                            groupedCreditProvider,
                            this@AccountFreezesFragment,
                            viewAdjustmentHandler
                        )
                        expandableListView.setAdapter(adapter)
                        // Opening group 0 matches expandedGroup's initial value, and
                        // trackCategoryClick(0) records that category as the current one.
                        expandableListView?.expandGroup(0)
                        trackCategoryClick(0)
                        fitListViewHeight(expandableListView)
                        // Returning true consumes the click, so the list's built-in toggling does
                        // not run. This handler keeps at most one group open: with 0 open, tapping
                        // 2 collapses 0 and opens 2; tapping 2 again collapses it and sets -1;
                        // tapping 1 then finds nothing open and opens 1.
                        expandableListView?.setOnGroupClickListener { parent, v, groupPosition, id ->
                            trackCategoryClick(groupPosition)
                            if (expandableListView.isGroupExpanded(expandedGroup)) {
                                expandableListView?.collapseGroup(expandedGroup)
                            }
                            if (expandedGroup != groupPosition) {
                                expandableListView?.expandGroup(groupPosition)
                                expandedGroup = groupPosition
                            } else {
                                expandedGroup = -1
                            }
                            // The height is fixed to the content, so it is measured again after
                            // every expand or collapse.
                            fitListViewHeight(parent)
                            true
                        }
                    } catch (ex: Exception) {
                        showErrorPopup()
                        hideProgress()
                        McLog.d("AccountFreezesFragment", "onSuccess() " + ex.message)
                    }
                }
                else -> {
                    // The error code is kept as a string, and an empty value is replaced by "1001"
                    // for the error screen.
                    val errorCode = result?.getInt("error_code")?.toString() ?: ""
                    val code = if (TextUtils.isEmpty(errorCode)) "1001" else errorCode
                    // Counts 0, 1 and 2 show the retry popup. Once retryCount reaches 3 the error
                    // screen is shown instead.
                    if(retryCount <= 2) {
                        showErrorPopup()
                    }
                    else{
                        // Marks the popup as shown so that no popup can later open over the error
                        // screen.
                        popupShown = true
                        // Pops back to this fragment without removing it, so it stays under the
                        // error screen. The error screen's own back option pops inclusively, which
                        // removes this fragment too.
                        val scam = NavOptions.Builder()
                            .setPopUpTo(R.id.identityCreditFreezesFragment, false).build()
                        val generalSupport = ErrorAnalyticsSupportData("", "", "")
                        val errorSupportData = ErrorSupportData(errorCode = code,
                            screenTitle = getString(R.string.credit_freeze_faq_title),
                            primaryActionBtnText = getString(R.string.go_to_identity_protection),
                            analyticsSupportData = generalSupport,
                            nextScreenOfErrorScreen = NavigationUri.URI_IDENTITY_BREACH.uri.toString(),
                            backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(
                            R.id.identityCreditFreezesFragment, true).build()
                        )

                        // The support data is serialized to JSON and carried in the error-screen
                        // URI.
                        val errorData = errorSupportData.toJson()
                        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorData),scam)
                    }
                    hideProgress()
                }
            }
        }
    }

    /**
     * The same top margin is applied to the settings icon, and the FAQ section gets a bottom
     * margin of 24dp.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val marginFromTop = resources.getDimension(R.dimen.dimen_10dp).toInt()

        val icon = requireView().findViewById<ImageView>(R.id.imgIdentitySettingIcon)
        adjustMarginAndPadding(icon, ViewAdjustmentUtils.Margin.Builder()
            .setTop(marginFromTop)
            .build())

        val iconForPaddingAdjustment = requireView().findViewById<ImageView>(R.id.imgIdentitySettingIcon)
        adjustMarginAndPadding(iconForPaddingAdjustment, ViewAdjustmentUtils.Margin.Builder()
            .setTop(marginFromTop)
            .build())

        val faqSection = requireView().findViewById<LinearLayout>(R.id.creditFreezeFaq)
        adjustMarginAndPadding(faqSection, ViewAdjustmentUtils.Margin.Builder()
            .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
            .build())
    }

    /**
     * Lists only the main title as a header whose text size the base class may adjust.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
                R.id.creditFreezesTitle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, which reads the injected factory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountFreezeViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_identity_credit_freezes, container, false)
        // Publishes the list screen event each time the view is created, before any data loads.
        ScreenAnalytics(screen = "manage_account_freeze", screenState = "list", cm_zone = "manage_account_list", featureName = "security_freeze").publish()
        expandableListView = view.findViewById(R.id.expandable_view)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.setText(getString(R.string.credit_freezes_list_title))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // The toolbar back arrow always pops the stack directly. It does not use navigateBack's
        // dashboard fallback.
        toolbar.setNavigationOnClickListener { v -> onBackClick(this@AccountFreezesFragment, v) }
        return view
    }
    /**
     * Publishes the item click with the current category, then opens the bottom sheet with the
     * provider's details.
     */
    override fun onSecurityFreezeItemClick(securityFreezeItem: AccountFreezeViewModel.IdentityFreezeItem) {
        IdentitySecurityFreezesActionAnalytics(
            "pps_security_freeze_click",
            "pps_security_freeze_click",
            pageName = "manage_credit_freeze",
            identityPaid = freezeCategory,
            identityCategory = securityFreezeItem.name?.lowercase(Locale.getDefault()).toString(),
            identityServiceName = "na").publish()

        // The bottom sheet receives the provider's name, url and phone plus the category label
        // from the last group click.
        val bundle = bundleOf("freeze_name" to securityFreezeItem.name,
            "freeze_url" to securityFreezeItem.url,
            "freeze_phone" to securityFreezeItem.phone,
            "freeze_category_name" to  freezeCategory
            )
        NavigationHelper.navigate(findNavController(), R.id.action_identityCreditFreezesFragment_to_freezeOnlinePhoneBottomSheet, R.id.freezeOnlinePhoneBottomSheet, bundle)
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics load-start time whenever the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader views are bound before any fetch because showLoading and hideProgress use
        // them.
        imgLoadingLayout = requireView().findViewById(R.id.imgLoadPage)
        loadingBg = view.findViewById(R.id.loadingBg)
        // Call fetchCreditProviders() only if the device is online.
        val isNetworkConnected = viewModel.commonPhoneUtils.isConnectedToInternet(requireContext())
        // The observer is registered before fetching or navigating, so a result posted later by
        // the no-internet screen is received.
        observeNoInternetResult()
        if (isNetworkConnected) {
            fetchCreditProviders()
        } else {
            val pageId = getString(R.string.credit_freeze_faq_title)
            val args = pageId
            val uri = NavigationUri.URI_NO_INTERNET.getUri(arrayOf(args, "fetch_credit_providers"))
            findNavController().navigate(uri)
        }
        requireView().findViewById<LinearLayout>(R.id.creditFreezeFaq).setOnClickListener { v -> openFreezeFaq(this@AccountFreezesFragment, v) }

    }
    /**
     * Watches this back-stack entry's saved state for a bundle from the no-internet screen. The
     * providers are refetched only when NET_AVAILABLE is true.
     */
    private fun observeNoInternetResult() {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner) { bundle ->
                bundle?.let { result ->
                    if (result.getBoolean("NET_AVAILABLE", false)) {
                        fetchCreditProviders()
                    }
                }
            }
    }

    /**
     * Pops back when there is a previous entry. Otherwise it opens the dashboard and clears the
     * credit monitoring graph, inclusive.
     */
    private fun navigateBack() {
        activity ?: return
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), options)
        }
    }

    /**
     * Pops the back stack through the given fragment instance; the view argument is unused.
     */
    private fun onBackClick(instance: AccountFreezesFragment, view: View) {
        NavHostFragment.findNavController(instance).popBackStack()
    }

    /**
     * A frozen account blocks lock changes entirely. The tap is undone and an error is shown
     * without any request.
     */
    private fun onLockToggled(
        newState: Boolean,
        toggleSwitch: CompoundButton
    ) {
        if(frozen){
            val failureMessage = getString(R.string.credit_lock_off_error1)
            showSnackBar(failureMessage, true)
            toggleSwitch.isChecked = !newState
        }
        else{
            requestCreditLockChange(newState ,toggleSwitch)
        }
    }

    /**
     * Declared empty and holds no members.
     */
    companion object

}
