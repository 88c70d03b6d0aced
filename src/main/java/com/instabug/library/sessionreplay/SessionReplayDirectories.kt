/*
 * Finds the session-replay folder under a base directory supplied for the current Context, and the
 * per-span folders inside it. Every lookup, file operation and span-id change is queued under the
 * same "SR-dir-exec" key on one OrderedExecutorService. The get* methods block on the result, log
 * any failure, and return null or an empty list. The submit* methods return the Future instead, so
 * exceptions surface only when the caller calls get on it.
 */
package com.instabug.library.sessionreplay

import android.content.Context
import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.OrderedExecutorService
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

internal class SessionReplayDirectories(
    private val executor: OrderedExecutorService,
    private val ctxGetter: () -> Context?,
    private val baseDirectoryGetter: (Context) -> File?
) : FileOperationFutureProvider {

    /**
     * This is the name of the current span folder, and null means there is no current span; it is
     * read and written only inside tasks queued under "SR-dir-exec".
     */
    private var currentSpanId: String? = null

    /**
     * This blocks the caller until the queued lookup finishes, and gives null when there is no
     * context or base directory, or when the lookup throws.
     */
    override fun getFilesDirectory(): File? = executor.submit("SR-dir-exec") {
        runCatching {
            resolveFilesDirectory()
        }.onFailure {
            InstabugSDKLogger.e(TAG, "Failure while retrieving files dir", it)
        }.getOrNull()
    }.get()

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getCurrentSpanDirectory(): SessionDirectory? = executor.submit("SR-dir-exec") {
        runCatching {
            resolveCurrentSpanDirectory()
        }.onFailure {
            InstabugSDKLogger.e(TAG, "Failure while retrieving current dir", it)
        }.getOrNull()
    }.get()

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getOldSpansDirectories(): List<SessionDirectory> = executor.submit("SR-dir-exec") {
        runCatching {
            resolveOldSpansDirectories()
        }.onFailure {
            InstabugSDKLogger.e(TAG, "Failure while retrieving old dirs", it)
        }.getOrNull()
    }.get().orEmpty()

    /**
     * Exceptions from resolving the folder or from the operation are not caught here; they surface
     * as ExecutionException from the Future, and the Future holds null when no folder resolves.
     */
    override fun <T> submitFileOperation(operation: FileOperation<File, T>): Future<T?> =
        executor.submit("SR-dir-exec") { resolveFilesDirectory()?.let { operation.invoke(it) } }

    fun <T> submitCurrentSpanOperation(operation: FileOperation<SessionDirectory, T>): Future<T?> =
        executor.submit("SR-dir-exec") { resolveCurrentSpanDirectory()?.let { operation.invoke(it) } }

    fun <T> submitOldSpansOperation(operation: FileOperation<List<SessionDirectory>, T>): Future<T> =
        executor.submit("SR-dir-exec") { operation.invoke(resolveOldSpansDirectories()) }

    override fun setCurrentSpanId(spanId: String?) {
        // The id is set asynchronously, so this returns before the change takes effect.
        executor.execute("SR-dir-exec") {
            runCatching {
                currentSpanId = spanId
            }.onFailure {
                InstabugSDKLogger.e(TAG, "Failure while setting current span ID", it)
            }
        }
    }

    private fun resolveCurrentSpanDirectory(): SessionDirectory? {
        // For span id "abc" this gives a SessionDirectory with base <base>/session-replay and path
        // "abc", or null if either part is missing.
        return SessionDirectory(
            path = currentSpanId ?: return null,
            base = resolveFilesDirectory()
                ?: return null
        )
    }

    private fun resolveFilesDirectory(): File? {
        // This returns null when there is no Context or when the getter gives no base directory
        // for it.
        return baseDirectoryGetter(ctxGetter() ?: return null)
            ?.let { File(it, BASE_DIR_NAME) }
    }

    // Every span directory except the one of the current span
    private fun resolveOldSpansDirectories(): List<SessionDirectory> = resolveFilesDirectory()?.let { files ->
        files.listFiles { file -> file.name != currentSpanId }
            ?.map { SessionDirectory(base = files, path = it.name) }
    }.orEmpty()

    companion object {
        internal const val BASE_DIR_NAME = "session-replay"
        private const val TAG = "IBG-SR"
    }
}
