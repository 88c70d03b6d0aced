/*
 * Declares no members of its own and only exposes the injected state manager to callers.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class CreditFreezeLearnMoreBSViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
) : AndroidViewModel(application) {

}
