/*
 * Builds the ordered list of message restore time ranges for a restore scan, once, during
 * construction, and tracks which range is selected. When stats exist and the range feature is on,
 * each of the SMS, MMS and RCS stat lists becomes a map keyed by range type. Each range's three
 * entries then go into a RestoreTimeRange, and a middle range is dropped when its total equals the
 * all-time total. Otherwise a feature flag decides whether to build the list from the oldest
 * message date alone or to leave no valid selection. Callers read the list and the selected entry
 * through the getters and may change selectedTimeRangeIndex.
 */
package com.minonia.android.features.restore

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.messageminder.restore.MessageTypeStats
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRangeType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Date

import javax.inject.Provider

/**
 * Dagger injects the first three parameters; the three scan inputs are passed per instance through
 * Factory, and any of them may be null.
 */
open class ContentRestoreScanResults @AssistedInject constructor(
    private val log: Log,
    private val rcsFeatureVerifier: RcsFeatureVerifier,
    private val featureManagerProvider: Provider<FeatureManager>,
    @Assisted val messageCounts: MessagesCounts?,
    @Assisted val messagesStats: MessagesStats?,
    @Assisted val mediaRestoreScanState: MediaRestoreScanState?,
) {

    /**
     * Dagger generates this factory; because it extends ContentRestoreScanResultsFactory, callers
     * can depend on that interface instead.
     */
    @AssistedFactory
    interface Factory : ContentRestoreScanResultsFactory {
        override fun create(
            messageCounts: MessagesCounts?,
            messagesStats: MessagesStats?,
            mediaRestoreScanState: MediaRestoreScanState?,
        ): ContentRestoreScanResults
    }

    companion object {
        private val LOG_TAG = "ContentRestoreScanResults"
        /**
         * Sentinel for selectedTimeRangeIndex; isValidSelectedTimeRangeIndex rejects it because it
         * is below zero.
         */
        const val INVALID_INDEX = -1
    }

    /**
     * Declared before the init block so this initializer runs first; init then overwrites it with
     * 1 or INVALID_INDEX.
     */
    var selectedTimeRangeIndex = INVALID_INDEX
    /**
     * Set when there are messages older than the three-month range: by total count in the counted
     * branch, by oldest date in the date-only branch.
     */
    var mutableRestoreMoreMessages = false
    /**
     * Filled only by buildMessageRestoreTimeRangeList, in the order month, three months, any kept
     * longer ranges, then all.
     */
    val mutableMessageRestoreTimeRangeList: ArrayList<RestoreTimeRange> = ArrayList()

    val messageRestoreTimeRangeList: List<RestoreTimeRange>
        get() = mutableMessageRestoreTimeRangeList

    /**
     * Runs after the property initializers above, so the list and index it writes already exist.
     */
    init {
        buildMessageRestoreTimeRangeList(messagesStats)
    }

    private fun buildMessageRestoreTimeRangeList(messagesStats: MessagesStats?) {
        // The counted path needs both stats and the range feature; a null messagesStats always
        // falls to the else branch.
        if (messagesStats != null && featureManagerProvider.get().isRestoreTimeRangeEnabled()) {
            val smsTimeRangeMap = convertToMessageTimeRangeMap(messagesStats.smsList)
            val mmsTimeRangeMap = convertToMessageTimeRangeMap(messagesStats.mmsList)
            val rcsTimeRangeMap = convertToMessageTimeRangeMap(messagesStats.rcsList)

            // Longer ranges are built up front so their totals can be compared with the all-time
            // total before deciding what to add.
            val allRangeHeader = createRestoreTimeRange(
                RestoreTimeRangeType.ALL,
                smsTimeRangeMap[RestoreTimeRangeType.ALL],
                mmsTimeRangeMap[RestoreTimeRangeType.ALL],
                rcsTimeRangeMap[RestoreTimeRangeType.ALL],
            )
            val sixMonthsRangeHeader = createRestoreTimeRange(
                RestoreTimeRangeType.SIX_MONTHS,
                smsTimeRangeMap[RestoreTimeRangeType.SIX_MONTHS],
                mmsTimeRangeMap[RestoreTimeRangeType.SIX_MONTHS],
                rcsTimeRangeMap[RestoreTimeRangeType.SIX_MONTHS],
            )
            val yearRangeHeader = createRestoreTimeRange(
                RestoreTimeRangeType.YEAR,
                smsTimeRangeMap[RestoreTimeRangeType.YEAR],
                mmsTimeRangeMap[RestoreTimeRangeType.YEAR],
                rcsTimeRangeMap[RestoreTimeRangeType.YEAR],
            )
            val twoYearsRangeHeader = createRestoreTimeRange(
                RestoreTimeRangeType.TWO_YEARS,
                smsTimeRangeMap[RestoreTimeRangeType.TWO_YEARS],
                mmsTimeRangeMap[RestoreTimeRangeType.TWO_YEARS],
                rcsTimeRangeMap[RestoreTimeRangeType.TWO_YEARS],
            )
            val threeMonthsRangeHeader = createRestoreTimeRange(
                RestoreTimeRangeType.THREE_MONTHS,
                smsTimeRangeMap[RestoreTimeRangeType.THREE_MONTHS],
                mmsTimeRangeMap[RestoreTimeRangeType.THREE_MONTHS],
                rcsTimeRangeMap[RestoreTimeRangeType.THREE_MONTHS],
            )

            // Month and three months are always the first two entries, which is why index 1
            // selects three months in both branches.
            mutableMessageRestoreTimeRangeList.add(
                createRestoreTimeRange(
                    RestoreTimeRangeType.MONTH,
                    smsTimeRangeMap[RestoreTimeRangeType.MONTH],
                    mmsTimeRangeMap[RestoreTimeRangeType.MONTH],
                    rcsTimeRangeMap[RestoreTimeRangeType.MONTH],
                ),
            )
            mutableMessageRestoreTimeRangeList.add(threeMonthsRangeHeader)
            if (threeMonthsRangeHeader.totalCount != allRangeHeader.totalCount) {
                mutableRestoreMoreMessages = true
            }

            // Each longer range is compared with the all-time total only, not with each other. For
            // example, with totals of 40 for three months, 90 for six months, and 120 for a year,
            // two years and all, the list is month, three months, six months, all.
            if (sixMonthsRangeHeader.totalCount != allRangeHeader.totalCount) {
                mutableMessageRestoreTimeRangeList.add(sixMonthsRangeHeader)
            }

            if (yearRangeHeader.totalCount != allRangeHeader.totalCount) {
                mutableMessageRestoreTimeRangeList.add(yearRangeHeader)
            }

            if (twoYearsRangeHeader.totalCount != allRangeHeader.totalCount) {
                mutableMessageRestoreTimeRangeList.add(twoYearsRangeHeader)
            }

            mutableMessageRestoreTimeRangeList.add(allRangeHeader)
            // Selects the three-month entry by default.
            selectedTimeRangeIndex = 1

        } else {
            // Without per-range counts, offer longer ranges only when the oldest message predates the shorter one
            if (featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters")){
                // With no per-range counts, every range is built with null stats, so comparisons
                // below use restoreSinceDate instead of totals.
                val allRangeHeader = createRestoreTimeRange(
                    RestoreTimeRangeType.ALL,
                    null,
                    null,
                    null,
                )
                // Null when messagesStats is null; then every date check fails and the list is
                // month, three months, all.
                val date = messagesStats?.date

                // Only the all-time entry carries the oldest date.
                allRangeHeader.oldestMessageDateForAllRange = messagesStats?.date
                val threeMonthsRangeHeader = createRestoreTimeRange(
                    RestoreTimeRangeType.THREE_MONTHS,
                    null,
                    null,
                    null,
                )
                val sixMonthsRangeHeader = createRestoreTimeRange(
                    RestoreTimeRangeType.SIX_MONTHS,
                    null,
                    null,
                    null,
                )
                val yearRangeHeader = createRestoreTimeRange(
                    RestoreTimeRangeType.YEAR,
                    null,
                    null,
                    null,
                )
                val twoYearsRangeHeader = createRestoreTimeRange(
                    RestoreTimeRangeType.TWO_YEARS,
                    null,
                    null,
                    null
                )
                mutableMessageRestoreTimeRangeList.add(
                    createRestoreTimeRange(
                        RestoreTimeRangeType.MONTH,
                        null,
                        null,
                        null
                    ),
                )
                mutableMessageRestoreTimeRangeList.add(threeMonthsRangeHeader)
                // Each longer range is added when the oldest message is older than the
                // next-shorter range's restoreSinceDate. For example, if the oldest date is before
                // the three- and six-month restoreSinceDate but not the year's, the list is month,
                // three months, six months, year, all.
                if (date != null && threeMonthsRangeHeader.restoreSinceDate != null && date < threeMonthsRangeHeader.restoreSinceDate) {
                    mutableMessageRestoreTimeRangeList.add(sixMonthsRangeHeader)
                    mutableRestoreMoreMessages = true
                }

                if (date != null && sixMonthsRangeHeader.restoreSinceDate != null && date < sixMonthsRangeHeader.restoreSinceDate) {
                    mutableMessageRestoreTimeRangeList.add(yearRangeHeader)
                }

                if (date != null && yearRangeHeader.restoreSinceDate != null && date < yearRangeHeader.restoreSinceDate) {
                    mutableMessageRestoreTimeRangeList.add(twoYearsRangeHeader)
                }

                mutableMessageRestoreTimeRangeList.add(allRangeHeader)
                selectedTimeRangeIndex = 1
            } else {
                // Nothing is added, so the list stays empty and selectedRestoreTimeRange returns
                // null.
                selectedTimeRangeIndex = INVALID_INDEX
            }
        }
    }

    /**
     * Maps each Stat by its period in days: 0 means all time, and a period equal to a range's day
     * count maps to that range. Other periods are ignored, and a repeated period keeps the last
     * Stat. A range with no Stat has no key, so lookups give null stats to RestoreTimeRange.
     */
    private fun convertToMessageTimeRangeMap(messagesStatList: List<Stat>): HashMap<RestoreTimeRangeType, MessageTypeStats> {
        val messageTypeStatsHashMap = HashMap<RestoreTimeRangeType, MessageTypeStats>()
        val monthDays = RestoreTimeRange.getDaysForTimeRange(RestoreTimeRangeType.MONTH)
        val threeMonthsDays = RestoreTimeRange.getDaysForTimeRange(RestoreTimeRangeType.THREE_MONTHS)
        val sixMonthsDays = RestoreTimeRange.getDaysForTimeRange(RestoreTimeRangeType.SIX_MONTHS)
        val yearDays = RestoreTimeRange.getDaysForTimeRange(RestoreTimeRangeType.YEAR)
        val twoYearDays = RestoreTimeRange.getDaysForTimeRange(RestoreTimeRangeType.TWO_YEARS)

        for (stat in messagesStatList) {
            val period = stat.period
            val count = stat.count
            val bytes = stat.bytes
            // Logs every stat, including ones whose period matches no range.
            log.d(LOG_TAG, "MessageStats period: %d, count: %d, bytes: %d", period, count, bytes)
            val messageTypeStats = MessageTypeStats(count, bytes)
            if (period == 0) {
                messageTypeStatsHashMap[RestoreTimeRangeType.ALL] = messageTypeStats
            } else if (period == monthDays) {
                messageTypeStatsHashMap[RestoreTimeRangeType.MONTH] = messageTypeStats
            } else if (period == threeMonthsDays) {
                messageTypeStatsHashMap[RestoreTimeRangeType.THREE_MONTHS] = messageTypeStats
            } else if (period == sixMonthsDays) {
                messageTypeStatsHashMap[RestoreTimeRangeType.SIX_MONTHS] = messageTypeStats
            } else if (period == yearDays) {
                messageTypeStatsHashMap[RestoreTimeRangeType.YEAR] = messageTypeStats
            } else if (period == twoYearDays) {
                messageTypeStatsHashMap[RestoreTimeRangeType.TWO_YEARS] = messageTypeStats
            }
        }
        return messageTypeStatsHashMap
    }

    /**
     * Any of the three stats may be null; every range shares the same rcsFeatureVerifier.
     */
    private fun createRestoreTimeRange(
        restoreTimeRangeType: RestoreTimeRangeType,
        smsMessageTypeStats: MessageTypeStats?,
        mmsMessageTypeStats: MessageTypeStats?,
        rcsMessageTypeStats: MessageTypeStats?,
    ): RestoreTimeRange {
        return RestoreTimeRange(
            restoreTimeRangeType,
            smsMessageTypeStats,
            mmsMessageTypeStats,
            rcsMessageTypeStats,
            rcsFeatureVerifier
        )
    }

    /**
     * Same date source as the date-only branch; null when no stats were given.
     */
    val oldestMessageDate: Date?
        get() = messagesStats?.date

    /**
     * Returns null instead of throwing when the index is INVALID_INDEX or past the end.
     */
    val selectedRestoreTimeRange: RestoreTimeRange?
        get() = if (isValidSelectedTimeRangeIndex) mutableMessageRestoreTimeRangeList[selectedTimeRangeIndex] else null

    /**
     * Also guards against callers setting selectedTimeRangeIndex beyond the list, including any
     * index when the list is empty.
     */
    val isValidSelectedTimeRangeIndex: Boolean
        get() = selectedTimeRangeIndex >= 0 && selectedTimeRangeIndex < mutableMessageRestoreTimeRangeList.size
}
