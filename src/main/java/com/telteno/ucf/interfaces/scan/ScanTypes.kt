package com.telteno.ucf.interfaces.scan

/** State of a scan job, under the name the scanner models use. */
typealias ScanState = com.telteno.ucf.interfaces.m.ScanStatus

/** Status of the latest scan, under the name the antivirus repository uses. */
typealias ScanStatus = com.telteno.ucf.interfaces.m.ScanStatus

/** Kind of a scan job. */
typealias JobType = com.telteno.ucf.interfaces.m.ScanType

/** A threat that a scan found. */
typealias Infection = com.telteno.ucf.interfaces.antivirus.Infection

/** Kind of a scan. */
typealias ScanType = com.telteno.ucf.interfaces.m.ScanType

/** Kind of a scan job, under the name the SDK's scan state mapper uses. */
typealias ScanKind = InternalScanType

/** Where a scan job stands, under the name the SDK's scan state mapper uses. */
typealias ScanPhase = InternalScanState
