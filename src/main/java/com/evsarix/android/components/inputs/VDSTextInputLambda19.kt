/*
 * Draws one section heading as a lazy list item: a medium-size title reading "Dark Theme - Key
 * Input States" inside a Column.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

@Suppress("ktlint")
object VDSTextInputLambda19 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With only one child, Top and Start arrangement put the title at the column's top-start
        // corner.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 16.dp bottom padding leaves space between this title and whatever is laid out
            // below it.
            VDSTitle(
                text = "Dark Theme - Key Input States",
                size = VDSTitleSize.Medium,
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }
    }
}
