/*
 * Holds no state or logic of its own. Dagger builds it through the injected constructor, which
 * supplies the application, the app state manager, the feature manager and the product settings
 * and keeps them as properties.
 */
package com.android.mcafee.pscoreui.fragment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class ProtectionScoreGainedViewModel  @Inject constructor(
    application: Application,
    val mAppStateManager: AppStateManager,
    private var mFeatureManager: FeatureManager,
    val mProductSettings: ProductSettings
): AndroidViewModel(application)   {

}
