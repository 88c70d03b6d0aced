/*
 * Holds what a scan step is working on, plus a loose key-value map, and reads typed values back
 * out of that map. Each typed getter returns a value already stored as that type; otherwise it
 * treats the value as a String and parses it, giving null for a missing key or text that will not
 * parse.
 */
package com.zenrivio.sdk.scan

/**
 * Contains the item being scanned, two detail texts and other information stored by key
 */
data class ScannerScanDetails(
    var itemScanning: String,
    var detail1: String,
    var details2: String,
    var others: MutableMap<String, Any> = mutableMapOf()
) {

    /**
     * A string parses as true only for "true" in any letter case, so any other string, such as
     * "yes", gives false rather than null.
     */
    fun getOthersBoolean(key: String): Boolean? {
        others[key]?.let {
            return if (it is Boolean) it else try {
                java.lang.Boolean.parseBoolean(it as String)
            } catch (nfe: NumberFormatException) {
                null
            }
        }
        return null
    }

    fun getOthersFloat(key: String): Float? {
        others[key]?.let {
            return if(it is Float) it else try {
                java.lang.Float.parseFloat(it as String)
            } catch (nfe: NumberFormatException) {
                null
            }
        }
        return null
    }

    /**
     * A stored "42" becomes 42, while "4.2" fails to parse and yields null.
     */
    fun getOthersInt(key: String): Int? {
        others[key]?.let {
            return if(it is Int) it else try {
                Integer.parseInt(it as String)
            } catch (nfe: NumberFormatException) {
                null
            }
        }
        return null
    }

    fun getOthersLong(key: String): Long? {
        others[key]?.let {
            return if(it is Long) it else try {
                java.lang.Long.parseLong(it as String)
            } catch (nfe: NumberFormatException) {
                null
            }
        }
        return null
    }

    /**
     * Only values stored as String are returned, so a stored Int such as 5 gives null, not "5".
     */
    fun getOthersString(key: String): String? {
        others[key]?.let {
            return if(it is String) it else null
        }
        return null
    }

    override fun toString(): String {
        return "{item:$itemScanning, detail1:$detail1, details2:$details2}, Others:$others"
    }
}
