package com.instabug.apm.compose.external_compose

/**
 * Static configuration for external Jetpack Compose instrumentation.
 */
object ExternalComposeStaticConfigs {

    /**
     * Controls whether external composables should be shown as screens.
     */
    @JvmStatic
    val showAutoComposableAsScreen: Boolean = false

}
