package com.telteno.ucf.instantmessageprotection.error

/** Why the monitored providers could not be read. */
sealed class Detail {
    data class Text(val text: String) : Detail() {
        fun text(): String = text
    }
}
