/*
 * Manages the stored JSON profile for an unknown customer and runs the IP-address and geo-fence
 * checks for it. The profile lives as one JSON string in LocalDataStore under
 * Constants.UNKNOWN_CUSTOMER_DATA. Every reader falls back to a built-in default when nothing is
 * stored, and only updateUnknownCustomerData writes it back. The check runs in sequence: public IP
 * lookup, then geo-fence call, then the caller's completion. Each geo-fence outcome also fires an
 * analytics event chosen by the current NeonUser customer type.
 */
package com.pelvatix.neon.utils

import com.google.gson.Gson
import com.instabug.library.logging.InstabugLog
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

object UnknownCustomerUtils {

    /**
     * Fetched once, when the object is first used, and shared by the IP and geo-fence calls.
     */
    private val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    
    /**
     * Fallback profile used whenever the store has no value. Its field names must match
     * UserProfileModel so Gson can map them, and its nesting must contain every object that a
     * dot-path update walks through.
     */
    private fun getDefaultUnknownCustomerData(): String {
        return """
            {
                "firstName": "Unknown",
                "lastName": "Customer",
                "primaryDwmContactEmail": "guest.user@mail.example",
                "accEmail": "guest.user@mail.example",
                "completedSteps": {
                    "termsAccepted": {
                        "status": false,
                        "version": "",
                        "date": ""
                    },
                    "permissionsGranted": {
                        "status": false,
                        "date": ""
                    },
                    "featuresScreenShown": {
                        "homePage": false,
                        "services": false,
                        "alertsNotifications": false,
                        "helpSupport": false
                    },
                    "mandatorySelfAssessmentTaken": {
                        "status": true,
                        "date": ""
                    },
                    "productCatalogDisplayed": {
                        "status": false,
                        "date": ""
                    },
                    "quizesTaken": {
                        "status": false,
                        "date": ""
                    },
                    "wiFiScanAttempted": {
                        "status": false,
                        "date": ""
                    },
                    "dwmOnboarded": {
                        "status": false,
                        "date": ""
                    }
                },
                "featuresActivated": {
                    "dblr": {
                        "status": false,
                        "date": ""
                    },
                    "pwm": {
                        "status": false,
                        "date": ""
                    },
                    "smm": {
                        "status": false,
                        "date": ""
                    },
                    "lockedFolder": {
                        "status": false,
                        "date": ""
                    },
                    "safeBrowsing": {
                        "status": false,
                        "date": ""
                    },
                    "secureVpn": {
                        "status": false,
                        "date": ""
                    },
                    "secureVpnAutoConn": {
                        "status": false,
                        "date": ""
                    },
                    "dwm": {
                        "status": false,
                        "date": ""
                    },
                    "wiFiScan": {
                        "status": false,
                        "date": ""
                    },
                    "wiFiScanAutoScan": {
                        "status": false,
                        "date": ""
                    },
                    "systemScan": {
                        "status": false,
                        "date": ""
                    },
                    "malwareScan": {
                        "status": false,
                        "date": ""
                    }
                },
                "hashedCustomerRefId": "UNKNOWN_CUSTOMER",
                "subscriptionType": [
                    "BASIC_DS",
                    "",
                    "",
                    ""
                ],
                "addlSubscriptionDetails": 64,
                "deviceId": "UNKNOWN_CUSTOMER"
            }
        """.trimIndent()
    }

    /**
     * Returns the stored string as is, or the default when the store returns null. The default is
     * not saved back, so it is built again on every call until an update stores something.
     */
    suspend fun getUnknownCustomerData(): String {


        // Try to get from local data store
        val storedData = NeonApplication.appContext.let { context ->
            com.pelvatix.fintech.atomic.datastore.LocalDataStore.getInstance(context)
                .getString(Constants.UNKNOWN_CUSTOMER_DATA)
        }

        // Use stored data if available, otherwise use default
        val unknownCustomerData = storedData ?: getDefaultUnknownCustomerData()

        return unknownCustomerData
    }

    /**
     * Updates UNKNOWN_CUSTOMER_DATA with dynamic key-value pairs.
     * @param updates Map where key is the dot-notation path (e.g., "firstName", "accEmail")
     * and value is the value to set
     * Example: updateUnknownCustomerData(mapOf("firstName" to "John", "accEmail" to "john@example.com"))
     */
    suspend fun updateUnknownCustomerData(updates: Map<String, Any>) {
        // Every path is applied to one parsed copy, which is saved only after all of them succeed.
        // Any exception, such as malformed stored JSON or a missing path segment, drops the whole
        // batch and leaves the stored value unchanged. The caller gets no signal of the failure.
        try {
            // Get current data or default
            val currentData = NeonApplication.appContext.let { context ->
                com.pelvatix.fintech.atomic.datastore.LocalDataStore.getInstance(context)
                    .getString(Constants.UNKNOWN_CUSTOMER_DATA)
            } ?: getDefaultUnknownCustomerData()

            // Parse JSON as JSONObject for dynamic key support
            val jsonObject = org.json.JSONObject(currentData)

            // Apply all updates from the map
            for ((keyPath, value) in updates) {
                // For "completedSteps.termsAccepted.status" the keys are three segments: the loop
                // walks into completedSteps and then termsAccepted, and put sets status. A plain
                // "firstName" skips the loop and sets the key on the root.
                val keys = keyPath.split(".")
                var current = jsonObject

                // Navigate to the parent object
                for (i in 0 until keys.size - 1) {
                    // getJSONObject throws when a segment is missing or is not an object, so
                    // updates can only change paths that already exist. They never create new
                    // intermediate objects. Because current refers into jsonObject, the put below
                    // changes the root in place.
                    current = current.getJSONObject(keys[i])
                }

                // Set the value
                current.put(keys.last(), value)
            }

            // Save updated data
            NeonApplication.appContext.let { context ->
                com.pelvatix.fintech.atomic.datastore.LocalDataStore.getInstance(context)
                    .setString(Constants.UNKNOWN_CUSTOMER_DATA, jsonObject.toString())
            }

        } catch (e: Exception) {
            // The error is only printed to standard output. It is not rethrown and not passed to
            // Timber or Instabug.
            println("updateUnknownCustomerData - Error updating unknown customer data: ${e.message}")
        }
    }

    /**
     * Sets UserProfileModel from UNKNOWN_CUSTOMER_DATA for fallback mechanism.
     * If data not available, the default unknown customer data is used.
     */
    suspend fun setUnknownCustomerDataToProfileModel() {

        // Gson fills UserProfileModel fields by name and ignores JSON keys the model does not
        // declare.
        val gson = Gson()

        // Try to get from local data store
        val storedData = NeonApplication.appContext.let { context ->
            com.pelvatix.fintech.atomic.datastore.LocalDataStore.getInstance(context)
                .getString(Constants.UNKNOWN_CUSTOMER_DATA)
        }

        // Use stored data if available, otherwise use default
        val unknownCustomerData = storedData ?: getDefaultUnknownCustomerData()

        // Unlike the update path, parsing here has no try, so a malformed stored string makes
        // fromJson throw out to the caller.
        val userProfile = gson.fromJson(unknownCustomerData, UserProfileModel::class.java)
        // Replaces the shared profile that the rest of the app reads, so this call decides which
        // data the fallback user exposes.
        NeonUser.neonUserProfileModel = userProfile

    }

    /**
     * The function returns right after starting the IP request. completion is called later, from
     * the geo-fence result handler, on whatever thread that callback runs.
     */
    suspend fun initiateIpAddressApiAndGeoFenceApi(completion: (ApiCompletion) -> Unit) {
        unifiedInfraServicesImpl.getPublicIPAddress {
            handlePublicIpResult(completion, it)
        }
    }

    private fun handlePublicIpResult(callback: (ApiCompletion) -> Unit, publicIpAddressResult: ApiCompletion) {
        Timber.tag(TAG).d("getPublicIPAddress $publicIpAddressResult")
        when (publicIpAddressResult) {
            is ApiCompletion.Success<*> -> {
                // The cast assumes a successful IP result carries a String. Any other type throws
                // a ClassCastException inside the callback.
                val ipAddress = publicIpAddressResult.data as String
                InstabugLog.i("Geo-fence success.")
                // initiateGeoFenceApi is suspend but this callback is not, so it is launched in a
                // new IO scope. That scope is not tied to the caller and is never cancelled.
                CoroutineScope(Dispatchers.IO).launch {
                    initiateGeoFenceApi(ipAddress, callback)
                }
            }

            is ApiCompletion.Error<*> -> {
                // If IP address API fails, use "unknown" and continue to GeoFence API
                CoroutineScope(Dispatchers.IO).launch {
                    // A failed IP lookup does not stop the flow: the literal "unknown" is sent as
                    // the IP, and the geo-fence result still decides the outcome.
                    initiateGeoFenceApi("unknown", callback)
                }
            }
        }
    }

    /**
     * The first argument is a fixed string. Only the IP address varies between calls.
     */
    private suspend fun initiateGeoFenceApi(ipAddress: String, completion: (ApiCompletion) -> Unit) {
        unifiedInfraServicesImpl.getGeoFence(
            "MzgwMzdGRkYyMzQ3RDA0OEY0Qjg5MTU1QThDQkI0MEVBNTUyODczMA==",
            ipAddress
        ) {
            handleGeoFenceResult(completion, it)
        }
    }

    private fun handleGeoFenceResult(callback: (ApiCompletion) -> Unit, getGeoFenceResult: ApiCompletion) {
        Timber.tag(TAG).d("getGeoFence $getGeoFenceResult")
        when (getGeoFenceResult) {
            is ApiCompletion.Success<*> -> {
                // The response text is parsed as a JSON object. getBoolean throws if
                // isAllowedCountry is absent or is not a boolean, and nothing here catches that.
                val data = JSONObject(getGeoFenceResult.data.toString())
                val isAllowedCountry = data.getBoolean("isAllowedCountry")
                // An allowed country records "true" and reports success. A disallowed country
                // records "false" and reports an error carrying a fixed message.
                if (isAllowedCountry) {
                    InstabugLog.e("Geo-fence success.")
                    setLocalyticsEventForUnknownAndInEligible("true")
                    callback(ApiCompletion.success("success"))
                } else {
                    setLocalyticsEventForUnknownAndInEligible("false")
                    InstabugLog.w("Geo-fence country not allowed.")
                    callback(ApiCompletion.error("isAllowedCountry is false"))
                }
            }
            is ApiCompletion.Error<*> -> {
                // The check is a substring match on the error's text. An error whose text contains
                // "500", such as "HTTP 500", still reaches the caller as success, so the flow
                // continues. Analytics records "false" either way.
                if (getGeoFenceResult.error.toString()
                        .contains("500")
                ){
                    setLocalyticsEventForUnknownAndInEligible("false")
                    InstabugLog.e("Geo-fence 500 failure.")
                    callback(ApiCompletion.success("success"))
                }else{
                    setLocalyticsEventForUnknownAndInEligible("false")
                    InstabugLog.e("Geo-fence failure.")
                    // Other errors pass the original error object through to the caller unchanged.
                    callback(ApiCompletion.error(getGeoFenceResult.error))
                }
            }
        }
    }

    /**
     * All three events share the name EventCustomerType and differ only in customerType,
     * entryPoint and geoFencing. This one is for the skip entry point.
     */
    fun unKnownCustomerLocalyticsEvent(geoFenceApiResult : String){
        NeonApplication.localytics.trackEvent("EventCustomerType",
            mapOf("customerType" to "UNKNOWN_CUSTOMER",
                "entryPoint" to "skip",
                "geoFencing" to geoFenceApiResult ))
    }

    fun inEligibleCustomerLocalyticsEvent(geoFenceApiResult : String){
        NeonApplication.localytics.trackEvent("EventCustomerType",
            mapOf("customerType" to "IN_ELIGIBLE_CUSTOMER",
                "entryPoint" to "registrationFailure",
                "geoFencing" to geoFenceApiResult ))
    }

    /**
     * geoFencing is fixed to "notApplicable", and the geo-fence handlers never call this method.
     */
    fun eligibleCustomerLocalyticsEvent(){
        NeonApplication.localytics.trackEvent("EventCustomerType",
            mapOf("customerType" to "ELIGIBLE_CUSTOMER",
                "entryPoint" to "registrationSuccess",
                "geoFencing" to "notApplicable")
        )
    }

    /**
     * The event is sent from a separate IO coroutine, so the caller's callback may run before it
     * is tracked. UNKNOWN is checked before IN_ELIGIBLE. If neither type matches, no event is
     * sent.
     */
    private fun setLocalyticsEventForUnknownAndInEligible(geoFenceApiResult: String){
        CoroutineScope(Dispatchers.IO).launch {
            when {
                NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN) -> {
                    UnknownCustomerUtils.unKnownCustomerLocalyticsEvent(geoFenceApiResult)
                }
                NeonUser.getCustomerType(NeonUser.CustomerType.IN_ELIGIBLE) -> {
                    UnknownCustomerUtils.inEligibleCustomerLocalyticsEvent(geoFenceApiResult)
                }

            }
        }
    }

}
