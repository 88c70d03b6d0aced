/*
 * Turns the trace baselines cached for earlier sessions into stored ANR incidents, using the OS
 * process-exit records to decide which sessions ended in an ANR. Sessions are ordered newest first
 * by the start time read from their starter file name. Each one is checked only against exit
 * records older than the next newer session's start. A session that passes has its baseline
 * renamed to a validated trace, and migrate builds an Anr from that trace and the session's state
 * snapshot, then inserts it. Renaming a trace to trace-mig.txt marks it as handled, whatever the
 * outcome.
 */
package com.instabug.bganr

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import com.instabug.anr.cache.AnrReportsDbHelper
import com.instabug.anr.model.Anr
import com.instabug.bganr.ValidationResult.Invalid
import com.instabug.bganr.ValidationResult.Migratable
import com.instabug.commons.OSExitInfo
import com.instabug.commons.OSExitInfoExtractor
import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.caching.SessionCacheDirectory
import com.instabug.commons.isAnr
import com.instabug.commons.isExplicitlyInForeground
import com.instabug.commons.logging.getOrReportError
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.logging.runOrReportError
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.safelyActOnTraceStream
import com.instabug.commons.snapshot.StateSnapshotCaptor
import com.instabug.commons.snapshot.rename
import com.instabug.commons.utils.dropReproStepsIfNeeded
import com.instabug.commons.utils.getScreenshotsDir
import com.instabug.commons.utils.modifyWithHubData
import com.instabug.library.SpansCacheDirectory
import java.io.File
import java.io.FileOutputStream

/**
 * Usable only on API level R and above. Session directories come from crashesCacheDir, exit
 * records from exitInfoExtractor, and the configuration flags gate which ANRs are stored.
 */
@RequiresApi(Build.VERSION_CODES.R)
internal class BackgroundAnrMigrator(
    private val crashesCacheDir: SessionCacheDirectory,
    private val exitInfoExtractor: OSExitInfoExtractor,
    private val reproScreenshotsDir: SpansCacheDirectory,
    private val configurationsProvider: IBackgroundAnrConfigurationsProvider,
) : IBackgroundAnrMigrator {
    /**
     * Reads files and inserts into the database, so it must run off the main thread. The returned
     * names cover every old session, even when the whole run fails.
     */
    @WorkerThread
    override operator fun invoke(ctx: Context): MigrationResult {
        // Read once so the success and fallback results report the same directory names.
        val oldSessionsDirectories = crashesCacheDir.oldSessionsDirectories
        return runCatching {
            // Starts unbounded so the newest session accepts any exit record. Later it holds the
            // start time of the previously validated, newer session. For start times 300, 200 and
            // 100, the bounds are MAX, 300 and 200.
            var upperLine = Long.MAX_VALUE
            val migratedTimeStamps = mutableListOf<Long>()
            // sortedByDescending buffers every session first. The later stages run element by
            // element, so each session's upperLine update and migration finish before the next
            // session is validated.
            oldSessionsDirectories.asSequence()
                .map(this::toDirAndStartTime)
                .onEach(this::markAsMigratedIfNoStartTime)
                .filter { it.second != null }
                .sortedByDescending { it.second }
                .onEach { logVerbose("ANRs-V2 -> Processing session ${it.first.name}") }
                .map { validate(ctx, it, upperLine) }
                .onEach { upperLine = it.startTime }
                .onEach { validation ->
                    validation.infoTimeStamp?.let {
                        // Also collected for Invalid results that carry a timestamp.
                        migratedTimeStamps.add(it)
                    }
                }
                .filterIsInstance<Migratable>()
                .mapNotNull { migrate(ctx, it) }
                .toList()
                .let {
                    // Lists every old session, including timeless and failed ones.
                    MigrationResult(
                        ingested = it,
                        migrated = oldSessionsDirectories.map(File::getName),
                        migratedInfoTimeStamps = migratedTimeStamps,
                    )
                }
        }.getOrReportError(
            defaultValue = MigrationResult(
                ingested = emptyList(),
                migrated = oldSessionsDirectories.map(File::getName),
                migratedInfoTimeStamps = emptyList(),
            ),
            message = "Failed to migrate Background ANRs",
            false
        )
    }

    /**
     * A starter file named 5000-sst gives 5000. A missing file, a non-numeric prefix or an
     * exception gives a null start time.
     */
    private fun toDirAndStartTime(sessionDir: File) = runCatching {
        val sessionStarterFile = CrashesCacheDir.getSessionStarterFile(sessionDir)
        sessionDir to sessionStarterFile?.name?.substringBefore("-sst")?.toLongOrNull()
    }.getOrReportError(
        defaultValue = sessionDir to null,
        message = "ANRs-V2 -> Couldn't extract session start time"
    )

    /**
     * Timeless sessions are dropped before validation, so their baseline is renamed here to mark
     * it migrated.
     */
    private fun markAsMigratedIfNoStartTime(dirAndStartTime: Pair<File, Long?>) {
        runCatching {
            val (sessionDir, startTime) = dirAndStartTime
            if (startTime != null) return
            val baselineFile = BackgroundAnrCacheDir.searchForTraceBaselineFile(sessionDir)
            baselineFile?.rename("trace-mig.txt")
            logVerbose("ANRs-V2 -> Session ${sessionDir.name} marked as migrated (no start time available)")
        }.runOrReportError(
            message = "ANRs-V2 -> Couldn't mark timeless session as migrated"
        )
    }

    private fun validate(
        ctx: Context,
        dirAndStartTime: Pair<File, Long?>,
        upperLine: Long,
    ): ValidationResult {
        val (sessionDir, startTime) = dirAndStartTime

        val baselineFile = runCatching {
            BackgroundAnrCacheDir.searchForTraceBaselineFile(sessionDir)
        }.getOrReportError(
            defaultValue = null,
            message = "ANRs-V2 -> Error while searching for baseline file"
        )

        // requireNotNull cannot fail, since null start times were filtered out. The start time is
        // still returned so upperLine advances.
        if (baselineFile == null) {
            requireNotNull(startTime)
            return Invalid(startTime, null)
        }

        var infoTimeStamp: Long? = null
        return runCatching {
            val reasonableInfo = exitInfoExtractor.extract(ctx, requireNotNull(startTime)).infoList
            logVerbose("ANRs-V2 -> Reasonable Info for session ${sessionDir.name} $reasonableInfo")

            // Takes the last record in list order that is strictly older than the newer session's
            // start. Later records belong to that newer session.
            val prominentInfo = reasonableInfo.lastOrNull { it.timestamp < upperLine }
            logVerbose("ANRs-V2 -> Prominent info for session ${sessionDir.name} $prominentInfo")

            // Null when the record is not an ANR or its OS trace could not be copied over the
            // baseline.
            val info = prominentInfo
                ?.takeIf(OSExitInfo::isAnr)
                ?.takeIf { copyTrace(baselineFile, it) }

            return@runCatching if (info != null) {
                infoTimeStamp = info.timestamp
                logVerbose("ANRs-V2 -> An incident detected for session ${sessionDir.name}")
                // The trace-vld name is what searchForValidatedTraceFile looks for in migrate.
                baselineFile.rename("trace-vld.txt")
                toMigratable(dirAndStartTime, info, infoTimeStamp)
            } else {
                logVerbose("ANRs-V2 -> No incidents detected for session ${sessionDir.name}")
                baselineFile.rename("trace-mig.txt")
                Invalid(requireNotNull(startTime), null)
            }
        }.runOrReportError(
            message = "ANRs-V2 -> Couldn't validate session"
        ).onFailure {
            // On any failure the baseline is marked migrated. infoTimeStamp may already be set if
            // the failure came after it was assigned.
            baselineFile.rename("trace-mig.txt")
        }.getOrDefault(Invalid(requireNotNull(startTime), infoTimeStamp))
    }

    private fun toMigratable(
        dirAndStartTime: Pair<File, Long?>,
        info: OSExitInfo,
        anrTimeStamp: Long?
    ) = Migratable(
        directory = dirAndStartTime.first,
        startTime = requireNotNull(dirAndStartTime.second),
        isBackground = !info.isExplicitlyInForeground,
        infoTimeStamp = anrTimeStamp
    )

    private fun migrate(ctx: Context, migratable: Migratable): Anr? {
        // The third component is the isBackground flag.
        val (sessionDir, _, isBackground) = migratable
        val validatedTrace = runCatching {
            BackgroundAnrCacheDir.searchForValidatedTraceFile(sessionDir)
        }.getOrReportError(
            defaultValue = null,
            message = "ANRs-V2 -> Error while searching for validated trace file"
        )

        if (validatedTrace == null) return null
        // Background ANRs need isEnabled and foreground ones need isAnrV2Enabled. If the matching
        // flag is off, nothing is stored.
        if (!isBackgroundEnabled(isBackground) && !isForegroundEnabled(isBackground)) return null

        return runCatching {
            val stateSnapshot = StateSnapshotCaptor.getStateSnapshot(sessionDir)

            stateSnapshot.modifyWithHubData()
            stateSnapshot.dropReproStepsIfNeeded(16)

            val screenshotsDir =
                stateSnapshot?.getScreenshotsDir(reproScreenshotsDir, 16)

            Anr.Factory().createOSAnr(
                ctx = ctx,
                traceInputStream = validatedTrace.inputStream(),
                state = stateSnapshot,
                incidentMetadata = IncidentMetadata.Factory.create(),
                sessionId = sessionDir.name,
                screenshotsDir = screenshotsDir,
                isBackgroundAnr = isBackground
            )?.also {
                // Runs only when the factory returned an incident. The fields are set before
                // insert so the stored record carries them.
                it.anrState = 1
                validatedTrace.rename("trace-mig.txt")
                it.anrVersion = "v2"
                AnrReportsDbHelper.insert(it)
                logVerbose("ANRs-V2 -> Session ${sessionDir.name} migrated")
            }
        }.onFailure {
            // An exception marks the validated trace as migrated, so it is not left in the
            // validated state.
            validatedTrace.rename("trace-mig.txt")
        }.getOrReportError(
            defaultValue = null,
            message = "ANRs-V2 -> Error while creating Anr incident."
        )
    }

    /**
     * For a given flag, at most one of these two checks can be true.
     */
    private fun isBackgroundEnabled(isBackground: Boolean) =
        isBackground && configurationsProvider.isEnabled

    private fun isForegroundEnabled(isBackground: Boolean) =
        !isBackground && configurationsProvider.isAnrV2Enabled

    // Copies the OS trace of the exit info into the session's baseline file
    private fun copyTrace(baselineFile: File, info: OSExitInfo) = info.safelyActOnTraceStream {
        // FileOutputStream without append truncates the baseline, so it ends up holding only this
        // trace. The boolean result decides in validate whether the record counts.
        FileOutputStream(baselineFile).use(it::copyTo)
    }
}
