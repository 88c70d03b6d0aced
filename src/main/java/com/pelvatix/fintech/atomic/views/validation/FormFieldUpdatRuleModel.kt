/*
 * Model for the form-field update rule; it inherits everything unchanged from RuleModel.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel

open class FormFieldUpdatRuleModel : RuleModel()
