/*
 * Places the light text-hierarchy rows inside a padded column and a light-surface VDSList, and
 * exposes the result as one composable with no parameters.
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

internal object ComposableSingletonsVDSListUnifiedKt15 {
    lateinit var textHierarchyLight: @Composable () -> Unit
    init {
        textHierarchyLight = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Reuses the lambda built in ComposableSingletonsVDSListUnifiedKt12, so any change
                // to those rows appears here too.
                VDSList(surface = VDSSurface.Light, content = ComposableSingletonsVDSListUnifiedKt12.textHierarchyItems)
            }
        }
    }
}
