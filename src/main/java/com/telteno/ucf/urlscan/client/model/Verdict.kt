/*
 * Gson model wrapping the verdict string that mapScanResult matches against malicious, pu,
 * undetected and clean.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal class Verdict
{
    // Equality and hash rely only on this value. It stays uninitialized, and throws on access,
    // when the JSON object has no "value" key.
    @SerializedName("value") lateinit var value : String
        private set

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is Verdict)
        {
            if (value != other.value) return false

            return true
        }
        else return false
    }

    override fun hashCode(): Int
    {
        return value.hashCode()
    }

    override fun toString(): String
    {
        return "performGlobalBackAction(value=$value)"
    }
}
