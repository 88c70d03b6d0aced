/*
 * Supplies behavior executors to BehaviorExecutorFactory, with one supplier class per executor
 * type. Each supplier's get receives the generic BaseBehaviorModel along with the context and
 * template-delegate references. It casts the model down to the type its executor needs and
 * constructs that executor. A model of the wrong type makes the cast throw ClassCastException
 * instead of returning an executor.
 */
package com.pelvatix.neon.behaviors

import android.content.Context

import com.pelvatix.neon.models.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel
import com.pelvatix.neon.models.behaviors.NeonBaseBehaviorModel
import com.pelvatix.neon.models.behaviors.PrimaryMonitoringCheckBoxBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorExecutorFactory
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

/**
 * The outer class holds no state; the suppliers are nested, not inner, so they can be created
 * without an outer instance.
 */
class NeonBehaviorExecutorFactory {
    class AccessibilityCheckBehaviorExecutorSupplier: BehaviorExecutorFactory.BehaviorExecutorSupplier<AccessibilityCheckBehaviorExecutor> {
        /**
         * The model must be a NeonBaseBehaviorModel, and both references are passed as received.
         */
        override fun get(
            model: BaseBehaviorModel,
            context: WeakReference<Context>,
            templateDelgate: WeakReference<TemplateDelegate>
        ): AccessibilityCheckBehaviorExecutor = AccessibilityCheckBehaviorExecutor(model as NeonBaseBehaviorModel,context,templateDelgate)
    }

    class WifiScanBehaviorExecutorSupplier: BehaviorExecutorFactory.BehaviorExecutorSupplier<WifiScanBehaviorExecutor>{
        /**
         * The template-delegate cast only widens the type argument to nullable, which erasure
         * makes a no-op at runtime.
         */
        override fun get(
            model: BaseBehaviorModel,
            context: WeakReference<Context>,
            templateDelgate: WeakReference<TemplateDelegate>
        ): WifiScanBehaviorExecutor = WifiScanBehaviorExecutor(model as NeonBaseBehaviorModel,context,templateDelgate as WeakReference<TemplateDelegate?>)
    }
    class PrimaryMonitoringCheckBoxBehaviorExecutorSupplier : BehaviorExecutorFactory.BehaviorExecutorSupplier<PrimaryMonitoringCheckBoxBehaviorExecutor>{
        /**
         * The model must be the more specific PrimaryMonitoringCheckBoxBehaviorModel rather than
         * NeonBaseBehaviorModel.
         */
        override fun get(
            model: BaseBehaviorModel,
            context: WeakReference<Context>,
            templateDelgate: WeakReference<TemplateDelegate>
        ): PrimaryMonitoringCheckBoxBehaviorExecutor = PrimaryMonitoringCheckBoxBehaviorExecutor(model as PrimaryMonitoringCheckBoxBehaviorModel,context,templateDelgate)

    }

    class AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutorSupplier : BehaviorExecutorFactory.BehaviorExecutorSupplier<AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutor>{
        /**
         * Both references are widened to nullable type arguments to match the executor's
         * constructor, and triggeredActionModel is left at its null default.
         */
        override fun get(
            model: BaseBehaviorModel,
            context: WeakReference<Context>,
            templateDelgate: WeakReference<TemplateDelegate>
        ): AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutor = AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutor(model as AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel,context as WeakReference<Context?>,templateDelgate as WeakReference<TemplateDelegate?>)

    }

    class SelectDeselectLabelWithCountActionHandlerBehaviorExecutorSupplier : BehaviorExecutorFactory.BehaviorExecutorSupplier<SelectDeselectLabelWithCountActionHandlerBehaviorExecutor>{
        /**
         * The model is cast to the library's SelectAllActionHandlerBehaviorModel rather than to a
         * Neon model type.
         */
        override fun get(
            model: BaseBehaviorModel,
            context: WeakReference<Context>,
            templateDelgate: WeakReference<TemplateDelegate>
        ): SelectDeselectLabelWithCountActionHandlerBehaviorExecutor = SelectDeselectLabelWithCountActionHandlerBehaviorExecutor(model as SelectAllActionHandlerBehaviorModel,context,templateDelgate)
    }
}
