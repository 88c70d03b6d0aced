package com.telteno.sdk.fssdk

/**
 * Breach news topic category
 */
data class BreachNewsTopicCategory(
    val name: String
)
