/*
 * Mutable nullable expression plus flags; inside this package the name shadows Kotlin's own Regex.
 */
package com.zenrivio.solnovik.rulevalidator

data class Regex(
    var expr: String?,
    var flags: String
)
