// Stand-in for the record-store library (com.recordstore), which is not published.
package com.recordstore.model.storage

/** How a record is written; by default it replaces a record stored under the same key. */
class WriteOptions(val overwrite: Boolean = true)
