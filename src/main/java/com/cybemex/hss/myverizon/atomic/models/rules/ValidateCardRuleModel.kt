/*
 * Rule subclass adding no fields; it parcels and compares as RuleModel.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

class ValidateCardRuleModel : RuleModel()
