/*
 * Holds a version string and a map from string keys to DataItemsData entries, built by
 * DataItemsDeserializer.
 */
package com.zenrivio.solnovik.data.dataItems

data class DataItems(
    var version: String,
    var data: HashMap<String, DataItemsData>
) {
}
