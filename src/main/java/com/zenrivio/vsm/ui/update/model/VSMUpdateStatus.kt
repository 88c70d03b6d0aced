/*
 * Lists the overall update states and maps status text to one of them, ignoring case.
 */
package com.zenrivio.vsm.ui.update.model

enum class VSMUpdateStatus {
    READY,
    CONNECTING,
    DOWNLOADING,
    INSTALLING,
    CANCELLING,
    CANCELED,
    FAILED,
    SUCCEEDED;

    companion object {
        fun getStatus(status: String): VSMUpdateStatus {
            for (entry in values()) {
                if (entry.name.equals(status, true)) {
                    return entry;
                }
            }
            // Unmatched or empty text defaults to READY.
            return READY
        }
    }
}
