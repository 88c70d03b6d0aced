/*
 * Shows a full-screen loader while the subscriber check runs, then routes on its result. It shares
 * the activity-scoped PhoneNumberVerificationViewModel, taking the network provider name for the
 * message and observing getActivationCode for the outcome. A true result publishes completion
 * analytics and LaunchPostEulaServicesEvent. Any other result hides the loader and navigates to
 * VerifyIspErrorFragment. progressAnimation must be bound before showProgressLoader runs, because
 * the loader starts the animation on it.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.RelativeLayout

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

class VerifyIspSubscriptionFragment : BaseFragment() {

    private lateinit var progressAnimation: LottieAnimationView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    private lateinit var phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        phoneNumberVerificationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[PhoneNumberVerificationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_isp_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PhoneNumberScreenAnalytics(
            screenName = "verify_phone_number_loader",
            screenDetails = "mdn_verification_process"
        ).publish()

        // The cast throws ClassCastException if imgProgress in the layout is not a
        // LottieAnimationView; this lateinit field is read by showProgressLoader, so the
        // assignment has to come first.
        progressAnimation = view.findViewById<View>(R.id.imgProgress) as LottieAnimationView

        view.findViewById<com.android.mcafee.widget.TextView>(R.id.message).text = getString(R.string.verify_isp_subscriber, phoneNumberVerificationViewModel.networkProvider)

        showProgressLoader()

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed; if
        // the LiveData already holds a value, it is delivered immediately, so coming back to this
        // screen can re-run the branch below.
        phoneNumberVerificationViewModel.getActivationCode().observe(viewLifecycleOwner) {
            // Comparing with true sends both false and null to the failure branch, so a missing
            // result counts as a failure.
            if (it == true) {

                PhoneNumberActionAnalytics(
                    action = "pps_phone_verification_complete",
                    event = "pps_phone_verification_complete",
                    category = "phone_validation",
                    screenName = "verify_phone_number_loader",
                    details = "",
                    label = "",
                    subLabel = "",
                    screenOrigin = "bottom_sheet_otp_validation",
                    phoneNumber = phoneNumberVerificationViewModel.mPhoneNumberWithCode
                ).publish()

                // No navigation happens here, and the loader stays visible while whatever handles
                // this event continues the post-EULA flow.
                LaunchPostEulaServicesEvent().publish()
            } else {
                // The overlay is hidden before navigating so that it does not stay over this
                // screen behind the error bottom sheet.
                requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).visibility =
                    View.GONE
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_verifyIspSubscriptionFragment_to_verifyIspErrorFragment,
                    R.id.verifyIspErrorFragment
                )
            }
        }
    }

    private fun showProgressLoader() {
        // A 0.9 alpha over blur_bg_color dims the content underneath while keeping it faintly
        // visible.
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).alpha = 0.9f
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout)
            .setBackgroundColor(resources.getColor(R.color.blur_bg_color, context?.theme))
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).visibility =
            View.VISIBLE
        PPSAnimationUtil.startAnimation(progressAnimation, R.raw.progress_ring_loader, -1, 1.0f)
    }

}
