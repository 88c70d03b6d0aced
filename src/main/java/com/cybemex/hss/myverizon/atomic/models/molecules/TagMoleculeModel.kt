/*
 * Models a tag made of a label and an optional action, and makes it Parcelable. The parcel holds
 * text and then action, and the parcel constructor reads them back in that same order. Equality
 * and hashing cover both fields, while getChildren exposes only the label.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class TagMoleculeModel : BaseModel, MoleculeContainer {
    var text: LabelAtomModel? = null
    var action: ActionModel? = null

    constructor() : super()
    constructor(text:LabelAtomModel?) : super() {
        this.text = text
    }

    constructor(text:LabelAtomModel?,  action: ActionModel?) : super() {
        this.text = text
        this.action = action
    }

    /**
     * Must read text and then action to mirror the order used by writeToParcel; any change to one
     * side has to be made to the other.
     */
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagMoleculeModel) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(action, flags)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns at most one child: the label when it is set, otherwise an empty list. The action is
     * never listed as a child.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = ArrayList<BaseModel>()
        text?.let {
            childList.add(it)
        }
        return childList
    }

    /**
     * The companion is named CREATOR because Android finds a Parcelable's creator through a field
     * with that name.
     */
    companion object CREATOR : Parcelable.Creator<TagMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TagMoleculeModel {
            return TagMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TagMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
