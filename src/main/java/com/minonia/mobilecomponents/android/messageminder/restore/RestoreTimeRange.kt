package com.minonia.mobilecomponents.android.messageminder.restore

import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import java.util.Calendar
import java.util.Date

/**
 * One entry of the message restore time range choice: the range, the message stats the server
 * reported for it and, while restoring, the date of the last restored message.
 */
class RestoreTimeRange(
    val restoreTimeRangeType: RestoreTimeRangeType,
    val smsMessageTypeStats: MessageTypeStats?,
    val mmsMessageTypeStats: MessageTypeStats?,
    val rcsMessageTypeStats: MessageTypeStats?,
    private val rcsFeatureVerifier: RcsFeatureVerifier,
) {

    /**
     * Start of the range, counted back from when the range was built; null for ALL.
     */
    val restoreSinceDate: Date? = getDaysForTimeRange(restoreTimeRangeType).takeIf { it > 0 }?.let { days ->
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time
    }

    /**
     * Oldest message date, known for the ALL range when no per-range counts exist.
     */
    var oldestMessageDateForAllRange: Date? = null

    /**
     * Date of the latest restored message, updated as the restore progresses.
     */
    var restoreDate: Date? = null

    /**
     * Messages in the range; RCS ones count only while the RCS feature is enabled, as in the
     * restore itself. Missing stats count as 0.
     */
    val totalCount: Long
        get() {
            var count = (smsMessageTypeStats?.count ?: 0L) + (mmsMessageTypeStats?.count ?: 0L)
            if (rcsFeatureVerifier.isFeatureEnabled()) {
                count += rcsMessageTypeStats?.count ?: 0L
            }
            return count
        }

    companion object {
        private const val MONTH_DAYS = 30
        private const val THREE_MONTHS_DAYS = 90
        private const val SIX_MONTHS_DAYS = 180
        private const val YEAR_DAYS = 365
        private const val TWO_YEARS_DAYS = 730

        /**
         * Length of the range in days; 0 for ALL, which is also the period the stats report for
         * all messages.
         */
        @JvmStatic
        fun getDaysForTimeRange(type: RestoreTimeRangeType): Int = when (type) {
            RestoreTimeRangeType.MONTH -> MONTH_DAYS
            RestoreTimeRangeType.THREE_MONTHS -> THREE_MONTHS_DAYS
            RestoreTimeRangeType.SIX_MONTHS -> SIX_MONTHS_DAYS
            RestoreTimeRangeType.YEAR -> YEAR_DAYS
            RestoreTimeRangeType.TWO_YEARS -> TWO_YEARS_DAYS
            RestoreTimeRangeType.ALL -> 0
        }

        /**
         * Periods, in days, that the stats request asks for: one per range.
         */
        @JvmStatic
        fun getTimePeriodsForStatsRequest(): List<Int> =
            RestoreTimeRangeType.values().map { getDaysForTimeRange(it) }
    }
}
