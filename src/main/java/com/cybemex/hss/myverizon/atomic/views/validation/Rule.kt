/*
 * Validates a list of T fields, with error messages keyed by field key.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface Rule<T : FormField>{
    var errorMessage: Map<String, String>?
    fun isValid(list: List<T>): Boolean
}
