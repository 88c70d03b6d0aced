/*
 * Serves key/value storage requests from the bridge. call() maps three method names to helpers,
 * each of which parses a JSON argument and calls LocalStore off the main thread. Each helper then
 * hands its outcome to sendResult on the main thread. Any exception raised along the way,
 * including a missing JSON field, is caught in call and passed to reportError with the method name
 * as a prefix.
 */
package com.app.core.bridge

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LocalStorageAdapter(private val context: Context) : Adapter() {
    companion object {

        /**
         * Expects an argument such as {"key":"a","value":"b"}; getString throws if either field is
         * absent, and call reports that as an error. The result is null.
         */
        suspend fun storageSet(requested: LocalStorageAdapter, callbackId: String, argument: String) {
            val request = JSONObject(argument)
            val key = request.getString("key")
            val value = request.getString("value")
            com.app.core.storage.LocalStore.put(requested.context, key, value)
            withContext(Dispatchers.Main) { sendResult(requested, callbackId, null) }
        }

        /**
         * Whatever LocalStore.get returns for the key is passed straight through as the result.
         */
        suspend fun storageGet(requested: LocalStorageAdapter, callbackId: String, argument: String) {
            val request = JSONObject(argument)
            val key = request.getString("key")
            val value = com.app.core.storage.LocalStore.get(requested.context, key)
            withContext(Dispatchers.Main) { sendResult(requested, callbackId, value) }
        }

        suspend fun storageRemove(requested: LocalStorageAdapter, callbackId: String, argument: String) {
            val request = JSONObject(argument)
            val key = request.getString("key")
            com.app.core.storage.LocalStore.remove(requested.context, key)
            withContext(Dispatchers.Main) { sendResult(requested, callbackId, null) }
        }

    }

    override fun methodNames(): ArrayList<String> {
        return arrayListOf(
            "localStorageRemove",
            "localStorageGet",
            "localStorageSet"
        )
    }

    override suspend fun call(
        method: String,
        callbackId: String,
        argument: String
    ) {

        // The Default dispatcher keeps JSON parsing and storage work off the main thread; replies
        // switch back to Main.
        withContext(Dispatchers.Default) {
            try {
                // A method name not matched here gets neither a result nor an error callback.
                when (method) {
                    "localStorageSet" -> storageSet(this@LocalStorageAdapter, callbackId, argument)
                    "localStorageGet" -> storageGet(this@LocalStorageAdapter, callbackId, argument)
                    "localStorageRemove" -> storageRemove(this@LocalStorageAdapter, callbackId, argument)
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    reportError(this@LocalStorageAdapter, callbackId, "$method LocalStorageAdapterError: ${ex.message}")
                }
            }
        }
    }

}
