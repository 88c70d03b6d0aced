/*
 * Loads the states from the bundled country_state.json asset and caches them for a search bottom
 * sheet. getStateList returns the cached list when it is filled and otherwise calls loadStateList.
 * loadStateList reads the asset on the IO dispatcher, parses it with Gson into a Country and
 * refills the cache. Read or parse failures give an empty result.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.Country
import com.zenrivio.creditmonitoring.data.States

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchViewBottomSheetViewModel  @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    private val stateList: MutableList<States> = mutableListOf()

    /**
     * Returns the whole asset as text, or the empty string when opening or reading throws
     * IOException; use closes the reader either way.
     */
    private fun readAssetText(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * An empty cache, including one left empty by a failed load, triggers a fresh load on every
     * call.
     */
    suspend fun getStateList(): List<States> = if (stateList.isEmpty()) loadStateList() else stateList


    /**
     * Runs on Dispatchers.IO added to the viewModelScope context. Any exception, such as Gson
     * failing on bad JSON, is logged and returns a new empty list.
     */
    suspend fun loadStateList(): List<States> = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
        try {
            val gson = Gson()
            val country = gson.fromJson(readAssetText(getApplication(), "country_state.json"), Country::class.java)
            // Clears first, so a reload replaces the entries instead of appending duplicates; the
            // cached list itself is returned, not a copy.
            stateList.clear()
            stateList.addAll(country.states)
            stateList
        } catch (e: Exception) {
            McLog.e("SearchViewBottomSheetViewModel", "Error loading state list JSON, Error: ${e.localizedMessage}")
            arrayListOf()
        }
    }

}
