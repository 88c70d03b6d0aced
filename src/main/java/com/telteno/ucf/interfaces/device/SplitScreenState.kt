package com.telteno.ucf.interfaces.device

/** Whether the app shares the screen with another app. */
data class SplitScreenState(val inUse: Boolean)
