/*
 * Base dialog fragment that, on Chromebooks only, applies the ViewAdjustmentHandler view
 * adjustments to each newly created view, supplying the fragment's own resources and an empty
 * header id list to that handler.
 */
package com.android.mcafee.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.android.mcafee.util.DeviceUtils

/**
 * Base Dialog Fragment class
 *
 * @constructor Create empty Base Dialog Fragment
 */
abstract class BaseDialogFragment : DialogFragment(), ViewAdjustmentHandler {

    override fun getViewResource(): Resources =
        resources

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        if (DeviceUtils.isChromeBook(context)) {
            performNecessaryAdjustments(view)
        }
    }

    /**
     * No header text views are resized unless a subclass overrides this.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        emptyList()
}
