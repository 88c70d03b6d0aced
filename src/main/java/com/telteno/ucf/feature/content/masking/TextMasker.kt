package com.telteno.ucf.feature.content.masking

/** Hides the personal parts of a text (addresses, numbers ...) before it leaves the device. */
interface TextMasker {
    fun mask(text: String): String
}
