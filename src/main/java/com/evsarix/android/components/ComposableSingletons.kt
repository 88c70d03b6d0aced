/*
 * Holds two composable showcase blocks that lay out sample link texts in a padded, full-width
 * column with 16 dp gaps between rows, aligned to the start. The first block shows sizes,
 * alignments, states, underline style and the inline variant, while the second drops the alignment
 * and underline rows. Every sample passes an empty click handler, so tapping one does nothing.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Stable lambda singletons for VDSLinkText previews.
 *
 * Each click handler is a no-op lambda that is remembered once, so the
 * showcase columns do not hand new instances to VDSLinkText on recomposition.
 */
internal object ComposableSingletons {

    /**
     * Singleton object holding the preview lambdas for VDSLinkText.
     */
    internal object VDSLinkTextKt {
        /**
         * Full showcase: sizes, alignments, states, underline style and inline link.
         */
        internal val lambda1: @Composable () -> Unit = {
            Column(
                modifier            = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The three size rows use labels of different lengths, so the sizes can be
                // compared side by side.
                VDSLinkText("Short Link", onClick = {}, size = VDSLinkTextSize.Large)
                VDSLinkText("Much Longer Link Text to Show Width Matching", onClick = {}, size = VDSLinkTextSize.Medium)
                VDSLinkText("Small", onClick = {}, size = VDSLinkTextSize.Small)
                // The column aligns children to the start, so this row is widened to full width
                // first to give TextAlign.Center room to move the text.
                VDSLinkText(
                    text      = "Centered Link",
                    onClick   = {},
                    modifier  = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                // This row is widened the same way so that TextAlign.End can push the text to the
                // right edge.
                VDSLinkText(
                    text      = "Right Aligned",
                    onClick   = {},
                    modifier  = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                )
                // Hover is set through the state argument, so the preview shows it without any
                // pointer input.
                VDSLinkText(
                    text  = "Hover State",
                    onClick = {},
                    state = VDSLinkTextState.Hover,
                )
                // State and enabled are separate arguments, and this sample sets both to their
                // disabled values.
                VDSLinkText(
                    text  = "Disabled State",
                    onClick = {},
                    state = VDSLinkTextState.Disabled,
                    enabled = false,
                )
                VDSLinkText(
                    text  = "Visited State",
                    onClick = {},
                    state = VDSLinkTextState.Visited,
                )
                // Only the underline style differs here, and every other argument keeps its
                // default.
                VDSLinkText(
                    text           = "Thick Underline",
                    onClick        = {},
                    underlineStyle = VDSLinkUnderlineStyle.Thick,
                )
                // The inline variant is a separate composable and receives only text and a click
                // handler.
                VDSInlineLinkText(
                    text   = "Inline Link",
                    onClick = {},
                )
            }
        }

        /**
         * Compact showcase: sizes, states and inline link, without the alignment
         * and underline examples.
         */
        internal val lambda2: @Composable () -> Unit = {
            Column(
                modifier            = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The compact block repeats the three size rows of the full block unchanged.
                VDSLinkText("Short Link", onClick = {}, size = VDSLinkTextSize.Large)
                VDSLinkText("Much Longer Link Text to Show Width Matching", onClick = {}, size = VDSLinkTextSize.Medium)
                VDSLinkText("Small", onClick = {}, size = VDSLinkTextSize.Small)
                VDSLinkText(
                    text  = "Hover State",
                    onClick = {},
                    state = VDSLinkTextState.Hover,
                )
                // The disabled sample sets both state and enabled, matching the full block.
                VDSLinkText(
                    text  = "Disabled State",
                    onClick = {},
                    state = VDSLinkTextState.Disabled,
                    enabled = false,
                )
                VDSLinkText(
                    text  = "Visited State",
                    onClick = {},
                    state = VDSLinkTextState.Visited,
                )
                // The compact block ends with the same inline sample as the full block.
                VDSInlineLinkText(
                    text   = "Inline Link",
                    onClick = {},
                )
            }
        }
    }
}
