/*
 * Injectable wrapper returning a number formatter for the default locale, replaceable in tests.
 */
package com.minonia.mockable.java.text

import java.text.NumberFormat

import javax.inject.Inject

class NumberFormatUtils @Inject constructor() {

    fun getNumberInstance(): NumberFormat = NumberFormat.getNumberInstance()
}
