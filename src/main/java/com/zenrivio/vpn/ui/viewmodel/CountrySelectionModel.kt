/*
 * Holds a chosen country string. Setting LiveData value requires calling setCountryResult on the
 * main thread.
 */
package com.zenrivio.vpn.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CountrySelectionModel : ViewModel() {
    val result = MutableLiveData<String>()

    fun setCountryResult(inputStr: String) {
        result.value = inputStr
    }
}
