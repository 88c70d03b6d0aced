package com.telteno.ucf.interfaces.chrome

/** What the protected browser did, as read from one accessibility event. */
data class ChromeEvent(val packageName: String?, val url: String?, val eventType: Int)
