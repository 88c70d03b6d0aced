/*
 * Page-visibility behavior with no fields of its own; parcel writing and reading pass straight
 * through PageVisibilityBehaviorModel to the base, which stores only behaviorName.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class PageGetContactBehaviorModel : PageVisibilityBehaviorModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Its own CREATOR makes an unparceled instance come back as this class rather than its parent.
     */
    companion object CREATOR : Parcelable.Creator<PageGetContactBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): PageGetContactBehaviorModel {
            return PageGetContactBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<PageGetContactBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
