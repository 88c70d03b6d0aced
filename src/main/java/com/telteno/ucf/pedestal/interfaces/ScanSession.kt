package com.telteno.ucf.pedestal.interfaces

/** The scan session that a scan's use cases share while a scan runs. */
interface ScanSession
