package com.cybemex.hss.myverizon.atomic.views.validation;

import java.util.ArrayList;

/**
 * Accessibility Container that contains all {@link FormAccessibilityField} metadata
 *
 */
public interface FormAccessibilityFieldContainer {
  /**
   * This field contains an {@link ArrayList} of {@link FormAccessibilityField}
   */
  ArrayList<FormAccessibilityField> getAccessibilityFields();

  /**
   * Registers the fields into the AtomicFormValidator
   *
   * @param formValidator the validator to register with
   */
  void registerAccessibilityField(AtomicFormValidator formValidator);

  /**
   * This function is used to un-register a {@link FormAccessibilityField}
   *
   * @param formValidator the validator to un-register from
   */
  void unregisterAccessibilityField(AtomicFormValidator formValidator);
}
