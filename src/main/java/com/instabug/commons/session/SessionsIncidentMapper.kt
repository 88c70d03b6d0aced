/*
 * Turns session incidents into per-session crash data. Incidents are grouped by session id, then
 * by type within each session. Each type becomes a short request key holding its incident ids,
 * inside a JSON object tagged "cd". Sessions without incidents can be filled in with an empty
 * object under the same tag.
 */
package com.instabug.commons.session

import com.instabug.commons.models.Incident
import com.instabug.library.model.v3Session.IBGSessionData
import org.json.JSONArray
import org.json.JSONObject

internal fun complementSessionsMap(
    linkedSessions: Map<String, IBGSessionData>, fullSessions: List<String>,
): Map<String, IBGSessionData> {
    // Sessions in fullSessions but not in linkedSessions get an empty entry. Linked entries are
    // added last, so they win on any shared key: full [a, b] with linked {b} gives a an empty
    // entry and keeps b as linked.
    return (fullSessions - linkedSessions.keys).associateWith { IBGSessionData("cd", JSONObject()) } + linkedSessions
}

private fun constructCrashesJsonObject(crashData: Map<String, List<String>>): JSONObject = JSONObject().apply {
    crashData.forEach {
        // A type whose incidents all lack an id is left out rather than written as an empty array.
        val ids = it.value.takeIf { listOfCID -> listOfCID.isNotEmpty() }
        if (ids != null) {
            put(it.key, JSONArray(ids))
        }
    }
}

/**
 * this is will take a list of one session incidents and map all of them into a session data used by sessions and v3 CP
 * please note that `ALL` incidents here means all incidents of the same session
 */
internal fun extractSessionData(incidents: List<SessionIncident>): IBGSessionData =
    incidents.groupByIncidentsType()
        .mapValuesToIncidentsIds()
        .toSessionData()

private fun Map<String, List<SessionIncident>>.mapValuesToIncidentsIds(): Map<String, List<String>> =
    mapValues { typeIncidents -> typeIncidents.value.mapNotNull { it.incidentId } }

private fun List<SessionIncident>.groupByIncidentsType(): Map<String, List<SessionIncident>> =
    groupBy { it.incidentType }.mapKeys { incidentToRequestKey(it.key) }

internal fun groupIncidentsBySessionsIds(incidents: List<SessionIncident>): Map<String, List<SessionIncident>> =
    incidents.groupBy { it.sessionId }

private fun incidentToRequestKey(incidentType: Incident.Type) = when (incidentType) {
    Incident.Type.FatalCrash -> "f"
    Incident.Type.NDKCrash -> "ndkc"
    Incident.Type.FatalHang -> "fh"
    Incident.Type.Termination -> "ats"
    Incident.Type.NonFatalCrash -> "nf"
    Incident.Type.ANR -> "anr"
    Incident.Type.BG_ANR -> "bg_anr"
}

private fun Map<String, List<String>>.toSessionData(): IBGSessionData =
    IBGSessionData("cd", constructCrashesJsonObject(this))


internal fun incidentsToSessionsData(incidents: List<SessionIncident>): Map<String, IBGSessionData> =
    groupIncidentsBySessionsIds(incidents).mapValues { extractSessionData(it.value) }
