/*
 * Null-tolerant file and stream helpers. Each method returns false or null for a null argument or
 * an empty path instead of throwing. Otherwise it hands the work to java.io.File or to stream
 * reads and writes.
 */
package com.zenrivio.solnovik.internal.base.utils

import android.content.Context

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal object FileUtils {

    private val TAG = FileUtils::class.java.simpleName

    /**
     * Also returns false when the file is missing or File.delete fails.
     */
    fun deleteFile(filePath: String?): Boolean {
        return if (filePath != null && filePath.isNotEmpty())
            File(filePath).delete()
        else
            false
    }

    /**
     * Returns a File for originalFilePath, and the Boolean from renameTo is not passed back.
     */
    fun renameFile(originalFilePath: String?, renamedFilePath: String?): File? {
        return if (originalFilePath != null && originalFilePath.isNotEmpty() && renamedFilePath != null && renamedFilePath.isNotEmpty()) {
            val file = File(originalFilePath)
            file.renameTo(File(renamedFilePath))
            file
        } else
            null
    }

    fun isFileExist(context: Context?, file: File?): Boolean
            = if (context == null || file == null)
        false
    else {
            file.exists()
    }

    fun copyStream(inputStream: InputStream?, out: OutputStream?): Boolean {
        if (inputStream == null || out == null)
            return false
        try {
            val buffer = ByteArray(1024)
            var len: Int = 0
            while (true) {
                len = inputStream.read(buffer)
                // read returns -1 at the end of the stream, which ends the loop; neither stream is
                // closed here.
                if (len > 0) {
                    out.write(buffer, 0, len)
                } else {
                    break
                }
            }
            return true
        } catch (e: IOException) {
            return false
        }
    }
}
