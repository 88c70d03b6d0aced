/*
 * Reads a whole document into a string, and writes a string as a new document inside a user-chosen
 * folder, both through the ContentResolver.
 */
package com.pelvatix.uafids.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.pelvatix.uafids.vault.impexport.UAFExportFormat

object FileUtility {

    fun readDataFromUri(context: Context, filePath: Uri): String {
        val contentResolver: ContentResolver = context.contentResolver
        val inputStream = contentResolver.openInputStream(filePath)
        // use closes the stream; a null stream yields an empty string instead of an error.
        return inputStream?.use {
            it.bufferedReader().readText()
        } ?: ""
    }

    fun writeDataToUri(context: Context, filePath: Uri, data: String, fileName: String = FILE_NAME, uafExportFormat: UAFExportFormat) {
        // filePath must be a tree URI, such as one from a folder picker.
        val fileDocument = DocumentFile.fromTreeUri(context, filePath)
        val mimeType =  when(uafExportFormat) {
             is UAFExportFormat.Json -> {"application/json"}
             is UAFExportFormat.Csv -> {"text/csv"}
            else -> {"text/plain"}
         }
        val file = fileDocument?.createFile(mimeType, fileName)
        val contentResolver = context.contentResolver
        // If the tree or new file could not be created, the !! throws NullPointerException.
        val outputStream = contentResolver.openOutputStream(file!!.uri)
        outputStream.use {
            it?.write(data.toByteArray())
        }
    }
}
