/*
 * Builds a padded lazy column and fills it through an extension on LazyListScope, which adds seven
 * input demo items in a fixed order, so the same entries could be added to any lazy list.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InputsPreviewColumn() {
    // spacedBy puts 16dp only between neighbours: seven items give six gaps, 96dp in total, on top
    // of the 16dp outer padding.
    LazyColumn(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        addItems()
    }
}

fun LazyListScope.addItems() {
    item { DarkOutlinedNormalInputItem() }
    item { DarkOutlinedErrorInputItem() }
    item { DarkStandardNormalInputItem() }
    item { DarkStandardErrorInputItem() }
    item { DisabledDarkInputItem() }
    item { ReadOnlyDarkInputItem() }
    item { MultilineDarkInputItem() }
}
