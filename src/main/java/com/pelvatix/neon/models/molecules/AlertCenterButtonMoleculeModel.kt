/*
 * Models a button that adds a right-side image name, an action and fill color for the selected
 * state, and a selected flag on top of the base button model. The constructor with defaults also
 * sets the inherited title. Parceling is layered: writeToParcel lets the superclass write first
 * and then appends its own four fields, while the Parcel constructor calls super(in) before
 * reading those fields back in that order. equals defers to the superclass before comparing the
 * added fields, and toString reads fields by reflection.
 */
package com.pelvatix.neon.models.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel

import org.apache.commons.lang3.builder.ToStringBuilder

class AlertCenterButtonMoleculeModel : ButtonAtomModel {
	var rightImageName: String? = null

	var selectedAction: ActionModel? = null

	var selectedFillColor: String? = null

	/**
	 * In a Parcel this flag travels as a single byte, 1 for true and 0 for false.
	 */
	var isSelected: Boolean = false

	@JvmOverloads
	constructor(
		rightImageName: String? = null,
		title: String? = null,
		selectedAction: ActionModel? = null,
		selectedFillColor: String? = null,
		isSelected: Boolean = false
	) : super() {
		this.rightImageName = rightImageName
		this.title = title
		this.selectedAction = selectedAction
		this.selectedFillColor = selectedFillColor
		this.isSelected = isSelected
	}

	/**
	 * super(in) must consume the base fields first, so the reads below start at this class's own
	 * data.
	 */
	constructor(`in`: android.os.Parcel) : super(`in`) {
		rightImageName = `in`.readString()
		selectedAction =
			`in`.readParcelable<ActionModel>(ActionModel::class.java.classLoader) as ActionModel?
		selectedFillColor = `in`.readString()
		// Any nonzero byte counts as selected, although writeToParcel only ever writes 1 or 0.
		isSelected = `in`.readByte().toInt() != 0
	}

	companion object CREATOR : android.os.Parcelable.Creator<AlertCenterButtonMoleculeModel> {
		override fun createFromParcel(`in`: android.os.Parcel): AlertCenterButtonMoleculeModel {
			return AlertCenterButtonMoleculeModel(`in`)
		}

		override fun newArray(size: Int): Array<AlertCenterButtonMoleculeModel?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AlertCenterButtonMoleculeModel) return false
		if (!super.equals(other)) return false

		if (rightImageName != other.rightImageName) return false
		if (selectedAction != other.selectedAction) return false
		if (selectedFillColor != other.selectedFillColor) return false
		if (isSelected != other.isSelected) return false

		return true
	}

	/**
	 * Each step multiplies the running total by 31 and adds the next field's hash. A null field
	 * adds 0, and isSelected adds Boolean's hash.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (rightImageName?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (selectedAction?.hashCode() ?: 0)
		result = 31 * result + (selectedFillColor?.hashCode() ?: 0)
		result = 31 * result + isSelected.hashCode()
		return result
	}

	/**
	 * reflectionToString builds the text by reading the object's fields through reflection, so a
	 * newly added field shows up without any change here.
	 */
	override fun toString(): String = ToStringBuilder.reflectionToString(this)

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		// Field order and encoding must match the Parcel constructor
		dest.writeString(rightImageName)
		dest.writeParcelable(selectedAction, flags)
		dest.writeString(selectedFillColor)
		dest.writeByte(if (isSelected) 1.toByte() else 0.toByte())
	}
}
