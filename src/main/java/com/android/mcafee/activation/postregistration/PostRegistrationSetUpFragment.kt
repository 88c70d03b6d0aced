/*
 * Runs the post-registration setup screen and routes the user onward when it finishes. When the
 * view is created, it shows a Lottie spinner, asks the activity-scoped view model to run setup,
 * and observes the state it returns. A DONE state picks the next screen from the device status,
 * the child flow and the feature flags, or shows a subscription dialog. ERROR shows an inline
 * error page whose wording depends on the view model's attempt counter. Closing the subscription
 * dialog triggers logout, and failed logouts either offer a retry popup or, after repeated tries,
 * open an error-support screen.
 */
package com.android.mcafee.activation.postregistration

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.activation.R
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel.SetUpState
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel.SetUpStateDetails
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.analytics.ChildOnboardingScreenAnalytics
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

open class PostRegistrationSetUpFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the activity's ViewModel store, so it is shared with other fragments of the same
     * activity and keeps its attempt counter when this fragment is recreated.
     */
    lateinit var mViewModel: PostRegistrationSetUpViewModel

    private var loadingAnimation: LottieAnimationView? = null
    /**
     * Counts logout attempts made by this fragment instance; logout() raises it before each try
     * and showLogoutError compares it with 4.
     */
    private var retryCount = 0

    @Inject
    internal lateinit var mLedgerManager: LedgerManager

    @Inject
    internal lateinit var mFeatureManager: FeatureManager

    @Inject
    internal  lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Injection must come first because viewModelFactory is only set by it.
        mViewModel = ViewModelProvider(requireActivity(),viewModelFactory).get(PostRegistrationSetUpViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.post_registration_set_up_fragment, container, false)
        // Found before initViews and setup start so that showSpinner can use it; if it stays null,
        // the spinner calls do nothing.
        loadingAnimation = view.findViewById<View>(R.id.imgLoadPage) as LottieAnimationView
        initViews(view)
        // Setup starts each time a view is created, including when the fragment's view is rebuilt.
        initiateSetUpOperation()
        return view
    }

    open fun initViews(view: View){}

    override fun onDestroy() {
        super.onDestroy()
        cancelSpinner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view property is only set after onCreateView returns, so the error-button lookups
        // must run here rather than during inflation.
        publishUserProfile(getAccountType())
        setupErrorScreenButtonListeners()
        registerBackPressHandler()
    }

    open fun initiateSetUpOperation() {
        McLog.d(TAG, "Performing post registration setup process $this")
        showSpinner()
        setUpPostRegistration()
    }

    open fun setUpPostRegistration() {
        // Counted before each run so the ERROR branch sees this run's number; the fourth failed
        // run in a row reads 4.
        mViewModel.incrementAndGetAttemptNumber()
        mViewModel.mSetUpStateLiveData.removeObservers(this)
        // The observer is tied to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        mViewModel.setupPostRegistration().observe(viewLifecycleOwner, this::handleSetUpState)
    }

    private fun handleSetUpState(setUpStateDetails: SetUpStateDetails?) {
        // A null details object or the IDLE state falls through to the logging branch.
        when (setUpStateDetails?.state) {
            SetUpState.DONE -> routeAfterSetUp()
            SetUpState.PROGRESS -> onProgressState()
            SetUpState.ERROR -> {
                showErrorLayout(setUpStateDetails.message, setUpStateDetails.code, mViewModel.attemptNumber)
                // After the error is shown, the LiveData is set to IDLE so a later observer is not
                // handed the same ERROR again.
                mViewModel.mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.IDLE, "", ""))
                // Only after the fourth failure does the counter go back to 0, so the next run
                // counts as attempt 1 again.
                if (mViewModel.attemptNumber == 4) {
                    mViewModel.attemptNumber = 0
                }
            }
            else -> McLog.d(TAG, "Nothing to be handled")
        }
    }

    private fun onProgressState() {
    }

    private fun routeAfterSetUp() {
        McLog.d(TAG, "goToNextScreen")
        McLog.d(TAG, "device_status ${mAppStateManager.deviceStatus}")
        McLog.d(TAG, "isParentalControlFeatureEnabled ${mViewModel.isParentalControlFeatureEnabled()}")
        McLog.d(TAG, "preSignOutVpnStatus ${mAppStateManager.preSignOutVpnStatus}")
        McLog.d(TAG, "preSignOutSBStatus ${mAppStateManager.preSignOutSBStatus}")
        cancelSpinner()
        mViewModel.enablePreSignOutFeatureIfApplicable()
        // An unrecognised status maps to null and takes the same path as ACTIVE.
        val deviceStatus: DeviceStatus? = DeviceStatus.getDeviceStatus(mAppStateManager.deviceStatus)
        if (null == deviceStatus || DeviceStatus.ACTIVE == deviceStatus) {
            // Only active or unknown devices in the child flow get extra checks; all other cases
            // go straight to navigateToNextScreen.
            if (mAppStateManager.isChildFlow()) {
                if (mViewModel.isParentalControlFeatureEnabled()) {
                    // Continues only if accessibility and device admin are both on, and either
                    // safe browsing is connected or no child has been added yet; otherwise a
                    // broadcast opens safe-family setup.
                    if (mViewModel.isAccessibilityServiceEnabled(requireContext()) && mViewModel.isDeviceAdminEnabled(requireContext()) && (mAppStateManager.isSafeBrowsingConnected() || !mAppStateManager.isChildAdded())) {
                        navigateToNextScreen()
                    } else {
                        sendBroadcast(requireContext(), NavigationHelper.getIntent(requireContext(), NavigationUri.URI_SAFE_FAMILY_SETUP.getUri(), null))
                    }
                } else {
                    //Show subscription dialog from here
                    val childOnboardingScreenAnalytics = ChildOnboardingScreenAnalytics(screenName = "partner_cannot_find_subscription",
                        screenType = "details", screenDetails = "partner_cannot_find_subscription")
                    childOnboardingScreenAnalytics.publish()
                    showCannotFindSubscriptionDialog()
                }
            } else {
                navigateToNextScreen()
            }
        } else {
            navigateToNextScreen()
        }
    }

    open fun showErrorLayout(errorMsg: String, apiErrorCode: String, attemptNumber: Int) {
        // Returns early when the fragment is detached, so getString and view lookups are never
        // reached.
        if (null == activity) return

        cancelSpinner()
        McLog.d(TAG, "Code:$apiErrorCode, Error msg: $errorMsg, attemptNumber:${mViewModel.attemptNumber}")

        // Analytics receive the raw code, even when it is empty; the "1001" fallback below only
        // affects the text shown to the user.
        ErrorActionAnalytics("api_request", "post_registration_sync", apiErrorCode).publish()
        val errorCode = if (apiErrorCode.isEmpty()) "1001" else apiErrorCode

        view!!.findViewById<View>(R.id.errorPage).visibility = View.VISIBLE
        val rootView = view
        if (attemptNumber == 4) {
            rootView?.findViewById<TextView>(R.id.errorTitle)?.text = getString(R.string.identity_error_support_title_fourth_attempt)
            rootView?.findViewById<TextView>(R.id.errorDesc)?.text = getString(R.string.identity_error_support_desc_blame_us)
            val errorDescDetail = rootView?.findViewById<TextView>(R.id.errorDescDetail) as TextView
            // The support URL and the code fill the string's placeholders; an empty API code gives
            // "1001" here.
            val detailText = String.format(getString(R.string.identitty_error_spport_desc_with_code), mViewModel.getSupportURL(), errorCode)
            errorDescDetail.text = StringUtils.getSpannableStringWithUrl(requireContext(), detailText)
            errorDescDetail.setLinkTextColor(resources.getColor(R.color.primaryActionTextColor, context?.theme))
            // A zero highlight colour removes the tap highlight, and LinkMovementMethod makes the
            // URL span clickable.
            errorDescDetail.highlightColor = 0
            errorDescDetail.movementMethod = LinkMovementMethod.getInstance()
            errorDescDetail.visibility = View.VISIBLE
            // On the fourth attempt the page offers only Go Back; on attempts 1 to 3 it offers
            // only Try Again.
            rootView.findViewById<MaterialButton>(R.id.btnTryAgain)?.visibility = View.GONE
            rootView.findViewById<MaterialButton>(R.id.btnGoBack)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<TextView>(R.id.errorTitle)?.text = getString(R.string.identity_error_support_title_first_attempt)
            rootView?.findViewById<TextView>(R.id.errorDesc)?.text = getString(R.string.identity_error_support_desc_generic)
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.visibility = View.GONE
            rootView?.findViewById<MaterialButton>(R.id.btnTryAgain)?.visibility = View.VISIBLE
            rootView?.findViewById<MaterialButton>(R.id.btnGoBack)?.visibility = View.GONE
        }
    }

    private fun navigateToErrorScreen(errorCode: String, fragment: PostRegistrationSetUpFragment) {
        // An empty or null code becomes "1001" before it is put in the support payload.
        val eCode = if (TextUtils.isEmpty(errorCode)) "1001" else errorCode

        val errorSupportData = ErrorSupportData(
            eCode, "",
            fragment.resources.getString(R.string.go_back), ErrorAnalyticsSupportData("", "", ""),
            NavigationUri.URI_TRIAL_EXPIRED_SCREEN.getUri().toString()
        )
        // The support data is serialised to JSON and sent as an argument inside the ERROR_SUPPORT
        // navigation URI.
        val json = errorSupportData.toJson()
        fragment.findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(json))
    }

    /**
     * Both lookups use the fragment's view, so this must run after onCreateView has returned.
     */
    open fun setupErrorScreenButtonListeners() {
        view?.findViewById<MaterialButton>(R.id.btnTryAgain)?.let {
            it.setOnClickListener { view -> onRetryClicked(this,view) }
        }

        view?.findViewById<MaterialButton>(R.id.btnGoBack)?.let {
            it.setOnClickListener { view-> onGoBackClicked(this,view) }
        }
    }

    private fun onRetryClicked(fragment: PostRegistrationSetUpFragment, view: View) {
        // Hides the error page so the spinner shows; initiateSetUpOperation then raises the
        // attempt counter.
        fragment.view!!.findViewById<View>(R.id.errorPage).visibility = View.GONE
        fragment.initiateSetUpOperation()
    }

    private fun onGoBackClicked(fragment: PostRegistrationSetUpFragment, view: View) {
        // Finishes the whole activity instead of popping back inside the navigation graph.
        fragment.requireActivity().finish()
    }

    /**
     * Send broadcast.
     * @param context the context
     * @param intent  the intent
     */
    private fun sendBroadcast(context: Context, intent: Intent) {
        context.sendBroadcast(intent)
    }

    open fun showSpinner() {
        loadingAnimation?.let {
            // The animation loops forever at normal speed until cancelSpinner stops it.
            PPSAnimationUtil.startAnimation(it, R.raw.progress_ring_loader, LottieDrawable.INFINITE, 1.0f)
            it.visibility = View.VISIBLE
        }
    }

    fun cancelSpinner() {
        // Does nothing when no animation view was found.
        loadingAnimation?.cancelAnimation()
        loadingAnimation?.visibility = View.GONE
    }

    private fun registerBackPressHandler() {
        // The callback is created enabled and bound to viewLifecycleOwner, so it is removed when
        // the view is destroyed; until then, back finishes the activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                McLog.d(TAG, "handleOnBackPressed")
                requireActivity().finish()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Because && binds tighter than ||, a scan is launched when either antivirus is on without its
     * first scan or wifi is on without its first scan. For example, antivirus off, wifi on and no
     * wifi scan yet leads to launchScan.
     */
    open fun navigateToNextScreen() { // This is the point to decide which screen to navigate next.
        if (mViewModel.isAntiVirusFeatureEnabled() && !mAppStateManager.isFirstTimeVSMScanDone()
            || mViewModel.isWifiFeatureEnabled() && !mAppStateManager.isFirstTimeWifiScanDone()) {
            McLog.d(TAG, "Post SetUp Done: Onboarding done: moving to vsm landing")
            launchScan()
        } else {
            checkingIdentityEnabled()
        }
    }

    open fun checkingIdentityEnabled(){
        // The identity intro is shown only when the feature is on and no primary email exists;
        // otherwise the dashboard opens.
        if (mViewModel.isIdentityFeatureEnabled() && !mViewModel.isPrimaryEmailAdded()) {
            launchIdentity()
        } else {
            launchDashboard()
        }
    }

    open fun launchScan() {
        //On boarding scan flow
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.activation_nav_graph, true).build()
        findNavController().navigate(NavigationUri.URI_ONBOARDING_SCAN_LANDING_SCREEN.getUri(), navOptions)
    }

    open fun launchIdentity() {
        //Identity monitoring flow
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.activation_nav_graph, true).build()
        findNavController().navigate(NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"), navOptions)
    }

    open fun launchDashboard() {
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.activation_nav_graph, true).build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
    }

    private fun isParentalControlVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.PARENTAL_CONTROL))
    }

    private fun getAccountType(): String {
        // The child flow is checked first, so a child device reports "child" even if parental
        // control is visible.
        return if (mAppStateManager.isChildFlow()) "child" else if (isParentalControlVisible()) "parent" else "na"
    }

    private fun publishUserProfile(userProfile: String) {
        val eventAttrs = mutableMapOf<String, Any>()
        eventAttrs["userAttribute"] = "userAttribute"
        eventAttrs["user_profile"] = userProfile

        val sendAnalyticsEvent = SendAnalyticsEvent(eventAttrs)
        sendAnalyticsEvent.publish()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.errorTitle)
    }

    public override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // Runs after the base adjustments and also resizes the error image's layout parameters.
        view?.findViewById<ImageView>(R.id.img_error_support)?.let {
            ViewAdjustmentUtils.adjustLayoutParam(it)
        }
    }

    companion object {
        private const val TAG = "PostRegistrationSetUpFragment"
    }

    /**
     * The spinner is cancelled on every result. Only "200" or "204" count as success, and a
     * missing status reaches showLogoutError as the text "null".
     */
    private val logoutCallback: (Bundle?) -> Unit = { bundle ->
        val status = bundle?.getString("status")
        cancelSpinner()
        if (status != "200" && status != "204") {
            showLogoutError(status.toString())
        }
    }

    private fun invokeAuth0LogoutCallback(callback: (Bundle?) -> Unit, bundle: Bundle?) {
        callback.invoke(bundle)
    }

    private fun invokeLogoutCallback(callback: (Bundle?) -> Unit, bundle: Bundle?) {
        callback.invoke(bundle)
    }

    /**
     * The counter rises before the view check, so the first call gives 1. Each call adds a new
     * observer to whichever LiveData the chosen logout path returns.
     */
    private fun logout() {
        retryCount++
        showSpinner()
        view?.let {
            // Selects the logout path by login type; both paths end in the same logoutCallback.
            if (mViewModel.isLoggedInThroughAuth0()) {
                val bundleLiveData = mViewModel.logoutThroughAuth0(requireActivity())
                bundleLiveData.observe(viewLifecycleOwner) { bundle ->
                    invokeAuth0LogoutCallback(logoutCallback, bundle)
                }
            } else {
                val bundleLiveData = mViewModel.logoutOperation()
                bundleLiveData.observe(viewLifecycleOwner) { bundle ->
                    invokeLogoutCallback(logoutCallback, bundle)
                }
            }
        }
    }

    private fun showLogoutError(status: String) {
        // Failed logouts 1 to 3 show the retry popup, and the fourth failure opens the
        // error-support screen. Posting with zero delay runs the navigation after the current
        // callback has finished.
        if (retryCount >= 4) {
            UIThreadHandler.postDelayed({ navigateToErrorScreen(status, this@PostRegistrationSetUpFragment) }, 0)
        } else {
            // The popup's click callback starts another logout, which raises retryCount again.
            PopupUtility.showPopup(
                requireContext(), getString(R.string.something_went_wrong),
                getString(R.string.logout_err_desc),
                getString(R.string.errorLayoutPrimaryBtnText),
                getString(R.string.errorLayoutSecondaryBtnText), object : PopupUtility.OnClickListener {
                    override fun onClick() {
                        UIThreadHandler.postDelayed({ runLogoutOnUiThread(fragment = this@PostRegistrationSetUpFragment) }, 0)
                    }

                    private fun runLogoutOnUiThread(fragment: PostRegistrationSetUpFragment) {
                        // If the fragment is no longer attached to an activity, no retry happens.
                        fragment.activity?.runOnUiThread {
                            logoutOnUiThread(fragment)
                        }
                    }

                    private fun logoutOnUiThread(fragment: PostRegistrationSetUpFragment) {
                        fragment.logout()
                    }
                }
            )
        }
    }

    private fun showCannotFindSubscriptionDialog() {
        // The dialog cannot be cancelled, so touching outside does nothing; back is handled by the
        // key listener, and both exits lead to logout.
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.can_find_susbscription_title))
            .setMessage(getString(R.string.can_find_subscription_desc))
            .setPositiveButton(
                getString(R.string.got_it_button_text)
            ){ dialogInstance, _ -> onGotItClicked(this,dialogInstance) }
            .setCancelable(false)
            .setOnKeyListener { di, button, event -> onDialogBackKey(this,di, button, event) }
            .show()
    }

    private fun onDialogBackKey(fragment: PostRegistrationSetUpFragment, di: DialogInterface, i: Int, event: KeyEvent?): Boolean {
        // Acts only on the back key's release, so one press dismisses the dialog and logs out
        // once; the key-down event returns false.
        if ((i == KeyEvent.KEYCODE_BACK) && (event?.action == KeyEvent.ACTION_UP)) {
            di.dismiss()
            fragment.logout()
            return true
        } else {
            return false
        }
    }

    /**
     * Dismisses the dialog before logout so the spinner and any error popup are not hidden behind
     * it.
     */
    private fun onGotItClicked(fragment: PostRegistrationSetUpFragment, dialogInstance: DialogInterface) {
        dialogInstance.dismiss()
        fragment.logout()
    }

}
