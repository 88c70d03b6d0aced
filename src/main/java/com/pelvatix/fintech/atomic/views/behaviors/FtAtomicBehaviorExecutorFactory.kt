/*
 * Supplies behavior executors: each nested class implements BehaviorExecutorSupplier for one
 * executor type, and its get casts the generic BaseBehaviorModel to the model subtype that
 * executor takes, then constructs a fresh executor with the same weak context and template
 * delegate references. The suppliers hold no state and cache nothing, so every get call yields a
 * new executor. Because the casts are unchecked, passing a model of another type throws
 * ClassCastException inside get rather than later in the executor. The outer class only groups the
 * suppliers and has no members of its own.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.AddSectionBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.FTDropDownListItemUpdateActionBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.FTPermissionCheckBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorExecutorFactory.BehaviorExecutorSupplier
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

class FtAtomicBehaviorExecutorFactory {

    /**
     * The cast result is passed where FormPageBehaviorExecutor takes an
     * ActionHandlerBehaviorModel, which Kotlin allows only because AddRemoveItemListBehaviorModel
     * is a subtype of that type.
     */
    class FormPageBehaviorExecutorSupplier : BehaviorExecutorSupplier<FormPageBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FormPageBehaviorExecutor {


            return FormPageBehaviorExecutor(
                    model as AddRemoveItemListBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Casts to AddRemoveItemListBehaviorModel, the same model type the form page supplier above
     * expects.
     */
    class AddRemoveItemListBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<AddRemoveItemListBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): AddRemoveItemListBehaviorExecutor {


            return AddRemoveItemListBehaviorExecutor(
                    model as AddRemoveItemListBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Shares the AddRemoveItemListBehaviorModel requirement with the two suppliers above, so one
     * configured model of that type can be given to any of these three suppliers.
     */
    class LazyloadGroupedSectionBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<LazyloadGroupedSectionBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): LazyloadGroupedSectionBehaviorExecutor {


            return LazyloadGroupedSectionBehaviorExecutor(
                    model as AddRemoveItemListBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Requires a LocalDataStoreBehaviorModel; no other supplier here accepts that type.
     */
    class LocalDataStoreBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<LocalDataStoreBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): LocalDataStoreBehaviorExecutor {


            return LocalDataStoreBehaviorExecutor(
                    model as LocalDataStoreBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Requires an AddSectionBehaviorModel; like every supplier here it forwards the weak
     * references without dereferencing them, so a collected context does not stop construction.
     */
    class AddSectionBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<AddSectionBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): AddSectionBehaviorExecutor {


            return AddSectionBehaviorExecutor(
                    model as AddSectionBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Requires an FTDropDownListItemUpdateActionBehaviorModel; any other model fails at the cast
     * before an executor exists.
     */
    class FTDropDownListItemUpdateActionBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<FTDropDownListItemUpdateActionBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FTDropDownListItemUpdateActionBehaviorExecutor {

            return FTDropDownListItemUpdateActionBehaviorExecutor(
                    model as FTDropDownListItemUpdateActionBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Requires an FTPermissionCheckBehaviorModel, a model type from this package rather than the
     * base one.
     */
    class FTPermissionCheckBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<FTPermissionCheckBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FTPermissionCheckBehaviorExecutor {

            return FTPermissionCheckBehaviorExecutor(
                    model as FTPermissionCheckBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Takes PageVisibilityBehaviorModel from the base package rather than a model of its own, the
     * same type FTPageSelectBehaviorExecutorSupplier below expects.
     */
    class FTAccordionListItemDefaultExpandedStateBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<FTAccordionListItemDefaultExpandedStateBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FTAccordionListItemDefaultExpandedStateBehaviorExecutor {

            return FTAccordionListItemDefaultExpandedStateBehaviorExecutor(
                    model as PageVisibilityBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Casts to RequestLocationPermissionBehaviorModel from the base package rather than to a model
     * from this package.
     */
    class FTRequestLocationPermissionBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<FTRequestLocationPermissionBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FTRequestLocationPermissionBehaviorExecutor {

            return FTRequestLocationPermissionBehaviorExecutor(
                    model as RequestLocationPermissionBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }

    /**
     * Like the accordion supplier, requires a PageVisibilityBehaviorModel; which of the two
     * executors is built depends only on which supplier is asked.
     */
    class FTPageSelectBehaviorExecutorSupplier :
            BehaviorExecutorSupplier<FTPageSelectBehaviorExecutor> {

        override fun get(
                model: BaseBehaviorModel,
                context: WeakReference<Context>,
                templateDelgate: WeakReference<TemplateDelegate>
        ): FTPageSelectBehaviorExecutor {

            return FTPageSelectBehaviorExecutor(
                    model as PageVisibilityBehaviorModel,
                    context,
                    templateDelgate
            )
        }
    }
}
