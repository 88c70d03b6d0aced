/*
 * Mutable pair of a nullable integer meta value and a nullable rule name.
 */
package com.zenrivio.solnovik.data.profiles

data class ThrottleRule(
    var meta: Int?,
    var ruleName: String?
)
