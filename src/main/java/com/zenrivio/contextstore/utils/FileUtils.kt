/*
 * Small null-tolerant helpers for checking, renaming and deleting files by path and for copying
 * one stream into another, each returning false or null instead of throwing when its input is null
 * or empty.
 */
package com.zenrivio.contextstore.utils

import android.content.Context

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {
    private val TAG = "FileUtils"
    fun isFileExist(context: Context?, file: File?) : Boolean {
        // The context is only checked for null and is not otherwise used.
        return if ((context != null) && (file != null)) file.exists() else false
    }

    fun renameFile(originalFilePath: String?, renamedFilePath: String?) : File? {
        return if ((!originalFilePath.isNullOrEmpty()) && (!renamedFilePath.isNullOrEmpty())) {
            val oldFile = File(originalFilePath)
            val newFile =  File(renamedFilePath)
            oldFile.renameTo(newFile)
            // Returns the File for the original path, whatever renameTo reports, so callers cannot
            // tell from this value whether the rename happened.
            oldFile
        } else null
    }

    fun deleteFile(filePath: String?) : Boolean {
        return if (!filePath.isNullOrEmpty()) {
            val fileToBeDeleted = File(filePath)
            fileToBeDeleted.delete()
        } else false
    }

    fun copyStream(inStream: InputStream?, outStream: OutputStream?) : Boolean {
        return try {
            if ((inStream == null) || (outStream == null)) false
            else {
                val bytes = ByteArray(1024)
                var len: Int

                while (true) {
                    len = inStream.read(bytes)
                    // A negative count marks end of stream and ends the copy.
                    if (len <= 0) {
                        break
                    }
                    outStream.write(bytes, 0, len)
                }
                true
            }
        } catch (e: IOException) {
            // Neither stream is closed here on any path, so the caller keeps ownership of both.
            false
        }
    }


}
