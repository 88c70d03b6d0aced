/*
 * Intermediate behavior type extended by the barcode scanner, get-contact and notification-status
 * models; it adds no state, so its parcel is the base's behaviorName alone.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class PageVisibilityBehaviorModel : BaseBehaviorModel {

    constructor() : super()

    /**
     * Reads base fields first; subclasses then read their own from the same parcel in write order.
     */
    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageVisibilityBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): PageVisibilityBehaviorModel {
            return PageVisibilityBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<PageVisibilityBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
