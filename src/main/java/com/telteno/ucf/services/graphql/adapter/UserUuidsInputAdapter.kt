/*
 * Serializes the userUuids list of a GetAdultUserProfilesDetailsQuery, imported here as
 * UserUuidsInput, as a GraphQL input value; the adapter can only write, and reading throws.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery as UserUuidsInput

public object UserUuidsInputAdapter: Adapter<UserUuidsInput> {
  @JvmStatic
  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserUuidsInput
  ) {
    // Writes only the field name and its value, without opening an object, so the caller must
    // already have begun the enclosing JSON object.
    writer.name("userUuids")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters,
        value.userUuids)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserUuidsInput {
    // Reading always fails, because this adapter only handles input that is written into a
    // request.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserUuidsInput
  ) {
    writeFields(writer, customScalarAdapters, value)
  }
}
