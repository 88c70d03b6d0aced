/*
 * Shows the onboarding landing screen and routes the user into a login, registration or
 * activation-code flow. onCreate injects dependencies and fetches the activity-scoped
 * OnBoardingViewModel. onViewCreated then publishes a screen analytics event, reads the
 * force-logout state off the main thread, and hands it to configureButtons on the UI thread.
 * configureButtons sets texts, visibility and click listeners for one of two states. Each entry
 * handler ends in publishLaunchCreateAccount, and some first set a flag in AppStateManager.
 */
package com.android.mcafee.activation.onboarding.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.activation.analytics.OnboardingActivationCodeAnalytics
import com.android.mcafee.activation.onboarding.LaunchCreateAccountEvent
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Both injected fields stay unset until AndroidSupportInjection runs in onCreate, so nothing may
 * read them before that call.
 */
class OnBoardingWelcomeFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the activity's ViewModelProvider, so this instance is shared with anything
     * else in the same activity that asks for OnBoardingViewModel.
     */
    private lateinit var mViewModel: OnBoardingViewModel
    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the ViewModelProvider line, because viewModelFactory is
        // lateinit and empty until then.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OnBoardingViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome_onboarding, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen-load start time through AnalyticsUtil each time this fragment
        // stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back to this screen after its view was
        // destroyed sends the landing_screen event again.
        OnBoardingScreenAnalytics(
            page = "onboarding",
            screenName = "landing_screen",
            user = "account",
            event_details = "landing_screen",
            source = "onboarding"
        ).publish()

        // Read the force-logout state in the background, then set up the buttons on the UI thread
        GlobalScope.async {
            val logout = mViewModel.isForceLogout()
            // The safe call matters because the background read can finish after the fragment has
            // left its activity; in that case configureButtons is simply skipped.
            activity?.runOnUiThread{
                configureButtons(logout)
            }
        }
    }

    /**
     * Both branches rewrite btnCreateAccount's text and listener, so one button serves as sign-in
     * or as create-account. For example, forceLogout true hides btnSignIn and btnActivationCode
     * and leaves only btnCreateAccount, labelled sign_in_text.
     */
    private fun configureButtons(forceLogout: Boolean) {
        if(forceLogout){
            requireView().findViewById<TextView>(R.id.title).setText(R.string.welcome_screen_title_force_logout)
            requireView().findViewById<TextView>(R.id.desc).setText(R.string.welcome_screen_desc_force_logout)
            requireView().findViewById<MaterialButton>(R.id.btnSignIn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btnActivationCode).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).setText(R.string.sign_in_text)
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).setOnClickListener(this::onForceLogoutSignInClick)
        } else {
            requireView().findViewById<TextView>(R.id.title).setText(R.string.welcome_screen_title)
            requireView().findViewById<TextView>(R.id.desc).setText(R.string.welcome_screen_desc)
            requireView().findViewById<MaterialButton>(R.id.btnSignIn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnActivationCode).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).setText(R.string.create_account)
            requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).setOnClickListener(this::onCreateAccountClick)
        }
        // These listeners are attached in both states, including to btnSignIn and
        // btnActivationCode right after they may have been hidden.
        requireView().findViewById<MaterialButton>(R.id.btnSignIn).setOnClickListener(this::onSignInClick)
        requireView().findViewById<TextView>(R.id.btnActivationCode).setOnClickListener(this::onActivationCodeClick)
        requireView().findViewById<ImageView>(R.id.imgMcafeeBrand).setOnClickListener(this::onBrandLogoClick)
    }

    private fun onForceLogoutSignInClick(view: View) {
        // The Auth0 flag is stored before the login event is published; onSignInClick sends the
        // same "login" action without setting it.
        mAppStateManager.setAuthenticationThroughAuth0(true)
        publishLaunchCreateAccount("login")
    }

    private fun onCreateAccountClick(view: View) {
        publishLaunchCreateAccount("registration")
    }

    private fun onSignInClick(view: View) {
        publishLaunchCreateAccount("login")
    }

    private fun onActivationCodeClick(view: View) {
        OnboardingActivationCodeAnalytics(
                eventId = "pps_activationcode_start",
                screenName = "landing_screen"
            ).publish()
        // The activation-code flag is stored before the "code" event goes out, in the same order
        // as the force-logout sign-in path.
        mAppStateManager.setActivationCodeFlow(true)
        publishLaunchCreateAccount("code")
    }

    private fun onBrandLogoClick(view: View) {
        // With support enabled, the logo opens the support screen. Otherwise handleLogoClick's
        // LiveData is observed against the view lifecycle, so the observer is removed when the
        // view is destroyed.
        if (mViewModel.isSupportEnabled()) {
            findNavController().navigate(NavigationUri.URI_SUPPORT_SCREEN.uri)
        } else {
            mViewModel.handleLogoClick().observe(viewLifecycleOwner, Observer<Boolean> { enabled: Boolean ->
                showLoggingEnabledToast(enabled)
            })
        }
    }

    private fun showLoggingEnabledToast(enabled: Boolean) {
        // A false value shows nothing; only true produces the long toast.
        if (enabled) {
            Toast.makeText(context, getString(R.string.toast_text_logging_enabled),
                    Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Every entry path ends here. The action string ("login", "registration" or "code") is all
     * that tells a LaunchCreateAccountEvent consumer which flow was picked.
     */
    private fun publishLaunchCreateAccount(action: String){
        Command.publish(LaunchCreateAccountEvent(action))
    }

    /**
     * This reads views through requireView, so it works only while the fragment's view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView = requireView().findViewById<ImageView>(R.id.welcome_icon)
        adjustLayoutParam(imageView)

        val mcIcon = requireView().findViewById<ImageView>(R.id.imgMcafeeBrand)
        adjustMarginAndPadding(mcIcon, R.dimen.dimen_10dp)

        val buttonPanel = requireView().findViewById<RelativeLayout>(R.id.bottomBtnPanel)
        // Only bottom padding is set on the button panel, and its value comes from getPadding for
        // BOTTOM.
        adjustMarginAndPadding(buttonPanel, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }

    /**
     * Only the title is listed for header text resizing, so desc keeps its size.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
}
