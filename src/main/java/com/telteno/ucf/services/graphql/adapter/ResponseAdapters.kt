/*
 * Converts the GetChildUserProfilesDetailsQuery response between JSON and its nested result
 * objects, with one adapter object per result type. Reading starts at GetChildrenAdapter, which
 * hands getChildren to ChildrenAdapter. That adapter fills a profile list through ProfileAdapter,
 * AvatarAdapter and ImagesAdapter, and an error list through FieldErrorAdapter,
 * ProfileErrorAdapter and ResultAdapter. Every fromJson reads only the fields of an object its
 * caller has already opened, and every toJson writes only bare name/value pairs, which is why
 * nested adapters are always wrapped in obj(). Every field is nullable, so missing keys simply
 * leave nulls.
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
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Avatar
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.GetChildren as Children
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Data
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.ErrorInfo
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Error as FieldError
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Formats as Images
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Child as Profile
import com.telteno.ucf.services.graphql.GetChildUserProfilesDetailsQuery.Error1 as ProfileError

/**
 * Groups the response adapters; each nested object holds no state beyond its constant names list,
 * so the same instances serve every call.
 */
object ResponseAdapters {
  object ProfileAdapter : Adapter<Profile> {
    /**
     * Index order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key. Reordering this list without the branches would store values in
     * the wrong fields.
     */
    val names = listOf<String>(
        "profileUuid",
        "profileType",
        "deviceUuids",
        "name",
        "ageGroup",
        "avatar"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile {
      var __profileUuid: String? = null
      var __profileType: String? = null
      var __deviceUuids: List<String?>? = null
      var __name: String? = null
      var __ageGroup: String? = null
      var __avatar: Avatar? = null

      // Each pass reads one key and its value. Keys may arrive in any order, and a key that never
      // appears leaves its variable null. Any result outside 0..5, including the end of the
      // object, ends the loop.
      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __profileUuid = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> __profileType = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // The outer nullable() accepts a null deviceUuids, and NullableStringAdapter accepts
          // null entries, so ["d1", null] reads as a two-element list whose second item is null.
          2 -> __deviceUuids =
              NullableStringAdapter.list().nullable()
              .fromJson(reader, customScalarAdapters)
          3 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> __ageGroup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the avatar object around AvatarAdapter, which itself only reads
          // the fields inside.
          5 -> __avatar = AvatarAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // No field is required, so an empty object {} produces a Profile with all six properties
      // null.
      return Profile(
          profileUuid = __profileUuid,
          profileType = __profileType,
          deviceUuids = __deviceUuids,
          name = __name,
          ageGroup = __ageGroup,
          avatar = __avatar
      )
    }

    /**
     * Writes all six keys in names order and emits JSON null for absent values rather than
     * omitting the key, so a round trip keeps every key present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Profile
    ) {
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUuid)

      writer.name("profileType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileType)

      writer.name("deviceUuids")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.deviceUuids)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("ageGroup")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ageGroup)

      writer.name("avatar")
      AvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.avatar)
    }
  }

  /**
   * Root of the tree: reads the data object, whose only field getChildren is delegated to
   * ChildrenAdapter.
   */
  object GetChildrenAdapter : Adapter<Data> {
    val names = listOf<String>(
        "getChildren"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      var __getChildren: Children? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          // A JSON null for getChildren is kept as null rather than failing.
          0 -> __getChildren = ChildrenAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return Data(
          getChildren = __getChildren
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      // Always writes the getChildren key, with null when the value holds none.
      writer.name("getChildren")
      ChildrenAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.getChildren)
    }
  }

  /**
   * Reads one entry of the errors list: a field string plus a nested error object parsed by
   * ProfileErrorAdapter.
   */
  object FieldErrorAdapter : Adapter<FieldError> {
    val names = listOf<String>(
        "field",
        "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FieldError {
      var __field: String? = null
      var __error: ProfileError? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __field = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __error = ProfileErrorAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return FieldError(
          field = __field,
          error = __error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FieldError
    ) {
      writer.name("field")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.field)

      writer.name("error")
      ProfileErrorAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.error)
    }
  }

  /**
   * Reads the object under a FieldError's error key, pairing a profileUuid with its errorInfo
   * details.
   */
  object ProfileErrorAdapter : Adapter<ProfileError> {
    val names = listOf<String>(
        "profileUuid",
        "errorInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileError {
      var __profileUuid: String? = null
      var __errorInfo: ErrorInfo? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __profileUuid = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // errorInfo is parsed by ResultAdapter, the adapter whose type is ErrorInfo.
          1 -> __errorInfo = ResultAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return ProfileError(
          profileUuid = __profileUuid,
          errorInfo = __errorInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileError
    ) {
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUuid)

      writer.name("errorInfo")
      ResultAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.errorInfo)
    }
  }

  /**
   * Leaf adapter for ErrorInfo: three string fields and one integer field, none of them nested.
   */
  object ResultAdapter : Adapter<ErrorInfo> {
    val names = listOf<String>(
        "code",
        "status",
        "message",
        "transactionId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ErrorInfo {
      var __code: String? = null
      var __status: Int? = null
      var __message: String? = null
      var __transactionId: String? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status goes through NullableIntAdapter, so a JSON number such as 3 reads as Int 3, and
          // a JSON null stays null.
          1 -> __status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> __message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> __transactionId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return ErrorInfo(
          code = __code,
          status = __status,
          message = __message,
          transactionId = __transactionId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ErrorInfo
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("status")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    }
  }

  /**
   * Leaf adapter for the Formats type, imported as Images, holding two optional strings keyed svg
   * and png.
   */
  object ImagesAdapter : Adapter<Images> {
    val names = listOf<String>(
        "svg",
        "png"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Images {
      var __svg: String? = null
      var __png: String? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __svg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __png = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return Images(
          svg = __svg,
          png = __png
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Images
    ) {
      writer.name("svg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.svg)

      writer.name("png")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.png)
    }
  }

  /**
   * Reads an avatar. Its formats key is a nested object handed to ImagesAdapter through obj().
   */
  object AvatarAdapter : Adapter<Avatar> {
    val names = listOf<String>(
        "avatarId",
        "formats",
        "backgroundColor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Avatar {
      var __avatarId: String? = null
      var __formats: Images? = null
      var __backgroundColor: String? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          0 -> __avatarId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __formats = ImagesAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> __backgroundColor = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return Avatar(
          avatarId = __avatarId,
          formats = __formats,
          backgroundColor = __backgroundColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Avatar
    ) {
      writer.name("avatarId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarId)

      writer.name("formats")
      ImagesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.formats)

      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    }
  }

  /**
   * Reads the getChildren payload. children and errors are parsed independently, so one object may
   * carry both lists, either one, or neither.
   */
  object ChildrenAdapter : Adapter<Children> {
    val names = listOf<String>(
        "children",
        "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Children {
      var __children: List<Profile?>? = null
      var __errors: List<FieldError?>? = null

      loop@while(true) {
        when (reader.selectName(names)) {
          // Read the chain from the JSON inward. The outer nullable() lets children be null,
          // list() expects an array, the inner nullable() admits null elements, and obj() opens
          // each remaining element for ProfileAdapter. For example, [{"name":"A"}, null] gives a
          // Profile with name A and other fields null, followed by null.
          0 -> __children =
              ProfileAdapter.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // Same chain as children, with each non-null element read by FieldErrorAdapter.
          1 -> __errors =
              FieldErrorAdapter.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return Children(
          children = __children,
          errors = __errors
      )
    }

    /**
     * Writes both keys even when their lists are null, reusing the same adapter chains as fromJson
     * so the output mirrors the input shape.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Children
    ) {
      writer.name("children")
      ProfileAdapter.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.children)

      writer.name("errors")
      FieldErrorAdapter.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
