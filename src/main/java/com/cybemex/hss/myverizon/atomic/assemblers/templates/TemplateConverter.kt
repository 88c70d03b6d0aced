/*
 * Base converter for templates: it copies the template name, page type and behaviors from the
 * transfer object onto the model, and it provides helpers that parse behaviors and form rules from
 * JSON. After subclasses fill in the molecules, addBehaviorsFromModels registers the behavior
 * consumers and merges in the behaviors that nested molecules require.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.google.gson.JsonArray
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.models.templates.BaseTemplateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.BaseTemplate
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer

/**
 * Root Template for all templates
 */
open class TemplateConverter<T : BaseTemplate, M : BaseTemplateModel> : BaseAtomicConverter<T, M>() {
    /**
     * Shared JSON helper that this class and its subclasses use to pull objects, arrays and
     * molecules from the raw response.
     */
    val dynamicConverter = DynamicMoleculeConverterUtil()

    override fun convert(transferObject: T?): M {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.template = it.template
            model.pageType = it.pageType
            // Stored as a mutable list because addBehaviorsFromModels appends to it later.
            model.behaviorModelList = parseBehaviors(it.behaviors).toMutableList()
        }
        return model
    }

    override fun getModel(): M {
        // Unchecked cast; subclasses that use a different model type override getModel.
        return ThreeLayerStyleTemplateModel() as M
    }

    fun addBehaviorsFromModels(model: BaseTemplateModel) {
        val molecules = model.rootMolecules
        // The template itself is registered as a consumer first, ahead of any molecule consumers.
        model.behaviorConsumerList.add(model)
        molecules.forEach { moleculeModel ->
            val behaviors = moleculeModel.allModelsOfType(BehaviorConsumer::class.java)
            if (behaviors.isNotEmpty()) {
                model.behaviorConsumerList.addAll(behaviors)
                behaviors.forEach {
                    if (it is BehaviorAdder) {
                        var addBehavior = true
                        // A required behavior is skipped when an existing behavior disallows
                        // duplicates and its name is a substring of the required name; for
                        // example, an existing 'load' blocks a required 'pageload'. Behaviors
                        // added earlier in this loop count as existing, and a null name throws.
                        model.behaviorModelList.forEach { baseBehaviorModel ->
                            if (it.getRequiredBehavior().behaviorName!!.contains(baseBehaviorModel.behaviorName!!) &&
                                !baseBehaviorModel.allowDuplicates) {
                                addBehavior = false
                            }
                        }
                        if (addBehavior) {
                            model.behaviorModelList.add(it.getRequiredBehavior())
                        }
                    }
                }
            }
        }
    }

    fun parseBehaviors(jsonArray: JsonArray?): List<BaseBehaviorModel> {
        // A missing behaviors array yields an empty list rather than null.
        return jsonArray?.let {
            BehaviorsConverter().convert(it)
        } ?: arrayListOf()
    }

    fun parseFormRules(jsonResponse: String): MutableList<FormRuleModel>? {
        // Returns null, not an empty list, when the response has no formRules array.
        return dynamicConverter.getArray(jsonResponse, "formRules")?.let {
            FormRulesConverter().convert(it)
        }
    }
}
