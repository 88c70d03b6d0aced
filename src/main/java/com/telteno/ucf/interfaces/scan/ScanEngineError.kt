package com.telteno.ucf.interfaces.scan

/** Why the scan engine cannot run. */
sealed class ScanEngineError {
    /** The system refused to start the scan service (background start restrictions). */
    object ServiceStartRestricted : ScanEngineError()
}
