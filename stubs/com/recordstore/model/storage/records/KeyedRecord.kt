// Stand-in for the record-store library (com.recordstore), which is not published.
package com.recordstore.model.storage.records

/** A record that a collection keeps under [key]. */
interface KeyedRecord {
    val key: String
}
