/*
 * Shows the bottom sheet a user sees when phone-number verification fails, and its only action
 * closes the app. It reads the phone number from the activity-scoped
 * PhoneNumberVerificationViewModel, so it reports the number held by the earlier verification
 * screens of the same activity. Screen analytics are published whenever the view is created, and
 * action analytics fire just before the app closes. On ChromeOS the base class's adjustment hook
 * resizes the illustration and reworks the spacing.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VerifyIspErrorFragment : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory

    private lateinit var phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory is used on the next line; otherwise
        // viewModelFactory is an uninitialized lateinit and reading it throws.
        AndroidSupportInjection.inject(this)
        // Scoping to the activity rather than the fragment returns the same view model instance
        // the subscription loader fragment uses, which is where mPhoneNumberWithCode comes from.
        phoneNumberVerificationViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PhoneNumberVerificationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_isp_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Published from onViewCreated, so it fires again whenever the view is recreated, for
        // example after a configuration change.
        PhoneNumberScreenAnalytics(
            screenName = "verify_phone_number_failed",
            screenDetails = "bottom_sheet_otp_validation_failed",
            outcome = "failure"
        ).publish()

        view.findViewById<TextView>(R.id.desc).text = getString(R.string.valid_phone_number, "")

        view.findViewById<MaterialButton>(R.id.btnCloseApp).setOnClickListener{
            PhoneNumberActionAnalytics(
                action = "pps_phone_verification_fail",
                event = "close_app_button_click",
                category = "phone_validation",
                screenName = "verify_phone_number_failed",
                outcome = "failure",
                details = "phone number verification failed",
                label = "",
                subLabel = "",
                screenOrigin = "verify_phone_number_loader",
                phoneNumber = phoneNumberVerificationViewModel.mPhoneNumberWithCode
            ).publish()
            // finishAffinity closes this activity and every activity beneath it in the task that
            // shares its affinity, so the user leaves the app instead of returning to the
            // verification flow.
            requireActivity().finishAffinity()
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // getDimension yields pixels as a float; truncating it once and using the same value for
        // width and height keeps the illustration square.
        val dpToPx = resources.getDimension(R.dimen.dimen_200dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(requireView().findViewById<ImageView>(R.id.imageView4), dpToPx, dpToPx)
        val parentView = requireView().findViewById<LinearLayout>(R.id.parentView)
        adjustMarginAndPadding(
            parentView,
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(
                    getDimension(
                        getPadding(
                            ViewAdjustmentHandler.PaddingFor.BOTTOM
                        )
                    )
                )
                .build()
        )

        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imageView4), R.dimen.dimen_20dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.title), R.dimen.dimen_15dp)
    }

    /**
     * Only the title is reported as a header whose text size the base class may adjust.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

}
