/*
 * Enum pairing each user role with its lowercase string in type.
 */
package com.torsavio.android.wsgModel

enum class FamilyCloudUserType(val type: String) {
    OWNER("owner"),
    MANAGER("manager"),
    MEMBER("member"),
    NONE("")
}
