package com.cybemex.hss.myverizon.atomic.views.validation;

/**
 * This interface contains the skeleton structure of accessibility field.
 * This will inherit {@link FormAccessibilityFieldContainer} to get access of {@link AtomicFormValidator}
 *
 */
public interface FormAccessibilityField extends FormAccessibilityFieldContainer {
    /**
     * This will contains the field id
     */
    String getAccessibilityFieldId();

    /**
     * This will be implemented for custom focus logic used by the consuming app
     */
    void requestFocus(boolean focus);

    /**
     * This function is used to un-register a given {@link FormAccessibilityField}
     */
    @Override
    default void unregisterAccessibilityField(AtomicFormValidator formValidator) {
        // The default delegates to the validator, so an implementer needs only registration.
        formValidator.unregisterAccessibilityField(this);
    }
}
