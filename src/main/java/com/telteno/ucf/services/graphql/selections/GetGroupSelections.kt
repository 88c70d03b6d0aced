/*
 * Describes, as static Apollo compiled-selection metadata, the field tree that the getGroup query
 * asks for and reads back. The single init block builds the tree from the leaves up. Each leaf
 * list, such as the UUID, URL or device-security fields, is built first. Each list is then passed
 * through selections() into the parent field that nests it. The chain ends at groupFields, which
 * becomes the child set of the one root getGroup field exposed as selections. Nothing here changes
 * after object initialization, so every caller shares the same lists.
 */
package com.telteno.ucf.services.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.telteno.ucf.services.graphql.type.Access
import com.telteno.ucf.services.graphql.type.Actions
import com.telteno.ucf.services.graphql.type.Booleans
import com.telteno.ucf.services.graphql.type.Children
import com.telteno.ucf.services.graphql.type.Dates
import com.telteno.ucf.services.graphql.type.DeviceFields
import com.telteno.ucf.services.graphql.type.Devices
import com.telteno.ucf.services.graphql.type.FamilyRules
import com.telteno.ucf.services.graphql.type.Groups
import com.telteno.ucf.services.graphql.type.Members
import com.telteno.ucf.services.graphql.type.MyUuids
import com.telteno.ucf.services.graphql.type.Numbers
import com.telteno.ucf.services.graphql.type.OperatorConfig
import com.telteno.ucf.services.graphql.type.Password
import com.telteno.ucf.services.graphql.type.Platforms
import com.telteno.ucf.services.graphql.type.Scalars
import com.telteno.ucf.services.graphql.type.Subscription
import com.telteno.ucf.services.graphql.type.Upsell

/**
 * Compiled selection set for the getGroup query.
 */
object GetGroupSelections {
  /**
   * Child fields of the group's myUuids object: four plain string fields with no nesting of their
   * own.
   */
  private val myUuidFields: List<CompiledSelection>

  /**
   * Child fields of the security plan's actionUrls, kept as a list separate from planUrlFields
   * although both ask for the same two fields.
   */
  private val urlFields: List<CompiledSelection>

  private val upsellFields: List<CompiledSelection>

  /**
   * Child fields of subscription.security: ten fields, two of which (actionUrls and upsell) nest
   * the lists built just before them.
   */
  private val securityFields: List<CompiledSelection>

  private val planUrlFields: List<CompiledSelection>

  private val passwordFields: List<CompiledSelection>

  private val subscriptionFields: List<CompiledSelection>

  /**
   * Child fields for each element of the members list; childFields differs only by leaving out
   * userUuid.
   */
  private val memberFields: List<CompiledSelection>

  private val childFields: List<CompiledSelection>

  private val deviceSecurityFields: List<CompiledSelection>

  private val deviceFields: List<CompiledSelection>

  private val platformFields: List<CompiledSelection>

  private val familyRulesConfigFields: List<CompiledSelection>

  private val operatorConfigFields: List<CompiledSelection>

  private val groupFields: List<CompiledSelection>

  /**
   * The JVM annotations let Java code read this as a static selections() call on the object rather
   * than through its INSTANCE.
   */
  @get:JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection>
  /**
   * The order of assignments matters. A list must be assigned before any later field passes it to
   * selections(), and Kotlin refuses to compile a read of a private val that has not yet been
   * assigned here.
   */
  init {
      // Each multi-field list is filled into a fixed-size array of nullable slots, one slot per
      // index. The array size must equal the number of slots written.
      val fields0 = arrayOfNulls<CompiledField>(4)
      fields0[0] = CompiledField.Builder(
          name = "type",
          type = Scalars.StringType.type()
      )
      .build()
      fields0[1] = CompiledField.Builder(
          name = "userUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields0[2] = CompiledField.Builder(
          name = "profileUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields0[3] = CompiledField.Builder(
          name = "thisDeviceUuid",
          type = Scalars.StringType.type()
      )
      .build()
      // requireNoNulls throws IllegalArgumentException if any slot was left unset. For example,
      // growing fields0 to 5 without writing fields0[4] makes the whole object fail to initialize.
      // The spread then copies the four built fields into an immutable list.
      myUuidFields = listOf(*fields0.requireNoNulls())
      val fields1 = arrayOfNulls<CompiledField>(2)
      fields1[0] = CompiledField.Builder(
          name = "purchaseUrl",
          type = Scalars.StringType.type()
      )
      .build()
      fields1[1] = CompiledField.Builder(
          name = "helpUrl",
          type = Scalars.StringType.type()
      )
      .build()
      urlFields = listOf(*fields1.requireNoNulls())
      // A single-field list is built directly with listOf, so no slot array or null check is
      // needed.
      upsellFields = listOf(
        CompiledField.Builder(
              name = "vpn",
              type = Booleans.BooleanType.type()
            )
            .build()
      )
      // Ten slots, indexes 0 through 9, matching the ten fields assigned to fields3 below.
      val fields3 = arrayOfNulls<CompiledField>(10)
      fields3[0] = CompiledField.Builder(
          name = "trial",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields3[1] = CompiledField.Builder(
          name = "vpnFeature",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields3[2] = CompiledField.Builder(
          name = "licenseSize",
          type = Numbers.IntType.type()
      )
      .build()
      fields3[3] = CompiledField.Builder(
          name = "remainingLicenseSize",
          type = Numbers.IntType.type()
      )
      .build()
      fields3[4] = CompiledField.Builder(
          name = "daysLeft",
          type = Numbers.IntType.type()
      )
      .build()
      fields3[5] = CompiledField.Builder(
          name = "expiryDate",
          type = Dates.Expiry.type()
      )
      .build()
      fields3[6] = CompiledField.Builder(
          name = "status",
          type = Scalars.StringType.type()
      )
      .build()
      fields3[7] = CompiledField.Builder(
          name = "defaultAction",
          type = Scalars.StringType.type()
      )
      .build()
      // A field with an object type carries its own child selections. Here the response's
      // actionUrls object is read using only purchaseUrl and helpUrl.
      fields3[8] = CompiledField.Builder(
          name = "actionUrls",
          type = Actions.ActionUrls.type()
      )
      .selections(urlFields)
      .build()
      fields3[9] = CompiledField.Builder(
          name = "upsell",
          type = Upsell.UpsellFields.type()
      )
      .selections(upsellFields)
      .build()
      // Must be assigned before fields6[0] uses it as the child set of security.
      securityFields = listOf(*fields3.requireNoNulls())
      val fields4 = arrayOfNulls<CompiledField>(2)
      fields4[0] = CompiledField.Builder(
          name = "purchaseUrl",
          type = Scalars.StringType.type()
      )
      .build()
      fields4[1] = CompiledField.Builder(
          name = "helpUrl",
          type = Scalars.StringType.type()
      )
      .build()
      planUrlFields = listOf(*fields4.requireNoNulls())
      // Nine slots for the password plan. This set has idpFeature where the security set has
      // vpnFeature, and it has no upsell field.
      val fields5 = arrayOfNulls<CompiledField>(9)
      fields5[0] = CompiledField.Builder(
          name = "trial",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields5[1] = CompiledField.Builder(
          name = "licenseSize",
          type = Numbers.IntType.type()
      )
      .build()
      fields5[2] = CompiledField.Builder(
          name = "remainingLicenseSize",
          type = Numbers.IntType.type()
      )
      .build()
      fields5[3] = CompiledField.Builder(
          name = "idpFeature",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields5[4] = CompiledField.Builder(
          name = "status",
          type = Scalars.StringType.type()
      )
      .build()
      fields5[5] = CompiledField.Builder(
          name = "daysLeft",
          type = Numbers.IntType.type()
      )
      .build()
      fields5[6] = CompiledField.Builder(
          name = "expiryDate",
          type = Dates.Expiry.type()
      )
      .build()
      fields5[7] = CompiledField.Builder(
          name = "defaultAction",
          type = Scalars.StringType.type()
      )
      .build()
      fields5[8] = CompiledField.Builder(
          name = "actionUrls",
          type = Actions.ActionUrls.type()
      )
      .selections(planUrlFields)
      .build()
      // Must be assigned before fields6[1] uses it as the child set of password.
      passwordFields = listOf(*fields5.requireNoNulls())
      // subscription holds two nested plan objects, each of which expands to its own field list
      // built above.
      val fields6 = arrayOfNulls<CompiledField>(2)
      fields6[0] = CompiledField.Builder(
          name = "security",
          type = Access.SecurityAccess.type()
      )
      .selections(securityFields)
      .build()
      fields6[1] = CompiledField.Builder(
          name = "password",
          type = Password.PasswordType.type()
      )
      .selections(passwordFields)
      .build()
      subscriptionFields = listOf(*fields6.requireNoNulls())
      val fields7 = arrayOfNulls<CompiledField>(4)
      fields7[0] = CompiledField.Builder(
          name = "profileUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields7[1] = CompiledField.Builder(
          name = "userUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields7[2] = CompiledField.Builder(
          name = "profileType",
          type = Scalars.StringType.type()
      )
      .build()
      // list() wraps the string type, so deviceUuids is read as a list of strings rather than a
      // single value.
      fields7[3] = CompiledField.Builder(
          name = "deviceUuids",
          type = Scalars.StringType.type().list()
      )
      .build()
      memberFields = listOf(*fields7.requireNoNulls())
      val fields8 = arrayOfNulls<CompiledField>(3)
      fields8[0] = CompiledField.Builder(
          name = "profileUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields8[1] = CompiledField.Builder(
          name = "profileType",
          type = Scalars.StringType.type()
      )
      .build()
      fields8[2] = CompiledField.Builder(
          name = "deviceUuids",
          type = Scalars.StringType.type().list()
      )
      .build()
      childFields = listOf(*fields8.requireNoNulls())
      val fields9 = arrayOfNulls<CompiledField>(4)
      fields9[0] = CompiledField.Builder(
          name = "status",
          type = Scalars.StringType.type()
      )
      .build()
      fields9[1] = CompiledField.Builder(
          name = "licenseUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields9[2] = CompiledField.Builder(
          name = "licenseShared",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields9[3] = CompiledField.Builder(
          name = "licenseOwnerUuid",
          type = Scalars.StringType.type()
      )
      .build()
      // Used only as the nested set of each device's security field in fields10[3].
      deviceSecurityFields = listOf(*fields9.requireNoNulls())
      val fields10 = arrayOfNulls<CompiledField>(4)
      fields10[0] = CompiledField.Builder(
          name = "deviceUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields10[1] = CompiledField.Builder(
          name = "deviceTypeCode",
          type = Scalars.StringType.type()
      )
      .build()
      fields10[2] = CompiledField.Builder(
          name = "deviceName",
          type = Scalars.StringType.type()
      )
      .build()
      // This security field belongs to a device and has a different type and child set from
      // subscription.security.
      fields10[3] = CompiledField.Builder(
          name = "security",
          type = DeviceFields.SecurityType.type()
      )
      .selections(deviceSecurityFields)
      .build()
      deviceFields = listOf(*fields10.requireNoNulls())
      val fields11 = arrayOfNulls<CompiledField>(2)
      fields11[0] = CompiledField.Builder(
          name = "platform",
          type = Scalars.StringType.type()
      )
      .build()
      fields11[1] = CompiledField.Builder(
          name = "enabled",
          type = Booleans.BooleanType.type()
      )
      .build()
      platformFields = listOf(*fields11.requireNoNulls())
      val fields12 = arrayOfNulls<CompiledField>(3)
      fields12[0] = CompiledField.Builder(
          name = "enabled",
          type = Booleans.BooleanType.type()
      )
      .build()
      // On a list-typed field the nested selections apply to each element. Each platform entry is
      // read as its platform string and enabled flag.
      fields12[1] = CompiledField.Builder(
          name = "platforms",
          type = Platforms.PlatformType.type().list()
      )
      .selections(platformFields)
      .build()
      fields12[2] = CompiledField.Builder(
          name = "blockUsageForAdults",
          type = Booleans.BooleanType.type()
      )
      .build()
      familyRulesConfigFields = listOf(*fields12.requireNoNulls())
      // Five slots. Only familyRulesConfig nests further; the other four are scalars read
      // directly.
      val fields13 = arrayOfNulls<CompiledField>(5)
      fields13[0] = CompiledField.Builder(
          name = "familyRulesConfig",
          type = FamilyRules.FamilyRulesConfig.type()
      )
      .selections(familyRulesConfigFields)
      .build()
      fields13[1] = CompiledField.Builder(
          name = "phonePrefix",
          type = Scalars.StringType.type()
      )
      .build()
      fields13[2] = CompiledField.Builder(
          name = "smsInvite",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields13[3] = CompiledField.Builder(
          name = "emailInvite",
          type = Booleans.BooleanType.type()
      )
      .build()
      fields13[4] = CompiledField.Builder(
          name = "usingFsIdp",
          type = Booleans.BooleanType.type()
      )
      .build()
      operatorConfigFields = listOf(*fields13.requireNoNulls())
      // Seven slots for the group object, each matching one top-level group field. Five of these
      // nest a list built earlier in this block.
      val fields14 = arrayOfNulls<CompiledField>(7)
      fields14[0] = CompiledField.Builder(
          name = "ownerUuid",
          type = Scalars.StringType.type()
      )
      .build()
      fields14[1] = CompiledField.Builder(
          name = "myUuids",
          type = MyUuids.MyUuidType.type()
      )
      .selections(myUuidFields)
      .build()
      fields14[2] = CompiledField.Builder(
          name = "subscription",
          type = Subscription.SubscriptionType.type()
      )
      .selections(subscriptionFields)
      .build()
      // members, children and devices are list-typed, so memberFields, childFields and
      // deviceFields describe one element each.
      fields14[3] = CompiledField.Builder(
          name = "members",
          type = Members.MemberType.type().list()
      )
      .selections(memberFields)
      .build()
      fields14[4] = CompiledField.Builder(
          name = "children",
          type = Children.ChildType.type().list()
      )
      .selections(childFields)
      .build()
      fields14[5] = CompiledField.Builder(
          name = "devices",
          type = Devices.DeviceType.type().list()
      )
      .selections(deviceFields)
      .build()
      fields14[6] = CompiledField.Builder(
          name = "operatorConfig",
          type = OperatorConfig.OperatorConfigType.type()
      )
      .selections(operatorConfigFields)
      .build()
      // Assigned last among the private lists because it gathers all the earlier nested sets.
      groupFields = listOf(*fields14.requireNoNulls())
      // The root holds exactly one field. Its locale argument is the literal "en" fixed in the
      // selection, not a variable, so the request has no way to pass a different locale through
      // this field.
      selections = listOf(
          CompiledField.Builder(
          name = "getGroup",
          type = Groups.GroupType.type()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "locale",
          value = "en"
        )
        .build()
      ))
      .selections(groupFields)
      .build()
      )}
}
