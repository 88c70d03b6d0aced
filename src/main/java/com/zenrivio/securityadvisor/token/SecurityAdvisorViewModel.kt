/*
 * Asks the injected SecurityAdvisorTokenManager for a token and republishes the result through a
 * read-only LiveData. Observers read tokenLiveData, and only the view model can write to it.
 */
package com.zenrivio.securityadvisor.token

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SecurityAdvisorViewModel @Inject constructor(app: Application) : BaseViewModel(app) {

    companion object {
        private const val TAG = "SecurityAdvisor"
    }

    private val _tokenLiveData = MutableLiveData<String>()
    val tokenLiveData: LiveData<String>
        get() = _tokenLiveData

    @Inject
    lateinit var securityAdvisorTokenManager: SecurityAdvisorTokenManager

    /**
     * The manager reports the token through a callback, and postValue hands it to observers on the
     * main thread. If several values are posted before delivery, observers see only the latest.
     * The log line does not wait for the token to arrive. securityAdvisorTokenManager must be
     * injected before the first call.
     */
    fun getToken() {
        securityAdvisorTokenManager.getToken {
            _tokenLiveData.postValue(it)
        }
        McLog.d(TAG, "ViewModel#getToken()")
    }
}
