/*
 * Shows the user's credit score for each bureau in a ViewPager2, with optional bureau tabs, and
 * lets the user lock or unlock their credit from a switch on the pages. onViewCreated binds the
 * views, builds the pager from whatever bureau list the activity-scoped ViewModel holds, then
 * calls loadCreditBureaus. That either uses the cached list or fetches it, and then loads the lock
 * status, optionally after enrolling a lock type. Every ViewModel result arrives as a Bundle whose
 * "status" string chooses the branch. creditLockOn and creditFrozen are the shared lock state: the
 * switch handler reads them, and each adapter rebuild passes creditLockOn into the adapter. Each
 * request shows a loading overlay that disables the whole view tree, and its response handler
 * hides the overlay again.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.CreditLockStatus
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.BureauViewPagerAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import com.zenrivio.creditmonitoring.util.DialogUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Fragment that shows the user's credit score per bureau, along with the credit lock status
 * and links to the credit factors and credit report.
 */
class CreditScoreOverviewFragment : BaseFragment() {

    /**
     * Obtained with requireActivity() as the owner, so the instance and the bureau list it caches
     * outlive this fragment, and any fragment of the same activity asking for this class receives
     * the same instance.
     */
    private lateinit var viewModel: CreditScoreOverviewViewModel
    /**
     * Set from the lock status response and after a successful lock change. It is passed to the
     * adapter only at construction, so a change shows on the pages only after
     * setupViewPagerAndTabs rebuilds the adapter.
     */
    private var creditLockOn = false
    /**
     * Assigned true only in the FREEZE branch of handleCreditLockStatusResponse. While it is true,
     * a switch change opens an information dialog instead of the lock or unlock confirmation.
     */
    private var creditFrozen = false // set when the credit file is frozen

    /**
     * Filled by AndroidSupportInjection.inject in onCreate. Reading it before that call throws,
     * because it is lateinit.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // Properly initialized in onViewCreated — not nullable
    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * imgPageLoad, loadingBg and loadingText form the loading overlay. showLoadingState and
     * hideLoadingState always toggle all three together and swap them with viewPager2.
     */
    private lateinit var imgPageLoad: LottieAnimationView
    private lateinit var loadingBg: LinearLayout
    private lateinit var loadingText: TextView

    // Screen name used for credit factor click analytics
    private var currentScreenName = "credit_score_screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, which reads the lateinit viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            CreditScoreOverviewViewModel::class.java
        )
    }

    /**
     * Views are bound before setupViewPagerAndTabs and loadCreditBureaus run, because both touch
     * the lateinit pager, tab and overlay fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text =
            getString(R.string.credit_score)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(
            getString(R.string.go_back)
        )
        // The lambda's view is the clicked navigation button. It shadows the fragment view and is
        // not used by handleBackClick.
        toolbar.setNavigationOnClickListener { view ->
            handleBackClick(view) // Set click listener for back navigation
        }
        viewPager2 = view.findViewById(R.id.view_pager)
        tabLayout = view.findViewById(R.id.tab_layout)
        imgPageLoad = view.findViewById(R.id.imgLoadPage)
        loadingBg = view.findViewById(R.id.loadingBg)
        loadingText = view.findViewById(R.id.loadingText)

        // The first build can use an empty list. Once data arrives, each success handler builds
        // the pager again.
        setupViewPagerAndTabs()
        loadCreditBureaus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.credit_score_overview_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Runs on every detach. Because the ViewModel is scoped to the activity, the next fragment
        // that obtains it sees whatever state clear leaves behind.
        viewModel.clear()
    }


    /**
     * Indexed by tab position in configureTab, so the order must match the pager's page order. A
     * position of 3 or more would throw ArrayIndexOutOfBoundsException.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_transunion_tab,
        R.drawable.ic_experian_tab,
        R.drawable.ic_equifax_tab
    )

    /**
     * Handles clicks on credit factor items.
     * @param position Position of the clicked factor
     */
    private fun onCreditFactorClick(position: Int) {
        // position indexes the ViewModel's current bureau list. That bureau's factors are copied
        // into a new ArrayList because putParcelableArrayList accepts only ArrayList.
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "credit_factor_list",
            ArrayList(viewModel.getCreditBureauDetailList()[position].factors)
        )

        // Navigation happens first, and the analytics call follows.
        findNavController().navigate(
            R.id.creditScoreFactorFragment,
            bundle
        )

        // Track the click with the appropriate screen name
        trackCreditFactorClick(position)
    }

    /**
     * Handles clicks on "What is a Credit Score?" link
     */
    private fun onCreditInfoClick() {
        findNavController().navigate(R.id.creditMonitoringInfoFragment)
    }

    /**
     * Handles navigation to the credit freezes screen
     */
    private fun onMcAfeeTipClick() {
        // Navigates by a deep-link URI from NavigationUri, so the destination is resolved by
        // deep-link matching rather than by a destination id.
        findNavController().navigate(NavigationUri.IDENTITY_CREDIT_FREEZES_FRAGMENT.uri)
    }

    /**
     * Handles credit report navigation
     */
    private fun onReportClick(position: Int) {
        // Only the page index is passed, under the key credit_report_position.
        val bundle = Bundle().apply {
            putInt("credit_report_position", position)
        }
        findNavController().navigate(
            R.id.action_creditScoreOverviewFragment_to_creditReportViewPagerFragment,
            bundle
        )
    }


    /**
     * Handles toolbar back button click
     */
    private fun handleBackClick(unused: View?) {
        navigateBack()
    }

    /**
     * Navigates to the no internet screen
     */
    private fun navigateToNoInternet() {
        val valueTitle = getString(R.string.credit_monitoring_title)
        // The second argument is the action tag. handleNoInternetResult compares EXTRA_DATA
        // against this same literal to decide whether to reload the bureaus, so the two strings
        // must stay equal.
        findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(valueTitle, "fetch_fresh_report_data"))
    }

    /**
     * Tracks analytics for credit factor clicks
     */
    private fun trackCreditFactorClick(position: Int) {
        // Determine screen name based on the clicked bureau
        val creditBureaus = viewModel.getCreditBureauDetailList()

        // With more than one bureau, the screen name follows the clicked bureau's name. For
        // example, three bureaus with position 1 matching one of the Bureau values gives that
        // bureau's name. A name matching none keeps the previous currentScreenName, so a value
        // from an earlier click carries over. With one bureau or none, the generic name is used.
        if (creditBureaus.size > 1) {
            val bureau = creditBureaus[position].bureauName
            currentScreenName = when {
                bureau == Bureau.TRANSUNION.value -> "credit_score_transunion"
                bureau == Bureau.EQUIFAX.value -> "credit_score_equifax"
                bureau == Bureau.EXPERIAN.value -> "credit_score_experian"
                else -> currentScreenName
            }
        } else {
            // If there's only one bureau or no specific bureau, use generic name
            currentScreenName = "credit_score_screen"
        }

        // Track using the action analytics with the current screen name
        CreditMonitoringActionAnalytics(
            "pps_credit_factor_click",
            screenName = currentScreenName,
            status = "success",
            elementDetail = ""
        ).publish()
    }

    /**
     * Argument mapping: name becomes elementDetail, string becomes status, and error becomes
     * actionDetail.
     */
    private fun trackCreditLockAction(name: String, string: String, error: String) {
        CreditMonitoringActionAnalytics(
            "pps_credit_lock",
            screenName = "credit_score",
            elementDetail = name,
            status = string,
            actionDetail = error
        ).publish()
    }


    /**
     * The names shift between parameter and field: screenName becomes eventType, category becomes
     * subEventType, and event becomes category. A call such as ("pop_up", "pop_up", detail)
     * therefore sends the detail as the category.
     */
    private fun trackScreenEvent(screenName: String, category: String, event: String) {
        ScreenAnalytics(
            eventType = screenName,
            subEventType = category,
            category = event
        ).publish()
    }

    /**
     * Replaces the adapter on each call with a fresh snapshot of the bureau list, the freeze and
     * lock feature flags, and creditLockOn. Page actions call back into this fragment through the
     * method references. Any exception is only logged at debug level and swallowed, so the screen
     * keeps whatever state it had reached.
     */
    private fun setupViewPagerAndTabs() {
        try {
            val creditBureaus = viewModel.getCreditBureauDetailList()
            val isSecurityFreezeEnabled = viewModel.isSecurityFreezeEnabled()
            val isLockEnabled = viewModel.isLockEnabled()
            val screenReady = viewAdjustmentHandler
            viewPager2.adapter = BureauViewPagerAdapter(
                creditBureaus,
                isSecurityFreezeEnabled,
                isLockEnabled,
                creditLockOn,
                this::onCreditInfoClick,
                this::onCreditFactorClick,
                this::onMcAfeeTipClick,
                this::onReportClick,
                this::onBackDashBoardClick,
                this::onCreditLockSwitchChange,
                screenReady
            )

            // In single-bureau mode the tabs are hidden and swiping is disabled, so the user
            // cannot move between pages.
            if (!viewModel.isThreeBEnabled()) {
                tabLayout.visibility = View.GONE
                viewPager2.isUserInputEnabled = false
            } else {
                tabLayout.visibility = View.VISIBLE
                // TabLayoutMediator.attach below repopulates the tabs from the adapter's item
                // count.
                repeat(3) { tabLayout.addTab(tabLayout.newTab()) }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The guard compares the list size with the TabLayout's child view count.
                        // When the guard passes, a refresh starts only if the score is unusable
                        // and the bureau name is empty. For example, score "-1" with bureauName ""
                        // refreshes, while score "-1" with a bureau name set does nothing.
                        if (creditBureaus.size >= tabLayout.childCount) {
                            val scoreValue = creditBureaus[tab.position]
                            val isValid = !scoreValue.score.isNullOrBlank() && scoreValue.score != "-1"

                            if (!isValid && scoreValue.bureauName.isNullOrEmpty()) {
                                refreshCreditScore()
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })

                // Each page position gets its tab look from configureTab.
                TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                    configureTab(tab, position)
                }.attach()
            }
        } catch (e: Exception) {
            McLog.d("CreditScoreOverviewFrag", "error_${e.message}")
        }
    }
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val parent = tab.parent
        // The custom view is set only when the tab already sits in a parent view that has a
        // context. Otherwise the tab keeps its default look.
        if (parent != null && (parent as? View)?.context != null) {
            tab.setCustomView(R.layout.cm_custom_tab)
            tab.customView?.findViewById<ImageView>(R.id.tabImage)?.setImageResource(tabIcons[position])
        }
    }



    private fun showSnackBar(message: String, error: Boolean) {
        // Does nothing when the fragment view is gone, for example after onDestroyView.
        view?.let { v -> SnackBarUtility.show(v, message, Snackbar.LENGTH_SHORT, error) }
    }

    /**
     * Refreshes the credit score
     */
    private fun refreshCreditScore() {
        // The loader is not hidden here. After a delay of 500 through UIThreadHandler, the screen
        // moves to verification failure with error_code -1.
        showLoadingState(getString(R.string.getting_your_latest_credit_score))
        UIThreadHandler.postDelayed({ navigateToFailureDelayed() }, 500)

    }

    // Runs on the UI thread after delay
    private fun navigateToFailureDelayed() {
        // If the activity is already gone, activity?. skips the navigation.
        activity?.runOnUiThread {
            navigateToVerificationFailure()
        }
    }

    // Navigate to the verification failure fragment
    private fun navigateToVerificationFailure() {
        // Returns early when detached, because findNavController needs the fragment to be inside a
        // NavHost.
        if (activity == null) return

        // Uses the fixed error_code -1. The bureau fetch failure path instead forwards the
        // response's error code, which defaults to 1001.
        findNavController().navigate(
            R.id.action_creditScoreOverviewFragment_to_verificationFailureFragment,
            bundleOf("no_score_found" to true, "error_code" to -1)
        )
    }

    /**
     * Navigate to the dashboard
     */
    private fun onBackDashBoardClick() {
        // Popping credit_monitoring_nav_graph inclusively removes this whole flow from the back
        // stack before opening the dashboard deep link, so pressing back from the dashboard does
        // not return here.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
            .build()
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri(
                "DEFAULT"
            ), options
        )
    }

    /**
     * Shows the loading state UI
     * @param message Message to display during loading
     */
    private fun showLoadingState(message: String) {
        // Shows the overlay over a white background, hides the pager, starts the loader animation
        // and disables every view in the fragment. It is not counted, so one hideLoadingState call
        // ends it no matter how many requests showed it.
        loadingBg.visibility = View.VISIBLE
        imgPageLoad.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE
        loadingText.text = message
        viewPager2.visibility = View.GONE

        context?.let {
            loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
        }

        PPSAnimationUtil.startAnimation(imgPageLoad, R.raw.progress_ring_loader, -1, 1.0f)


        // The toolbar sits in this view tree, so back navigation is also disabled while loading.
        view?.let { setViewTreeEnabled(it, false) }
    }

    /**
     * Handles credit lock toggle changes
     */
    private fun onCreditLockSwitchChange(isChecked: Boolean, button: CompoundButton) {
        // The adapter calls this with the switch's new state. If the credit is not frozen, the
        // dialog texts start as the unlock variants and switch to the lock variants when
        // isChecked. Confirming runs updateCreditLock and dismisses the dialog. The dismiss
        // listener set below calls revertCheckedState, which sets the switch to !isChecked.
        if (!creditFrozen) {
            // Track analytics for the confirmation pop-up
            val elementDetail = if (isChecked) {
                "pop_up_lock_credit_confirmation"
            } else {
                "pop_up_unlock_credit_confirmation"
            }
            trackScreenEvent("pop_up",
                "pop_up",
                elementDetail)
            var title = getString(R.string.unlock_on_your_credit_title)
            var message = getString(R.string.unlock_on_your_credit_desc)
            var positiveText = getString(R.string.credit_lock_text_unlock)

            if (isChecked) {
                title = getString(R.string.lock_on_your_credit_title)
                message = getString(R.string.lock_on_your_credit_desc)
                positiveText = getString(R.string.credit_lock_text)
            }

            val dialog = DialogUtil.showDialog(
                button.context, title, message,
                positiveText,
                getString(R.string.cancel)
            ) { dialog, _ ->
                updateCreditLock(isChecked, button)
                // This dismiss also triggers the dismiss listener registered just below.
                dialog.dismiss()
            }

            // Set dismiss listener

            dialog.setOnDismissListener { di -> revertCheckedState(button, isChecked, di) }

        } else {
            trackScreenEvent("pop_up",
                "pop_up",
                "pop_up_unfreeze_your_credit_credit_score")
            // The frozen case offers no lock change: an empty negative text and a single
            // acknowledgement button.
            DialogUtil.showDialog(
                requireContext(),
                getString(R.string.lock_off_your_credit_title),
                getString(R.string.lock_off_your_credit_desc),
                getString(R.string.credit_monitoring_got_it_button_text),
                ""
            ) { dialog, _ ->
                dialog.dismiss()
                // Puts the switch back to the state it had before the user toggled it.
                button.isChecked = !isChecked
            }
        }
    }

    /**
     * Reverts the checked state of a switch button when a dialog is dismissed
     */
    private fun revertCheckedState(
        button: CompoundButton,
        checkedState: Boolean,
        unused: DialogInterface
    ) {
        // Sets the opposite of the requested state, which is the position the switch had before
        // the toggle.
        button.isChecked = !checkedState
    }


    /**
     * Updates the credit lock status via API call
     */
    private fun updateCreditLock(
        isLockOn: Boolean,
        checkedChangeListener: CompoundButton
    ) {
        // With no network, no loader is shown and no request is sent. The user is sent to the
        // no-internet screen instead.
        if (!viewModel.isNetworkConnected()) {
            navigateToNoInternet()
            return
        }

        val loadingMessage = if (isLockOn) {
            getString(R.string.locking_credit_msg)
        } else {
            getString(R.string.unlocking_credit_msg)
        }

        // The loader goes up before the request. Every branch of handleCreditLockResult hides it
        // again.
        showLoadingState(loadingMessage)

        val elementDetail = if (isLockOn) {
            "loader_locking_your_credit"
        } else {
            "loader_unlocking_your_credit"
        }
        trackScreenEvent("loader",
            "progress",
            elementDetail)
        // The observer is tied to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not handled.
        viewModel.updateCreditLockStatus(
            CreditLockStatusRequest(isLockOn)
        ).observe(viewLifecycleOwner) { bundle ->
            handleCreditLockResult(isLockOn, checkedChangeListener, bundle)
        }
    }

    /**
     * Handles the result of credit lock status update
     */
    private fun handleCreditLockResult(
        isLockOn: Boolean,
        checkedChangeListener: CompoundButton,
        bundle: Bundle
    ) {
        // A missing status reads as "", which is neither SUCCESS nor MAX_ATTEMPTS_EXCEEDED, so it
        // takes the generic failure branch.
        val result = bundle.getString("status", "")

        if (result == "SUCCESS") {
            hideLoadingState()

            val message = if (isLockOn) {
                getString(R.string.credit_lock_toast_on_msg)
            } else {
                getString(R.string.credit_lock_toast_off_msg)
            }

            showSnackBar(message, false)
            // Stored before setupViewPagerAndTabs runs, because the rebuilt adapter reads
            // creditLockOn when it is constructed.
            creditLockOn = isLockOn

            // Update switch text
            if (isLockOn) {
                checkedChangeListener.text = getString(R.string.credit_lock_on)
            } else {
                checkedChangeListener.text = getString(R.string.credit_lock_off)
            }

            // Rebuilds the pages so they reflect the new lock state.
            setupViewPagerAndTabs()

            val actionName = if (isLockOn) {
                "lock"
            } else {
                "unlock"
            }

            trackCreditLockAction(
                actionName,
                "success",
                "success"
            )

        } else if (result == "MAX_ATTEMPTS_EXCEEDED") {
            trackScreenEvent("credit_lock_error",
                "details",
                "error_credit_lock_unable_to_lock_credit")
            val message = if(isLockOn) {
                getString(R.string.credit_lock_off_error1)
            } else {
                getString(R.string.credit_lock_off_error1)
            }
            showSnackBar(
                message,
                true
            )
            // A failed change moves the switch back to its state before the request.
            checkedChangeListener.isChecked = !isLockOn
            hideLoadingState()

            // actionDetail has the form "error_code : <code> : <msg>". For example, a bundle with
            // neither key gives "error_code : 1001 : null".
            trackCreditLockAction(
                if (isLockOn) {
                    "lock"
                } else {
                    "unlock"
                },
                "failure",
                "error_code : ${
                    bundle.getString(
                        "error_code",
                        "1001"
                    )
                } : ${bundle.getString("error_msg", "null")}"
            )
        } else {

            // Same failure record as the MAX_ATTEMPTS_EXCEEDED branch. Here the snackbar text also
            // depends on the direction of the change.
            trackCreditLockAction(
                if (isLockOn) {
                    "lock"
                } else {
                    "unlock"
                }, "failure",
                "error_code : ${
                    bundle.getString(
                        "error_code",
                        "1001"
                    )
                } : ${bundle.getString("error_msg", "null")}"
            )
            val message = if(isLockOn) {
                getString(R.string.credit_lock_failure_msg)
            } else {
                getString(R.string.credit_lock_off_error3)
            }
            showSnackBar(
                message,
                true
            )
            checkedChangeListener.isChecked = !isLockOn
            hideLoadingState()
            trackScreenEvent("credit_lock_error",
                "details",
                "credit_lock_error_we_ran_into_problem")
        } }

    /**
     * Recursively sets enabled state of all views in a view tree
     */
    private fun setViewTreeEnabled(view: View, isEnabled: Boolean) {
        // Depth first: each parent is set before its children, and every descendant is reached.
        view.isEnabled = isEnabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setViewTreeEnabled(view.getChildAt(i), isEnabled)
            }
        }
    }

    /**
     * Observe credit lock type and then credit status
     */
    private fun observeCreditLockType() {
        // Shows the loader, then starts lock type enrollment. Whatever the enrollment result, the
        // flow continues to loadCreditLockStatus.
        showLoadingState(getString(R.string.getting_your_latest_credit_score))
        viewModel.enrollCreditLockType().observe(viewLifecycleOwner) { bundle -> handleCreditLockTypeResult(bundle) }
    }

    /**
     * Handle result of credit lock type enrollment
     */
    private fun handleCreditLockTypeResult(bundle: Bundle) {
        // The status is read, but both outcomes call loadCreditLockStatus. The loader stays up
        // until that request's handler hides it.
        val status = bundle.getString("status", "")

        if (status == "SUCCESS") {
            loadCreditLockStatus()
        } else {
            // Even if enrollment fails, still try to get credit lock status
            loadCreditLockStatus()
        }
    }

    /**
     * Hides the loading state UI
     */
    private fun hideLoadingState() {
        // Undoes showLoadingState: the overlay is hidden, the pager is shown, the background turns
        // transparent, the animation stops and the view tree is re-enabled.
        loadingBg.visibility = View.GONE
        imgPageLoad.visibility = View.GONE
        loadingText.visibility = View.GONE
        viewPager2.visibility = View.VISIBLE

        context?.let {
            loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color))
        }

        PPSAnimationUtil.stopAnimation(imgPageLoad)

        view?.let { setViewTreeEnabled(it, true) }
    }

    /**
     * Loads the credit bureau data
     */
    private fun loadCreditBureaus() {
        // Also called from handleNoInternetResult to retry. If the ViewModel already holds
        // bureaus, no bureau fetch is made.
        val creditBureauDetailList = viewModel.getCreditBureauDetailList()

        if (creditBureauDetailList.isNotEmpty()) {
            // Lock type enrollment runs first only when isCreditLockStatusOn is false. Otherwise
            // the lock status is loaded directly.
            if (!viewModel.isCreditLockStatusOn()) {
                observeCreditLockType()
            } else {
                loadCreditLockStatus()
            }
            // Builds the pages right away from the cached list. The lock status handler rebuilds
            // them again once the status arrives.
            setupViewPagerAndTabs()
        } else {
            showLoadingState(getString(R.string.getting_your_latest_credit_score))

            // Observe the fetch result
            viewModel.fetchCreditBureau().observe(viewLifecycleOwner) { bundle -> handleCreditBureauResponse(bundle) }
            // Registers for the no-internet screen's result, so a return with the network
            // available can restart this load.
            observeNoInternetResult()
        }
    }

    private fun handleCreditBureauResponse(bundle: Bundle) {

        // On success the list is stored in the ViewModel before the pages are rebuilt, because
        // setupViewPagerAndTabs reads it from there. A missing "response" list makes the !! throw.
        if (bundle.getString("status", "") == "SUCCESS") {
            viewModel.setCreditBureauDetailList(bundle.getParcelableArrayList<CreditBureauDetail>("response")!!)
            hideLoadingState()
            if (!viewModel.isCreditLockStatusOn()) {
                observeCreditLockType()
            } else {
                loadCreditLockStatus()
            }
            setupViewPagerAndTabs()
        } else {
            hideLoadingState()
            // Navigate to verification failure fragment if the credit bureau fetch fails
            findNavController().navigate(
                R.id.action_creditScoreOverviewFragment_to_verificationFailureFragment,
                bundleOf("no_score_found" to true, "error_code" to (bundle?.getInt("error_code", 1001) ?: 1001))
            )
        }
    }

    /**
     * Load the credit lock status of the user
     */
    private fun loadCreditLockStatus() {
        // The matching hideLoadingState runs in every branch of handleCreditLockStatusResponse.
        showLoadingState(getString(R.string.getting_your_latest_credit_score))

        viewModel.fetchCreditLockStatus().observe(viewLifecycleOwner) { bundle ->
            handleCreditLockStatusResponse(bundle)
        }
    }

    /**
     * Process the credit lock status response
     */
    private fun handleCreditLockStatusResponse(bundle: Bundle) {
        val result = bundle.getString("status", "")

        if (result == "SUCCESS") {
            // A missing response parses from "{}", which gives an object with a null status. That
            // lands in the else branch below, so creditLockOn becomes false.
            val creditLockResponse = Gson().fromJson(
                bundle.getString("response", "{}"),
                CreditLockStatusResponse::class.java
            )

            // LOCKED turns the lock on. FREEZE marks the credit frozen with the lock off.
            // UN_LOCKED and any other value turn the lock off.
            when (creditLockResponse.status) {
                CreditLockStatus.LOCKED.lockStatus -> {
                    creditLockOn = true
                }

                CreditLockStatus.FREEZE.lockStatus -> {
                    creditFrozen = true
                    creditLockOn = false
                }

                CreditLockStatus.UN_LOCKED.lockStatus -> {
                    creditLockOn = false
                }

                else -> {
                    creditLockOn = false
                }
            }

            // Track analytics for the credit lock status
            val screenName =
                if (creditLockOn) "credit_lock_on" else "credit_lock_off"
            // Two screen events follow, differing only in suffix. For example, LOCKED sends screen
            // credit_lock_on with credit_lock_on_credit_score, then
            // credit_lock_on_confirmation_snackbar.
            val eventName =
                if (creditLockOn) {
                    "credit_lock_on_credit_score"
                } else {
                    "credit_lock_off_credit_score"
                }
            trackScreenEvent(
                screenName,
                "details",
                eventName)
            // Track second event
            val screenName2 =
                if(creditLockOn) "credit_lock_on"
                else
                    "credit_lock_off"
            val eventName2 =
                if(creditLockOn) {
                    "credit_lock_on_confirmation_snackbar"
                } else {
                    "credit_lock_off_confirmation_snackbar"
                }
            trackScreenEvent(
                screenName2,
                "details",
                eventName2
            )
            // The pages are rebuilt with the new creditLockOn before the loader is hidden.
            setupViewPagerAndTabs()
            hideLoadingState()
        } else if (result == "MAX_ATTEMPTS_EXCEEDED") {
            // On a failed status request, creditLockOn and creditFrozen keep their previous
            // values. Only the loader is hidden.
            hideLoadingState()
        } else {
            hideLoadingState()
        }
    }

    /**
     * Observe the no internet result
     */
    private fun observeNoInternetResult() {

        // Without a current back stack entry, no observer is registered.
        val navBackStackEntry = findNavController().currentBackStackEntry ?: return

        val savedStateHandle = navBackStackEntry.savedStateHandle

        // The initial value is null, so the observer can fire at once with null.
        // handleNoInternetResult treats null as no network and does nothing.
        val liveData = savedStateHandle.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)

        liveData?.observe(viewLifecycleOwner) { bundle ->
            handleNoInternetResult(bundle)
        }

    }

    /**
     * Handle the result from the no internet page.
     */
    private fun handleNoInternetResult(bundle: Bundle?) {
        // A null bundle or a missing flag counts as no network, so nothing happens.
        val isNetConnected = bundle?.getBoolean("NET_AVAILABLE", false) ?: false
        if (isNetConnected) {
            val pageAction = bundle?.getString("EXTRA_DATA", "")

            // Clear the saved bundles data
            val navBackStackEntry = findNavController().currentBackStackEntry
            // Removing the key stops the same result from being handled again if the LiveData
            // later re-delivers it to a new observer.
            navBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")


            // Only the fetch_fresh_report_data tag reloads the bureaus. Any other tag is ignored,
            // but its bundle has already been cleared.
            if (!TextUtils.isEmpty(pageAction) && pageAction == "fetch_fresh_report_data") {
                loadCreditBureaus()
            }
        }
    }

    /**
     * Navigate back to the previous screen or dashboard
     */
    private fun navigateBack() {
        // Returns early when detached, because no NavController can be reached from a detached
        // fragment.
        if (activity == null) {
            return
        }

        // If there is an earlier screen, back simply pops to it. Otherwise the same dashboard
        // navigation as onBackDashBoardClick runs, removing the whole credit monitoring graph.
        if (findNavController().previousBackStackEntry != null) {
            // Navigate to the previous screen
            findNavController().popBackStack()
        } else {
            // Pop the entire back stack and navigate to the dashboard
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }

    companion object {

    }
}
