/*
 * Turns a JSON array of form-rule groups into FormRuleModel objects. For each group it reads an
 * optional groupName, builds its rules through RuleModelFactory keyed by each entry's "type", and
 * builds its effects through EffectsModelFactory, giving each effect its own rule list parsed the
 * same way. Rule or effect entries without "type", or that the factory maps to null, are skipped.
 * A null input array returns null rather than an empty list.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.google.gson.JsonArray
import com.cybemex.hss.myverizon.atomic.assemblers.EffectsModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RuleModelFactory
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel

open class FormRulesConverter {
    
    fun convert(rules: JsonArray?): MutableList<FormRuleModel>? {
        return if (rules != null) {
            val ruleModelList = mutableListOf<FormRuleModel>()
            for (rule in rules) {
                val ruleEntity = rule.asJsonObject
                val formRuleModel = FormRuleModel()
                // Without "groupName" the model keeps its default group name.
                if (ruleEntity.has("groupName")) {
                    formRuleModel.groupName = ruleEntity.get("groupName").asString
                }

                if (ruleEntity.has("rules")) {
                    val ruleModels = ruleEntity.get("rules").asJsonArray
                    if (ruleModels != null) {
                        val dynamicRuleModelList = mutableListOf<RuleModel>()
                        for (ruleModelEntity in ruleModels) {
                            val ruleModelEntityObject = ruleModelEntity.asJsonObject
                            if (ruleModelEntityObject.has("type")) {
                                // The factory gets both the "type" string and the whole entry, so
                                // an entry like {"type": X, ...} is built by whatever model the
                                // factory maps X to.
                                val ruleModel = RuleModelFactory.getRuleModel(ruleModelEntityObject.get("type").asString, ruleModelEntityObject)
                                if (ruleModel != null) {
                                    dynamicRuleModelList.add(ruleModel)
                                }
                            }

                        }

                        // Replaces the group's rule list even when every entry was skipped,
                        // leaving it empty rather than at its default.
                        formRuleModel.ruleModelList = dynamicRuleModelList
                    }
                }

                if (ruleEntity.has("effects")) {
                    val effectModelEntities = ruleEntity.get("effects").asJsonArray
                    if (effectModelEntities != null) {
                        val effectModels = mutableListOf<FormFieldEffectModel>()
                        for (effectEntity in effectModelEntities) {
                            val effectEntityObject = effectEntity.asJsonObject
                            if (effectEntityObject.has("type")) {
                                // The effect model is created first, then its rules are parsed
                                // from the same entry and attached to it.
                                val effectModel = EffectsModelFactory.getEffectModel(effectEntityObject.get("type").asString, effectEntityObject)
                                // Each effect carries its own rules
                                val ruleModels = effectEntityObject.get("rules").asJsonArray
                                if (ruleModels != null) {
                                    var dynamicRuleModelList = mutableListOf<RuleModel>()
                                    for (ruleModelEntity in ruleModels) {
                                        val ruleModelEntityObject = ruleModelEntity.asJsonObject
                                        if (ruleModelEntityObject.has("type")) {
                                            val ruleModel = RuleModelFactory.getRuleModel(ruleModelEntityObject.get("type").asString, ruleModelEntityObject)
                                            if (ruleModel != null) {
                                                dynamicRuleModelList.add(ruleModel)
                                            }
                                        }

                                    }

                                    // Rules are set before the null check below, so when the
                                    // factory returned null the safe call skips and the parsed
                                    // rules are discarded along with the effect.
                                    effectModel?.rules = dynamicRuleModelList
                                }
                                // Only effects the factory recognised are kept; an effect with no
                                // rules of its own is still added.
                                if (effectModel != null) {
                                    effectModels.add(effectModel)
                                }
                            }
                        }

                        // Set whenever "effects" is present, so an array of only unknown types
                        // gives an empty effect list.
                        formRuleModel.effectModelList = effectModels
                    }
                }

                // Every group is added, even one with none of the three keys; its fields then stay
                // at the model defaults.
                ruleModelList.add(formRuleModel)
            }

            ruleModelList
        } else {
            null
        }
    }
}
