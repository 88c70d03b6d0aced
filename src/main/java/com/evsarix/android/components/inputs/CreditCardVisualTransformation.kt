package com.evsarix.android.components.inputs

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Displays the raw card digits in groups of four ("XXXX XXXX XXXX XXXX") and maps cursor
 * positions between the raw digits and the spaced text. The value itself stays digits only.
 */
class CreditCardVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val formatted = digits.chunked(4).joinToString(" ")

        val offsetMapping = object : OffsetMapping {
            // One space precedes every group after the first, so raw offset n moves right by the
            // number of complete groups before it (a cursor at a group end stays before the space).
            override fun originalToTransformed(offset: Int): Int {
                val clamped = offset.coerceIn(0, digits.length)
                val spaces = if (clamped == 0) 0 else (clamped - 1) / 4
                return (clamped + spaces).coerceIn(0, formatted.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val clamped = offset.coerceIn(0, formatted.length)
                return (clamped - clamped / 5).coerceIn(0, digits.length)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
