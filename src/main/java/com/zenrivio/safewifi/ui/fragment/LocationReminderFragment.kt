/*
 * Shows a screen that sends the user to the system app-details settings page to grant location
 * permission, then reacts when the user comes back. openAppSettings sets pendingLocationCheck and
 * onResume reads it, so the return is handled only after the settings button was pressed. On a
 * granted return the content is hidden behind a progress animation, a broadcast is sent, and 5500
 * ms later navigation goes to either the notification permission screen or the Wi-Fi scan screen.
 * If permission is still missing, the flag is cleared and the screen stays as it is.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.utils.WifiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class LocationReminderFragment : BaseFragment() {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Set to true only in openAppSettings and set back to false only in the denied branch of
     * onResume, so after a granted return it stays true.
     */
    private var pendingLocationCheck = false
    private lateinit var textPanel: LinearLayout
    private lateinit var settingButton: MaterialButton
    private lateinit var tellMeMore: MaterialButton
    private lateinit var mImgPageLoad: LottieAnimationView

    private fun onToolbarNavigate(view: View) {
        findNavController().popBackStack()
    }

    private fun onSettingButtonClick(view: View) {
        openAppSettings()
    }

    private fun onTellMeMoreClick(view: View) {
        findNavController().popBackStack()
    }

    /**
     * The flag is set before startActivity so that the onResume that follows the return from
     * settings knows a check is due.
     */
    private fun openAppSettings() {
        pendingLocationCheck = true
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // Builds the URI "package:<this app's package name>" with no fragment, which opens this
        // app's own details page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = uri
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on the first display and after any other pause, and the flag is false
        // then, so nothing happens.
        if (!pendingLocationCheck) {
            return  // no pending settings result — do nothing
        }
        // The permission is read again here because the user may have left settings without
        // changing anything.
        val locationGranted = mPermissionUtils.isLocationPermissionEnabled()
        if (locationGranted) {
            showSpinner()
            val intent = Intent()


            intent.action = "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED"
            // The safe call skips the broadcast when the fragment has no activity.
            getActivity()?.sendBroadcast(intent)
            // Navigate after 5.5 seconds on the UI thread
            UIThreadHandler.postDelayed({ onLocationCheckDelayed() }, 5500)


        } else {
            // Clearing the flag means later resumes do nothing until the settings button is
            // pressed again.
            pendingLocationCheck = false
        }

    }

    /**
     * Runs when the delayed post fires; if the activity is gone by then, the safe call skips
     * navigation entirely.
     */
    private fun onLocationCheckDelayed() {
        // Hand the navigation over to the UI thread
        getActivity()?.runOnUiThread {
            navigateAfterLocationCheck()
        }

    }

    private fun navigateAfterLocationCheck() {
        // Up to 5.5 seconds may pass after scheduling, so the fragment may already be detached;
        // requireContext and findNavController would throw in that case.
        if (!isAdded) return
        // Puts the text and buttons back before leaving, so they are visible if the user navigates
        // back to this screen.
        cancelSpinner()

        McLog.d("WIFILocationPermission", " wifi status: ${mAppLocalStateManager.wifiState}")
        // A true result leads to the notification permission screen with the WIFI flow name in its
        // URI, and a false result leads to the scan screen through the location-to-scan action.
        val  notificationPermission = mPermissionUtils.checkForNotificationPermission(requireContext())
        if (notificationPermission) {
            findNavController().navigate(
                NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(FlowType.WIFI.name)
            )
        } else {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_LocationToScanFragment,
                R.id.wifiScanFragment
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything reads the lateinit fields, which would otherwise
        // throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)

        // Publishes one analytics event each time the fragment is created, including recreation
        // after a configuration change.
        WifiScreenAnalytics(
            action = "protection",
            category = "wi-fi_scan_set_up",
            label = "auto_connect_permissions_request_device_settings",
            linkName = "details",
            screenName = "auto_connect_permissions_request_device_settings").publish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_location_device_setting_screen, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // These four views are kept in fields because showSpinner and cancelSpinner switch their
        // visibility long after this method returns.
        textPanel = view.findViewById(R.id.linearLayout2) as LinearLayout
        settingButton = view.findViewById(R.id.go_to_setting_btn) as MaterialButton
        tellMeMore = view.findViewById(R.id.tell_me_more_btn) as MaterialButton
        mImgPageLoad = view.findViewById(R.id.imgLoadProgres) as LottieAnimationView
        toolbar.setNavigationOnClickListener {
            onToolbarNavigate(it)
        }

        settingButton.setOnClickListener {
            onSettingButtonClick(it)
        }

        tellMeMore.setOnClickListener {
            onTellMeMoreClick(it)
        }

        // Each how-to string resource goes through WifiUtils.getSpannedString, and its result, not
        // the raw string, is set as the text.
        val howToListItem1 = view.findViewById<TextView>(R.id.howToListItem1) as TextView
        val listItem1 = getString(R.string.wifi_location_how_to_desc1)
        howToListItem1.text = WifiUtils.getSpannedString(listItem1)
        val howToListItem2 = view.findViewById<TextView>(R.id.howToListItem2) as TextView
        val listItem2 = getString(R.string.wifi_location_how_to_desc2)
        howToListItem2.text = WifiUtils.getSpannedString(listItem2)
        val howToListItem3 = view.findViewById<TextView>(R.id.howToListItem3) as TextView
        val listItem3 = getString(R.string.wifi_location_how_to_desc3)
        howToListItem3.text = WifiUtils.getSpannedString(listItem3)

        return view
    }

    /**
     * Hides the text and both buttons and shows the animation view; cancelSpinner reverses exactly
     * these four visibility changes.
     */
    private fun showSpinner() {
        textPanel.visibility = View.GONE
        mImgPageLoad.visibility = View.VISIBLE
        settingButton.visibility = View.GONE
        tellMeMore.visibility = View.GONE
        PPSAnimationUtil.startAnimation(
                mImgPageLoad,
                R.raw.progress_ring_loader,
                -1,
                1.0f
        )
    }

    private fun cancelSpinner() {
        mImgPageLoad.cancelAnimation()
        mImgPageLoad.visibility = View.GONE
        textPanel.visibility = View.VISIBLE
        settingButton.visibility = View.VISIBLE
        tellMeMore.visibility = View.VISIBLE
    }

    /**
     * getDimension returns pixels as a float, and toInt truncates it, so a 10dp value of 27.5 px
     * at 2.75 density becomes 27. The title gets a 10dp top margin, the settings button a 24dp
     * bottom margin and the description a 5dp top margin.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val topMarginTittle: Int = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val topMarginDesc: Int = resources.getDimension(R.dimen.dimen_5dp).toInt()
        var viewToBeAdjusted: View = requireView().findViewById(R.id.tv_title)
        adjustMarginAndPadding(
            viewToBeAdjusted,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(topMarginTittle)
                .build()
        )
        viewToBeAdjusted = requireView().findViewById(R.id.go_to_setting_btn)
        adjustMarginAndPadding(
            viewToBeAdjusted,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
        viewToBeAdjusted = requireView().findViewById(R.id.tv_desc)
        adjustMarginAndPadding(
            viewToBeAdjusted,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(topMarginDesc)
                .build()
        )

    }

    /**
     * Only the title is reported as a header whose text size may be resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_title)
    }
}
