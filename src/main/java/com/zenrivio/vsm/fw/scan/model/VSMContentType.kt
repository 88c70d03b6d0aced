/*
 * Maps a content-type string to the constant with exactly that name; an empty, lowercase or
 * unknown string yields FILE.
 */
package com.zenrivio.vsm.fw.scan.model

enum class VSMContentType {
    FILE, APP, WIFI;

    companion object {

        fun getContentType(typeAsStr: String): VSMContentType {
            for (type in values()) {
                if (typeAsStr == type.name) {
                    return type
                }
            }
            return VSMContentType.FILE
        }
    }
}
