package com.cybemex.hss.myverizon.atomic.views.templates

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * <h1>[TemplateDelegate]</h1>
 *
 * Functions and objects that the current Template view provides to its delegates,
 * such as the form validator, request execution and redrawing.
 */

interface TemplateDelegate {
    /**
     * Non-null, so every template has to provide a validator before its delegates use it.
     */
    val formValidator: AtomicFormValidator
    val containerDelegate: ContainerDelegate?
    val permissionHelper: PermissionHelper?
    fun executeRequest(action: ActionModel,
                    callback: (Result) -> Unit)

    fun scrollToPostion(position: Int)
    fun reDrawTemplate()
    /**
     * Empty by default; templates that don't override it ignore single-item redraws.
     */
    fun reDrawTemplateItem(position: Int){}
}
