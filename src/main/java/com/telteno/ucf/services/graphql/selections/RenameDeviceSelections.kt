/*
 * Describes the renameDevice mutation's compiled field, which takes three arguments bound to
 * operation variables and reads back only a boolean ok. The init block builds the single-field
 * child list first, then the root field that nests it. The root field is exposed as selections.
 */
package com.telteno.ucf.services.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.telteno.ucf.services.graphql.type.Booleans
import com.telteno.ucf.services.graphql.type.Renames

/**
 * Compiled selection set for the renameDevice mutation.
 */
object RenameDeviceSelections {
  private val okFields: List<CompiledSelection>

  @get:JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection>
  init {
      // The mutation result is read only through this one boolean field.
      okFields = listOf(
        CompiledField.Builder(
              name = "ok",
              type = Booleans.BooleanType.type()
            )
            .build()
      )
      // Each argument is a CompiledVariable, so its value comes from the variable of the same name
      // supplied with the operation at run time, not from a constant.
      selections = listOf(
          CompiledField.Builder(
          name = "renameDevice",
          type = Renames.RenameType.type()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "deviceName",
          value = CompiledVariable("deviceName")
        )
        .build(), 
        CompiledArgument.Builder(
          name = "deviceUuid",
          value = CompiledVariable("deviceUuid")
        )
        .build(), 
        CompiledArgument.Builder(
          name = "licenseUuid",
          value = CompiledVariable("licenseUuid")
        )
        .build()
      ))
      .selections(okFields)
      .build()
      )}
}
