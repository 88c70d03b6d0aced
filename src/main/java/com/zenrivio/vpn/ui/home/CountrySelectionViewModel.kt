/*
 * Keeps the country list as JSON in AppStateManager, decodes it with Gson and publishes a
 * reordered copy through mCountryList. fetchCountryCachedList calls getList to clear the old
 * display copy and decode storage, then buildDisplayList to order it. When nothing is stored, it
 * first seeds storage from VpnDataManagerImpl.mCountryList. saveCountryList is the write path the
 * sheet uses after a pick.
 */
package com.zenrivio.vpn.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.VpnDataManagerImpl
import com.zenrivio.vpn.model.Country

import java.util.ArrayList

import javax.inject.Inject

class CountrySelectionViewModel @Inject constructor( val mStateManager: AppStateManager) :
    ViewModel() {

    companion object {
        const val TAG = "CountrySelectionModel"
    }

    val mCountryList: MutableLiveData<MutableList<Country>> = MutableLiveData()

    /**
     * Holds the last successfully decoded list and stays unchanged when the stored data is null or
     * fails to parse.
     */
    var oldList: List<Country> = ArrayList()

    var displayList: MutableList<Country> = ArrayList()

    /**
     * Appends to displayList without clearing it, so getList must run first. For example, stored
     * [de, us, fas, gb] becomes [Fastest, us, de, gb]: the stored fas is dropped, a new Fastest
     * goes to index 0, us moves to 1, ca is absent, and gb moves to 3.
     */
    private fun buildDisplayList() {
        val usCountry = oldList.find { it.countryCode == "us" }
        val caCountry = oldList.find { it.countryCode == "ca" }
        val ukCountry = oldList.find { it.countryCode == "gb" }
        val fastest = oldList.find { it.countryCode == "fas" }
        // sort the list to show united states, canada and uk right after fastest
        oldList.forEach { displayList.add(it) }

        // remove fastest if already exists
        fastest?.apply {
            if(displayList.any { c -> c.countryCode == "fas" }){
                // removeAll matches by equality, so every entry equal to the stored fas entry is
                // removed.
                displayList.removeAll(listOf(fastest))
            }
        }
        // add fastest to the list always
        displayList.add(0, Country().apply {
            this.countryName = "Fastest"
            this.countryCode = "fas"
        })

        usCountry?.apply {
            displayList.remove(usCountry)
            displayList.add(1, usCountry)
        }

        caCountry?.apply {
            displayList.remove(caCountry)
            displayList.add(2, caCountry)
        }

        ukCountry?.apply {
            displayList.remove(ukCountry)
            displayList.add(3, ukCountry)
        }
    }

    /**
     * Fetches the cached list of [Country]
     *
     */
    fun fetchCountryCachedList() {
        getList()
        if (oldList.isNotEmpty()) {
            buildDisplayList()
            mCountryList.value = displayList
        } else {
            // With nothing stored and no fallback list, no value is posted and the sheet's
            // observer never fires.
            if (VpnDataManagerImpl.mCountryList.isNotEmpty()){
                saveCountryList(VpnDataManagerImpl.mCountryList.toMutableList())
                getList()
                buildDisplayList()
                mCountryList.value = displayList
            }
        }
    }

    /**
     * Loads the cached country list.
     */
    fun getList() {
        if (displayList.isNotEmpty()) {
            displayList.clear()
        }
        val vpnCountries = mStateManager.mvpnCountryData
        vpnCountries?.let {
            try {
                val gsonBuilder = Gson()
                val countryName: Array<Country> =
                    gsonBuilder.fromJson(it, Array<Country>::class.java)
                val countryList = countryName.asList()
                oldList = countryList
            } catch (ex: Exception) {
                McLog.d(TAG, "exception occured while displaying countryList ${ex.message}")
            }
        }
    }

    /**
     * To fetch the previously selected country.
     */
    fun getPreviousCountry(): String {
        return mStateManager.mPreviousCountry
    }

    /**
     * To save the country list
     */
    fun saveCountryList(countryList: MutableList<Country>?) {
        val gsonBuilder = Gson()
        val jsonCountry = gsonBuilder.toJson(countryList)
        // Overwrites the whole stored list, and the next getList reads this back.
        mStateManager.mvpnCountryData = jsonCountry
    }
}
