/*
 * Holds a named fragment's list of timed events, with an optional owning session id.
 */
package com.instabug.apm.fragment.model

data class FragmentSpans(
    val name: String,
    var sessionId: String? = null,
    val events: MutableList<FragmentSpansEvent> = mutableListOf()
)
