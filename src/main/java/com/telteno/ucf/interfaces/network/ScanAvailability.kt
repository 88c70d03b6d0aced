package com.telteno.ucf.interfaces.network

/** Whether a scan may run on the current network, under the package the scan use cases import it from. */
typealias ScanAvailability = com.telteno.ucf.interfaces.m.ScanAvailability
