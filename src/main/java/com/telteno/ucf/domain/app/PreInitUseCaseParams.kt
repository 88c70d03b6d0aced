/*
 * Bundles the settings given to a pre-initialization step: logging and log-dump switches, build
 * and customization identifiers, app version, and external and internal file directory paths.
 */
package com.telteno.ucf.domain.app

/**
 * Only loggingEnabled, logDumpEnabled and currentAppVersion have defaults, so a caller must supply
 * every String field.
 */
data class PreInitUseCaseParams(val loggingEnabled: Boolean = true,
                                val logTag: String,
                                val buildType: String,
                                val buildVersion: String,
                                val customizationName: String,
                                val logDumpEnabled: Boolean = true,
                                val logDumpTypes: String,
                                val logDumpEmail: String,
                                val currentAppVersion: Int = 12500205,
                                val externalFilesDir: String,
                                val internalFilesDir: String)
