/*
 * Onboarding screen that shows a progress loader while device registration runs, then moves on
 * when the registration state reports success or failure. Once the view exists, it starts the
 * loader. On a background thread it first tries to read the phone number through an installed
 * helper package, then asks the fragment-scoped view model to start registration. Results come
 * back through registrationStateLiveData, observed on the view lifecycle. COMPLETED publishes
 * analytics and a post-registration launch event, while FAILED publishes analytics and failure
 * events and navigates to the dashboard. A retry button on the error page also leads to the
 * dashboard.
 */
package com.zenrivio.vzwmms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.analytics.MDNCaptureAnalytics
import com.zenrivio.vzwmms.event.EventActivationFailure
import com.zenrivio.vzwmms.event.EventSendActivationCompletedAnalytics
import com.zenrivio.vzwmms.event.VZLaunchPostRegistrationEvent
import com.zenrivio.vzwmms.fido.MdnWithSource
import com.zenrivio.vzwmms.model.RegistrationDataModel
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import com.zenrivio.vzwmms.utils.PartnerCommonUtils
import com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class VZOnboardingRegistrationFragment : BaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    private lateinit var mOnBoardingRegistrationViewModel: OnBoardingRegistrationViewModel


    private lateinit var imgProgress: LottieAnimationView

    /**
     * Runs only when the helper package is installed. The synchronous lookup blocks, which is why
     * runBackgroundSetup calls it off the main thread. A non-empty number is saved to
     * mPartnerAppStateManager.fidoMdn and reported as success. A null or empty number is reported
     * as failure with the result type as detail, and the stored value is left unchanged.
     */
    private fun checkFidoMdn() {
        if (PartnerCommonUtils.isAppInstalled(requireContext(), "com.pelvatix.mips.services")) {
            val fidoMdn: MdnWithSource = PartnerCommonUtils.getFidoMdnSynchronous(requireActivity(), null, null)
            if (!fidoMdn.mdnNumber.isNullOrEmpty()) {
                McLog.d(TAG, "fido call successful")
                mPartnerAppStateManager.fidoMdn = fidoMdn.mdnNumber
                MDNCaptureAnalytics(trigger = "android_fido", results = "success").publish()
            } else {
                MDNCaptureAnalytics(
                    trigger = "android_fido", results = "failure", resultDetails = fidoMdn.resultType.toString()
                ).publish()
            }

        }
    }

    private fun launchPostRegistration() {
        Command.publish(VZLaunchPostRegistrationEvent(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the view model and its registration state last only as long
        // as this fragment.
        mOnBoardingRegistrationViewModel = ViewModelProvider(this, viewModelFactory)
            .get(OnBoardingRegistrationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.onboarding_spinner, container, false)
        imgProgress = layout.findViewById(R.id.imgProgress)
        // Sent on every view creation, so recreating the view sends the screen event again.
        sendScreenAnalytics()

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showProgress uses requireView, so it must run here and not in onCreateView, before the
        // view has been returned.
        showProgress()
        // The FIDO lookup and the registration start run off the main thread. Observation is
        // attached right after, and LiveData gives an active observer its latest value, so a state
        // set before the observer attaches is still delivered.
        BackgroundWorker.getExecutor().submit(Runnable { runBackgroundSetup() })
        observeRegistrationState()
        setupErrorScreenButtonListeners()
    }

    private fun observeRegistrationState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no
        // navigation is attempted from a dead view.
        mOnBoardingRegistrationViewModel.registrationStateLiveData.observe(viewLifecycleOwner) { state ->
            onRegistrationStateChanged(state)
        }
    }

    /**
     * Only COMPLETED and FAILED act. Every other state leaves the loader showing and does nothing.
     */
    private fun onRegistrationStateChanged(registrationData: RegistrationDataModel) {
        when (registrationData.registrationState) {
            OnBoardingRegistrationViewModel.RegistrationState.COMPLETED -> {
                Command.publish(EventSendActivationCompletedAnalytics())
                launchPostRegistration()
            }

            OnBoardingRegistrationViewModel.RegistrationState.FAILED -> {
                sendSubscriptionAnalytics()
                Command.publish(EventActivationFailure())
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.vzw_nav_graph, false) // clear the back stack
                    .build()
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
            }

            else -> { }
        }
    }

    /**
     * Order matters: the number lookup finishes first, so any number it finds is already stored
     * when registration starts.
     */
    private fun runBackgroundSetup() {
        checkFidoMdn()
        startRegistration()
    }

    private fun sendSubscriptionAnalytics() {
        val eventInfo = HashMap<String, Any>()
        eventInfo["userAttribute"] = "userAttribute"
        eventInfo["product_subscription_type"] =
            AnalyticsUtil.getSubscriptionString(false,mPartnerAppStateManager.getSubscriptionLevel())
        Command.publish(SendAnalyticsEvent(eventInfo))
    }

    private fun sendScreenAnalytics() {
        val eventInfo: MutableMap<String, Any> = HashMap()
        eventInfo["screen"] = "screen"
        eventInfo["hit_feature"] = "life_cycle"
        eventInfo["hit_category_0"] = "protection"
        eventInfo["hit_trigger"] = "manual"
        eventInfo["hit_engagement_interactive"] = 1
        eventInfo["hit_screen"] = "mdn_check"
        eventInfo["hit_label_3"] = "details"
        // The screen load time is read when this event is built, not when the screen appeared.
        eventInfo["hit_label_4"] = com.android.mcafee.util.AnalyticsUtil.getScreenLoadTime()
        eventInfo["hit_label_5"] = "screen"
        eventInfo["hit_label_6"] = "mdn_check"
        eventInfo["hit_label_8"] = "onboarding"
        Command.publish(ScreenEvent(eventInfo))
    }

    private fun onRetryClicked(view: View?) {
        // Hides the error page before leaving, then navigates to the dashboard with the same
        // back-stack popping as the FAILED path.
        requireView().findViewById<View>(R.id.errorPage).visibility = View.GONE
        McLog.d(TAG, "launching dashboard")
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, false) // clear the back stack
            .build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
    }

    private fun showProgress() {
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).alpha = 0.9f
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).setBackgroundColor(
            resources.getColor(R.color.blur_bg_color, context?.getTheme())
        )
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(imgProgress,R.raw.progress_ring_loader,-1,1f)
    }

    private fun startRegistration() {
        mOnBoardingRegistrationViewModel.startRegistration()
    }

    private fun setupErrorScreenButtonListeners() {
        // Uses the nullable view, so a layout without btnTryAgain simply gets no listener.
        view?.findViewById<MaterialButton>(R.id.btnTryAgain)?.setOnClickListener(::onRetryClicked)
    }

    /**
     * Hides the loader overlay. requireView throws if this is called when no view exists.
     */
    fun hideProgress() {
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).visibility = View.GONE
    }

    companion object {
        private val TAG = VZOnboardingRegistrationFragment::class.java.simpleName
    }
}
