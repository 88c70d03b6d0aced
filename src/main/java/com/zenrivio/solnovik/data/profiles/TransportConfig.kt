/*
 * Wraps a string-keyed map of untyped values, built by TransportConfigDeserializer.
 */
package com.zenrivio.solnovik.data.profiles

data class TransportConfig(
    val map : HashMap<String, Any>
)
