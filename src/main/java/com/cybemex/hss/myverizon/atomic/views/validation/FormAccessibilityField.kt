package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * This interface contains the skeleton structure of accessibility field.
 * This will inherit [FormAccessibilityFieldContainer] to get access of [AtomicFormValidator]
 *
 */
interface FormAccessibilityField : FormAccessibilityFieldContainer {
    /**
     * This will contains the field id
     */
    val accessibilityFieldId: String?

    /**
     * This will be implemented for custom focus logic used by the consuming app
     */
    fun requestFocus(focus: Boolean)

    /**
     * This function is used to un-register a given [FormAccessibilityField]
     */
    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        // The default delegates to the validator, so an implementer needs only registration.
        formValidator.unregisterAccessibilityField(this)
    }
}
