/*
 * Single-method callback that receives a file and an exception, either of which may be null.
 */
package com.minonia.syncdrive.android.image.util

import java.io.File

fun interface FileLoadedCallback {
    fun onFileLoaded(file: File?, exception: Exception?)
}
