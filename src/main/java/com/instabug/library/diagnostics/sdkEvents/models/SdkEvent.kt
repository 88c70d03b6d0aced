/*
 * Holds a key with a count. Equality and the hash both use the key and the count, so two events
 * with the same key but different counts are not equal.
 */
package com.instabug.library.diagnostics.sdkEvents.models

internal class SdkEvent(
    val key: String,
    val count: Int
){

    override fun toString(): String {
        return "SDKEvent(key=$key, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        val otherDetails = other as? SdkEvent ?: return false
        if (key != otherDetails.key)
            return false
        if (count != otherDetails.count)
            return false
        return true
    }

    override fun hashCode() = (31 * key.hashCode()) + (count.hashCode())
}
