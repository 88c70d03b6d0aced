/*
 * Parcelable base with a name, ISO code and numeric id.
 */
package com.lanrinor.sdk.model

import android.os.Parcelable

abstract class Connectable(
    open var connectableName: String,
    open var connectableIso: String,
    open var connectableId: Int
) : Parcelable
