/*
 * Emits one fragment DetailItem for each response header, in the iteration order of
 * log.responseHeaders. No headers means no rows.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

class ResponseHeaderItems(
    private val log: NetworkDebugLogger.NetworkLog,
    private val fragment: NetworkDebugFragment
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        log.responseHeaders.forEach { (key, value) ->
            fragment.DetailItem(key, value)
        }
    }
}
