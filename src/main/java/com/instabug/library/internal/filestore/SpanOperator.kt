/*
 * Builds a new SpanFileOperation for each execute call, and returns null without selecting
 * anything when the parent span is null.
 */
package com.instabug.library.internal.filestore

internal class SpanOperator<Out>(
    private val spanSelector: SpanSelector,
    private val operation: FileOperation<Directory, Out>
) {
    fun createOperation(): SpanFileOperation<Out> = SpanFileOperation(spanSelector, operation)

    fun execute(input: ParentSpan?): Out? = input?.let {
        createOperation().invoke(it)
    }
}
