/*
 * Action handler behavior that adds no state; two instances are equal when both are of this type
 * and the parent comparison agrees.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel

open class AddSectionBehaviorModel : ActionHandlerBehaviorModel() {

    override fun equals(other: Any?) = if (this === other) true
    else if (other is AddSectionBehaviorModel) if (super.equals(other)) {

        true
    } else false
    else false


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unparceling yields a default instance made with the no-argument constructor, and newArray
     * gives a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AddSectionBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): AddSectionBehaviorModel {
            return AddSectionBehaviorModel()
        }

        override fun newArray(size: Int): Array<AddSectionBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
