/*
 * Defines an Apollo GraphQL query that fetches child profile details for a list of profile UUIDs
 * and models its response as a tree of nullable value classes. The query object gives the Apollo
 * runtime its id, document text and name. It writes its one variable through ProfileUuidsAdapter
 * and leaves response parsing to ResponseAdapters.GetChildrenAdapter, which yields Data. Data
 * holds GetChildren, which pairs Child entries (with Avatar and Formats) and Error entries (with
 * Error1 and ErrorInfo). Every response field is nullable, so callers must check each level.
 */
package com.telteno.ucf.services.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.e.c.AccountBehaviorAlertCategoryHackedAccountSelfPost

/**
 * Equality and hashing use only profileUuids, and list equality is ordered, so queries for
 * ["a","b"] and ["b","a"] are not equal.
 */
class GetChildUserProfilesDetailsQuery(
  val profileUuids: List<String>
) : Query<GetChildUserProfilesDetailsQuery.Data> {
  /**
   * Returns the fixed operation id constant, which Apollo can send in place of the full document
   * when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including the $profileUuids variable declaration that
   * serializeVariables must fill.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this query to ProfileUuidsAdapter, which reads profileUuids from it and writes the
   * variables JSON.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    com.telteno.ucf.services.graphql.adapter.ProfileUuidsAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Wraps GetChildrenAdapter with obj() so that it reads the response object into a Data instance.
   */
  override fun adapter(): Adapter<Data> =
      com.telteno.ucf.services.graphql.adapter.ResponseAdapters.GetChildrenAdapter.obj()

  /**
   * Describes the response root as a field named data, typed by
   * AccountBehaviorAlertCategoryHackedAccountSelfPost.type, with the ChildrenSelections selection
   * set; Apollo walks this tree for normalized cache reads and writes.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AccountBehaviorAlertCategoryHackedAccountSelfPost.type
  ).selections(com.telteno.ucf.services.graphql.selections.ChildrenSelections.childrenSelections)
  .build()

  /**
   * Checks identity first, then type, then compares the UUID lists element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetChildUserProfilesDetailsQuery) return false
    return profileUuids == other.profileUuids
  }

  /**
   * Matches equals by hashing the same list, so equal queries land in the same hash bucket.
   */
  override fun hashCode(): Int = profileUuids.hashCode()

  override fun toString(): String = buildString() {
    append("valueOf(")
    append("""OnDeviceAdminActionReceiver=$profileUuids""")
    append(")")
  }

  companion object {
    const val OPERATION_ID: String =
        "d8497abdd5a2d76ce063e74f465b67681542f2cc8dc2408b8a3a6705b9a10857"

    /**
     * A getter is needed rather than const because ${'$'} is a template expression, which a const
     * val cannot hold; it yields a literal dollar sign. The text declares [String]!, so the list
     * itself is required but its elements may be null.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetChildUserProfilesDetails(${'$'}profileUuids: [String]!) { " +
          "getChildren(profileUuids: ${'$'}profileUuids) { " +
          "children { profileUuid profileType deviceUuids name ageGroup avatar { avatarId formats { svg png } backgroundColor } } " +
          "errors { field error { profileUuid errorInfo { code status message transactionId } } } } }"

    const val OPERATION_NAME: String = "GetChildUserProfilesDetails"
  }

  /**
   * Root of the parsed response; getChildren is null when the server returns null for that field.
   */
  class Data(
    val getChildren: GetChildren?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return getChildren == other.getChildren
    }

    /**
     * A null getChildren hashes to 0, which keeps hashCode consistent with equals when both sides
     * are null.
     */
    override fun hashCode(): Int = getChildren?.hashCode() ?: 0

    override fun toString(): String = "Data(getChildren=$getChildren)"
  }

  /**
   * Avatar data for one child; formats holds the svg and png values.
   */
  class Avatar(
    val avatarId: String?,
    val formats: Formats?,
    val backgroundColor: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar) return false
      if (avatarId != other.avatarId) return false
      if (formats != other.formats) return false
      if (backgroundColor != other.backgroundColor) return false
      return true
    }

    /**
     * Folds the fields with multiplier 31, with nulls as 0. For example, avatarId null, formats
     * null and backgroundColor "x" give 31*(31*0+0)+"x".hashCode(), which equals "x".hashCode().
     */
    override fun hashCode(): Int {
      var result = avatarId?.hashCode() ?: 0
      result = 31 * result + (formats?.hashCode() ?: 0)
      result = 31 * result + (backgroundColor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("Avatar(")
      append("""avatarId=$avatarId""")
      append(""", """)
      append("""formats=$formats""")
      append(""", """)
      append("""backgroundColor=$backgroundColor""")
      append(")")
    }
  }

  /**
   * One entry of children. deviceUuids may be null, and any element inside it may also be null.
   */
  class Child(
    val profileUuid: String?,
    val profileType: String?,
    val deviceUuids: List<String?>?,
    val name: String?,
    val ageGroup: String?,
    val avatar: Avatar?
  ) {
    /**
     * All six fields must match, and avatar is compared through Avatar.equals, so nested avatar
     * data counts toward equality.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Child) return false
      if (profileUuid != other.profileUuid) return false
      if (profileType != other.profileType) return false
      if (deviceUuids != other.deviceUuids) return false
      if (name != other.name) return false
      if (ageGroup != other.ageGroup) return false
      if (avatar != other.avatar) return false
      return true
    }

    override fun hashCode(): Int {
      var result = profileUuid?.hashCode() ?: 0
      result = 31 * result + (profileType?.hashCode() ?: 0)
      result = 31 * result + (deviceUuids?.hashCode() ?: 0)
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (ageGroup?.hashCode() ?: 0)
      result = 31 * result + (avatar?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("Child(")
      append("""profileUuid=$profileUuid""")
      append(""", """)
      append("""profileType=$profileType""")
      append(""", """)
      append("""deviceUuids=$deviceUuids""")
      append(""", """)
      append("""name=$name""")
      append(""", """)
      append("""ageGroup=$ageGroup""")
      append(""", """)
      append("""avatar=$avatar""")
      append(")")
    }
  }

  /**
   * The inner error payload that names the failing profileUuid and carries its ErrorInfo.
   */
  class Error1(
    val profileUuid: String?,
    val errorInfo: ErrorInfo?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error1) return false
      if (profileUuid != other.profileUuid) return false
      if (errorInfo != other.errorInfo) return false
      return true
    }

    override fun hashCode(): Int {
      var result = profileUuid?.hashCode() ?: 0
      result = 31 * result + (errorInfo?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("Error1(")
      append("""profileUuid=$profileUuid""")
      append(""", """)
      append("""errorInfo=$errorInfo""")
      append(")")
    }
  }

  class Formats(
    val svg: String?,
    val png: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Formats) return false
      if (svg != other.svg) return false
      if (png != other.png) return false
      return true
    }

    override fun hashCode(): Int {
      var result = svg?.hashCode() ?: 0
      result = 31 * result + (png?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("Formats(")
      append("""svg=$svg""")
      append(""", """)
      append("""png=$png""")
      append(")")
    }
  }

  /**
   * Server error details. status is a nullable Int, so a missing status is distinct from any
   * numeric code.
   */
  class ErrorInfo(
    val code: String?,
    val status: Int?,
    val message: String?,
    val transactionId: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ErrorInfo) return false
      if (code != other.code) return false
      if (status != other.status) return false
      if (message != other.message) return false
      if (transactionId != other.transactionId) return false
      return true
    }

    /**
     * Int.hashCode is the value itself. With code null, status 404 and the other two fields null,
     * the result is 31*(31*(31*0+404)+0)+0 = 388244.
     */
    override fun hashCode(): Int {
      var result = code?.hashCode() ?: 0
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (message?.hashCode() ?: 0)
      result = 31 * result + (transactionId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("ErrorInfo(")
      append("""code=$code""")
      append(""", """)
      append("""status=$status""")
      append(""", """)
      append("""message=$message""")
      append(""", """)
      append("""transactionId=$transactionId""")
      append(")")
    }
  }

  /**
   * The children and errors lists are independent and both nullable, so a response can carry
   * either, both or neither, and their elements can be null.
   */
  class GetChildren(
    val children: List<Child?>?,
    val errors: List<Error?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetChildren) return false
      if (children != other.children) return false
      if (errors != other.errors) return false
      return true
    }

    override fun hashCode(): Int {
      var result = children?.hashCode() ?: 0
      result = 31 * result + (errors?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("GetChildren(")
      append("""children=$children""")
      append(""", """)
      append("""errors=$errors""")
      append(")")
    }
  }

  /**
   * One entry of errors; field holds a field value, and error points to the nested Error1 payload.
   */
  class Error(
    val field: String?,
    val error: Error1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (field != other.field) return false
      if (error != other.error) return false
      return true
    }

    override fun hashCode(): Int {
      var result = field?.hashCode() ?: 0
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString() {
      append("Error(")
      append("""field=$field""")
      append(", ")
      append("""error=$error""")
      append(")")
    }
  }
}
