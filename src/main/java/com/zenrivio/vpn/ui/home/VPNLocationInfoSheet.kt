/*
 * Shows a bottom sheet comparing the country the VPN connects through with the device's own
 * location. onCreate injects dependencies and obtains the view model. onCreateView inflates the
 * layout and wires two tappable sections whose details expand and collapse, and opening one closes
 * the other on screen. onViewCreated reads the connected country code from the arguments and shows
 * either the country info or an error. It also listens for a "location_permission_granted"
 * navigation result: a granted result publishes events and refreshes the info using the device's
 * current country code, while a denied result sends analytics and dismisses the sheet.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.LocationPermissionCardEvent
import com.zenrivio.vpn.ui.utils.LocationDetailUtils
import com.zenrivio.vpn.ui.viewmodel.VpnLocationInfoViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A BottomSheetDialogFragment that displays information related to the VPN location
 */
class VPNLocationInfoSheet :  BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject internal lateinit var mPermissionUtils : PermissionUtils

    /**
     * Whether the issue details text is shown. Only toggleIssueDetails changes this flag, and it
     * is not kept across fragment recreation.
     */
    private var issueDetailsExpanded = false
    /**
     * Whether the info details text is shown. Only toggleInfoDetails changes this flag.
     */
    private var infoDetailsExpanded = false

    lateinit var mViewModel : VpnLocationInfoViewModel

    /**
     * An empty value means no usable code was passed in, which leads onViewCreated to show the
     * error view.
     */
    private var vpnConnectedCountryCode : String = ""

    companion object {
        /**
         * Class.toString() puts "class " in front of the qualified name, so the tag is "class
         * com.zenrivio.vpn.ui.home.VPNLocationInfoSheet".
         */
        val TAG: String = VPNLocationInfoSheet::class.java.toString()
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment and built with the injected factory. It is
        // created here so it is ready before onViewCreated calls updateLocationInfo.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(VpnLocationInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.vpn_location_info_sheet, container, false)

        // Listeners are attached to the root before it is returned, and the toggles later find
        // views through that same root.
        setupExpandListeners(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Read the VPN connected country code passed in the arguments
        arguments?.let {
            // A missing key, or a value that is not a String, becomes "" through the safe cast and
            // the elvis fallback.
            vpnConnectedCountryCode = it.get("vpn_connected_country_code") as? String ?: ""
        }

        // Resets the views to their default state: the name is visible and the permission prompt
        // is hidden. Either branch below then fills in content.
        requireView().findViewById<TextView>(R.id.tvVpnLocationName).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.locationPermissionContainer).visibility = View.GONE

        // For example, a code of "DE" goes to updateLocationInfo("DE"), while an empty code shows
        // the error text instead.
        if (vpnConnectedCountryCode.isNotEmpty()) {
            updateLocationInfo(vpnConnectedCountryCode)
        } else {
            showLocationError()
        }

        //Sets up an observer to listen for results from a previous fragment.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("location_permission_granted")
            ?.observe(viewLifecycleOwner) { granted ->
                onLocationPermissionResult(granted)
            }
    }

    /**
     * Displays an error message when location information cannot be retrieved.
     */
    private fun showLocationError() {
        // Hides the country name and shows the error text in its place.
        requireView().findViewById<TextView>(R.id.tvVpnLocationName).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvVpnLocationName_error_text).visibility = View.VISIBLE
        // The error string goes through HTML parsing so that its markup is shown as styling. If
        // context is null, the text is set to null.
        requireView().findViewById<TextView>(R.id.tvVpnLocationName_error_text)
            .text = context?.resources?.getString(R.string.vpn_location_error_text)?.let { getSpannedString(it) }
    }

    /**
     * Resizes text view if it exceeds longer text
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_vpn_location_title)
    }

    private fun getSpannedString(value: String): Spanned {
        // Legacy mode turns the HTML tags in the string into styled spans.
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Sets up click listeners for VPN location info containers to enable expand/collapse functionality
     * when the user taps on the issue or info sections
     */
    private fun setupExpandListeners(rootView: View) {
        rootView.findViewById<LinearLayout>(R.id.vpn_location_issue_container).setOnClickListener {
            toggleIssueDetails(rootView, it)
        }
        rootView.findViewById<LinearLayout>(R.id.vpn_location_info_container).setOnClickListener {
            toggleInfoDetails(rootView, it)
        }
    }

    /**
     * Toggles the visibility of VPN location issue details section
     * Used best when user clicks to expand/collapse location issue info
     */
    private fun toggleIssueDetails(rootView: View, it: View) {
        // Collapsing hides the issue details and restores the right-pointing arrow.
        if (issueDetailsExpanded) {
            issueDetailsExpanded = false
            rootView.findViewById<ImageView>(R.id.img_vpn_location_issue_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_arrow)
            rootView.findViewById<TextView>(R.id.tv_vpn_location_issue_details).visibility = View.GONE
        } else {
            // Expanding shows and animates the issue details and switches to the expanded arrow.
            // It also resets the info arrow and hides the info details, so only the issue text is
            // visible.
            rootView.findViewById<TextView>(R.id.tv_vpn_location_issue_details).visibility = View.VISIBLE
            animateViewIn(rootView.findViewById<TextView>(R.id.tv_vpn_location_issue_details))
            issueDetailsExpanded = true
            rootView.findViewById<ImageView>(R.id.img_vpn_location_issue_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_expand)
            rootView.findViewById<ImageView>(R.id.img_vpn_location_info_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_arrow)
            rootView.findViewById<TextView>(R.id.tv_vpn_location_info_details).visibility = View.GONE
        }
    }

    private fun animateViewIn(view: View) {
        view.visibility = View.VISIBLE

        // X scale stays at 1 while Y scale grows from 0 to 1, with the pivot at the view's right
        // edge and top edge, so the text unfolds downward from its top.
        val anim = ScaleAnimation(
            1.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )

        // The animation runs for 500 ms.
        anim.duration = 500

        view.startAnimation(anim)
    }

    /**
     * Toggles the visibility of VPN location info details section
     * Used best when user clicks to expand/collapse location info
     */
    private fun toggleInfoDetails(rootView: View, it: View) {
        // Mirrors toggleIssueDetails. When expanding, the issue section is hidden first and the
        // info text is animated last.
        if (infoDetailsExpanded) {
            infoDetailsExpanded = false
            rootView.findViewById<ImageView>(R.id.img_vpn_location_info_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_arrow)
            rootView.findViewById<TextView>(R.id.tv_vpn_location_info_details).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.tv_vpn_location_info_details).visibility = View.VISIBLE
            infoDetailsExpanded = true
            rootView.findViewById<ImageView>(R.id.img_vpn_location_info_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_expand)
            rootView.findViewById<ImageView>(R.id.img_vpn_location_issue_right_arrow)
                .setImageResource(R.drawable.ic_vpn_right_arrow)
            rootView.findViewById<TextView>(R.id.tv_vpn_location_issue_details).visibility = View.GONE
            animateViewIn(rootView.findViewById<TextView>(R.id.tv_vpn_location_info_details))
        }
    }

    private fun onLocationPermissionResult(result: Boolean) {
        handlePermissionResult(result)
    }

    private fun onLocationPermissionEnabled() {
        // The event and the "enable" analytics are sent before the name is shown again and the
        // prompt hidden.
        LocationPermissionCardEvent().publish()
        sendPermissionAnalytics("enable")
        requireView().findViewById<TextView>(R.id.tvVpnLocationName).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.locationPermissionContainer).visibility = View.GONE
        // Refreshes the info using the device's own current country code, not the code passed in
        // the arguments.
        updateLocationInfo(LocationDetailUtils.getCurrentCountryCode(requireContext()))
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            onLocationPermissionEnabled()
        } else {
            // A denial sends "disable" and then closes the sheet. dismissAllowingStateLoss lets
            // the dismissal go ahead even when the fragment's state has already been saved.
            sendPermissionAnalytics("disable")
            dismissAllowingStateLoss()
        }
    }

    private fun sendPermissionAnalytics(value: String) {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["userAttribute"] = ""
        // The value is "enable" or "disable", depending on which branch of handlePermissionResult
        // called this.
        analyticsMap["product_location_permission"] = value
        SendAnalyticsEvent(analyticsMap).publish()
    }

    /**
     * Updates the UI to display information about the VPN connected location or a difference message
     *
     * @param currentCountryCode The country code of the location where the VPN is connected
     */
    private fun updateLocationInfo(currentCountryCode: String) {
        // The view model decides whether the code matches the VPN location. If it matches, the
        // sheet shows the current country name, hides the issue section and uses the same-location
        // description. Otherwise it shows the name for the given code, reveals the issue section
        // and uses the different-country description.
        if (mViewModel.isVPNConnectedSameLocation(currentCountryCode)) {
            requireView().findViewById<TextView>(R.id.tvVpnLocationName).text = mViewModel.getCurrentCountryName()
            requireView().findViewById<LinearLayout>(R.id.vpn_location_issue_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vpn_location_desc).text = getText(R.string.vpn_on_location_info_desc)
        } else {
            requireView().findViewById<TextView>(R.id.tvVpnLocationName).text = mViewModel.getVPNConnectedCountryName(currentCountryCode)
            requireView().findViewById<LinearLayout>(R.id.vpn_location_issue_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vpn_location_desc).text = getText(R.string.vpn_on_location_diff_country_desc)
        }
    }
}
