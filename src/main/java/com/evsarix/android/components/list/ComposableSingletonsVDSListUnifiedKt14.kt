/*
 * Places the dark item-state rows inside a padded column and a dark-surface VDSList, and exposes
 * the result as one composable with no parameters.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSListUnifiedKt14 {
    lateinit var itemStatesDark: @Composable () -> Unit
    init {
        itemStatesDark = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Reuses the lambda built in ComposableSingletonsVDSListUnifiedKt13, so any change
                // to those rows appears here too.
                VDSList(surface = VDSSurface.Dark, content = ComposableSingletonsVDSListUnifiedKt13.itemStateItems)
            }
        }
    }
}
