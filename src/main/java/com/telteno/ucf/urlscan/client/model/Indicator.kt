/*
 * Gson model for one indicator entry with input, loc, msg and type fields. Equality, hashing and
 * the text form each cover all four fields.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal class Indicator
{
    // All four fields are lateinit. A key absent from the JSON leaves its field uninitialized, and
    // equals, hashCode or toString then throw when they read it.
    @SerializedName("input")    lateinit var input : String
        private set
    @SerializedName("loc")      lateinit var loc: List<String>
        private set
    @SerializedName("msg")      lateinit var msg : String
        private set
    @SerializedName("type")     lateinit var type: String
        private set

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is Indicator)
        {
            if (input != other.input) return false
            if (loc != other.loc) return false
            if (msg != other.msg) return false
            if (type != other.type) return false

            return true
        }
        else return false
    }

    override fun hashCode(): Int
    {
        // Folds the hashes with factor 31 in field order: for hashes a, b, c and d the result is
        // ((a*31+b)*31+c)*31+d, and Int overflow wraps silently.
        var result = input.hashCode()
        result = result * 31 + loc.hashCode()
        result = result * 31 + msg.hashCode()
        result = result * 31 + type.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "performGlobalHomeAction(values=$input, OnDeviceAdminActionReceiver=$loc, onEnabled=$msg, valueOf=$type)"
    }
}
