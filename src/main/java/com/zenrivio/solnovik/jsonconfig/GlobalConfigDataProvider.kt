/*
 * Parses global config JSON into GlobalConfig with plain Gson and keeps the result for data. Both
 * isValid overloads log a failure's message and return false, leaving any earlier config in place.
 * data must not be read before one of them returns true.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.globalConfig.GlobalConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

internal class GlobalConfigDataProvider : IDataProvider<GlobalConfig> {

    private val TAG = GlobalConfigDataProvider::class.java.simpleName

    /**
     * This is lateinit, so reading data too early throws UninitializedPropertyAccessException.
     */
    private lateinit var globalConfig: GlobalConfig

    override val data: GlobalConfig
        get() = globalConfig

    override val fileName: String
        get() = "global_config.json"

    override fun isValid(dataSource: InputStreamReader): Boolean {
        return try {
            globalConfig = getDataItemBuilder().create().fromJson(dataSource, GlobalConfig::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    override fun isValid(dataSource: String): Boolean {
        return try {
            globalConfig = getDataItemBuilder().create().fromJson(dataSource, GlobalConfig::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    /**
     * No adapters are registered, and pretty printing affects only Gson output, not parsing.
     */
    private fun getDataItemBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        return gsonBuilder.setPrettyPrinting()
    }
}
