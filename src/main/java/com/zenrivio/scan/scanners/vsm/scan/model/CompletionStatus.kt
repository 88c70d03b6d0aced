/*
 * Parses a status string case-insensitively, so "cancel" gives CANCEL, and any unmatched string
 * falls back to COMPLETED.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

enum class CompletionStatus {
    FAILED,CANCEL,COMPLETED;

    companion object{
        fun getCompletionStatus(status: String): CompletionStatus {
            values().forEach {
                if(it.name.equals(status, ignoreCase = true)){
                    return it
                }
            }
            return COMPLETED
        }
    }
}
