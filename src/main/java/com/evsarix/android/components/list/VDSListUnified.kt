/*
 * Builds list rows for Compose screens. VDSList stacks caller content in a full-width column
 * between optional dividers. VDSListItem lays out one row as a leading icon or content, a weighted
 * text column and a trailing slot. Each row asks the theme extension listItemStyles for its colors
 * on every composition, then hands those styles to RenderListAction, which turns a VDSListAction
 * value into the matching trailing control. VDSContactListItem and VDSNotificationListItem only
 * map their own parameters onto VDSListItem arguments, so layout and color rules stay in one
 * place, and the preview functions push fixed sample rows through the same path under light and
 * dark surfaces.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBadge
import com.evsarix.android.components.VDSBadgeSize
import com.evsarix.android.components.VDSBadgeVariant
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSCheckbox
import com.evsarix.android.components.VDSDivider
import com.evsarix.android.components.VDSIconColor
import com.evsarix.android.components.VDSIconEnhanced
import com.evsarix.android.components.VDSIconSize
import com.evsarix.android.components.VDSLinkText
import com.evsarix.android.components.VDSMicro
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.VDSToggle
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * List container with optional top and bottom dividers
 */
@Composable
fun VDSList(
    modifier: Modifier = Modifier,
    topDivider: Boolean = false,
    bottomDivider: Boolean = false,
    useCardStyle: Boolean = false,
    surface: VDSSurface = VDSSurface.Light,
    content: @Composable ColumnScope.() -> Unit
) {
    VDSInteractive.rememberVDSTheme()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(VDSCore.vdsComponentSemantics("VDSList", "List Container"))
    ) {
        // Dividers sit outside the caller's content, so with both flags set the column reads
        // divider, content, divider. Plain rows also draw their own divider, so in the previews
        // the last row's line is followed by this one.
        if (topDivider) {
            VDSDivider()
        }
        // The content lambda runs in ColumnScope, so children can use the column's weight or align
        // modifiers.
        content()
        if (bottomDivider) {
            VDSDivider()
        }
    }
}

/**
 * Single list row, rendered inside a card when [useCardStyle] is set
 */
@Composable
fun VDSListItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    description: String? = null,
    leadingIcon: ImageVector? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    badge: (@Composable () -> Unit)? = null,
    trailingAction: VDSListAction = VDSListAction.None,
    trailingContent: (@Composable () -> Unit)? = null,
    textHierarchy: VDSListTextHierarchy = VDSListTextHierarchy.TITLE_AS_BODY,
    state: VDSListItemState = VDSListItemState.ACTIVE,
    useCardStyle: Boolean = false,
    showDivider: Boolean = !useCardStyle,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    contentDescription: String? = null,
    surface: VDSSurface = VDSSurface.Light
) {
    // The theme supplies the colors that listItemStyles resolves below. The interaction source is
    // handed to the clickable row, so press state is reported through it.
    val theme = VDSInteractive.rememberVDSTheme()
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    // isFocused is written by onFocusChanged on the row and read by its border. A focused row gets
    // a ring of styles.focusBorderWidth, and an unfocused row gets a 0 dp border.
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Styles are recomputed on every recomposition from enabled, useCardStyle and state. For
    // example, enabled = true with COMPLETED gives the title the secondary element color.
    val styles = theme.listItemStyles(enabled, useCardStyle, state)
    // Row insets are 24 dp left and right and 16 dp top and bottom. verticalPadding is reused
    // below as the horizontal gap between the row's slots, and itemSpacing is the 4 dp gap between
    // the title, subtitle and description lines.
    val horizontalPadding = 24.dp
    val verticalPadding = 16.dp
    val itemSpacing = 4.dp

    // Without an explicit click handler, toggles and checkboxes flip their value on row click
    val clickAction: (() -> Unit)? = onClick ?: when (trailingAction) {
        is VDSListAction.Toggle -> remember(trailingAction) {
            { trailingAction.onToggleChange(!trailingAction.checked) }
        }
        is VDSListAction.Checkbox -> remember(trailingAction) {
            { trailingAction.onCheckedChange(!trailingAction.checked) }
        }
        else -> null
    }

    // The row is built once as a lambda so the same layout can be placed in VDSCard or in a plain
    // Box below. It reads clickAction, whose Toggle and Checkbox branches invert the current
    // checked value and are remembered keyed on trailingAction. For example, a Toggle with checked
    // = true calls onToggleChange(false).
    val itemContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Modifier order matters here. The focus modifiers come first so the border reacts to
            // focus. clickable precedes padding, so the padded area accepts taps, and the border
            // is drawn around the outer, padded bounds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused = it.isFocused }
                    .border(if (isFocused) styles.focusBorderWidth else 0.dp, styles.focusRingColor)
                    .then(
                        if (clickAction != null) {
                            // The row is clickable only when clickAction exists. With enabled
                            // false the modifier stays but ignores clicks, and the shared
                            // interactionSource with the local indication draws press feedback.
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                                enabled = enabled,
                                onClick = clickAction
                            )
                        } else {
                            // With no onClick and no Toggle or Checkbox action, the row stays
                            // non-clickable.
                            Modifier
                        }
                    )
                    .semantics {
                        // Only a non-null description is written to semantics; otherwise this
                        // block sets nothing.
                        if (contentDescription != null) {
                            this.contentDescription = contentDescription
                        }
                    }
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(verticalPadding)
            ) {
                // leadingContent wins over leadingIcon when both are given. With neither, nothing
                // is emitted, so spacedBy adds no gap for this slot.
                if (leadingContent != null) {
                    leadingContent()
                } else if (leadingIcon != null) {
                    // The leading icon has a null description, so it is decorative. It switches to
                    // iconDisabled only when enabled is false; a DISABLED state with enabled true
                    // still reads iconColor, which listItemStyles already resolves from state.
                    VDSIconEnhanced(
                        leadingIcon,
                        null,
                        size = VDSIconSize.Small,
                        color = VDSIconColor.Custom,
                        customColor = if (enabled) styles.iconColor else styles.iconDisabled
                    )
                }
                // weight(1f) gives the text column all the width left after the leading and
                // trailing slots, so long text wraps instead of pushing the trailing action off
                // the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(itemSpacing)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(itemSpacing)
                    ) {
                        // Only TITLE_AS_BODY gives the title normal weight; any other hierarchy
                        // value makes it SemiBold.
                        Text(
                            text = title,
                            color = styles.textPrimary,
                            fontWeight = if (textHierarchy == VDSListTextHierarchy.TITLE_AS_BODY) {
                                FontWeight.Normal
                            } else {
                                FontWeight.SemiBold
                            }
                        )
                        // The badge sits right of the title, 4 dp away, and is skipped when null.
                        badge?.invoke()
                    }
                    // A null subtitle or description emits nothing, so the 4 dp gap appears only
                    // between lines that exist.
                    if (subtitle != null) {
                        Text(text = subtitle, color = styles.textSecondary)
                    }
                    if (description != null) {
                        Text(text = description, color = styles.textSecondary)
                    }
                }
                // trailingContent replaces the trailingAction rendering entirely. A Toggle or
                // Checkbox action still sets the row click when onClick is null, even though its
                // control is not drawn.
                if (trailingContent != null) {
                    trailingContent()
                } else {
                    RenderListAction(trailingAction, enabled, styles)
                }
            }
            // showDivider defaults to the inverse of useCardStyle. Plain rows get a divider under
            // them, and card rows get none unless asked.
            if (showDivider) {
                VDSDivider()
            }
        }
    }

    // Card style wraps the content in VDSCard with the caller's modifier, onClick, enabled and
    // surface. The inner Row keeps its own clickable built from clickAction.
    if (useCardStyle) {
        VDSCard(
            modifier = modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = enabled,
            surface = surface
        ) {
            itemContent()
        }
    } else {
        // Plain style uses a full-width Box that only carries the caller's modifier; surface is
        // not read on this path.
        Box(modifier = modifier.fillMaxWidth()) {
            itemContent()
        }
    }
}

/**
 * Renders the trailing action of a list item
 */
@Composable
internal fun RenderListAction(action: VDSListAction, enabled: Boolean, listStyles: VDSListItemStyles) {
    // Each action variant maps to one control. enabled picks between the normal and disabled icon
    // and text colors, and it is passed to the checkbox, toggle, link and icon button.
    when (action) {
        is VDSListAction.None -> {}
        is VDSListAction.Icon -> {
            VDSIconEnhanced(
                action.icon,
                action.contentDescription,
                size = VDSIconSize.Small,
                color = VDSIconColor.Custom,
                customColor = if (enabled) listStyles.iconColor else listStyles.iconDisabled,
                onClick = action.onClick
            )
        }
        is VDSListAction.IconGroup -> {
            // Icons are drawn in list order using the caller's arrangement; an empty list draws an
            // empty Row.
            Row(horizontalArrangement = action.arrangement) {
                for (icon in action.icons) {
                    VDSIconEnhanced(
                        icon.icon,
                        icon.contentDescription,
                        size = VDSIconSize.Small,
                        color = VDSIconColor.Custom,
                        customColor = if (enabled) listStyles.iconColor else listStyles.iconDisabled,
                        onClick = icon.onClick
                    )
                }
            }
        }
        is VDSListAction.Checkbox -> {
            // checked and the callback come straight from the action. VDSListItem's row click
            // inverts the same value, so both paths report through this one callback.
            VDSCheckbox(action.checked, action.onCheckedChange, enabled = enabled)
        }
        is VDSListAction.Toggle -> {
            // As with the checkbox, a tap on the toggle and a tap on the row without onClick both
            // end in onToggleChange.
            VDSToggle(action.checked, action.onToggleChange, enabled = enabled)
        }
        is VDSListAction.TextLink -> {
            VDSLinkText(action.text, action.onClick, enabled = enabled)
        }
        is VDSListAction.TrailingInfo -> {
            // The text sits above an optional icon button, both end-aligned and 4 dp apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                VDSMicro(
                    action.text,
                    VDSTextColor.Custom,
                    if (enabled) listStyles.textPrimary else listStyles.textDisabled,
                    align = TextAlign.End
                )
                // actionIcon is copied to a local val so the null check smart-casts; without an
                // icon only the text shows.
                val iconAction = action.actionIcon
                if (iconAction != null) {
                    // Here the click goes through IconButton, which receives enabled, and the icon
                    // inside is given no onClick of its own.
                    IconButton(onClick = iconAction.onClick, enabled = enabled) {
                        VDSIconEnhanced(
                            iconAction.icon,
                            iconAction.contentDescription,
                            size = VDSIconSize.Small,
                            color = VDSIconColor.Custom,
                            customColor = if (enabled) listStyles.iconColor else listStyles.iconDisabled
                        )
                    }
                }
            }
        }
        is VDSListAction.Complex -> {
            // Complex content runs with this Column's scope, so its children stack end-aligned
            // with 4 dp gaps.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                action.content(this)
            }
        }
        is VDSListAction.Custom -> {
            // Custom content is emitted as is, with no wrapping layout.
            action.content()
        }
    }
}

/**
 * Contact row: phone number as subtitle, optional trailing text and icon action
 */
@Composable
fun VDSContactListItem(
    title: String,
    phoneNumber: String,
    subtitle: String? = null,
    trailingText: String? = null,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    showBadge: Boolean = false,
    trailingIcon: ImageVector? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    textHierarchy: VDSListTextHierarchy = VDSListTextHierarchy.TITLE_AS_BODY,
    state: VDSListItemState = VDSListItemState.ACTIVE,
    surface: VDSSurface = VDSSurface.Light
) {
    // The phone number and subtitle merge into one secondary line. "555-0102" with "Mobile" gives
    // "555-0102 - Mobile", and with no subtitle only the number shows.
    val description = if (subtitle != null) "$phoneNumber - $subtitle" else phoneNumber
    // The first matching branch wins. Text with an icon and a handler gives TrailingInfo plus an
    // icon button. Text alone gives TrailingInfo, even if an icon lacks its handler. An icon with
    // a handler gives a plain Icon, and anything else gives None. Contact Two in the previews
    // takes the second branch.
    val trailingAction = when {
        trailingText != null && trailingIcon != null && onTrailingIconClick != null ->
            VDSListAction.TrailingInfo(trailingText, VDSListAction.Icon(trailingIcon, onTrailingIconClick))
        trailingText != null -> VDSListAction.TrailingInfo(trailingText)
        trailingIcon != null && onTrailingIconClick != null ->
            VDSListAction.Icon(trailingIcon, onTrailingIconClick)
        else -> VDSListAction.None
    }
    // No description or trailingContent is passed, so the trailing slot always comes from
    // trailingAction and the merged phone line is the only secondary text.
    VDSListItem(
        title = title,
        modifier = modifier,
        subtitle = description,
        leadingIcon = leadingIcon,
        badge = if (showBadge) {
            {
                // The badge label is fixed text, shown only when showBadge is true.
                VDSBadge("New", variant = VDSBadgeVariant.Blue, size = VDSBadgeSize.Small)
            }
        } else {
            null
        },
        trailingAction = trailingAction,
        textHierarchy = textHierarchy,
        state = state,
        onClick = onClick,
        enabled = enabled,
        surface = surface
    )
}

/**
 * Notification row with a priority badge and a timestamp
 */
@Composable
fun VDSNotificationListItem(
    title: String,
    message: String,
    timestamp: String,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    priority: VDSNotificationPriority = VDSNotificationPriority.Normal,
    isUnread: Boolean = false,
    onClick: (() -> Unit)? = null,
    textHierarchy: VDSListTextHierarchy = VDSListTextHierarchy.TITLE_AS_BODY,
    state: VDSListItemState = VDSListItemState.ACTIVE,
    surface: VDSSurface = VDSSurface.Light
) {
    // Normal maps to null, which later means no badge at all; High, Medium and Low each get their
    // own color.
    val badgeVariant = when (priority) {
        VDSNotificationPriority.High -> VDSBadgeVariant.Red
        VDSNotificationPriority.Medium -> VDSBadgeVariant.Orange
        VDSNotificationPriority.Low -> VDSBadgeVariant.Blue
        VDSNotificationPriority.Normal -> null
    }
    // The trailing area is a Complex action, so the timestamp and unread dot stack in
    // RenderListAction's end-aligned column.
    val action = VDSListAction.Complex {
        // The theme is read inside the lambda because the lambda is composable and runs during
        // RenderListAction's composition.
        val theme = VDSInteractive.rememberVDSTheme()
        VDSMicro(
            timestamp,
            VDSTextColor.Custom,
            theme.colors.elementSecondary,
            align = TextAlign.End
        )
        // Unread rows add an 8 dp filled circle in the primary element color below the timestamp.
        if (isUnread) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(theme.colors.elementPrimary, CircleShape)
            )
        }
    }
    // The badge text is the enum name, so High renders as "High".
    val badge: (@Composable () -> Unit)? = if (badgeVariant == null) {
        null
    } else {
        {
            VDSBadge(priority.name, variant = badgeVariant, size = VDSBadgeSize.Small)
        }
    }
    // enabled is not passed, so notification rows always take VDSListItem's default of true.
    VDSListItem(
        title = title,
        modifier = modifier,
        subtitle = message,
        leadingIcon = leadingIcon,
        badge = badge,
        trailingAction = action,
        textHierarchy = textHierarchy,
        state = state,
        onClick = onClick,
        surface = surface
    )
}

/**
 * Light theme preview
 */
@Preview(name = "VDS List - Text Hierarchy (Light)", showBackground = true)
@Composable
fun VDSListTextHierarchyLightPreview() {
    // Two plain rows in the light theme: one with a subtitle only, and one that adds a description
    // line.
    VDSTheme(VDSSurface.Light) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Title as Body",
                subtitle = "Default hierarchy",
                textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY
            )
            VDSListItem(
                title = "With Description",
                subtitle = "Secondary line",
                description = "Additional supporting text",
                textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY
            )
        }
    }
}

/**
 * Dark theme preview
 */
@Preview(
    name = "VDS List - Text Hierarchy (Dark)",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F
)
@Composable
fun VDSListTextHierarchyDarkPreview() {
    // The same two rows as the light text-hierarchy preview, under the dark surface.
    VDSTheme(VDSSurface.Dark) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Title as Body",
                subtitle = "Default hierarchy",
                textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY
            )
            VDSListItem(
                title = "With Description",
                subtitle = "Secondary line",
                description = "Additional supporting text",
                textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY
            )
        }
    }
}

/**
 * Light theme preview
 */
@Preview(name = "VDS List - Action Types (Light)", showBackground = true)
@Composable
fun VDSListActionTypesLightPreview() {
    // One row per common trailing action type. Handlers are empty lambdas, so only appearance is
    // shown, and the first row is clickable only through onClick.
    VDSTheme(VDSSurface.Light) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Simple Navigation",
                subtitle = "No trailing action",
                onClick = {}
            )
            VDSListItem(
                title = "Bookmark",
                subtitle = "With icon action",
                trailingAction = VDSListAction.Icon(
                    icon = Icons.Default.Favorite,
                    onClick = { },
                    contentDescription = "Bookmark"
                )
            )
            VDSListItem(
                title = "Push Notifications",
                subtitle = "Toggle setting",
                trailingAction = VDSListAction.Toggle(
                    checked = true,
                    onToggleChange = { }
                )
            )
            VDSListItem(
                title = "Remember Me",
                subtitle = "Checkbox setting",
                trailingAction = VDSListAction.Checkbox(
                    checked = false,
                    onCheckedChange = { }
                )
            )
            VDSListItem(
                title = "Terms",
                subtitle = "With text link",
                trailingAction = VDSListAction.TextLink(
                    text = "View",
                    onClick = { }
                )
            )
            VDSListItem(
                title = "Updates Available",
                subtitle = "With trailing info",
                trailingAction = VDSListAction.TrailingInfo(
                    text = "3 new",
                    actionIcon = VDSListAction.Icon(
                        icon = Icons.Default.Settings,
                        onClick = { },
                        contentDescription = "View updates"
                    )
                )
            )
        }
    }
}

/**
 * Dark theme preview
 */
@Preview(
    name = "VDS List - Action Types (Dark)",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F
)
@Composable
fun VDSListActionTypesDarkPreview() {
    // The same action rows as the light preview, under the dark surface.
    VDSTheme(VDSSurface.Dark) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Simple Navigation",
                subtitle = "No trailing action",
                onClick = {}
            )
            VDSListItem(
                title = "Bookmark",
                subtitle = "With icon action",
                trailingAction = VDSListAction.Icon(
                    icon = Icons.Default.Favorite,
                    onClick = { },
                    contentDescription = "Bookmark"
                )
            )
            VDSListItem(
                title = "Push Notifications",
                subtitle = "Toggle setting",
                trailingAction = VDSListAction.Toggle(
                    checked = true,
                    onToggleChange = { }
                )
            )
            VDSListItem(
                title = "Remember Me",
                subtitle = "Checkbox setting",
                trailingAction = VDSListAction.Checkbox(
                    checked = false,
                    onCheckedChange = { }
                )
            )
            VDSListItem(
                title = "Terms",
                subtitle = "With text link",
                trailingAction = VDSListAction.TextLink(
                    text = "View",
                    onClick = { }
                )
            )
            VDSListItem(
                title = "Updates Available",
                subtitle = "With trailing info",
                trailingAction = VDSListAction.TrailingInfo(
                    text = "3 new",
                    actionIcon = VDSListAction.Icon(
                        icon = Icons.Default.Settings,
                        onClick = { },
                        contentDescription = "View updates"
                    )
                )
            )
        }
    }
}

/**
 * Light theme preview for contact list
 */
@Preview(name = "VDS List - Contact List (Light)", showBackground = true)
@Composable
fun VDSContactListLightPreview() {
    // Three contacts cover TrailingInfo with an icon button, TrailingInfo alone, and a plain icon
    // action; only the first shows the badge.
    VDSTheme(VDSSurface.Light) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSContactListItem(
                title = "Contact One",
                phoneNumber = "555-0101",
                trailingText = "2m ago",
                leadingIcon = Icons.Default.Person,
                showBadge = true,
                trailingIcon = Icons.Default.Phone,
                onTrailingIconClick = { }
            )
            VDSContactListItem(
                title = "Contact Two",
                phoneNumber = "555-0102",
                subtitle = "Mobile",
                trailingText = "1h ago",
                leadingIcon = Icons.Default.Person
            )
            VDSContactListItem(
                title = "Contact Three",
                phoneNumber = "555-0103",
                leadingIcon = Icons.Default.Person,
                trailingIcon = Icons.Default.Phone,
                onTrailingIconClick = { }
            )
        }
    }
}

/**
 * Dark theme preview for contact list
 */
@Preview(
    name = "VDS List - Contact List (Dark)",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F
)
@Composable
fun VDSContactListDarkPreview() {
    // The same contacts as the light preview, under the dark surface.
    VDSTheme(VDSSurface.Dark) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSContactListItem(
                title = "Contact One",
                phoneNumber = "555-0101",
                trailingText = "2m ago",
                leadingIcon = Icons.Default.Person,
                showBadge = true,
                trailingIcon = Icons.Default.Phone,
                onTrailingIconClick = { }
            )
            VDSContactListItem(
                title = "Contact Two",
                phoneNumber = "555-0102",
                subtitle = "Mobile",
                trailingText = "1h ago",
                leadingIcon = Icons.Default.Person
            )
            VDSContactListItem(
                title = "Contact Three",
                phoneNumber = "555-0103",
                leadingIcon = Icons.Default.Person,
                trailingIcon = Icons.Default.Phone,
                onTrailingIconClick = { }
            )
        }
    }
}

/**
 * Light theme preview for notification list
 */
@Preview(name = "VDS List - Notification List (Light)", showBackground = true)
@Composable
fun VDSNotificationListLightPreview() {
    // Four notifications cover each priority. Only the first is unread, so it alone shows the dot,
    // and the Normal row has no badge.
    VDSTheme(VDSSurface.Light) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSNotificationListItem(
                title = "Server Alert",
                message = "High CPU usage detected on production server",
                timestamp = "2m",
                leadingIcon = Icons.Default.Settings,
                priority = VDSNotificationPriority.High,
                isUnread = true,
                onClick = { }
            )
            VDSNotificationListItem(
                title = "User Feedback",
                message = "New feedback received",
                timestamp = "15m",
                leadingIcon = Icons.Default.Notifications,
                priority = VDSNotificationPriority.Medium
            )
            VDSNotificationListItem(
                title = "System Update",
                message = "Security patch available for installation",
                timestamp = "1h",
                leadingIcon = Icons.Default.Settings,
                priority = VDSNotificationPriority.Low
            )
            VDSNotificationListItem(
                title = "Profile Update",
                message = "Your profile settings have been saved",
                timestamp = "2h",
                leadingIcon = Icons.Default.Person,
                priority = VDSNotificationPriority.Normal,
                onClick = { }
            )
        }
    }
}

/**
 * Dark theme preview for notification list
 */
@Preview(
    name = "VDS List - Notification List (Dark)",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F
)
@Composable
fun VDSNotificationListDarkPreview() {
    // The same notifications as the light preview, under the dark surface.
    VDSTheme(VDSSurface.Dark) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSNotificationListItem(
                title = "Server Alert",
                message = "High CPU usage detected on production server",
                timestamp = "2m",
                leadingIcon = Icons.Default.Settings,
                priority = VDSNotificationPriority.High,
                isUnread = true,
                onClick = { }
            )
            VDSNotificationListItem(
                title = "User Feedback",
                message = "New feedback received",
                timestamp = "15m",
                leadingIcon = Icons.Default.Notifications,
                priority = VDSNotificationPriority.Medium
            )
            VDSNotificationListItem(
                title = "System Update",
                message = "Security patch available for installation",
                timestamp = "1h",
                leadingIcon = Icons.Default.Settings,
                priority = VDSNotificationPriority.Low
            )
            VDSNotificationListItem(
                title = "Profile Update",
                message = "Your profile settings have been saved",
                timestamp = "2h",
                leadingIcon = Icons.Default.Person,
                priority = VDSNotificationPriority.Normal,
                onClick = { }
            )
        }
    }
}

/**
 * Light theme preview
 */
@Preview(name = "VDS List - States and Variants (Light)", showBackground = true)
@Composable
fun VDSListStatesLightPreview() {
    // Covers the ACTIVE, DISABLED and COMPLETED states plus a card row. The card row gets no
    // divider by default.
    VDSTheme(VDSSurface.Light) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Active Item",
                subtitle = "Normal interactive state"
            )
            VDSListItem(
                title = "Disabled Item",
                subtitle = "Cannot be interacted with",
                state = VDSListItemState.DISABLED
            )
            VDSListItem(
                title = "Completed Item",
                subtitle = "Task completed",
                state = VDSListItemState.COMPLETED
            )
            VDSListItem(
                title = "Card Item",
                subtitle = "Filled background style",
                useCardStyle = true,
                onClick = {}
            )
        }
    }
}

/**
 * Dark theme preview
 */
@Preview(
    name = "VDS List - States and Variants (Dark)",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F
)
@Composable
fun VDSListStatesDarkPreview() {
    // The same states and card row as the light preview, under the dark surface.
    VDSTheme(VDSSurface.Dark) {
        VDSList(topDivider = true, bottomDivider = true) {
            VDSListItem(
                title = "Active Item",
                subtitle = "Normal interactive state"
            )
            VDSListItem(
                title = "Disabled Item",
                subtitle = "Cannot be interacted with",
                state = VDSListItemState.DISABLED
            )
            VDSListItem(
                title = "Completed Item",
                subtitle = "Task completed",
                state = VDSListItemState.COMPLETED
            )
            VDSListItem(
                title = "Card Item",
                subtitle = "Filled background style",
                useCardStyle = true,
                onClick = {}
            )
        }
    }
}

/**
 * Resolves list item colors and dimensions from the theme
 */
fun VDSTheme.listItemStyles(
    enabled: Boolean = true,
    useCard: Boolean = false,
    state: VDSListItemState = VDSListItemState.ACTIVE
): VDSListItemStyles {
    // Card rows get an opaque primary background; plain rows are transparent so the parent shows
    // through.
    val background = if (useCard) colors.backgroundPrimary else Color.Transparent
    // The pressed color is the full secondary background for cards and the same color at 10% alpha
    // for plain rows.
    val pressedBackground = if (useCard) {
        colors.backgroundSecondary
    } else {
        colors.backgroundSecondary.copy(alpha = 0.1f)
    }
    // Disabled wins over state: enabled false or DISABLED gives interactiveDisabled. Otherwise
    // COMPLETED dims to elementSecondary, and any state other than COMPLETED uses elementPrimary.
    val textPrimary = if (enabled && state != VDSListItemState.DISABLED) {
        if (state == VDSListItemState.COMPLETED) colors.elementSecondary else colors.elementPrimary
    } else {
        colors.interactiveDisabled
    }
    // Secondary text only tells enabled from disabled, so COMPLETED looks the same as ACTIVE here.
    val textSecondary = if (enabled && state != VDSListItemState.DISABLED) {
        colors.elementSecondary
    } else {
        colors.interactiveDisabled
    }
    // Icons follow the same rule as primary text, so a COMPLETED row dims its icons along with its
    // title.
    val iconColor = if (enabled && state != VDSListItemState.DISABLED) {
        if (state == VDSListItemState.COMPLETED) colors.elementSecondary else colors.elementPrimary
    } else {
        colors.interactiveDisabled
    }
    // The arguments are positional, so their order must match the VDSListItemStyles constructor.
    // interactiveDisabled fills two slots, the tenth argument is 8 dp for cards and 0 dp
    // otherwise, and the last is a fixed 2 dp.
    return VDSListItemStyles(
        background,
        pressedBackground,
        textPrimary,
        textSecondary,
        colors.interactiveDisabled,
        iconColor,
        colors.interactiveDisabled,
        colors.borderSecondary,
        colors.focusRing,
        if (useCard) 8.dp else 0.dp,
        2.dp
    )
}
