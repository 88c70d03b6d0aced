/*
 * Shows a bottom sheet about the currently connected Wi-Fi network. It displays the network's SSID
 * and offers three buttons: trust it, disconnect from it, or decide later. onCreate reads the SSID
 * once from the live connection, and onCreateView puts it into the layout. onViewCreated wires
 * each button to dismissWithAction with its own action constant. The chosen action goes back to
 * the screen underneath through the navigation back stack's saved state, so that screen has to
 * observe ACTION_SELECTED to receive it.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.utils.WifiConstants.ACTION_SELECTED
import com.zenrivio.safewifi.ui.utils.WifiConstants.ACTION_TAKEN
import com.zenrivio.safewifi.ui.utils.WifiConstants.DISCONNECT_NETWORK
import com.zenrivio.safewifi.ui.utils.WifiConstants.NOT_NOW
import com.zenrivio.safewifi.ui.utils.WifiConstants.TRUST_NETWORK
import com.zenrivio.safewifi.ui.utils.WifiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UnsafeWifiConfirmationBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Held without surrounding quotes, and set in onCreate before any view exists, so onCreateView
     * can rely on it being initialised.
     */
    private lateinit var ssid: String

    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Stores the result on the previous back-stack entry before popping, because after
     * popBackStack that entry is no longer the previous one. dismissAllowingStateLoss then closes
     * the dialog without throwing if the fragment's state has already been saved.
     */
    private fun dismissWithAction(action: String) {
        val result = Bundle()
        result.putString(ACTION_TAKEN, action)

        // With no previous entry the safe-call chain skips storing, so no result is delivered, but
        // the sheet still pops and closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            ACTION_SELECTED,
            result
        )
        findNavController().popBackStack()
        dismissAllowingStateLoss()
    }

    private fun onTrustNetworkClicked(view: View) {
        dismissWithAction(TRUST_NETWORK)
    }

    private fun onDisconnectNetworkClicked(view: View) {
        dismissWithAction(DISCONNECT_NETWORK)
    }

    private fun onNotNowClicked(view: View) {
        dismissWithAction(NOT_NOW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        val context = context
        val wifiInfo: WifiInfo? = WifiUtils.getConnectionInfo(context)
        // WifiInfo returns the SSID wrapped in double quotes, and those quotes are stripped here.
        // The !! throws if the context or connection info is null, so the sheet must only be
        // opened while Wi-Fi connection info is available.
        ssid = wifiInfo?.ssid!!.replace("\"", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.unsafe_wifi_confirmation_bottom_sheet, container, false)
        // Adds the quotes back for display, so a stored Home is shown as "Home".
        val ssidStr = "\"$ssid\""
        view.findViewById<TextView>(R.id.tw_unsafe_ssid).text = ssidStr

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val twUnsafeTrustNetwork = view.findViewById<MaterialButton>(R.id.tw_unsafe_trust_network)
        twUnsafeTrustNetwork.setOnClickListener { onTrustNetworkClicked(it) }
        val twUnsafeDisconnectNetwork =
            view.findViewById<MaterialButton>(R.id.tw_unsafe_disconnect_network)
        twUnsafeDisconnectNetwork.setOnClickListener { onDisconnectNetworkClicked(it) }
        val twUnsafeNotNow = view.findViewById<MaterialButton>(R.id.tw_unsafe_not_now)
        twUnsafeNotNow.setOnClickListener { onNotNowClicked(it) }
    }
}
