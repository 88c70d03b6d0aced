package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stops the vault expiry timer and refreshes the home tile for FeatureId.pimId.
 */
class StopVaultExpiryTimerActionCommand : Command {

    /**
     * Executes the action to stop the vault expiry timer.
     * This method runs in a background thread and performs the following tasks:
     * 1. Retrieves the main activity context
     * 2. Shows a loading spinner
     * 3. Stops the vault expiry timer using the UnifiedIdentitySecureImpl
     * 4. Updates the home page tile based on the new vault status
     * 5. Hides the loading spinner
     *
     * @param actionWrapper A wrapper containing the action details
     * @param context The context in which the action is being executed
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val className = "StopVaultExpiryTimerActionCommand"
        Timber.tag(className).d("enter execute")
        CoroutineScope(Dispatchers.IO).launch {
            // Unchecked cast: a context that is not an AtomicMainActivity throws inside the
            // coroutine. The spinner calls here run on an IO thread.
            val mainActivity = context as AtomicMainActivity
            mainActivity.showMainSpinner()
            val uafsImpl = UnifiedIdentitySecureImpl.getInstance()
            uafsImpl.stopVaultExpiryTimer(context)
            // The tile refresh runs in its own coroutine, so the spinner can be hidden before the
            // refresh finishes.
            CoroutineScope(Dispatchers.IO).launch {
                val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                neonFeatureViewModel.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
            }
            mainActivity.hideMainSpinner()
        }
    }
}
