/*
 * Launches an Android activity described by an ActionModel. getIntent builds the Intent from the
 * action's intent name and extra parameters, and execute records the launch details in
 * IntentViewModel before starting it. A failed start falls through a chain of nested retries, each
 * logged.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.IntentViewModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

/**
 * StartIntentActionCommand is a command triggered by the ActionWrapper to start an android activity given an action.
 *
 */
class StartIntentActionCommand : Command {
    /**
     * Same value as Intent.ACTION_DIAL; only this intent name gets a tel: URI.
     */
    private val DIAL_INTENT_ACTION: String = "android.intent.action.DIAL"

    private fun getIntent(
        context: Context,
        intentName: String,
        action: ActionModel
    ): Intent {
        val intent: Intent

        // For a dial, extraParameters entry data becomes the number: data 5551234 gives
        // tel:5551234. No extras are copied, and a missing entry leaves the intent without data.
        if (intentName == DIAL_INTENT_ACTION) {
            intent = Intent(intentName)

            action.extraParameters?.let {
                it.get("data")?.let { data ->
                    intent.setData(Uri.parse("tel:$data"))
                }
            }
        } else {
            // Every other intent name gets all extra parameters as extras, and its data is set to
            // a package URI built from this app's package name.
            intent = Intent(intentName)

            action.extraParameters?.let {
                for ((key, value) in it) {
                    intent.putExtra(key, value)
                }
            }
            action.type?.let {
                intent.type = it
            }
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
        }

        return intent
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity = context as AtomicMainActivity
        activity.showMainSpinner()
        val action = actionWrapper.action ?: return

        val intentName = action.intent ?: return
        val intent = getIntent(context, intentName, action)
        // These fields are set before startActivity, so they are already on the activity-scoped
        // IntentViewModel whether or not the launch succeeds.
        val intentViewModel = ViewModelProvider(activity).get(IntentViewModel::class.java)
        intentViewModel.completionAction = action.completionAction
        intentViewModel.intent = intent
        intentViewModel.launchingPageType = activity.currentFragment?.tag
        intentViewModel.extraParameters = action.extraParameters

        try {
            activity.startActivity(intent)
            activity.hideMainSpinner()
        } catch (e: Exception) {
            Timber.e(e)
            try {
                // Only an ActivityNotFoundException leads to a retry, first with a copy of the
                // same intent. If that retry also throws ActivityNotFoundException, a bare intent
                // carrying only the name, with no data or extras, is tried last.
                if (e is ActivityNotFoundException) {
                    activity.startActivity(Intent(intent))
                    activity.hideMainSpinner()
                }
            } catch (e: Exception) {
                Timber.e(e)
                try {
                    if (e is ActivityNotFoundException) {
                        activity.startActivity(Intent(intentName))
                        activity.hideMainSpinner()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    activity.hideMainSpinner()
                }
            }
        }
    }
}
