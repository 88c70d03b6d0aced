package com.telteno.ucf.instantmessageprotection.domain.verdict

/**
 * The result of checking one message: its verdict and the id of the inspection that gave it.
 */
data class Decision(val verdict: Status, val inspectionId: String? = null) {
    companion object {
        /** Used where a stored verdict can't be read. */
        @JvmField
        val DEFAULT = Decision(Status.UNKNOWN)
    }
}
