/*
 * Reads, writes, hashes, unzips and deletes the analytics configuration files kept under the app's
 * files and cache folders. The read helpers log and return null instead of throwing when a file is
 * missing or unreadable. getChecksum, unZipFolderAndSaveFiles and writeContentsToDisk close the
 * stream passed to them, so callers must not reuse it afterwards. The persistent and cache path
 * helpers use the same "analytics_config" subfolder name under different roots.
 */
package com.zenrivio.solnovik.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipInputStream

internal object FileUtil {

    private val TAG = FileUtil::class.java.simpleName

    /**
     * With a null fileName, folderPath itself is opened as the file. The returned reader is open,
     * and closing it is up to the caller.
     */
    fun getDataFromFile(folderPath: String, fileName: String?): InputStreamReader? {
        val file = if(fileName == null) File(folderPath) else File(folderPath, fileName)
        if (!file.exists()) {
            AnalyticsLogging.d(TAG, "File  ${file.name} doesn't exists in $folderPath")
            return null
        }
        return try {
            InputStreamReader(FileInputStream(file))
        } catch (e: Exception) {
            AnalyticsLogging.e(TAG, "Failed to read content of ${file.absoluteFile}: ${e.message}")
            null
        }
    }

    /**
     * Gson parses the whole file into objClass. The !! turns Gson's null result for an empty
     * document into an exception that the catch maps to null, so null means missing, unreadable or
     * unparsable.
     */
    fun <T> getDataFromFile(filePath: String, objClass: Class<out T>): T? {
        val file = File(filePath)
        if (!file.exists()) {
            AnalyticsLogging.d(TAG, "File doesn't exists in cache: ${file.name}")
            return null
        }
        return try {
            val data: InputStreamReader = InputStreamReader(FileInputStream(file))
            Gson().fromJson(data, objClass)!!
        } catch (e: Exception) {
            AnalyticsLogging.e(TAG, "Failed to read content of ${file.absoluteFile}: ${e.message}")
            null
        }
    }

    /**
     * Returns false when nothing was deleted, which includes a missing path or a folder that still
     * has children.
     */
    fun deleteFile(filePath : String): Boolean {
        return File(filePath).delete()
    }

    /**
     * deleteRecursively removes children before their folder and returns false if any part could
     * not be removed, possibly after deleting others; a path that does not exist counts as
     * success.
     */
    fun deleteFolderAndFiles(folderPath : String): Boolean {
        AnalyticsLogging.d(TAG, "Deleting file $folderPath")
        val file = File(folderPath)
        return file.deleteRecursively()
    }

    /**
     * type is a MessageDigest algorithm name. The stream is read in 8 KiB chunks until read
     * returns 0 or -1 and is closed in every case. A read error is rethrown as RuntimeException;
     * only an unknown algorithm returns null.
     */
    fun getChecksum(istream: InputStream, type: String): String? {
        AnalyticsLogging.d(TAG, "getting checksum");
        try {
            val digest = MessageDigest.getInstance(type)
            val byteArray = ByteArray(1024 * 8)
            try {
                while (true) {
                    val bytesCount = istream.read(byteArray)
                    if (bytesCount <= 0) {
                        break
                    }
                    digest.update(byteArray, 0, bytesCount)
                }
            } catch (e: IOException) {
                throw RuntimeException("Unable to process file for $type", e)
            } finally {
                try {
                    istream.close()
                } catch (e: IOException) {
                    Log.e(FileUtil::class.java.simpleName, "Exception on closing $type input stream", e)
                }
            }
            // BigInteger(1, …) treats the digest as unsigned, but its hex drops leading zeros.
            // %32s pads on the left with spaces, which then become '0'. For example, a 16-byte
            // digest starting with 0x0a gives 31 hex digits and gets one '0' added. Longer digests
            // are left as they are.
            return String.format("%32s", BigInteger(1, digest.digest()).toString(16)).replace(
                ' ',
                '0'
            )
        } catch (e: NoSuchAlgorithmException) {
            AnalyticsLogging.e(TAG, "Exception while getting digest", e)
            return null
        }
    }

    /**
     * Persistent location for downloaded configuration; getDownLoadJsonFilesPath returns the same
     * path.
     */
    fun getDownLoadFolderPath(context: Context) :String {
        return context.filesDir.path+ File.separator +"analytics_config"
    }

    fun getDownLoadJsonFilesPath(context: Context) : String {
        return getDownLoadFolderPath(context)
    }

    fun getTAG(): String? {
        return TAG
    }

    /**
     * Same subfolder name as the download folder, but under the cache directory.
     */
    fun getTempCacheFilePath(context: Context): String {
        return context.cacheDir.path+ File.separator +"analytics_config"
    }

    /**
     * Extracts every entry under filePath, creating that folder first. Any exception stops
     * extraction and gives false, and files already written stay on disk. The input stream is
     * closed either way.
     */
    fun unZipFolderAndSaveFiles(filePath: String, inputStream : InputStream): Boolean{
        AnalyticsLogging.d(TAG, "unzipping the data_config and saving to $filePath");
        val destFolder = File(filePath)
        if (!destFolder.exists()) {
            destFolder.mkdirs()
        }
        var isUnzipped = true
        try {
            // The trailing separator keeps a sibling folder whose name merely starts with the
            // destination name from passing the prefix check.
            val destPath = destFolder.canonicalPath + File.separator
            ZipInputStream(inputStream).use { zipInputStream ->
                var entry = zipInputStream.nextEntry
                while (entry != null) {
                    // Entries that would land outside the destination folder are skipped
                    if (!File(destFolder, entry.name).canonicalPath.startsWith(destPath)) {
                        entry = zipInputStream.nextEntry
                        continue
                    }
                    if (entry.isDirectory) {
                        val newDirectory = File(destFolder, entry.name)
                        var isDirectoryCreated = newDirectory.exists()
                        if (!isDirectoryCreated) {
                            isDirectoryCreated = newDirectory.mkdirs()
                        }
                    } else {
                        // Parent folders of a file entry exist only if an earlier directory entry
                        // created them. Otherwise opening the file fails and the whole unzip
                        // reports false.
                        FileOutputStream(File(destFolder, entry.name)).use { outputStream ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                            zipInputStream.closeEntry()
                        }
                    }
                    entry = zipInputStream.nextEntry
                }
            };
        }catch (e:Exception)
        {
            Log.e("TAG","EROR "+e);
            isUnzipped = false
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception on closing  input stream", e)
        }
        return isUnzipped;
    }

    /**
     * Copies inputStream in 4 KiB chunks into fileName under filePath, which must already exist.
     * Returns the file, or null on an I/O failure.
     */
    fun writeContentsToDisk(filePath: String, inputStream : InputStream, fileName : String): File? {
        val futureStudioIconFile = File(filePath, fileName)
        try {
            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(futureStudioIconFile)
                val fileReader = ByteArray(4096)
                var readBytes: Int
                while (inputStream.read(fileReader).also { readBytes = it } != -1) {
                    outputStream.write(fileReader, 0, readBytes)
                }
                outputStream.flush()
                return futureStudioIconFile
            } catch (e: IOException) {
                return null
            } finally {
                // Both streams are closed on every path; an IOException from closing reaches the
                // outer catch and also yields null.
                inputStream.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            Log.e("TAG","Got exception while writing file. "+e);
            return null
        }
    }
}
