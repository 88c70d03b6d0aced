/*
 * Extends a page-visibility behavior with two optional actions, successAction and failureAction,
 * and makes the pair parcelable. writeToParcel stores each action as a nested Parcelable. The
 * Parcel constructor reads them back in the same order using ActionModel's class loader, so
 * CREATOR can rebuild an instance. Equality and hashing are keyed on the two actions.
 */
package com.pelvatix.neon.models.behaviors

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel

class NeonBaseBehaviorModel : PageVisibilityBehaviorModel {
	var successAction: ActionModel? = null

	var failureAction: ActionModel? = null

	@JvmOverloads
	constructor(
		successAction: ActionModel? = null,
		failureAction: ActionModel? = null
	) : super() {
		this.successAction = successAction
		this.failureAction = failureAction
	}

	/**
	 * ActionModel's class loader lets the Parcel find the concrete action class while
	 * unmarshalling; an action written as null reads back as null.
	 */
	constructor(`in`: android.os.Parcel) : super(`in`) {
		successAction =
			`in`.readParcelable<ActionModel>(ActionModel::class.java.classLoader) as com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel?
		failureAction =
			`in`.readParcelable<ActionModel>(ActionModel::class.java.classLoader) as com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel?
	}


	companion object CREATOR : android.os.Parcelable.Creator<NeonBaseBehaviorModel> {
		override fun createFromParcel(`in`: android.os.Parcel): NeonBaseBehaviorModel {
			return NeonBaseBehaviorModel(`in`)
		}

		override fun newArray(size: Int): Array<NeonBaseBehaviorModel?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NeonBaseBehaviorModel) return false

		if (successAction != other.successAction) return false
		if (failureAction != other.failureAction) return false

		return true
	}

	/**
	 * A null action adds 0, so two instances with no actions hash the same whenever their
	 * superclass hashes match.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (successAction?.hashCode() ?: 0)
		result = 31 * result + (failureAction?.hashCode() ?: 0)
		return result
	}

	/**
	 * successAction must go first, because the Parcel constructor assigns the first Parcelable it
	 * reads to successAction.
	 */
	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
		dest.writeParcelable(successAction, flags)
		dest.writeParcelable(failureAction, flags)
	}
}
