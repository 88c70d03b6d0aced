/*
 * Supplies the list of states for the search bottom sheet by parsing the bundled asset
 * country_state.json with Gson into a Country and keeping its states in memory. getStateList loads
 * the asset on the first call and returns the cached list afterwards. A failed read or parse
 * yields an empty list, so a later call tries again.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.data.Country
import com.zenrivio.pdc.ui.data.States

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import javax.inject.Inject

class PdcSearchViewBottomSheetViewModel @Inject constructor(application: Application, val productSettings: ProductSettings, val appStateManager: AppStateManager, var commonPhoneUtils: CommonPhoneUtils):AndroidViewModel(application) {
    private val states = mutableListOf<States>()

    /**
     * Returns an empty string when the asset cannot be opened or read; use closes the reader, and
     * with it the stream, once the text is read.
     */
    private fun readAssetText(context: Context, fileName: String): String {
        val inputStream: InputStream
        var text = ""
        try {
            inputStream = context.assets.open(fileName)
            val bufferReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            text = bufferReader.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return text
    }

    /**
     * A missing or empty asset leaves Gson with nothing to parse, so the null root fails at
     * root.states and the catch returns an empty list.
     */
    private fun loadStates(): List<States> {
        return try {

            val gson = Gson()
            val json = readAssetText(getApplication(), "country_state.json")
            val root = gson.fromJson(json, Country::class.java)

            val list = root.states
            // Cleared before adding so that a reload does not duplicate entries.
            states.clear()
            states.addAll(list)
            states
        } catch (e: Exception) {
            McLog.e("SearchViewBottomSheetViewModel", "Error loading state list JSON, Error: ${e.localizedMessage}")
            ArrayList()
        }
    }

    /**
     * An empty cache triggers a load, so after a failed load every call reads the asset again.
     */
    fun getStateList() = if (states.isEmpty()) loadStates() else states
}
