/*
 * A bottom sheet of actions for one trusted Wi-Fi entry, identified by the bssid and ssid
 * arguments. Delete does not remove anything itself: it writes a Bundle with both identifiers
 * under "deleted_wifi" into the previous back-stack entry's SavedStateHandle and then dismisses.
 * Rename navigates to the rename sheet and passes only the bssid. Each action has both a text and
 * an icon target. onCreate must run before any click, because it is the only place the identifier
 * fields are set.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import dagger.android.support.AndroidSupportInjection

class TrustedWifiListActionBottomSheet: BaseBottomSheetDialogFragment() {

    /**
     * Both fields are set only in onCreate and only when arguments exist; without arguments they
     * stay uninitialized.
     */
    lateinit var bssid: String
    lateinit var ssid: String

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * The previous screen reads both identifiers from "deleted_wifi" and does the actual removal.
     */
    private fun deleteWifi() {
        val bundle = Bundle()
        bundle.putString("deleted_wifi_bssid", bssid)
        bundle.putString("deleted_wifi_ssid", ssid)
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "deleted_wifi", bundle
        )
        dismissSheet()
    }

    /**
     * Unlike deleteWifi, this method does not dismiss the sheet itself.
     */
    private fun renameWifi() {
        val bundle = Bundle()
        bundle.putString("bssid", bssid)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_to_renameWifi,
            R.id.trustWifiRenameBottomSheet,
            bundle
        )
    }

    private fun onCancelClick(view: View) {
        dismissSheet()
    }

    private fun onEditTextClick(view: View) {
        renameWifi()
    }

    private fun onEditIconClick(view: View) {
        renameWifi()
    }

    private fun onDeleteIconClick(view: View) {
        deleteWifi()
    }

    private fun onDeleteTextClick(view: View) {
        deleteWifi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        arguments?.let {
            // toString on a missing key gives the text "null" rather than a null value, so the
            // fields are always non-null strings.
            bssid = it.getString("bssid").toString()
            ssid = it.getString("ssid").toString()
        }
        // Published on every creation of the sheet, including after recreation.
        WifiScreenAnalytics(name = "protection", action = "manual", category = "name_or_remove_wifi", title = "menu", feature = "trusted_wi-fi").publish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.trusted_wifi_item_action_bottom_sheet, container, false
        )
    }

    /**
     * Five click targets lead to three actions: cancel dismisses, both edit targets rename, and
     * both delete targets delete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.wifi_cancel_image).setOnClickListener {
            onCancelClick(it)
        }

        view.findViewById<TextView>(R.id.tw_edit_textview).setOnClickListener {
            onEditTextClick(it)
        }

        view.findViewById<ImageView>(R.id.edit_icon).setOnClickListener {
            onEditIconClick(it)
        }

        view.findViewById<ImageView>(R.id.tw_delete_icon).setOnClickListener {
            onDeleteIconClick(it)
        }

        view.findViewById<TextView>(R.id.tw_delete_textview).setOnClickListener {
            onDeleteTextClick(it)
        }
    }
}
