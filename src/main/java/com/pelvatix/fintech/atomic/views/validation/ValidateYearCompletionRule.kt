/*
 * Checks dates typed into FTEditTextAtomModel fields against a cutoff set years before now. The
 * outcome goes into each field's isValidMap, and for WatcherField entries this rule's error text
 * is set or cleared. Each field's text is parsed with its own dateFormat, or with MM/dd/yyyy when
 * none is given.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.WatcherField
import java.text.SimpleDateFormat
import java.util.Calendar
import timber.log.Timber

class ValidateYearCompletionRule(override var errorMessage: Map<String, String>? = null) :
    Rule<FormField> {

    var years: Int = 16

    // Valid when the entered date lies more than `years` years in the past.
    override fun isValid(list: List<FormField>): Boolean {
        // This flag is shared across the loop, so the returned value is the outcome for the last
        // field evaluated. It stays false if no field qualifies.
        var tc = false
        list.forEach {
            if (it is FTEditTextAtomModel && it.errorMessage != null) {
                val df = it.dateFormat
                Timber.e("df = ${it.dateFormat}   text = ${it.text} $years" )
                val dateFormat: String = df ?: "MM/dd/yyyy"
                it.text?.let { text ->
                    try {
                        // An invalid pattern or text that does not match throws, and the catch
                        // treats either as a failure. Parsing is lenient, so a month of 13 rolls
                        // into the next year.
                        val sdf = SimpleDateFormat(dateFormat)
                        val d = sdf.parse(text)
                        d?.let { sdfDate ->
                            val c = Calendar.getInstance()
                            // The cutoff keeps the current time of day. With years = 16, a date
                            // sixteen years back at midnight falls before the cutoff and passes.
                            c.add(Calendar.YEAR, years * -1)
                            tc = sdfDate.before(c.time)
                            Timber.e("after df = tc $tc")
                        }
                    } catch (e: Exception) {
                        tc = false
                        Timber.tag("ValidateYearCompletionRule").e(e)
                    }
                    it.isValidMap.put("validateYearCompletion", tc)
                    if (!tc) {
                        if (it is WatcherField) {
                            val fieldKey = it.fieldKey

                            fieldKey?.let { key ->
                                if (it.ruleErrorMessage == null)
                                    it.ruleErrorMessage = errorMessage?.get(key)
                            }
                        }
                        return@forEach
                    }

                    if (it is WatcherField) {
                        it.didBecomeValidOnce = true
                        // Clears only this rule's own message for the key, leaving messages set by
                        // other rules in place.
                        if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(
                                it.fieldKey
                            )
                        )
                            it.ruleErrorMessage = null

                    }
                }
            }
        }
        return tc
    }
}
