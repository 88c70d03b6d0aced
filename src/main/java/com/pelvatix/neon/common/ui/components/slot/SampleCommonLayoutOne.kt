/*
 * Stacks three caller-supplied slots in one column, packed at the top and aligned to the start,
 * with the modifier applied only to that column.
 */
package com.pelvatix.neon.common.ui.components.slot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SampleCommonLayoutOne(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Call order sets screen order: header above content above footer, with no spacing between
        // them.
        header.invoke()
        content.invoke()
        footer.invoke()
    }
}
