/*
 * Holds a list of Score entries; it defaults to an empty list, so constructing it without
 * arguments never gives null.
 */
package com.pelvatix.neon.ui.selfassessment

data class ScoresResponse(
    val scores: List<Score> = emptyList()
)
