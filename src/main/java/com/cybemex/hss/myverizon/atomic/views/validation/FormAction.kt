package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * This interface contains the skeleton structure of form action.
 * This will inherit [FormActionContainer] to get access of [AtomicFormValidator]
 */
interface FormAction : FormActionContainer {

  /**
   * Unlike FormField.groupName, this may be null.
   */
  var groupName: String?

  /**
   * This will contains whether the action should be clickable or not
   */
  var enabled: Boolean

  /**
   * This will enable the action
   */
  fun enable()

  /**
   * This will disable the action
   */
  fun disable()
}
