@file:JvmName("StringExtKt")

package com.minonia.mobilecomponents.android.storage.util

import java.util.Locale

/**
 * Checks that the file path starts with the file URI prefix, ignoring case.
 *
 * @return true if the file path starts with [FileProviderHandler.URI_FILE_PREFIX], otherwise false.
 */
fun String.isStartsWithFilePrefix() = lowercase(Locale.ROOT).startsWith(FileProviderHandler.URI_FILE_PREFIX)
