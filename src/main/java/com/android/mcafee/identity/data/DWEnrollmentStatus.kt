/*
 * Lists the enrollment states, each paired with a distinct Int value running 1 through 10 in
 * declaration order.
 */
package com.android.mcafee.identity.data

enum class DWEnrollmentStatus(val value: Int) {
    STATUS_ENROLL(1),
    STATUS_ACTIVE(2),
    STATUS_NO_LICENSE(3),
    STATUS_NO_SUBSCRIPTION(4),
    STATUS_FAILED(5),
    STATUS_AWAITING_OTP(6),
    STATUS_UPDATE_EMAIL_PENDING(7),
    STATUS_DELETE_ASSET_PENDING(8),
    STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING(9),
    STATUS_NO_CALLS_PENDING(10),
}
