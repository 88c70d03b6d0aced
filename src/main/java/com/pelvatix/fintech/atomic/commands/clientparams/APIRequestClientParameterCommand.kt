/*
 * Resolves a client parameter to a JSON object for an API-request model, taking it from an
 * on-device persistent copy, a shared in-memory cache or a network request run through an
 * activity-scoped view model. Both entry points copy the query params, derive a storage key and a
 * result key, pick a source, then read the instance map. On the network path only the callback
 * writes that map, and it also fills the shared cache and the local data store. That is why the
 * request job is joined before the map is read. executeForResult also turns JSON values into maps
 * and reports empty results as failures.
 */
package com.pelvatix.fintech.atomic.commands.clientparams

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.clientparams.apirequest.APIRequestClientParameterModel
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ApiViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.NetworkConnectionStatusHelper
import com.pelvatix.neon.utils.serializeToMap
import com.cybemex.hss.myverizon.atomic.ClientParameter
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import org.json.JSONObject
import timber.log.Timber

class APIRequestClientParameterCommand(model: ClientParameterModel) : ClientParameter(model), ClientParameterCommand {

    private val TAG = "APIRequestClientParameterCommand"

    /**
     * Instance-level result map, kept across calls on the same command object and never cleared
     * here. The methods' local `map` variables shadow it, which is why they write `this.map`.
     */
    var map = HashMap<String, Any>()

    companion object {
        // Process-wide cache shared by every instance, keyed by name plus page type. Only the
        // network callback fills it, and only when useCache is set.
        val cacheMap = HashMap<String, JsonObject>()
    }

    /**
     * Always returns a new empty map and ignores additionalParams. This parameter's data comes
     * from execute or executeForResult.
     */
    override suspend fun getClientParameters(additionalParams: HashMap<String, Any>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        return map
    }

    override suspend fun executeForResult(clientParamActionWrapper: ClientParamActionWrapper, context: Context): RequestResult {
        val map = HashMap<String, Any>()
        // Throws ClassCastException when the context is not an AppCompatActivity, because the view
        // model is scoped to that activity.
        val activity = context as AppCompatActivity
        val viewModel: ApiViewModel = ViewModelProvider(
            activity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        // A model of any other type is treated as a success with an empty map.
        val apiRequestClientParameterModel: APIRequestClientParameterModel =
            model as? APIRequestClientParameterModel
                ?: return RequestResult.success(HashMap<String, Any>())

        val action = apiRequestClientParameterModel.action
        // The query params go into the local map, which is handed to the request as its
        // parameters.
        action?.queryParams?.let {
            map.putAll(it)
        }
        action?.background = true

        Timber.d("APIRequestClientParameterCommand execute isLocal -" + clientParamActionWrapper.isLocal)

        // Cache lookups use name + page type; results are stored under the name, or the page type when unnamed
        val key = (apiRequestClientParameterModel.name ?: "") + (apiRequestClientParameterModel.action?.pageType ?: "")
        // The result is stored under the name, or the page type when unnamed. For example, name
        // "plans" with page type "home" gives key "planshome" and actualKey "plans", while a null
        // name gives "home" for both. The `!!` throws when both the name and the page type are
        // null.
        val actualKey = apiRequestClientParameterModel.name ?: apiRequestClientParameterModel.action?.pageType!!
        if (actualKey.isEmpty()) return RequestResult.success(HashMap<String, Any>())

        val cachedBodyObj = cacheMap[key]
        val persistentBodyString = LocalDataStore.getInstance(context).getString(key)
        val networkAvailable = NetworkConnectionStatusHelper.getInstance(context).isNetworkAvailable()
        val isDeviceOffline = !networkAvailable

        // The persistent copy is used only while offline. When online, the request goes out again
        // so the stored copy is refreshed.
        if (apiRequestClientParameterModel.usePersistentCache && persistentBodyString != null && !networkAvailable) {
            this.map[actualKey] = JsonParser.parseString(persistentBodyString).asJsonObject
        } else if (apiRequestClientParameterModel.useCache && cachedBodyObj != null) {
            this.map[actualKey] = cachedBodyObj
        } else if (networkAvailable) {
            Timber.d("APIRequestClientParameterCommand - making network call for key: $actualKey")
            // join suspends until the request job finishes, so the callback's write to this.map is
            // visible to the check below.
            viewModel.createRequestJob(
                ActionWrapper(
                    action,
                    map,
                    null,
                    getNetworkCallback(apiRequestClientParameterModel, context),
                    clientParamActionWrapper.isLocal
                )
            ).join()
        } else {

            Timber.d("APIRequestClientParameterCommand - Device is offline, cannot make network call for key: $actualKey")
        }
        Timber.d("APIRequestClientParameterCommand - aftre createRequestJob map: ${this.map}")

        // Because this.map keeps entries from earlier calls, an earlier success can make this
        // branch succeed even if nothing was fetched now.
        return if (this.map.isEmpty()) {
            Timber.d("APIRequestClientParameterCommand - No data fetched for key: $actualKey isDeviceOffline : ${isDeviceOffline}")
            // Being offline gets its own error code. A failed or empty response while online falls
            // through to APP-1003.
            if(isDeviceOffline){
                val errorMessage = "Not connected to internet, key $actualKey"
                RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE", errorMessage))
            }else{
                val errorMessage = "No data fetched for key: $actualKey"
                RequestResult.failure(AtomicError("APP-1003", errorMessage))
            }

        } else {

            // Works on a copy so the instance map keeps its raw JSON values. Replacing a value
            // under an existing key is not a structural change, so doing it while iterating does
            // not break the loop.
            val map = this.map.toMutableMap()
            map.forEach {
                if (it.value is JsonObject) {
                    map[it.key] = (it.value as JsonObject).serializeToMap()
                }
                if (it.value is JSONObject) {
                    map[it.key] = (it.value as JSONObject).serializeToMap()
                }
            }
            Timber.d("APIRequestClientParameterCommand - data: $map")
            RequestResult.success(map)
        }
    }

    /**
     * Follows the same source order as executeForResult but never reports a failure. Callers get
     * whatever the instance map holds, possibly empty.
     */
    override suspend fun execute(clientParamActionWrapper: ClientParamActionWrapper, context: Context): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val activity = context as AppCompatActivity
        val viewModel: ApiViewModel = ViewModelProvider(
            activity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        val apiRequestClientParameterModel: APIRequestClientParameterModel =
            model as? APIRequestClientParameterModel
                ?: return HashMap()

        val action = apiRequestClientParameterModel.action
        action?.queryParams?.let {
            map.putAll(it)
        }
        action?.background = true

        Timber.d("APIRequestClientParameterCommand execute isLocal -" + clientParamActionWrapper.isLocal)

        val key = (apiRequestClientParameterModel.name ?: "") + (apiRequestClientParameterModel.action?.pageType ?: "")
        val actualKey = apiRequestClientParameterModel.name
            ?: apiRequestClientParameterModel.action?.pageType!!
        if (actualKey.isEmpty()) return HashMap()

        val cachedBodyObj = cacheMap[key]
        val persistentBodyString = LocalDataStore.getInstance(context).getString(key)
        val networkAvailable = NetworkConnectionStatusHelper.getInstance(context).isNetworkAvailable()

        if (apiRequestClientParameterModel.usePersistentCache && persistentBodyString != null && !networkAvailable) {
            this.map[actualKey] = JsonParser.parseString(persistentBodyString).asJsonObject
        } else if (apiRequestClientParameterModel.useCache && cachedBodyObj != null) {
            this.map[actualKey] = cachedBodyObj
        } else {
            Timber.d("APIRequestClientParameterCommand - making network call for key: $actualKey")
            viewModel.createRequestJob(
                ActionWrapper(
                    action,
                    map,
                    null,
                    getNetworkCallback(apiRequestClientParameterModel, context),
                    clientParamActionWrapper.isLocal
                )
            ).join()
        }
        Timber.d("APIRequestClientParameterCommand - making network call for key: $actualKey and map ${this.map}")

        // Returns the live instance map itself, with raw JsonObject values rather than converted
        // maps.
        return this.map
    }

    /**
     * Builds the callback that stores a successful response. Failures only get logged, so the map
     * stays empty and the caller's empty-result handling applies.
     */
    open fun getNetworkCallback(apiRequestClientParameterModel: APIRequestClientParameterModel, context: Context): ApiCallback {
        return object : ApiCallback() {
            override suspend fun onSuccess(responseCode: Int, response: String) {
                // Gson throws if the body is not valid JSON or is not a JSON object.
                val jsonObject = JsonParser.parseString(response).asJsonObject
                // Rebuilds the same two keys as the callers, so the cache entries stored below
                // match the lookups in execute and executeForResult.
                val key = (apiRequestClientParameterModel.name
                    ?: "") + apiRequestClientParameterModel.action?.pageType!!

                val actualKey = apiRequestClientParameterModel.name
                    ?: apiRequestClientParameterModel.action?.pageType!!
                if (apiRequestClientParameterModel.useCache) {
                    cacheMap[key] = jsonObject
                }
                if (apiRequestClientParameterModel.usePersistentCache) {
                    LocalDataStore.getInstance(context).setString(key, jsonObject.toString())
                }
                // Writes to the command's instance map, not to the caller's local request-param
                // map, which is out of scope here.
                map[actualKey] = jsonObject
                Timber.d("APIRequestClientParameterCommand getNetworkCallback -" + Thread.currentThread().name)
                Timber.d("APIRequestClientParameterCommand getNetworkCallback: ${apiRequestClientParameterModel.type}")
            }

            override suspend fun onFailed(error: ApiError) {
                Timber.d("APIRequestClientParameterCommand getNetworkCallback: ${apiRequestClientParameterModel.type} ${error.errorMessage}")
            }
        }
    }
}
