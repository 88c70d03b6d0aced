package com.cybemex.hss.myverizon.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel

/**
 * This interface describes anything that can modify a form field
 * Based on a [FormFieldEffectModel], can change certain actions or parameters of
 * a given [FormField]
 */
interface Effect<T: FormField> {

  /**
   * This is the function that will be implemented in every class
   * For example, the enable effect will take a [validity] and a
   * [FormField] to run certain code based on if that [FormField] is valid or not
   */
  fun setEffect(validity: Boolean, field: FormField, effectModel: FormFieldEffectModel, formValidator: AtomicFormValidator)

  /**
   * This is the function responsible for checking whether the effect rules pass
   */
  fun validate(field: FormField, effectModel: FormFieldEffectModel, formValidator: AtomicFormValidator): Boolean
}
