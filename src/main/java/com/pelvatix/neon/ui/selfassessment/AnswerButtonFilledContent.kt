/*
 * Renders one answer's label as bold, full-width text with 8 dp padding inside a row, and gives it
 * a spoken description that states its place among all the answers. The instance holds the
 * zero-based position, the answer count, the label and the font sizing. Its invoke extension
 * builds the Text, and the semantics block hands the receiver to the companion function, which
 * writes the description and can also be called without an instance.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

internal class AnswerButtonFilledContent(
    private val position: Int,
    private val totalAnswers: Int,
    private val text: String,
    private val buttonFontSize: TextUnit,
    private val buttonLineHeight: TextUnit,
) {
    companion object {
        /**
         * Sets the contentDescription property on the receiver it is given; despite its name, the
         * last parameter is that receiver and not a string.
         */
        internal fun semanticsContentDescription(
            position: Int,
            totalAnswers: Int,
            text: String,
            contentDescription: SemanticsPropertyReceiver,
        ) = with(contentDescription) {
            // Position is zero-based, so one is added: position 0, totalAnswers 4 and text "Yes"
            // give "1 of 4 Yes".
            this.contentDescription = "${position + 1} of $totalAnswers $text"
        }
    }

    /**
     * Being a member extension, this can only be called where both this object and a RowScope are
     * receivers.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .semantics {
                    semanticsContentDescription(
                        position,
                        totalAnswers,
                        text,
                        this,
                    )
                },
            fontSize = buttonFontSize,
            fontWeight = FontWeight.Bold,
            lineHeight = buttonLineHeight,
        )
    }
}
