/*
 * Source-only annotation that gathers status and action strings; ACCEPTED and NOT_ACCEPTED equal
 * the FamilyCloudUserStatus values, while the rest appear only here.
 */
package com.torsavio.android.wsgModel.groupCloud

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class UserStatus {
    companion object {
        const val ACCEPTED = "Accepted"
        const val NOT_ACCEPTED = "NotAccepted"
        const val CANCEL_INVITE = "CancelInvite"
        const val REMOVE = "Remove"
        const val INVITED = "Invited"
        const val INVITE = "Invite"
        const val RE_INVITE = "Reinvite"
        const val ENROLL = "Enroll"
        /**
         * Unlike the other values here, this string starts with a lowercase letter.
         */
        const val ENROLLED_BILLING_MEMBER = "enrollBillingMember"
        const val UPDATE = "Update"
    }
}
