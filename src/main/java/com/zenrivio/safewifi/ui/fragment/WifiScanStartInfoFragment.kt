/*
 * Shows a bottom sheet that explains Wi-Fi scanning and decides where the scan button leads.
 * onCreate injects the two lateinit dependencies before onCreateView's click handler reads them.
 * On each click the handler first checks location permission and device location. When both pass,
 * getWifiStatus turns the Wi-Fi state into a code 0, 1 or 2, and that code picks the scan screen,
 * the error screen or an inline error panel. adjustViewForChromeOS reads the inflated view through
 * view!!, so it depends on onCreateView having already run.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.ui.ViewAdjustmentUtils.Padding
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A bottom sheet styled through getTheme, with text resizing limited to the header ids that
 * getHeaderIdListToResizeTextViewSize returns.
 */
class WifiScanStartInfoFragment : BaseBottomSheetDialogFragment(){

    /**
     * Supplies the rationale flag that chooses between the reminder screen and the permission
     * screen when location permission is missing.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Both of its checks must pass before the Wi-Fi state is examined at all.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Closes current fragment
     */
    private fun closeSheet() = dismissAllowingStateLoss()

    /**
     * Opens the device location bottom sheet
     */

    private fun navigateToDeviceLocation(){
        // Opens the destination by deep-link URI rather than by an action id from this fragment's
        // graph.
        findNavController().navigate(NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri)
    }

    /**
     * 0: wifi is on, 1: wifi is off, 2: wifi is off but the device is still connected to the internet
     */
    private fun getWifiStatus(): Int {
        // A disabled radio is split by reachability: Wi-Fi off with the internet still reachable
        // gives 2, Wi-Fi off and offline gives 1, and any enabled radio gives 0 without checking
        // connectivity.
        val status : Int
        // If the fragment is detached, context is null and casting null to the non-null
        // WifiManager throws, so this must only run while attached.
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        status = if (!wifiManager.isWifiEnabled) {
            if(CommonPhoneUtils().isConnectedToInternet(context))
            {
                2
            }else{
               1
            }
        } else {
            0
        }

        return status
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that both lateinit fields are set before the click listener in
        // onCreateView can touch them; reading them earlier throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        // Publishes one education-screen event each time the fragment is created, including
        // re-creation.
        WifiScreenAnalytics(screenId = "setup_quick_tour_value_2", screenType = "education",
            screenValue = "value_2").publish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_how_scan_works, container, false)
        view.findViewById<ImageView>(R.id.wifi_cancel_image).setOnClickListener { closeSheet() }
        view.findViewById<MaterialButton>(R.id.scan_now).setOnClickListener {

            // The order of checks matters. Device location off always opens the device location
            // sheet, even if permission is also missing. Only the permission-missing case reaches
            // the rationale branch.
            if (mPermissionUtils.isLocationPermissionEnabled() && mPermissionUtils.isDeviceLocationEnabled()) {

                // The when has no else branch, so any code outside 0..2 does nothing.
                when (getWifiStatus()) {
                    0 -> {
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_wifiHowToStartScreen_to_wifiScanFragment,
                            R.id.wifiScanFragment
                        )
                    }
                    1 -> {
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_wifiHowToStartScreen_to_wifiError,
                            R.id.wifiErrorScreen
                        )
                    }
                    // Instead of navigating, this case stays on the sheet. It reveals an inline
                    // error panel and repurposes the panel's dismiss button as a link to Wi-Fi
                    // settings.
                    2 -> {
                        WifiScreenAnalytics(category = "error", action = "failure",
                            screenId = "something_went_wrong_popup", screenType = "screen",
                            screenValue = "something_went_wrong_popup").publish()
                        val container = view.findViewById<View>(R.id.NoWifiInfoStartErrorContainer)
                        container.visibility = View.VISIBLE
                        container.findViewById<TextView>(R.id.errorLayoutTitle)
                            .setText(getString(R.string.error_containerTitle))
                        container.findViewById<TextView>(R.id.errorLayoutDesc)
                            .setText(getString(R.string.error_containerDesc))
                        container.findViewById<TextView>(R.id.errorDialogDismiss)
                            .setText(getString(R.string.error_containerSetting))
                        container.findViewById<TextView>(R.id.errorDialogDismiss)
                            .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryColor, context?.theme))
                        // The listener hides the panel and dismisses the sheet before launching
                        // system Wi-Fi settings.
                        container.findViewById<TextView>(R.id.errorDialogDismiss).setOnClickListener {
                            container.visibility = View.GONE
                            closeSheet()
                            startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                        }
                    }
                }
            }else if(!mPermissionUtils.isDeviceLocationEnabled()){
                navigateToDeviceLocation()
            } else {
                // When the stored rationale flag is true, the reminder screen is shown instead of
                // the direct permission request.
                if(mAppStateManager.isLocationPermissionRationalEnabled()){
                    NavigationHelper.navigate(findNavController(),R.id.action_locationReminderFragment,R.id.locationReminderFragment)
                }else {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_wifiHowToStartScreen_to_locationPermissionScreen,
                        R.id.locationPermission
                    )
                }
            }
        }
        return view
    }
    /**
     * Tightens margins and padding for the ChromeOS layout after the base adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // getDimension returns pixels as a float, and toInt truncates it; for example, 10.5 px
        // becomes 10.
        val margin10 = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val margin5 = resources.getDimension(R.dimen.dimen_5dp).toInt()

        // Image
        val imageView = view!!.findViewById<ImageView>(R.id.wifiscan_image)
        // The same image view gets its layout params, minimum size and margins adjusted in
        // sequence. The margins are 10dp on top and 5dp below.
        adjustLayoutParam(imageView)
        adjustMinHeightAndWidth(view!!.findViewById<ImageView>(R.id.wifiscan_image))
        adjustMarginAndPadding(view!!.findViewById<ImageView>(R.id.wifiscan_image),
            Margin.Builder().setBottom(margin5).setTop(margin10).build())

        // Description texts
        adjustMarginAndPadding(view!!.findViewById<TextView>(R.id.wifi_info_desc1),
            Margin.Builder().setTop(margin5).build())
        adjustMarginAndPadding(view!!.findViewById<TextView>(R.id.wifi_info_desc2),
            Margin.Builder().setTop(margin5).build())

        // Info container
        adjustMarginAndPadding(view!!.findViewById<RelativeLayout>(R.id.wifi_info_container),
            Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build())
        // Parent View
        adjustMarginAndPadding(view!!.findViewById<RelativeLayout>(R.id.parentView), null,
            Padding.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build())
        // Scan Button
        adjustMarginAndPadding(view!!.findViewById<MaterialButton>(R.id.scan_now),
            Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .setRight(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .setLeft(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build())
    }
    /**
     * Only the title view is resized as a header.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf<Int>(R.id.wifi_learnmore_title)
    }
}
