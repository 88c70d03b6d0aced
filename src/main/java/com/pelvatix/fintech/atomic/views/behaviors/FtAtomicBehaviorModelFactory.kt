/*
 * Turns behavior JSON objects into behavior models so the factory can build them. Each nested
 * supplier takes a JsonObject and uses the shared Gson from FTModelSupplier to parse it into a
 * transfer object. It then passes that object to a converter, creating a new converter on each
 * call, and returns the converted model. Some suppliers have no dedicated transfer type; they
 * parse into BaseBehavior and convert with the small nested converters declared here. The
 * suppliers keep no state between calls, so one instance can be reused for many objects.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.converters.behaviors.AddRemoveItemListBehaviorConverter
import com.pelvatix.fintech.atomic.converters.behaviors.FTDropDownListItemUpdateActionBehaviorConverter
import com.pelvatix.fintech.atomic.converters.behaviors.FTPermissionCheckBehaviorConverter
import com.pelvatix.fintech.atomic.converters.behaviors.LocalDataStoreBehaviorConverter
import com.pelvatix.fintech.atomic.converters.behaviors.PageCheckboxSelectBehaviorConverter
import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.AddSectionBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.FTDropDownListItemUpdateActionBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.FTPermissionCheckBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.PageCheckboxSelectBehaviorModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.behaviors.AddRemoveItemListBehavior
import com.pelvatix.fintech.atomic.transformobjects.behaviors.FTPermissionCheckBehavior
import com.pelvatix.fintech.atomic.transformobjects.behaviors.LocalDataStoreBehavior
import com.pelvatix.fintech.atomic.transformobjects.behaviors.PageCheckboxSelectBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.BehaviorModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter
import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class FtAtomicBehaviorModelFactory : BehaviorModelFactory() {

    /**
     * Declared for ActionHandlerBehaviorModel but returns an AddRemoveItemListBehaviorModel, which
     * the override only allows because that model is a subtype. It parses and converts exactly as
     * AddRemoveItemListBehaviorModelSupplier does, so both give equal results for the same JSON.
     */
    class FormPageBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<ActionHandlerBehaviorModel>{
        override fun get(behaviorObject: JsonObject): AddRemoveItemListBehaviorModel {
            return AddRemoveItemListBehaviorConverter().convert(
                FTModelSupplier.GSON()
                    .fromJson(behaviorObject, AddRemoveItemListBehavior::class.java))
        }
    }

    class AddRemoveItemListBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<AddRemoveItemListBehaviorModel>{
        override fun get(behaviorObject: JsonObject): AddRemoveItemListBehaviorModel {
            return AddRemoveItemListBehaviorConverter().convert(
                FTModelSupplier.GSON()
                    .fromJson(behaviorObject, AddRemoveItemListBehavior::class.java))
        }
    }

    /**
     * Only getModel is overridden, so this decides which model type comes out,
     * AddSectionBehaviorModel here; the rest of the conversion is whatever BaseBehaviorConverter
     * does with the parsed BaseBehavior.
     */
    class AddSectionBehaviorModelConverter : BaseBehaviorConverter<BaseBehavior, AddSectionBehaviorModel>() {
        override fun getModel(): AddSectionBehaviorModel {
            return AddSectionBehaviorModel()
        }
    }

    /**
     * Maps any plain BaseBehavior to a PageVisibilityBehaviorModel, and is used here by the
     * accordion default-expanded-state supplier.
     */
    class GenericBaseBehaviorConverter : BaseBehaviorConverter<BaseBehavior, PageVisibilityBehaviorModel>() {
        override fun getModel(): PageVisibilityBehaviorModel {
            return PageVisibilityBehaviorModel()
        }
    }

    /**
     * No add-section transfer type is used, so only the fields BaseBehavior declares are read from
     * the JSON before conversion.
     */
    class AddSectionBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<BaseBehaviorModel>{
        override fun get(behaviorObject: JsonObject): AddSectionBehaviorModel {
            return AddSectionBehaviorModelConverter().
                convert(FTModelSupplier.GSON().fromJson(behaviorObject, BaseBehavior::class.java))
        }

    }

    /**
     * Has no model of its own and returns the generic PageVisibilityBehaviorModel built by
     * GenericBaseBehaviorConverter.
     */
    class FTAccordionListItemDefaultExpandedStateBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<BaseBehaviorModel>{
        override fun get(behaviorObject: JsonObject): PageVisibilityBehaviorModel {
            return GenericBaseBehaviorConverter().
                convert(FTModelSupplier.GSON().fromJson(behaviorObject, BaseBehavior::class.java))
        }
    }

    /**
     * The JSON is parsed as a plain BaseBehavior, not a drop-down specific type, so the converter
     * only gets the fields BaseBehavior declares.
     */
    class FTDropDownListItemUpdateActionBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<FTDropDownListItemUpdateActionBehaviorModel> {
        override fun get(behaviorObject: JsonObject): FTDropDownListItemUpdateActionBehaviorModel {
            return FTDropDownListItemUpdateActionBehaviorConverter().
                convert(FTModelSupplier.GSON().fromJson(behaviorObject, BaseBehavior::class.java))
        }
    }

    class FTPageSelectBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<BaseBehaviorModel>{
        override fun get(behaviorObject: JsonObject): PageCheckboxSelectBehaviorModel {
            return PageCheckboxSelectBehaviorConverter().
                convert(FTModelSupplier.GSON()
                    .fromJson(behaviorObject, PageCheckboxSelectBehavior::class.java))
        }
    }

    class FTPermissionCheckBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<FTPermissionCheckBehaviorModel> {
        override fun get(behaviorObject: JsonObject): FTPermissionCheckBehaviorModel {
            return FTPermissionCheckBehaviorConverter().
            convert(FTModelSupplier.GSON()
                .fromJson(behaviorObject, FTPermissionCheckBehavior::class.java))
        }
    }

    class LocalDataStoreBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<LocalDataStoreBehaviorModel>{
        override fun get(behaviorObject: JsonObject): LocalDataStoreBehaviorModel {
            return LocalDataStoreBehaviorConverter().
            convert(FTModelSupplier.GSON().fromJson(behaviorObject, LocalDataStoreBehavior::class.java))
        }
    }
}
