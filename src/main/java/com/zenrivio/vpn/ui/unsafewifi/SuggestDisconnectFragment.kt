/*
 * Shows the first unsafe Wi‑Fi screen, which suggests disconnecting and leads to the instructions
 * screen. It shares an activity-scoped WifiDisconnectViewModel with that screen. On resume it
 * copies the host activity's "type" intent extra into that view model for analytics. The
 * disconnect button navigates forward and the toolbar arrow pops one entry. System back instead
 * sends a cancel event and pops the entire VPN navigation graph. On ChromeOS the warning image and
 * bottom margins are resized.
 */
package com.zenrivio.vpn.ui.unsafewifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SuggestDisconnectFragment : BaseFragment() {
    companion object {
        const val TAG = "SuggestDisconnectFragment"
    }

    /**
     * Injected in onCreate before the view model is fetched; reading it earlier fails because it
     * is lateinit.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Activity-scoped, so the analytics threat type stored here is still visible on the
     * instructions screen.
     */
    private lateinit var viewModel: WifiDisconnectViewModel

    /**
     * Binds the disconnect button to the respective UI element.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.disconnect).setOnClickListener { navigateToInstructions() }
    }

    /**
     * Overriding the back button functionality to cancel and leave the VPN flow.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner and enabled at creation, so back presses cancel the flow
        // instead of popping one screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                cancelAndExit()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        //Using activities viewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WifiDisconnectViewModel::class.java)
    }

    private fun cancelAndExit() {
        // The cancel event is sent before the pop so it goes out while this screen is still
        // current.
        viewModel.sendCancelEvent()
        // Inclusive pop of the graph id removes the graph's own entry and every screen in it.
        findNavController().popBackStack(R.id.vpn_ui_nav_graph, true)
    }

    private fun navigateToInstructions() {
        val navController = findNavController()
        // Both the action id and the target destination id are passed to NavigationHelper.
        NavigationHelper.navigate(navController, R.id.action_suggestDisconnectFragment_to_disconnectWifiInstructionsFragment,
            R.id.disconnectWifiInstructionsFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_suggest_disconnect_wifi, container, false)

        val tbar = view.findViewById<Toolbar>(R.id.toolbar)
        tbar.setNavigationIcon(R.drawable.ic_arrow_black)
        tbar.navigationContentDescription = getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).setText(getString(R.string.vpn_error_screen_title))
        tbar.setNavigationOnClickListener { navigateBack() }

        // Unlike the other two screens, this event sets a category and leaves trigger at its
        // default.
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.NETWORK_ATTACK_SAFETY_TIPS,
            category = "engagement"
        ).publish()

        return view
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume from the activity's intent; when the extra is absent, the view
        // model keeps whatever threat type it already holds.
        val threatType = activity?.intent?.getStringExtra("type")
        threatType?.let {
            viewModel.threatTypeForAnalytics = threatType
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Dimensions are converted from float pixels to Int by truncation before use as layout
        // sizes.
        val width =  resources.getDimension(R.dimen.dimen_92dp).toInt()
        val height =  resources.getDimension(R.dimen.dimen_116dp).toInt()
        // setLayoutParam takes height before width here.
        ViewAdjustmentUtils.setLayoutParam(requireView().findViewById<ImageView>(R.id.unsafe_wifi_image),
            height, width)
        // The image's current minimum height is passed through adjustedValue and written back.
        requireView().findViewById<ImageView>(R.id.unsafe_wifi_image)
            .minimumHeight = ViewAdjustmentUtils.adjustedValue(requireView().findViewById<ImageView>(R.id.unsafe_wifi_image).minimumHeight)
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.disconnect),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        // A zero bottom margin is set on the relative layout.
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.relative_layout),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build())
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> { return listOf(R.id.unsafe_wifi_title)}
}
