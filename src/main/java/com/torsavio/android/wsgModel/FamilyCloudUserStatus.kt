/*
 * Source-only annotation that groups the allowed status strings as constants, with no checking
 * kept at runtime.
 */
package com.torsavio.android.wsgModel

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class FamilyCloudUserStatus {
    companion object {
        const val ACCEPTED = "Accepted"
        const val NOT_ACCEPTED = "NotAccepted"
    }
}
