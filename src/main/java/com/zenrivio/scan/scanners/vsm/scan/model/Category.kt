/*
 * Maps a category string to an enum value by exact, case-sensitive name; for example "pup", or any
 * unknown string, yields GENERIC.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

enum class Category {
    MALWARE, PUP, GENERIC;

    companion object {
        fun getCategory(typeAsStr: String): Category {
            Category.values().forEach {
                if (typeAsStr == it.name) {
                    return it
                }
            }
            return GENERIC
        }
    }
}
