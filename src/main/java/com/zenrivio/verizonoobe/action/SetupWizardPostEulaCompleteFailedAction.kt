/*
 * Handles a failed post-EULA setup step by installing a fixed feature definition and then starting
 * security services. run() injects the feature manager, calls the base run(), replaces the feature
 * definitions with the features array from a hard-coded JSON string, and finally publishes
 * SecurityServicesStartEvent on the command bus.
 */
package com.zenrivio.verizonoobe.action

import android.app.Application

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.FeatureManager
import com.zenrivio.verizonoobe.event.SecurityServicesStartEvent
import com.zenrivio.vzwmms.app.VZWMMSApplication

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

class SetupWizardPostEulaCompleteFailedAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var featureManager: FeatureManager

    override fun run() {
        var application = application as VZWMMSApplication
        application.getVerizonAppComponents().inject(this)
        super.run()
        val jsonString = "{\"features\":[{\"name\":\"AV\",\"category\":\"M1A\",\"exp_date\":\"2022-11-28T01:06:09.637Z\"},{\"name\":\"SAFE_WIFI\",\"category\":\"M1A\",\"exp_date\":\"2022-11-28T01:06:09.637Z\"}]}"
        val jsonObject = JSONObject(jsonString)
        // Only the array is passed on, serialized back to a string; getJSONArray throws if the key
        // is absent.
        val jsonArray: JSONArray = jsonObject.getJSONArray("features")
        featureManager.updateFeaturesDefinition(jsonArray.toString())
        // Published after the definitions are updated, so listeners see the new features.
        Command.publish( SecurityServicesStartEvent())
    }
}
