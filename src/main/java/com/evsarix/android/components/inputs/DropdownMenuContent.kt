/*
 * Renders a dropdown selector's anchor field and its popup menu from inside an
 * ExposedDropdownMenuBox scope. DropdownMenuContent holds the configuration plus two shared
 * MutableStates. The anchor's focus listener writes isFocused, which sets the border width. A
 * click on the anchor sets expanded to true, and dismissal or picking an item sets it back to
 * false. Invoking the instance with the box scope builds the anchor, then the menu, where each
 * option reports its value through onValueChange. Opening the menu is blocked while the field is
 * disabled or read-only.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.inputs.icons.ChevronDownIcon
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * Trailing lambda content for the ExposedDropdownMenuBox in [VDSDropdownSelect]:
 * the clickable anchor field and its dropdown menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
internal class DropdownMenuContent(
    private val colors: VDSDropdownStyleSet,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val focusRequester: FocusRequester,
    private val interactionSource: MutableInteractionSource,
    private val maxDropdownHeight: Dp,
    private val isFocused: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val isError: Boolean,
    private val isPlaceholderShown: Boolean,
    private val displayText: String,
    private val options: List<VDSDropdownOption>,
    private val value: String,
    private val onValueChange: (String) -> Unit,
) {
    /**
     * Because this is an operator, the box's trailing lambda can call the instance directly with
     * its scope, so the class works like a composable function.
     */
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // menuAnchor and ExposedDropdownMenu are members of the box scope, so everything that uses
        // them has to sit inside this block.
        with(scope) {
            val border = ComponentTokens.Input.Border

            // clip comes before background so the fill follows the rounded corners. The focus
            // border only thickens when the field is interactive, so a focused read-only field
            // keeps the normal width. menuAnchor ties the popup's position to this field and marks
            // it as not text-editable. focusRequester lets the owner move focus here, and
            // onFocusChanged keeps isFocused in sync.
            val anchorModifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ComponentTokens.Input.Size.minHeight)
                .clip(RoundedCornerShape(border.borderRadius))
                .background(colors.background)
                .border(
                    width =
                        if (isFocused.value && enabled && !readOnly) {
                            border.focusBorderWidth
                        } else {
                            border.borderWidth
                        },
                    color = colors.border,
                    shape = RoundedCornerShape(border.borderRadius),
                )
                .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = enabled && !readOnly)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState -> isFocused.value = focusState.isFocused }

            // padding comes after clickable, so the padded area is also part of the click target.
            // indication = null shows no ripple. The click only ever opens the menu and never
            // toggles it. Closing is left to onDismissRequest and to item selection.
            val clickModifier = anchorModifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled && !readOnly,
                    role = Role.DropdownList,
                    onClick = {
                        if (enabled && !readOnly) expanded.value = true
                    },
                )
                .padding(ComponentTokens.Input.Spacing.containerPadding)

            Box(modifier = clickModifier) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The branch order sets the priority. Disabled beats error, error beats
                    // read-only, and read-only beats placeholder. For example, a disabled field in
                    // error shows Disabled, and a read-only field showing its placeholder gets
                    // Secondary. Custom is used for error and placeholder, with customColor giving
                    // textColor for errors and placeholderColor for the placeholder.
                    VDSBody(
                        text = displayText,
                        size = VDSBodySize.Medium,
                        color =
                            when {
                                !enabled -> VDSTextColor.Disabled
                                isError -> VDSTextColor.Custom
                                readOnly -> VDSTextColor.Secondary
                                isPlaceholderShown -> VDSTextColor.Custom
                                else -> VDSTextColor.Primary
                            },
                        customColor =
                            if (isError) {
                                colors.textColor
                            } else if (isPlaceholderShown) {
                                colors.placeholderColor
                            } else {
                                colors.textColor
                            },
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The chevron turns 180 degrees while expanded is true, so it points up when
                    // the menu is open.
                    ChevronDownIcon(
                        Modifier
                            .padding(start = 8.dp)
                            .rotate(if (expanded.value) 180f else 0f),
                        colors.iconTint,
                    )
                }
            }

            // maxDropdownHeight caps the menu's height. The shadow, background and border all use
            // the same 5dp corners so their edges line up. The shadow is tinted with textColor at
            // 15% alpha.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .heightIn(max = maxDropdownHeight)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(5.dp),
                        ambientColor = colors.textColor.copy(alpha = 0.15f),
                        spotColor = colors.textColor.copy(alpha = 0.15f),
                    )
                    .background(colors.background, RoundedCornerShape(5.dp))
                    .border(border.borderWidth, colors.border, RoundedCornerShape(5.dp)),
            ) {
                // Picking an option reports its value and then closes the menu. Disabled options
                // are still listed, but with Disabled text. An empty list gives a menu with no
                // items. The checkmark appears on every option whose value equals value, so
                // options that share a value would all be checked.
                options.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            onValueChange(option.value)
                            expanded.value = false
                        },
                        enabled = option.enabled,
                        text = {
                            VDSBody(
                                text = option.label,
                                size = VDSBodySize.Medium,
                                color =
                                    if (option.enabled) {
                                        VDSTextColor.Primary
                                    } else {
                                        VDSTextColor.Disabled
                                    },
                                modifier = Modifier.semantics(mergeDescendants = true) {},
                            )
                        },
                        trailingIcon =
                            if (option.value == value) {
                                ({
                                    Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = "Selected",
                                        modifier = Modifier.size(16.dp),
                                        tint = colors.iconTint,
                                    )
                                })
                            } else {
                                null
                            },
                    )
                }
            }
        }
    }
}
