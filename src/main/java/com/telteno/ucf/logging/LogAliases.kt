package com.telteno.ucf.logging

/*
 * Other names under which the SDK's files reach the same log.
 */
typealias Log = Logger
typealias AppLog = Logger
typealias AppLogger = Logger
typealias FSLogcatLog = Logger
typealias LoggerHandler = Logger
typealias UcfLog = Logger
typealias Telemetry = Logger
