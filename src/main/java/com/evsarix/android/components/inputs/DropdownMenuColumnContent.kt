/*
 * Renders the options of a dropdown as a height-capped, scrollable column of menu items. The
 * current value is compared with each option's value to tint the selected row. Clicking an enabled
 * row first reports that option's value through onValueChange, then writes false into the shared
 * expanded state. Disabled options are drawn with the disabled text colour and their clicks change
 * nothing.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.VDSLabel

// Scrollable list of selectable options shown inside the exposed dropdown menu.
internal class DropdownMenuColumnContent(
    private val maxDropdownHeight: Dp,
    private val colors: VDSDropdownStyleSet,
    private val options: List<VDSDropdownOption>,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {

    /**
     * Because the class is itself a composable (ColumnScope) -> Unit, an instance can be passed
     * wherever such a content lambda is expected, and invoke is that lambda's body.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // heightIn comes before verticalScroll, so the column stops at maxDropdownHeight and
        // further options are reached by scrolling.
        Column(
            modifier = Modifier.heightIn(max = maxDropdownHeight)
                .verticalScroll(rememberScrollState())
                .background(
                    colors.background,
                    RoundedCornerShape(5.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty list gives an empty column. Rows are highlighted by plain string equality,
            // so if value is "b" and two options both have value "b", both rows are tinted.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        VDSLabel(
                            text = option.label,
                            size = VDSLabelSize.Large,
                            color = if (option.enabled) VDSTextColor.Primary else VDSTextColor.Disabled,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    onClick = {
                        if (option.enabled) {
                            // This check repeats the item's enabled flag, so a disabled option
                            // never reports a value.
                            onValueChange(option.value)
                            // This runs after the value is reported, so the menu closes only once
                            // the new choice has been passed on.
                            expanded.value = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (option.value == value) colors.border.copy(alpha = 0.1f) else Color.Transparent),
                    enabled = option.enabled,
                    contentPadding = PaddingValues(horizontal = 19.dp, vertical = 2.5.dp)
                )
            }
        }
    }
}
