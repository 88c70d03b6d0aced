/*
 * Enumerates update outcomes and phases, with a case-insensitive lookup from status text.
 */
package com.zenrivio.vsm.ui.update.model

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
            for (entry in values()) {
                // For example, "phase_apply" matches PHASE_APPLY.
                if (entry.name.equals(status, true)) {
                    return entry;
                }
            }
            // Unmatched text, including an empty string, defaults to COMPLETED.
            return COMPLETED
        }
    }
}
