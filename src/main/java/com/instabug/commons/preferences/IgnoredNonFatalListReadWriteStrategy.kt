/*
 * Keeps a list of ignored non-fatals in shared preferences as a JSON array string. put turns each
 * item's toJson output into a JSONObject and writes the array text; get parses the text and
 * rebuilds each item through fromJson. Both catch any failure, log it under the crash tag and fall
 * back instead of throwing.
 */
package com.instabug.commons.preferences

import android.content.SharedPreferences

import com.instabug.commons.logging.logError
import com.instabug.crash.models.IgnoredNonFatal
import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty.ReadWriteStrategy

import org.json.JSONArray
import org.json.JSONObject

internal class IgnoredNonFatalListReadWriteStrategy : ReadWriteStrategy<MutableList<IgnoredNonFatal>> {

    override fun SharedPreferences.Editor.put(
        key: String,
        value: MutableList<IgnoredNonFatal>?
    ): SharedPreferences.Editor {
        return runCatching {
            // A null list writes a null string, which Android treats as removing the key.
            if (value == null) {
                this@put.putString(key, null)
            }
            value?.run {
                JSONArray().also { jsonArray ->
                    forEach {
                        jsonArray.put(JSONObject( it.toJson()))
                    }
                }.also { ret ->
                    this@put.putString(key, ret.toString())
                }
            }
            this@put
        }.getOrElse {
            it.logError(
                "something went wrong while putting the response from sharedpref",
                tag = "IBG-CR"
            )
            // The editor is still returned, so the caller's chain continues even if this key was
            // not written.
            this@put
        }
    }

    override fun SharedPreferences.get(
        key: String,
        defaultValue: MutableList<IgnoredNonFatal>?
    ): MutableList<IgnoredNonFatal>? {
        return runCatching {
            // A missing key gives null here, so the call falls back to defaultValue.
            this@get.getString(key,null)?.run {
                val array = JSONArray(this)
                val ret = mutableListOf<IgnoredNonFatal>()
                for(i in 0 until array.length()) {
                    ret.add(
                        IgnoredNonFatal().also { it.fromJson(array.getJSONObject(i).toString()) }
                    )
                }
                ret
            } ?: defaultValue
        }.getOrElse {
            it.logError(
                "something went wrong while getting the response from sharedpref",
                tag = "IBG-CR"
            )
            // Malformed JSON or one bad item returns defaultValue, not a partial list.
            defaultValue
        }
    }
}
