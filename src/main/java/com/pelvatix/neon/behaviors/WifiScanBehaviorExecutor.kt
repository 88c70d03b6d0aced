/*
 * Starts a wifi scan when the page becomes visible, and does nothing when the page is hidden. It
 * builds a DigitalSecureActionModel with the dsStartWifiScan action type, copies the success and
 * failure actions from the behavior model, and runs it through the activity held in context.
 */
package com.pelvatix.neon.behaviors

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.models.behaviors.NeonBaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

class WifiScanBehaviorExecutor(
    var model : NeonBaseBehaviorModel? = null,
    context : WeakReference<Context>,
    templateDelegate : WeakReference<TemplateDelegate?>

) : PageVisibilityBehaviorExecutor {

    /**
     * A strong reference copied from the weak one at construction. It stays null if that reference
     * was already cleared by then.
     */
    var context : Context? = null
    var templateDelegate : WeakReference<TemplateDelegate?>? = null

    init{
        context.get()?.let{
            this.context = it
        }
        templateDelegate.let{
            this.templateDelegate = templateDelegate
        }
    }
    override fun onPageHidden(list: List<BehaviorConsumer>) {

    }


    override fun onPageShown(list: List<BehaviorConsumer>) {


        // Precondition: context must be a non-null AtomicMainActivity, because the cast throws
        // otherwise. Inside the block, executeAction is that activity's method.
        with(context as AtomicMainActivity){

            val sampleAction = DigitalSecureActionModel()

            sampleAction.actionType = (NeonActionCommandExecuterImpl.ACTION.dsStartWifiScan).toString()
            // If model is null, both the success and failure actions are left null.
            sampleAction.successAction = model?.successAction
            sampleAction.failureAction = model?.failureAction
            executeAction(ActionWrapper(sampleAction))

        }
    }


}
