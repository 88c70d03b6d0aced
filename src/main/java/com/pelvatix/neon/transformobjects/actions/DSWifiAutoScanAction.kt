/*
 * Gson model extending IdSecureAction with an isAutoScanOff flag defaulting to true.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName

class DSWifiAutoScanAction : IdSecureAction() {
    @SerializedName("isAutoScanOff")
    var isAutoScanOff: Boolean = true
}
