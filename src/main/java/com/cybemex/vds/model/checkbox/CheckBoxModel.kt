/*
 * Immutable value holder for a checkbox's label, message, error text and disabled flag.
 */
package com.cybemex.vds.model.checkbox

data class CheckBoxModel(
    val label: String, 
    val message: String, 
    val errorText: String, 
    val disabled: Boolean
)
