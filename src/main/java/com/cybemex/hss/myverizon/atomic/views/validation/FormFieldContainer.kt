package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * Form Field Container that contains all [FormField] metadata
 *
 */
interface FormFieldContainer {
    /**
     * This field contains an [ArrayList] of [FormField]
     */
    val fields: ArrayList<FormField>

    /**
     * Registers the [fields][fields] into the AtomicFormValidator
     *
     * @param formValidator the validator to register with
     */
    fun registerField(formValidator: AtomicFormValidator)

    /**
     * This function is used to un-register a [FormField]
     *
     * @param formValidator the validator to un-register from
     */
    fun unregisterField(formValidator: AtomicFormValidator)

}
