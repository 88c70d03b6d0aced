/*
 * Answers queries over the data-item definitions held in the shared analytics configuration. Each
 * query builds a fresh collection from one map. The map reference is taken once, so a later
 * replacement of the configuration's dataItems map is not seen, although edits to that same map
 * are. Callers pass item names and get back rules and hash choices, or ask for every item, the
 * refresh settings and the rules of items whose source is "SolnoVik".
 */
package com.zenrivio.solnovik.data

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.dataItems.DataItemsData
import com.zenrivio.solnovik.data.dataItems.Refresh

/**
 * @hide
 */
internal object DataItemsUtils {

    /**
     * Captured when this object is first accessed; both getters below return this same map
     * instance.
     */
    private val dataItemsData: HashMap<String, DataItemsData> = AnalyticsContext.instance.jsonConfiguration.dataItems.data

    /**
     * The result holds at most one entry, keyed by the item name. An unknown item, or one without
     * a rule, gives an empty map.
     */
    fun getDataItemRules(dataitem: String): HashMap<String, AttributeConfig> {
        val rules: HashMap<String, AttributeConfig> = HashMap()

        if (getDataItemsDataObj().containsKey(dataitem)) {
            getDataItemsDataObj()[dataitem]?.rule?.let { attributeConfig ->
                rules.put(dataitem, attributeConfig)
            }
        }

        return rules

    }

    fun getDataItemsData(): HashMap<String, DataItemsData> {
        return dataItemsData
    }

    fun getDataItemsDataObj(): HashMap<String, DataItemsData> {
        return dataItemsData
    }

    /**
     * Lists every configured item name whatever its settings, in HashMap iteration order.
     */
    fun getDataItemsToBeEncrypted(): ArrayList<String> {
        val encryptedDataList = ArrayList<String>()

        for (mutableEntry in getDataItemsDataObj()) {
            var key = mutableEntry.key
            val dataItemsObj = mutableEntry.value
            encryptedDataList.add(key)
        }

        return encryptedDataList
    }

    /**
     * Keeps the input order and any duplicates. Names that are not configured, have no rule, or
     * have hash set to null or false are skipped.
     */
    fun getDataItemsToBeHashed(dataItems: ArrayList<String>): ArrayList<String> {
        var hashList: ArrayList<String> = ArrayList<String>()

        for (item in dataItems) {
            if (getDataItemsDataObj().containsKey(item)) {
                getDataItemsDataObj()[item]?.rule?.let { rule ->
                    if (rule.hash == true)
                        hashList.add(item)
                }
            }
        }

        return hashList
    }

    /**
     * Only items whose source is exactly "SolnoVik" and that have a refresh setting are
     * included.
     */
    fun getItemsToBeRefreshed(): HashMap<String, Refresh> {
        val refreshable = HashMap<String, Refresh>()

        for (mutableEntry in getDataItemsDataObj()) {
            if (mutableEntry.value.source.equals("SolnoVik") && mutableEntry.value.refresh != null) {
                var key = mutableEntry.key
                val dataItemsObj = mutableEntry.value
                refreshable.put(key, dataItemsObj.refresh!!)
            }
        }

        return refreshable
    }

    /**
     * Duplicate input names collapse into one entry; unknown names and items without a rule are
     * left out.
     */
    fun getRulesOfDataItems(dataItems: ArrayList<String>): HashMap<String, AttributeConfig> {
        val rules = HashMap<String, AttributeConfig>()

        for (item in dataItems) {
            if (getDataItemsDataObj().containsKey(item)) {
                if (getDataItemsDataObj()[item]?.rule != null)
                    rules.put(item, getDataItemsDataObj()[item]!!.rule!!)
            }
        }

        return rules
    }

    /**
     * Only items whose source is exactly "SolnoVik" and that have a rule are returned.
     */
    fun getSdkItemsToBeCollected(): HashMap<String, AttributeConfig> {
        val sdkItems = HashMap<String, AttributeConfig>()

        for (mutableEntry in getDataItemsDataObj()) {
            if (mutableEntry.value.source.equals("SolnoVik") && mutableEntry.value.rule != null) {
                val key = mutableEntry.key
                val dataItemsObj = mutableEntry.value
                sdkItems.put(key, dataItemsObj.rule!!)
            }
        }
        return sdkItems
    }

}
