/*
 * Describes an error body returned by the API, bound to its JSON keys through @SerializedName.
 * status may be absent and defaults to null. errorCode, message and fields are lateinit, so
 * equals, hashCode and toString throw unless Gson or code has set all three.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

class ApiError {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("error_code")
    lateinit var errorCode: String

    @SerializedName("message")
    lateinit var message: String

    @SerializedName("fields")
    lateinit var fields: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        // List equality compares element by element and in order, so the same field names in a
        // different order make two errors unequal.
        if (fields != other.fields) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + fields.hashCode()
        // A null status adds 0, which keeps the hash consistent with equals treating two null
        // statuses as equal.
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "setCallback(onEnabled=$errorCode, OnDeviceAdminActionReceiver=$message, values=$fields, onDisableRequested=$status)"
    }
}
