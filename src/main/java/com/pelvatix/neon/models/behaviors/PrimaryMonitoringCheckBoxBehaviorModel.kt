/*
 * Marks an action-handler behavior that has no fields of its own: its constructors defer entirely
 * to the superclass, and CREATOR rebuilds an instance from a Parcel.
 */
package com.pelvatix.neon.models.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel

class PrimaryMonitoringCheckBoxBehaviorModel : ActionHandlerBehaviorModel {
	constructor() : super()

	constructor(`in`: android.os.Parcel) : super(`in`)

	companion object CREATOR :
		android.os.Parcelable.Creator<PrimaryMonitoringCheckBoxBehaviorModel> {
		override fun createFromParcel(`in`: android.os.Parcel): PrimaryMonitoringCheckBoxBehaviorModel {
			return PrimaryMonitoringCheckBoxBehaviorModel(`in`)
		}

		override fun newArray(size: Int): Array<PrimaryMonitoringCheckBoxBehaviorModel?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Any two instances of this class compare equal, because there are no fields to compare.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PrimaryMonitoringCheckBoxBehaviorModel) return false
		return true
	}

	/**
	 * Returns the superclass hash unchanged.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		return result
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
	}
}
