/*
 * Wraps an optional ApiError read from the JSON key error. Equality and hash depend only on that
 * value, and a null error hashes to 0.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName

internal class ErrorResponse(@SerializedName(value = "error") val error: ApiError? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.ErrorResponse) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "onEnabled(values=$error)"
    }
}
