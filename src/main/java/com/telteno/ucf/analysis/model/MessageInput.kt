package com.telteno.ucf.analysis.model

/**
 * A message handed to the analysis: its text, its sender and when it arrived (epoch millis).
 */
data class MessageInput(
    val text: String,
    val sender: String,
    val timestamp: Long,
    val locale: String? = null,
)
