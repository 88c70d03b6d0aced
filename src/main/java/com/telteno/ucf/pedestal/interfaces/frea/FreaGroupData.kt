/*
 * Holds one snapshot of a family group as seen by the current user: the owner, the user's own ids,
 * the security and password subscriptions, members, children and devices keyed by string, optional
 * operator settings and the time of the snapshot. The isOwner and isChild flags are computed once,
 * from myUuids, when the object is built. The two transaction ids and each member's and child's
 * detail data are vars, so they can be filled in after the group itself is built.
 */
package com.telteno.ucf.pedestal.interfaces.frea

import java.util.Date

data class FreaGroupData(
    val ownerUuid: String,
    val myUuids: MyUuids,
    val securitySubscription: SecuritySubscription,
    val passwordSubscription: PasswordSubscription,
    val members: Map<String, Member>,
    val children: Map<String, Child>,
    val devices: Map<String, Device>,
    val operatorConfig: OperatorConfig?,
    val timestamp: Date,
    val usingFsIdp: Boolean,
    val getGroupTransactionId: String,
    var getMembersTransactionId: String?,
    var getChildDetailsTransactionId: String?
) {
    companion object {
        /**
         * 2 × 3,600,000 ms gives 7,200,000 ms, which is two hours.
         */
        const val CACHE_STALE_DURATION = 2 * 3600_000L
    }

    /**
     * Set once and not recomputed. ownerUuid is non-null, so a null userUuid always yields false.
     */
    val isOwner: Boolean = myUuids.userUuid == ownerUuid

    /**
     * Only CHILD gives true. UNKNOWN is treated as not a child.
     */
    val isChild: Boolean = myUuids.type == MyUuids.ProfileType.CHILD

    enum class DefaultAction {
        PURCHASE,
        HELP,
        UNKNOWN
    }

    enum class LicenseStatus {
        VALID_CONTINUOUS,
        VALID_PREDEFINED,
        SUSPENDED,
        EXPIRING,
        EXPIRED,
        UNKNOWN
    }

    data class Device(
        val deviceType: DeviceType,
        val deviceName: String,
        val deviceStatus: DeviceStatus,
        val security: License
    ) {
        enum class DeviceStatus {
            PROVISIONED, ACTIVATED, SUSPENDED, EXPIRED, UNKNOWN
        }

        enum class DeviceType {
            ANDROID, IOS, WINDOWS, MAC, UNKNOWN
        }

        data class License(val licenseUuid: String, val licenseOwnerUuid: String)
    }

    /**
     * Unlike Child, a member carries a profileUuid, which may be null. detailData starts empty or
     * partial and is replaced in place.
     */
    data class Member(val profileUuid: String?, val devices: Map<String, Device>, var detailData: MemberDetails?)

    data class Child(val devices: Map<String, Device>, var detailData: ChildDetails?)

    data class SecuritySubscription(
        val trial: Boolean,
        @Deprecated("Use data from FATE instead") val vpnFeature: Boolean,
        val licenseSize: Int,
        val remainingLicenseSize: Int,
        @Deprecated("Use data from FATE instead") val status: LicenseStatus,
        @Deprecated("Use data from FATE instead") val daysLeft: Int?,
        @Deprecated("Use data from FATE instead") val expiryDate: Date?,
        val defaultAction: DefaultAction,
        val purchaseUrl: String,
        val helpUrl: String,
        @Deprecated("Use data from FATE instead") val vpnUpsell: Boolean
    )

    /**
     * Here status, daysLeft and expiryDate are not deprecated, unlike the matching fields in
     * SecuritySubscription.
     */
    data class PasswordSubscription(
        val trial: Boolean,
        val licenseSize: Int,
        val remainingLicenseSize: Int,
        val idpFeature: Boolean,
        val status: LicenseStatus,
        val daysLeft: Int?,
        val expiryDate: Date?,
        val defaultAction: DefaultAction,
        val purchaseUrl: String,
        val helpUrl: String
    )

    /**
     * Every id may be null, so comparisons against these ids must allow for null.
     */
    data class MyUuids(
        val type: ProfileType, val thisDeviceUuid: String?, val userUuid: String?, val profileUuid: String?
    ) {
        enum class ProfileType {
            MEMBER,
            CHILD,
            UNKNOWN
        }
    }

    data class OperatorConfig(
        val familyRulesConfig: FamilyRulesConfig
    )

    data class FamilyRulesConfig(
        val enabled: Boolean,
    )
}
