package com.zenrivio.identity.ui.view.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrivio.identity.ui.data.DWSBreach

/**
 * Breach state shared by the breach screens of one activity: the breaches found and the breach
 * the user picked.
 */
class BreachSharedViewModel : ViewModel() {
    private val breaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val selectedBreach = MutableLiveData<DWSBreach>()

    fun setBreaches(list: ArrayList<DWSBreach>) {
        breaches.value = list
    }

    fun getBreaches(): LiveData<ArrayList<DWSBreach>> = breaches

    fun setSelectedBreach(breach: DWSBreach) {
        selectedBreach.value = breach
    }

    fun getSelectedBreach(): LiveData<DWSBreach> = selectedBreach
}
