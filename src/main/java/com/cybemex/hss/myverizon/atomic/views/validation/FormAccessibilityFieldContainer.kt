package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * Accessibility Container that contains all [FormAccessibilityField] metadata
 *
 */
interface FormAccessibilityFieldContainer {
  /**
   * This field contains an [ArrayList] of [FormAccessibilityField]
   */
  val accessibilityFields: ArrayList<FormAccessibilityField>

  /**
   * Registers the [fields][accessibilityFields] into the AtomicFormValidator
   *
   * @param formValidator the validator to register with
   */
  fun registerAccessibilityField(formValidator: AtomicFormValidator)

  /**
   * This function is used to un-register a [FormAccessibilityField]
   *
   * @param formValidator the validator to un-register from
   */
  fun unregisterAccessibilityField(formValidator: AtomicFormValidator)
}
