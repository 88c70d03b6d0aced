/*
 * Writes the profileUuids variable of GetChildrenOperation as a JSON array into an object the
 * caller has already opened. toJson delegates to write, and fromJson always throws because the
 * adapter is output-only.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery as GetChildrenOperation

object ProfileUuidsAdapter : Adapter<GetChildrenOperation> {
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChildrenOperation
  ) {
    writer.name("profileUuids")
    // list() makes the array itself required, while NullableStringAdapter lets each element be
    // null. For example, ["a", null] is written as-is, but a null list has no branch here.
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.profileUuids)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChildrenOperation {
    // Variables are only ever written, never read back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChildrenOperation
  ) {
    write(writer, customScalarAdapters, value)
  }
}
