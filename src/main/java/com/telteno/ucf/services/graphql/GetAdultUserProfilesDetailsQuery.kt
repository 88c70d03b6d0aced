package com.telteno.ucf.services.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.graphql.adapter.GetMembersQuery_ResponseAdapter as GetAdultUserProfilesDetailsQuery_ResponseAdapter
import com.telteno.ucf.services.graphql.adapter.UserUuidsInputAdapter as GetAdultUserProfilesDetailsQuery_VariablesAdapter
import com.telteno.ucf.services.graphql.selections.MembersSelections
import com.telteno.ucf.services.e.c.AccountBehaviorAlertCategoryHackedAccountSelfPost

/**
 * Apollo query for one getMembers call; equality and hashing cover only userUuids, so two
 * instances with the same list (same order) count as the same request.
 */
class GetAdultUserProfilesDetailsQuery(
    val userUuids: kotlin.collections.List<kotlin.String>,
) : com.apollographql.apollo3.api.Query<GetAdultUserProfilesDetailsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
        GetAdultUserProfilesDetailsQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and its selections come from the generated selections object;
     * the type reference is what Apollo uses for normalized caching of this result.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField =
        com.apollographql.apollo3.api.CompiledField.Builder(
            name = "data",
            type =
            AccountBehaviorAlertCategoryHackedAccountSelfPost.type,
        ).selections(MembersSelections.membersSelections).build()

    /**
     * Variables are written by the generated adapter, which reads userUuids from this instance;
     * the order of the list is kept in the JSON array.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters) {
      GetAdultUserProfilesDetailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(`$other`: Any?): Boolean {
        if (this === `$other`) return true
        if (`$other` !is GetAdultUserProfilesDetailsQuery) return false
        if (userUuids != `$other`.userUuids) return false
        return true
    }

    override fun hashCode(): Int = userUuids.hashCode()

    /**
     * The label text does not match the class name; logs and debuggers show this string, so search
     * for it rather than the class name.
     */
    override fun toString(): String = "values(valueOf=$userUuids)"

    /**
     * getMembers is nullable, so a response without that field, or with it null, still parses and
     * callers must handle null.
     */
    class Data(
        val getMembers: GetMembers?
    ) : com.apollographql.apollo3.api.Query.Data {
        override fun equals(`$other`: Any?): Boolean {
            if (this === `$other`) return true
            if (`$other` !is Data) return false
            if (getMembers != `$other`.getMembers) return false
            return true
        }

        override fun hashCode(): Int = getMembers?.hashCode() ?: 0

        override fun toString(): String = "Data(getMembers=$getMembers)"
    }

    /**
     * Both lists and their elements may be null; an empty members list with non-empty errors means
     * no requested user resolved.
     */
    class GetMembers(
        val members: kotlin.collections.List<Member?>?,
        val errors: kotlin.collections.List<Error?>?
    ) {
        override fun equals(`$other`: Any?): Boolean {
            if (this === `$other`) return true
            if (`$other` !is GetMembers) return false
            if (members != `$other`.members) return false
            if (errors != `$other`.errors) return false
            return true
        }

        /**
         * Standard 31-multiplier combination; a null field contributes 0, so a null list and a
         * list hashing to 0 add the same amount.
         */
        override fun hashCode(): Int {
            var `$result` = members?.hashCode() ?: 0
            `$result` = 31 * `$result` + (errors?.hashCode() ?: 0)
            return `$result`
        }

        override fun toString(): String =
            "GetMembers(members=$members, errors=$errors)"
    }

    /**
     * Every field is nullable because the schema gives no non-null guarantee; deviceUuids may also
     * hold null entries.
     */
    class Member(
        val extref: String?,
        val userUuid: String?,
        val profileUuid: String?,
        val profileType: String?,
        val deviceUuids: kotlin.collections.List<kotlin.String?>?,
        val firstName: String?,
        val lastName: String?,
        val username: String?,
        val emailAddr: String?,
        val phoneNumber: String?,
        val avatar: Avatar?
    ) {
    override fun equals(`$other`: Any?): Boolean {
        if (this === `$other`) return true
        if (`$other` !is Member) return false
        if (extref != `$other`.extref) return false
        if (userUuid != `$other`.userUuid) return false
        if (profileUuid != `$other`.profileUuid) return false
        if (profileType != `$other`.profileType) return false
        if (deviceUuids != `$other`.deviceUuids) return false
        if (firstName != `$other`.firstName) return false
        if (lastName != `$other`.lastName) return false
        if (username != `$other`.username) return false
        if (emailAddr != `$other`.emailAddr) return false
        if (phoneNumber != `$other`.phoneNumber) return false
        if (avatar != `$other`.avatar) return false
        return true
    }

    override fun hashCode(): Int {
        var `$result` = extref?.hashCode() ?: 0
        `$result` = 31 * `$result` + (userUuid?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (profileUuid?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (profileType?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (deviceUuids?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (firstName?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (lastName?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (username?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (emailAddr?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (phoneNumber?.hashCode() ?: 0)
        `$result` = 31 * `$result` + (avatar?.hashCode() ?: 0)
        return `$result`
    }

    /**
     * The output includes names, email and phone number, so printing a Member writes personal data
     * into logs.
     */
    override fun toString(): String =
        "Member(extref=$extref, userUuid=$userUuid, profileUuid=$profileUuid," +
                " profileType=$profileType, deviceUuids=$deviceUuids," +
                " firstName=$firstName, lastName=$lastName, username=$username, " +
                "emailAddr=$emailAddr, phoneNumber=$phoneNumber, avatar=$avatar)"
  }

  class Avatar(
      val avatarId: String?,
      val formats: Formats?,
      val backgroundColor: String?
  ) {
    override fun equals(`$other`: Any?): Boolean {
      if (this === `$other`) return true
      if (`$other` !is Avatar) return false
      if (avatarId != `$other`.avatarId) return false
      if (formats != `$other`.formats) return false
      if (backgroundColor != `$other`.backgroundColor) return false
      return true
    }

    override fun hashCode(): Int {
      var `$result` = avatarId?.hashCode() ?: 0
      `$result` = 31 * `$result` + (formats?.hashCode() ?: 0)
      `$result` = 31 * `$result` + (backgroundColor?.hashCode() ?: 0)
      return `$result`
    }

    override fun toString(): String = "Avatar(avatarId=$avatarId, formats=$formats," +
        " backgroundColor=$backgroundColor)"
  }

  class Formats(
      val svg: String?,
      val png: String?
  ) {
    override fun equals(`$other`: Any?): Boolean {
      if (this === `$other`) return true
      if (`$other` !is Formats) return false
      if (svg != `$other`.svg) return false
      if (png != `$other`.png) return false
      return true
    }

    override fun hashCode(): Int {
      var `$result` = svg?.hashCode() ?: 0
      `$result` = 31 * `$result` + (png?.hashCode() ?: 0)
      return `$result`
    }

    override fun toString(): String = "Formats(svg=$svg, png=$png)"
  }

  /**
   * Named Error with a nested Error1 to avoid a clash between the outer type and its "error"
   * field; both follow the response shape field { error { ... } }.
   */
  class Error(
      val field: String?,
      val error: Error1?
  ) {
    override fun equals(`$other`: Any?): Boolean {
      if (this === `$other`) return true
      if (`$other` !is Error) return false
      if (field != `$other`.field) return false
      if (error != `$other`.error) return false
      return true
    }

    override fun hashCode(): Int {
      var `$result` = field?.hashCode() ?: 0
      `$result` = 31 * `$result` + (error?.hashCode() ?: 0)
      return `$result`
    }

    override fun toString(): String = "Error(field=$field, error=$error)"
  }

  class Error1(
      val userUuid: String?,
      val errorInfo: ErrorInfo?
  ) {
    override fun equals(`$other`: Any?): Boolean {
      if (this === `$other`) return true
      if (`$other` !is Error1) return false
      if (userUuid != `$other`.userUuid) return false
      if (errorInfo != `$other`.errorInfo) return false
      return true
    }

    override fun hashCode(): Int {
      var `$result` = userUuid?.hashCode() ?: 0
      `$result` = 31 * `$result` + (errorInfo?.hashCode() ?: 0)
      return `$result`
    }

    override fun toString(): String = "Error1(userUuid=$userUuid, errorInfo=$errorInfo)"
  }

  /**
   * status is an Int? taken from the response, not an HTTP status read from the transport; null
   * means the server left it out.
   */
  class ErrorInfo(
      val code: String?,
      val status: Int?,
      val message: String?,
      val transactionId: String?
  ) {
    override fun equals(`$other`: Any?): Boolean {
      if (this === `$other`) return true
      if (`$other` !is ErrorInfo) return false
      if (code != `$other`.code) return false
      if (status != `$other`.status) return false
      if (message != `$other`.message) return false
      if (transactionId != `$other`.transactionId) return false
      return true
    }

    override fun hashCode(): Int {
      var `$result` = code?.hashCode() ?: 0
      `$result` = 31 * `$result` + (status?.hashCode() ?: 0)
      `$result` = 31 * `$result` + (message?.hashCode() ?: 0)
      `$result` = 31 * `$result` + (transactionId?.hashCode() ?: 0)
      return `$result`
    }

    override fun toString(): String = "ErrorInfo(code=$code, status=$status, message=$message," +
        " transactionId=$transactionId)"
  }

  companion object {
    /**
     * Sent by id() alongside the document; if the query text is edited, this value and the
     * server-side registration must change with it or a persisted-query lookup will not match.
     */
    private const val OPERATION_ID: String =
        "714a842ec5a5e2cc16405d86764cdbdac2f32d9e2c5889cafa15ee2e25ff6541"

    private const val OPERATION_NAME: String = "GetAdultUserProfilesDetails"

    /**
     * Rebuilt on every access, since this is a getter rather than a stored constant; each call
     * allocates a new string with identical content.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() = buildString {
      // The variable is declared [String]!: the list itself must be present, but its elements may
      // be null, matching List<String> on the Kotlin side only for the non-null part.
      append("query GetAdultUserProfilesDetails(${'$'}userUuids: [String]!) { ")
      append("getMembers(userUuids: ${'$'}userUuids) { ")
      append("members { extref userUuid profileUuid profileType ")
      append("deviceUuids firstName lastName username emailAddr ")
      append("phoneNumber avatar { avatarId formats { svg png } ")
      // errors sits beside members under getMembers, so one response can carry both found members
      // and per-user failures; each failure names a userUuid inside Error1.
      append("backgroundColor } } errors { field error { ")
      append("userUuid errorInfo { code status message ")
      append("transactionId } } } } }")
    }
  }
}
