package com.telteno.ucf.engine.api.model

/**
 * Where a running (or the last) scan stands, as the engine reports it: the scanning state, which
 * also answers to the names that the SDK's scan state mapper reads.
 */
typealias ScanStatus = com.telteno.ucf.internal.scan.model.InternalScanningState
