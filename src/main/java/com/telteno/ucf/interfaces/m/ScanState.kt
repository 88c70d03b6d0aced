package com.telteno.ucf.interfaces.m

/** State of a scan job, under the name the scan use cases use. */
typealias ScanState = ScanStatus
