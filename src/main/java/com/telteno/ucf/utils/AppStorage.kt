package com.telteno.ucf.utils

import android.content.Context
import java.io.File

/**
 * The SDK's own folder in the app's private files. The setup prepares it and a reset clears it.
 */
class AppStorage(context: Context) {

    private val root = File(context.applicationContext.filesDir, DIRECTORY)

    /** The folder, made when it is missing. */
    fun directory(): File {
        if (!root.isDirectory) root.mkdirs()
        return root
    }

    /** Whether the folder is there (or could be made) and can be written. */
    fun isWritable(): Boolean = directory().let { it.isDirectory && it.canWrite() }

    /** Deletes everything in the folder; the folder itself stays. */
    fun clear() {
        root.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        const val DIRECTORY = "telteno_sdk"
    }
}
