/*
 * Holds app-wide subscription state in one singleton: loaded features, all available options, and
 * the chosen subscription strings with the options they resolve to. Setting selectedSubscriptions,
 * or reading an empty selectedOptions, rebuilds the options from allOptions, so allOptions must be
 * filled first for any match.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.commands.clientparams.neon.SubscriptionsFunctions.FeatureData
import com.pelvatix.neon.commands.clientparams.neon.SubscriptionsFunctions.Features
import com.pelvatix.neon.commands.clientparams.neon.SubscriptionsFunctions.Option

object SubscriptionData {
    internal var features: Features? = null
    internal var featureData: FeatureData? = null
    var allOptions: MutableList<Option> = mutableListOf()
    var selectedOptions: MutableList<Option> = mutableListOf()
        get() {
            if (field.isEmpty()) {
                if (selectedSubscriptions.isEmpty()) selectedSubscriptions = mutableListOf("ids", "premium_ds")
                val list = mutableListOf<Option>()
                // Results follow the selected order; if nothing matches, the field stays empty and
                // is rebuilt on every read.
                selectedSubscriptions.forEach { id ->
                    allOptions.forEach {
                        if(id == it.id) {
                            list.add(it)
                        }
                    }
                    field = list
                }
            }
            return field
        }
        private set


    var selectedSubscriptions: MutableList<String> = mutableListOf()
        get() {
            // Fills the default directly, not through the setter, so selectedOptions is not
            // rebuilt here.
            if (field.isEmpty()) field = mutableListOf("ids", "premium_ds")
            return field
        }
        set(value) {
            field = value
            val list = mutableListOf<Option>()
            // Here strings are matched against Option.title, and an empty value leaves
            // selectedOptions unchanged.
            value.forEach { id ->
                allOptions.forEach {
                    if(id == it.title) {
                        list.add(it)
                    }
                }
                selectedOptions = list
            }
        }

    fun getFeatures(): Features? = features

    fun setFeatures(features: Features) {
        this.features = features
    }

    fun getFeatureData(): FeatureData? = featureData

    fun setFeatureData(featureData: FeatureData) {
        this.featureData = featureData
    }

}
