/*
 * Holds one incident recorded against a session: its type, an optional incident id, a validation
 * status and an id. Equality and hashing compare all five fields.
 */
package com.instabug.commons.session

import com.instabug.commons.models.Incident

/**
 * The id defaults to the creation time in milliseconds, so two incidents built in the same
 * millisecond with equal fields compare equal.
 */
class SessionIncident(
    val sessionId: String,
    val incidentId: String?,
    val incidentType: Incident.Type,
    val validationStatus: Int = 0,
    val id: Long = System.currentTimeMillis()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionIncident) return false

        if (sessionId != other.sessionId) return false
        if (incidentId != other.incidentId) return false
        if (incidentType != other.incidentType) return false
        if (validationStatus != other.validationStatus) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + (incidentId?.hashCode() ?: 0)
        result = 31 * result + incidentType.hashCode()
        result = 31 * result + validationStatus
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "SessionIncident(sessionId=$sessionId, incidentId=$incidentId, incidentType=$incidentType, " +
            "validationStatus=$validationStatus, id=$id)"

    /**
     * Any status above zero counts as validated; the default 0 does not.
     */
    val isValidated: Boolean
        get() = validationStatus > 0

}
