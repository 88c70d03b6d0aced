/*
 * Shows a progress loader after EULA acceptance while a view model runs the onboarding cloud
 * calls, then reacts to that view model's init state: success hands off through
 * allAPICallsSucceeded, and failure shows an in-page error panel. On view creation it reads the
 * ledger's initialize_successful state in the background and either fetches only an anonymous
 * token or runs all calls, or it navigates to a no-internet screen whose result bundle restarts
 * the work. The view model names the failed flow through its retry-flow data, and the error
 * buttons replay that flow while counting attempts in overallAPIRetryCount. A failure while that
 * count is 4 switches the panel to a support message with a link and error code.
 */
package com.android.mcafee.ui.framework

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.onboarding.utils.NavigationStateHelper
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil

open class PostEulaServicesFragment : BaseFragment() {
    private lateinit var mPostEULAServicesViewModel: PostEULAServicesViewModel
    private lateinit var mSupportViewModel: SupportViewModel

    /**
     * Cached in onCreateView and used by hideProgress; showProgress looks the same layout id up
     * again through requireView instead.
     */
    private lateinit var progressLayout: RelativeLayout
    /**
     * Lottie view that shows the looping progress-ring animation while calls run.
     */
    private lateinit var imgProgress: LottieAnimationView

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Key of the flow the view model last reported for retry; empty until onRetryFlowChanged
     * stores one, and while empty, retryFlow matches no branch and does nothing.
     */
    var whichFlowToRetry = ""

    companion object {
        private val TAG = PostEulaServicesFragment::class.java.simpleName
    }

    private fun showProgress() {
        // Dims the overlay to 0.9 alpha and gives it the blur background so the content under the
        // loader stays faintly visible.
        requireView().findViewById<com.android.mcafee.widget.RelativeLayout>(R.id.rl_progress_layout).alpha = 0.9f
        requireView().findViewById<com.android.mcafee.widget.RelativeLayout>(R.id.rl_progress_layout).setBackgroundColor(
            resources.getColor(
                R.color.blur_bg_color,
                context?.theme
            )
        )
        requireView().findViewById<com.android.mcafee.widget.RelativeLayout>(R.id.rl_progress_layout).visibility = View.VISIBLE
        // Loops the progress ring with Animation.INFINITE at speed 1.0 until hideProgress hides
        // the whole layout.
        PPSAnimationUtil.startAnimation(
            imgProgress,
            R.raw.progress_ring_loader,
            Animation.INFINITE,
            1.0f
        )
    }

    fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val fragmentView = inflater.inflate(R.layout.fragment_post_eula_services, container, false)
        // Both views are cached here because hideProgress uses progressLayout directly, and the
        // ledger callback in onViewCreated can call it after the view exists.
        imgProgress = fragmentView.findViewById(R.id.imgProgress)
        progressLayout = fragmentView.findViewById(R.id.rl_progress_layout)
        // Fired from onCreateView, so the load event goes out on each view creation, even before
        // the ledger read decides what to fetch.
        sendProgressScreenEvent()
        return fragmentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the ViewModelProvider calls below, since they read the
        // injected viewModelFactory.
        AndroidSupportInjection.inject(this)
        mPostEULAServicesViewModel = ViewModelProvider(this, viewModelFactory).get(
            PostEULAServicesViewModel::class.java
        )
        mSupportViewModel = ViewModelProvider(this, viewModelFactory).get(
            SupportViewModel::class.java
        )
        // Clears the view model's previous state before any observer registers, so a stale result
        // is not replayed into this screen.
        mPostEULAServicesViewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the view to exist, which is why the loader starts here and not in onCreateView.
        showProgress()

        /*
        * Read the initialize state from the ledger in the background,
        * then start the EULA CSP services on the main thread
        */

        GlobalScope.async {
            // The ledger lookup runs off the main thread; only its Boolean result moves to the
            // main dispatcher, because initEulaCSPServices touches views, the nav controller and
            // viewLifecycleOwner.
            val isStatePresent = mLedgerManager.isStatePresent("initialize_successful")
            GlobalScope.launch(Dispatchers.Main) {
                initEulaCSPServices(isStatePresent)
            }
        }

        updateVersionCode()

        setupErrorScreenButtonListeners()

        observeNoInternetBundle()

        setupBackPressCallback()

        observeRetryFlow()
    }

    /**
     * Open so subclasses can change the start step; isInitialized true means a previous initialize
     * already succeeded, so only the anonymous token is fetched, with true passed to
     * fetchAnonymousToken.
     */
    open fun initEulaCSPServices(isInitialized: Boolean) {
        if(commonPhoneUtils.isConnectedToInternet(context)) {
            if (isInitialized) {
                McLog.d(TAG, "initEulaCSPServices Fetching anonymous token only")
                mPostEULAServicesViewModel.fetchAnonymousToken(true)
            } else {
                McLog.d(TAG, "initEulaCSPServices fetching all cloud api's")
                mPostEULAServicesViewModel.initEulaCSPServices()
            }
            // Init state changes arrive here; null emissions are skipped by the let.
            mPostEULAServicesViewModel.initStateLiveData.observe(viewLifecycleOwner) {
                it?.let { model -> onInitStateChanged(model) }
            }
        }
        else {
            // With no connection the loader is hidden before navigating away, so it is not left
            // spinning when the user returns.
            hideProgress()
            McLog.d(TAG, "Launching No Internet Screen")
            // Falls back to the literal TOOLBAR_TITLE when the fragment has no context to read the
            // string from.
            val toolbarTitle = context?.resources?.getString(R.string.no_internet_access) ?: "TOOLBAR_TITLE"

            // NETWORK_CHECK travels with the no-internet URI; the result comes back through the
            // NO_INTERNET_BUNDLE saved-state key observed in observeNoInternetBundle.
            val uri = NavigationUri.URI_NO_INTERNET.getUri(arrayOf(toolbarTitle, "NETWORK_CHECK"))
            findNavController().navigate(uri)
        }
    }

    private fun onAllApiCallsSucceeded() {
        McLog.d(TAG, "allAPICallsSucceeded")
        // In the keyguard flow, activationCodeFlow is set in app state before the view model is
        // told, so anything it triggers can read the flag.
        if (isKeyguardFlow()) {
            mAppStateManager.activationCodeFlow = true
        }
        mPostEULAServicesViewModel.allAPICallsSucceeded()
    }

    private fun setupBackPressCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                McLog.d(TAG, "handleOnBackPressed")
                // Back first dismisses a visible error panel and keeps the user on this screen;
                // only when no panel shows does it finish the activity.
                if (requireView().findViewById<View>(R.id.errorPage).visibility == View.VISIBLE) {
                    requireView().findViewById<View>(R.id.errorPage).visibility = View.GONE
                } else {
                    requireActivity().finish()
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
    private fun observeNoInternetBundle() {
        // The no-internet screen writes its result into this entry's saved state; getLiveData with
        // a null default stays silent until a bundle is set.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner) { result ->
                onNoInternetResult(result)
            }
    }

    private fun onNoInternetResult(result: Bundle?) {
        // Restarts only when the bundle reports NET_AVAILABLE true and carries non-empty
        // EXTRA_DATA; a null bundle or a false flag leaves the screen as it is.
        if (result != null && result.getBoolean("NET_AVAILABLE", false)) {
            val extraData = result.getString("EXTRA_DATA", "")

            // Clear the bundle after reading
            findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.remove<Bundle>("NO_INTERNET_BUNDLE")

            if (!TextUtils.isEmpty(extraData)) {
                McLog.d(TAG, "handleNetAvailableNow...calling initEulaCSPServices()")
                showProgress()
                // Unlike onViewCreated, this ledger read runs on the main thread before the
                // restart.
                val isInitFlow = mLedgerManager.isStatePresent("initialize_successful")
                initEulaCSPServices(isInitFlow)
            }
        }
    }

    private fun onInitStateChanged(it: EULADataModel) {
        // Filled only in the failure branch, where it holds the retry count read before any reset.
        var currentRetry = 0
        McLog.d(TAG, "initEulaCSPServices State is : $it")
        when (it.initState) {
            PostEULAServicesViewModel.InitState.SYNC_DONE -> {
                mPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
                McLog.d(TAG, "initEulaCSPServices Sync Done")
                hideProgress()
                mPostEULAServicesViewModel.overallAPIRetryCount = 0
                onAllApiCallsSucceeded()
            }

            PostEULAServicesViewModel.InitState.SYNC_STARTED -> {
                // Progress-like states change the status to PROGRESS only when it is not already
                // SUCCESS (compared case-insensitively), so a late STARTED, PROGRESS or IDLE never
                // overwrites a finished sync.
                if(!mPostEULAServicesViewModel.getEulaCspServicesStatus().equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name,ignoreCase = true)){
                    mPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d(TAG, "initEulaCSPServices Sync started")
            }

            PostEULAServicesViewModel.InitState.SYNC_PROGRESS -> {
                if(!mPostEULAServicesViewModel.getEulaCspServicesStatus().equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name,ignoreCase = true)){
                    mPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d(TAG, "initEulaCSPServices Sync Progress")
            }

            PostEULAServicesViewModel.InitState.SYNC_IDLE -> {
                if(!mPostEULAServicesViewModel.getEulaCspServicesStatus().equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name,ignoreCase = true)){
                    mPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d(TAG, "initEulaCSPServices Sync Idle")
            }
            else -> {
                McLog.d(TAG, "initEulaCSPServices Sync failed")
                mPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
                hideProgress()
                // The count is captured first, so at 4 the view model counter resets to 0 but
                // showErrorSupport still receives 4 and shows the final support text; a count of 5
                // also resets but gets the generic text.
                currentRetry = mPostEULAServicesViewModel.overallAPIRetryCount
                if(currentRetry >= 4) {
                    mPostEULAServicesViewModel.overallAPIRetryCount = 0
                }
                // Skipped when the fragment is detached, since showErrorSupport reads resources
                // and the view.
                context?.apply {
                    showErrorSupport(it.code, it.msg, currentRetry)
                }
            }
        }
    }

    private fun isKeyguardFlow() =
        NavigationStateHelper.isKeyGuardFlow(mAppStateManager)

    private fun showErrorSupport(code: String?, exceptionMsg: String?, attemptNumber: Int) {

        var errorCode = code
        // A null or empty server code becomes the client code 1001 so the support text always has
        // a code to show.
        if (code.isNullOrEmpty()) {
            //No API unique code from the server, pass a default client code
            errorCode = "1001"
        }

        McLog.d(
            TAG,
            "navigating to ERROR_SUPPORT code = $errorCode message = $exceptionMsg attemptNumber = $attemptNumber"
        )
        requireView().findViewById<View>(R.id.errorPage).visibility = View.VISIBLE

        // Support monitoring resumes each time the panel opens; the Send Logs button stops it
        // again through stopSupportMonitoring.
        mSupportViewModel.resumeMonitoring()

        // Only attempt 4 shows the blame-us text with a support link; every other value takes the
        // generic path with Try Again.
        if (attemptNumber == 4) {
            requireView().findViewById<TextView>(R.id.errorTitle).text = getString(R.string.identity_error_support_title_fourth_attempt)
            requireView().findViewById<TextView>(R.id.errorDesc).text = getString(R.string.identity_error_support_desc_blame_us)
            val errorDescDetail = requireView().findViewById<TextView>(R.id.errorDescDetail)
            var linkText = getString(R.string.identitty_error_spport_desc_with_code)
            // The format string takes the support URL first and the error code second, and the
            // result is turned into a clickable span.
            linkText = String.format(
                linkText,
                mPostEULAServicesViewModel.getSupportURL(),
                errorCode
            )
            errorDescDetail.setText(
                StringUtils.getSpannableStringWithUrl(
                    requireContext(),
                    linkText
                )
            )
            errorDescDetail.setLinkTextColor(
                resources.getColor(
                    R.color.primaryActionTextColor,
                    context?.theme
                )
            )
            // The transparent highlight and LinkMovementMethod let the link be tapped without a
            // coloured press flash.
            errorDescDetail.setHighlightColor(Color.TRANSPARENT)
            errorDescDetail.setMovementMethod(LinkMovementMethod.getInstance())
            errorDescDetail.visibility = View.VISIBLE
            // At the final attempt Try Again is hidden and Go Back shown; both buttons call
            // retryFlow with the stored key.
            requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnGoBack).visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<TextView>(R.id.errorTitle).text = getString(R.string.identity_error_support_title_first_attempt)
            requireView().findViewById<TextView>(R.id.errorDesc).text = getString(R.string.identity_error_support_desc_generic)
            requireView().findViewById<TextView>(R.id.errorDescDetail).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnGoBack).visibility = View.GONE
        }

        // Set on each call to showErrorSupport, replacing the previous listener on the same
        // button.
        requireView().findViewById<MaterialButton>(R.id.btnSendLogs).setOnClickListener {
            onSendLogsClicked(it)
        }

    }
    private fun onSendLogsClicked(view: View) {
        stopSupportMonitoring()
    }

    private fun setupErrorScreenButtonListeners() {
        // Registered once per view; each handler hides the error panel before retrying.
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener    {
            onTryAgainClicked(it)
        }

        requireView().findViewById<MaterialButton>(R.id.btnGoBack).setOnClickListener    {
            onGoBackClicked(it)
        }
    }

    private fun observeRetryFlow() {
        // Observe if the retry flow is changed
        mPostEULAServicesViewModel.getRetryFlowData().observe(viewLifecycleOwner, Observer {
            onRetryFlowChanged(it)
        })
    }

    private fun onRetryFlowChanged(retryFlowData: String?) {
        // Empty values are ignored, which covers the empty string written back just below.
        if (!retryFlowData.isNullOrEmpty()){
            whichFlowToRetry = retryFlowData
            McLog.d(TAG, "whichFlowToRetry = $whichFlowToRetry")
            // Clearing the view model's value after storing it means the same key is not handled
            // twice; the store lives in this fragment's field.
            mPostEULAServicesViewModel.setRetryFlowData("")
        }
    }

    private fun retryFlow(whichFlow: String) {
        McLog.d(TAG, "retry whichFlow = $whichFlow")
        // Each of the four known flow keys adds one to overallAPIRetryCount, shows the loader and
        // restarts only that step; for example, a second anonymous-token retry takes the count
        // from 1 to 2 and calls fetchAnonymousToken without the true argument used on first
        // launch.
        when (whichFlow.contentEquals("com.zenrivio.pps.csp")) {
            true -> {
                mPostEULAServicesViewModel.overallAPIRetryCount = mPostEULAServicesViewModel.overallAPIRetryCount + 1
                McLog.d(TAG, "setCspAPIRetryCount = ${mPostEULAServicesViewModel.overallAPIRetryCount}")
                showProgress()
                // The csp retry re-reads the ledger so it again picks between the token-only path
                // and the full path.
                var isInitFlow = mLedgerManager.isStatePresent("initialize_successful")
                initEulaCSPServices(isInitFlow)
            }
            false -> {
                when (whichFlow.contentEquals("com.zenrivio.pps.initialize")) {
                    true -> {
                        mPostEULAServicesViewModel.overallAPIRetryCount = mPostEULAServicesViewModel.overallAPIRetryCount + 1
                        McLog.d(TAG, "initializeRetryCount = ${mPostEULAServicesViewModel.overallAPIRetryCount}")
                        showProgress()
                        mPostEULAServicesViewModel.doInitializeTask()
                    }
                    false -> {
                        when (whichFlow.contentEquals("com.zenrivio.pps.anonymous.token")) {
                            true -> {
                                mPostEULAServicesViewModel.overallAPIRetryCount = mPostEULAServicesViewModel.overallAPIRetryCount + 1
                                McLog.d(TAG, "anonTokenRetryCount = ${mPostEULAServicesViewModel.overallAPIRetryCount}")
                                showProgress()
                                mPostEULAServicesViewModel.fetchAnonymousToken()
                            }
                            false -> {
                                when (whichFlow.contentEquals("com.zenrivio.pps.pdsync")) {
                                    true -> {
                                        mPostEULAServicesViewModel.overallAPIRetryCount = mPostEULAServicesViewModel.overallAPIRetryCount + 1
                                        McLog.d(TAG, "pfRetryCount = ${mPostEULAServicesViewModel.overallAPIRetryCount}")
                                        showProgress()
                                        mPostEULAServicesViewModel.fetchProductFeatures()
                                    }
                                    // An unknown or empty key does nothing: the counter is
                                    // unchanged and no loader appears, while the error panel is
                                    // already hidden by the button handler.
                                    false -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateVersionCode() {
        val versionCode = commonPhoneUtils.getAppVersionCode(requireContext())
        // Stores the installed version code in app state each time the view is created.
        mAppStateManager.currentVersionCode = versionCode
        McLog.d(TAG, "currentVersionCode = $versionCode")
    }

    private fun sendProgressScreenEvent() {
        // Built and published from a background coroutine because isDataMigrationFlow is read from
        // the view model before the map is filled.
        GlobalScope.async {
            val event = HashMap<String, Any>()
            val isDataMig = mPostEULAServicesViewModel.isDataMigrationFlow()

            event["screen"] = "screen"
            event["hit_category_0"] = "onboarding"
            event["hit_feature"] = "life_cycle"
            event["hit_label_0"] = "success"
            event["hit_engagement_interactive"] = 1
            event["hit_screen"] = "loader_2"
            event["hit_trigger"] = "manual"
            event["hit_action"] = "pps_screen_load"
            event["hit_event_id"] = "pps_screen_load"
            // Labels 3 and 8 switch on the migration flag (details or account, migration or
            // onboarding), and label 6 is added only outside migration.
            event["hit_label_3"] =
                if (isDataMig) "details" else "account"
            event["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
            event["hit_label_5"] = "screen"
            if (!isDataMig) {
                event["hit_label_6"] = "loader_2_screen"
            }
            event["hit_label_8"] = if(isDataMig) {
                "migration"
            }else "onboarding"
            // Publishes the event on the command bus as a SendAnalyticsEvent.
            Command.publish(SendAnalyticsEvent(event))
            event
        }
    }

    private fun stopSupportMonitoring() {
        mSupportViewModel.stopMonitoring()
    }


    private fun onTryAgainClicked(it: View) {
        requireView().findViewById<View>(R.id.errorPage).visibility = View.GONE
        retryFlow(whichFlowToRetry)
    }

    private fun onGoBackClicked(it: View) {
        requireView().findViewById<View>(R.id.errorPage).visibility = View.GONE
        // Go Back runs the same retry as Try Again, replaying the stored flow key.
        retryFlow(whichFlowToRetry)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_post_eula_title)
        // On ChromeOS the title gets a top margin equal to the dimen_10dp resource, converted from
        // pixels to an Int.
        adjustMarginAndPadding(
            tvTitle,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The title is the only id handed to the base fragment's text-resizing hook.
        return listOf(R.id.tv_post_eula_title)
    }
}
