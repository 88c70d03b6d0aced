/*
 * Parses dictionary JSON into Dictionaries with a plain Gson instance that has no custom adapters,
 * and keeps the result for data. isValid must succeed once before data is read. A failed parse
 * leaves the old value.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.dictionary.Dictionaries
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

internal class DictionaryDataProvider : IDataProvider<Dictionaries> {

    private val TAG = DictionaryDataProvider::class.java.simpleName

    /**
     * Stays unset until a parse succeeds; reading data before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dictionary: Dictionaries

    override val data: Dictionaries
        get() = dictionary

    override val fileName: String
        get() = "dictionary.json"

    override fun isValid(dataSource: InputStreamReader): Boolean {
        return try {
            dictionary = getDictionaryBuilder().create().fromJson(dataSource, Dictionaries::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    /**
     * Returns false without logging, unlike the reader overload.
     */
    override fun isValid(dataSource: String): Boolean {
        return try {
            dictionary = getDictionaryBuilder().create().fromJson(dataSource, Dictionaries::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun getDictionaryBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        // Pretty printing affects only output, so parsing behaves as with default Gson.
        return gsonBuilder.setPrettyPrinting()
    }
}
