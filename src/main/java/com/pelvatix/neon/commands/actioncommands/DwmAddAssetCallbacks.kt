package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Runs the follow-up action of the add-asset flow on the UI thread. The code names the step that
 * posted it: 14 primary e-mail already set, 15 profile update failed, 16 profile fetched, 17 profile
 * fetch failed; each runs the action.
 */
class ActionModelRunnable2(
    private val activity: AtomicMainActivity,
    private val model: ActionModel,
    private val code: Int
) : Runnable {
    override fun run() {
        when (code) {
            14 -> DwmAddAssetProfileUpdate.executeActionAfterEmailCheck(activity, model)
            15 -> DwmAddAssetProfileUpdate.executeActionAfterUpdate(activity, model)
            16 -> DwmAddAssetProfileFetch.executeActionOnUi(activity, model)
            else -> DwmAddAssetProfileFetch.executeActionOnUiAfterProfile(activity, model)
        }
    }
}

/**
 * Completion of the profile calls of the add-asset flow: code 0 is the profile update, which goes
 * on to fetch the profile; code 1 is the profile fetch.
 */
class DwmAddAssetCompletion(
    private val asset: DwmAddAsset,
    private val activity: AtomicMainActivity,
    private val model: ActionModel,
    private val code: Int
) : (ApiCompletion) -> Unit {
    override fun invoke(result: ApiCompletion) {
        if (code == 0) {
            DwmAddAssetProfileUpdate.handleUpdateProfileResult(asset, activity, model, result)
        } else {
            DwmAddAssetProfileFetch.handleUserProfileResult(asset, activity, model, result)
        }
    }
}
