package com.minonia.android.extensions

import java.util.Locale

/**
 * Extension function to get the string into lowercase with the Locale used
 */
fun String.toLowerCaseWithLocale(): String = lowercase(Locale.getDefault())

/**
 * Extension function to get the string into uppercase with the Locale used
 */
fun String.toUpperCaseWithLocale(): String = uppercase(Locale.getDefault())
