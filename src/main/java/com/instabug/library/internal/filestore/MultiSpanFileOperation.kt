/*
 * Applies one directory operation to every span the selector picks from a parent span, and returns
 * the results in the order the selector gave them. An exception anywhere makes the whole call
 * return an empty list.
 */
package com.instabug.library.internal.filestore

import com.instabug.library.util.extenstions.getOrReportError
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.extenstions.logVerbose
import com.instabug.library.util.extenstions.toErrorMessage

internal class MultiSpanFileOperation<Out>(
    private val spansSelector: MultiSpanSelector,
    private val operation: FileOperation<Directory, Out>
) : FileOperation<ParentSpan, List<Out>> {
    override fun invoke(input: ParentSpan): List<Out> =
        runCatching {
            "[File Op] Operating on multi spans from parent $input".logVerbose()
            // Each selected span goes to operation in turn. If one of them throws, the results
            // already collected are dropped as well, because the fallback replaces the whole list.
            val results = spansSelector(input).also {
                "[File Op] Selected ${it.size} spans for operations".logDebug()
            }.map(operation)
            results
        }.getOrReportError(emptyList(), "[File Op] Error while operating on multi spans".toErrorMessage())
}
