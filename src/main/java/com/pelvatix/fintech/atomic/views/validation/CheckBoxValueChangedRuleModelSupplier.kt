/*
 * Builds a CheckboxSelectionRuleModel from a raw JSON rule object. The shared GSON instance first
 * maps the JSON to a CheckboxSelectionRule, and the converter then copies it into a model.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RuleModelFactory

class CheckBoxValueChangedRuleModelSupplier :
    RuleModelFactory.RuleModelSupplier<CheckboxSelectionRuleModel> {

    override fun get(moleculeObject: JsonObject): CheckboxSelectionRuleModel {
        val converter = CheckBoxValueChangedRuleConverter()
        
        // If the JSON has no "count" key, count stays null, and CheckboxSelectionRuleSupplier
        // later turns that into 2.
        return converter.convert(MoleculeModelFactory.GSON.fromJson(moleculeObject,
            CheckboxSelectionRule::class.java))
    }
}
