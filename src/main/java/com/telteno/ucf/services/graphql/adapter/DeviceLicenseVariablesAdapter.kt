/*
 * Writes the variables of DeviceLicenseOperation as JSON. write emits deviceUuid, licenseUuid and
 * deviceName in that order, and toJson simply delegates to it. Only name/value pairs are written,
 * so the caller must already have opened the enclosing JSON object.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.telteno.ucf.services.e.RenameDeviceMutation as DeviceLicenseOperation

object DeviceLicenseVariablesAdapter : Adapter<DeviceLicenseOperation> {
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceLicenseOperation
  ) {
    writer.name("deviceUuid")
    // StringAdapter is the non-null string adapter, so each of these three properties must hold a
    // value; there is no branch for null here.
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceUuid)

    writer.name("licenseUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.licenseUuid)

    writer.name("deviceName")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceName)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeviceLicenseOperation {
    // Variables are only ever written, never read back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceLicenseOperation
  ) {
    write(writer, customScalarAdapters, value)
  }
}
