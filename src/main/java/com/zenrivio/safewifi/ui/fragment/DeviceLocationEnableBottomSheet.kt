/*
 * Bottom sheet that asks the user to turn on device location. Its button opens the system location
 * settings, and the sheet dismisses itself once location is on. While the sheet is resumed, a
 * broadcast receiver, registered in onResume and unregistered in onPause, re-checks the location
 * state on every provider change. onResume also checks at once, so coming back from settings with
 * location already on closes the sheet even without a broadcast. On ChromeOS it adjusts the
 * margins of the image, the button and the texts.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The BottomSheetDialogFragment to enable Device Location
 *
 */
class DeviceLocationEnableBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Injected in onCreate. It is read only from dismissIfLocationEnabled, which runs from
     * onResume or the receiver, both later than onCreate.
     */
    @Inject
    lateinit var permissionUtils: PermissionUtils

    /**
     * Any providers-changed broadcast triggers the same re-check and the intent is ignored, so
     * turning location off just leaves the sheet open.
     */
    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            dismissIfLocationEnabled()
        }
    }

    private fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun dismissIfLocationEnabled(){
        if (permissionUtils.isDeviceLocationEnabled()){
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume reads permissionUtils, or the lateinit access throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_device_location_bottom_sheet, container, false)
        view.findViewById<MaterialButton>(R.id.gotoGPSSettings).setOnClickListener { openLocationSettings() }
        return view
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // The image gets a 10dp top margin, the title and description get 5dp, and the button gets
        // a 24dp bottom margin.
        val marginTop = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val marginBottom = resources.getDimension(R.dimen.dimen_5dp).toInt()
        requireView().findViewById<ImageView>(R.id.creditFreezeImages).apply {
            adjustLayoutParam(this)
            adjustMinHeightAndWidth(this)
            adjustMarginAndPadding(
                this,
                ViewAdjustmentUtils.Margin.Builder().setTop(marginTop).build()
            )

        }
        requireView().findViewById<MaterialButton>(R.id.gotoGPSSettings).apply {
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp)
                .toInt()).build())
        }
        requireView().findViewById<TextView>(R.id.credit_freeze_desc1).apply {
            adjustMarginAndPadding(
                this,
                ViewAdjustmentUtils.Margin.Builder().setTop(marginBottom).build()
            )
        }
        requireView().findViewById<TextView>(R.id.credit_freeze_title).apply {
            adjustMarginAndPadding(
                this,
                ViewAdjustmentUtils.Margin.Builder().setTop(marginBottom).build()
            )
        }
   }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.credit_freeze_title)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is active only while the sheet
        // is in front and is never registered twice.
        requireContext().unregisterReceiver(locationReceiver)
    }


    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // A broadcast sent while the sheet was paused was missed, so the current state is read
        // directly as well.
        dismissIfLocationEnabled()
    }

}
