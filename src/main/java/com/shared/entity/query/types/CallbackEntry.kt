package com.shared.entity.query.types

/**
 * A stored callback registration: who registered it and for which event.
 */
data class CallbackEntry(val id: String, val event: String)
