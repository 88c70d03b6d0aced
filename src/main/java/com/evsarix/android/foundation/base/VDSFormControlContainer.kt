/*
 * Wraps a form control's content in a column, with an optional label above it and an optional
 * footer and error message below it, all spaced and coloured from the theme. The outer column's
 * semantics carry the content description, a "Required" state and the error text for accessibility
 * services. The visible error label is also a polite live region, so its text is announced when it
 * changes. An optional width string fixes the container width.
 */
package com.evsarix.android.foundation.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.foundation.core.VDSCore

@Suppress("DEPRECATION", "DeprecatedCallableAddReplaceWith", "unused")
@Composable
@Deprecated(message = "Not Used")
fun VDSFormControlContainer(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    errorText: String? = null,
    label: String? = null,
    footer: @Composable (() -> Unit)? = null,
    required: Boolean = false,
    contentDescription: String? = null,
    width: String? = null,
    content: @Composable () -> Unit
) {
    val theme = VDSCore.rememberVDSTheme()

    // Width is given as a pixel string such as "300px"; falls back to 300 when it cannot be parsed
    val containerModifier = if (width != null) {
        // The parsed number is applied as dp, not px: "250px" gives 250.dp, while "abc" or
        // "12.5px" fall back to 300.dp.
        val widthValue = width.removeSuffix("px").toIntOrNull() ?: 300
        modifier.width(widthValue.dp)
    } else {
        modifier
    }

    Column(
        modifier = containerModifier
            .semantics(mergeDescendants = false) {
                // Blank descriptions are skipped, so the column never receives an empty content
                // description.
                contentDescription?.let { if (it.isNotBlank()) this.contentDescription = it }
                if (required) {
                    this.stateDescription = "Required"
                }
                // This test matches the one guarding the visible error label below, so the
                // semantic error and the shown text appear together.
                if (hasError && errorText != null && errorText.isNotBlank()) {
                    this.error(errorText)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = theme.spacing.space2X),
                verticalAlignment = Alignment.Top
            ) {
                // The label colour is Disabled only when enabled is false; otherwise it is Primary
                // whether or not hasError is set.
                VDSLabel(
                    text = label,
                    size = VDSLabelSize.Large,
                    color = if (!enabled) {
                        VDSTextColor.Disabled
                    } else if (hasError) {
                        VDSTextColor.Primary
                    } else {
                        VDSTextColor.Primary
                    },
                )

                if (required) {
                    // The asterisk uses elementPrimary while in error and feedbackError otherwise.
                    val requiredColor = if (hasError) theme.colors.elementPrimary else theme.colors.feedbackError
                    VDSLabel(
                        text = " *",
                        size = VDSLabelSize.Large,
                        color = VDSTextColor.Custom,
                        customColor = requiredColor,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            this.contentDescription = "Required"
                        }
                    )
                }
            }
        }

        // The label row's bottom padding is the only gap before the content.
        content()

        if (footer != null) {
            // The footer gets space2X above it, while the error label below gets the smaller
            // space1X.
            Spacer(Modifier.height(theme.spacing.space2X))
            footer()
        }

        if (hasError && errorText != null && errorText.isNotBlank()) {
            Spacer(Modifier.height(theme.spacing.space1X))
            VDSLabel(
                text = errorText,
                size = VDSLabelSize.Medium,
                color = VDSTextColor.Custom,
                customColor = theme.colors.elementPrimary,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Polite mode lets the error be announced without interrupting speech already
                    // in progress.
                    liveRegion = LiveRegionMode.Polite
                }
            )
        }
    }
}
