/*
 * Converts the JSON of a removeDevice mutation response to and from RemoveDeviceMutation objects.
 * DataAdapter handles the top-level data object and hands the nested removeDevice object to
 * RemoveDeviceAdapter. It wraps that adapter with obj(), which opens and closes the object braces,
 * and with nullable(), which maps JSON null to a null field. Both adapters accept keys in any
 * order when reading and write them in a fixed order, without opening an object themselves.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.e.RemoveDeviceMutation

public object RemoveDeviceResponseAdapter {
  public object DataAdapter: Adapter<RemoveDeviceMutation.Data> {
    /**
     * selectName returns an index into this list, so the single entry corresponds to branch 0 in
     * the when below.
     */
    public val fieldNames: List<String> = listOf("removeDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDeviceMutation.Data {
      var _removeDevice: RemoveDeviceMutation.RemoveDevice? = null

      // Loops until selectName gives a result other than 0; if the removeDevice key never appears,
      // the field stays null.
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> _removeDevice =
              RemoveDeviceAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RemoveDeviceMutation.Data(
        removeDevice = _removeDevice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveDeviceMutation.Data
    ) {
      writer.name("removeDevice")
      RemoveDeviceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.removeDevice)
    }
  }

  public object RemoveDeviceAdapter: Adapter<RemoveDeviceMutation.RemoveDevice> {
    /**
     * Order matters: selectName returns the position in this list, so a result of 2 means
     * remainingLicenseSize in the when below.
     */
    public val fieldNames: List<String> = listOf("ok", "licenseSize", "remainingLicenseSize",
        "productCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDeviceMutation.RemoveDevice {
      var _ok: Boolean? = null
      var _licenseSize: Int? = null
      var _remainingLicenseSize: Int? = null
      var _productCategory: String? = null

      // Each key that is found fills its variable, and any key absent from the JSON stays null.
      // For example, {"ok":true,"licenseSize":5} yields RemoveDevice(ok=true, licenseSize=5,
      // remainingLicenseSize=null, productCategory=null).
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> _ok = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _licenseSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _remainingLicenseSize = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _productCategory = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RemoveDeviceMutation.RemoveDevice(
        ok = _ok,
        licenseSize = _licenseSize,
        remainingLicenseSize = _remainingLicenseSize,
        productCategory = _productCategory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveDeviceMutation.RemoveDevice
    ) {
      // Writes all four keys in this fixed order, emitting JSON null for null values rather than
      // leaving the key out.
      writer.name("ok")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ok)
      writer.name("licenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.licenseSize)
      writer.name("remainingLicenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.remainingLicenseSize)
      writer.name("productCategory")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productCategory)
    }
  }
}
