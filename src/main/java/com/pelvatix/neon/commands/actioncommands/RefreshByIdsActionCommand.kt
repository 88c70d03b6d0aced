/*
 * Refreshes home-page tiles and the security rating card when a RefreshByIdsActionModel action
 * arrives. execute starts a coroutine on the IO dispatcher and maps each refresh id to a feature
 * id. It launches one child coroutine per matched feature to update its tile, and one more to
 * reload the security score and recommendations. The completion action fires without waiting for
 * those children. Exceptions thrown in the body are logged with error code 1073.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.commands.clientparams.neon.getFeatureIdBasedOnFieldKey
import com.pelvatix.neon.models.actions.RefreshByIdsActionModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RefreshByIdsActionCommand : Command {
    /**
     * Serves as both the Timber tag and the class name in the logged error location.
     */
    internal val TAG = "RefreshByIdsActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val mainActivity = context as NeonMainActivity
            mainActivity.hideMainSpinner()

            try {
                // A null action or any other action type becomes an exception that the catch block
                // below logs.
                val complexAction = actionWrapper.action as? RefreshByIdsActionModel
                    ?: throw NullPointerException("action")

                val neonFeatureViewModel =
                    ViewModelProvider(context as AppCompatActivity).get(NeonFeatureViewModel::class.java)
                val securityRatingCardViewModel =
                    ViewModelProvider(context as AppCompatActivity, NeonMainActivity.neonViewModelFactory).get(
                        SecurityRatingCardViewModel::class.java
                    )

                for (id in complexAction.refreshIds) {
                    val featureId = getFeatureIdBasedOnFieldKey(id)
                    // Ids with no mapped feature are skipped, so one unknown id does not stop the
                    // others from refreshing.
                    if (featureId == null) {
                        continue
                    }
                    // Each tile update runs as its own child coroutine, so updates for several
                    // features proceed concurrently.
                    launch {
                        neonFeatureViewModel.updateHomePageTileBasedOnFeatureId(
                            context,
                            featureId
                        )
                    }
                }

                // The security card reloads once whenever the id list is non-empty, even if no id
                // mapped to a feature. The score is fetched before the recommendations, inside one
                // coroutine.
                if (complexAction.refreshIds.isNotEmpty()) {
                    launch {
                        securityRatingCardViewModel.getSecurityScore()
                        securityRatingCardViewModel.getRecommendations()
                    }
                }
                // This runs as soon as the children are launched, not after they finish, because
                // launch returns immediately.
                complexAction.completionAction?.executeActionOnUiThread(mainActivity)
            } catch (e: Exception) {
                LoggerUtils.logNeonError(
                    errorType = "ERROR",
                    errorCode = "1073",
                    errorMessage = e.message!!,
                    location = LoggerUtils.getLocation(
                        className = TAG,
                        methodName = "execution",
                        error = e
                    ),
                    context = context
                )
                Timber.tag(TAG).e(e)
            }
        }
    }
}
