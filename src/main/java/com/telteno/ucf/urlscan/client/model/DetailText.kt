/*
 * Gson model for a single "detail" string, where equality and hash depend only on that string.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal class DetailText
{
    // Gson fills this field by reflection, so reading it before a "detail" key was parsed throws
    // UninitializedPropertyAccessException, and equals, hashCode and toString would throw too.
    @SerializedName("detail") lateinit var detail : String
        private set

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is DetailText)
        {
            if (detail != other.detail) return false

            return true
        }
        else return false
    }

    override fun hashCode(): Int
    {
        return detail.hashCode()
    }

    override fun toString(): String
    {
        return "valueOf(onDisableRequested=$detail)"
    }
}
