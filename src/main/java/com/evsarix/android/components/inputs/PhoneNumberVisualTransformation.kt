/*
 * Formats a phone-number field for display in Compose, either as a parenthesized US layout or as a
 * spaced layout prefixed with "+1 ", without changing the stored text. filter trims the input to
 * ten characters and builds the display string with the builder for the chosen format. It wraps
 * both in an OffsetMapping that sends each cursor conversion to the lookup table for that format.
 * The lookup functions see only an offset and the trimmed length, and filter clamps both their
 * input and their output.
 */
package com.evsarix.android.components.inputs

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation(
    private val format: PhoneNumberFormat = PhoneNumberFormat.US
) : VisualTransformation {
    
    override fun filter(text: AnnotatedString): TransformedText {
        val digitsOnly = text.text
        // The inclusive range 0..9 keeps ten characters, so anything past the tenth is dropped
        // from the display and from every length used by the offset mapping.
        val limitedDigits = if (digitsOnly.length >= 10) {
            digitsOnly.substring(0..9)
        } else {
            digitsOnly
        }
        
        val formatted = when (format) {
            PhoneNumberFormat.US -> formatUSPhoneNumber(limitedDigits)
            PhoneNumberFormat.INTERNATIONAL -> formatInternationalPhoneNumber(limitedDigits)
        }
        
        // Both directions capture limitedDigits and formatted, so each mapping answers only for
        // the text of the filter call that created it.
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offsets past the trimmed length can occur when the stored text is longer than
                // ten characters, so they are pulled back before the lookup.
                val clampedOffset = offset.coerceIn(0, limitedDigits.length)
                // The lookup result is clamped again to the displayed length, because the tables
                // can return positions beyond a shorter formatted string.
                return when (format) {
                    PhoneNumberFormat.US -> mapUSOriginalToTransformed(clampedOffset, limitedDigits.length)
                    PhoneNumberFormat.INTERNATIONAL -> mapInternationalOriginalToTransformed(clampedOffset, limitedDigits.length)
                }.coerceIn(0, formatted.length)
            }
            
            override fun transformedToOriginal(offset: Int): Int {
                val clampedOffset = offset.coerceIn(0, formatted.length)
                return when (format) {
                    PhoneNumberFormat.US -> mapUSTransformedToOriginal(clampedOffset, limitedDigits.length)
                    PhoneNumberFormat.INTERNATIONAL -> mapInternationalTransformedToOriginal(clampedOffset, limitedDigits.length)
                }.coerceIn(0, limitedDigits.length)
            }
        }
        
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
    
    /**
     * Table lookup for the US layout: with ten characters, offset 4 maps to 6 in "(123) 4", past
     * three digits plus "(", ")" and the space. Several entries choose between two positions based
     * on originalLength.
     */
    internal fun mapUSOriginalToTransformed(originalOffset: Int, originalLength: Int): Int {
        return when (originalOffset) {
            0 -> 0 // Before any digits
            1 -> 1 // After first digit
            2 -> 2 // After second digit  
            3 -> if (originalLength >= 3) 5 else 3 // After third digit
            4 -> 6 // After fourth digit
            5 -> 7 // After fifth digit
            6 -> if (originalLength >= 6) 9 else 8 // After sixth digit
            7 -> if (originalLength >= 7) 10 else 9 // After seventh digit
            8 -> if (originalLength >= 8) 11 else 10 // After eighth digit
            9 -> if (originalLength >= 9) 12 else 11 // After ninth digit
            10 -> if (originalLength >= 10) 13 else 12 // After tenth digit
            else -> if (originalLength >= 10) 14 else 13 // Beyond the 10-digit limit
        }
    }
    
    /**
     * Inverse table: positions 3 to 5, covering the third character, ")" and the space, all map
     * back to 3 once at least three characters exist. Any offset above 14 falls back to the full
     * original length.
     */
    internal fun mapUSTransformedToOriginal(transformedOffset: Int, originalLength: Int): Int {
        return when (transformedOffset) {
            0 -> 0 // Before any characters
            1 -> if (originalLength >= 1) 1 else 0
            2 -> if (originalLength >= 2) 2 else 0
            3, 4, 5 -> if (originalLength >= 3) 3 else 0
            6 -> if (originalLength >= 4) 4 else 3
            7 -> if (originalLength >= 5) 5 else 4
            8 -> if (originalLength >= 6) 6 else 5
            9 -> 6
            10 -> if (originalLength >= 7) 7 else 6
            11 -> if (originalLength >= 8) 8 else 7
            12 -> if (originalLength >= 9) 9 else 8
            13 -> if (originalLength >= 10) 10 else 9
            14 -> 10 // Max transformed length for 10-digit input
            else -> originalLength
        }
    }
    
    /**
     * Offset 0 maps to 3, so the cursor sits after "+1 " even on empty input. The fallback of 15
     * is the end of a full ten-character display.
     */
    internal fun mapInternationalOriginalToTransformed(originalOffset: Int, originalLength: Int): Int {
        // "+1 123 456 7890" format: each digit position shifted past the "+1 " prefix and the spaces
        return when (originalOffset) {
            0 -> 3
            1 -> 4
            2 -> 5
            3 -> 6
            4 -> 8
            5 -> 9
            6 -> 10
            7 -> 12
            8 -> 13
            9 -> 14
            else -> 15 // Beyond the 10-digit limit
        }
    }
    
    /**
     * Subtracts the separators that come before the position: transformed 9 lies in the second
     * group, so 9 - 4 = 5. Each result is capped at the original length, so a position beyond the
     * typed characters maps to the end.
     */
    internal fun mapInternationalTransformedToOriginal(transformedOffset: Int, originalLength: Int): Int {
        return when {
            transformedOffset <= 3 -> 0 // Before or at the "+1 " prefix
            transformedOffset <= 6 -> (transformedOffset - 3).coerceAtMost(originalLength) // In first group
            transformedOffset <= 7 -> 3.coerceAtMost(originalLength) // At first separating space
            transformedOffset <= 10 -> (transformedOffset - 4).coerceAtMost(originalLength) // In second group
            transformedOffset <= 11 -> 6.coerceAtMost(originalLength) // At second separating space
            else -> (transformedOffset - 5).coerceAtMost(originalLength) // In last group
        }
    }
    
    /**
     * Three characters already get the closing ") " and six get the trailing "-", so the next
     * typed character lands after the separator. Seven or more give "(123) 456-7".
     */
    private fun formatUSPhoneNumber(digits: String): String {
        return when (digits.length) {
            0 -> ""
            1, 2 -> digits // Just digits for 1-2 chars
            3 -> "($digits) "
            4, 5 -> "(${digits.substring(0, 3)}) ${digits.substring(3)}"
            6 -> "(${digits.substring(0, 3)}) ${digits.substring(3)}-"
            else -> "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
        }
    }
    
    /**
     * Even empty input shows "+1 ", and each separating space appears only once a character
     * follows it; for example, four characters give "+1 123 4".
     */
    private fun formatInternationalPhoneNumber(digits: String): String {
        return when (digits.length) {
            0 -> "+1 "
            1, 2, 3 -> "+1 $digits" // Just digits with +1 for 1-3 chars
            4, 5, 6 -> "+1 ${digits.substring(0, 3)} ${digits.substring(3)}"
            else -> "+1 ${digits.substring(0, 3)} ${digits.substring(3, 6)} ${digits.substring(6)}"
        }
    }
}
