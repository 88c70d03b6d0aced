/*
 * Turns the outcome of a social-media-monitoring redirect into follow-up actions run through the
 * hosting activity. On success, it first requests a refresh of the "smm" id, then runs the stored
 * success action. After that, on a background IO coroutine, it sends a feed event and sets a local
 * flag. On failure, it only runs the stored failure action. The two action fields are read when
 * handleRedirect runs, so the caller should set them before that.
 */
package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl
import com.pelvatix.neon.models.actions.RefreshByIdsActionModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SMMViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Wrapped and executed after the refresh request when the redirect succeeds, whatever value it
     * holds at that moment.
     */
    var smmSuccessAction: ActionModel? = null

    var smmFailureAction: ActionModel? = null

    /**
     * context must be an AtomicMainActivity, because the cast throws a ClassCastException for any
     * other Context.
     */
    fun handleRedirect(context: Context, success: Boolean) {
      if(success) {
          val refreshByIdsActionModel = RefreshByIdsActionModel()
          refreshByIdsActionModel.actionType = NeonActionCommandExecuterImpl.ACTION.refreshByIds.toString()
          refreshByIdsActionModel.refreshIds = listOf("smm")
          (context as AtomicMainActivity).executeAction(ActionWrapper(refreshByIdsActionModel))
          // The earlier cast smart-casts context, so the success action runs on the same activity,
          // after the refresh request.
          context.executeAction(ActionWrapper(smmSuccessAction))
          // A new scope rather than the view model's own, so this work is not cancelled when the
          // view model is cleared.
          CoroutineScope(Dispatchers.IO).launch {
              // The feed event result is not used
              UnifiedIdentitySecureImpl.getInstance()
                  .sendAddSocialMediaMonitoringAccountFeedEvent(
                      context,
                      { _: UnifiedIdentitySecureResult<*, *> -> }
                  )
              val localDataStore = LocalDataStore.getInstance(context)
              // Set once the send call returns, whatever the event's outcome, since its result is
              // ignored.
              localDataStore.setBoolean("IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT", true)
          }
      }
        else{
          (context as AtomicMainActivity).executeAction(ActionWrapper(smmFailureAction))
      }
    }
}
