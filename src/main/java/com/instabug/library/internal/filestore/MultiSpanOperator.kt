/*
 * Builds a new MultiSpanFileOperation on each call, and returns null instead of an empty list when
 * the parent span is null.
 */
package com.instabug.library.internal.filestore

internal class MultiSpanOperator<Out>(
    private val spansSelector: MultiSpanSelector,
    private val operation: FileOperation<Directory, Out>
) {
    fun createOperation(): MultiSpanFileOperation<Out> = MultiSpanFileOperation(spansSelector, operation)

    fun execute(input: ParentSpan?): List<Out>? = input?.let {
        createOperation().invoke(it)
    }
}
