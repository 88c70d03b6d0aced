/*
 * Converts the JSON of a renameDevice mutation response to and from RenameDeviceMutation objects,
 * using the same two-level pattern. DataAdapter reads or writes the renameDevice key and passes
 * the nested object to RenameDeviceAdapter through obj().nullable(). That wrapper supplies the
 * object braces and maps JSON null to a null value. The nested object carries only the ok flag.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.e.RenameDeviceMutation

public object RenameDeviceResponseAdapter {
  public object DataAdapter: Adapter<RenameDeviceMutation.Data> {
    public val fieldNames: List<String> = listOf("renameDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RenameDeviceMutation.Data {
      var _renameDevice: RenameDeviceMutation.RenameDevice? = null

      // The loop ends once selectName yields anything other than 0; if renameDevice never appears,
      // Data holds null.
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> _renameDevice =
              RenameDeviceAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RenameDeviceMutation.Data(
        renameDevice = _renameDevice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RenameDeviceMutation.Data
    ) {
      writer.name("renameDevice")
      // A null renameDevice is written as JSON null through the nullable() wrapper instead of
      // being left out.
      RenameDeviceAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.renameDevice)
    }
  }

  public object RenameDeviceAdapter: Adapter<RenameDeviceMutation.RenameDevice> {
    public val fieldNames: List<String> = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RenameDeviceMutation.RenameDevice {
      var _ok: Boolean? = null

      while(true) {
        when (reader.selectName(fieldNames)) {
          // An ok key holding JSON null and an ok key that is missing both leave _ok null.
          0 -> _ok = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RenameDeviceMutation.RenameDevice(
        ok = _ok
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RenameDeviceMutation.RenameDevice
    ) {
      writer.name("ok")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
  }
}
