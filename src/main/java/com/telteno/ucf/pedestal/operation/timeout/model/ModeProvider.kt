package com.telteno.ucf.pedestal.operation.timeout.model

/** Reports the timeout mode that applies now. */
interface ModeProvider {
    fun currentMode(): TimeoutMode
}
