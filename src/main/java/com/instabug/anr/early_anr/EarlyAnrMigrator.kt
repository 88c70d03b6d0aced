/*
 * Turns OS process-exit records into stored ANR reports for ANRs that happened before the SDK
 * could capture them itself. When ANR v2 is enabled and the SDK was enabled in the last session,
 * it reads exit records and keeps foreground ANRs whose timestamps are not already in the migrated
 * list. It builds a report from each one's trace stream and inserts it into the ANR database.
 * Every run then stores the current time as the lower bound for the next extraction, and any
 * failure is caught and reported rather than thrown.
 */
package com.instabug.anr.early_anr

import android.content.Context

import androidx.annotation.RequiresApi

import com.instabug.anr.cache.AnrReportsDbHelper
import com.instabug.anr.configuration.AnrConfigurationProvider
import com.instabug.anr.model.Anr
import com.instabug.commons.OSExitInfo
import com.instabug.commons.OSExitInfoExtractor
import com.instabug.commons.isAnr
import com.instabug.commons.isExplicitlyInForeground
import com.instabug.commons.logging.logDebug
import com.instabug.commons.logging.runOrReportError
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.utils.updateScreenShotAnalytics
import com.instabug.crash.Constants
import com.instabug.library.core.InstabugCore
import com.instabug.library.model.State
import com.instabug.library.util.TimeUtils

@RequiresApi(30)
class EarlyAnrMigrator(
    private val configurationsProvider: AnrConfigurationProvider,
    private val infoExtractor: OSExitInfoExtractor
) : IEarlyAnrMigrator {

    override fun invoke(ctx: Context, migratedAnrsTimestamps: List<Long>) {
        runCatching {
            // The chain becomes null when the flag is off or the last SDK state was disabled, so
            // extraction is skipped but the migration time is still updated below.
            configurationsProvider.isAnrV2Enabled
                .takeIf { it }
                ?.let { infoExtractor }
                ?.takeIf { InstabugCore.isLastSDKStateEnabled(ctx) }
                ?.apply {

                    logDebug("ANRs-V2 -> getting exit info")
                    val osExitInfoList = getInfoList(this, ctx)
                    logDebug("ANRs-V2 -> filtering exit info list $osExitInfoList")

                    val earlyAnrs = osExitInfoList
                        .filter { it.isAnr() && it.isExplicitlyInForeground() }
                        .filterNot { migratedAnrsTimestamps.contains(it.timestamp) }
                        .mapNotNull {
                            // Records without a trace stream yield null and are dropped.
                            createEarlyAnr(it, ctx)
                        }

                    earlyAnrs.forEach(AnrReportsDbHelper::insert)
                }
            // This is reached even when the chain above short-circuits, so records from a skipped
            // run fall before the next run's lower bound.
            updateLastMigrationTime()
        }.runOrReportError("ANRs-V2 -> something went wrong while capturing early anr", isReportable = true)
    }

    // Without a recorded migration time, only the most recent exit infos are taken.
    private fun getInfoList(
        extractor: OSExitInfoExtractor,
        appContext: Context,
    ): List<OSExitInfo> = if (isLastMigrationTimeHasDefaultValue()) {
        extractor.extractByCount(appContext, 5)
    } else {
        extractor.extract(
            appContext,
            sinceTimestamp = configurationsProvider.lastEarlyAnrMigrationMillis
        ).infoList
    }

    /**
     * True when the stored time still equals the preference's default, which means no migration
     * time has been saved yet.
     */
    private fun isLastMigrationTimeHasDefaultValue(): Boolean =
        (configurationsProvider.lastEarlyAnrMigrationMillis == Constants.Preferences.LAST_EARLY_ANR_MIGRATION_MILLS.second
            .toLong())
            .also {
                if (it) {
                    logDebug("ANRs-V2 -> last migration time is ${configurationsProvider.lastEarlyAnrMigrationMillis}")
                }
            }

    private fun createEarlyAnr(
        osExitInfo: OSExitInfo,
        appContext: Context
    ): Anr? {
        // The trace stream is produced by a function call, and a null result means no report is
        // built for this record.
        val stream = osExitInfo.traceStream.invoke() ?: return null

        logDebug("ANRs-V2 -> found Anr $osExitInfo and added for sync ")
        val currentState = State.getNonChangingState(appContext)
        updateScreenShotAnalytics(currentState)

        return Anr.Factory().createEarlyAnr(
            appContext,
            stream,
            currentState,
            IncidentMetadata.Factory.create()
        )
    }

    private fun updateLastMigrationTime() {
        configurationsProvider.lastEarlyAnrMigrationMillis = TimeUtils.currentTimeMillis()
    }
}
