/*
 * Writes the single deviceUuid variable of DeviceOperation as a non-null string into an object the
 * caller has already opened. toJson delegates to write, and fromJson always throws.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.telteno.ucf.services.e.RemoveDeviceMutation as DeviceOperation

object DeviceVariablesAdapter : Adapter<DeviceOperation> {
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceOperation
  ) {
    writer.name("deviceUuid")
    // Uses the non-null StringAdapter, so this key never carries a JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceUuid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceOperation {
    // Variables are only ever written, never read back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceOperation
  ) {
    write(writer, customScalarAdapters, value)
  }
}
