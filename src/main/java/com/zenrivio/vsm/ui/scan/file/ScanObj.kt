package com.zenrivio.vsm.ui.scan.file

/**
 * The base object for scan data.
 *
 * A ScanObj is a single piece of scanning object.
 */
abstract class ScanObj protected constructor() {
    enum class DataType {
        URI,
    }

    /**
     * Returns the id of the data object.
     */
    abstract fun getID(): String

    /**
     * Gets the type of scan data.
     */
    abstract val objType: DataType?

    /**
     * Returns the URI of the file
     */
    abstract fun getURI(): String?
}
