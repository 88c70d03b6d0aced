package com.cybemex.hss.myverizon.atomic.views.validation;

import java.util.ArrayList;

/**
 * Form Field Container that contains all {@link FormField} metadata
 *
 */
public interface FormFieldContainer {
    /**
     * This field contains an {@link ArrayList} of {@link FormField}
     */
    ArrayList<FormField> getFields();

    /**
     * Registers the fields into the AtomicFormValidator
     *
     * @param formValidator the validator to register with
     */
    void registerField(AtomicFormValidator formValidator);

    /**
     * This function is used to un-register a {@link FormField}
     *
     * @param formValidator the validator to un-register from
     */
    void unregisterField(AtomicFormValidator formValidator);

}
