/*
 * A bottom sheet with two exits: upgrade dismisses it and then opens the plan comparison deep link
 * built with "wifi_scan", while not now only dismisses it. Each view creation sends one screen
 * event with fixed values.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics

/**
 * Offered to a basic (free) subscriber who taps to fix an unsafe Wi-Fi network in the onboarding
 * threat list: Wi-Fi protection needs a paid plan, so the sheet leads to the plan comparison, or
 * closes.
 */
class VZWifiBasicUserUpgradeBottomSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vz_wifi_basic_user_upgrade_bottom_sheet, container, false)
        view.findViewById<TextView>(R.id.tvWifiUpgradeTitle).text = getString(R.string.wifi_basic_user_upgrade_title)
        view.findViewById<TextView>(R.id.tvWifiUpgradeDesc).text = getString(R.string.wifi_basic_user_upgrade_desc)
        view.findViewById<MaterialButton>(R.id.btnWifiUpgrade).setOnClickListener {
            // dismiss commits its removal asynchronously, so the sheet is still attached and
            // findNavController on the next line still finds the controller.
            dismiss()
            findNavController().navigate(NavigationUri.URI_COMPARE_PLAN_SCREEN.getUri("wifi_scan"))
        }
        // Closing adds no navigation; the user returns to the screen beneath the sheet.
        view.findViewById<TextView>(R.id.tvWifiUpgradeNotNow).setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the sheet sends the event again.
        OnboardScreenAnaytics(
            analyticsName = "wifi_upgrade",
            screenCard = "card",
            feature = "network_scan",
            category = "onboarding",
            screenType = "bottom_sheet",
            screenFlow = "onboarding",
            screenDetails = "wifi_basic_user_upgrade"
        ).publish()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.tvWifiUpgradeTitle)
}
