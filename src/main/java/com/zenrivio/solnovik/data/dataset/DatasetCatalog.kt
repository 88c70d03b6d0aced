/*
 * Holds a version string and a map from catalog keys to CatalogData entries, read by
 * DatasetCatalogDeserializer.
 */
package com.zenrivio.solnovik.data.dataset

data class DatasetCatalog(
    var version: String,
    var data: HashMap<String, CatalogData>
) {
}
