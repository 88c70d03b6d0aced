package com.zenrivio.vsm.ui.scan.file

/**
 * Walks a set of scan objects of one content type: open, then hasNext/next until done, then close.
 */
interface ContentEnumerator {
    val enumeratorName: String
    val supportedContentType: String?
    val weight: Float

    fun open()

    fun hasNext(): Boolean

    fun next(): ScanObj?

    /** Starts the walk again from the beginning. */
    fun reset()

    fun close()
}
