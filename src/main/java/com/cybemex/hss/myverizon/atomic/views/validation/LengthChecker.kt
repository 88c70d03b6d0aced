/*
 * Abstract hook; each subclass defines the length of a possibly null text.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

abstract class LengthChecker {
  abstract fun getLength(text: CharSequence? ): Int
}
