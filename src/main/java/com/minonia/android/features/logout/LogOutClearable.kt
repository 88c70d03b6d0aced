/*
 * Single-method contract exposing a no-argument clear() with no result.
 */
package com.minonia.android.features.logout

interface LogOutClearable {
    fun clear()
}
