/*
 * Represents a customer record deserialized by Gson. It nests a PersonalInformation value and
 * holds a customer key, a status and two timestamp strings. All five properties are lateinit, so
 * every one must be set before equals, hashCode or toString is used.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

class Customer {
    @SerializedName("personal_information")
    lateinit var personalInformation: PersonalInformation

    @SerializedName("customer_key")
    lateinit var customerKey: String

    lateinit var status: String
    lateinit var created_at: String
    lateinit var updated_at: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Customer) return false

        // Comparison delegates to PersonalInformation's own equals for the nested value before it
        // checks the scalar fields.
        if (personalInformation != other.personalInformation) return false
        if (customerKey != other.customerKey) return false
        if (status != other.status) return false
        if (created_at != other.created_at) return false
        if (updated_at != other.updated_at) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the nested value's hash and folds in the four strings in the same order
        // equals compares them.
        var result = personalInformation.hashCode()
        result = 31 * result + customerKey.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + created_at.hashCode()
        result = 31 * result + updated_at.hashCode()
        return result
    }

    override fun toString(): String {
        return "onDisableRequested(personalInformation=$personalInformation, customerKey=$customerKey, status=$status, created_at=$created_at, updated_at=$updated_at)"
    }
}
