/*
 * Runs a directory operation on the single span a selector picks from a parent span. The result is
 * null when nothing is selected, when the operation returns null, or when anything throws.
 */
package com.instabug.library.internal.filestore

import com.instabug.library.util.extenstions.getOrReportError
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.extenstions.logVerbose
import com.instabug.library.util.extenstions.toErrorMessage

internal class SpanFileOperation<Out>(
    private val spanSelector: SpanSelector,
    private val operation: FileOperation<Directory, Out>
) : FileOperation<ParentSpan, Out?> {
    override fun invoke(input: ParentSpan): Out? =
        runCatching {
            "[File Op] Operating on a span from parent $input".logVerbose()
            // A null from the selector skips operation entirely. A null returned by operation
            // lands in the same fallback branch, so callers cannot tell the two cases apart.
            spanSelector(input)?.also {
                "[File Op] Selected span directory $it for operations".logDebug()
            }?.let(operation)
                ?: run {
                    "[File Op] Span selector produced null or operation result is null".logVerbose()
                    null
                }
        }.getOrReportError(null, "[File Op] Error while operating on span".toErrorMessage())
}
