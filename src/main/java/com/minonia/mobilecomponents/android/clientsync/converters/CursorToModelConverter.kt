/*
 * Contract for turning the cursor's current row into one model of type T.
 */
package com.minonia.mobilecomponents.android.clientsync.converters

import android.database.Cursor

interface CursorToModelConverter<out T> {

    fun convert(cursor: Cursor): T
}
