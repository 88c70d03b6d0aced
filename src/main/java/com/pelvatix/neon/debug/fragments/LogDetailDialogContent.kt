/*
 * Builds the scrolling body of a log detail dialog. invoke opens a LazyColumn and passes its scope
 * to populateLogItems, which adds one lazy item that draws the fragment's NetworkLogDetailContent
 * for the log.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

class LogDetailDialogContent(
    private val fragment: NetworkDebugFragment,
    private val log: NetworkDebugLogger.NetworkLog
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn {
            LogDetailDialogContent.populateLogItems(fragment, log, this)
        }
    }

    companion object {
        /**
         * Because the scope is a parameter, this can add the same single detail entry to any
         * LazyListScope, not only the one opened in invoke.
         */
        fun populateLogItems(
            fragment: NetworkDebugFragment,
            log: NetworkDebugLogger.NetworkLog,
            lazyColumn: LazyListScope
        ) {
            lazyColumn.item {
                fragment.NetworkLogDetailContent(log)
            }
        }
    }
}
