/*
 * Parses and validates the six configuration JSON files, each through its own data provider, and
 * then hands out the parsed results. The init block fixes the order in which files are read:
 * events, dictionary, data items, dataset catalog, profile, then global config. readFrom or
 * readFromAssets must succeed before the getters are used, since each getter returns whatever its
 * provider last parsed.
 */
package com.zenrivio.solnovik.jsonconfig

import android.content.Context

import com.zenrivio.solnovik.data.DataParsingException
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.dataItems.DataItems
import com.zenrivio.solnovik.data.dataset.DatasetCatalog
import com.zenrivio.solnovik.data.dictionary.Dictionaries
import com.zenrivio.solnovik.data.events.Events
import com.zenrivio.solnovik.data.globalConfig.GlobalConfig
import com.zenrivio.solnovik.data.profiles.Profiles
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.FileUtil

import java.io.IOException
import java.io.InputStreamReader

class JsonFileValidator(val context: Context) {
    private val TAG = "JsonFileValidator"
    /**
     * Both read methods loop over this list. A provider that is declared above but not added here
     * never has its file read.
     */
    private val arrDataProvider: ArrayList<IDataProvider<*>> = ArrayList()
    private val eventsDataProvider = EventsDataProvider()
    private val dictionaryDataProvider = DictionaryDataProvider()
    private val dataItemsProvider = DatasItemDataProvider()
    private val datasetCatalogDataProvider = DatasetCatalogDataProvider()
    private val profileDataProvider = ProfileDataProvider()
    private val globalConfigDataProvider = GlobalConfigDataProvider()

    init {
        arrDataProvider.add(eventsDataProvider)
        arrDataProvider.add(dictionaryDataProvider)
        arrDataProvider.add(dataItemsProvider)
        arrDataProvider.add(datasetCatalogDataProvider)
        arrDataProvider.add(profileDataProvider)
        arrDataProvider.add(globalConfigDataProvider)
    }

    fun getEvents(): Events {
        return eventsDataProvider.data
    }

    fun getDataItems(): DataItems {
        return dataItemsProvider.data
    }

    fun getDictonaries(): Dictionaries {
        return dictionaryDataProvider.data
    }

    fun getProfile(): Profiles {
        return profileDataProvider.data
    }

    fun getDataSetCatalog(): DatasetCatalog {
        return datasetCatalogDataProvider.data
    }

    fun getGlobalConfig(): GlobalConfig {
        return globalConfigDataProvider.data
    }

    // Returns false when any provider's file is missing from the folder
    @Throws(DataParsingException::class)
    fun readFrom(dirPath: String): Boolean {
        AnalyticsLogging.d(TAG, "Validating Extracted Jsons from $dirPath")
        for (dataProvider in arrDataProvider) {
            // Providers earlier in the list have already parsed and replaced their data, so a
            // false result can leave a mix of new and previous sections.
            val reader = FileUtil.getDataFromFile(dirPath, dataProvider.fileName)
            if (reader == null) {
                return false
            }
            val status = dataProvider.isValid(reader)
            AnalyticsLogging.d(TAG, "After parsing done for :" + dataProvider.fileName + ":" + "status = " + status)
            // A file that exists but fails to parse stops the read with an exception instead of
            // returning false.
            if (!status) {
                throw DataParsingException(dataProvider.fileName, "Not valid json file")
            }
        }
        return true
    }

    @Throws(DataParsingException::class, IOException::class)
    fun readFromAssets(assetMap: Map<String, Any?>): Boolean {
        val assets = context.assets
        for (provider in arrDataProvider) {
            val providerName: String = provider.fileName
            // Each file is looked up under data_config unless assetMap maps its file name to
            // another folder. For example, {"profile.json": "custom"} reads custom/profile.json. A
            // null or non-String value for that key throws.
            var assetSourceDir = "data_config"
            if (assetMap.containsKey(providerName)) {
                val sourceOnAsset: Any = assetMap[providerName]!!
                assetSourceDir = sourceOnAsset as String
            }
            // AssetManager.open throws IOException when the asset file is absent, so every file
            // must exist in its folder.
            val inputstreamReader = InputStreamReader(assets.open("$assetSourceDir/${provider.fileName}"))
            val status = provider.isValid(inputstreamReader)
            AnalyticsLogging.d(TAG, "After parsing done for :" + provider.fileName + ":" + "status = " + status)
            if (!status) {
                throw DataParsingException(provider.fileName, "Not valid json file")
            }
        }
        return true
    }
}
