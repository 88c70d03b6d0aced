package com.telteno.ucf.domain.general

/** Settings that a call passes in, read by key; a missing key gives the default. */
class ConfigUseCase {
    fun execute(config: Map<String, String>, key: String, default: String = ""): String =
        config[key] ?: default
}
