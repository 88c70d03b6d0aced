/*
 * Draws a row with a text label and an optional sub-label on the left and a Material 3 switch on
 * the right. Callers can pass a LabelFlagViewModel, whose fields and handlers are forwarded to the
 * explicit-parameter overload, or they can supply the state objects and callbacks directly. That
 * overload lays out the row and hands the switch state, the colors and the test id to
 * SwitchComponent, which renders the Switch. The switch shows only checked.value. Toggling it
 * calls onCheckedChange, and the switch moves only when that handler or other code writes the
 * checked state.
 */
package com.minonia.mobilecomponents.android.common.ux.components.labelflag

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Shared default for both label styles. Only the font family is set, so size, weight and color
 * come from the Text defaults.
 */
val defaultTextStyle = TextStyle(fontFamily = FontFamily.SansSerif)

@Composable
fun LabelSwitchViewComposable(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    subLabelModifier: Modifier = Modifier,
    viewModel: LabelFlagViewModel,
    testId: String? = stringResource(id = R.string.commonux_label_switch_label),
    @ColorRes
    checkedThumbColor: Int = R.color.commonux_switch_checked_thumb,
    @ColorRes
    checkedTrackColor: Int = R.color.commonux_switch_checked_track,
    @ColorRes
    checkedBorderColor: Int = R.color.commonux_switch_checked_border,
    @ColorRes
    uncheckedThumbColor: Int = R.color.commonux_switch_unchecked_thumb,
    @ColorRes
    uncheckedTrackColor: Int = R.color.commonux_switch_unchecked_track,
    @ColorRes
    uncheckedBorderColor: Int = R.color.commonux_switch_unchecked_border,
    labelStyle: TextStyle = defaultTextStyle,
    subLabelStyle: TextStyle = defaultTextStyle
) {
    // Reads clickable, checked, label and subLabel from the view model and passes its methods as
    // references. The state objects themselves are handed down, not their current values, so later
    // writes to them still reach the switch.
    LabelSwitchViewComposable(
        modifier = modifier,
        labelModifier = labelModifier,
        subLabelModifier = subLabelModifier,
        enabled = viewModel.clickable,
        checked = viewModel.checked,
        label = viewModel.label,
        subLabel = viewModel.subLabel,
        onLabelClick = viewModel::onLabelClick,
        onCheckedChange = viewModel::onCheckedChange,
        testId = testId,
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        checkedBorderColor = checkedBorderColor,
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor,
        uncheckedBorderColor = uncheckedBorderColor,
        labelStyle = labelStyle,
        subLabelStyle = subLabelStyle
    )
}

/**
 * Default test id is the resolved text of a string resource. Each color argument is a resource id,
 * not a Color.
 */
@Composable
fun LabelSwitchViewComposable(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    subLabelModifier: Modifier = Modifier,
    enabled: MutableState<Boolean>,
    checked: MutableState<Boolean>,
    @StringRes
    label: Int,
    @StringRes
    subLabel: Int?,
    onLabelClick: (() -> Unit)?,
    onCheckedChange: (Boolean) -> Unit,
    testId: String? = stringResource(id = R.string.commonux_label_switch_label),
    @ColorRes
    checkedThumbColor: Int = R.color.commonux_switch_checked_thumb,
    @ColorRes
    checkedTrackColor: Int = R.color.commonux_switch_checked_track,
    @ColorRes
    checkedBorderColor: Int = R.color.commonux_switch_checked_border,
    @ColorRes
    uncheckedThumbColor: Int = R.color.commonux_switch_unchecked_thumb,
    @ColorRes
    uncheckedTrackColor: Int = R.color.commonux_switch_unchecked_track,
    @ColorRes
    uncheckedBorderColor: Int = R.color.commonux_switch_unchecked_border,
    labelStyle: TextStyle = defaultTextStyle,
    subLabelStyle: TextStyle = defaultTextStyle
) {
    // Top alignment is the row default, but both child columns override it with CenterVertically.
    // A two-line label therefore stays centred against the switch.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, false) lets the label take the width left over after the unweighted switch
        // column is measured, without forcing it to fill. This keeps the switch visible when the
        // text is long. The label is tappable whether or not enabled is true, and a null
        // onLabelClick makes the tap do nothing.
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f, false)
                .align(Alignment.CenterVertically)
                .clickable(
                    onClick = { onLabelClick?.invoke() }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(label),
                modifier = labelModifier.fillMaxWidth(),
                style = labelStyle
            )
            // The sub-label Text is emitted only when a resource id is given. A null value yields
            // just the main label.
            subLabel?.let {
                Text(
                    text = stringResource(it),
                    modifier = subLabelModifier.fillMaxWidth(),
                    style = subLabelStyle
                )
            }
        }
        // Has no weight, so it is measured first and keeps its natural switch width.
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional and must follow SwitchComponent's parameter order.
            // Reordering either list would silently swap colors of the same Int type.
            SwitchComponent(
                enabled,
                checked,
                onCheckedChange,
                testId,
                checkedThumbColor,
                checkedTrackColor,
                checkedBorderColor,
                uncheckedThumbColor,
                uncheckedTrackColor,
                uncheckedBorderColor
            )
        }
    }
}

@Composable
fun SwitchComponent(
    enabled: MutableState<Boolean> = mutableStateOf(true),
    checked: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    testId: String? = stringResource(id = R.string.commonux_label_switch_label),
    @ColorRes
    checkedThumbColor: Int = R.color.commonux_switch_checked_thumb,
    @ColorRes
    checkedTrackColor: Int = R.color.commonux_switch_checked_track,
    @ColorRes
    checkedBorderColor: Int = R.color.commonux_switch_checked_border,
    @ColorRes
    uncheckedThumbColor: Int = R.color.commonux_switch_unchecked_thumb,
    @ColorRes
    uncheckedTrackColor: Int = R.color.commonux_switch_unchecked_track,
    @ColorRes
    uncheckedBorderColor: Int = R.color.commonux_switch_unchecked_border
) {
    // remember keeps the state object from the first composition. A different MutableState passed
    // on a later recomposition is ignored, while writes to the original object still recompose the
    // switch.
    val isEnabled = remember { enabled }
    val checked = remember { checked }
    // A null testId becomes an empty string before it is passed to setTestId.
    val modifier = Modifier.setTestId(testId.orEmpty())
    // Each resource id is resolved with colorResource on every composition. Colors not listed
    // here, such as the disabled ones, keep the SwitchDefaults values.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = colorResource(checkedThumbColor),
        checkedTrackColor = colorResource(checkedTrackColor),
        checkedBorderColor = colorResource(checkedBorderColor),
        uncheckedThumbColor = colorResource(uncheckedThumbColor),
        uncheckedTrackColor = colorResource(uncheckedTrackColor),
        uncheckedBorderColor = colorResource(uncheckedBorderColor)
    )
    // Reading .value here subscribes this composable to both states. The Switch does not flip
    // itself: onCheckedChange receives the requested new value, and the handler must store it in
    // checked for the thumb to move.
    Switch(
        checked = checked.value,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = isEnabled.value,
        colors = colors
    )
}
