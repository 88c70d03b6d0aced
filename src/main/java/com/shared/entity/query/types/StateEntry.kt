package com.shared.entity.query.types

/**
 * A stored state value and whether it is marked.
 */
data class StateEntry(val key: String, val value: String, val marked: Boolean = false)
