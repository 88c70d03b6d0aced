/*
 * Gives a bridge caller key-value storage in a named database, plus a store for the autofill
 * preview cache. Each call comes in through handleCall, which runs on the default dispatcher and
 * reads its fields from the JSON argument string. It then forwards the call to the shared storage
 * instance or to registry, and answers on the main thread with sendResult or sendError under the
 * same callback id. storageInit must run first, because it creates the database that every other
 * storage method uses; before that, reading the lateinit field throws, and the catch turns this
 * into an error reply.
 */
package com.app.core.bridge

import android.content.Context
import com.app.core.autofill.AutofillPreviewCacheStore
import com.app.core.model.AutofillPreviewCache
import com.app.core.serialization.JsonProvider
import com.app.core.storage.StorageDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class StorageAdapter(private val context: Context) : BridgeAdapter() {
    private var registry = AutofillPreviewCacheStore(context)
    private lateinit var storage: StorageDatabase

    /**
     * Lists the method names this adapter declares to the bridge.
     */
    override fun supportedMethods(): ArrayList<String> {
        return arrayListOf(
            "storageInit",
            "storageGet",
            "storageSet",
            "storageDelete",
            "storageClear",
            "storageGetAll",
            "storageClearAll",
            "storageClose",
            "updateAccounts",
            "storeAutoFillPreviewCache",
        )
    }

    /**
     * Any exception from JSON parsing, decoding or storage becomes one error reply, prefixed with
     * the method name, for example "storageGet StorageAdapterError: " followed by the exception
     * message.
     */
    override suspend fun handleCall(method: String, callbackId: String, args: String) =
        withContext(Dispatchers.Default) {
            try {
                when (method) {
                    "storageInit" -> storageInit(callbackId, args)
                    "storageGet" -> storageGet(callbackId, args)
                    "storageSet" -> storageSet(callbackId, args)
                    "storageDelete" -> storageDelete(callbackId, args)
                    "storageGetAll" -> storageGetAll(callbackId, args)
                    "storageClear" -> storageClear(callbackId, args)
                    "storageClose" -> storageClose(callbackId)
                    "storageClearAll" -> storageClearAll(callbackId)
                    "storeAutoFillPreviewCache" -> storeAutoFillPreviewCache(callbackId, args)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    sendError(this@StorageAdapter, callbackId, "$method StorageAdapterError: ${e.message}")
                }
            }
            // Makes the coroutine return Unit, whatever value the try expression produced.
            Unit
        }

    private suspend fun storageInit(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val dbName = obj.getString("dbName")
        // Each call replaces the database object held in storage; the instance held before is not
        // closed here.
        storage = StorageDatabase(context, dbName)
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, "") }
    }

    private suspend fun storageGet(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val collectionName = obj.getString("collectionName")
        val key = obj.getString("key")
        val result = storage.get(collectionName, key)
        // A key that get does not find gives null, which is sent as an empty string, so the caller
        // gets the same reply as for a stored empty value.
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, result ?: "") }
    }

    private suspend fun storageSet(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val collectionName = obj.getString("collectionName")
        val key = obj.getString("key")
        val value = obj.getString("value")
        storage.set(collectionName, key, value)
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, "") }
    }

    private suspend fun storageDelete(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val collectionName = obj.getString("collectionName")
        val key = obj.getString("key")
        storage.delete(collectionName, key)
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, "") }
    }

    private suspend fun storageGetAll(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val collectionName = obj.getString("collectionName")
        val result = storage.getAll(collectionName)
        // The collection returned by getAll is sent as one JSON array string.
        val jsonString = JSONArray(result).toString()
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, jsonString) }
    }

    private suspend fun storageClear(callbackId: String, args: String) {
        val obj = JSONObject(args)
        val collectionName = obj.getString("collectionName")
        storage.clear(collectionName)
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, "") }
    }

    private suspend fun storageClose(callbackId: String) {
        // After close, storage still points at the closed instance until storageInit runs again.
        storage.close()
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, "") }
    }

    private suspend fun storageClearAll(callbackId: String) {
        storage.clearAll()
        // Unlike the other storage methods, this one replies with null instead of an empty string.
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, null) }
    }

    private suspend fun storeAutoFillPreviewCache(callbackId: String, args: String) {
        // Replaces the stored preview cache with the one decoded from the arguments
        withContext(Dispatchers.Default) {
            // The old cache is cleared before the arguments are decoded, so a decoding failure
            // leaves the store empty and is reported through handleCall's catch.
            registry.clear()
            val json = JsonProvider.json()
            val cache = json.decodeFromString<AutofillPreviewCache>(args)
            registry.store(cache)
        }
        withContext(Dispatchers.Main) { sendResult(this@StorageAdapter, callbackId, null) }
    }

    companion object
}
