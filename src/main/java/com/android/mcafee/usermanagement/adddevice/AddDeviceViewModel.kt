/*
 * Holds the LiveData through which the keycard events send their Bundle results back to the
 * add-device UI. fetchKeyCardUrl swaps in a fresh holder before publishing, so observers of an
 * earlier holder stop getting results. sendEmail reuses whichever holder is current, so its result
 * reaches observers of the last fetch.
 */
package com.android.mcafee.usermanagement.adddevice

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.usermanagement.adddevice.event.KeyCardGetDownloadUrlEvent
import com.android.mcafee.usermanagement.adddevice.event.KeycardSendEmailEvent

import javax.inject.Inject

class AddDeviceViewModel @Inject constructor(
    application: Application,
    var userInfoProvider: UserInfoProvider,
    var featureManager: FeatureManager
) : AndroidViewModel(application) {

    enum class AddDeviceState {
        IDLE,
        PROGRESS,
        SUCCESS,
        ERROR
    }

    private var keyCardResult = MutableLiveData<Bundle>()
    fun fetchKeyCardUrl(): MutableLiveData<Bundle> {
        reset()
        KeyCardGetDownloadUrlEvent(keyCardResult).publish()
        return keyCardResult
    }

    fun isFeatureEnabled(feature: Feature) = featureManager.isFeatureVisible(feature)

    fun reset() {
        keyCardResult = MutableLiveData()
    }

    /**
     * Without an earlier fetchKeyCardUrl call, this publishes into the holder created at
     * construction or by the last reset().
     */
    fun sendEmail(email: String): MutableLiveData<Bundle> {
        KeycardSendEmailEvent(keyCardResult, email).publish()
        return keyCardResult
    }

}
