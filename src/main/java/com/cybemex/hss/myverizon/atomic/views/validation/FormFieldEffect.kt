package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * This interface contains the skeleton structure of enable/disable
 * for form field.
 */
interface FormFieldEffect {

  /**
   * This will return whether the form field isEnabled or not
   *
   * @return [Boolean]
   */
  val isEnabled: Boolean
  /**
   * This will disable form field
   */
  fun disable()

  /**
   * This will enable form field
   */
  fun enable()

}
