package com.telteno.ucf.h.c

import java.util.Locale

/** Returns a string with all characters uppercased using [Locale.ROOT]. */
internal object UpperCaseNormalizer : (String) -> String {
    /**
     * Locale.ROOT keeps the result the same whatever the device's default locale.
     */
    override fun invoke(value: String): String =
        value.uppercase(Locale.ROOT)
}
