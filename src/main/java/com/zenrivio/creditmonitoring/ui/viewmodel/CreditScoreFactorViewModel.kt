/*
 * Gives the credit score factor screen access to the application's Resources, alongside injected
 * settings and state helpers held as properties.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import javax.inject.Inject

class CreditScoreFactorViewModel @Inject constructor(
        application: Application,
        val productSettings: ProductSettings,
        val appStateManager: AppStateManager,
        var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {
    /**
     * Fetched from the Application on each access rather than stored.
     */
    val resources: Resources get() = getApplication<Application>().resources
}
