package com.pelvatix.fintech.atomic.errors

/**
 * What the error handler does for an error code: run app code ([execute]), run a server-driven
 * action ([action]) or show an error notification ([showNotification]). The names are the
 * "type" values of the error templates.
 */
enum class AtomicErrorResolutionType {
    execute,
    action,
    showNotification
}
