/*
 * Reads every stored threat history row once, when constructed, through a repository on the shared
 * Room database, and turns those rows into plain ThreatHistoryLog objects on request. Because the
 * rows are captured in init, an existing instance does not see rows inserted later.
 */
package com.zenrivio.threathistorycontrol

import android.content.Context
import com.zenrivio.engagement.AidlEventsDatabase
import com.zenrivio.threathistorycontrol.room.ThreatHistoryRepository
import com.zenrivio.threathistorycontrol.room.ThreatHistorySummary

class ThreatHistoryControl(context: Context) {
    private val threatHistorySummaries: List<ThreatHistorySummary>
    private val threatHistoryRepository: ThreatHistoryRepository
    private var applicationContext: Context? = context.applicationContext
    init {
        val threatHistoryDao = AidlEventsDatabase.getDatabase(context).threatHistoryDao()
        threatHistoryRepository = ThreatHistoryRepository(threatHistoryDao)
        threatHistorySummaries = threatHistoryRepository.allThreatHistoryList
    }
     /**
      * Never returns null despite the nullable type; an empty table gives an empty list.
      */
     fun getThreatHistoryLogs() : List<ThreatHistoryLog>? {
        var threatHistoryLogs: MutableList<ThreatHistoryLog> = mutableListOf<ThreatHistoryLog>()
        if(!threatHistorySummaries.isNullOrEmpty()) {
            for( threat in threatHistorySummaries){
                val threatHistoryLog = ThreatHistoryLog(threat.threatType, threat.threatDetectedTimestamp, threat.threatResolvedTimestamp)
                threatHistoryLogs.add(threatHistoryLog)
            }
        }
        return threatHistoryLogs
    }
}
