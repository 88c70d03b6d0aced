/*
 * String identifiers for rule types, matched against RuleModel.type in RuleFactory's registry.
 * FIELDERROR has no supplier there. The values "regex" and "validateCreditCard" are also the
 * isValidMap keys their rules write.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

object Rules {
    const val REQUIRED = "allRequired"
    const val ANYREQUIRED = "anyRequired"
    const val REGEX = "regex"
    const val DATEVALIDATION = "dateValidation"
    const val EQUALS = "equals"
    const val NOT_EQUAL_TO = "notEquals"
    const val EQUALSIGNORECASE = "equalsIgnoreCase"
    const val ALLVALUECHANGED = "allValueChanged"
    const val ANYVALUECHANGED = "anyValueChanged"
    const val FIELDERROR = "fieldError"
    const val VALIDATECREDITCARD = "validateCreditCard"
    const val VALIDATEMINMAXVALUE = "validateMinMaxValue"
    const val VALIDATEVALUE = "validateValue"
}
