/*
 * Action handler behavior with no fields of its own, so equality rests on the type check plus
 * ActionHandlerBehaviorModel's comparison.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel

open class AddRemoveItemListBehaviorModel : ActionHandlerBehaviorModel() {

    override fun equals(other: Any?) = if (this === other) true
    else if (other is AddRemoveItemListBehaviorModel) if (super.equals(other)) {

        true
    } else false
    else false


    /**
     * Returning 0 declares that the parceled form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddRemoveItemListBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): AddRemoveItemListBehaviorModel {
            // Builds a default instance through the no-argument constructor.
            return AddRemoveItemListBehaviorModel()
        }

        override fun newArray(size: Int): Array<AddRemoveItemListBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
