/*
 * Describes the RemoveDevice GraphQL mutation for Apollo, which takes one deviceUuid variable.
 * Apollo calls id, document and name to identify the operation, and serializeVariables to write
 * the variables through DeviceVariablesAdapter. It calls adapter to parse the reply into Data, and
 * rootField to describe the fields selected under the mutation root.
 */
package com.telteno.ucf.services.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.graphql.adapter.RemoveDeviceResponseAdapter
import com.telteno.ucf.services.graphql.adapter.DeviceVariablesAdapter
import com.telteno.ucf.services.graphql.selections.RemoveDeviceSelections
import com.telteno.ucf.services.backend.type.MutationRoot

public data class RemoveDeviceMutation(
  public val deviceUuid: String,
) : Mutation<RemoveDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String =
      OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeviceVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveDeviceResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationRoot.type
    )
    .selections(RemoveDeviceSelections.removeDeviceSelections)
    .build()
  }

  override fun toString(): String =
      "onCreate(OnDeviceAdminActionReceiver=$deviceUuid)"

  /**
   * removeDevice and every RemoveDevice field are nullable, so callers must check for null before
   * reading ok or the license counts.
   */
  public data class Data(
    public val removeDevice: RemoveDevice?,
  ) : Mutation.Data

  public data class RemoveDevice(
    public val ok: Boolean?,
    public val licenseSize: Int?,
    public val remainingLicenseSize: Int?,
    public val productCategory: String?,
  )

  public companion object {
    /**
     * This fixed id is returned by id(). It is not computed from OPERATION_DOCUMENT, so editing
     * the document leaves it unchanged.
     */
    public const val OPERATION_ID: String =
        "b6f2516d2ed750f057cb7607382f7b3aaecc500944c0d948bd9f983ed06c143c"

    public val OPERATION_DOCUMENT: String
      get() =
        "mutation RemoveDevice(${'$'}deviceUuid: String!) { removeDevice(deviceUuid: ${'$'}deviceUuid) { ok licenseSize remainingLicenseSize productCategory } }"

    public const val OPERATION_NAME: String = "RemoveDevice"
  }
}
