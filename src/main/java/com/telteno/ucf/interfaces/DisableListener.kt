package com.telteno.ucf.interfaces

/** Told when a disable request for the user has been handled. */
typealias DisableListener = com.telteno.ucf.accessibility.core.DisableListener
