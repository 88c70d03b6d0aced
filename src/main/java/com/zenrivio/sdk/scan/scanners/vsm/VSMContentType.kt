/*
 * Maps a type name to a VSMContentType by exact, case-sensitive name match, and returns FILE when
 * nothing matches.
 */
package com.zenrivio.sdk.scan.scanners.vsm

internal enum class VSMContentType {

    FILE, APP;

    internal companion object {
        fun getContentType(typeAsStr: String): VSMContentType {
            for (type in values()) {
                if (typeAsStr.equals(type.name)) {
                    return type
                }
            }
            return FILE
        }
    }
}
