/*
 * Gson model wrapping a list of Indicator objects under the "detail" key. Equality compares the
 * lists element by element through Indicator.equals.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal class Details
{
    @SerializedName("detail") lateinit var detail : List<Indicator>
        private set

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is Details)
        {
            if (detail != other.detail) return false

            return true
        }
        else return false
    }

    override fun hashCode(): Int
    {
        // A list's hash combines each Indicator's hashCode in order, so it stays consistent with
        // equals.
        return detail.hashCode()
    }

    override fun toString(): String
    {
        return "onEnabled(onDisableRequested=$detail)"
    }
}
