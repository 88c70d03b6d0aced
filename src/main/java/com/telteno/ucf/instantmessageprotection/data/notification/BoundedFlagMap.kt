package com.telteno.ucf.instantmessageprotection.data.notification

/**
 * LinkedHashMap with a fixed capacity.
 * Once it holds more than 100 entries, the oldest entry is evicted automatically.
 */
class BoundedFlagMap : LinkedHashMap<String, Boolean>() {
    

    /**
     * Runs after every insert. When the 101st key arrives, the entry inserted earliest is dropped,
     * so the map holds at most 100. Putting an existing key again does not refresh its position.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
        return size > 100
    }
}
