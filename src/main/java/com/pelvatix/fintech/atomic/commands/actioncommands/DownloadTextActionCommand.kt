/*
 * Saves an action's shared text as a plain-text file in the shared Documents folder through
 * MediaStore. writeFile inserts a MediaStore entry and writes the text's UTF-8 bytes into it.
 * execute calls it only when both text and a file name are present, prints any failure instead of
 * throwing it, and then hides the main spinner in an AtomicMainActivity.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import java.io.IOException

class DownloadTextActionCommand : Command {

    @Throws(IOException::class)

    private fun writeFile(context: Context, textContent: String, filename: String) {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
        }

        val collection = MediaStore.Files.getContentUri("external")
        // If insert returns a null URI, nothing is written and no error is raised.
        val fileUri = resolver.insert(collection, contentValues)

        fileUri?.let { uri ->
            resolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(textContent.toByteArray())
            }
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val textContent = actionWrapper.action?.sharedText ?: return
        try {
            try {
                // With no file name nothing is saved, but the spinner is still hidden.
                actionWrapper.action?.fileName?.let { filename ->
                    writeFile(context, textContent, filename)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            if(context is AtomicMainActivity)
                context.hideMainSpinner()
        }
    }
}
