/*
 * Maps a barcode scanner behavior from JSON: which formats to accept, scan delay, the preview to
 * use, an optional regex, feedback flags, and the Actions to run on a scan, on camera permission
 * denial, or on a failed start.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class BarcodeScannerBehavior : BaseBehavior() {

    @SerializedName("formats")
    var formats: ArrayList<String>? = null

    @SerializedName("delay")
    var delay: Float? = null

    /**
     * Lateinit, so reading it before the payload sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("previewId")
    lateinit var previewId: String

    @SerializedName("regexValidator")
    var regexValidator: String? = null

    @SerializedName("vibrateOnScan")
    var vibrateOnScan: Boolean? = false

    @SerializedName("chimeOnScan")
    var chimeOnScan: Boolean? = false

    @SerializedName("onScannedItem")
    var onScannedItem: Action? = null

    /**
     * The JSON key must be spelled exactly as written here, "onDeniedCameraPermssions", or this
     * field stays null.
     */
    @SerializedName("onDeniedCameraPermssions")
    var onDeniedCameraPermssions: Action? = null

    @SerializedName("onFailedToInitialize")
    var onFailedToInitialize: Action? = null

}
