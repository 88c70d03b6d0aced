/*
 * Groups the event and global string maps with a map of per-profile maps.
 */
package com.zenrivio.solnovik.data.dictionary

data class DictionariesData(
    var event: HashMap<String, String>?,
    var global: HashMap<String, String>?,
    var profile: HashMap<String, HashMap<String, String>>
)
