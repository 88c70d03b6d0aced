package com.telteno.ucf.autofill.data

import com.belnorex.sdk.client.ParserConfig

/** Builds the parser configuration for a request: field values are read only for a manual fill. */
class ParserConfigBuilder(private val request: AutofillRequest) {
    private var defaults: ParserDefaults? = null

    fun withDefaults(defaults: ParserDefaults): ParserConfigBuilder {
        this.defaults = defaults
        return this
    }

    fun build(): ParserConfig {
        val defaults = defaults ?: ParserDefaults.create()
        return ParserConfig(
            hints = defaults.hints,
            ignoredPackages = defaults.ignoredPackages,
            readValues = request is AutofillRequest.Fill && request.isManual
        )
    }
}
