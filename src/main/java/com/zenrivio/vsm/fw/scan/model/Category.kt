/*
 * Maps a type string to the category whose name matches it exactly and case-sensitively, so
 * "malware" in lowercase does not match MALWARE.
 */
package com.zenrivio.vsm.fw.scan.model

enum class Category {
    MALWARE, PUP, WIFI ,GENERIC;

    companion object {

        fun getCategory(typeAsStr: String): Category {
            for (category in Category.values())
                if (typeAsStr == category.name)
                    return category
            //Default category is GENERIC
            return GENERIC
        }
    }
}
