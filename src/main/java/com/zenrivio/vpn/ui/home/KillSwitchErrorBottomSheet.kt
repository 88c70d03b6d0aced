/*
 * Shows an error sheet for the kill switch that offers restart or cancel, and opening it publishes
 * a screen analytics event. Restart forwards the kill_switch_state argument to the kill-switch
 * progress screen. Cancel, and dismissing the sheet by cancellation, set a dismiss flag in the
 * previous back stack entry's saved state for that screen to read. Only the cancel button pops the
 * back stack explicitly.
 */
package com.zenrivio.vpn.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

class KillSwitchErrorBottomSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kill_switch_error_bottom_sheet, container, false)
    }

    /**
     * Adds ChromeOS-only spacing: top margins of 10dp on the title and 5dp on the description, and
     * a 24dp bottom margin on the cancel button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<TextView>(R.id.title).apply {
            val margin =
                ViewAdjustmentUtils.Margin.Builder()
                    .setTop(this@KillSwitchErrorBottomSheet.resources.getDimension(R.dimen.dimen_10dp).toInt())
                    .build()
            adjustMarginAndPadding(this, margin)
        }
        requireView().findViewById<TextView>(R.id.desc).apply {
            val margin =
                ViewAdjustmentUtils.Margin.Builder()
                    .setTop(this@KillSwitchErrorBottomSheet.resources.getDimension(R.dimen.dimen_5dp).toInt())
                    .build()
            adjustMarginAndPadding(this, margin)
        }
        requireView().findViewById<MaterialButton>(R.id.cancelRestartVpnBtn).apply {
            val margin =
                ViewAdjustmentUtils.Margin.Builder()
                    .setBottom(this@KillSwitchErrorBottomSheet.resources.getDimension(R.dimen.dimen_24dp).toInt())
                    .build()
            adjustMarginAndPadding(this, margin)
        }
    }

    /**
     * Only the title id is handed to the base sheet through this override.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.title
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VpnScreenAnalytics(
            trigger = "manual",
            screenType = "bottom_sheet",
            category = "bottom_sheet",
            feature = "kill_switch",
            screenName = "restart_vpn_kill_switch_try_again"
        ).publish()
        // This value is nullable: it is null when the sheet has no arguments and false when the
        // key is missing, and it is passed on unchanged.
        val killSwitchState = arguments?.getBoolean("kill_switch_state", false)
        requireView().findViewById<MaterialButton>(R.id.cancelRestartVpnBtn).setOnClickListener {
            markErrorDialogDismissed()
            findNavController().popBackStack()
        }
        // Restart does not set the dismiss flag, and the chosen state reaches the progress screen
        // in the bundle.
        requireView().findViewById<MaterialButton>(R.id.restartVpnBtn).setOnClickListener {
            val bundle = bundleOf(
                "kill_switch_state" to killSwitchState
            )
            NavigationHelper.navigate(
                navController = findNavController(),
                actionId = R.id.action_killSwitchErrorBottomSheet_to_killSwitchProgressFragment,
                destinationId = R.id.killSwitchProgressFragment,
                bundle = bundle
            )
        }
    }

    /**
     * Covers back presses and outside taps, which close the dialog without the cancel button, so
     * the flag is still set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        markErrorDialogDismissed()
    }

    /**
     * Writes true under safe_reconnect_dismiss_error_dialog, and nothing is written when there is
     * no previous back stack entry.
     */
    private fun markErrorDialogDismissed() {
        findNavController().previousBackStackEntry?.apply {
            savedStateHandle["safe_reconnect_dismiss_error_dialog"] = true
        }
    }
}
