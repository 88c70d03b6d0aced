/*
 * A bottom sheet that shows an informational trusted Wi-Fi layout and closes when the user taps
 * either the cancel image or the got-it button. Both click handlers go through dismissSheet. On
 * ChromeOS it extends the base class's view adjustment to resize the Wi-Fi image and retune
 * several margins and paddings. Only the learn-more title is listed for header text resizing.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.safewifi.ui.R

class TrustedWifiInfoBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Single exit point for both buttons; dismissAllowingStateLoss lets the dismissal go through
     * even after state has been saved, where a plain dismiss would throw.
     */
    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * The clicked view is ignored; cancelling and acknowledging have the same effect.
     */
    private fun onCancelClick(view: View) {
        dismissSheet()
    }

    private fun onGotItClick(view: View) {
        dismissSheet()
    }

    /**
     * The base adjustment runs first, then these calls override sizes and spacing; requireView
     * throws if this runs before onCreateView has returned a view.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById(R.id.wifiscan_image))
        adjustMinHeightAndWidth(requireView().findViewById(R.id.wifiscan_image))
        adjustMarginAndPadding(
            requireView().findViewById(R.id.wifiscan_image),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
        // No margin is passed here, so only the bottom padding of the parent view is changed.
        adjustMarginAndPadding(
            requireView().findViewById(R.id.parentView),
            null,
            ViewAdjustmentUtils.Padding.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById(R.id.wifi_info_container),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById(R.id.got_it_btn),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.wifi_learnmore_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.trusted_wifi_info_bottom_sheet, container, false)
    }

    /**
     * Listeners are attached here because the inflated view is guaranteed to exist at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.wifi_cancel_image).setOnClickListener {
            onCancelClick(it)
        }

        view.findViewById<MaterialButton>(R.id.got_it_btn).setOnClickListener {
            onGotItClick(it)
        }
    }
}
