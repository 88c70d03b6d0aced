/*
 * Publishes the notification from an FTNotificationActionModel to ScreeData.fTTopNotification,
 * wrapped in an ftTopNotificationContainer model that also carries the scrollToTop flag. It then
 * hides the main spinner when the context is an AtomicMainActivity. Other action types still hide
 * the spinner, and a null action does neither.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FTNotificationActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
            actionWrapper.action?.let {
                if(it is FTNotificationActionModel){
                    // postValue hands the model over asynchronously, so observers see it after
                    // this call returns.
                    ScreeData.fTTopNotification.postValue(
                        FTTopNotificationContainerModel().apply {
                            moleculeName = "ftTopNotificationContainer"
                            topNotification = it.notification
                            scrollToTop = it.scrollToTop
                        })
                }

                if (context is AtomicMainActivity){
                    var baseActivity = (context as AtomicMainActivity)
                    // Launched on the main dispatcher so the spinner is hidden on the UI thread,
                    // whichever thread runs execute.
                    CoroutineScope(Dispatchers.Main).launch {
                        baseActivity.hideMainSpinner()
                    }
                }
            }

    }

}
