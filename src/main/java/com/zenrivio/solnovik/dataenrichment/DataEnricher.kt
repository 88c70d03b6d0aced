package com.zenrivio.solnovik.dataenrichment

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.store.ContextAttributesStorage
import com.zenrivio.solnovik.api.store.UserAttributesStorage
import com.zenrivio.solnovik.api.trackers.ContextTracker
import com.zenrivio.solnovik.data.AttributeConfig
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.rulevalidator.DataValidator

class DataEnricher {
    private val TAG = "DataEnricher"
    private val contextAttributesStorage = ContextAttributesStorage()
    private val sdkContextCollector =
        SDKContextCollector()
    private val contextTracker = ContextTracker()

    /**
     * Refreshes the items of the data set that must always be collected anew
     * @param dataset data items required for the event
     */
    private fun collectDataItemsRequiringAlways(dataset: ArrayList<String>) {
        val eventsForAlways =  ContextChangeListener.getRefreshItemsAlwaysForEvent()
        var refreshItemsAlwaysList: ArrayList<String> = ArrayList()
        // Only items both marked always-refresh and requested by this event are recollected; e.g.
        // always = [a, b], dataset = [b, c] refreshes just b.
        if (!eventsForAlways.isEmpty()) {
            for (dataItem in eventsForAlways) {
                if (dataset.contains(dataItem))
                    refreshItemsAlwaysList.add(dataItem)
            }
            if (refreshItemsAlwaysList.size > 0) {
                //Pass rules for new data items
                validateAndUpdateContextOnChange(
                    refreshItemsAlwaysList,
                    DataItemsUtils.getRulesOfDataItems(refreshItemsAlwaysList)
                )
            }
        }
    }

    /**
     * Validate the collected SDK Context
     */
    private fun validateSDKContext(
        newSdkContext: HashMap<String, String>,
        rulesForValidation: HashMap<String, AttributeConfig>
    ): HashMap<String, String> {
        // The non-null assertion throws if the validator returns null, aborting the whole update.
        return DataValidator.validateContextAttributes(newSdkContext, rulesForValidation)!! as HashMap<String, String>
    }

    /**
     * collects mandatory context attributes during SDKInit by passing data list and corresponding
     * rules to be considered during data collection and validation
     * @param contextKeysList : List of mandatory context attributes that needs to be collected
     * and maintained
     * @param rulesOfContext  :Context attributes validation rules as per config
     * @return : Nothing
     */
    fun collectAndStoreDataDuringSDKInit(
        contextKeysList: ArrayList<String>,
        rulesOfContext: java.util.HashMap<String, AttributeConfig>
    ) {
        // Context is stored before observers are added, so the initial collection does not appear
        // to them as a change.
        validateAndUpdateContextOnChange(contextKeysList, rulesOfContext)
        ContextChangeListener.addRequiredObserversDuringInit()
        AnalyticsLogging.d(TAG, "exiting collectAndStoreDataDuringInit")
    }


    /**
     * enrichEvent adds the enrichment data items to the event by taking from context storage
     * modifies the event by reference
     * @param event event to be enriched
     * @param dataSet enrichment dataSet required for events
     * @return the enriched event
     */
    fun enrichEventWithParticularDataSet(
        event: HashMap<String, String>,
        dataSet: ArrayList<String>
    ): HashMap<String, String> {
        val keysToBeFetchedFromStore = ArrayList<String>()

        // Must run before the stores are read so always-refreshed items carry fresh values into
        // this event.
        collectDataItemsRequiringAlways(dataSet)

        //getting data items from both user attributes and context attributes stores
        val userAttributes = UserAttributesStorage().getStore()
        val contextAttributes = contextAttributesStorage.getStore()

        // User attributes take precedence: a key present there is never read from context
        // attributes, and if its user value is null it falls through to fetching.
        for (keyValue in dataSet) {
            if (userAttributes.containsKey(keyValue)) {
                if (userAttributes[keyValue] != null) {
                    event[keyValue] = userAttributes[keyValue]!!
                    continue
                }
            } else if (contextAttributes.containsKey(keyValue) && contextAttributes[keyValue] != null) {
                event[keyValue] = contextAttributes[keyValue]!!
                continue
            }
            // Keys missing or null in both stores are resolved through their rules with no input
            // values.
            keysToBeFetchedFromStore.add(keyValue)
        }

        //fetch rules for the data items not found in the stores
        val rulesOfEnrichAttributes =
            DataItemsUtils.getRulesOfDataItems(keysToBeFetchedFromStore)

        // Validating an empty map against the rules yields whatever entries the rules supply
        // alone, such as defaults.
        val validatedEntries =
            DataValidator.validateAttributes(HashMap(), rulesOfEnrichAttributes)
        for ((key, value) in validatedEntries) {
            event[key] = value
        }
        val isDebugEnabled =
            AnalyticsContext.getInstance().jsonConfiguration.globalConfig.data.allowDebug
        // Set after enrichment so a dataset item named "debug" is always overwritten by the config
        // flag.
        event["debug"] = isDebugEnabled.toString()
        return event
    }

    /**
     * Get the list of data items to be encrypted
     */
    fun getEncryptedDataItems(): ArrayList<String> {
        return DataItemsUtils.getDataItemsToBeEncrypted()
    }

    /**
     * Get the list of data items to be hashed
     */
    fun getHashedDataItems(dataList: ArrayList<String>): ArrayList<String> {
        return DataItemsUtils.getDataItemsToBeHashed(dataList)
    }

    fun validateAndUpdateContextOnChange(
        dataset: ArrayList<String>,
        rules: HashMap<String, AttributeConfig>
    ) {
        //Get previous value of Context Attributes
        val previousSdkContext = contextAttributesStorage.getStore() as HashMap<String, String>
        AnalyticsLogging.d(TAG, "previouus SDK Context: ${previousSdkContext}")
        val completeContext = sdkContextCollector.getCompleteNewContext(dataset)

        //Validate and Update deltas
        val validatedDelta = validateSDKContext(completeContext, rules)
        // A key is written when it is new or its value differs ignoring case; a change from "On"
        // to "on" is not stored.
        validatedDelta.forEach { (k, v) ->
            //Delta can be a newly added key or the value of existing key
            if ((previousSdkContext.containsKey(k) && !previousSdkContext.get(k).equals(
                    v,
                    ignoreCase = true
                ))
                || !previousSdkContext.containsKey(k)
            ) {
                previousSdkContext[k] = v
            }
        }
        AnalyticsLogging.d(TAG, "setting new context attribute with data: ${previousSdkContext}")
        contextAttributesStorage.set(previousSdkContext)
    }
}
