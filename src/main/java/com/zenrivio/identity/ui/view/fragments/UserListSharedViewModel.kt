package com.zenrivio.identity.ui.view.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrivio.identity.ui.data.DWSBreach

/**
 * The breach list the e-mail detail screen last showed, shared (activity scope) with the screens
 * opened from it.
 */
class UserListSharedViewModel : ViewModel() {
    private val breachList = MutableLiveData<ArrayList<DWSBreach>>()

    fun setBreachList(list: ArrayList<DWSBreach>) {
        breachList.value = list
    }

    fun getBreachList(): LiveData<ArrayList<DWSBreach>> = breachList
}
