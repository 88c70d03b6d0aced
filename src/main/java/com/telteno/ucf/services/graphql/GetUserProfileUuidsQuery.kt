/*
 * Defines a GraphQL query with no variables that fetches the caller's group: its UUIDs,
 * subscription state, members, children, devices and operator settings. Apollo calls id(), name()
 * and document() to identify and send the operation. It then uses adapter() to parse the JSON
 * response into Data and rootField() to describe the selection tree. Every property in the nested
 * data classes is nullable, so callers must check each level before reading deeper.
 */
package com.telteno.ucf.services.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.graphql.adapter.GetGroupQueryResponseAdapter
import com.telteno.ucf.services.graphql.selections.GetGroupSelections
import com.telteno.ucf.services.e.c.AccountBehaviorAlertCategoryHackedAccountSelfPost

class GetUserProfileUuidsQuery : Query<GetUserProfileUuidsQuery.Data> {
  /**
   * The identifier is a fixed string returned as-is, not computed from the document at runtime.
   */
  override fun id(): String = "9b3cd9871f7cd06e2836b785212721f011ed67351908f95deb960c3455b0f0b1"

  override fun name(): String = "GetUserProfileUuids"

  /**
   * The text comes from the companion, so it can be read without creating a query instance.
   */
  override fun document(): String = operationDocument()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  /**
   * obj() wraps the response adapter so it reads the top-level JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetGroupQueryResponseAdapter.GroupResultAdapter.obj()

  /**
   * The root field is named "data" and carries the selection set from GetGroupSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AccountBehaviorAlertCategoryHackedAccountSelfPost.type
  ).selections(GetGroupSelections.selections).build()

  /**
   * Only the class is compared, so any two instances are equal, which suits a query that has no
   * variables; hashCode below stays consistent with this.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == GetUserProfileUuidsQuery::class.java

  override fun hashCode(): Int = GetUserProfileUuidsQuery::class.hashCode()

  companion object {
    // The locale is written into the text as "en", so changing it means editing this string; each
    // selected field must match a property in the data classes below.
    fun operationDocument() = "query GetUserProfileUuids { getGroup(locale: \"en\") { ownerUuid myUuids { type userUuid profileUuid thisDeviceUuid } subscription { security { trial vpnFeature licenseSize remainingLicenseSize daysLeft expiryDate status defaultAction actionUrls { purchaseUrl helpUrl } upsell { vpn } } password { trial licenseSize remainingLicenseSize idpFeature status daysLeft expiryDate defaultAction actionUrls { purchaseUrl helpUrl } } } members { profileUuid userUuid profileType deviceUuids } children { profileUuid profileType deviceUuids } devices { deviceUuid deviceTypeCode deviceName security { status licenseUuid licenseShared licenseOwnerUuid } } operatorConfig { familyRulesConfig { enabled platforms { platform enabled } blockUsageForAdults } phonePrefix smsInvite emailInvite usingFsIdp } } }"
  }

  data class Data(
    val getGroup: GetGroup?
  ) : Query.Data

  /**
   * Lists can be null and can also hold null entries, for example members = [null, Member(...)].
   */
  data class GetGroup(
    val ownerUuid: String?,
    val myUuids: MyUuids?,
    val subscription: Subscription?,
    val members: List<Member?>?,
    val children: List<Child?>?,
    val devices: List<Device?>?,
    val operatorConfig: OperatorConfig?
  )

  data class MyUuids(
    val type: String?,
    val userUuid: String?,
    val profileUuid: String?,
    val thisDeviceUuid: String?
  )

  data class Subscription(
    val security: Security?,
    val password: Password?
  )

  data class Security(
    val trial: Boolean?,
    val vpnFeature: Boolean?,
    val licenseSize: Int?,
    val remainingLicenseSize: Int?,
    val daysLeft: Int?,
    val expiryDate: String?,
    val status: String?,
    val defaultAction: String?,
    val actionUrls: ActionUrls?,
    val upsell: Upsell?
  )

  /**
   * ActionUrls belongs to the security subscription and ActionUrls1 to the password one; they have
   * the same fields but are separate, non-interchangeable types.
   */
  data class ActionUrls(
    val purchaseUrl: String?,
    val helpUrl: String?
  )

  data class Upsell(
    val vpn: Boolean?
  )

  data class Password(
    val trial: Boolean?,
    val licenseSize: Int?,
    val remainingLicenseSize: Int?,
    val idpFeature: Boolean?,
    val status: String?,
    val daysLeft: Int?,
    val expiryDate: String?,
    val defaultAction: String?,
    val actionUrls: ActionUrls1?
  )

  data class ActionUrls1(
    val purchaseUrl: String?,
    val helpUrl: String?
  )

  data class Member(
    val profileUuid: String?,
    val userUuid: String?,
    val profileType: String?,
    val deviceUuids: List<String?>?
  )

  data class Child(
    val profileUuid: String?,
    val profileType: String?,
    val deviceUuids: List<String?>?
  )

  data class Device(
    val deviceUuid: String?,
    val deviceTypeCode: String?,
    val deviceName: String?,
    val security: Security1?
  )

  /**
   * Per-device license state, separate from the subscription-level Security type.
   */
  data class Security1(
    val status: String?,
    val licenseUuid: String?,
    val licenseShared: Boolean?,
    val licenseOwnerUuid: String?
  )

  data class OperatorConfig(
    val familyRulesConfig: FamilyRulesConfig?,
    val phonePrefix: String?,
    val smsInvite: Boolean?,
    val emailInvite: Boolean?,
    val usingFsIdp: Boolean?
  )

  data class FamilyRulesConfig(
    val enabled: Boolean?,
    val platforms: List<Platform?>?,
    val blockUsageForAdults: Boolean?
  )

  /**
   * One entry in FamilyRulesConfig.platforms, pairing a platform string with its own enabled flag.
   */
  data class Platform(
    val platform: String?,
    val enabled: Boolean?
  )
}
