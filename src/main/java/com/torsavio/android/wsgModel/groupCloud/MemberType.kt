/*
 * Source-only annotation listing member role strings; these equal the FamilyCloudUserType type
 * values, apart from its NONE entry.
 */
package com.torsavio.android.wsgModel.groupCloud

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class MemberType {
    companion object {
        const val OWNER = "owner"
        const val MANAGER = "manager"
        const val MEMBER = "member"
    }
}
