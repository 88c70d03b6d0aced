/*
 * Converts between the JSON of a getGroup response and a tree of typed Kotlin objects, with one
 * singleton adapter per object type. Reading starts in GroupResultAdapter, whose single getGroup
 * key hands off to GroupAdapter. GroupAdapter then passes each nested object or list to the
 * matching adapter: devices go to DeviceInfoAdapter and on to LicenseStatusAdapter, subscription
 * goes to CredentialsAdapter and the two license adapters, and operatorConfig goes down to
 * PlatformStateAdapter. Every fromJson runs the same loop: it matches the next key against
 * RESPONSE_NAMES, stores the value in a local, stops on a non-matching result, then builds the
 * object with any unseen field left null. Every toJson writes all keys in RESPONSE_NAMES order,
 * nulls included, and leaves the enclosing braces to the obj() wrapper its caller applies.
 */
package com.telteno.ucf.services.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.FamilyRulesConfig as AccessibilitySettings
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Subscription as Credentials
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Device as DeviceInfo
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.OperatorConfig as FamilyConfig
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.GetGroup as Group
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Data as GroupResult
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Security as LicenseDetails
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Password as LicenseInfo
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Security1 as LicenseStatus
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.ActionUrls1 as Links
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Platform as PlatformState
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Member as ProfileChange
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Child as ProfileDevices
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.MyUuids as Session
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.Upsell
import com.telteno.ucf.services.graphql.GetUserProfileUuidsQuery.ActionUrls as Urls
import com.telteno.ucf.services.graphql.type.Date

/**
 * Holds the adapters as nested singletons; the only field any of them has is its RESPONSE_NAMES
 * list, so one instance of each serves every response.
 */
object GetGroupQueryResponseAdapter {
  /**
   * Maps an object with purchaseUrl and helpUrl to Urls, and LicenseDetailsAdapter uses it for
   * actionUrls. LinksAdapter has the same keys and logic but builds Links, so a change to one of
   * the two does not reach the other.
   */
  object UrlsAdapter : Adapter<Urls> {
    /**
     * A name's position in this list is the index selectName returns and the when branches switch
     * on. Reordering or inserting a name therefore shifts which local each value lands in unless
     * the branches are renumbered too; swapping the two entries would store helpUrl in
     * purchaseUrl.
     */
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("purchaseUrl", "helpUrl")

    /**
     * Expects the reader to be already inside the object, since obj() opens and closes it around
     * this call. A key missing from the JSON leaves its local null, and a key seen twice keeps the
     * last value assigned.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Urls {
      var purchaseUrl: String? = null
      var helpUrl: String? = null
      // Runs once per recognised key. Any selectName result other than 0 or 1 ends the loop, and
      // the object is then built from whatever was read so far.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> purchaseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> helpUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Urls(
        purchaseUrl = purchaseUrl,
        helpUrl = helpUrl
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject. Calling it directly rather
     * than through obj() therefore produces bare name/value pairs with no enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Urls
    ) {
      // A null purchaseUrl is still written, as a JSON null, so the output always carries both
      // keys.
      writer.name("purchaseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseUrl)
      writer.name("helpUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.helpUrl)
    }
  }

  /**
   * Same two keys as UrlsAdapter but builds Links; LicenseInfoAdapter uses it for its actionUrls
   * field.
   */
  object LinksAdapter : Adapter<Links> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("purchaseUrl", "helpUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links {
      var purchaseUrl: String? = null
      var helpUrl: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> purchaseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> helpUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The object is built only after the loop, so key order in the JSON does not matter:
      // {"helpUrl":"h","purchaseUrl":"p"} still gives purchaseUrl "p" and helpUrl "h".
      return Links(
        purchaseUrl = purchaseUrl,
        helpUrl = helpUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Links
    ) {
      writer.name("purchaseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseUrl)
      writer.name("helpUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.helpUrl)
    }
  }

  /**
   * Reads one element of the group's children array. It has the same shape as ProfileChangeAdapter
   * except that it lists no userUuid key, so children entries carry no userUuid field.
   */
  object ProfileDevicesAdapter : Adapter<ProfileDevices> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("profileUuid", "profileType", "deviceUuids")

    /**
     * Three independent nullable fields; an element written as {} in the array still produces a
     * ProfileDevices with all three fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileDevices {
      var profileUuid: String? = null
      var profileType: String? = null
      var deviceUuids: List<String?>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> profileUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list wrapper sits inside nullable(), so deviceUuids is null when the key holds
          // JSON null and is otherwise a list whose entries may each be null. For example, ["a",
          // null] gives a two-element list whose second entry is null.
          2 -> deviceUuids =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return ProfileDevices(
        profileUuid = profileUuid,
        profileType = profileType,
        deviceUuids = deviceUuids
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileDevices
    ) {
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUuid)
      writer.name("profileType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileType)
      writer.name("deviceUuids")
      // Uses the same wrapper chain as the read side, so a list read above is written back in the
      // same shape, null entries included.
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.deviceUuids)
    }
  }

  /**
   * Top of the adapter tree: it knows only the getGroup key and hands that object to GroupAdapter.
   */
  object GroupResultAdapter : Adapter<GroupResult> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("getGroup")

    /**
     * An object without getGroup and one with getGroup set to null both give a GroupResult whose
     * getGroup is null; nothing in this method tells the two cases apart.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupResult {
      var group: Group? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested object before GroupAdapter reads its keys and closes it
          // afterwards, and nullable() lets a JSON null bypass GroupAdapter entirely.
          0 -> group = GroupAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GroupResult(
        getGroup = group
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupResult
    ) {
      writer.name("getGroup")
      GroupAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.getGroup)
    }
  }

  /**
   * Reads one entry of the devices array and passes its security object to LicenseStatusAdapter.
   */
  object DeviceInfoAdapter : Adapter<DeviceInfo> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("deviceUuid", "deviceTypeCode", "deviceName",
        "security")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeviceInfo {
      var deviceUuid: String? = null
      var deviceTypeCode: String? = null
      var deviceName: String? = null
      var security: LicenseStatus? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> deviceUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deviceTypeCode = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> deviceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // security is decoded as its own object by LicenseStatusAdapter. A null there leaves the
          // three string fields of the device unaffected.
          3 -> security = LicenseStatusAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return DeviceInfo(
        deviceUuid = deviceUuid,
        deviceTypeCode = deviceTypeCode,
        deviceName = deviceName,
        security = security
      )
    }

    /**
     * Output key order follows RESPONSE_NAMES, not the order in which keys arrived when the value
     * was read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeviceInfo
    ) {
      writer.name("deviceUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUuid)
      writer.name("deviceTypeCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceTypeCode)
      writer.name("deviceName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceName)
      writer.name("security")
      LicenseStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.security)
    }
  }

  /**
   * Reads the familyRulesConfig object inside operatorConfig; PlatformStateAdapter decodes its
   * platforms array element by element.
   */
  object AccessibilitySettingsAdapter : Adapter<AccessibilitySettings> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("enabled", "platforms", "blockUsageForAdults")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccessibilitySettings {
      var enabled: Boolean? = null
      var platforms: List<PlatformState?>? = null
      var blockUsageForAdults: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Wrappers apply from the inside out: each element is an object that may be null, and
          // the array itself may be null. For example, [{"platform":"x","enabled":true}, null]
          // decodes to a two-entry list whose second entry is null.
          1 -> platforms =
              PlatformStateAdapter.obj().nullable().list().nullable()
                  .fromJson(reader, customScalarAdapters)
          2 -> blockUsageForAdults =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AccessibilitySettings(
        enabled = enabled,
        platforms = platforms,
        blockUsageForAdults = blockUsageForAdults
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessibilitySettings
    ) {
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("platforms")
      // Writes JSON null for a null list and JSON null for each null element, mirroring what the
      // read side accepts.
      PlatformStateAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.platforms)
      writer.name("blockUsageForAdults")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.blockUsageForAdults)
    }
  }

  /**
   * Owns the seven keys of a group and sends each nested value to its own adapter. Every adapter
   * in this object except GroupResultAdapter is reached from here, directly or further down.
   */
  object GroupAdapter : Adapter<Group> {
    /**
     * Positions 0 to 6 line up with the seven when branches in fromJson; "devices" at position 5
     * is what makes branch 5 decode a device list.
     */
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("ownerUuid", "myUuids", "subscription",
        "members", "children", "devices", "operatorConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Group {
      var ownerUuid: String? = null
      var myUuids: Session? = null
      var subscription: Credentials? = null
      var members: List<ProfileChange?>? = null
      var children: List<ProfileDevices?>? = null
      var devices: List<DeviceInfo?>? = null
      var operatorConfig: FamilyConfig? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> ownerUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> myUuids = SessionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> subscription = CredentialsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // members, children and devices are all nullable arrays of nullable objects. An empty
          // array [] yields an empty list rather than null, because only a JSON null makes the
          // outer nullable() return null.
          3 ->
              members =
              ProfileChangeAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Elements are decoded by ProfileDevicesAdapter, not ProfileChangeAdapter, so children
          // and members have different Kotlin element types.
          4 ->
              children =
              ProfileDevicesAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 ->
              devices =
              DeviceInfoAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> operatorConfig = FamilyConfigAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Built only after the loop ends, so each field holds the value from the last occurrence of
      // its key, or null if the key never appeared.
      return Group(
        ownerUuid = ownerUuid,
        myUuids = myUuids,
        subscription = subscription,
        members = members,
        children = children,
        devices = devices,
        operatorConfig = operatorConfig
      )
    }

    /**
     * Writes all seven keys even when a value is null, so every serialized group has the same key
     * set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Group
    ) {
      writer.name("ownerUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownerUuid)
      writer.name("myUuids")
      SessionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.myUuids)
      writer.name("subscription")
      CredentialsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.subscription)
      writer.name("members")
      ProfileChangeAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.members)
      writer.name("children")
      ProfileDevicesAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.children)
      writer.name("devices")
      DeviceInfoAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.devices)
      writer.name("operatorConfig")
      FamilyConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.operatorConfig)
    }
  }

  /**
   * Reads one element of the members array; unlike ProfileDevicesAdapter it also keeps userUuid.
   */
  object ProfileChangeAdapter : Adapter<ProfileChange> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("profileUuid", "userUuid", "profileType",
        "deviceUuids")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileChange {
      var profileUuid: String? = null
      var userUuid: String? = null
      var profileType: String? = null
      var deviceUuids: List<String?>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> profileUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> profileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deviceUuids =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return ProfileChange(
        profileUuid = profileUuid,
        userUuid = userUuid,
        profileType = profileType,
        deviceUuids = deviceUuids
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileChange
    ) {
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUuid)
      writer.name("userUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userUuid)
      writer.name("profileType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileType)
      writer.name("deviceUuids")
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.deviceUuids)
    }
  }

  /**
   * Reads the group's myUuids object: four nullable strings and no nested adapters.
   */
  object SessionAdapter : Adapter<Session> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("type", "userUuid", "profileUuid",
        "thisDeviceUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
      var type: String? = null
      var userUuid: String? = null
      var profileUuid: String? = null
      var thisDeviceUuid: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // type is read as a plain string, and no set of allowed values is checked here.
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> profileUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> thisDeviceUuid = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return Session(
        type = type,
        userUuid = userUuid,
        profileUuid = profileUuid,
        thisDeviceUuid = thisDeviceUuid
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Session
    ) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("userUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userUuid)
      writer.name("profileUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUuid)
      writer.name("thisDeviceUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thisDeviceUuid)
    }
  }

  /**
   * Reads operatorConfig. Its first key holds the nested familyRulesConfig object, handled by
   * AccessibilitySettingsAdapter; the remaining keys are flat strings and booleans.
   */
  object FamilyConfigAdapter : Adapter<FamilyConfig> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("familyRulesConfig", "phonePrefix",
        "smsInvite", "emailInvite", "usingFsIdp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FamilyConfig {
      var familyRulesConfig: AccessibilitySettings? = null
      var phonePrefix: String? = null
      var smsInvite: Boolean? = null
      var emailInvite: Boolean? = null
      var usingFsIdp: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> familyRulesConfig =
              AccessibilitySettingsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> phonePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The three booleans go through NullableBooleanAdapter, so an absent key and a JSON null
          // both end as null and cannot be told apart from the result.
          2 -> smsInvite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> emailInvite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> usingFsIdp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FamilyConfig(
        familyRulesConfig = familyRulesConfig,
        phonePrefix = phonePrefix,
        smsInvite = smsInvite,
        emailInvite = emailInvite,
        usingFsIdp = usingFsIdp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FamilyConfig
    ) {
      writer.name("familyRulesConfig")
      AccessibilitySettingsAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.familyRulesConfig)
      writer.name("phonePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phonePrefix)
      writer.name("smsInvite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsInvite)
      writer.name("emailInvite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailInvite)
      writer.name("usingFsIdp")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.usingFsIdp)
    }
  }

  /**
   * Decodes the object under CredentialsAdapter's password key into LicenseInfo. It shares most
   * keys with LicenseDetailsAdapter but has idpFeature instead of vpnFeature, orders its keys
   * differently, has no upsell, and uses LinksAdapter rather than UrlsAdapter for actionUrls.
   */
  object LicenseInfoAdapter : Adapter<LicenseInfo> {
    /**
     * Nine names at indices 0 to 8. The order differs from LicenseDetailsAdapter's, where daysLeft
     * comes before status, so branch numbers cannot be copied between the two adapters.
     */
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("trial", "licenseSize", "remainingLicenseSize",
        "idpFeature", "status", "daysLeft", "expiryDate", "defaultAction", "actionUrls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LicenseInfo {
      var trial: Boolean? = null
      var licenseSize: Int? = null
      var remainingLicenseSize: Int? = null
      var idpFeature: Boolean? = null
      var status: String? = null
      var daysLeft: Int? = null
      var expiryDate: String? = null
      var defaultAction: String? = null
      var actionUrls: Links? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> trial = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // licenseSize, remainingLicenseSize and daysLeft each go through NullableIntAdapter on
          // their own; nothing here relates the remaining count to the total or bounds daysLeft.
          1 -> licenseSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> remainingLicenseSize = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> idpFeature = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> daysLeft = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // expiryDate is a custom scalar; its adapter comes from the registered scalar adapters
          6 -> expiryDate = customScalarAdapters.responseAdapterFor<String>(Date.type).nullable().fromJson(reader,
              customScalarAdapters)
          7 -> defaultAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // actionUrls here is a Links read by LinksAdapter, whereas the sibling license object
          // uses UrlsAdapter.
          8 -> actionUrls = LinksAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return LicenseInfo(
        trial = trial,
        licenseSize = licenseSize,
        remainingLicenseSize = remainingLicenseSize,
        idpFeature = idpFeature,
        status = status,
        daysLeft = daysLeft,
        expiryDate = expiryDate,
        defaultAction = defaultAction,
        actionUrls = actionUrls
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LicenseInfo
    ) {
      writer.name("trial")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.trial)
      writer.name("licenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.licenseSize)
      writer.name("remainingLicenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.remainingLicenseSize)
      writer.name("idpFeature")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.idpFeature)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("daysLeft")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysLeft)
      writer.name("expiryDate")
      // The write side looks up the same registered Date adapter as the read side, so an
      // expiryDate is written in the form that registered adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Date.type).nullable().toJson(writer,
          customScalarAdapters, value.expiryDate)
      writer.name("defaultAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultAction)
      writer.name("actionUrls")
      LinksAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.actionUrls)
    }
  }

  /**
   * Reads the group's subscription object, which holds two license objects under the keys security
   * and password. LicenseDetailsAdapter and LicenseInfoAdapter decode them respectively.
   */
  object CredentialsAdapter : Adapter<Credentials> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("security", "password")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Credentials {
      var security: LicenseDetails? = null
      var password: LicenseInfo? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
              security =
              LicenseDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The two keys are independent: one may be null while the other is filled, and each is
          // checked for null on its own.
          1 -> password = LicenseInfoAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return Credentials(
        security = security,
        password = password
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Credentials
    ) {
      writer.name("security")
      LicenseDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.security)
      writer.name("password")
      LicenseInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.password)
    }
  }

  /**
   * The widest object in the tree, with ten keys including the nested actionUrls object
   * (UrlsAdapter) and upsell object (UpsellAdapter).
   */
  object LicenseDetailsAdapter : Adapter<LicenseDetails> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("trial", "vpnFeature", "licenseSize",
        "remainingLicenseSize", "daysLeft", "expiryDate", "status", "defaultAction", "actionUrls",
        "upsell")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LicenseDetails {
      var trial: Boolean? = null
      var vpnFeature: Boolean? = null
      var licenseSize: Int? = null
      var remainingLicenseSize: Int? = null
      var daysLeft: Int? = null
      var expiryDate: String? = null
      var status: String? = null
      var defaultAction: String? = null
      var actionUrls: Urls? = null
      var upsell: Upsell? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> trial = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> vpnFeature = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> licenseSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> remainingLicenseSize = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> daysLeft = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Same custom-scalar lookup as LicenseInfoAdapter's expiryDate, repeated on every read
          // instead of being kept in a field.
          5 -> expiryDate = customScalarAdapters.responseAdapterFor<String>(Date.type).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> defaultAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> actionUrls = UrlsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // upsell holds a single boolean, vpn. A JSON null here leaves upsell null, which differs
          // from an Upsell object whose vpn is null.
          9 -> upsell = UpsellAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return LicenseDetails(
        trial = trial,
        vpnFeature = vpnFeature,
        licenseSize = licenseSize,
        remainingLicenseSize = remainingLicenseSize,
        daysLeft = daysLeft,
        expiryDate = expiryDate,
        status = status,
        defaultAction = defaultAction,
        actionUrls = actionUrls,
        upsell = upsell
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LicenseDetails
    ) {
      writer.name("trial")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.trial)
      writer.name("vpnFeature")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.vpnFeature)
      writer.name("licenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.licenseSize)
      writer.name("remainingLicenseSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.remainingLicenseSize)
      writer.name("daysLeft")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysLeft)
      writer.name("expiryDate")
      customScalarAdapters.responseAdapterFor<String>(Date.type).nullable().toJson(writer,
          customScalarAdapters, value.expiryDate)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("defaultAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultAction)
      writer.name("actionUrls")
      UrlsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.actionUrls)
      writer.name("upsell")
      UpsellAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.upsell)
    }
  }

  /**
   * Reads one element of the platforms array inside familyRulesConfig: a platform string paired
   * with its own enabled flag, separate from the enabled flag of the enclosing object.
   */
  object PlatformStateAdapter : Adapter<PlatformState> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("platform", "enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlatformState {
      var platform: String? = null
      var enabled: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> platform = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return PlatformState(
        platform = platform,
        enabled = enabled
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlatformState
    ) {
      writer.name("platform")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }

  /**
   * Reads the security object of a single device. CredentialsAdapter's key of the same name goes
   * to LicenseDetailsAdapter instead.
   */
  object LicenseStatusAdapter : Adapter<LicenseStatus> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("status", "licenseUuid", "licenseShared",
        "licenseOwnerUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LicenseStatus {
      var status: String? = null
      var licenseUuid: String? = null
      var licenseShared: Boolean? = null
      var licenseOwnerUuid: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> licenseUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // licenseShared is a nullable Boolean, so code reading it needs to handle null
          // separately from false.
          2 -> licenseShared = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> licenseOwnerUuid = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return LicenseStatus(
        status = status,
        licenseUuid = licenseUuid,
        licenseShared = licenseShared,
        licenseOwnerUuid = licenseOwnerUuid
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LicenseStatus
    ) {
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("licenseUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.licenseUuid)
      writer.name("licenseShared")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.licenseShared)
      writer.name("licenseOwnerUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.licenseOwnerUuid)
    }
  }

  /**
   * Smallest adapter: one key, vpn, so a matching selectName result can only be 0.
   */
  object UpsellAdapter : Adapter<Upsell> {
    @JvmField
    var RESPONSE_NAMES: List<String> = listOf("vpn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Upsell {
      var vpn: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> vpn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An upsell object with no vpn key still produces an Upsell, with vpn set to null.
      return Upsell(
        vpn = vpn
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Upsell
    ) {
      // Writes vpn even when it is null, as every toJson in this object does for all of its keys.
      writer.name("vpn")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.vpn)
    }
  }
}
