/*
 * Builds the text-input showcase screen as a padded LazyColumn that adds each sibling object's
 * lambda as one list item, in the order written. Headings and inputs are separate items, so each
 * heading's lambda must be listed just before the inputs it introduces.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VDSTextInputLambda18 {
    /**
     * This lambda has no LazyItemScope receiver, unlike the item lambdas, so it is called as
     * ordinary composable content rather than as a list item.
     */
    val lambda: @Composable () -> Unit = {
        LazyColumn(modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                // Showcase sections, in display order
                item(content = VDSTextInputLambda1.lambda)
                item(content = VDSTextInputLambda12.lambda)
                item(content = VDSTextInputLambda19.lambda)
                item(content = VDSTextInputLambda20.lambda)
                item(content = VDSTextInputLambda21.lambda)
                item(content = VDSTextInputLambda22.lambda)
                item(content = VDSTextInputLambda23.lambda)
                item(content = VDSTextInputLambda24.lambda)
                item(content = VDSTextInputLambda25.lambda)
                item(content = VDSTextInputLambda2.lambda)
                item(content = VDSTextInputLambda3.lambda)
                item(content = VDSTextInputLambda4.lambda)
                item(content = VDSTextInputLambda5.lambda)
                item(content = VDSTextInputLambda6.lambda)
                item(content = VDSTextInputLambda7.lambda)
                item(content = VDSTextInputLambda8.lambda)
                item(content = VDSTextInputLambda9.lambda)
                item(content = VDSTextInputLambda10.lambda)
                item(content = VDSTextInputLambda11.lambda)
                item(content = VDSTextInputLambda13.lambda)
                item(content = VDSTextInputLambda14.lambda)
                item(content = VDSTextInputLambda15.lambda)
                item(content = VDSTextInputLambda16.lambda)
                item(content = VDSTextInputLambda17.lambda)
            })
    }
}
