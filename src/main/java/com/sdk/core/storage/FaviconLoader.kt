/*
 * Decodes each entry in a favicons folder under the app's cache storage into a bitmap, keyed by
 * file name. getDiskCacheDir uses external cache storage when it is mounted or not removable, and
 * internal cache otherwise. It creates the folder if the folder is missing. An entry that fails to
 * open with an IOException is printed and skipped.
 */
package com.sdk.core.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FaviconLoader(private val context: Context) {

    private val maxAgeSeconds = 60 * 60 * 24

    fun load(): Map<String, Bitmap> {
        val cacheDir = getDiskCacheDir()
        // listFiles returns null when the path is not a readable directory, so load then gives an
        // empty map.
        val files = cacheDir.listFiles() ?: return emptyMap()
        val cache = mutableMapOf<String, Bitmap>()

        for (file in files) {
            var inputStream: InputStream? = null
            try {
                inputStream = FileInputStream(file)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                cache[file.name] = bitmap!!
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The stream is closed whether or not decoding succeeded.
                inputStream?.close()
            }
        }

        return cache
    }


    private fun getDiskCacheDir(): File {
        val cachePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
            !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir!!.path
        } else {
            context.cacheDir.path
        }

        val cacheDir = File("$cachePath${File.separator}favicons")
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }

        return cacheDir
    }
}
