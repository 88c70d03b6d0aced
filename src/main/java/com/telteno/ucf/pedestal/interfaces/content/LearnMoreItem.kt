package com.telteno.ucf.pedestal.interfaces.content

/**
 * A learn-more link with a title and a description.
 */
data class LearnMoreItem(
    val url: String, val title: String, val description: String
)
