/*
 * Single-method callback whose onCleanUpCompleted() signals that a cleanup has finished.
 */
package com.minonia.android.features.logout

interface StorageCleanUpCallback {
    fun onCleanUpCompleted()
}
