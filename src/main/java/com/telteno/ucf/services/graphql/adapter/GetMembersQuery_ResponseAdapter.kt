/*
 * Converts the JSON of a members query response to and from Kotlin model objects, using one Apollo
 * adapter per object shape. Parsing starts at Data, which passes the getMembers object to Members.
 * Members reads a list of users through User and a list of errors through FieldError. User reaches
 * Avatar and then Format, while FieldError reaches ErrorBody and then ErrorInfo. Each adapter
 * reads keys in a loop driven by its fieldNames list and writes every key back in that list's
 * order. Parents wrap each child adapter in obj() and nullable(), so a child's own methods run
 * only inside a JSON object the wrapper has already opened.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups the adapters as singleton objects. None of them holds mutable state, so one instance
 * serves every parse and every write.
 */
public object GetMembersQuery_ResponseAdapter {
  public object Avatar : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Avatar> {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Reordering the list without also reordering the branches
     * would put values into the wrong fields.
     */
    public val fieldNames: List<String> = listOf("avatarId", "formats", "backgroundColor")

    /**
     * Expects the reader to be positioned inside the avatar object already, because the obj()
     * wrapper opens and closes it. Each field starts as null and stays null if its key is absent.
     * If a key appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Avatar {
      var avatarId: String? = null
      var formats: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Formats? = null
      var backgroundColor: String? = null

      // selectName returns -1 once no further listed name remains in the object, and the else
      // branch then ends the loop. Names that are not in fieldNames are skipped by the reader
      // rather than stored.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> avatarId = NullableStringAdapter.fromJson(reader, adapters)
          // formats is a nested object, so Format is wrapped in obj() to open and close that
          // object. The nullable() wrapper turns a JSON null into a Kotlin null.
          1 -> formats = Format.obj().nullable().fromJson(reader, adapters)
          2 -> backgroundColor = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Avatar(
          avatarId = avatarId,
          formats = formats,
          backgroundColor = backgroundColor
      )
    }

    /**
     * Writes only the name and value pairs, because the surrounding braces come from the caller's
     * obj() wrapper. Every key is written, with a null property written as an explicit JSON null.
     * As a result, an object parsed from JSON that lacked a key is written back with that key set
     * to null.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Avatar,
    ) {
      writer.name("avatarId")
      NullableStringAdapter.toJson(writer, adapters, value.avatarId)
      writer.name("formats")
      Format.obj().nullable().toJson(writer, adapters, value.formats)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, adapters, value.backgroundColor)
    }
  }

  public object Data : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Data> {
    public val fieldNames: List<String> = listOf("getMembers")

    /**
     * For a body such as {"getMembers":null}, the loop stores null and returns Data(getMembers =
     * null). A body with no getMembers key at all gives the same result.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Data {
      var getMembers: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.GetMembers? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> getMembers = Members.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Data(
          getMembers = getMembers
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Data,
    ) {
      writer.name("getMembers")
      Members.obj().nullable().toJson(writer, adapters, value.getMembers)
    }
  }

  public object FieldError : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error> {
    public val fieldNames: List<String> = listOf("field", "error")

    /**
     * Builds the Error model from a field name plus a nested error object that ErrorBody reads.
     * Members uses this adapter for each element of its errors list.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error {
      var field: String? = null
      var error: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error1? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> field = NullableStringAdapter.fromJson(reader, adapters)
          1 -> error = ErrorBody.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error(
          field = field,
          error = error
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error,
    ) {
      writer.name("field")
      NullableStringAdapter.toJson(writer, adapters, value.field)
      writer.name("error")
      ErrorBody.obj().nullable().toJson(writer, adapters, value.error)
    }
  }

  public object ErrorBody : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error1> {
    public val fieldNames: List<String> = listOf("userUuid", "errorInfo")

    /**
     * Reads the nested error object handed over by FieldError, pairing a userUuid with a detailed
     * ErrorInfo object.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error1 {
      var userUuid: String? = null
      var errorInfo: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.ErrorInfo? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> userUuid = NullableStringAdapter.fromJson(reader, adapters)
          1 -> errorInfo = ErrorInfo.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error1(
          userUuid = userUuid,
          errorInfo = errorInfo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error1,
    ) {
      writer.name("userUuid")
      NullableStringAdapter.toJson(writer, adapters, value.userUuid)
      writer.name("errorInfo")
      ErrorInfo.obj().nullable().toJson(writer, adapters, value.errorInfo)
    }
  }

  public object ErrorInfo : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.ErrorInfo> {
    public val fieldNames: List<String> = listOf("code", "status", "message", "transactionId")

    /**
     * status is the only numeric field among these adapters and is read through
     * NullableIntAdapter. For example, {"code":"X","status":5} gives ErrorInfo(code = "X", status
     * = 5, message = null, transactionId = null).
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.ErrorInfo {
      var code: String? = null
      var status: Int? = null
      var message: String? = null
      var transactionId: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> code = NullableStringAdapter.fromJson(reader, adapters)
          1 -> status = NullableIntAdapter.fromJson(reader, adapters)
          2 -> message = NullableStringAdapter.fromJson(reader, adapters)
          3 -> transactionId = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.ErrorInfo(
          code = code,
          status = status,
          message = message,
          transactionId = transactionId
      )
    }

    /**
     * Writes all four keys in fieldNames order, including any that are null.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.ErrorInfo,
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, adapters, value.code)
      writer.name("status")
      NullableIntAdapter.toJson(writer, adapters, value.status)
      writer.name("message")
      NullableStringAdapter.toJson(writer, adapters, value.message)
      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, adapters, value.transactionId)
    }
  }

  public object Format : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Formats> {
    public val fieldNames: List<String> = listOf("svg", "png")

    /**
     * For {"svg":"a.svg","png":null}, selectName returns 0 and then 1, which gives Formats(svg =
     * "a.svg", png = null).
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Formats {
      var svg: String? = null
      var png: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> svg = NullableStringAdapter.fromJson(reader, adapters)
          1 -> png = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Formats(
          svg = svg,
          png = png
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Formats,
    ) {
      writer.name("svg")
      NullableStringAdapter.toJson(writer, adapters, value.svg)
      writer.name("png")
      NullableStringAdapter.toJson(writer, adapters, value.png)
    }
  }

  public object Members : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.GetMembers> {
    public val fieldNames: List<String> = listOf("members", "errors")

    /**
     * A missing or null members key leaves members as null, while an empty JSON array gives an
     * empty list, so callers can tell the two cases apart. The same holds for errors.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.GetMembers {
      var members: List<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Member?>? = null
      var errors: List<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Error?>? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          // Read the adapter chain from the inside out: each element may be null (the inner
          // nullable), the elements form a JSON array (list), and the whole array may be null (the
          // outer nullable). For example, [{...}, null] yields a two-element list whose second
          // entry is null.
          0 -> members = User.obj().nullable().list().nullable().fromJson(reader, adapters)
          1 -> errors = FieldError.obj().nullable().list().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.GetMembers(
          members = members,
          errors = errors
      )
    }

    /**
     * Writes both keys even when their values are null, so the output always contains both members
     * and errors.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.GetMembers,
    ) {
      writer.name("members")
      User.obj().nullable().list().nullable().toJson(writer,
          adapters, value.members)
      writer.name("errors")
      FieldError.obj().nullable().list().nullable().toJson(writer,
          adapters, value.errors)
    }
  }

  public object User : Adapter<com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Member> {
    /**
     * Eleven names whose indices, 0 through 10, match the when branches in fromJson. avatar, at
     * index 10, is the only nested object and the only key handled by another adapter in this
     * file.
     */
    public val fieldNames: List<String> =
        listOf("extref", "userUuid", "profileUuid", "profileType", "deviceUuids", "firstName",
        "lastName", "username", "emailAddr", "phoneNumber", "avatar")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Member {
      var extref: String? = null
      var userUuid: String? = null
      var profileUuid: String? = null
      var profileType: String? = null
      var deviceUuids: List<String?>? = null
      var firstName: String? = null
      var lastName: String? = null
      var username: String? = null
      var emailAddr: String? = null
      var phoneNumber: String? = null
      var avatar: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Avatar? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> extref = NullableStringAdapter.fromJson(reader, adapters)
          1 -> userUuid = NullableStringAdapter.fromJson(reader, adapters)
          2 -> profileUuid = NullableStringAdapter.fromJson(reader, adapters)
          3 -> profileType = NullableStringAdapter.fromJson(reader, adapters)
          // deviceUuids is an array of strings in which the array itself and any single entry may
          // be null.
          4 -> deviceUuids = NullableStringAdapter.list().nullable().fromJson(reader, adapters)
          5 -> firstName = NullableStringAdapter.fromJson(reader, adapters)
          6 -> lastName = NullableStringAdapter.fromJson(reader, adapters)
          7 -> username = NullableStringAdapter.fromJson(reader, adapters)
          8 -> emailAddr = NullableStringAdapter.fromJson(reader, adapters)
          9 -> phoneNumber = NullableStringAdapter.fromJson(reader, adapters)
          // Delegates to Avatar, which in turn delegates its formats object to Format, so one user
          // entry can nest three object levels deep.
          10 -> avatar = Avatar.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Member(
          extref = extref,
          userUuid = userUuid,
          profileUuid = profileUuid,
          profileType = profileType,
          deviceUuids = deviceUuids,
          firstName = firstName,
          lastName = lastName,
          username = username,
          emailAddr = emailAddr,
          phoneNumber = phoneNumber,
          avatar = avatar
      )
    }

    /**
     * Writes the eleven keys in the same order as fieldNames, calling name immediately before each
     * value as JsonWriter requires. A null avatar or deviceUuids is written as JSON null rather
     * than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.telteno.ucf.services.graphql.GetAdultUserProfilesDetailsQuery.Member,
    ) {
      writer.name("extref")
      NullableStringAdapter.toJson(writer, adapters, value.extref)
      writer.name("userUuid")
      NullableStringAdapter.toJson(writer, adapters, value.userUuid)
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, adapters, value.profileUuid)
      writer.name("profileType")
      NullableStringAdapter.toJson(writer, adapters, value.profileType)
      writer.name("deviceUuids")
      NullableStringAdapter.list().nullable().toJson(writer, adapters,
          value.deviceUuids)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, adapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, adapters, value.lastName)
      writer.name("username")
      NullableStringAdapter.toJson(writer, adapters, value.username)
      writer.name("emailAddr")
      NullableStringAdapter.toJson(writer, adapters, value.emailAddr)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, adapters, value.phoneNumber)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, adapters, value.avatar)
    }
  }
}
