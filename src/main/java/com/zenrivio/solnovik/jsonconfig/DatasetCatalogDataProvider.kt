/*
 * Parses datasets catalog JSON with Gson through DatasetCatalogDeserializer and stores the result
 * behind data. data can be read only after an isValid call has returned true. A later failed parse
 * keeps the previous catalog.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.dataset.DatasetCatalog
import com.zenrivio.solnovik.data.dataset.DatasetCatalogDeserializer
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

internal class DatasetCatalogDataProvider : IDataProvider<DatasetCatalog> {

    private val TAG = DatasetCatalogDataProvider::class.java.simpleName

    /**
     * Stays unset until a parse succeeds; reading data earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var datasetCatalog: DatasetCatalog

    override val data: DatasetCatalog
        get() = datasetCatalog

    override val fileName: String
        get() = "datasets_catalog.json"

    /**
     * Any exception, from malformed JSON or from the deserializer, becomes false after its
     * message, if any, is logged.
     */
    override fun isValid(dataSource: InputStreamReader): Boolean {
        return try {
            datasetCatalog = getDataSetCatalogBuilder().create().fromJson(dataSource, DatasetCatalog::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    /**
     * Unlike the reader overload, failures here are not logged.
     */
    override fun isValid(dataSource: String): Boolean {
        return try {
            datasetCatalog = getDataSetCatalogBuilder().create().fromJson(dataSource, DatasetCatalog::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun getDataSetCatalogBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(DatasetCatalog::class.java, DatasetCatalogDeserializer())
        return gsonBuilder.setPrettyPrinting()
    }
}
