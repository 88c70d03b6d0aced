/*
 * Source-only annotation holding identifier kind strings, all uppercase, unlike the lowercase role
 * strings in MemberType.
 */
package com.torsavio.android.wsgModel.groupCloud

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class UserType {
    companion object {
        const val MDN = "MDN"
        const val OTT = "OTT"
        const val EMAIL = "EMAIL"
        const val CID = "CID"
    }
}
