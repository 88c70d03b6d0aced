package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * This interface holds the [AtomicFormValidator] of a form view.
 */
interface FormView {
  /**
   * Null when the view has no validator attached.
   */
  var atomicFormValidator: AtomicFormValidator?
}
