/*
 * Shows the phone number verification intro screen and opens the send phone number bottom sheet
 * from it. Tapping verify publishes analytics and then either requests the read phone number
 * permission with request code 2007 or navigates straight away. Any result for code 2007 also
 * navigates. Results come back as bundles in the current back stack entry's saved state handle: an
 * OTP error bundle shows a retry popup, and a bundle with NET_AVAILABLE set reopens the sheet with
 * its EXTRA_DATA string. On ChromeOS the icon is resized and the spacing is adjusted.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PhoneNumberVerificationIntroFragment : BaseFragment() {

    companion object {
    }

    /**
     * Supplies both the permission name checked for a rationale and the permission array requested
     * in onVerifyClicked.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before mPermissionUtils is read, because reading an uninitialized
        // lateinit property throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_phone_number_verification_primer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back to a recreated view publishes the
        // screen event again.
        PhoneNumberScreenAnalytics(
            screenName = "verify_phone_number_intro",
            screenMode = "mdn_verification_intro"
        ).publish()

        view.findViewById<MaterialButton>(R.id.btnVerify)
            .setOnClickListener { onVerifyClicked(it) }

        // Observe OTP result bundle from the send phone number screen
        observeOtpBundle()
        // Both observers are tied to viewLifecycleOwner, so they end when the view is destroyed
        // and are registered again on the next onViewCreated.
        observeNoInternetBundle()
    }

    private fun observeOtpBundle() {
        // If there is no current entry, the method returns without observing, and no OTP result
        // reaches this screen.
        val backStackEntry = findNavController().currentBackStackEntry ?: return
        // The LiveData defaults to null, which handleOtpBundle ignores. A stored bundle is
        // delivered as soon as the view is at least started.
        backStackEntry.savedStateHandle
            ?.getLiveData<android.os.Bundle?>("phone_otp_bundle", null)
            ?.observe(viewLifecycleOwner) { bundle ->
                handleOtpBundle(bundle)
            }
    }

    private fun handleOtpBundle(bundle: Bundle?) {
        if (bundle == null) return
        // A missing phone_number becomes "", and then the popup's retry action does nothing.
        val phoneNumber = bundle.getString("phone_number", "")
        // Only a true otp_sent_error flag shows the popup. Any other bundle is ignored.
        if (bundle.getBoolean("otp_sent_error", false)) {
            showErrorPopup(phoneNumber)
        }
    }

    private fun observeNoInternetBundle() {
        val backStackEntry = findNavController().currentBackStackEntry ?: return
            backStackEntry.savedStateHandle
            ?.getLiveData<android.os.Bundle?>("NO_INTERNET_BUNDLE", null)
            ?.observe(viewLifecycleOwner) { bundle ->
                handleNoInternetBundle(bundle)
            }
    }

    private fun handleNoInternetBundle(bundle: Bundle?) {
        if (bundle == null) return
        // A missing flag counts as no network, so the bundle is left in place and ignored.
        val netAvailable = bundle.getBoolean("NET_AVAILABLE", false)
        if (netAvailable) {
            val data = bundle.getString("EXTRA_DATA", "")
            // Removing the key stops later observers from receiving this handled bundle again.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")
            // An empty EXTRA_DATA still clears the key but does not navigate.
            if(!TextUtils.isEmpty(data)) {
                val args = Bundle()
                // The "data" key passes the number to the sheet; the retry popup uses the same
                // key.
                args.putString("data", data)
                navigateToSendPhoneNumber(args)
            }
        }
    }

    private fun onVerifyClicked(view: View){
        PhoneNumberActionAnalytics(
            page = "pps_phone_registration_start",
            actionResult = "verify_button_click",
            registrationType = "quick_tour",
            screenName = "verify_phone_number_intro"
        ).publish()

        // The rationale check is false before the first request, after a permanent denial and when
        // the permission is already granted, so all three cases request the permission. It is true
        // after an earlier plain denial, and then the sheet opens without asking again.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                mPermissionUtils.getReadPhoneNumberPermissionForRational())){
            // The result comes back to this fragment's onRequestPermissionsResult with the same
            // code, 2007.
            requestPermissions(
                mPermissionUtils.getReadPhoneNumberPermission(),
                2007)
        } else {
            // An empty Bundle opens the sheet with no prefilled number.
            navigateToSendPhoneNumber(Bundle())
        }
    }

    internal fun navigateToSendPhoneNumber(args: Bundle){
        NavigationHelper.navigate(findNavController(), R.id.action_phoneNumberVerificationPrimerFragment_to_sendPhoneNumberBottomSheet, R.id.sendPhoneNumberBottomSheet, args)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // grantResults is never read, so code 2007 navigates whether the permission was granted or
        // denied.
        when (requestCode) {
            2007 -> {
                navigateToSendPhoneNumber(Bundle())
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    private fun showErrorPopup(phoneNumber: String) {
        // When the listener fires, it reopens the sheet with the failed number. With an empty
        // number it does nothing.
        PopupUtility.showPopup(requireContext(), getString(R.string.assetApiErrorTitle), getString(R.string.my_account_error_banner_msg),
            getString(R.string.try_again), getString(R.string.dismiss), object : PopupUtility.OnClickListener {
            override fun onClick() {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    val args = Bundle()
                    args.putString("data", phoneNumber)
                    navigateToSendPhoneNumber(args)
                }
            }
        })
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // toInt() drops the fraction of the pixel size, and the same value is used for both width
        // and height, so the icon stays square.
        val sizeInPx = resources.getDimension(R.dimen.dimen_179dp).toInt()
        val phoneNumberVerificationIcon: ImageView =
            requireView().findViewById(R.id.phone_number_verification_icon)
        ViewAdjustmentUtils.setLayoutParam(phoneNumberVerificationIcon, sizeInPx, sizeInPx)

        val imgMcafee: ImageView = requireView().findViewById(R.id.imgMcafeeBrand)
        adjustMarginAndPadding(imgMcafee, R.dimen.dimen_10dp)
        val title: TextView = requireView().findViewById(R.id.title)
        adjustMarginAndPadding(title, R.dimen.dimen_20dp)
        val description: TextView = requireView().findViewById(R.id.desc)
        adjustMarginAndPadding(description, R.dimen.dimen_20dp)
        val btn: MaterialButton = requireView().findViewById(R.id.btnVerify)
        adjustMarginAndPadding(btn, R.dimen.dimen_10dp)
        val layoutBottomBtnPanel: LinearLayout = requireView().findViewById(R.id.bottomBtnPanel)
        // The bottom panel gets 0 and the handler's bottom padding in place of a dimension
        // resource.
        adjustMarginAndPadding(layoutBottomBtnPanel, 0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM), null)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the title id is listed; the description and the button are not included.
        return listOf(R.id.title)
    }
}
