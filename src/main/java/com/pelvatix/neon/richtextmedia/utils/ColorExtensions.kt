package com.pelvatix.neon.richtextmedia.utils

import android.util.Log
import androidx.compose.ui.graphics.Color

/**
 * Returns null on bad characters or length, and an empty string is rejected by the length check.
 */
fun String.colorFromHex(alpha: Float? = null): Color? {
    // Remove the color prefix if present.
    var hex = this.removePrefix("#")

    // Validate allowed characters (0-9, a-f, A-F)
    if (!hex.matches(Regex("[0-9a-fA-F]*"))) {
        Log.e("ColorFromHex", "Invalid hex characters in: $this")
        return null
    }

    // Normalize the hex string:
    if (hex.length == 2) {
        // Two digits become a gray-style triple, then fall through to the six-digit case and gain
        // full alpha.
        hex = hex.repeat(3)                                  // e.g., "ab" -> "ababab"
    }
    if (hex.length == 3 || hex.length == 4) {
        // Four digits expand to eight, so "f0a8" becomes "ff00aa88" and is read as AARRGGBB.
        hex = hex.map { "$it$it" }.joinToString("")          // e.g., "f0a" -> "ff00aa"
    }
    if (hex.length == 6) {
        hex = "FF" + hex                                     // add full alpha
    }
    // Anything but AARRGGBB at this point is rejected.
    if (hex.length != 8) {
        Log.e("ColorFromHex", "Final hex string has invalid length: $hex (original: $this)")
        return null
    }

    return try {
        val colorLong = hex.toLong(16)
        if (alpha != null) {
            // Alpha is scaled to 0..255 and masked to one byte; for example 0.5 gives 127, or
            // 0x7F.
            val alphaByte = (alpha * 255).toInt().and(0xFF).toLong()
            // Mask out the original alpha and insert ours.
            val newColorLong = (colorLong and 0x00FFFFFF) or (alphaByte shl 24)
            Color(newColorLong)
        } else {
            Color(colorLong)
        }
    } catch (e: NumberFormatException) {
        Log.e("ColorFromHex", "NumberFormatException for hex: $hex (original: $this)", e)
        null
    }
}
