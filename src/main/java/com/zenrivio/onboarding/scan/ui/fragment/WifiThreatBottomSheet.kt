/*
 * Shows the bottom sheet for a detected Wi-Fi threat, offering a button that closes the sheet and
 * an ignore button that opens a confirmation sheet. Dependencies are injected in onCreate, before
 * onViewCreated reads mAppStateManager to decide whether the ignore button is shown. On ChromeOS,
 * adjustViewForChromeOS resets the container's bottom padding and moves that spacing onto the
 * ignore button as a bottom margin.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WifiThreatBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var mAppStateManager : AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because viewModelFactory is read on the next line and
        // mAppStateManager later in onViewCreated.
        AndroidSupportInjection.inject(this)
        // Scoping to the activity means this sheet gets the same OnboardThreatListViewModel
        // instance that WifiThreatConfirmBottomSheet obtains.
        ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardThreatListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboard_wifi_threat_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener { v -> dismissSheet(this@WifiThreatBottomSheet, v) }
        // In the child flow the ignore button is GONE, so the confirmation sheet cannot be reached
        // from here.
        view.findViewById<MaterialButton>(R.id.ignoreThisBtn).visibility = if (mAppStateManager.isChildFlow()) View.GONE else View.VISIBLE
        view.findViewById<MaterialButton>(R.id.ignoreThisBtn).setOnClickListener { v ->
            navigateToConfirmation(this@WifiThreatBottomSheet, v)
        }
    }

    private fun dismissSheet(sheet: WifiThreatBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun navigateToConfirmation(sheet: WifiThreatBottomSheet, view: View) {
        // Passes the action that leads to the confirmation screen, together with the id of the
        // confirm sheet's destination.
        NavigationHelper.navigate(
            sheet.findNavController(),
            R.id.action_to_confirmationScreen,
            R.id.wifiThreatConfirmBottomSheet
        )
    }

    /**
     * The base class resizes the text of the views listed here; only the threat type name is
     * included.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvThreatTypeName)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // This must run only while the fragment has a view, since view!! throws otherwise.
        val view = this.view!!
        view.findViewById<LinearLayout>(R.id.parentView).apply {
            // The margin is passed as null and only the bottom padding is set, to the 0dp
            // dimension.
            adjustMarginAndPadding(this, null,
                padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(R.dimen.dimen_0dp)).build())
        }
        view.findViewById<MaterialButton>(R.id.ignoreThisBtn).apply {
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
        }

    }
}
