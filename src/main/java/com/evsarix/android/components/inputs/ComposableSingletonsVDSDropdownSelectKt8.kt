/*
 * Stacks three VDSDropdownSelect fields for country, state and role in a white column, 16 dp
 * apart. Country starts with "country1" selected, and state and role start empty with
 * placeholders. Every callback is empty, so none of the selections ever changes.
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

internal object ComposableSingletonsVDSDropdownSelectKt8 {
  @Composable
  public fun Content() {
    // This is a plain local constant, not remembered state, and onValueChange ignores its
    // argument, so "country1" stays selected on every recomposition.
    val selectedCountry = "country1"
    Column(
      modifier = Modifier.background(Color.White).padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      val countryOptions = listOf(
          VDSDropdownOption("country1", "United States"),
          VDSDropdownOption("country2", "Canada"),
      )
      VDSDropdownSelect(
        value = selectedCountry,
        onValueChange = {},
        options = countryOptions,
        placeholder = "Select country",
        label = "Country",
      )
      // The state list is built from constants and is not derived from selectedCountry.
      val stateOptions = listOf(
          VDSDropdownOption("state1", "New York"),
          VDSDropdownOption("state2", "California"),
      )
      VDSDropdownSelect(
        value = null,
        onValueChange = {},
        options = stateOptions,
        placeholder = "Select state",
        label = "State/Province",
        helperText = "Depends on country selection",
      )
      // "role3" is the only option in this file passed with enabled = false. The other two leave
      // enabled at the parameter's default.
      val roleOptions = listOf(
          VDSDropdownOption("role1", "Administrator"),
          VDSDropdownOption("role2", "Standard User"),
          VDSDropdownOption("role3", "Guest User", enabled = false),
      )
      VDSDropdownSelect(
        value = null,
        onValueChange = {},
        options = roleOptions,
        placeholder = "Select your role",
        label = "User Role",
        helperText = "Determines your access level",
      )
    }
  }
}
