package com.telteno.ucf.pedestal.interfaces

/** State of the app's window. */
interface WindowState {
    /** True while the window is shown and takes user input. */
    fun isWindowInteractive(): Boolean
}
