/*
 * Draws one settings row from a PrivateFolderSettingsItem: a text column, a spacer and an action
 * slot in a 5:1:1 width split, followed by a divider. The action slot shows an icon for Clickable
 * items or a Switch for Toggleable ones. Both the row click and the Switch report through
 * item.onAction with a boolean and the item itself. Resource ids of 0 or below are treated as
 * absent: texts are skipped and test tags fall back to an empty string.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.PrivateFolderSettingsItem
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.SettingsActionType

/**
 * Composable for single settings item.
 */
@Composable
fun PrivateFolderSettingsItemView(item: PrivateFolderSettingsItem) {
    // Remembered so the same source survives recomposition; paired with indication = null below,
    // the row click shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.standard_24dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (isToggleable(item.actionType)) {
                        // The current state is not changed here; the Switch only flips if the
                        // caller updates item.toggleState and recomposes. For example, toggleState
                        // false sends onAction(true, item).
                        item.onAction(!item.toggleState, item)
                    } else {
                        // Non-toggle rows always send true, so a shared callback must check
                        // item.actionType to tell a click from a toggle.
                        item.onAction(true, item)
                    }
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column gets weight 5 against 1 for the spacer and 1 for the action box, i.e.
        // 5/7 of the row width.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(5f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            val titleResId = item.titleResId
            val descriptionResId = item.descriptionResId
            // A title id of 0 or below omits the title Text entirely instead of failing in
            // stringResource.
            if (isValidId(titleResId)) {
                Text(
                    text = stringResource(id = titleResId),
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .testTag(tag = getString(item.titleTestTagResId)),
                    style = item.titleStyle,
                )
            }
            if (isValidId(descriptionResId)) {
                Text(
                    text = stringResource(id = descriptionResId),
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .testTag(tag = getString(item.descriptionTestTagResId)),
                    style = item.descriptionStyle,
                )
            }
        }
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
        // The box keeps its 1/7 width even when neither action is shown; the Switch sits at
        // TopStart, while the Image overrides this by aligning itself to Center.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            if (isClickable(item.actionType)) {
                // Unlike the text ids, actionIconResId is not passed through isValidId, so
                // Clickable items need a real drawable id.
                Image(
                    painter = painterResource(id = item.actionIconResId),
                    contentDescription = stringResource(id = R.string.private_folder_settings_action_icon_content_description),
                    modifier = Modifier
                        .size(
                            width = dimensionResource(id = R.dimen.settings_item_action_icon_width),
                            height = dimensionResource(id = R.dimen.settings_item_action_icon_height),
                        )
                        .align(Alignment.Center)
                        .testTag(tag = getString(item.actionTestTagResId)),
                    contentScale = ContentScale.Fit,
                )
            }
            if (isToggleable(item.actionType)) {
                // The icon and the Switch share actionTestTagResId; this causes no clash because
                // only one of them is shown for a given actionType.
                Switch(
                    checked = item.toggleState,
                    onCheckedChange = {
                        item.onAction(it, item)
                    },
                    modifier = Modifier.testTag(tag = getString(item.actionTestTagResId)),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = R.color.settings_checked_thumb_color),
                        checkedTrackColor = colorResource(id = R.color.settings_checked_track_color),
                        uncheckedThumbColor = colorResource(id = R.color.settings_unchecked_thumb_color),
                        uncheckedTrackColor = colorResource(id = R.color.settings_unchecked_track_color),
                    ),
                )
            }
        }
    }
    // The divider is emitted after the Row rather than inside it, so its placement below the row
    // depends on the caller's enclosing layout.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.settings_divider_color),
        thickness = dimensionResource(id = R.dimen.settings_item_divider_stroke_size),
    )
}

@Composable
private fun getString(id: Int): String = if (isValidId(id)) stringResource(id = id) else ""

private fun isClickable(actionType: SettingsActionType) = actionType == SettingsActionType.Clickable

private fun isToggleable(actionType: SettingsActionType) = actionType == SettingsActionType.Toggleable

/**
 * Resource ids are positive, so 0 and negative values mean that no resource was set.
 */
private fun isValidId(id: Int): Boolean = id > 0
