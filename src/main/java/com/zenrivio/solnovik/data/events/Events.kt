/*
 * Holds versioned events keyed by name; isPresent only checks for the key.
 */
package com.zenrivio.solnovik.data.events

data class Events(var version: String, var data: HashMap<String, Event>) {
    fun isPresent(eventName: String): Boolean {
        return data.containsKey(eventName)
    }
}
