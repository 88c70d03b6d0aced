/*
 * Rule subclass with no fields of its own; it uses RuleModel's parceling.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

open class ValueChangedRuleModel : RuleModel()
