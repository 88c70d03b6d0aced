/*
 * Parses data items JSON with Gson, using custom deserializers for DataItems and DataItemsData,
 * and keeps the result for the data getter. A caller must get true from one of the isValid
 * overloads before reading data. A failed parse leaves any earlier value in place.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.dataItems.DataItems
import com.zenrivio.solnovik.data.dataItems.DataItemsData
import com.zenrivio.solnovik.data.dataItems.DataItemsDataDeserializer
import com.zenrivio.solnovik.data.dataItems.DataItemsDeserializer
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

internal class DatasItemDataProvider : IDataProvider<DataItems> {

    private val TAG = DatasItemDataProvider::class.java.simpleName

    /**
     * This is lateinit, so reading data before a successful isValid throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataItems: DataItems

    override val data: DataItems
        get() = dataItems

    override val fileName: String
        get() = "data_items.json"

    override fun isValid(dataSource: InputStreamReader): Boolean {
        return try {
            dataItems = getDataItemBuilder().create().fromJson(dataSource, DataItems::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    /**
     * Runs the same parse as the reader overload, but a failure is not logged.
     */
    override fun isValid(dataSource: String): Boolean {
        return try {
            dataItems = getDataItemBuilder().create().fromJson(dataSource, DataItems::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun getDataItemBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(DataItemsData::class.java, DataItemsDataDeserializer())
        gsonBuilder.registerTypeAdapter(DataItems::class.java, DataItemsDeserializer())
        // A new builder is made on each call; pretty printing only changes Gson output, not
        // parsing.
        return gsonBuilder.setPrettyPrinting()
    }
}
