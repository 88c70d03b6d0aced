package com.telteno.ucf.data.store

import com.storage.local.queries.LocalQueries

/**
 * Runs the summary query and returns its result.
 */
internal suspend fun LocalQueries.loadSummary(): Any =
    selectSummary().loadResult()
