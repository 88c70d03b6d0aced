/*
 * Reads the raw resource eventactionnamemap and parses it into a new JSONObject on every call,
 * even though one instance is shared as a Dagger singleton.
 */
package com.android.mcafee.activation.normalizedeventmap

import android.app.Application
import com.android.mcafee.activation.R
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NameMappingJSONProvider @Inject constructor(private val application: Application) {
    fun provideNameMappingJSON() : JSONObject {
        val myInputStream = application.resources.openRawResource(R.raw.eventactionnamemap)
        // use closes the stream even if reading throws.
        val nameMapJSONString : String = myInputStream.bufferedReader().use { it.readText() }
        return JSONObject(nameMapJSONString)
    }
}
