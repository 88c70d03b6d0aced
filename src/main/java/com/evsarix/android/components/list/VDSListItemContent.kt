/*
 * Lays out one list row from fixed constructor values: a full-width Row with an optional leading
 * slot, a weighted text column and an optional trailing slot, followed by an optional divider. The
 * class implements a composable function type, so a caller keeps an instance and invokes it inside
 * composition like any content lambda. The enabled flag chooses between the normal and disabled
 * colors of listStyles for every text and icon, and it also gates the click handler. Focus lives
 * in the caller-owned isFocused holder: the focus callback writes it, and the background choice
 * reads it on the next recomposition.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSIconColor
import com.evsarix.android.components.VDSIconEnhanced
import com.evsarix.android.components.VDSIconSize
import com.evsarix.android.components.VDSMicro
import com.evsarix.android.components.VDSSubtleDivider
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize
import com.evsarix.android.foundation.core.VDSCore

/**
 * Internal Composable representing the content of VDSListItem.
 */
private class VDSListItemContent(
    private val primaryAction: (() -> Unit)?,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val listStyles: VDSListItemStyles,
    private val verticalPadding: Dp,
    private val focusRequester: FocusRequester,
    private val title: String,
    private val contentDescription: String?,
    private val horizontalSpacing: Dp,
    private val showDivider: Boolean,
    private val isFocused: MutableState<Boolean>,
    private val leadingContent: @Composable (() -> Unit)?,
    private val leadingIcon: ImageVector?,
    private val textSpacing: Dp,
    private val trailingContent: @Composable (() -> Unit)?,
    private val action: VDSListAction,
    private val badge: @Composable (() -> Unit)?,
    private val textHierarchy: VDSListTextHierarchy,
    private val subtitle: String?,
    private val description: String?
) : @Composable () -> Unit {
    /**
     * Each composition of the instance runs this whole layout. All inputs are fixed constructor
     * fields, and isFocused is the only value here that the row itself changes between calls.
     */
    @Composable
    override fun invoke() {
        // Modifier order matters. Clickable and background come before padding, so both the tap
        // area and the fill cover the 16dp horizontal inset and the verticalPadding inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (primaryAction != null && enabled) {
                        // This is attached only when a primaryAction exists and the row is
                        // enabled. Indication is null, so pressing draws no ripple, and the
                        // visible highlight comes from the focus-driven background below.
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            role = Role.Button,
                            onClick = primaryAction
                        )
                    } else Modifier
                )
                .then(
                    if (isFocused.value && enabled) {
                        // isFocused is read here and written by onFocusChanged further down. A
                        // focus change therefore recomposes the row and swaps the background. A
                        // disabled row keeps the normal background even while focused.
                        Modifier.background(listStyles.pressedBackground) // Pressed background on focus
                    } else {
                        Modifier.background(listStyles.background)
                    }
                )
                .padding(horizontal = 16.dp, vertical = verticalPadding)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    isFocused.value = focusState.isFocused
                }
                // Add VDS component semantics
                .then(
                    VDSCore.vdsComponentSemantics(
                        componentType = "VDSListItem",
                        label = title
                    )
                )
                .semantics {
                    // The qualified this is needed because a plain contentDescription inside the
                    // semantics block resolves to the receiver's property. When the field is null,
                    // nothing is assigned here.
                    this@VDSListItemContent.contentDescription?.let {
                        this.contentDescription = it
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading content slot
            if (leadingContent != null) {
                // A supplied leadingContent takes precedence over leadingIcon. When both are null
                // the slot emits nothing, so spacedBy adds no gap for it.
                leadingContent()
            } else if (leadingIcon != null) {
                // A null contentDescription marks the icon as decorative. Its tint switches to
                // iconDisabled when the row is disabled.
                VDSIconEnhanced(
                    imageVector = leadingIcon,
                    contentDescription = null,
                    size = VDSIconSize.Medium,
                    color = VDSIconColor.Custom,
                    customColor = if (enabled) listStyles.iconColor else listStyles.iconDisabled
                )
            }

            // Main content column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(textSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // Badge
                if (badge != null) {
                    // The badge renders above the text hierarchy, inside the same spaced column.
                    badge()
                    // This Spacer adds to the column's spacedBy gaps, so three textSpacing gaps
                    // separate the badge from the title. For example, with textSpacing 4dp the
                    // badge ends 12dp above the title.
                    Spacer(modifier = Modifier.height(textSpacing))
                }

                // Text content with hierarchy
                when (textHierarchy) {
                    // The title is drawn in small title style with the primary color and is not
                    // line-limited. The subtitle is clipped to one line with an ellipsis and uses
                    // the secondary color.
                    VDSListTextHierarchy.TITLE_PROMINENT -> {
                        VDSTitle(
                            text = title,
                            size = VDSTitleSize.Small,
                            color = VDSTextColor.Custom,
                            customColor = if (enabled) listStyles.textPrimary else listStyles.textDisabled,
                        )
                        if (subtitle != null) {
                            VDSBody(
                                text = subtitle,
                                size = VDSBodySize.Small,
                                color = VDSTextColor.Custom,
                                customColor = if (enabled) listStyles.textSecondary else listStyles.textDisabled,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // This case inverts the emphasis. The title becomes a one-line small body in
                    // the secondary color, and the subtitle, with no line limit, becomes the
                    // prominent title in the primary color.
                    VDSListTextHierarchy.SUBTITLE_PROMINENT -> {
                        VDSBody(
                            text = title,
                            size = VDSBodySize.Small,
                            color = VDSTextColor.Custom,
                            customColor = if (enabled) listStyles.textSecondary else listStyles.textDisabled,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (subtitle != null) {
                            VDSTitle(
                                text = subtitle,
                                size = VDSTitleSize.Small,
                                color = VDSTextColor.Custom,
                                customColor = if (enabled) listStyles.textPrimary else listStyles.textDisabled
                            )
                        }
                    }
                    // Both lines are body text here: the title is Medium and primary, the subtitle
                    // is Small and secondary, and each is clipped to one line.
                    VDSListTextHierarchy.TITLE_AS_BODY -> {
                        VDSBody(
                            text = title,
                            size = VDSBodySize.Medium,
                            color = VDSTextColor.Custom,
                            customColor = if (enabled) listStyles.textPrimary else listStyles.textDisabled,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (subtitle != null) {
                            VDSBody(
                                text = subtitle,
                                size = VDSBodySize.Small,
                                color = VDSTextColor.Custom,
                                customColor = if (enabled) listStyles.textSecondary else listStyles.textDisabled,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                // Description
                if (description != null) {
                    // The description is capped at two lines, unlike the one-line body texts
                    // above. It always uses the secondary color, or the disabled color when the
                    // row is disabled.
                    VDSMicro(
                        text = description,
                        color = VDSTextColor.Custom,
                        customColor = if (enabled) listStyles.textSecondary else listStyles.textDisabled,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            // Trailing content
            if (trailingContent != null) {
                // Custom trailing content takes precedence over action. It is wrapped in an
                // end-aligned column with 4dp gaps between its children.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // When trailingContent is null and action is VDSListAction.None, the trailing
                    // slot emits nothing.
                    trailingContent()
                }
            } else if (action != VDSListAction.None) {
                // Default action
                RenderListAction(action, enabled, listStyles)
            }
        }

        // Low-contrast divider
        if (showDivider) {
            // The divider is emitted after the Row as a sibling, not inside it. Its placement
            // relative to the row therefore depends on the layout that invokes this content.
            VDSSubtleDivider()
        }
    }
}
