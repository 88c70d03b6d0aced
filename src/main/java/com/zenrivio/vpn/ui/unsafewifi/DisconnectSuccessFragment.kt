/*
 * Shows the confirmation screen once the user has been told how to disconnect from the unsafe
 * Wi‑Fi, and publishes a screen analytics event each time its view is built. The toolbar arrow
 * pops only the top back stack entry. The thanks button and the system back key both pop
 * everything up to and including the VPN setup landing destination. On ChromeOS the success icon
 * and the thanks button get resized and re-margined.
 */
package com.zenrivio.vpn.ui.unsafewifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

class DisconnectSuccessFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val view =
            inflater.inflate(R.layout.fragment_disconnect_success, container, false)

        val tbar = view.findViewById<Toolbar>(R.id.toolbar)
        tbar.setNavigationIcon(R.drawable.ic_arrow_black)
        tbar.navigationContentDescription = getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).setText( getString(R.string.vpn_error_screen_title))
        // Pops a single entry, so the arrow goes back one screen while system back leaves the
        // whole flow.
        tbar.setNavigationOnClickListener { navigateBack() }

        // Runs on every onCreateView, so a view rebuilt after returning from the back stack
        // publishes the event again.
        VpnScreenAnalytics(
            trigger = "manual",
            screenName = VpnAnalyticsConstants.NETWORK_ATTACK_WIFI_DISCONNECTED_CONFIRMATION,
        ).publish()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.thanksButton).setOnClickListener { onThanksClicked() }
    }

    /**
     * Overriding the back button functionality to perform same action as thanks button.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the callback is removed with the view, and created enabled
        // so it takes back presses at once.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                popToVpnSetupLanding()
            }
        })
    }

    private fun popToVpnSetupLanding(){
        // Inclusive pop removes the landing destination as well as every screen above it; if that
        // id is not on the back stack, NavController returns false and pops nothing.
        findNavController().popBackStack(R.id.vpnSetupLandingScreen, true)
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }


    private fun onThanksClicked() {
        popToVpnSetupLanding()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // The same image view is looked up three times; all three adjustments act on it.
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imgSuccessIcon))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.imgSuccessIcon))
        // getDimension returns pixels as a float, and toInt truncates, e.g. 27.5 px becomes 27.
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imgSuccessIcon),
            ViewAdjustmentUtils.Margin.Builder().setTop(
                resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.thanksButton),
            ViewAdjustmentUtils.Margin.Builder().setBottom(
                resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
}
