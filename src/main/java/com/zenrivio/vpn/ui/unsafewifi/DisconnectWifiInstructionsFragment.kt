/*
 * Shows numbered instructions for leaving the current Wi‑Fi network and, after confirmation, opens
 * the app's Wi‑Fi setup screen through a deep link. The fragment shares an activity-scoped
 * WifiDisconnectViewModel with the screen before it. onCreate must inject the factory, fetch the
 * view model and observe the LiveData from registerWifiDisconnect before any click can happen.
 * Tapping Got it only asks the view model to act; the screen opens when the observer later
 * receives true. onDestroy calls unregisterWifiDisconnect to pair with that registration.
 */
package com.zenrivio.vpn.ui.unsafewifi

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DisconnectWifiInstructionsFragment : BaseFragment() {
    companion object {
        /**
         * Log tag used when a disconnect result arrives.
         */
        const val TAG = "DisconnectWifiInstructionsFragment"
    }

    /**
     * Set by AndroidSupportInjection.inject in onCreate, so nothing may read it before that call.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fetched with the activity as owner, so both unsafe-Wi‑Fi fragments in one activity get the
     * same instance.
     */
    private lateinit var viewModel: WifiDisconnectViewModel

    /**
     * Binds the got it button and the instruction texts to the respective UI elements.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btnInstructionsGotIt).setOnClickListener {
            onGotItClicked()
        }

        // The instruction strings carry HTML markup, so they go through getSpannedString before
        // display.
        view.findViewById<TextView>(R.id.instructionOne).setText(
            getSpannedString(
                getString(R.string.disconnect_wifi_instruction_one)
            )
        )
        view.findViewById<TextView>(R.id.instructionTwo).setText(
            getSpannedString(
                getString(R.string.disconnect_wifi_instruction_two)
            )
        )
        view.findViewById<TextView>(R.id.instructionFour).setText(
            getSpannedString(
                getString(R.string.disconnect_wifi_instruction_four)
            )
        )
    }

    private fun openWifiSettings() {
        // An implicit VIEW intent carrying the deep-link URI; CLEAR_TOP with REORDER_TO_FRONT lets
        // an existing matching activity be reused.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.uri
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        //Using activities viewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WifiDisconnectViewModel::class.java)

        // Observed with the fragment, not its view, as lifecycle owner, so the observer lasts from
        // onCreate to onDestroy and matches the unregister there; it only receives values while
        // the fragment is at least started.
        viewModel.registerWifiDisconnect().observe(this, Observer {
            onDisconnectResult(it)
        })
    }

    private fun getSpannedString(value: String): Spanned {
        // LEGACY mode separates block elements such as paragraphs with two newlines.
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun onDisconnectResult(success: Boolean?) {
        // A null value is ignored, false is only logged, and only true opens the settings screen.
        success?.let {
            McLog.d(TAG, "Disconnect called $it")
            if (it) {
                openWifiSettings()
            }
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun onGotItClicked() {
        // Returns without a result; the outcome comes back through the observer set up in
        // onCreate.
        viewModel.goToDisconnectWifiSettings()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_disconnect_wifi_instructions, container, false)

        val tbar = view.findViewById<Toolbar>(R.id.toolbar)
        tbar.setNavigationIcon(R.drawable.ic_arrow_black)
        tbar.navigationContentDescription = getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).setText(getString(R.string.vpn_error_screen_title))
        tbar.setNavigationOnClickListener {
            navigateBack()
        }

        // Uses a literal screen name instead of a shared constant, with the same manual trigger as
        // the confirmation screen.
        VpnScreenAnalytics(
            trigger = "manual",
            screenName = "network_attack_disconnect_wifi_instructions",
        ).publish()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with registerWifiDisconnect in onCreate, since both use the fragment's own
        // lifecycle.
        viewModel.unregisterWifiDisconnect()
    }
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> { return listOf(R.id.unsafe_wifi_title)}
}
