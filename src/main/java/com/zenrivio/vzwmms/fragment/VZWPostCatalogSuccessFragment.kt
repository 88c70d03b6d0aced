/*
 * Fragment that waits on a progress screen, then decides where onboarding goes next based on its
 * "trigger" argument. onCreate injects dependencies, gets the activity-scoped verification view
 * model and reads the trigger. onViewCreated then publishes a screen event and starts observing
 * OTP requests. 2500 ms after each resume, "dwmBasic" requests an e-mail OTP, whose SUCCESS status
 * opens the OTP dialog, "settings" opens settings, and any other value opens the dashboard. A
 * local broadcast and a failed event-bus result both lead to the dashboard as well, while a
 * successful result requests the OTP again.
 */
package com.zenrivio.vzwmms.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VZWPostCatalogSuccessFragment : BaseFragment(), Subscriber {
    /**
     * Shared with other fragments of the same activity, since it comes from an activity-scoped
     * provider; it is assigned in onCreate, before onViewCreated and onResume use it.
     */
    private lateinit var dwmVerifyViewModel: OnBoardingDWVerificationViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mPartnerAppStateManager: PartnerAppStateManager
    /**
     * Routing key read from the "trigger" argument; the delayed task in onResume checks it, and
     * the OTP dialog URI carries it on.
     */
    private lateinit var mTrigger : String
    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    /**
     * Navigate to settings fragment
     */
    private fun navigateToSettings() {
        // Pops inclusively up to vzw_nav_graph, so Back from settings does not return into this
        // flow.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, true)
            .build()
        findNavController().navigate(
            NavigationUri.URI_SETTINGS.uri,
            navOptions
        )
    }

    private fun handleDwmBasic() {
        requestEmailOtp()
    }


    private fun requestEmailOtp() {
        val email = mPartnerAppStateManager.email

        // Request an OTP for the partner e-mail address
        dwmVerifyViewModel.requestOTPAssetForDWMBasic(AssetType.EMAIL, email)
    }

    private fun launchDashboard()
    {
        // Launch dashboard
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
    }

    private fun observeOtpRequest() {
        // Only a non-null bundle whose "status" is "SUCCESS" causes any action; every other status
        // is ignored and observation continues.
        dwmVerifyViewModel.requestOTPLiveDataForDWMBasic.observe(viewLifecycleOwner) {
            val status = it?.getString("status")
            if (it != null && status != null) {
                when (status) {

                    "SUCCESS" -> {
                        UIThreadHandler.runOnUIThread {
                            // Falls back to an empty string when the bundle has no
                            // "transaction_id".
                            val transactionId = it.getString("transaction_id", "")
                            // Passes 0L as the resend timer value.
                            navigateToOtpDialog(mPartnerAppStateManager.email, transactionId, 0L)
                        }

                        // Drops this view's observers after the first success, so later emissions
                        // cannot open the dialog again.
                        dwmVerifyViewModel.requestOTPLiveDataForDWMBasic.removeObservers(viewLifecycleOwner)
                    }
                }
            }
        }
    }

    private fun navigateToOtpDialog(value: String, transactionId: String, resendTimerValue: Long) {
        val args = Bundle()
        args.putSerializable(
            "otp_type",
            OtpVerificationBottomSheet.OTPType.EMAIL_VERIFICATION
        )
        args.putSerializable(
            "type", AssetType.EMAIL
        )
        args.putString("value", value)
        args.putString("transaction_id", transactionId)
        args.putString("trigger", mTrigger)
        args.putLong("timer_value", resendTimerValue)
        // The URI carries the address, transaction id and trigger as parameters, in that order.
        findNavController().navigate(
            NavigationUri.OTP_VERIFICATION_DIALOG.getUri(
                arrayOf(value,
                transactionId,
                mTrigger)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the providers below, because viewModelFactory is filled in by injection.
        AndroidSupportInjection.inject(this)
        val activity: FragmentActivity = requireActivity()
        dwmVerifyViewModel =
            ViewModelProvider(
                activity,
                viewModelFactory
            ).get(OnBoardingDWVerificationViewModel::class.java)

        val postRegistrationViewModel: PostRegistrationSetUpViewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory
            ).get(PostRegistrationSetUpViewModel::class.java)

        // mTrigger is set only when the key exists; a stored null becomes an empty string, which
        // later routes to the dashboard.
        if (arguments != null && arguments?.containsKey("trigger") == true) {
            mTrigger = requireArguments().getString("trigger") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.post_catalog_success_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Send Screen event
        sendScreenEvent()
        observeOtpRequest()
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so each resume registers a new receiver.
        registerOtpReceiver()

        // Example: with mTrigger "settings", navigateToSettings runs about 2.5 s after resume, on
        // the UI thread.
        UIThreadHandler.postDelayed(Runnable {
            activity?.runOnUiThread(Runnable {
                when (mTrigger) {
                    "dwmBasic" -> {
                        handleDwmBasic()
                    }

                    "settings" -> {
                        navigateToSettings()
                    }

                    else -> {
                        launchDashboard()
                    }
                    }
            })
        }, 2500)

    }

    /**
     * Publishes a ScreenEvent with fixed onboarding attributes; hit_label_4 holds the load time
     * that AnalyticsUtil reports.
     */
    private fun sendScreenEvent() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = "life_cycle"
        map["hit_category_0"] = "protection"
        map["hit_trigger"] = "manual"

        map["hit_screen"] = "lets_get_started"
        map["hit_label_3"] = "progress"
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_5"] = "screen"
        map["hit_label_6"] = "lets_get_started"
        map["hit_label_8"] = "onboarding"
        ScreenEvent(
            map
        ).publish()
    }

    private fun registerOtpReceiver()
    {
        val filter = IntentFilter("com.zenrivio.vzwmms.otpverify")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(requireContext(), object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Moves navigation onto the UI thread, whatever thread delivered the broadcast.
                UIThreadHandler.runOnUIThread(Runnable() {
                    McLog.d("VZWPostCatalogSuccessFragment", "got it")
                    launchDashboard()
                })

            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Event-bus callback; the cast means any event that is not an EventResult throws
     * ClassCastException.
     */
    override fun onHandle(event: Event) {
        val result = event as EventResult
        if (result.isSuccess) {
            requestEmailOtp()
        } else {
            launchDashboard()
        }
    }

    companion object {

    }
}
