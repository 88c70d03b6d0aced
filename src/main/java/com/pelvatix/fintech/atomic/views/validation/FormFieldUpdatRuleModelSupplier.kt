/*
 * Builds a FormFieldUpdatRuleModel from a JSON rule object. The shared GSON instance parses the
 * JSON into a FormFieldUpdatRule, which then passes through a converter.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RuleModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.rules.BaseRuleConverter

class FormFieldUpdatRuleModelSupplier : RuleModelFactory.RuleModelSupplier<FormFieldUpdatRuleModel> {

    override fun get(moleculeObject: JsonObject): FormFieldUpdatRuleModel {
        // An anonymous converter is enough because neither class adds fields to copy; getModel
        // only supplies the concrete model type.
        val converter = object : BaseRuleConverter<FormFieldUpdatRule, FormFieldUpdatRuleModel>() {
            override fun getModel(): FormFieldUpdatRuleModel {
                return FormFieldUpdatRuleModel()
            }
        }

        return converter.convert(
            MoleculeModelFactory.GSON.fromJson(
                moleculeObject, FormFieldUpdatRule::class.java))
    }
}
