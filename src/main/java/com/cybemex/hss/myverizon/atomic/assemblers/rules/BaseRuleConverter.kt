/*
 * Builds a rule model from a rule transfer object: subclasses supply the empty model through
 * getModel, and convert copies the common rule fields onto it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.Rule

abstract class BaseRuleConverter<T: Rule, M: RuleModel> : RuleConverter<T,M> {

    abstract fun getModel(): M

    override fun convert(transferObject: T?): M {
        val model = getModel()
        transferObject?.let {
            model.type = it.type
            model.ruleId = it.ruleId
            // A null field list leaves fieldModelList as getModel created it; otherwise its
            // strings go into a new mutable list.
            it.fieldList?.let {
                model.fieldModelList = mutableListOf<String>().apply {
                    it.forEach {
                        this.add(it)
                    }
                }
            }
            model.errorMessage = it.errorMessage
        }
        return model
    }
}
