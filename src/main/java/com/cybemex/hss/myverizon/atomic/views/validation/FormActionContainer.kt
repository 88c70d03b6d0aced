package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * Form Action Container that contains all [FormAction] metadata
 *
 */
interface FormActionContainer {
    /**
     * This field contains an [ArrayList] of [FormAction]
     */
    val action: ArrayList<FormAction>

    /**
     * Registers the [action][action] into the [AtomicFormValidator]
     *
     * @param formValidator the validator to register with
     */
    fun registerAction(formValidator: AtomicFormValidator)

}
