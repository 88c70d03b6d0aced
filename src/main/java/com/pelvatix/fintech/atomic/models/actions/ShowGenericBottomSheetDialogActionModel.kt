/*
 * Holds a title and an optional list of button models for a bottom sheet dialog on top of
 * ActionModel, and carries them across Android parcels. The parcel constructor reads the base
 * fields, then the title, then the button list, in the order writeToParcel writes them. Equality
 * and hashing extend the base results with the title and the list.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel

import org.apache.commons.lang3.builder.ToStringBuilder

class ShowGenericBottomSheetDialogActionModel : ActionModel {
    var title: String? = null

    var buttons: MutableList<ButtonAtomModel>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        // After unparceling, buttons is never null, because readList fills a fresh empty list, so
        // a list that was null when written comes back empty.
        buttons = mutableListOf<ButtonAtomModel>().also { list ->
            parcel.readList(list, ButtonAtomModel::class.java.classLoader)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowGenericBottomSheetDialogActionModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        // List equality compares the buttons pairwise in order, using ButtonAtomModel's equals.
        if (buttons != other.buttons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeList(buttons)
    }

    /* Parcelable interface implementation */
    companion object CREATOR : Parcelable.Creator<ShowGenericBottomSheetDialogActionModel> {
        override fun createFromParcel(parcel: Parcel): ShowGenericBottomSheetDialogActionModel {
            return ShowGenericBottomSheetDialogActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ShowGenericBottomSheetDialogActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
