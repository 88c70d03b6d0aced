// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.client

/**
 * How the structure parser reads a screen: the autofill hints it keeps, the packages it ignores
 * and whether it also reads the current field values.
 */
data class ParserConfig(
    val hints: Set<String>,
    val ignoredPackages: Set<String> = emptySet(),
    val readValues: Boolean = false
)
