/*
 * Describes the RenameDevice GraphQL mutation for Apollo, which takes the three required string
 * variables deviceUuid, licenseUuid and deviceName. Apollo reads id, document and name to identify
 * the operation, and serializeVariables to write the variables through
 * DeviceLicenseVariablesAdapter. It uses adapter to parse the reply into Data, and rootField to
 * describe the selection under the mutation root.
 */
package com.telteno.ucf.services.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.graphql.adapter.RenameDeviceResponseAdapter
import com.telteno.ucf.services.graphql.adapter.DeviceLicenseVariablesAdapter
import com.telteno.ucf.services.graphql.selections.RenameDeviceSelections
import com.telteno.ucf.services.backend.type.MutationRoot

/**
 * Renames an existing device.
 */
public data class RenameDeviceMutation(
  public val deviceUuid: String,
  public val licenseUuid: String,
  public val deviceName: String,
) : Mutation<RenameDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String =
      OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables are written by a separate adapter, so a new constructor property reaches the
    // server only if that adapter writes it.
    DeviceLicenseVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RenameDeviceResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationRoot.type
    )
    .selections(RenameDeviceSelections.selections)
    .build()
  }

  override fun toString(): String =
      "FsAccessibilityService(valueOf=$deviceUuid, values=$licenseUuid, onDisableRequested=$deviceName)"

  public data class Data(
    public val renameDevice: RenameDevice?,
  ) : Mutation.Data

  /**
   * The reply carries only a nullable ok flag, so a null renameDevice or a null ok gives no
   * success signal.
   */
  public data class RenameDevice(
    public val ok: Boolean?,
  )

  public companion object {
    /**
     * This fixed id is returned by id() and is separate from the document text below.
     */
    public const val OPERATION_ID: String =
        "4ed20fe931b8c09d2949c02eb7fc38d522be771b312d78bba0feba950ec8b4c0"

    public val OPERATION_DOCUMENT: String
      get() =
        "mutation RenameDevice(${'$'}deviceUuid: String!, ${'$'}licenseUuid: String!, ${'$'}deviceName: String!) { renameDevice(deviceUuid: ${'$'}deviceUuid, licenseUuid: ${'$'}licenseUuid, deviceName: ${'$'}deviceName) { ok } }"

    public const val OPERATION_NAME: String = "RenameDevice"
  }
}
