package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A vertical group of [VDSRadioButton]s, one per label. The button at [selectedIndex] is shown
 * selected; tapping a button reports its index through [onSelectionChange] (the group keeps no
 * selection state of its own). [disabled] disables every button in the group.
 */
@Composable
fun VDSRadioButtonGroup(
    selectedIndex: Int,
    labels: List<String>,
    onSelectionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
) {
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        labels.forEachIndexed { index, label ->
            VDSRadioButton(
                selected = index == selectedIndex,
                onClick = { onSelectionChange(index) },
                label = label,
                enabled = !disabled,
            )
        }
    }
}
