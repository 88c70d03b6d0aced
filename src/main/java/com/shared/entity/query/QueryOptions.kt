package com.shared.entity.query

/**
 * How the results of a query are returned: at most [limit] items (no limit when null), skipping
 * the first [offset], newest first when [descending].
 */
data class QueryOptions(
    val limit: Int? = null,
    val offset: Int = 0,
    val descending: Boolean = true,
)
