/*
 * Gives the error and support screen the support URL and two onboarding flags read from the app
 * state manager, which the setter can replace.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class IdentityErrorSupportViewModel @Inject constructor(
    application: Application,
    private var stateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Field-injected, so the support URL getter throws UninitializedPropertyAccessException if it
     * is called before injection.
     */
    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    fun getMcafeeSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    fun getOnBoardingStatus(): Boolean {
        return stateManager.onBoardingStatus
    }

    fun isInitialScanPerformed(): Boolean {
        return stateManager.isInitialScanPerformed;
    }
    fun getMStateManager(): AppStateManager {
        return stateManager
    }


    fun setMStateManager(stateManager: AppStateManager) {
        this.stateManager = stateManager
    }
}
