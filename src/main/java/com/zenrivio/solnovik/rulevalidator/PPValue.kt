/*
 * Wraps one mutable value of any type, which may be null.
 */
package com.zenrivio.solnovik.rulevalidator

data class PPValue(
    var value: Any?
)
