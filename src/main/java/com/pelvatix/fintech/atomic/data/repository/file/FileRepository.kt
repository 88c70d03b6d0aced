/*
 * Loads template JSON from the app's assets by appending ".json" to the requested name and reading
 * the whole file as UTF-8 text.
 */
package com.pelvatix.fintech.atomic.data.repository.file

import android.content.Context
import com.pelvatix.fintech.atomic.data.repository.Repository

class FileRepository(private val context: Context) : Repository {

    private fun getJsonFromAssets(fileName: String): String {
        // use closes the reader after reading; if assets is null, the chain yields null and it!!
        // throws a NullPointerException.
        return context.assets?.open("$fileName.json")?.bufferedReader(Charsets.UTF_8).use {
            it!!.readText()
        }
    }

    fun getTemplate(templateName: String):String{
        return getJsonFromAssets(templateName)
    }
}
