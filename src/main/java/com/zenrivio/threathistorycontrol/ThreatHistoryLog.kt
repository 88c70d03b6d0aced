package com.zenrivio.threathistorycontrol

/**
 * A threat history entry with its detection and resolution times.
 */
class ThreatHistoryLog(val threatType:String,val detectedTimeStamp: Long, val resolvedTimeStamp: Long) {}
