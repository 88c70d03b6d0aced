/*
 * Differs from PageVisibilityBehaviorModel only by type; its parcel holds just the base
 * behaviorName, written by super.writeToParcel and read back by the super(parcel) constructor.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class PageNotificationStatusBehaviorModel : PageVisibilityBehaviorModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Any fields added later must be written after this call to match the parcel constructor's
     * read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageNotificationStatusBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): PageNotificationStatusBehaviorModel {
            return PageNotificationStatusBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<PageNotificationStatusBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
