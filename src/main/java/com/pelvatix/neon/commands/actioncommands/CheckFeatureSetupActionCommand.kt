/*
 * Keeps the parent's flow unchanged and swaps only the predicate, so the feature's setup state
 * picks which cached action runs.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel

class CheckFeatureSetupActionCommand : CheckFeatureActiveActionCommand() {
    companion object {
        const val TAG = "CheckFeatureSetupActionCommand"
    }

    // Treats a feature that has been set up as active.
    override suspend fun isActive(context: Context, service: String): Boolean {
        return (context as NeonMainActivity).let {activity ->
            val featureViewModel = ViewModelProvider(activity).get(NeonFeatureViewModel::class.java)
            // Throws when no feature matches the service or isSetup gives null, which the parent's
            // execute logs.
            featureViewModel.getFeatureBasedOnServiceName(service)?.isSetup(context) ?: throw NullPointerException("isSetup")
        }
    }
}
