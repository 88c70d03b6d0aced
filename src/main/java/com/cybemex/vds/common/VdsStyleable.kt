/*
 * Declares default styling hooks for views. Each default only logs an info message under the "VDS"
 * tag and does nothing with its arguments.
 */
package com.cybemex.vds.common

import android.view.View
import com.cybemex.vds.utils.LogUtils

interface VdsStyleable {

    fun setVdsViewAppearance() = LogUtils("VDS", "vds appearance").i()

    fun setVdsDisabled(disabled: Boolean, view: View) {
        LogUtils("VDS", "vds disabled").i()
    }

    fun setVdsError(error: Boolean, errorText: String, view: View) {
        LogUtils("VDS", "vds error").i()
    }

    fun setVdsSurface(surface: String, view: View) {
        LogUtils("VDS", "vds surface").i()
    }

}
