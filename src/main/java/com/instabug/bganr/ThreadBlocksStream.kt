/*
 * Splits a thread dump stream lazily into per-thread text blocks, keeping only the lines between
 * the "DALVIK THREADS (n):" header and the "----- end n -----" marker. The returned sequence can
 * be iterated only once.
 */
package com.instabug.bganr

import androidx.annotation.VisibleForTesting
import java.io.InputStream

@VisibleForTesting
internal class ThreadBlocksStream {
    private val threadBlockBuilder = StringBuilder()

    operator fun invoke(traceStream: InputStream): Sequence<String> = sequence {
        traceStream
            .bufferedReader()
            .useLines { lines ->
                lines.dropWhile { !THREADS_BLOCK_START_PATTERN.matches(it) }
                    .takeWhile { !THREADS_BLOCK_END_PATTERN.matches(it) }
                    .filterNot { THREADS_BLOCK_START_PATTERN.matches(it) }
                    .onEach { line ->
                        threadBlockBuilder.appendLine(line)
                    }
                    .forEach { line -> finalizeBlockIfPossible(line = line) }
            }
    }.constrainOnce()

    // A blank line ends the current thread block: emit it and start a new one.
    private suspend fun SequenceScope<String>.finalizeBlockIfPossible(line: String) {
        if (line.isNotBlank()) {
            return
        }

        // The yielded block ends with this blank line, because onEach appends each line before
        // this check runs.
        yield(threadBlockBuilder.toString())
        threadBlockBuilder.clear()
    }

    companion object {
        private val THREADS_BLOCK_START_PATTERN = "DALVIK THREADS \\(\\d*\\):".toRegex()
        private val THREADS_BLOCK_END_PATTERN = "----- end \\d* -----".toRegex()
    }
}
