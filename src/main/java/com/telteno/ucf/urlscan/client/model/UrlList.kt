/*
 * Gson model of a typed list of URL entries with a verdict string. Two lists are equal when type,
 * verdict and entries all match, with entries in the same order.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal class UrlList
{
    @SerializedName("type") lateinit var type: String
        private set
    // Compared as a List, so order matters: entries [a, b] and [b, a] are unequal.
    @SerializedName("entries") lateinit var entries: List<String>
        private set
    @SerializedName("verdict") lateinit var verdict: String
        private set

    override fun equals(other: Any?): Boolean
    {
        if(this === other) return true
        if (other is UrlList)
        {
            if(type != other.type) return false
            if(entries != other.entries) return false
            if(verdict != other.verdict) return false

            return true
        }
        else return false
    }

    override fun hashCode(): Int
    {
        // Combines the hashes with factor 31 in the order type, entries, verdict, covering the
        // same fields that equals checks.
        var result = type.hashCode()
        result = result * 31 + entries.hashCode()
        result = result * 31 + verdict.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "OnDeviceAdminActionReceiver(type=$type, entries=$entries, verdict=$verdict)"
    }
}
