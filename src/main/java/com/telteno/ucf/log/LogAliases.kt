package com.telteno.ucf.log

/*
 * The SDK's log under the names that this package's callers use; all of them write through
 * [com.telteno.ucf.logging.Logger].
 */
typealias Logger = com.telteno.ucf.logging.Logger
typealias AppLog = com.telteno.ucf.logging.Logger
