/*
 * Maps behavior type strings to suppliers that each build a fresh executor for a behavior model.
 * The companion's shared map is filled with eight default suppliers when the companion is first
 * used. Callers can later add, replace or remove entries by type. getBehaviorExecutor looks up the
 * type. The matching supplier then casts the generic model to its own model class and wraps the
 * context and template delegate in weak references before constructing the executor.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.content.Context
import com.cybemex.hss.myverizon.atomic.models.behaviors.BarcodeScannerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageGetContactBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageNotificationStatusBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PollingBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ReplaceMoleculeBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ScreenBrightnessBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.BARCODE_SCANNER
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.NOTIFICATION_AUTH_STATUS_BEHAVIOR
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.PAGE_GET_CONTACT_BEHAVIOR
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.POLLING
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.REPLACE_MOLECULE_BEHAVIOUR
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.REQUEST_LOCATION_PERMISSION
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.SCREEN_BRIGHTNESS_BEHAVIOR
import com.cybemex.hss.myverizon.atomic.views.behaviors.Behaviors.SELECT_ALL_BOXES_BEHAVIOR
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

class BehaviorExecutorFactory {
    companion object {
        /**
         * Shared by every caller in the process, and keyed by the Behaviors constants by default.
         * The out projection lets one map hold suppliers of any BaseBehaviorExecutor subtype.
         */
        val behaviorExecutorMap: HashMap<String, BehaviorExecutorSupplier<out BaseBehaviorExecutor>> = HashMap()

        /**
         * Runs once, when the companion is first accessed, so any register or unregister call made
         * afterwards overrides these defaults instead of being overwritten by them.
         */
        init {
            behaviorExecutorMap[PAGE_GET_CONTACT_BEHAVIOR] = PageGetContactBehaviorExecutorSupplier()
            behaviorExecutorMap[NOTIFICATION_AUTH_STATUS_BEHAVIOR] = PageGetPushNotificationStatusBehaviorExecutorSupplier()
            behaviorExecutorMap[SCREEN_BRIGHTNESS_BEHAVIOR] = ScreenBrightnessBehaviorExecutorSupplier()
            behaviorExecutorMap[SELECT_ALL_BOXES_BEHAVIOR] = SelectAllActionBehaviorExecutorSupplier()
            behaviorExecutorMap[BARCODE_SCANNER] = BarcodeScannerBehaviorExecutorSupplier()
            behaviorExecutorMap[REQUEST_LOCATION_PERMISSION] = RequestLocationPermissionExecutorSupplier()
            behaviorExecutorMap[REPLACE_MOLECULE_BEHAVIOUR] = ReplaceMoleculeExecutorSupplier()
            behaviorExecutorMap[POLLING] = PollingExecutorSupplier()
        }

        /**
         * Returns null when no supplier is registered for type, and otherwise a new executor on
         * every call; for example, type "pollingBehavior" yields a new PollingBehaviorExecutor.
         * The model must be the subclass that supplier casts to, or the cast throws
         * ClassCastException.
         */
        fun getBehaviorExecutor(type: String, model: BaseBehaviorModel, context: Context, templateDelgate: TemplateDelegate):  BaseBehaviorExecutor? {
            val supplier = behaviorExecutorMap[type]
            // Only weak references reach the executor, so the context and delegate can be
            // collected while it lives, and it may find them cleared.
            return supplier?.get(model, WeakReference(context), WeakReference(templateDelgate))
        }

        /**
         * Replaces any supplier already stored under type, including a default one.
         */
        fun registerBehaviorExecutorSupplier(type: String, behaviorExecutorSupplier: BehaviorExecutorSupplier<out BaseBehaviorExecutor>){
            behaviorExecutorMap[type] = behaviorExecutorSupplier
        }

        /**
         * A type not in the map is ignored; afterwards getBehaviorExecutor returns null for that
         * type.
         */
        fun unRegisterBehaviorExecutorSupplier(type: String){
            behaviorExecutorMap.remove(type)
        }
    }

    /**
     * An implementation builds one executor from a model and a weakly held context and delegate;
     * each implementation below constructs a new instance per call.
     */
    interface BehaviorExecutorSupplier<T> {
        fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): T
    }

    /**
     * Each supplier below follows the same pattern: a runtime cast of model to its one model
     * class, which throws ClassCastException on a mismatch, then construction with the weak
     * references passed straight through.
     */
    internal class PageGetContactBehaviorExecutorSupplier : BehaviorExecutorSupplier<PageGetContactBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): PageGetContactBehaviorExecutor {
            return PageGetContactBehaviorExecutor(model as PageGetContactBehaviorModel, context, templateDelgate)
        }
    }

    /**
     * Registered under the notification auth status type, but builds a
     * PushNotificationStatusExecutor from a PageNotificationStatusBehaviorModel.
     */
    internal class PageGetPushNotificationStatusBehaviorExecutorSupplier : BehaviorExecutorSupplier<PushNotificationStatusExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): PushNotificationStatusExecutor {
            return PushNotificationStatusExecutor(model as PageNotificationStatusBehaviorModel, context, templateDelgate)
        }
    }

    internal class ScreenBrightnessBehaviorExecutorSupplier : BehaviorExecutorSupplier<ScreenBrightnessBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): ScreenBrightnessBehaviorExecutor {
            return ScreenBrightnessBehaviorExecutor(model as ScreenBrightnessBehaviorModel, context, templateDelgate)
        }
    }

    internal class SelectAllActionBehaviorExecutorSupplier : BehaviorExecutorSupplier<SelectAllActionHandlerBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): SelectAllActionHandlerBehaviorExecutor {
            return SelectAllActionHandlerBehaviorExecutor(model as SelectAllActionHandlerBehaviorModel, context, templateDelgate)
        }
    }

    internal class BarcodeScannerBehaviorExecutorSupplier : BehaviorExecutorSupplier<BarcodeScannerBehaviorExecuter> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): BarcodeScannerBehaviorExecuter {
            return BarcodeScannerBehaviorExecuter(model as BarcodeScannerBehaviorModel, context, templateDelgate)
        }
    }

    internal class RequestLocationPermissionExecutorSupplier : BehaviorExecutorSupplier<RequestLocationPermissionBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): RequestLocationPermissionBehaviorExecutor {
            return RequestLocationPermissionBehaviorExecutor(model as RequestLocationPermissionBehaviorModel, context, templateDelgate)
        }
    }

    internal class ReplaceMoleculeExecutorSupplier : BehaviorExecutorSupplier<ReplaceMoleculeActionBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): ReplaceMoleculeActionBehaviorExecutor {
            return ReplaceMoleculeActionBehaviorExecutor(model as ReplaceMoleculeBehaviorModel, context, templateDelgate)
        }
    }

    /**
     * The last default supplier; a model reaching it must be a PollingBehaviorModel.
     */
    internal class PollingExecutorSupplier : BehaviorExecutorSupplier<PollingBehaviorExecutor> {
        override fun get(model: BaseBehaviorModel, context: WeakReference<Context>, templateDelgate: WeakReference<TemplateDelegate>): PollingBehaviorExecutor {
            return PollingBehaviorExecutor(model as PollingBehaviorModel, context, templateDelgate)
        }
    }
}
