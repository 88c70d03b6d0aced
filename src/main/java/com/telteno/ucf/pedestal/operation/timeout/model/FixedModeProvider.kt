/*
 * Supplies one TimeoutMode, fixed at construction, through the ModeProvider interface.
 */
package com.telteno.ucf.pedestal.operation.timeout.model

class FixedModeProvider(private val current: TimeoutMode) : ModeProvider {
    override fun currentMode(): TimeoutMode = current
}
