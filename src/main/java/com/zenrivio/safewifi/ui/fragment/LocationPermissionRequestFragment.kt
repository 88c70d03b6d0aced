/*
 * Shows a screen that asks for location permission before a Wi-Fi scan, and picks its explanatory
 * text and image by Android version when the view is created. Tapping continue either opens a
 * reminder screen, once a stored rationale flag is set, or asks the system for the location
 * permissions. onRequestPermissionsResult then branches on whether location access is now enabled.
 * On success a looping loader replaces the content, analytics and a broadcast go out, and after a
 * delay the fragment navigates to the scan screen. On denial an error card shows for five seconds.
 */
package com.zenrivio.safewifi.ui.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.events.WifiInitEvent
import com.zenrivio.safewifi.ui.utils.WifiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * The three lateinit views are assigned only in onCreateView, so showSpinner and cancelSpinner
 * rely on the view having been created first.
 */
class LocationPermissionRequestFragment : BaseFragment() {
    /**
     * Holds the persisted flag that decides whether continue opens the reminder screen instead of
     * the system permission dialog.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils
    /**
     * Source of wifiState, which is read both for logging and for deciding whether to publish
     * WifiInitEvent.
     */
    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager
    /**
     * Lottie view for the progress loader. It is hidden at creation and shown only between a grant
     * and the navigation to the scan screen.
     */
    private lateinit var mImgPageLoad: LottieAnimationView
    /**
     * Main content and the button panel are hidden together while the loader runs, and
     * cancelSpinner restores them.
     */
    private lateinit var containerView: ScrollView
    private lateinit var ctaPanel: LinearLayout
    /**
     * Nullable so that showErrorLayout and hideErrorLayout, through their ?. calls, do nothing if
     * no view with that id was found.
     */
    private var errorLayout: CardView? = null
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_location_permission_title)
    }

    /**
     * After the base adjustment, adds a 5dp top margin to the first description, a 10dp top margin
     * to the title and a 24dp bottom margin to the button panel. It calls requireView, so it must
     * run only after the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val descTopPadding =
            resources.getDimension(R.dimen.dimen_5dp).toInt() // Top margin in pixels
        val titleTopPadding =
            resources.getDimension(R.dimen.dimen_10dp).toInt() // Top margin in pixels
        val titleTextView = requireView().findViewById<TextView>(R.id.tv_location_permission_desc1)
        adjustMarginAndPadding(
            titleTextView,
            ViewAdjustmentUtils.Margin.Builder().setTop(descTopPadding).build()
        )
        val descLayout = requireView().findViewById<TextView>(R.id.tv_location_permission_title)
        adjustMarginAndPadding(
            descLayout,
            ViewAdjustmentUtils.Margin.Builder().setTop(titleTopPadding).build()
        )

        val ctaLayout = requireView().findViewById<LinearLayout>(R.id.cta_panel)
        val ctaLayoutMargin: Int =
            resources.getDimension(R.dimen.dimen_24dp).toInt() // Bottom margin in pixels

        adjustMarginAndPadding(ctaLayout, ViewAdjustmentUtils.Margin.Builder().setBottom(ctaLayoutMargin).build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onCreateView, so the @Inject fields are ready before any view code
        // or click handler reads them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_wifi_location_permission_setup_screen,
            container, false
        )
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            // The back arrow pops the navigation back stack, as the tell-me-more button also does.
            setNavigationOnClickListener { navigateBack(it) }
        }

        errorLayout = view.findViewById(R.id.error_layout)

        // Screen-view analytics, published each time the view is created.
        WifiScreenAnalytics(null, "protection", null, 0, "setup_location_permissions_request",
            null, "details", "permission", null, null).publish()

        // The layout has three variants: API exactly 29, above 29, and below 29. The first two
        // show the new description block. desc2 and desc3 get text but end hidden in both, so on
        // screen they differ only in the first description string. The last variant shows the old
        // block with its own texts.
        if (isAndroid10()) {
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text = WifiUtils.getSpannedString(getString(R.string.location_permission_desc1_android_10))
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text = WifiUtils.getSpannedString(getString(R.string.location_permission_desc3_more_info))
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic).setImageResource(R.drawable.illo0038)
        } else if (isAndroid11OrLater()) {
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text = WifiUtils.getSpannedString(getString(R.string.location_permission_desc1_android_11))
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).text =  WifiUtils.getSpannedString(getString(R.string.location_permission_desc2))
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text = WifiUtils.getSpannedString(getString(R.string.location_permission_desc3))
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic).setImageResource(R.drawable.illo0038)

        } else {
            // Below API 29 the old description block is made visible, and the new block keeps its
            // inflated visibility.
            view.findViewById<LinearLayout>(R.id.ll_old_location_permission_desc).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text = WifiUtils.getSpannedString(getString(R.string.location_permission_desc1_android_9))
            view.findViewById<TextView>(R.id.tv_old_location_permission_desc).text =
                WifiUtils.getSpannedString(getString(R.string.vpn_location_permission_desc2))
        }

        view.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener {
            onContinueClicked(it)
        }

        view.findViewById<MaterialButton>(R.id.btn_tell_me_more).setOnClickListener {
            onTellMeMoreClicked(it)
        }
        // These views are looked up after the version branches, and the loader starts hidden so
        // that the content shows first.
        mImgPageLoad = view.findViewById(R.id.imgLoadProgress)
        containerView = view.findViewById(R.id.containerView)
        ctaPanel = view.findViewById(R.id.cta_panel)
        mImgPageLoad.visibility = View.GONE

        return view
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun onContinueClicked(view: View) {
        requestLocationPermission()
    }

    /**
     * Swaps the content and buttons for the loader and starts it looping indefinitely. Only
     * cancelSpinner stops the animation.
     */
    private fun showSpinner() {
        mImgPageLoad.visibility = View.VISIBLE
        containerView.visibility = View.GONE
        ctaPanel.visibility = View.GONE
        PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, ValueAnimator.INFINITE, 1.0F)
    }

    /**
     * Leaves the screen by popping the back stack, like the toolbar arrow.
     */
    private fun onTellMeMoreClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Runs from the delayed runnable. If the fragment has no activity by then, the safe call skips
     * navigation.
     */
    private fun postNavigateToWifiScan() {
        activity?.runOnUiThread(Runnable {
            navigateToWifiScan()
        })
    }

    /**
     * When the fragment is no longer added after the delay, this skips both stopping the loader
     * and navigating.
     */
    private fun navigateToWifiScan() {
       if( isAdded ){
           cancelSpinner()
           McLog.d(
               "WIFILocationPermission",
               " wifi status: " + mAppLocalStateManager.wifiState
           )
           NavigationHelper.navigate(
               findNavController(),
               R.id.action_locationScreen_to_wifiScanFragment,
               R.id.wifiScanFragment
           )
       }

    }

    private fun cancelSpinner() {
        mImgPageLoad.cancelAnimation()
        mImgPageLoad.visibility = View.GONE
        containerView.visibility = View.VISIBLE
        ctaPanel.visibility = View.VISIBLE
    }

    /**
     * Once the rationale flag is stored, continue opens the reminder screen instead of the system
     * dialog. updateRationaleState sets that flag after a refusal where the system would no longer
     * show a rationale.
     */
    private fun requestLocationPermission() {
        if(mAppStateManager.isLocationPermissionRationalEnabled()) {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_to_reminderScreen,
                R.id.locationReminderFragment
            )
        } else {
            // Uses the fragment's requestPermissions, so the answer arrives in this fragment's
            // onRequestPermissionsResult under REQUEST_CODE.
            requestPermissions(
                mPermissionUtils.getLocationPermissions(),
                REQUEST_CODE
            )
        }
    }

    /**
     * Stops the looping loader animation when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelSpinner()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Ignores other request codes and an empty result array, which Android delivers when the
        // request is interrupted.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                // The grant decision comes from PermissionUtils' current state rather than from
                // grantResults. The same value feeds both the rationale update and the success or
                // failure branch.
                val isLocationPermissionGranted = isLocationPermissionGranted()
                handlePermissionResult(grantResults, isLocationPermissionGranted)

                if (isLocationPermissionGranted) {
                    showSpinner()

                    WifiEventAnalytics("pps_turn_on_location_permission", "pps_turn_on_location_permission",
                        "network_scan", "protection", null, "wifi_scan_setup", "location_permissions_request",
                        "success", null, "enabled", "in_app", null,
                        null, null, null, null, null, null, null,
                        1).publish()

                    val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val isWifiEnabled = wifiManager.isWifiEnabled

                    // WifiInitEvent is published only when Wi-Fi is on and the stored wifiState
                    // equals 4.
                    if (isWifiEnabled && mAppLocalStateManager.wifiState == 4) {
                        Command.publish(WifiInitEvent())
                    }

                    val intent = Intent()
                    // Broadcast with a custom action that announces the grant to any registered
                    // receivers.
                    intent.setAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED")
                    activity?.sendBroadcast(intent)

                    // Navigation waits 5500 ms while the loader shows. postNavigateToWifiScan then
                    // runs the navigation on the UI thread.
                    UIThreadHandler.postDelayed(Runnable {
                        postNavigateToWifiScan()
                    }, 5500)

                } else if (!isLocationPermissionGranted) {

                    WifiEventAnalytics("pps_turn_on_location_permission", "pps_turn_on_location_permission",
                        "network_scan", "protection", null, "wifi_scan_setup", "location_permissions_request",
                        "failure","deny", "disabled", "in_app", null,
                        null, null, null, null, null, null, null,
                        1).publish()

                    // After a denial the user stays on this screen, and the error card shows for
                    // five seconds.
                    showErrorLayout()

                }
            }
        }
    }



    /**
     * On API 29 the rationale check reads the third entry of grantResults, so
     * getLocationPermissions must return at least three permissions there. On other levels it uses
     * the enabled state computed by the caller.
     */
    private fun handlePermissionResult(
        grantResults: IntArray,
        granted: Boolean
    ) {
        if (Build.VERSION.SDK_INT == 29) {
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                updateRationaleState()
            }
        } else {
            if (!granted) {
                updateRationaleState()
            }
        }
    }

    private fun isAndroid10(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }

    private fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    }

    /**
     * Sets the stored flag only when the system says no rationale should be shown, which after a
     * refusal means the dialog will not be offered again. Nothing here ever clears the flag.
     */
    private fun updateRationaleState() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                mPermissionUtils.getLocationPermissionFOrRational()
            )
        ) {
            mAppStateManager.setLocationPermissionRationalEnabled(true)
        }
    }

    /**
     * Hides the error card 5000 ms later through a Handler bound to the current thread's looper.
     */
    private fun scheduleErrorHide() {
        Handler().postDelayed({
            hideErrorLayout()
        }, 5000)
    }

    private fun showErrorLayout() {

        errorLayout?.visibility = View.VISIBLE

        scheduleErrorHide()
    }

    private fun hideErrorLayout() {
        errorLayout?.visibility = View.GONE
    }

    /**
     * Delegates to PermissionUtils. The result decides the analytics branch, the loader and the
     * rationale update.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return mPermissionUtils.isLocationPermissionEnabled()
    }


    companion object {
        /**
         * The request code passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        const val REQUEST_CODE = 1006
    }
}
