/*
 * Version number embedded into template rows as four columns, compared by major, then minor, then
 * patch. The semVerInt field is stored, but neither comparison reads it.
 */
package com.pelvatix.fintech.atomic.data.room

import androidx.room.ColumnInfo

data class TemplateVersion(
    @ColumnInfo(name = "templateVersion_major")
    val major: Int = 1,
    @ColumnInfo(name = "templateVersion_minor")
    val minor: Int = 0,
    @ColumnInfo(name = "templateVersion_patch")
    val patch: Int = 0,
    @ColumnInfo(name = "templateVersion_semVer")
    val semVerInt: Int? =null,

    ) {

    //if version is greater than or equal to other, return true
    fun isGreaterThanOrEqual(other: TemplateVersion): Boolean {
        // For example, 2.1.0 against 2.0.5 fails here but passes the minor check below, while
        // 1.9.9 against 2.0.0 reaches the major check and returns false.
        if (major == other.major && minor == other.minor && patch >= other.patch)
            return true
        if (major == other.major && minor > other.minor)
            return true
        return major > other.major
    }

   fun isGreaterThan(other: TemplateVersion): Boolean {
        if (major > other.major)
            return true
        if (major == other.major && minor > other.minor)
            return true
        return (major == other.major && minor == other.minor && patch > other.patch)
    }


    /**
     * Gives the dotted form used in the default templateKey.
     */
    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
