package com.zenrivio.vsm.ui.vsm

/**
 * progress report from DAT
 * @property scannerId id of the reporting scanner
 * @property progress update progress
 */
data class DATProgressDetail(val scannerId: String, val progress: Float) {
    /**
     * Log form is "Progress[id:<scannerId>, progress:<progress>]", with progress printed as the
     * raw Float.
     */
    override fun toString(): String {
        return "Progress[id:$scannerId, progress:$progress]"
    }
}
