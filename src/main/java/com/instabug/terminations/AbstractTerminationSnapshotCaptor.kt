/*
 * Captures termination snapshots on a schedule, using a current file and an "old" file in a saving
 * directory. capture stops if the thread is interrupted, and otherwise runs internalCapture with
 * the subclass's getSnapshot. internalCapture marks the current file as old and reads it back. It
 * passes that data to the getter, writes the result as the new current file, then deletes the old
 * file. Factory builds the configurations from ServiceLocator defaults and picks the subclass by
 * platform level.
 */
package com.instabug.terminations

import android.content.Context
import com.instabug.commons.snapshot.AbstractCaptor
import com.instabug.commons.snapshot.Captor
import com.instabug.commons.snapshot.CaptorConfigurations
import com.instabug.commons.snapshot.readSerializableAsAny
import com.instabug.commons.snapshot.writeSerializable
import com.instabug.commons.utils.isAtLeastRunningR
import com.instabug.terminations.cache.TerminationsCacheDir
import com.instabug.terminations.di.ServiceLocator
import java.io.File
import java.util.concurrent.ScheduledExecutorService

/**
 * The second argument is the deserialized previous snapshot, or null when no old file exists.
 */
internal typealias SnapshotGetter<T> = (Context, Any?) -> T

internal abstract class AbstractTerminationSnapshotCaptor<T : TerminationSnapshot>(
        private val configurations: CaptorConfigurations
) : AbstractCaptor(
        configurations.scheduler
) {

    final override fun capture() {
        // An interrupted scheduler thread skips the whole capture, so no files are touched.
        if (Thread.currentThread().isInterrupted) return
        internalCapture(::getSnapshot)
    }

    abstract fun getSnapshot(ctx: Context, oldSnapshot: Any?): T

    fun internalCapture(snapshotGetter: SnapshotGetter<T>) {
        // If savingDirectory is null, nothing happens.
        configurations.savingDirectory?.apply snapshot@{

            // move current snapshot to old snapshot
            TerminationsCacheDir.getTerminationSnapshotFile(this@snapshot)
                    ?.takeIf { it.exists() }

                    ?.let(TerminationsCacheDir::markSnapshotFileAsOld)

            // create new snapshot
            configurations.ctx?.apply {
                // The directory may have been removed since the last run, so it is recreated
                // before any write.
                if (!this@snapshot.exists())
                    this@snapshot.mkdirs()

                // This is the file that was marked as old just above, so the getter sees the
                // previous capture.
                val oldSnapshot = TerminationsCacheDir.getOldTerminationSnapshotFile(this@snapshot)
                        ?.takeIf { it.exists() }
                        ?.readSerializableAsAny()
                // The file is rewritten in full on each capture.
                TerminationsCacheDir.getTerminationSnapshotFile(this@snapshot)
                        .writeSerializable(
                                snapshotGetter(
                                        /* ctx = */ this,
                                        /* oldSnapshot = */ oldSnapshot
                                )
                        )
            }

            // remove old snapshot
            TerminationsCacheDir.getOldTerminationSnapshotFile(this@snapshot)
                    .takeIf { it?.exists() == true }
                    ?.delete()

        }
    }

    /**
     * Both values are fixed by this class and cannot be overridden.
     */
    final override val capturingPeriod: Long
        get() = 2

    final override val id: Int
        get() = 2

    companion object

    internal object Factory {
        operator fun invoke(
                ctxGetter: () -> Context? = ServiceLocator::appCtx,
                savingDirectoryGetter: () -> File? = ServiceLocator.getTerminationsCacheDir()::fileDirectory,
                scheduler: ScheduledExecutorService = ServiceLocator.coreScheduler
        ): Captor {
            val captorConfigurations = CaptorConfigurations(
                    ctxGetter = ctxGetter,
                    savingDirectoryGetter = savingDirectoryGetter,
                    scheduler = scheduler
            )
            // Devices below R get the pre-R captor, which also takes the detectors listeners
            // registry. Devices at R or above get the post-R captor.
            return when (isAtLeastRunningR()) {

                false -> {
                    PreAndroidRTerminationSnapshotCaptor(
                            captorConfigurations,
                            ServiceLocator.getDetectorsListenersRegistry()
                    )
                }

                true -> {
                    PostAndroidRTerminationSnapshotCaptor(
                            captorConfigurations
                    )
                }
            }
        }
    }

}
