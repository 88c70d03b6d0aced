/*
 * Checks that each field's date text, parsed with dateFormat, stands in the relation named by
 * dateOperator to the reference date. It records the outcome in the field's isValidMap and sets or
 * clears this rule's error message for that field. The list is valid only if every field is.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.text.TextUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @param dateOperator: use DateOperator constants
 * @param dateFormat: format for the date field
 * @param date - date string with which the field value is compared
 * */
class DateValidationRule(override var errorMessage: Map<String, String>? = null) : Rule<DateValidationField> {

    /**
     * Must be one of the DateOperator constants; any other non-null value makes every parsed field
     * invalid.
     */
    var dateOperator: String? = null
    var dateFormat: String? = null
    var date: String? = null

    override fun isValid(list: List<DateValidationField>): Boolean {
        var isAllValid = true
        list.forEach {
            var isValid = false
            val dateText = it.dateText
            // check if fields are empty
            if (!TextUtils.isEmpty(dateText) ) {
                val df = SimpleDateFormat(dateFormat)
                // Strict parsing rejects out-of-range parts, such as a month of 13, instead of
                // rolling them over.
                df.isLenient = false
                var startDate: Date? = null
                var endDate: Date ?= null
                try {
                    // The field text and the reference date are parsed with the same format; a
                    // failure leaves the value null.
                    startDate = df.parse(dateText)
                    endDate = df.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // unparsed dates or a missing operator leave the result unchanged
                if (startDate == null || endDate == null || dateOperator == null) {
                    return@forEach
                }
                // The field date is the left operand: with lessThan, a field date one day before
                // the reference date passes.
                when (dateOperator) {
                    DateOperator.EQUAL -> run {
                        if (startDate == endDate) {
                            isValid = true
                        }
                    }

                    DateOperator.LESSTHANOREQUAL -> run {
                        if (startDate == endDate || startDate.before(endDate)) {
                            isValid = true
                        }
                    }

                    DateOperator.LESSTHAN -> run {
                        if (startDate.before(endDate)) {
                            isValid = true

                        }
                    }

                    DateOperator.GREATERTHANOREQUAL -> run {
                        if (startDate == endDate || startDate.after(endDate)) {
                            isValid = true
                        }
                    }

                    DateOperator.GREATERTHAN -> run {
                        if (startDate.after(endDate)) {
                            isValid = true
                        }
                    }
                }
                if (isValid) {
                    it.didBecomeValidOnce = true
                    // Clears only the message this rule set for the field, so messages from other
                    // rules stay in place.
                    if (it.ruleErrorMessage != null) {
                        if (it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                            it.ruleErrorMessage = null
                        }
                    }
                    it.isValidMap["dateValidation"] = true
                    return@forEach
                }
                it.isValidMap["dateValidation"] = false
                val fieldKey = it.fieldKey
                // An existing message is not overwritten, so the first failing rule's message is
                // kept.
                if (fieldKey != null && it.ruleErrorMessage == null) {
                    it.ruleErrorMessage = errorMessage?.get(fieldKey)
                }
            }
            // Reached by failed comparisons and by empty date text. An empty field fails without
            // touching isValidMap or its error message.
            isAllValid = false
        }
        return isAllValid
    }
}
