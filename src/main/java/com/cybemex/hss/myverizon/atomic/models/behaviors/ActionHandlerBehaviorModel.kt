/*
 * Behavior model that adds no state to BaseBehaviorModel, so its parcel holds only the base
 * behaviorName, written and read entirely by the parent's methods.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class ActionHandlerBehaviorModel : BaseBehaviorModel {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as this class's static field and rebuilds this type, not
     * the base.
     */
    companion object CREATOR : Parcelable.Creator<ActionHandlerBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): ActionHandlerBehaviorModel {
            return ActionHandlerBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionHandlerBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
