/*
 * Rule subclass with no fields of its own; it parcels exactly as RuleModel.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

open class RequiredRuleModel : RuleModel()
