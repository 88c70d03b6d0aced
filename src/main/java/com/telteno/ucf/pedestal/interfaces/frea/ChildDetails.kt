package com.telteno.ucf.pedestal.interfaces.frea

/**
 * Provides information related to Child accounts configured on a device.
 * @property profileUuid unique identifier for child account
 * @property name Profile name associated with account
 * @property ageGroup Indicates the ageGroup to which the child account belongs to.
 * @property avatar represents user image associated with the account. (See [UserAvatar])
 */
data class ChildDetails(
    val profileUuid: String,
    val name: String,
    val ageGroup: AgeGroup,
    val avatar: UserAvatar
) {
    /**
     * UNKNOWN is the fallback when no numbered group applies. Adding or reordering constants
     * changes ordinal values and any mapping that relies on them.
     */
    enum class AgeGroup{
        CHILD_AGE_GROUP_01,
        CHILD_AGE_GROUP_02,
        CHILD_AGE_GROUP_03,
        CHILD_AGE_GROUP_04,
        CHILD_AGE_GROUP_05,
        UNKNOWN
    }
}
