/*
 * Shows the VPN setup step that asks for location permission and picks its explanatory text and
 * graphic by Android version. onCreate injects dependencies and builds the view model from the
 * injected factory. onCreateView then wires the buttons: Continue goes straight on when permission
 * is already held, or launches the system request. Ask me later and the permission result both
 * choose between popping back, when VPN setup is already complete, and moving on to the VPN system
 * permission screen. The result handler also publishes a card event and analytics on a grant, or
 * analytics and possibly a stored rationale flag on a denial.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.LocationPermissionCardEvent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LocationPermissionSetupScreen : BaseFragment() {
    /**
     * Injected in onCreate. onCreateView writes the shown-once flag here, and a denial with no
     * rationale sets the rationale flag here.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Created in onCreate from the injected factory and scoped to this fragment, so it survives
     * configuration changes.
     */
    lateinit var viewModel: LocationPermissionViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * True only on API 29 exactly; API 30 and up falls to isAndroid11OrLater, and API 28 and below
     * falls to the old-text branch.
     */
    private fun isAndroid10() = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    private fun isAndroid11OrLater() = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    /**
     * Parses string resources as HTML in legacy mode, so markup inside them renders as styled
     * text.
     */
    private fun getSpannedString(value: String): Spanned{
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Call to request location permission, if the permission is not present.
     */
    private fun requestLocationPermission() {
        // 1006 is the request code checked in onRequestPermissionsResult
        requestPermissions(mPermissionUtils.getLocationPermissions(), 1006)
    }

    /**
     * This triggers custom event for firing analytics
     */
    private fun sendLocationPermissionAnalytics(status: String) {
        // Payload for the analytics event; status is "enable" or "disable", coming from the two
        // branches of onRequestPermissionsResult.
        val headerParams_ = java.util.HashMap<String, Any>()
        headerParams_["userAttribute"] = ""
        headerParams_["product_location_permission"] = status

        Command.publish(SendAnalyticsEvent(headerParams_))

    }

    /**
     * Reads views through requireView, so it works only once the view from onCreateView exists. It
     * shifts the title's top margin, the ask-me-later bottom margin, and the CTA panel's bottom
     * margin and padding, using dimension resources.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.tv_location_permission_title),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())

        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btn_ask_me_later),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())

        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.cta_panel),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build(),
            ViewAdjustmentUtils.Padding.Builder().setBottom(resources.getDimension(R.dimen.dimen_4dp).toInt()).build())
    }

    /**
     * Only the title is offered for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_location_permission_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, which reads viewModelFactory, and before onCreateView,
        // which uses the app state manager and permission utils; otherwise these lateinit fields
        // throw on access.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LocationPermissionViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        //Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_location_permission_setup_screen, container, false)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val title: TextView = view.findViewById(R.id.toolbarTitle)
        title.text = getString(R.string.vpn_error_screen_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // Set each time the view is created, including on return from the back stack or after
        // recreation, not only on the first visit.
        mAppStateManager.setVPNLocationPermissionSetupScreenShownOnce(true)
        toolbar.setNavigationOnClickListener{
            findNavController().popBackStack()
        }

        view.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener{
            // If permission is already granted, no system dialog is shown; otherwise the outcome
            // arrives in onRequestPermissionsResult, which also does the navigation.
            if(mPermissionUtils.isLocationPermissionEnabled()) {
                NavigationHelper.navigate(findNavController(), R.id.action_locationPermissionSetupScreen_to_vpnSystemPermissionScreen, R.id.vpnSystemPermissionScreen)
            }else{
                requestLocationPermission()
            }
        }

        val askMeLaterCta = view.findViewById<MaterialButton>(R.id.btn_ask_me_later)

        askMeLaterCta.setOnClickListener{
            // Skips the request entirely: with VPN setup complete it returns to the caller,
            // otherwise it continues setup at the system permission screen.
            if(viewModel.isVpnSetup()){
                findNavController().popBackStack()
            }else{
                NavigationHelper.navigate(findNavController(), R.id.action_locationPermissionSetupScreen_to_vpnSystemPermissionScreen, R.id.vpnSystemPermissionScreen)
            }
        }

        // API 29 shows the new description block, hides the second paragraph and the subtitle, and
        // fills paragraph three with the more-info text.
        if(isAndroid10()) {
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text = getSpannedString(getString(R.string.location_permission_desc3_more_info))
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic).setImageResource(R.drawable.illo0038)
        }
        else if(isAndroid11OrLater()) {
            // API 30 and up shows the same block with every part visible and fills both
            // paragraphs.
            view.findViewById<LinearLayout>(R.id.ll_new_location_permission_desc).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_subtitle).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_location_permission_desc2).text = getSpannedString(getString(R.string.location_permission_desc2))
            view.findViewById<TextView>(R.id.tv_location_permission_desc3).text = getSpannedString(getString(R.string.location_permission_desc3))
            view.findViewById<ImageView>(R.id.iv_android_permission_graphic).setImageResource(R.drawable.illo0038)
        }
        else {
            // API 28 and below makes only the old block visible; the new block's visibility is
            // left as the layout sets it.
            view.findViewById<LinearLayout>(R.id.ll_old_location_permission_desc).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_old_location_permission_desc).text =
                getSpannedString(getString(R.string.vpn_location_permission_desc2))

        }

        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Must match the code passed in requestLocationPermission; results for any other code are
        // ignored.
        if (requestCode == 1006) {
            // Navigation runs before the grant is examined, so the screen leaves whether the user
            // granted, denied or dismissed the dialog.
            if(viewModel.isVpnSetup()){
                findNavController().popBackStack()
            }else{
                NavigationHelper.navigate(findNavController(), R.id.action_locationPermissionSetupScreen_to_vpnSystemPermissionScreen, R.id.vpnSystemPermissionScreen)
            }


            // If request is cancelled, the result arrays arrays are empty.
            if (grantResults.isNotEmpty()) {
                // Only the first result decides the outcome; any further entries are not read.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //post custom event here
                    Command.publish(LocationPermissionCardEvent())
                    sendLocationPermissionAnalytics("enable")
                }
                else{
                    // After a denial, false means the system will no longer show the prompt. For
                    // example, grantResults [DENIED] with false stores the flag and sends
                    // "disable", while true only sends "disable".
                    val shouldProvideRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), mPermissionUtils.getLocationPermissionFOrRational())
                    if(!shouldProvideRationale){
                        // Only ever set to true here; nothing in this screen clears it.
                        mAppStateManager.setLocationPermissionRationalEnabled(true)
                    }
                    sendLocationPermissionAnalytics("disable")
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Records a screen load start time each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    companion object {
    }
}
