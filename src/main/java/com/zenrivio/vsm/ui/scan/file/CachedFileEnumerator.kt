/*
 * Filters the files a wrapped FileEnumerator produces, comparing each file's last-modified time
 * with scanFromTime and its URI with a list of prefixes. One filtered object waits in pending so
 * hasNext can answer without losing it. Open, close, reset, weight and content type go straight to
 * the wrapped enumerator.
 */
package com.zenrivio.vsm.ui.scan.file

class CachedFileEnumerator(private val enumerator: FileEnumerator, scanFromTime: Long) : ContentEnumerator {

    private val scanFromTime: Long = scanFromTime

    //Preload records.
    private var pending: ScanObj? = null
    private var excludePaths: List<String>? = null

    override fun close() {
        enumerator.close()
        pending = null
    }

    override val enumeratorName: String
        get() = javaClass.name

    override val supportedContentType: String?
        get() = enumerator.supportedContentType

    override val weight: Float
        get() = enumerator.weight

    /**
     * Pulls through next(), which does the filtering, and parks the result in pending; later calls
     * return true without pulling again.
     */
    override fun hasNext(): Boolean {
        if (pending == null && enumerator.hasNext()) {
            val obj = next()
            if (obj != null) {
                pending = obj
            }
        }
        return pending != null
    }

    // Returns true when the file was modified before the scan start time and
    // lies outside every excluded path, so it can be skipped.
    private fun accepts(obj: ScanObj): Boolean {
        // Expects FileScanObj objects with fileInfo set, as FileEnumerator.advance builds them;
        // anything else throws here.
        val fileObj = obj as FileScanObj
        val info: FileScanObj.FileInfo = fileObj.fileInfo!!
        if (info.lastModifiedTime >= scanFromTime) return false
        if (excludePaths != null) {
            for (i in excludePaths!!.indices) {
                if (fileObj.getURI().startsWith(excludePaths!![i])) return false
            }
        }
        return true
    }

    override operator fun next(): ScanObj? {
        var obj = pending
        if (obj == null) {
            // Discards every object accepts() returns true for, so the object returned was
            // modified at or after scanFromTime or starts with a listed prefix, or is null.
            do {
                obj = enumerator.next()
            } while (obj != null && accepts(obj))
        }
        pending = null
        return obj
    }

    override fun open() {
        enumerator.open()
    }

    fun addExcludePath(aExcludePath: List<String>?) {
        excludePaths = aExcludePath
    }

    override fun reset() {
        pending = null
        enumerator.reset()
    }

    companion object {
    }

}
