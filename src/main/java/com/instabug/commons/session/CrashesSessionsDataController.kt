/*
 * Supplies crash incidents to session handling: collecting queries the cached incidents for the
 * given session ids, converts them to per-session data and passes the map through
 * complementSessionsMap with the requested ids. Dropping deletes the cached incidents for those
 * ids.
 */
package com.instabug.commons.session

import com.instabug.commons.di.CommonsLocator
import com.instabug.library.model.v3Session.IBGSessionData
import com.instabug.library.sessionV3.providers.FeatureSessionDataController

import org.json.JSONException

internal object CrashesSessionsDataController: FeatureSessionDataController {
    @Throws(JSONException::class)
    override fun collectSessionsData(sessionsIds: List<String>): Map<String, IBGSessionData> {
        return cacheHandler.queryIncidentsBySessionsIds(sessionsIds)
            .incidentsToSessionsData()
            .complementSessionsMap(sessionsIds)
    }

    override fun dropSessionData(sessionsIds: List<String>) {
        cacheHandler.deleteIncidentsBySessionsIds(sessionsIds)
    }
    
    /**
     * Looked up from the locator on each access rather than held here.
     */
    private val cacheHandler: SessionIncidentCachingHandler
        get() = CommonsLocator.sessionIncidentCachingHandler
}
