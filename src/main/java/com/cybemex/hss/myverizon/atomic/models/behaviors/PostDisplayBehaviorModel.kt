/*
 * Adds no fields of its own to PageVisibilityBehaviorModel. Both constructors and writeToParcel
 * pass straight to the parent, so its parcel layout is exactly the parent's, and subclasses append
 * their data after it. Its CREATOR companion builds ActionHandlerBehaviorModel instances from a
 * parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class PostDisplayBehaviorModel : PageVisibilityBehaviorModel {

    constructor(parcel: Parcel) : super(parcel)

    @JvmOverloads
    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ActionHandlerBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): ActionHandlerBehaviorModel {
            return ActionHandlerBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionHandlerBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
