/*
 * Parses profile.json with Gson into Profiles, using custom deserializers for Profiles and
 * TransportConfig, and keeps the result for the data property. The two isValid overloads work the
 * same way, one reading a stream and one a string, and each logs any exception and returns false.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.profiles.ProfileDeserializer
import com.zenrivio.solnovik.data.profiles.Profiles
import com.zenrivio.solnovik.data.profiles.TransportConfig
import com.zenrivio.solnovik.data.profiles.TransportConfigDeserializer
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

class ProfileDataProvider : IDataProvider<Profiles> {
    /**
     * Set only by a successful parse, so a failed parse keeps the previous value. Reading data
     * before any success throws because the property is lateinit.
     */
    private lateinit var profiles: Profiles
    private val TAG = "ProfileDataProvider"
    override val fileName: String
        get() {
            return "profile.json"
        }

    override fun isValid(dataSource: InputStreamReader): Boolean {
        try {
            val builder = getProfileBuilder()
            val gson = builder.create()
            profiles = gson.fromJson(
                dataSource,
                Profiles::class.java
            )
        } catch (ex: Exception) {
            ex.message?.let { AnalyticsLogging.e(TAG, it) }
            return false
        }
        return true
    }

    override fun isValid(dataSource: String): Boolean {
        try {
            val builder = getProfileBuilder()
            val gson = builder.create()
            profiles = gson.fromJson(
                dataSource,
                Profiles::class.java
            )
        } catch (ex: Exception) {
            ex.message?.let { AnalyticsLogging.e(TAG, it) }
            return false
        }
        return true
    }

    override val data: Profiles
        get() = profiles

    /**
     * A new builder is made for each parse. Pretty printing affects only Gson output, not parsing.
     */
    private fun getProfileBuilder(): GsonBuilder {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(TransportConfig::class.java, TransportConfigDeserializer())
        builder.registerTypeAdapter(
            Profiles::class.java,
            ProfileDeserializer()
        )
        builder.setPrettyPrinting()
        return builder
    }
}
