/*
 * Uploads replay sessions in two stages, logs first and then screenshots, and removes whatever has
 * been sent. start queues processReadySessions on the CORE queue. That method loads sessions whose
 * status is READY_FOR_SYNC or READY_FOR_SCREENSHOTS_SYNC, pairs each with its resolved
 * SessionDirectory, and runs the logs step and then the screenshots step on each pair. A
 * successful logs upload moves the session to READY_FOR_SCREENSHOTS_SYNC; a successful screenshots
 * upload marks it SYNCED and deletes its files and its record.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.InstabugNetworkJob
import com.instabug.library.networkv2.INetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.limitation.RateLimitedFeature
import com.instabug.library.networkv2.limitation.RateLimiter
import com.instabug.library.networkv2.request.Endpoints
import com.instabug.library.networkv2.request.Request
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations
import com.instabug.library.util.extenstions.logError
import com.instabug.library.util.extenstions.logVerbose

internal class SessionReplaySyncJob(
    private val networkManager: INetworkManager,
    private val metadataHandler: SessionReplayStorage,
    private val filesDirectory: FileOperationFutureProvider,
    private val configurations: SessionReplayConfigurations,
    private val rateLimiter: RateLimiter = RateLimiter.Factory.create(
        feature = RateLimitedFeature.SESSION_REPLAY,
        onLimitOver = { metadata ->
            filesDirectory.submitFileOperation(SessionDirectoryDeleter(metadata.uuid))

            metadataHandler.deleteSession(metadata.uuid)
        }
    )
) : InstabugNetworkJob() {

    private fun processReadySessions() {
        // While the feature is disabled, nothing is loaded, readySessions stays null and the chain
        // below does nothing.
        val readySessions =
            configurations.takeIf { it.isEnabled() }?.run { metadataHandler.getSessionsByIds("READY_FOR_SYNC", "READY_FOR_SCREENSHOTS_SYNC") }

        // The sequence is lazy, so each session goes through resolution, the logs step and the
        // screenshots step before the next session starts.
        readySessions?.asSequence()
            ?.mapNotNull(::toCompositeSession)
            ?.onEach(::fireLogsRequest)
            ?.forEach(::fireScreenshotsRequest)
    }

    private fun deleteEmptySession(metadata: SRSessionMetadata) {
        "No logs or screenshots found for session ${metadata.uuid}, deleting...".logVerbose()
        metadataHandler.deleteSession(metadata.uuid)
        filesDirectory.submitFileOperation(
            SessionDirectoryDeleter(metadata.uuid)
        )
    }

    private fun toCompositeSession(
        metadata: SRSessionMetadata
    ): Pair<SRSessionMetadata, SessionDirectory>? {
        // get blocks until the resolver's future completes. A null directory, or one with neither
        // a logs file nor a screenshots file, gets the session deleted and returns null for
        // mapNotNull to drop. Any exception also returns null but leaves the session in place for
        // a later run.
        return kotlin.runCatching {
            filesDirectory.submitFileOperation(SessionDirectoryResolver(metadata.uuid))
                .get()
                ?.takeIf { it.getLogsFile().exists() || it.getScreenshotsFile().exists() }
                ?.let { metadata to it }
                ?: deleteEmptySession(metadata).let { null }
        }.getOrDefault(null)
    }

    private fun fireLogsRequest(projection: Pair<SRSessionMetadata, SessionDirectory>) {
        when {
            // The limiter is checked before the status, so it sees every resolved session,
            // including ones already past the logs stage. A true result skips only this logs step.
            rateLimiter.applyIfPossible(projection.first) -> {
                return
            }

            projection.first.status != "READY_FOR_SYNC" -> {
                return
            }

            else -> {
                val (metadata, directory) = projection

                // With no logs file there is nothing to send at this stage, so the session moves
                // straight on to screenshots.
                if (!directory.getLogsFile().exists()) {
                    moveToScreenshotsSync(metadata, directory)

                    return
                }

                val callbacks = object : Request.Callbacks<RequestResponse, Throwable> {
                    override fun onFailed(throwable: Throwable?) {
                        throwable?.run {
                            // A failure that the limiter claims is not logged as an error. Either
                            // way the status stays READY_FOR_SYNC, so the logs are retried on a
                            // later run.
                            if (rateLimiter.inspect(this, metadata)) {
                                return
                            }
                        }

                        "Failed to send replay logs for session ${metadata.uuid}".logError(throwable)
                    }

                    override fun onSucceeded(result: RequestResponse?) {
                        "Replay logs for session ${metadata.uuid} sent successfully".logVerbose()

                        moveToScreenshotsSync(metadata, directory)

                        "Replay logs file for session ${metadata.uuid} deleted".logVerbose()

                        rateLimiter.reset()
                    }
                }

                UploadRequestFactory.buildUploadRequest(
                    compositeSession = projection,
                    fileSelector = SessionDirectory::getLogsFile,
                    endpoint = Endpoints.SESSION_LOGS
                )?.let { request ->
                    networkManager.doRequestOnSameThread(
                        2,
                        request,
                        callbacks
                    )
                }
            }
        }
    }

    private fun fireScreenshotsRequest(projection: Pair<SRSessionMetadata, SessionDirectory>) {
        when {
            projection.first.status != "READY_FOR_SCREENSHOTS_SYNC" -> return
            else -> {
                val (metadata, directory) = projection

                // With no screenshots file there is nothing left to send, so the session is
                // finished and removed at once.
                if (!directory.getScreenshotsFile().exists()) {
                    deleteSessionFiles(metadata, directory)

                    return
                }

                val callbacks = object : Request.Callbacks<RequestResponse, Throwable> {
                    // The status is left unchanged, so the session is loaded again on the next
                    // run.
                    override fun onFailed(throwable: Throwable?) {
                        "Failed to send replay screenshots for session ${metadata.uuid}".logError(throwable)
                    }

                    override fun onSucceeded(result: RequestResponse?) {
                        "Replay screenshots for session ${metadata.uuid} sent successfully".logVerbose()

                        deleteSessionFiles(metadata, directory)

                        "Replay dir & metadata for session ${metadata.uuid} deleted".logVerbose()
                    }
                }

                UploadRequestFactory.buildUploadRequest(
                    compositeSession = projection,
                    fileSelector = SessionDirectory::getScreenshotsFile,
                    endpoint = Endpoints.SESSION_SCREENSHOTS
                )?.let { request ->
                    networkManager.doRequestOnSameThread(
                        2,
                        request,
                        callbacks
                    )
                }
            }
        }
    }

    private fun moveToScreenshotsSync(metadata: SRSessionMetadata, directory: SessionDirectory) {
        metadataHandler.updateSessionState(
            metadata.uuid, "READY_FOR_SCREENSHOTS_SYNC"
        )

        // Updating the in-memory status as well lets fireScreenshotsRequest, which runs next on
        // this same pair, see the new stage without reading storage again.
        metadata.status = "READY_FOR_SCREENSHOTS_SYNC"

        // delete the logs file if it exists
        with(directory.getLogsFile()) {
            // Removing the sent logs file means toCompositeSession keeps the session on later runs
            // only while its screenshots file exists.
            if (exists()) {
                delete()
            }
        }
    }

    private fun deleteSessionFiles(metadata: SRSessionMetadata, directory: SessionDirectory) {
        // SYNCED is not one of the statuses processReadySessions loads, so the session is not
        // picked up for upload again even if the deletions below do not complete.
        metadataHandler.updateSessionState(metadata.uuid, "SYNCED")

        directory.deleteFilesDirectory()
        // delete the session metadata record
        metadataHandler.deleteSession(metadata.uuid)
    }

    // scheduler

    override fun start() {
        enqueueJob("CORE") { processReadySessions() }
    }
}
