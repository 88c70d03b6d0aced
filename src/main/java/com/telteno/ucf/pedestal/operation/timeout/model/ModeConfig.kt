/*
 * Holds a named mode configuration that acts as its own ModeProvider, reporting its mode field,
 * which defaults to NORMAL.
 */
package com.telteno.ucf.pedestal.operation.timeout.model

/**
 * The name argument is the only one without a default.
 */
data class ModeConfig(
    val mode: TimeoutMode = TimeoutMode.NORMAL,
    val variant: Variant = Variant.NORMAL,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val callback: String? = null,
    var extras: MutableMap<String, String>? = null
) : ModeProvider {
    override fun currentMode() = mode
}
