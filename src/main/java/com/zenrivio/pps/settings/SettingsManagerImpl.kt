/*
 * Keeps feature settings in sync with a remote REST service through Retrofit calls, and reports
 * each outcome as a published event or an analytics error. Outgoing changes are sent as a
 * RequestModel. When a change is sent in pending mode, it is also kept in a settings JSON held by
 * the external data provider, nested by SettingType name, then feature key, then setting name.
 * syncSettings first re-sends whatever is stored there and then fetches the remote settings for
 * every enabled feature. Each fetched name/value pair is handed to SettingsUpdateManager. All
 * network work is asynchronous, so the stored JSON is re-read and rewritten inside each callback
 * rather than held in memory.
 */
package com.zenrivio.pps.settings

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.features.Feature
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.pps.settings.account.AccountSettingApi
import com.zenrivio.pps.settings.account.PrivateAccountSettingApi
import com.zenrivio.pps.settings.device.DeviceSettingApi
import com.zenrivio.pps.settings.events.ApplySettingsFailure
import com.zenrivio.pps.settings.events.ApplySettingsProgress
import com.zenrivio.pps.settings.events.ApplySettingsSuccess
import com.zenrivio.pps.settings.events.RemoveSettingFailure
import com.zenrivio.pps.settings.events.RemoveSettingSuccess
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import com.zenrivio.pps.settings.providers.ExternalDataProvider
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every collaborator is injected, and the class keeps no mutable fields of its own. All state that
 * outlives a call lives in the JSON that mExternalDataProvider reads and saves.
 */
class SettingsManagerImpl(
    private val mAccountSettingApi: AccountSettingApi,
    private val mDeviceSettingApi: DeviceSettingApi,
    private val mPrivateAccountSettingApi: PrivateAccountSettingApi,
    private val mExternalDataProvider: ExternalDataProvider,
    private val mSettingsUpdateManager: SettingsUpdateManager
) : SettingsManager {

    /**
     * RESPONSE, ERROR_MESSAGE and ERROR_CODE are public so that listeners can read event data
     * under the same names used here. KEY, SUCCESS_CODE and VALUE are only written by the publish
     * helpers below.
     */
    companion object {
        const val RESPONSE = "response"
        const val ERROR_MESSAGE = "error_msg"
        const val ERROR_CODE = "error_code"
        private const val TAG = "SettingsManagerImpl"

        private const val KEY = "key"
        private const val SUCCESS_CODE = "success_code"
        private const val VALUE = "value"

        /**
         * These are the setting names and the fixed application type value that saveMemberSettings
         * always sends as its four-entry member payload.
         */
        private const val VZ_EMAIL = "preferred_email"
        private const val VZ_EMAIL_ENABLED = "email_enabled"
        private const val VZ_PUSH_ENABLED = "push_enabled"
        private const val VZ_APPLICATION_TYPE_KEY = "application_type"
        private const val VZ_APPLICATION_TYPE = "examplecarrier"

    }

    /**
     * If the model or its settings list is null, nothing happens. Otherwise each entry is
     * forwarded in list order, so a name that appears twice is updated twice and the last value
     * wins.
     */
    private fun applyRequestModel(requestModel: RequestModel?){
        requestModel?.settings?.forEach {
            mSettingsUpdateManager.updateSetting(it.name, it.value)
        }
    }

    /**
     * Only values that are JSON objects are turned into Setting through Gson; any other value is
     * skipped. For example, {"a":{…},"b":"x"} yields one Setting. An empty object yields an empty
     * list, which callers treat as having nothing pending.
     */
    private fun parseSettings(response: JSONObject): ArrayList<Setting> {
        val settings = ArrayList<Setting>()
        for (key in response.keys()) {
            val element = response[key]
            if (element is JSONObject) {
                val setting = Gson().fromJson(element.toString(), Setting::class.java)
                settings.add(setting)
            }
        }
        return settings
    }

    /**
     * The apply events carry only the setting name under KEY. Listeners tell success, failure and
     * progress apart by event type.
     */
    private fun publishApplySettingsSuccess(key: String) {
        val event = ApplySettingsSuccess()
        event.data[KEY] = key
        event.publish()
    }

    private fun publishApplySettingsFailure(key: String) {
        val event = ApplySettingsFailure()
        event.data[KEY] = key
        event.publish()
    }

    private fun publishApplySettingsProgress(key: String) {
        val event = ApplySettingsProgress()
        event.data[KEY] = key
        event.publish()
    }

    /**
     * The remove events put the result code and value, or the error code and message, into the
     * event data so listeners can show them without calling the API again.
     */
    private fun publishRemoveSettingsSuccess(code: String, value: String) {
        val event = RemoveSettingSuccess()
        event.data[SUCCESS_CODE] = code
        event.data[VALUE] = value
        event.publish()
    }

    private fun publishRemoveSettingsFailure(errorCode: String, msg: String) {
        val event = RemoveSettingFailure()
        event.data[ERROR_CODE] = errorCode
        event.data[ERROR_MESSAGE] = msg
        event.publish()
    }

    /**
     * Maps a feature to the path key the settings APIs expect. Any feature not listed maps to an
     * empty string, which makes both fetch methods skip that feature.
     */
    private val Feature.key: String
        get() {
            return when (this) {
                Feature.EMAIL_MONITORING -> "email_monitoring"
                Feature.VPN -> "vpn"
                Feature.APP_DEFAULT -> "comm_preference"
                Feature.SUBSCRIPTION_STATUS -> "subscription_status"
                else -> ""
            }
        }

    /**
     * This is recomputed on every access, so a feature turned on or off at runtime is seen by the
     * next sync. The order follows Feature.values().
     */
    private val enabledFeatures: List<Feature>
        get() = Feature.values().filter { mExternalDataProvider.isFeatureEnabled(it) }

    /**
     * In pending mode, a success replaces the stored group with an empty object and a failure
     * stores the request again, so it is retried on the next sync. Outside pending mode, only
     * events for the given setting are published, and a null setting publishes nothing.
     */
    private fun putAccountSettings(
        key: String,
        requestModel: RequestModel,
        savePending: Boolean,
        setting: Setting?
    ) {
        val settingsCallback = mAccountSettingApi.putAccountSettings(
            mExternalDataProvider.getAppID(),
            key,
            requestModel
        )
        settingsCallback.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A transport failure has no HTTP status, so the code is passed as empty and the
                // exception message is reported instead.
                reportFailure("", t.message ?: "", "", call.request().url?.toString())
                if (savePending) {
                    savePendingSetting(SettingType.Account, key, requestModel)
                } else {
                    setting?.apply { publishApplySettingsFailure(name) }
                }
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful){
                    // Replacing the stored group with an empty object, rather than removing it,
                    // makes retryPendingSettings skip it, because parseSettings returns no
                    // entries.
                    if (savePending) addEmptySettingGroup(SettingType.Account, key)
                    else setting?.apply { publishApplySettingsSuccess(name) }
                }else {
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        "",
                        call.request().url?.toString()
                    )
                    if (savePending) {
                        savePendingSetting(SettingType.Account, key, requestModel)
                    } else {
                        setting?.apply { publishApplySettingsFailure(name) }
                    }
                }
            }
        })
    }

    /**
     * This follows the same success and failure rules as putAccountSettings, but the request also
     * carries the device ID and the feature key is JSON-encoded into the reported request params.
     */
    private fun putDeviceSettings(
        key: String,
        requestModel: RequestModel,
        savePending: Boolean,
        setting: Setting?
    ) {

        val settingsCallback = mDeviceSettingApi.putDeviceSettings(
            mExternalDataProvider.getDeviceID(),
            mExternalDataProvider.getAppID(),
            key,
            requestModel
        )
        settingsCallback.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                reportFailure(
                    "",
                    t.message ?: "",
                    Gson().toJson(key),
                    call.request().url?.toString()
                )
                if (savePending) {
                    savePendingSetting(SettingType.Device, key, requestModel)
                } else {
                    setting?.apply { publishApplySettingsFailure(name) }
                }
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful){
                    if (savePending) {
                        addEmptySettingGroup(SettingType.Device, key)
                    } else {
                        setting?.apply { publishApplySettingsSuccess(name) }
                    }
                }else {
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        Gson().toJson(key),
                        call.request().url?.toString()
                    )
                    if (savePending) {
                        savePendingSetting(SettingType.Device, key, requestModel)
                    } else {
                        setting?.apply { publishApplySettingsFailure(name) }
                    }
                }
            }
        })
    }

    /**
     * Dispatches a PUT by setting type. savePending and setting pass through unchanged, so the
     * callee decides between pending storage and apply events.
     */
    private fun putSettings(
        type: SettingType,
        key: String,
        requestModel: RequestModel,
        savePending: Boolean,
        setting: Setting?
    ) {
        when (type) {
            SettingType.Account -> {
                putAccountSettings(key, requestModel, savePending, setting)
            }
            SettingType.Device -> {
                putAccountSettings(key, requestModel, savePending, setting)
            }
        }
    }

    /**
     * Nothing is written when the type has no group yet. For example, a successful Account retry
     * for "vpn" turns {"Account":{"vpn":{…}}} into {"Account":{"vpn":{}}}.
     */
    private fun addEmptySettingGroup(type: SettingType, key: String) {
        val settings = mExternalDataProvider.getSettingsJSON()
        if (settings.has(type.name)) {
            val groups = settings.getJSONObject(type.name)
            groups.put(key, JSONObject())
            mExternalDataProvider.saveSettingsJSON(settings.put(type.name, groups).toString())
        }
    }

    /**
     * A missing type yields a new empty object that is not stored. Changes to it persist only
     * through saveSettingsJson.
     */
    private fun getSettingsJsonForType(type: SettingType): JSONObject {
        val settingsJSON = mExternalDataProvider.getSettingsJSON()
        log("Pending settings = $settingsJSON")
        return if (settingsJSON.has(type.name)) {
            settingsJSON.getJSONObject(type.name)
        } else {
            JSONObject()
        }
    }

    /**
     * Returns a mutable list, possibly empty, so saveSettings can replace and append entries
     * before sending.
     */
    private fun getPendingSettings(type: SettingType, key: String): ArrayList<Setting> {
        var settings = arrayListOf<Setting>()
        val jsonSettings = getSettingsJsonForType(type)
        if (jsonSettings.has(key)) {
            val settingKeyObject = jsonSettings.getJSONObject(key)
            settings = parseSettings(settingKeyObject)
        }
        return settings
    }

    /**
     * Each setting is stored under its own name. If two settings share a name, the later one
     * overwrites the earlier one in the JSON.
     */
    private fun buildSettingsJson(requestModel: RequestModel): JSONObject {
        val settingsJson = JSONObject()
        requestModel.settings.forEach {
            val jsonString = Gson().toJson(it)
            val value = JSONObject(jsonString)
            settingsJson.put(it.name, value)
        }
        return settingsJson
    }

    /**
     * The whole group for the key is replaced with this request's settings and is not merged.
     * saveSettings depends on this, since it sends the already-merged list.
     */
    private fun savePendingSetting(type: SettingType, key: String, requestModel: RequestModel){
        val jsonSettings = getSettingsJsonForType(type)
        val jsonValue = buildSettingsJson(requestModel)
        jsonSettings.put(key, jsonValue)
        saveSettingsJson(type, jsonSettings)
    }

    /**
     * Each stored group that still holds settings is sent again in pending mode with no Setting. A
     * success therefore clears the group and a failure stores it again, and no apply events are
     * published.
     */
    private fun retryPendingSettings(type: SettingType) {
        val jsonSettings = getSettingsJsonForType(type)
        for(key in jsonSettings.keys()) {
            val value = jsonSettings.getJSONObject(key)
            val settings = parseSettings(value)
            if (settings.isNotEmpty()) {
                val model = RequestModel(settings)
                putSettings(type, key, model, true, null)
            }
        }
    }

    /**
     * The full JSON is re-read just before writing, so the other type's group, as saved at that
     * moment, is kept while only this type's entry is replaced.
     */
    private fun saveSettingsJson(type: SettingType, settings: JSONObject) {
        mExternalDataProvider.saveSettingsJSON(
            mExternalDataProvider.getSettingsJSON().put(type.name, settings).toString()
        )
    }

    /**
     * A successful response is applied locally through applyRequestModel, and a null body is
     * ignored there. Errors are only logged and reported, and no events are published.
     */
    private fun fetchAccountSettings(feature: Feature) {
        val key = feature.key
        if (key.isEmpty()) return
        val settingsCallback = mAccountSettingApi.getAccountSettings(
            mExternalDataProvider.getAppID(),
            key
        )
        settingsCallback.enqueue(object: Callback<RequestModel> {
            override fun onFailure(call: Call<RequestModel>, t: Throwable) {
                log("Device settings get error")
                // Unlike the device variant, this reports an empty message rather than the
                // exception text.
                reportFailure("", "", Gson().toJson(key), call.request().url?.toString())

            }

            override fun onResponse(call: Call<RequestModel>, response: Response<RequestModel>) {
                if (response.isSuccessful) {
                    val requestModel = response.body()
                    log("Settings success = $requestModel")
                    applyRequestModel(requestModel)

                } else {
                    log("Device settings get error")
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        Gson().toJson(key),
                        call.request().url?.toString()
                    )
                }
            }
        })
    }

    /**
     * One GET is started per enabled feature. The calls run in parallel, so updates may arrive in
     * any order.
     */
    private fun fetchAllAccountSettings() {
        enabledFeatures.forEach {
            fetchAccountSettings(it)
        }
    }

    /**
     * This mirrors fetchAccountSettings, but the request also carries the device ID.
     */
    private fun fetchDeviceSettings(feature: Feature) {
        val key = feature.key
        if (key.isEmpty()) return
        val settingsCallback = mDeviceSettingApi.getDeviceSettings(
            mExternalDataProvider.getDeviceID(),
            mExternalDataProvider.getAppID(),
            key
        )
        settingsCallback.enqueue(object: Callback<RequestModel> {
            override fun onFailure(call: Call<RequestModel>, t: Throwable) {
                log("Device settings get error")
                reportFailure(
                    "",
                    t.message ?: "",
                    Gson().toJson(key),
                    call.request().url?.toString()
                )
            }

            override fun onResponse(call: Call<RequestModel>, response: Response<RequestModel>) {
                if (response.isSuccessful) {
                    val requestModel = response.body()
                    applyRequestModel(requestModel)
                } else {
                    log("Device settings get error")
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        Gson().toJson(key),
                        call.request().url?.toString()
                    )
                }
            }
        })
    }

    private fun fetchAllDeviceSettings() {
        enabledFeatures.forEach { feature ->
            fetchDeviceSettings(feature)
        }
    }

    /**
     * Fetches run for all enabled features of the given type, not for one feature.
     */
    private fun fetchSettings(type: SettingType) {
        when (type) {
            SettingType.Account -> {
                fetchAllAccountSettings()
            }
            SettingType.Device -> {
                fetchAllDeviceSettings()
            }
        }
    }

    private fun log(message: String) {
        McLog.d(TAG, message)
    }

    /**
     * Only HTTP 204 counts as success. Any other status, including other 2xx codes such as 200,
     * goes to the failure branch.
     */
    private fun callDeleteAccountSettings(
        appId: String, feature: String, settingKey: String, settingValue: String
    ) {
        val settingsCallback = mAccountSettingApi.deleteAccountSettings(appId, feature, settingKey)
        settingsCallback.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                log("callDeleteAccountSettingApi onResponse : " + response.code())
                if (response.code() == 204) {
                    try {
                        publishRemoveSettingsSuccess("204", settingValue)
                    } catch (e: Exception) {
                        publishRemoveSettingsSuccess("0", "")
                    }

                } else {
                    // The error body is parsed into an API error. When the body or its fields are
                    // missing, empty strings are published instead of null.
                    val apiError = Utils.getApiError(response.errorBody()?.string())
                    val errorCode = apiError?.code ?: ""
                    val errorMsg = apiError?.message ?: ""
                    publishRemoveSettingsFailure(errorCode, errorMsg)
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        Gson().toJson(feature),
                        call.request().url?.toString()
                    )
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                log("callDeleteAccountSettingApi onFailure : " + t.message)
                publishRemoveSettingsFailure("", "")
                reportFailure("", t.message ?: "", Gson().toJson(feature), call.request().url?.toString())
            }
        })
    }


    /**
     * Each REST failure is logged and also published as an analytics error event. A null URL or
     * null request params are sent as empty strings.
     */
    private fun reportFailure(code: String, msg: String, reqParam: String?, apiUrl: String?) {
        log("postFailure code:$code, msg:$msg, reqParam:$reqParam, apiUrl:$apiUrl")
        ErrorActionAnalytics(
            screenName = "SettingsManager",
            errorMessage = msg,
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorCode = code,
            apiUri = apiUrl ?: "",
            requestParams = reqParam ?: ""
        ).publish()
    }

    /**
     * Pending PUTs are enqueued before the GETs so that changes stored locally are sent first. The
     * calls still complete asynchronously and in no guaranteed order.
     */
    override fun syncSettings(type: SettingType) {
        retryPendingSettings(type)
        fetchSettings(type)
    }

    /**
     * The change is not kept for retry. On failure, only ApplySettingsFailure is published.
     */
    override fun applySettings(type: SettingType, feature: String, key: String, value: String) {
        publishApplySettingsProgress(key)
        // Device settings are stored under a key prefixed with the device id
        val extraKey = if (type == SettingType.Device) "_${mExternalDataProvider.getDeviceID()}_$key" else key
        val setting = Setting(extraKey, value)
        val requestModel = RequestModel(mutableListOf(setting))
        putSettings(type, feature, requestModel, false, setting)
    }

    /**
     * The new value is merged into the settings stored for the feature and the full list is sent
     * in pending mode. A failure therefore keeps every unsent change, and a success clears them
     * all.
     */
    override fun saveSettings(
        type: SettingType,
        feature: String,
        key: String,
        value: String
    ) {
        log("Saving Settings $key : $value")
        val extraKey = if (type == SettingType.Device) "_${mExternalDataProvider.getDeviceID()}_$key" else key
        val setting = Setting(extraKey, value)
        val settings = getPendingSettings(type,feature)
        // Only the first entry with the same name is replaced. For example, pending [a=1, b=2]
        // plus a=3 becomes [b=2, a=3].
        val matches = settings.filter { it.name == setting.name }
        if (matches.isNotEmpty()) settings.remove(matches.first())
        settings.add(setting)
        val model = RequestModel(settings)
        putSettings(type,feature,model,true,null)
    }

    /**
     * Member settings fetched with the token are applied locally only. Failures are logged and do
     * not publish an event or an analytics error.
     */
    override fun getMemberSettings(
        memberId: String,
        appId: String,
        feature: String,
        token: String
    ) {

            val settingsCallback = mPrivateAccountSettingApi.getMemberSettingsUsingToken(
                memberId,
                appId,
                feature,
                token
            )
            settingsCallback.enqueue(object : Callback<RequestModel> {
                override fun onResponse(
                    call: Call<RequestModel>,
                    response: Response<RequestModel>
                ) {
                    if (response.isSuccessful){
                        McLog.d(TAG, "MEMBER GET : Success - ", response.body().toString())
                        applyRequestModel(response.body())
                    }else {
                        McLog.d(TAG, "MEMBER GET : failed to fetch data")
                    }
                }

                override fun onFailure(call: Call<RequestModel>, t: Throwable) {
                    McLog.d(TAG, "MEMBER GET : failure", t.message.toString())
                }
            })
    }

    /**
     * Exactly one VZApplyMemberSettingEventResult is published per call, with isSuccess left false
     * unless the PUT succeeds.
     */
    override fun saveMemberSettings(memberId: String, email: String, emailEnalbed: Boolean, pushEnabled: Boolean, feature: String, token: String) {
        val settings = arrayListOf<Setting>()
        settings.add(Setting(VZ_EMAIL,email))
        settings.add(Setting(VZ_EMAIL_ENABLED,emailEnalbed.toString()))
        settings.add(Setting(VZ_PUSH_ENABLED,pushEnabled.toString()))
        settings.add(Setting(VZ_APPLICATION_TYPE_KEY, VZ_APPLICATION_TYPE))

        val requestModel = RequestModel(settings)
        val event = VZApplyMemberSettingEventResult()
        event.isSuccess = false

        McLog.d(TAG, "saveMemberSettings: email: $email Email Enabled: $emailEnalbed, pushenabled: $pushEnabled")


        val settingsCallback = mPrivateAccountSettingApi.putMemberSettingsUsingToken(memberId, mExternalDataProvider.getAppID(), feature, requestModel, token)
        settingsCallback.enqueue(object : Callback<Void> {
            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                if (response.isSuccessful){
                    McLog.d(TAG, "MEMBER Success: $response.toString()")
                    // The re-fetch is only enqueued here, so the success event is published before
                    // the fetched values have been applied.
                    getMemberSettings(memberId, mExternalDataProvider.getAppID(), feature, token)
                    event.isSuccess = true
                    event.publish()
                }else {
                    McLog.d(TAG, "MEMBER PUT : failed to fetch data: $response.toString()")
                    event.publish()
                }
            }

            override fun onFailure(
                call: Call<Void>,
                t: Throwable
            ) {
                McLog.d(TAG, "MEMBER Failure: $t.message.toString()")
                event.publish()
            }

        })
    }

    /**
     * The app ID always comes from the provider. The value is used only in the success event.
     */
    override fun removeSettings(feature: String, key: String, value: String) {
        callDeleteAccountSettings(mExternalDataProvider.getAppID(), feature, key, value)
    }

    /**
     * The key is sent as given, without the device prefix, and nothing is stored for retry.
     * otpCode is passed to the API as the token.
     */
    override fun applyAccountSettingsUsingToken(
        type: SettingType,
        feature: String,
        key: String,
        value: String,
        otpCode: String
    ) {
        publishApplySettingsProgress(key)
        val setting = Setting(key, value)
        val requestModel = RequestModel(mutableListOf(setting))
        val settingsCallback = mPrivateAccountSettingApi.putAccountSettingsUsingToken(
            mExternalDataProvider.getAppID(),
            feature,
            requestModel,
            otpCode
        )
        settingsCallback.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                publishApplySettingsFailure(setting.name)
                reportFailure("", t.message ?: "", Gson().toJson(feature), call.request().url?.toString())
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful){
                    publishApplySettingsSuccess(setting.name)
                }else {
                    publishApplySettingsFailure(setting.name)
                    reportFailure(
                        response.code().toString(),
                        response.message(),
                        Gson().toJson(feature),
                        call.request().url?.toString()
                    )
                }
            }
        })
    }

    /**
     * The key is not prefixed with the device ID, and the request is not kept for retry. Because
     * the setting is passed in, success and failure events are published under its name.
     */
    override fun saveDeviceSettings(feature: String, key: String, value: String) {
        val setting = Setting(key, value)
        val requestModel = RequestModel(mutableListOf(setting))
        putDeviceSettings(feature, requestModel, false, requestModel.settings[0])

    }
}
