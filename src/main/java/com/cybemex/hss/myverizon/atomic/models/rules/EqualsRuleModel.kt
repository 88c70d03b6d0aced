/*
 * An open RuleModel subtype that declares no fields or behaviour of its own.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

open class EqualsRuleModel : RuleModel() {
}
