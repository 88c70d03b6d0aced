/*
 * Gives the privacy-disclosure screen the privacy policy URL stored in the app state manager, and
 * offers a setter to replace that manager.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class IdentityPrivacyDisclosureViewModel @Inject constructor(
    application: Application,
    private var stateManager: AppStateManager
) : AndroidViewModel(application) {

    fun getPrivacyURL(): String {
        // Reads the EULA_PRIVACY_URL config key, passing an empty string as the default.
        return stateManager.getString(AppStateManager.Config.EULA_PRIVACY_URL.key, "")
    }

    fun getMStateManager(): AppStateManager {
        return stateManager
    }

    fun setMStateManager(stateManager: AppStateManager) {
        this.stateManager = stateManager
    }


}
