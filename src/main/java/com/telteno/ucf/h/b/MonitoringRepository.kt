package com.telteno.ucf.h.b

/** The monitoring repository under the name the identity SDK imports it by. */
typealias MonitoringRepository = com.telteno.ucf.monitoring.data.MonitoringRepository
