package com.minonia.syncdrive.android.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

class SpannableTokenHelper {
    companion object {
        private const val DEFAULT_TOKEN = "##"

        /**
         * Build an [AnnotatedString] that contains a substring of [text] that match the string separated by
         * the [token]. The colored text's style can be customized with a [SpanStyle] by passing different
         * property values in the parameters of the same name of this [buildAnnotatedText] function.
         *
         * @param text the text that will be used to make the color token spans.
         * @param tag the `tag` used as an `annotationTag` to mark a specified [AnnotatedString].
         * @param color the color of the text to be used in the token spans.
         * @param token the token whose value is used to match the substring that will be part of the span.
         * @param underlineSpan the value that determines whether the span has the underlined decoration.
         */
        fun buildAnnotatedText(
            text: String,
            tag: String,
            color: Color,
            token: String = DEFAULT_TOKEN,
            underlineSpan: Boolean = false
        ): AnnotatedString {
            // Assumes text holds the token at least twice; with none, indexOf returns -1 and
            // substring throws. Example: "Tap ##here## now" gives "Tap ", styled "here", then "
            // now".
            return buildAnnotatedString {
                val startTokenIndex = text.indexOf(token)
                // Outermost pair wins: any tokens between the first and last stay in the styled
                // text.
                val endTokenIndex = text.lastIndexOf(token)
                append(text.substring(0, startTokenIndex))
                // Tag is both annotation tag and value, so click handlers can find the span by tag
                // alone.
                pushStringAnnotation(tag, tag)
                withStyle(SpanStyle(
                    color = color,
                    textDecoration = if (underlineSpan) TextDecoration.Underline else TextDecoration.None
                )) {
                    append(text.substring(startTokenIndex + token.length, endTokenIndex))
                }
                // Closes the annotation opened above; without it the annotation would run to the
                // end of the string.
                pop()
                append(text.substring(endTokenIndex + token.length, text.length))
            }
        }
    }
}
