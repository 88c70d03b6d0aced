/*
 * Runs the activation-code and account-creation screen. It asks the view model for an auth
 * strategy, then hands off to an Auth0 sign-up whose credentials finish the login. onViewCreated
 * either starts a strategy lookup at once or shows the code form, and the next and try-again
 * buttons start further lookups. A positive result goes through goToAuth0SignUp and
 * completeAuth0Login to post-registration navigation. Failures lead to the error-support
 * destination, the inline error page or a form error. Form, spinner and error page are all looked
 * up through rootView and toggled by the show helpers, while the view model holds an attempt
 * counter that shapes the inline error page.
 */
package com.android.mcafee.activation.registration

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ActivityToFragmentListener
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.auth0.android.result.Credentials
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Screen Account registration.
 */
class OnBoardingCreateAccountAuth0 : BaseFragment(), ActivityToFragmentListener {

    companion object {
        private val TAG = "OnBoardingCreateAccountAuth0"
        /**
         * Default used when arguments carry no "type"; any value other than "code" makes
         * onViewCreated start a strategy lookup without waiting for input.
         */
        private val CAT_LOGIN = "registration"

        // Returns null when the fragment is not attached
        private fun findNavController(fragment: Fragment): NavController? {
            if (!(fragment.isAdded)) return null
            // Resolves to the androidx Fragment extension, not to this helper, because this helper
            // takes the fragment as a parameter rather than as a receiver.
            return fragment.findNavController()
        }
    }

    /**
     * Created in onCreate after injection; it is fragment-scoped, so it outlives view recreation,
     * and every screen method reads state from it.
     */
    private lateinit var activationViewModel: OnBoardingCreateAccountAuth0ViewModel
    /**
     * Assigned in onCreateView; showSpinner, showForm, showContent and showErrorPage all touch it,
     * so none may run before the view is inflated.
     */
    private lateinit var loadingAnimation: LottieAnimationView
    /**
     * Inflated layout through which most later lookups go; it stays null until onCreateView runs.
     */
    private var rootView: View? = null
    private var activationCodeLayout: View? = null
    private var nextButton: View? = null
    private var activationCodeInput: EditText? = null
    private var activationCodeInputLayout: TextInputLayout? = null
    /**
     * Code last submitted, or taken from the state manager in the phone-verification flow; the
     * try-again button resubmits this value, which may be null.
     */
    private var activationCode: String? = null
    private var privacyTextView: TextView? = null

    /**
     * Filled by AndroidSupportInjection in onCreate and needed right after it to build the view
     * model.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mCommonPhoneUtils: CommonPhoneUtils

    /**
     * Supplies the phone-verification flag, the stored activation code and the auth0-or-uauth
     * choice used in analytics labels.
     */
    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Publishes one analytics event in which action fills hit_action, hit_event_id and event. For
     * "pps_signup" the email goes to hit_hash_1 and a non-empty phone to hit_hash_2; for any other
     * action the slots swap. Example: action "pps_signin" with an empty phone leaves hit_hash_1
     * unset and puts the email in hit_hash_2.
     */
    private fun trackEvent(
        screen: String, action: String,
        trigger: String, label: String, label2: String
    ) {
        val args = HashMap<String, Any>()
        args["hit_action"] = action
        args["hit_type"] = "event"
        args["hit_event_id"] = action
        args["hit_category_0"] = "onboarding"
        args["hit_feature"] = "life_cycle"
        args["hit_engagement_interactive"] = 1
        args["hit_label_0"] = label
        args["hit_screen"] = screen
        args["hit_label_1"] = label2
        args["hit_trigger"] = trigger
        args["event"] = action
        if (action == "pps_signup") {
            args["hit_hash_1"] = activationViewModel.getUserEmail()
            if (activationViewModel.getUserPhone().isNotEmpty()) {
                args["hit_hash_2"] = activationViewModel.getUserPhone()
            }
            // Both branches set hit_label_2 the same way, from the state manager's Auth0 flag.
            if (mStateManager.isAuthenticationThroughAuth0) {
                args["hit_label_2"] = "auth0"
            } else {
                args["hit_label_2"] = "uauth"
            }
        } else {
            if (activationViewModel.getUserPhone().isNotEmpty()) {
                args["hit_hash_1"] = activationViewModel.getUserPhone()
            }
            args["hit_hash_2"] = activationViewModel.getUserEmail()
            if (mStateManager.isAuthenticationThroughAuth0) {
                args["hit_label_2"] = "auth0"
            } else {
                args["hit_label_2"] = "uauth"
            }
        }
        SendAnalyticsEvent(args).publish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, since the factory field is
        // lateinit and filled only here.
        AndroidSupportInjection.inject(this)
        activationViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[OnBoardingCreateAccountAuth0ViewModel::class.java]
        McLog.d(TAG, "onCreate savedInstanceState:$savedInstanceState")
        // Only a fresh creation clears the view model; after recreation the saved bundle is
        // non-null and the retained view model keeps its state and counter.
        if (savedInstanceState == null) {
            McLog.d(TAG, "onCreate: Resetting the state")
            activationViewModel.reset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Layout starts with the spinner and the form visible and the error page hidden;
        // onViewCreated then switches to the spinner or the form.
        rootView = inflater.inflate(
            R.layout.fragment_on_boarding_create_account_auth0, container,
            false
        )
        loadingAnimation = rootView?.findViewById<View>(R.id.imgLoadPage) as LottieAnimationView
        loadingAnimation.visibility = View.VISIBLE
        activationCodeLayout = rootView?.findViewById<RelativeLayout>(R.id.layout_activation_code)
        activationCodeLayout?.visibility = View.VISIBLE
        privacyTextView = rootView?.findViewById(R.id.tvPrivacy)
        nextButton = rootView?.findViewById<MaterialButton>(R.id.btnActivationCode_next)
        activationCodeInput = rootView?.findViewById(R.id.adEtEmail)
        activationCodeInputLayout = rootView?.findViewById(R.id.ad_Email_layout)
        val errorView = rootView?.findViewById<RelativeLayout>(R.id.errorPage)
        errorView?.visibility = View.GONE
        val toolbar: Toolbar? = rootView?.findViewById(R.id.toolbar)
        toolbar?.elevation = 0f
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.navigationContentDescription = getString(R.string.go_back)
        toolbar?.setNavigationOnClickListener { navigateBack() }
        // Needs rootView already inflated, because it looks up the info text view through it.
        setupInfoText(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is captured by the try-again handler and passed on to determineAuthStrategy,
        // where it is only logged.
        setupErrorButtons(savedInstanceState)
        McLog.d(
            TAG, "onViewCreated called state:" +
                    "${activationViewModel.activationState} " +
                    "savedInstanceState:$savedInstanceState"
        )
        setupPrivacyLink()
        // Validates on every edit by reading the field itself: the code must be ASCII letters or
        // digits only, with length 6 or 16. "AB12CD" enables the next button, "AB12C" (length 5)
        // and "AB-12C" do not, and an empty field fails the regex because "+" needs at least one
        // character.
        activationCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val activationCode = activationCodeInput?.text.toString()
                val regex = Regex("[A-Za-z0-9]+")
                val isAlphaNumeric = regex.matches(activationCode)
                val isCorrectLength = activationCode.length == 6 || activationCode.length == 16
                if (isAlphaNumeric && isCorrectLength) {
                    nextButton?.isEnabled = true
                    activationCodeInputLayout?.setValid(true)
                } else {
                    activationCodeInputLayout?.setValid(false)
                    nextButton?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Saves the typed code for later retries and clears view-model state before starting a new
        // lookup.
        nextButton?.setOnClickListener {
            showSpinner()
            activationCode = activationCodeInput?.text.toString()
            this@OnBoardingCreateAccountAuth0.activationViewModel.reset()
            determineAuthStrategy(activationCode, savedInstanceState)
        }
        val bundle = arguments
        // Missing arguments or a missing "type" fall back to "registration", which takes the
        // immediate-lookup path.
        val type = bundle?.getString("type") ?: CAT_LOGIN
        showSpinner()
        if (type != "code") {
            // Outside the phone-verification flow, the stored code is whatever the field already
            // holds, which is null on first display.
            if (mStateManager.isPhoneNumberVerificationFlow) {
                activationCode = mStateManager.activationCode
            }
            determineAuthStrategy(activationCode, savedInstanceState)
        } else {
            // For "code" the spinner shown just above is replaced by the empty form, so the user
            // must enter a code first.
            showContent()
        }
    }

    private fun setupPrivacyLink() {
        privacyTextView?.setOnClickListener {
            // Skips opening the browser when the fragment has no context.
            context?.let { ctx ->
                mCommonPhoneUtils.openBrowser(ctx, activationViewModel.getPrivacyURL())
            }
        }
    }

    /**
     * Leaves the error page alone; callers that come from it, such as the go-back button, hide it
     * themselves first.
     */
    private fun showContent() {
        loadingAnimation.visibility = View.GONE
        activationCodeLayout?.visibility = View.VISIBLE
    }

    /**
     * Handles a 404 strategy result: it hides the form and spinner, then lets
     * navigateToErrorSupport fill the page. The count it passes already includes the increment
     * made when this lookup started.
     */
    private fun showErrorPage(ar: Map<String, String>) {
        loadingAnimation.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.layout_activation_code).visibility =
            View.GONE
        rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.VISIBLE
        val errorCode = ar["code"]
        val message = ar["message"]
        navigateToErrorSupport(errorCode, message, activationViewModel.getAuthStrategyErrorCount())
    }

    /**
     * Increments the attempt counter before each lookup, so the first lookup sees 1 and the fourth
     * sees 4. Every call counts, not only those ending in 404, as long as the view model keeps the
     * count.
     */
    private fun determineAuthStrategy(activationCode: String?, savedInstanceState: Bundle?) {
        McLog.d(TAG, "determineAuthStrategy activationCode = $activationCode")
        val errorCount: Int = activationViewModel.getAuthStrategyErrorCount()
        activationViewModel.postAuthStrategyErrorCount(errorCount + 1)
        showSpinner()
        // The type comes from the view model's reading of the arguments, separate from the "type"
        // argument checked in onViewCreated.
        val type: String = activationViewModel.getRegistrationType(arguments)
        McLog.d(
            TAG, "determineAuthStrategy with " +
                    "${if (!activationCode.isNullOrEmpty()) "out" else ""} " +
                    "activation code, type:" +
                    "${type}, savedInstanceState:$savedInstanceState"
        )
        val authStrategyResult = activationViewModel.determineAuthStrategy(type, activationCode)
        // Observes the view model's result until the first value arrives, using the view lifecycle
        // so no callback runs after the view is destroyed.
        authStrategyResult.observe(viewLifecycleOwner, object : Observer<Pair<Boolean, Map<String, String>>> {
            override fun onChanged(result: Pair<Boolean, Map<String, String>>) {
                McLog.d(TAG, "determineAuthStrategy callback notified = $result")
                McLog.d(
                    TAG,
                    "determineAuthStrategy callback = ${result.first} ${result.second}"
                )
                // A true first element means sign-up may proceed, and the map goes to the Auth0
                // step. A false result with code "404" shows the inline error page, and any other
                // false result returns to the form with an invalid-code error.
                if (result.first) {
                    goToAuth0SignUp(type, activationCode, result.second)
                } else if (result.second["code"] == "404") {
                    showErrorPage(result.second)
                } else {
                    showForm()
                    activationCodeInputLayout?.error =
                        resources.getString(R.string.error_invalid_act_code)
                }
                // Detaching after one emission means this call reacts to a single result, so a
                // later value cannot re-run sign-up or error handling.
                authStrategyResult.removeObserver(this)
            }
        })
    }

    private fun showForm() {
        activationCodeLayout?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.GONE
        loadingAnimation.visibility = View.GONE
    }

    /**
     * Hides both form and error page, so only the looping loader animation is visible until a
     * result arrives.
     */
    private fun showSpinner() {
        activationCodeLayout?.visibility = View.GONE
        rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.GONE
        loadingAnimation.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(loadingAnimation, R.raw.progress_ring_loader, -1, 1f)
    }

    /**
     * Logs the failure and leaves for the error-support destination. Type "registration" reports a
     * sign-up failure on "create_account"; any other type reports a sign-in failure on "sign_in".
     * Without an activity it does nothing.
     */
    private fun handleAuthError(type: String, errorMsg: String, code: String) {
        if (activity == null) return
        McLog.d(TAG, "Error msg: $errorMsg")
        if (type == "registration") {
            trackEvent(
                "create_account",
                "pps_signup",
                "manual",
                "failure",
                errorMsg
            )
            ErrorActionAnalytics(
                screenName = "create_account",
                errorCode = "${errorMsg} $code"
            ).publish()
        } else {
            trackEvent(
                "sign_in",
                "pps_signin",
                "manual",
                "failure",
                errorMsg
            )
            ErrorActionAnalytics(
                screenName = "sign_in",
                errorCode = "${errorMsg} $code"
            ).publish()
        }

        // The error payload carries a return URL to the subscription intro screen, plus options
        // that pop up to and including subscriptionIntro, for the error screen to use.
        val cachedUrl = NavigationUri.ONBOARDING_SUBSCRIPTION_INTRO_SCREEN.getUri().toString()
        val rootRoute = R.id.subscriptionIntro
        val navOptions = NavOptions.Builder().setPopUpTo(rootRoute, true).build()
        // Unlike navOptions, this keeps subscriptionIntro and is used for the error-screen
        // navigation itself, so everything above it is popped but the intro stays.
        val navOption1 = NavOptions.Builder().setPopUpTo(rootRoute, false).build()

        val extras = ErrorAnalyticsSupportData("", "", "")

        // Message is the error text and code joined by a space, with the button labels for
        // create-account and go-back and empty analytics extras.
        val error = ErrorSupportData(
            "${errorMsg} $code",
            getString(R.string.create_account),
            getString(R.string.go_back),
            extras,
            cachedUrl,
            navOptions
        ).toJson()
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(error), navOption1)
    }

    /**
     * Wires the two buttons on the inline error page. Try again resets the view model and reruns
     * the lookup with the stored code, while go back hides the page and returns to the form.
     */
    private fun setupErrorButtons(savedInstanceState: Bundle?) {
        val sendAnotherEmailButton =
            rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.findViewById<MaterialButton>(
                R.id.btnTryAgain
            )
        sendAnotherEmailButton?.setOnClickListener {
            rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.GONE
            showSpinner()
            this@OnBoardingCreateAccountAuth0.activationViewModel.reset()
            determineAuthStrategy(activationCode, savedInstanceState)
        }

        val backButton =
            rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.findViewById<MaterialButton>(
                R.id.btnGoBack
            )
        backButton?.setOnClickListener {
            rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.GONE
            showContent()
        }
    }

    override fun onActivityResultNotified(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Reports that no activity result was consumed here.
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        McLog.d(TAG, "onSaveInstanceState called")
    }

    /**
     * On success it moves to post-registration setup. On failure it starts observing the view
     * model's Auth0 error LiveData, and each error it emits goes to handleAuthError.
     */
    private fun completeAuth0Login(credentials: Credentials, type: String, code: String?) {
        activationViewModel.onAuth0Success(credentials, type, code)
            .observe(viewLifecycleOwner) { success ->
                if (success) {
                    navigateToPostRegistration()
                } else {
                    // Report the error published by the view model
                    activationViewModel.getAuth0ErrorLiveData().observe(
                        viewLifecycleOwner
                    ) { errorResponse ->
                        handleAuthError(
                            type,
                            errorResponse.message,
                            errorResponse.code
                        )
                    }
                }
            }
    }

    /**
     * Asks the view model to run Auth0 sign-up with the hosting activity. On success the
     * credentials are required to be non-null and are used only while the fragment is still added.
     * On failure, cancellation pops back, or finishes the activity when nothing can be popped, and
     * any other error goes to handleAuthError.
     */
    private fun goToAuth0SignUp(
        type: String,
        activationCode: String?,
        ar: Map<String, String>
    ) {
        McLog.d(TAG, "goToAuth0SignUP called type:$type ar.length:${ar.size}")
        val activity = requireActivity()
        activationViewModel.goToAuth0SignUP(activity, type, activationCode, ar)
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val credentials = result.credentials!!
                    val added = isAdded
                    McLog.d(TAG, "login token received")
                    McLog.d(
                        TAG,
                        "type = $type isAdded:$added, activationCode = $activationCode"
                    )
                    if (added) {
                        completeAuth0Login(credentials, type, activationCode)
                    }
                } else {
                    val error = result.authenticationException!!
                    McLog.d(
                        TAG,
                        "onFailed: code:${error.getCode()}, error:${error}"
                    )
                    val code = error.getCode()
                    // Compared case-insensitively; a caught IllegalStateException from navigation
                    // is logged and ignored.
                    if (code.equals(("a0.authentication_canceled"), ignoreCase = true)) {
                        try {
                            if (!findNavController().popBackStack()
                            ) requireActivity().finish()
                        } catch (e: IllegalStateException) {
                            McLog.d(TAG, "Navigation Exception : $e")
                        }
                    } else {
                        // Message falls back from the cause's text to the description and then to
                        // "", and the code falls back from the exception message to its error
                        // code.
                        val cause = error.cause?.toString() ?: error.getDescription()
                        handleAuthError(
                            type, cause ?: "",
                            error.message ?: error.getCode()
                        )
                    }
                }
            }
    }

    private fun navigateToPostRegistration() {
        // Uses the companion helper, so the navigation is skipped when the fragment is no longer
        // added.
        findNavController(this)?.navigate(
            NavigationUri.URI_ONBOARD_POST_REGISTRATION_SETUP.getUri()
        )
    }

    private fun setupInfoText(v: View?) {
        // Formatting with no arguments still processes the pattern, so escapes such as "%%" come
        // out as a single "%".
        val contentLoginViaText = String.format(getString(R.string.activation_code_info))
        McLog.d(TAG, "stringActivationContent = $contentLoginViaText")
        val infoTextView = v?.findViewById<View>(R.id.infoTextView) as TextView
        infoTextView.setLinkTextColor(
            resources.getColor(
                R.color.primaryActionTextColor,
                context?.theme
            )
        )
        infoTextView.highlightColor = Color.TRANSPARENT

        // The spannable holds the URL parts, and LinkMovementMethod makes them tappable; the
        // transparent highlight hides the tap highlight.
        infoTextView.text = StringUtils.getSpannableStringWithUrl(requireContext(), contentLoginViaText)
        infoTextView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Fills the inline error page from the attempt count. A null or empty code becomes "1001".
     * Attempt 4 shows the final texts, a support link with the code, and only the go-back button,
     * then resets the counter to 0. Every other count shows the generic texts and only try again,
     * so attempts 1 to 3 can retry.
     */
    private fun navigateToErrorSupport(
        errorCode: String?,
        errorMsg: String?,
        attemptNumber: Int
    ) {
        val code = if (errorCode.isNullOrEmpty()) "1001" else errorCode
        McLog.d(
            TAG, "navigateToErrorSupportScreen = $code message = $errorMsg " +
                    "attemptNumber = $attemptNumber"
        )
        rootView?.findViewById<RelativeLayout>(R.id.errorPage)?.visibility = View.VISIBLE

        if (attemptNumber == 4) {
            rootView?.findViewById<TextView>(R.id.errorTitle)?.text =
                getString(R.string.identity_error_support_title_fourth_attempt)
            rootView?.findViewById<TextView>(R.id.errorDesc)?.text =
                getString(R.string.identity_error_support_desc_blame_us)
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.text = StringUtils
                .getSpannableStringWithUrl(
                    requireContext(), String.format(
                        getString(R.string.identitty_error_spport_desc_with_code),
                        activationViewModel.getSupportURL(),
                        code
                    )
                )
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.setLinkTextColor(
                resources.getColor(
                    R.color.primaryActionTextColor,
                    context?.theme
                )
            )
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.highlightColor = Color.TRANSPARENT
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.movementMethod =
                LinkMovementMethod.getInstance()
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.visibility = View.VISIBLE
            rootView?.findViewById<MaterialButton>(R.id.btnTryAgain)?.visibility = View.GONE
            rootView?.findViewById<MaterialButton>(R.id.btnGoBack)?.visibility = View.VISIBLE
            // After this reset the next lookup posts 1 again, so a new cycle of retries starts.
            activationViewModel.postAuthStrategyErrorCount(0)
        } else {
            rootView?.findViewById<TextView>(R.id.errorTitle)?.text =
                getString(R.string.identity_error_support_title_first_attempt)
            rootView?.findViewById<TextView>(R.id.errorDesc)?.text =
                getString(R.string.identity_error_support_desc_generic)
            rootView?.findViewById<TextView>(R.id.errorDescDetail)?.visibility = View.GONE
            rootView?.findViewById<MaterialButton>(R.id.btnTryAgain)?.visibility = View.VISIBLE
            rootView?.findViewById<MaterialButton>(R.id.btnGoBack)?.visibility = View.GONE
        }
    }

    private fun navigateBack() {
        // Toolbar back arrow pops this screen from the navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * Applies layout adjustments: handler-supplied bottom padding on the parent, and 10dp margins
     * or padding on the button container, both buttons, the scroll view and the title.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgError = requireView().findViewById<ImageView>(R.id.img_error_support)
        adjustLayoutParam(imgError)
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.create_account_auth0_parent),
                padding = ViewAdjustmentUtils.Padding.Builder().setBottom(
                    getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
                ).build()
            )
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.btnSendEmailContainer),
            marginTopDimen = R.dimen.dimen_10dp, marginBottomDimen = R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnTryAgain),
            padding = ViewAdjustmentUtils.Padding.Builder().setTop(getDimension(R.dimen.dimen_10dp)).setBottom(getDimension(R.dimen.dimen_10dp)).build())
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnGoBack),
            padding = ViewAdjustmentUtils.Padding.Builder().setTop(getDimension(R.dimen.dimen_10dp)).setBottom(getDimension(R.dimen.dimen_10dp)).build())
        adjustMarginAndPadding(requireView().findViewById<ScrollView>(R.id.create_account_auth0_scrollview),
            padding = ViewAdjustmentUtils.Padding.Builder().setTop(getDimension(R.dimen.dimen_10dp)).setBottom(getDimension(R.dimen.dimen_10dp)).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.titleTextView),
            marginTopDimen = R.dimen.dimen_10dp, marginBottomDimen = R.dimen.dimen_10dp)
    }

    /**
     * Only the title text view is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.titleTextView)

    override fun isFeatureSupported(features: ActivityToFragmentListener.FEATURES): Boolean {
        // The qualified super call picks the interface's default implementation.
        return super<ActivityToFragmentListener>.isFeatureSupported(features)
    }
}
