package com.telteno.ucf.interfaces.m

/** The foreground window changed: the app it belongs to and whether it takes input. */
data class WindowEvent(val packageName: String?, val interactive: Boolean)
