package com.telteno.ucf.domain.app

/** Settings the SDK applies when it starts: whether the build may write the debug log. */
data class StartupSettings(val debugLogging: Boolean)
