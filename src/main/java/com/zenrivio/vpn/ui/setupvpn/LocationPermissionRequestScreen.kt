/*
 * Fragment that asks the user for location permission during VPN setup or the protect-me flow,
 * with its description layout chosen by Android version. Continue either fires a system permission
 * request with code 1006 or, once the stored rationale flag is set, replaces itself with the
 * device-settings setup screen. Ask Me Later writes false to the previous back stack entry and
 * leaves. When a request returns, the granted state is written to the previous entry's saved state
 * under "location_permission_granted" and the rationale flag may be set. The screen then pops,
 * moves to the result screen, or shows a timed error card, as decided by two flow flags read from
 * the navigation arguments.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LocationPermissionRequestScreen : BaseFragment() {
    /**
     * Set from the navigation arguments in onViewCreated; when true, any permission result just
     * closes this screen instead of showing the result screen or the error card.
     */
    private var isFromVpnSetupFlow: Boolean = false
    /**
     * Also read from the arguments, but it is only passed on, as the second string argument of the
     * device-settings setup URI.
     */
    private var isFromVpnProtectMeFlow: Boolean = false

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Holds the rationale flag that switches Continue from a permission request to the
     * device-settings route.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Error card looked up in onCreateView; it is null before that or if the layout lacks it, and
     * the safe calls below skip it then.
     */
    private var errorLayout: CardView? = null

    /**
     * True only on API 29; API 30 and above match isAndroidROrLater, so API 28 and below fall to
     * the older layout branch.
     */
    private fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    private fun isAndroidROrLater(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    private fun getSpannedString(value: String): Spanned {
        // From API 24 the two-argument form is used with legacy mode; older releases only have the
        // one-argument parser.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                value,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(value)
        }
    }

    private fun navigateToLocationSettings() {

        // The flag is set by updateRationalState once the system would no longer show its dialog,
        // so the user is sent to the settings route instead of being asked again.
        if (mAppStateManager.isLocationPermissionRationalEnabled()) {

            // This screen is popped first, so the settings screen takes its place rather than
            // stacking on top of it.
            findNavController().popBackStack()
            AnalyticsUtil.trigger = "secure_vpn_settings"

            val previousPage = NavOptions.Builder()
            // Pops up to any existing copy of the settings destination, inclusive, so it never
            // sits on the stack twice.
            previousPage.setPopUpTo(R.id.locationPermissionDeviceSettingsSetupScreen, true)

            // Both flow flags go as strings in the order setup, then protect-me, e.g.
            // arrayOf("true", "false").
            findNavController().navigate(
                NavigationUri.URI_LOCATION_PERMISSION_DEVICE_SETTINGS_SETUP.getUri(
                    arrayOf(
                        isFromVpnSetupFlow.toString(),
                        isFromVpnProtectMeFlow.toString()
                    )
                ),
                previousPage.build()
            )
        } else {
            // The answer arrives in onRequestPermissionsResult under the same request code.
            requestLocationPermissions()
        }
    }

    /**
     * Decides whether a denial should update the rationale state. On API 29 it reads the third
     * grant result instead of hasPermission, so results [GRANTED, GRANTED, DENIED] still update
     * the state even when hasPermission is true; other versions use hasPermission alone.
     */
    private fun handlePermissionResult(grantResults: IntArray, hasPermission: Boolean) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED)
                updateRationalState()

        } else if (!hasPermission) {
            updateRationalState()
        }
    }

    private fun scheduleErrorLayoutHide() {
        // Handler() binds to the calling thread's looper, here the main thread; after 5000 ms the
        // card is hidden whether or not it was shown again meanwhile.
        Handler().postDelayed({ hideErrorLayout(this) }, 5000L)
    }

    private fun hideErrorLayout(screen: LocationPermissionRequestScreen) {
        if (screen.errorLayout?.visibility == View.VISIBLE) {
        }

        // Sets GONE whatever the current visibility; a null card is skipped by the safe call.
        screen.errorLayout?.visibility = View.GONE

    }

    /**
     * Asks PermissionUtils directly instead of reading grantResults, so the outcome reflects the
     * current permission state.
     */
    private fun hasLocationPermission(): Boolean {
        return mPermissionUtils.isLocationPermissionEnabled()
    }

    private fun onNavigationClick(screen: LocationPermissionRequestScreen, view: View) {
        screen.findNavController().popBackStack()
    }

    private fun onContinueClick(screen: LocationPermissionRequestScreen, view: View) {
        // Navigation runs first, and the trigger set next overwrites the "secure_vpn_settings"
        // value navigateToLocationSettings may have just assigned.
        screen.navigateToLocationSettings()
        AnalyticsUtil.trigger = "vpn_set_up"
        VPNActionAnalytics(
            screenName = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST,
            targetName = "pps_turn_on_location_permission",
            screenSection = "vpn",
            result = "success",
            resultDetail = "enabled",
            trigger = "in_app"
        ).publish()
    }

    private fun onAskMeLaterClick(screen: LocationPermissionRequestScreen, view: View) {
        // Written before popping, while previousBackStackEntry is still the screen that opened
        // this one; that screen then reads false from its saved state.
        screen.findNavController().previousBackStackEntry?.savedStateHandle?.set("location_permission_granted", false)
        screen.findNavController().popBackStack()
        AnalyticsUtil.trigger = "vpn_set_up"
        VPNActionAnalytics(
            screenName = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST,
            targetName = "pps_turn_on_location_permission",
            screenSection = "vpn",
            result = "success",
            resultDetail = "disabled",
            trigger = "in_app"
        ).publish()
    }

    private fun requestLocationPermissions() {
        // Request code 1006 must match the check in onRequestPermissionsResult, which ignores any
        // other code.
        requestPermissions(
            mPermissionUtils.getLocationPermissions(),
            1006
        )
    }

    private fun saveLocationPermissionResult(granted: Boolean) {
        // Callers must run this before popBackStack, since after the pop the previous entry is a
        // different destination.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("location_permission_granted", granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the lateinit fields here; any use before this throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_location_permission_setup_screen, container, false
        )

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // Only pops; unlike Ask Me Later it writes nothing to the previous entry's saved state.
        toolbar.setNavigationOnClickListener { v: View -> onNavigationClick(this, v) }

        this.errorLayout = view.findViewById(R.id.error_layout)

        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST, screenType = "details"
        ).publish()

        // The version branches pick which description block becomes visible; Q and R+ share the
        // new block and graphic but load different first-line strings.
        if (isAndroidQ()) {
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc)
                .visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text =
                getSpannedString(getString(R.string.location_permission_desc1_q))
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.GONE
            // desc3 receives text but is hidden on the next line, leaving desc1 as the visible
            // description among these views on Q.
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text =
                getSpannedString(
                    getString(R.string.location_permission_desc3_more_info)
                )
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic)
                .setImageResource(R.drawable.illo0038)
        } else if (isAndroidROrLater()) {
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc)
                .visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text =
                getSpannedString(getString(R.string.location_permission_desc1_r))
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).text =
                getSpannedString(getString(R.string.location_permission_desc2))
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text =
                getSpannedString(getString(R.string.location_permission_desc3))
            // As on Q, desc2 and desc3 get text and are then hidden.
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic)
                .setImageResource(R.drawable.illo0038)
        } else {
            // Below API 29 the old block is shown, and the new block keeps its layout-defined
            // visibility.
            view.findViewById<LinearLayout>(R.id.ll_old_location_permission_desc)
                .visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_location_permission_desc1).text =
                getSpannedString(getString(R.string.location_permission_desc1))
            view.findViewById<TextView>(R.id.tv_old_location_permission_desc).text =
                getSpannedString(getString(R.string.vpn_location_permission_desc2))
        }

        view.findViewById<MaterialButton>(R.id.btn_continue)
            .setOnClickListener { v: View -> onContinueClick(this, v) }
        view.findViewById<MaterialButton>(R.id.btn_ask_me_later)
            .setOnClickListener { v: View -> onAskMeLaterClick(this, v) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key or a non-Boolean value yields false. These are read after
            // onCreateView, but only the click and result handlers use them, and those run later.
            isFromVpnSetupFlow = it["isFromVPNSetupFlow"] as? Boolean ?: false
            isFromVpnProtectMeFlow = it["isFromVPNProtectMeFlow"] as? Boolean ?: false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults means the request was interrupted; it is ignored and the screen
        // stays as is.
        if (requestCode == 1006 && grantResults.isNotEmpty()) {
            val hasPermission  = hasLocationPermission()
            // Stored before any pop so the opener receives the granted state.
            saveLocationPermissionResult(hasPermission)
            // Example on API 31: a first denial leaves the rationale showable and the flag false;
            // a denial after the system stops prompting sets the flag, so the next Continue goes
            // to settings.
            handlePermissionResult(grantResults, hasPermission)

            // In the setup flow the screen closes on either outcome, and the opener learns the
            // result from saved state.
            if (isFromVpnSetupFlow) {
                findNavController().popBackStack()
            } else {
                if (hasPermission) {
                    // Pop, then navigate, so the result screen replaces this one.
                    findNavController().popBackStack()
                    findNavController().navigate(NavigationUri.LOCATION_PERMISSION_RESULT_SCREEN.uri)
                } else {
                    // Denied outside the setup flow: the screen stays so the user can try again.
                    showErrorLayout()
                }
            }

        }
    }

    private fun updateRationalState() {
        // shouldShowRequestPermissionRationale returns false after a denial when the system will
        // not prompt again; only then is the flag set, and nothing here clears it.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                mPermissionUtils.getLocationPermissionFOrRational()
            )
        ) {
            mAppStateManager.setLocationPermissionRationalEnabled(true)
        }
    }

    private fun showErrorLayout() {
        this.errorLayout?.visibility = View.VISIBLE

        // Published every time the card is shown, even if it is already visible.
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.LOCATION_PERMISSION_ALERT,
            trigger = "automatic",
            screenType = "alert_toast"
        ).publish()

        // Each call queues its own hide, so after rapid repeats the earliest timer hides the card.
        scheduleErrorLayoutHide()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // Each lookup uses !!, so this throws if the layout lacks the title, button or cta_panel
        // ids. The title gets a 10dp top margin, Ask Me Later a 24dp bottom margin, and the panel
        // a zero bottom margin with 4dp top padding.
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.tv_location_permission_title)!!,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.btn_ask_me_later)!!,
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById<LinearLayout>(R.id.cta_panel)!!,
            ViewAdjustmentUtils.Margin.Builder()
            .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
            .build(),
            ViewAdjustmentUtils.Padding.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_4dp).toInt())
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the title is listed for header text resizing.
        return listOf(R.id.tv_location_permission_title)
    }

    companion object
}
