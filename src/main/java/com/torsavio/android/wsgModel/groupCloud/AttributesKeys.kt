/*
 * Source-only annotation that holds attribute key names as constants; both dotted keys share the
 * group prefix.
 */
package com.torsavio.android.wsgModel.groupCloud

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AttributesKeys {
    companion object {
        const val GC_USER_TYPE = "group.userType"
        const val GC_MANAGE_GROUP_ENABLED = "group.manageMembersEnabled"
    }
}
