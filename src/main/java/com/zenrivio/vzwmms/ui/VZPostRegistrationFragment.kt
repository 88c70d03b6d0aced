/*
 * Shows a looping spinner while post-registration set-up runs, then sends the user to a scan
 * landing, identity intro, dashboard or catalog screen. onCreateView reads the fragment arguments
 * to set the view model's flow, starts the spinner and begins set-up. In the onboarding flow with
 * the ISP SDK initialized, it first observes plans, which either opens the catalog or falls
 * through to setUpPostRegistration. The view model's set-up state then drives handleSetUpDetails,
 * where ERROR and DONE both lead to navigateToNextScreen. That method picks the destination from
 * feature flags and first-scan flags.
 */
package com.zenrivio.vzwmms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.flow.FlowState
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZAccountUtil
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.viewmodel.VZPostRegistrationViewModel
import com.zenrivio.vzwmms.viewmodel.VZPostRegistrationViewModel.SetUpState
import com.zenrivio.vzwmms.viewmodel.VZPostRegistrationViewModel.SetUpStateDetails
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Fragment that runs the post registration set-up and then navigates to the next screen
 */
class VZPostRegistrationFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mLedgerManager: LedgerManager

    @Inject
    internal lateinit var mPartnerAppStateManager: PartnerAppStateManager

    lateinit var mViewModel: VZPostRegistrationViewModel
    private var spinnerAnimation: LottieAnimationView? = null

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create ViewModel
        AndroidSupportInjection.inject(this)
        // Injection has to run first because viewModelFactory is lateinit. The provider is keyed
        // on the activity, so every fragment in that activity shares one view model and its set-up
        // state.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            VZPostRegistrationViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.post_registration_set_up_fragment, container, false
        )
        // The spinner must be found before initiateSetUpOperation, because that call goes through
        // showSpinner. The non-null cast throws if the layout lacks this id.
        spinnerAnimation = view.findViewById<View>(R.id.imgLoadPage) as LottieAnimationView
        // Keep this order: initViews hands the flow to the view model before
        // initiateSetUpOperation branches on mViewModel.mFlow.
        initViews(view)
        initiateSetUpOperation()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelSpinner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendAnalyticsEvent("na")
        // This runs here rather than in onCreateView because it looks the buttons up through view,
        // which stays null until onCreateView has returned.
        setupErrorScreenButtonListeners()
        registerBackPressCallback()
    }

    private fun cancelSpinner() {
        spinnerAnimation?.cancelAnimation()
        spinnerAnimation?.visibility = View.GONE
    }

    private fun handleProgressState() {
        // Nothing to do while the set-up is still in progress
    }

    private fun checkingIdentityEnabled() {
        // Identity intro is chosen when identity is enabled and no primary email is added, or
        // whenever the basic dark web scan is eligible. For example, identity disabled but scan
        // eligible still opens the intro.
        if (((mViewModel.isIdentityFeatureEnabled()
                    && !mViewModel.isPrimaryEmailAdded())
                    || dwsBasicScan.isEligibleAndWithinLimit()
        )) {
            launchIdentity()
        } else {
            launchDashboard()
        }
    }

    private fun resolveFlow(): String {
        activity?.intent?.let {
            // Only the presence of the TRIGGER extra matters; its value is ignored.
            if (it.hasExtra("TRIGGER")) return "smartlink"
        }
        return "onboarding"
    }
    private fun goToNextScreen()
    {
        McLog.d(TAG, "goToNextScreen")
        McLog.d(TAG, "device_status " + mAppStateManager + ".deviceStatus")
        navigateToNextScreen()
    }

    private fun handleSetUpDetails(setUpDetails: SetUpStateDetails?) {
        // A null details object yields a null state and falls to the logging branch.
        when (setUpDetails?.state) {
            SetUpState.PROGRESS -> {
                handleProgressState()
            }
            // An ERROR moves on exactly like DONE, so a failed set-up never holds the user on this
            // screen.
            SetUpState.ERROR, SetUpState.DONE -> {
                goToNextScreen()
            }
            else -> {
                McLog.d(TAG, "Nothing to be handled")
            }
        }
    }

    private fun sendAnalyticsEvent(userCategory: String) {
        val eventAttributes = HashMap<String, Any>()
        eventAttributes[ANALYTIC_ACTION_KEY] = ANALYTIC_ATTRIBUTE_VALUE
        eventAttributes[USER_PROFILE] = userCategory
        SendAnalyticsEvent(eventAttributes).publish()
    }

    private fun navigateToCatalog() {
        cancelSpinner()
        findNavController().navigate(NavigationUri.CATALOG_SCREEN.getUri(resolveFlow()))
    }

    private fun observePlans() {
        // The observer is bound to viewLifecycleOwner, so no plan response is handled after the
        // view is destroyed.
        mViewModel.getPlans().observe(viewLifecycleOwner) {
            handlePlanResponse(it)
        }
    }

    private fun handlePlanResponse(it: Pair<SetUpState, PlanResponse?>) {
        // Without a plan response, the catalog check is skipped entirely.
        if (it.second != null) {
            if (it.second?.info != null &&
                it.second?.info?.containsKey(CATALOG_ITEMS) == true) {
                // The cast throws ClassCastException if CATALOG_ITEMS holds anything but an
                // ArrayList. A null or empty list marks no eligible catalog items.
                val catalogItems : ArrayList<*>? = it.second?.info?.get(CATALOG_ITEMS) as ArrayList<*>?
                mPartnerAppStateManager.eligibleCatalogItems = !catalogItems.isNullOrEmpty()
                // Whenever CATALOG_ITEMS is present, this cast also requires IS_ELIGIBLE to hold a
                // non-null Boolean.
                mPartnerAppStateManager.isEligible = it.second?.info?.get(IS_ELIGIBLE) as Boolean
            }
            // The decision uses the partner state just updated above, together with the ledger and
            // app state.
            if (VZAccountUtil.showCatalogScreen(
                    mPartnerAppStateManager,
                    mLedgerManager,
                    mAppStateManager
                )
            ) {
                navigateToCatalog()
            } else {
                setUpPostRegistration()
            }
        } else {
            setUpPostRegistration()
        }
    }

    private fun navigateToNextScreen() {
        // The scan landing wins if either enabled feature lacks its first scan. For example,
        // antivirus enabled with the VSM scan pending goes to the scan even when the Wi-Fi scan is
        // done.
        if ((mViewModel.isAntiVirusFeatureEnabled() && !mAppStateManager.isFirstTimeVSMScanDone)
            || (mViewModel.isWifiFeatureEnabled() && !mAppStateManager.isFirstTimeWifiScanDone)
        ) {
            McLog.d(TAG, "Post SetUp Done: Onboarding done: moving to vsm landing")
            launchScan()
        } else {
            checkingIdentityEnabled()
        }
    }

    private fun initiateSetUpOperation() {
        McLog.d(TAG, "Performing post registration setup process $this")
        showSpinner()

        // Only the onboarding flow with an initialized ISP SDK waits for plans; every other case
        // starts set-up at once.
        if (mViewModel.mFlow == FlowState.ONBOARDING.category) {
            if (mViewModel.isISPSDKInitialized()) {
                observePlans()
            } else {
                setUpPostRegistration()
            }
        } else {
            setUpPostRegistration()
        }
    }

    private fun launchDashboard(){
        // clear back stack
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, true).build()
        // Popping inclusively to vzw_nav_graph removes the graph's own entry too, so back cannot
        // return to this screen.
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri(DEFAULT), navOptions
        )
    }

    private fun launchIdentity(){
        // clear back stack
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, true).build()
        findNavController().navigate(
            NavigationUri.URI_DWS_FEATURE_INTRO.getUri(DEFAULT), navOptions
        )
    }

    private fun launchScan(){
        // clear back stack
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, true).build()
        findNavController().navigate(
            NavigationUri.URI_ONBOARDING_SCAN_LANDING_SCREEN.uri, navOptions
        )
    }

    private fun initViews(view: View){
        val tv = view.findViewById<View>(R.id.tv_loading_spinner_desc) as TextView
        arguments?.let {
            // A missing or non-Boolean value counts as false. With null arguments, the flow is
            // never set and the text view keeps its layout visibility.
            val isFromOnboarding: Boolean = it.get(IS_FROM_ONBOARDING) as? Boolean ?: false
            mViewModel.setFlow(if (isFromOnboarding) "onboarding" else "")
            if(isFromOnboarding){
                tv.visibility = View.VISIBLE
            } else {
                tv.visibility = View.GONE
            }
        }
    }

    private fun onTryAgainClicked(view: View) {
        // The error page is hidden before leaving, so it is gone if this fragment is shown again.
        this.view!!.findViewById<View>(R.id.errorPage).visibility = View.GONE
        launchDashboard()
    }

    private fun onGoBackClicked(view: View) {
        requireActivity().finish()
    }
    private fun registerBackPressCallback() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                McLog.d(TAG, "handleOnBackPressed")
                // Back always closes the activity rather than popping to an earlier screen. The
                // callback is tied to viewLifecycleOwner, so it is removed with the view.
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * This method runs the post registration set-up tasks and observes the livedata
     * for the state of the set-up steps
     */
    private fun setUpPostRegistration() {
        mViewModel.mSetUpStateLiveData.removeObservers(this)
        // This can be reached directly or after a plan response. Each call starts set-up again and
        // attaches a fresh observer for the view's lifetime.
        mViewModel.setUpPostRegistration().observe(
            viewLifecycleOwner
        ) { setUpDetails: SetUpStateDetails? ->
            handleSetUpDetails(
                setUpDetails
            )
        }
    }

    /**
     * This method sets click listener to the buttons in error page
     */
    private fun setupErrorScreenButtonListeners() {
        view?.let {
            it.findViewById<MaterialButton>(com.android.mcafee.activation.R.id.btnTryAgain)?.setOnClickListener { view ->
                onTryAgainClicked(view)
            }
        }
        view?.let {
            it.findViewById<MaterialButton>(com.android.mcafee.activation.R.id.btnGoBack)?.setOnClickListener { view ->
                onGoBackClicked(view)
            }
        }
    }

    /**
     * This method shows the Full Screen Spinner
     */
    private fun showSpinner() {
        spinnerAnimation?.let {
            // LottieDrawable.INFINITE keeps the loader looping until cancelSpinner stops and hides
            // it.
            PPSAnimationUtil.startAnimation(
                it,
                R.raw.progress_ring_loader,
                LottieDrawable.INFINITE,
                1.0f
            )
            spinnerAnimation?.visibility =
                View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "PostRegistrationSetUpFragment"
        private const val DEFAULT = "DEFAULT"
        /**
         * This is the same key VZPostRegistrationFragmentArgs writes in toBundle.
         */
        private const val IS_FROM_ONBOARDING = "isFromOnboarding"
        private const val ANALYTIC_ACTION_KEY = "userAttribute"
        private const val ANALYTIC_ATTRIBUTE_VALUE = "userAttribute"
        private const val USER_PROFILE = "user_profile"
        /**
         * These keys are looked up in PlanResponse.info by handlePlanResponse.
         */
        private const val CATALOG_ITEMS = "CATALOG_ITEMS"
        private const val IS_ELIGIBLE = "IS_ELIGIBLE"
    }
}
