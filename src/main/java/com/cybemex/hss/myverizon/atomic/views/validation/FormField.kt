package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * This interface contains the skeleton structure of form field.
 * This will inherit [FormFieldContainer] to get access of [AtomicFormValidator]
 */
interface FormField : FormFieldContainer, FormFieldEffect {

  /**
   * This field is responsible for group name [String] of fields in a form
   *
   */
  var groupName: String

  /**
   * This will contains the field identifer
   */
  var fieldKey: String?

  /**
   * This will contain the value of a given [FormField]
   */
  fun fieldValue(): Any?

  /**
   * This field is responsible for initialization of form fields with value [Any]?
   *
   */
  var initialValue: Any?

  /**
   * This is used to keep track if the current [fieldValue] is valid or not
   */
  var isValid: Boolean

  /**
   * This will tell whether all entry of [isValidMap] are valid or not
   */
  fun isFieldValid(): Boolean {
    // An empty map counts as valid, since all() is true for no entries.
    return isValidMap.all { it.value }
  }

  /**
   * Responsible for keeping the track of whether this [fieldValue] has passed all the
   *
   * Rules or not
   */
  var isValidMap: MutableMap<String, Boolean>

  /**
   * This function is used to un-register a [FormField]
   *
   * @param formValidator the validator to un-register from
   */
  override fun unregisterField(formValidator: AtomicFormValidator) {
    // The default delegates to the validator, passing this field itself.
    formValidator.unregisterField(this)
  }
}
