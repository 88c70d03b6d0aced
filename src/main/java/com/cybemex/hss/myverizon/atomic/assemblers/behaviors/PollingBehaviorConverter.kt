/*
 * Converts a polling behavior transfer object into its model, applying defaults for missing
 * settings and turning an optional fallback JSON response into list item models. The fallback step
 * reads the model's moduleIds, so moduleIds must be set on the model before fallbackResponse is
 * converted.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PollingBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PollingBehavior

class PollingBehaviorConverter : BaseBehaviorConverter<PollingBehavior, PollingBehaviorModel>() {
    override fun getModel(): PollingBehaviorModel {
        return PollingBehaviorModel()
    }

    override fun convert(transferObject: PollingBehavior?): PollingBehaviorModel {
        val behaviorModel = super.convert(transferObject)

        transferObject?.let {
            // A missing moduleIds list becomes an empty mutable list, which in turn makes any
            // fallback conversion return an empty list.
            behaviorModel.moduleIds = it.moduleIds?.toMutableList() ?: mutableListOf()

            // Missing values default to a 0.5 refresh interval and false for each boolean flag.
            behaviorModel.refreshInterval = transferObject.refreshInterval ?: 0.5f
            behaviorModel.runWhileHidden = transferObject.runWhileHidden ?: false
            behaviorModel.refreshOnFirstLoad = transferObject.refreshOnFirstLoad ?: false
            behaviorModel.refreshOnShown = transferObject.refreshOnShown ?: false
            behaviorModel.refreshAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.refreshAction) as? ActionModel
            behaviorModel.alwaysUseFallbackResponse = transferObject.alwaysUseFallbackResponse ?: false
            // A null fallbackResponse leaves the model's fallbackResponse null rather than an
            // empty list.
            behaviorModel.fallbackResponse = transferObject.fallbackResponse?.let{ jsonObject ->
                toModuleMap(jsonObject, behaviorModel)
            }

        }

        return behaviorModel
    }

    /**
     * Builds one model per module id, in moduleIds order, from the "ModuleMap" object of the JSON;
     * ids absent from the map are skipped, and without a "ModuleMap" key the result is empty. For
     * example, moduleIds [a, b] with a map holding only b yields a single model whose moleculeId
     * is b.
     */
    private fun toModuleMap(jsonObject: JsonObject, model:PollingBehaviorModel) : List<ListItemModel>{

        val itemModels: MutableList<BaseModel> = mutableListOf()

        if (jsonObject.has("ModuleMap")) {
            val moduleMap = jsonObject.getAsJsonObject("ModuleMap")
            val converterUtil = DynamicMoleculeConverterUtil()

            model.moduleIds.forEach { moduleId ->
                if (moduleMap.has(moduleId)) {
                    val moduleJSON = moduleMap.getAsJsonObject(moduleId)

                    // generate the model for the JSON
                    val moduleModel = converterUtil.getDelegateModel(moduleJSON)

                    // Tag the wrapped model with its module id
                    moduleModel.moleculeId = moduleId

                    itemModels.add(moduleModel)
                }
            }
        }

        // Generic types are erased, so this cast is not checked here, and an element that is not a
        // ListItemModel fails only when later read as one.
        @Suppress("UNCHECKED_CAST")
        return itemModels as List<ListItemModel>
    }
}
