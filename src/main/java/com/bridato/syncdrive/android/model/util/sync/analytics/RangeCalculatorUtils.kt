/*
 * Maps raw file counts, byte sizes and minute spans to coarse bucket labels for analytics. File
 * counts and times share one rounding helper with steps of 10 and 5. The rounded number goes with
 * "<" to ComposeUtils.concatIntString, which sets the final format. Sizes fall into fixed MB and
 * GB ranges that are checked in order.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import unnamed.ComposeUtils

internal class RangeCalculatorUtils {
    companion object {

        private const val filesRangeOffset = 10
        private const val backupTimeRangeOffset = 5 // each 5 minutes

        private const val firstBackupTimeRange = 1 // minutes

        fun calculateRangeForNoOfFiles(count: Int): String {
            // Zero gives "0"; any value below 5, including negatives, gives "<5".
            if (count == 0) {
                return 0.toString()
            } else if (count < 5) {
                return "<5"
            }

            // Example: 23 rounds down to 20 and gains 10, giving 30; an exact multiple such as 20
            // also gives 30.
            val calculatedRange = calculateRangeForNoOfFiles(count, filesRangeOffset)
            return ComposeUtils.concatIntString(calculatedRange, "<")
        }

        // rounds count down to a multiple of offset, then adds one offset
        fun calculateRangeForNoOfFiles(count: Int, offset: Int): Int {
            // Kotlin % keeps the sign of count, so a negative count rounds toward zero before the
            // offset is added.
            val temp = count % offset
            return (if (temp != 0) count - temp else count) + offset
        }

        fun calculateBackupSize(size: Long): String {
            val unit: Long = 1024

            // 0 to 1MB
            if (0 <= size && size < (unit * unit)) {
                return "0kb - 1MB"
            }
            // 1MB-10MB
            else if (unit * unit <= size && size < (10 * unit * unit + 1)) {
                return "1MB+ - 10MB"
            }
            // 10MB-50MB
            else if (10 * unit * unit <= size && size < (50 * unit * unit + 1)) {
                return "10MB+ - 50MB"
            }
            // 50MB-100MB
            else if (50 * unit * unit <= size && size < (100 * unit * unit + 1)) {
                return "50MB+ - 100MB"
            }
            // 100-500MB
            else if (100 * unit * unit <= size && size < (500 * unit * unit + 1)) {
                return "100MB+ - 500MB"
            }
            // 500MB-1GB
            else if (500 * unit * unit <= size && size < (unit * unit * unit + 1)) {
                return "500MB+ - 1GB"
            }
            // 1GB-50GB
            else if (unit * unit * unit <= size && size < (50 * unit * unit * unit + 1)) {
                return "1GB+ - 50GB"
            } else {
                return BackupCompleteAttributeModel.BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
            }
        }

        fun calculateTotalBackupTime(timeDiff: Int): String {
            // Only spans over 1 minute are bucketed: 7 minutes rounds down to 5 and gains 5,
            // giving 10. Spans of 0 or 1 minute, and negative spans, return <1min.
            if (timeDiff > firstBackupTimeRange) {
                val calculatedRange = calculateRangeForNoOfFiles(
                    timeDiff, backupTimeRangeOffset
                )
                return ComposeUtils.concatIntString(calculatedRange, "<")
            }

            return "<1min"
        }
    }
}
