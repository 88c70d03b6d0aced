package com.minonia.mobilecomponents.android.clientsync.sqlite

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Splits a large array of SQLite selection arguments into batches of at most MAX_ARGS_PER_QUERY
 * so that each batch can be used in its own query.
 */
@Singleton
public class MaxArgsSqliteBatcher @Inject constructor() {
    companion object {
        // Max selection arguments passed to a single SQLite query
        private const val MAX_ARGS_PER_QUERY = 999
    }

    /**
     * Worked example: 2000 args yield batches of 999, 999 and 2 in their original order; an empty
     * array yields no batches.
     */
    private fun getGroupedArgs(totalArgs: Array<String>): List<Array<String>> {
        var currentArgIndex = 0
        val batches = mutableListOf<Array<String>>()
        var currentBatch = mutableListOf<String>()
        totalArgs.forEach {
            currentBatch.add(it)
            currentArgIndex++

            if (currentArgIndex == MAX_ARGS_PER_QUERY) {
                batches.add(currentBatch.toTypedArray())
                currentBatch = mutableListOf()
                currentArgIndex = 0
            }
        }
        // Flushes the trailing partial batch; skipped when the total is an exact multiple of the
        // limit.
        if (currentBatch.isNotEmpty()) {
            batches.add(currentBatch.toTypedArray())
        }
        return batches
    }

    /**
     * Split List of args to batches of MAX_ARGS_PER_QUERY then process every
     * using onBatchReady callback passing the batch.
     */
    public fun processInBatches(
        totalArgs: Array<String>,
        onBatchReady: (args: Array<String>) -> Unit,
    ) {
        // Arrays at or below the limit, including an empty one, are passed through unchanged in a
        // single callback.
        if (totalArgs.size > MAX_ARGS_PER_QUERY) {
            val batches = getGroupedArgs(totalArgs)
            batches.forEach { onBatchReady(it) }
        } else {
            onBatchReady(totalArgs)
        }
    }
}
