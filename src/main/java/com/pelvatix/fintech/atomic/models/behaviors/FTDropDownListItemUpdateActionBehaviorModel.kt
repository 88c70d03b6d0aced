/*
 * Action handler behavior that exposes an index, starting at 0, which outside code can read but
 * cannot set. Equality depends only on the type check and the parent's comparison.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel

open class FTDropDownListItemUpdateActionBehaviorModel : ActionHandlerBehaviorModel() {

    /**
     * The private setter means only code inside this class can change the value.
     */
    var index: Int = 0
        private set

    override fun equals(other: Any?) = if (this === other) true
    else if (other is FTDropDownListItemUpdateActionBehaviorModel) if (super.equals(other)) {

        true
    } else false
    else false


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTDropDownListItemUpdateActionBehaviorModel> {
        /**
         * Returns a default instance, so index is 0 after unparceling.
         */
        override fun createFromParcel(parcel: Parcel): FTDropDownListItemUpdateActionBehaviorModel {
            return FTDropDownListItemUpdateActionBehaviorModel()
        }

        override fun newArray(size: Int): Array<FTDropDownListItemUpdateActionBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
