/*
 * Wraps one file path as a URI-typed scan object; the path serves as both ID and URI, and FileInfo
 * carries the last-modified time, which is set after construction.
 */
package com.zenrivio.vsm.ui.scan.file

class FileScanObj(private val filePath: String) : ScanObj() {

    class FileInfo(val lastModifiedTime: Long) {

    }

    var fileInfo: FileInfo? = null
        private set

    fun setFileInfoObject(aFileInfo: FileInfo?) {
        fileInfo = aFileInfo
    }

    override fun getURI(): String {
        return filePath
    }

    override fun getID(): String {
        return filePath
    }

    override val objType: DataType
        get() {
            return DataType.URI
        }

}
