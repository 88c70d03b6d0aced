/*
 * Update outcomes and phases. getStatus matches names case-insensitively, so "phase_datdl" gives
 * PHASE_DATDL, and any unmatched string falls back to COMPLETED.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

enum class UpdateStatus {
    COMPLETED,
    NOTPERFORMED,
    SKIPPED,
    PHASE_CATALOGDL,
    PHASE_PARSE,
    PHASE_DATDL,
    PHASE_APPLY,
    FAILED_IN_CATALOGDL,
    FAILED_IN_PARSE,
    FAILED_IN_DATDL,
    FAILED_IN_APPLY;

    companion object {
        fun getStatus(status: String): UpdateStatus {
            values().forEach {
                if (it.name.equals(status, ignoreCase = true)) {
                    return it
                }
            }
            return COMPLETED
        }
    }
}
