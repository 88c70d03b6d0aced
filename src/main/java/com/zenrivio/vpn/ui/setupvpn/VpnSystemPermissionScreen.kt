/*
 * Explains why the system VPN permission is needed and lets the user continue into VPN setup
 * progress, go back, or leave for the dashboard. onCreate fetches the view model, onCreateView
 * wires the toolbar and both buttons, and onViewCreated renders the HTML description and watches
 * the current back stack entry's saved state for a "permission_declined" key. When that key
 * arrives, an error card is shown and hidden again five seconds later. Continue taps pass through
 * canNavigate so that only one navigation to setup progress starts per resume.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.action.VPNSetupStatus
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This class is responsible for showing the disabled permission screen for VPN setup.
 */
class VpnSystemPermissionScreen : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained with requireActivity() as owner, so any fragment in the same activity asking for
     * this class gets the same instance.
     */
    private lateinit var viewModel: VpnSystemPermissionViewModel
    lateinit var rootView: View

    /** Guards against navigating to setup progress twice; reset on resume. */
    private var canNavigate = true
    /**
     * Looked up in onViewCreated; the safe calls in show/hide make them no-ops while it is null.
     */
    private var errorLayout: CardView? = null

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // requireView() throws if this runs before a view exists, so it is only valid after
        // onCreateView has returned.
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imageView3))
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.textView3),
            ViewAdjustmentUtils.Margin.Builder().setTop(
                resources.getDimension(
                    R.dimen.dimen_10dp
                ).toInt()
            ).build()
        )
        adjustLayoutParam(requireView().findViewById<RelativeLayout>(R.id.actions_container))
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.dont_protect_me),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.textView3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this) // DI injection must be before usage
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[VpnSystemPermissionViewModel::class.java]
        // Clears the shared cancelled flag every time this fragment is created, including on
        // recreation.
        VPNSetupStatus.VPNSetupCancelled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.fragment_vpn_system_permission_screen, container, false)
        val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        val toolbarTitle: TextView = rootView.findViewById(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.vpn_error_screen_title)
        toolbar.setNavigationOnClickListener { view -> navigateBack(view) }
        // Evaluated once per view creation, so the click handler keeps this value until the view
        // is rebuilt, even if the feature flag changes.
        val hitCategory = if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE))
            "protection_score"
        else
            ""

        rootView.findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener { view ->
            onContinueClicked(view)
        }
        rootView.findViewById<MaterialButton>(R.id.dont_protect_me).setOnClickListener { view ->
            onDontProtectClicked(hitCategory, view)
        }

        // Runs on every view creation, so the screen event is published again when the user
        // returns to this destination and the view is rebuilt.
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.SETUP_PERMISSIONS_DESCRIPTION
        ).publish()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        canNavigate = true
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * User clicked back — go back to wherever they came from.
     */
    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    /**
     * User clicked "Continue" — go to setup progress.
     */
    private fun onContinueClicked(view: View) {
        navigateToSetupProgress()
    }

    /**
     * User clicked "Don't protect me" — go to dashboard.
     */
    private fun onDontProtectClicked(hitCategory: String?, view: View) {
        VPNActionAnalytics(
            screenName = VpnAnalyticsConstants.SETUP_PERMISSIONS_DESCRIPTION,
            buttonName = VpnAnalyticsConstants.PPS_VPN_SETUP_CANCEL,
            status = VpnAnalyticsConstants.FAILURE,
            hitCategory = hitCategory
        ).publish()
        // popUpTo the VPN UI graph with inclusive=true removes every entry of that graph, so back
        // from the dashboard does not return to this setup flow; singleTop avoids stacking a
        // second dashboard on top of an existing one.
        val saveState = NavOptions.Builder().apply {
            setLaunchSingleTop(true)
            setPopUpTo(R.id.vpn_ui_nav_graph, true)
        }.build()
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
            saveState
        )
    }

    private fun navigateToSetupProgress() {
        // Set to false before navigating so a second quick tap is ignored; it becomes true again
        // only in onResume.
        if (canNavigate) {
            canNavigate = false
            NavigationHelper.navigate(
                findNavController(), R.id.action_vpnSystemPermissionScreen_to_vpnSetupProgressScreen,
                R.id.vpnSetupProgressScreen
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val htmlDesc = view.findViewById<TextView>(R.id.viewPermissionDesc2)
        htmlDesc.text = getString(R.string.vpn_system_permission_desc2).toSpannedHtml()

        errorLayout = view.findViewById<CardView?>(R.id.error_layout)

        // Observed with viewLifecycleOwner so the observer goes away with the view; the key is
        // removed right after delivery so a rebuilt view does not show the error again for the
        // same result.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("permission_declined")
            ?.observe(viewLifecycleOwner) { permissionDeclined ->
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<Boolean>("permission_declined")
                showErrorLayout()
            }
    }

    private fun showErrorLayout() {
        errorLayout?.visibility = View.VISIBLE
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.SETUP_PERMISSIONS_ALERT,
            screenDetails = "operating_system"
        ).publish()
        scheduleAutoHide()
    }

    private fun scheduleAutoHide() {
        // The no-argument Handler binds to the calling thread's Looper; here that is the thread
        // delivering the LiveData callback, so hiding happens 5000 ms later on that same thread.
        Handler().postDelayed({
            hideErrorLayout()
        }, 5000)
    }

    private fun hideErrorLayout() {
        errorLayout?.visibility = View.GONE
    }

    /**
     * FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
     */
    private fun String.toSpannedHtml(): Spanned =
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

}
