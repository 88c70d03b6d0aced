/*
 * Lays out a padded, evenly spaced lazy column of sample text inputs. It holds a heading, two
 * entries from VDSTextInputItem1 and VDSTextInputItem2, then a disabled and a read-only input.
 * Each of the last two has a bold caption and its own remembered copy of one shared sample string.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

object VDSTextInputColumn29 {
    @Composable
    fun content() {
        LazyColumn(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Built once in the list builder, not inside any item, so every item below starts from
            // this same plain string.
            val sampleText = "Sample input text"

            item { Text("Base Inputs") }
            
            item {
                // with puts the object's Content extension in scope, while the item lambda
                // supplies its LazyItemScope receiver.
                with(VDSTextInputItem1) { Content(sampleText) }
            }
            
            item {
                with(VDSTextInputItem2) { Content(sampleText) }
            }
            
            item {
                VDSBody(
                    "Disabled State:",
                    VDSBodySize.Small,
                    bold = true
                )
                // Remembered per row, so a row that scrolls out of composition comes back holding
                // the sample string again.
                var disabledInputValue by remember { mutableStateOf(sampleText) }
                VDSTextInput(
                    value = disabledInputValue,
                    onValueChange = { disabledInputValue = it },
                    label = "Disabled Input",
                    supportingText = SupportingText(text = "Disabled state"),
                    enabled = false
                )
            }
            
            item {
                VDSBody(
                    "Read-only State:",
                    VDSBodySize.Small,
                    bold = true
                )
                // Follows the same pattern as the disabled row, but sets readOnly instead of
                // enabled and keeps a separate state of its own.
                var readOnlyInputValue by remember { mutableStateOf(sampleText) }
                VDSTextInput(
                    value = readOnlyInputValue,
                    onValueChange = { readOnlyInputValue = it },
                    label = "Read-only Input",
                    supportingText = SupportingText(text = "Read-only state"),
                    readOnly = true
                )
            }
        }
    }
}
