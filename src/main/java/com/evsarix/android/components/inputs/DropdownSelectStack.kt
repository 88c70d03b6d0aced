/*
 * Shows three dropdown select fields stacked in a black, padded column, each in a different state:
 * a preset value, an error with no selection, and a disabled field with helper text. Each field
 * gets its own fixed option list, and each `value` is either null or the first argument of one of
 * those options. All three change callbacks return Unit and store nothing, so the values passed in
 * stay fixed.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@Suppress("unused_parameter")
public fun DropdownSelectStack()  {
    // Puts 16 dp between fields, matching the column's outer padding.
    val _arrangementSpacedBy = Arrangement.spacedBy(16.dp)
    Column(
        modifier = Modifier.background(Color(0xFF000000)).padding(16.dp),
        verticalArrangement = _arrangementSpacedBy,
        horizontalAlignment = Alignment.Start,
    ) {
        val category1Options = listOf(
            VDSDropdownOption("category1", "Technology"),
            VDSDropdownOption("category2", "Healthcare"),
            VDSDropdownOption("category3", "Finance"))
        VDSDropdownSelect(
            label = "Category",
            options = category1Options,
            value = "category1",
            placeholder = "Select category",
            onValueChange = ::ignoreFirstSelection,
        )
        val priorityOptions = listOf(
            VDSDropdownOption("priority1", "High"),
            VDSDropdownOption("priority2", "Medium"),
            VDSDropdownOption("priority3", "Low"))
        // A null value with isError true shows the error state while nothing is chosen.
        VDSDropdownSelect(
            label = "Priority Level",
            options = priorityOptions,
            placeholder = "Select priority",
            value = null,
            errorText = "Priority must be selected",
            isError = true,
            onValueChange = ::ignoreSecondSelection,
        )
        val readonlyOptions = listOf(
            VDSDropdownOption("status1", "Active"),
            VDSDropdownOption("status2", "Pending"),
            VDSDropdownOption("status3", "Inactive"))
        // Disabled, so the helper text explains why the field can't be changed.
        VDSDropdownSelect(
            label = "Status",
            options = readonlyOptions,
            value = "status1",
            enabled = false,
            helperText = "Status is automatically determined",
            onValueChange = ::ignoreThirdSelection,
        )
    }
}

/**
 * Its (String?) -> Unit shape lets it be passed as onValueChange; the argument is ignored.
 */
private fun ignoreFirstSelection(it: String?) = Unit

private fun ignoreSecondSelection(it: String?) = Unit

private fun ignoreThirdSelection(it: String?) = Unit
