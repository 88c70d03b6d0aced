package com.telteno.ucf.ui.text.format

/**
 * Turns an event type code into the text shown to the user.
 */
fun interface EventTypeFormatter {
    fun format(type: Int): String
}
