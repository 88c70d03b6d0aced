package com.telteno.ucf.domain.app

/**
 * What the SDK is set up with: the product, its build type and version, the host's
 * customization code, the log levels to write ("W;V;I;D;E" ...), the build number that ran
 * before this one (empty on a first run), and the directories for the database and other files.
 */
data class SetupConfiguration(
    val productName: String,
    val buildType: String,
    val version: String,
    val customizationCode: String,
    val logLevels: String,
    val previousBuildNumber: String,
    val dbPath: String,
    val filesDirPath: String,
)
