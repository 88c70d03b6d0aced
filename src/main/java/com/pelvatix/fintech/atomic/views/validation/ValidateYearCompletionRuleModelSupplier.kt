/*
 * Builds a ValidateYearCompletionRuleModel from a raw JSON rule object. The shared GSON instance
 * first maps the JSON to a _ValidateYearCompletionRule, and the converter then copies it into a
 * model.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RuleModelFactory

class ValidateYearCompletionRuleModelSupplier :
    RuleModelFactory.RuleModelSupplier<ValidateYearCompletionRuleModel> {

    override fun get(moleculeObject: JsonObject): ValidateYearCompletionRuleModel {
        val converter = ValidateYearCompletionRuleConverter()
        
        // If the JSON has no years value, years stays null, and the rule supplier later turns that
        // into 16.
        return converter.convert(MoleculeModelFactory.GSON.fromJson(moleculeObject,
            _ValidateYearCompletionRule::class.java))
    }
}
