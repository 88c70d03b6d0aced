/*
 * App-side copy of the SDK cleanup status, set by convertToUAFPersonalDataCleanupRecordStatus.
 */
package com.pelvatix.uafids.dblr.model

enum class UAFPersonalDataCleanupRecordStatus {
    InProgress,
    Removed
}
