/*
 * Defines four fixed environment constants with no data or behavior.
 */
package com.pelvatix.neon.debug.model

enum class AppEnvironment {
    DEV,
    QA,
    STG,
    PROD,
}
