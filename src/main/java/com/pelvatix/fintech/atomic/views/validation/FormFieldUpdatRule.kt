/*
 * Gson transfer object for the form-field update rule; it adds nothing to Rule.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.net.tos.rules.Rule

open class FormFieldUpdatRule : Rule()
