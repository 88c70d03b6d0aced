/*
 * Reads two DAT update flags from a wrapped ScanOption, with a default for each absent key: no
 * update required, and update-if-not-updated turned on.
 */
package com.zenrivio.scan.scanners.vsm

import com.zenrivio.scan.utils.ScanOptionWrapper
import com.zenrivio.sdk.scan.ScanOption

class VSMDATUpdateOption(scanOption: ScanOption) : ScanOptionWrapper(scanOption) {

    companion object {
        const val IS_DAT_UPDATE_REQUIRED = "update_dat"
        const val UPDATE_DAT_IF_NOT_UPDATED = "update_dat_if_not_updated"
    }


    fun datUpdateRequired(): Boolean =
        getBoolean(VSMDATUpdateOption.IS_DAT_UPDATE_REQUIRED) ?: false

    fun updateDatIfNotUpdated(): Boolean =
        getBoolean(VSMDATUpdateOption.UPDATE_DAT_IF_NOT_UPDATED) ?: true

}
