/*
 * Drives a breach-count scan progress screen. It publishes a breach-count request whose result
 * arrives in one LiveData, and it reads or writes onboarding and scan flags through the state
 * manager. Every request reuses the same LiveData, so repeated calls deliver into one stream.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.event.EventGetBreachCount
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject

class DWSBreachCountScanProgressViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Shared by every getBreachCount call, so an observer attached once also receives later
     * results.
     */
    private val breachCountLiveData = MutableLiveData<Bundle>()

    fun getBreachCount(value: String, type : AssetType, trigger: String): MutableLiveData<Bundle> {
        Command.publish(
            EventGetBreachCount(
                assetName = value,
                assetType = type,
                result = breachCountLiveData,
                trigger = trigger
            )
        )
        return breachCountLiveData
    }

    fun getUserEmail(): String {
        // Any exception while reading the stored email falls back to an empty string.
        return try {
            mStateManager.email
        } catch (e: Exception) {
            ""
        }
    }
    
    fun isInitialScanPerformed(): Boolean {
        return mStateManager.isInitialScanPerformed
    }

    fun getOnBoardingStatus(): Boolean {
        return mStateManager.getOnBoardingStatus()
    }

    fun isOnboardingFlow(): Boolean {
        // Returns the negation of getOnBoardingStatus, so exactly one of the two is true.
        return !mStateManager.getOnBoardingStatus()
    }


    fun isPrimaryEmailVerified() : Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone
    }

    fun setInitialScanPerformed(isInitialScanPerformed : Boolean) {
        mStateManager.isInitialScanPerformed =  isInitialScanPerformed
    }

    fun setThreatCount(threatCount : Int){
        // Stores the count as given, with no range check applied here.
        mStateManager.setDwsThreatCount(threatCount)
    }
}
