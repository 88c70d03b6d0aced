/*
 * Turns a decrypted config map into a sequence of ConfigItems. The constructor decrypts the whole
 * input at once, may unpack a JSON payload, and closes the stream, so later getNextItem calls only
 * walk an in-memory map in its iteration order.
 */
package com.android.fw.config.parser.impl

import com.android.fw.config.parser.ConfigItem
import com.android.fw.config.parser.ConfigIterator
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.encryption.CipherUtil
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.StringTokenizer
import org.json.JSONException
import org.json.JSONObject

class ConfigEncryptedInputStreamParser(aInStream: InputStream) : ConfigIterator {
    private var configMap: MutableMap<String, String>?
    private val entryIterator: Iterator<MutableMap.MutableEntry<String, String>>
    private val logTag = "ConfigEncryptedInputStreamParser"
    private val configKey = "VZDataConfig"

    init {
        configMap = CipherUtil().extractLicenseFile(aInStream)

        // When the decrypted map holds a string under configKey, that JSON object's keys and
        // string values replace the whole map; a parse failure is only logged and leaves the
        // decrypted map in place.
        if (configMap?.containsKey(configKey) == true) {
            try {
                val dataContent = configMap?.get(configKey)
                dataContent?.let {
                    val jsonObject = JSONObject(dataContent)
                    configMap = LinkedHashMap()
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value = jsonObject.getString(key)
                        configMap?.put(key, value)
                    }
                }?: throw IllegalStateException("JSON not found")
            } catch (e: JSONException) {
                McLog.d(logTag, "JSON Exception: ${e.localizedMessage} ")
            } catch (e: Exception) {
                McLog.d(logTag, "Exception: ${e.localizedMessage} ")
            }
        }

        // A null map becomes an empty one, so getNextItem returns null at once.
        if (configMap == null) {
            configMap = HashMap(0)

        }
        entryIterator = configMap!!.entries.iterator()
        try {
            aInStream.close()
        } catch (e: IOException) {
            // Can ignore
        }

    }

    private fun hasEnoughTokens(tokenizer: StringTokenizer): Boolean {
        return tokenizer.countTokens() >= 2
    }

    override fun close() {
        configMap?.clear()

    }

    /**
     * Each map value must hold a type and a value separated by ';', with an optional overwrite
     * flag: "bool;true" yields an item, while "true" alone has one token and is skipped. Returns
     * null once every entry is used.
     */
    override fun getNextItem(): ConfigItem? {
        while (entryIterator.hasNext()){
            val entry : MutableMap.MutableEntry<String, String> = entryIterator.next()
            val value = entry.value
            val tokenizers = StringTokenizer(value, ";")
            if(hasEnoughTokens(tokenizers)){
                return ConfigItem(entry.key, tokenizers)
            }

        }
        return null
    }
}
