/*
 * Holds the data for a notification close control: an optional image, a color string defaulting to
 * "#FFFFFF" and an optional action. It can be built directly or rebuilt from a Parcel. The Parcel
 * constructor and writeToParcel must handle the base fields first, then the image, color and
 * action in the same order. equals and hashCode combine the same three fields with the base class
 * result.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class NotificationCloseButtonMoleculeModel : BaseModel, MoleculeContainer {

    var closeImage: ImageAtomModel? = null
    var color: String = "#FFFFFF"
    var action: ActionModel? = null

    @JvmOverloads
    constructor(
        closeImage: ImageAtomModel? = null,
        color: String = "#FFFFFF",
        action: ActionModel? = null
    ) : super() {
        this.closeImage = closeImage
        this.color = color
        this.action = action
    }

    /**
     * Reads back in the exact order writeToParcel writes, so a change to one order must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : super(parcel) {
        closeImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // The non-null assertion throws if a null string sits at this position.
        color = parcel.readString()!!
        action = parcel.readParcelable(ActionModel::class.java.classLoader)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class state must match too, so equal fields alone are not enough.
        if (!super.equals(other)) return false

        other as NotificationCloseButtonMoleculeModel

        if (closeImage != other.closeImage) return false
        if (color != other.color) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Only the image counts as a child, and the action never does, so a null image gives an empty
     * list.
     */
    override fun getChildren(): List<BaseModel> {
        val childrenList = mutableListOf<BaseModel>()

        closeImage?.let {
            childrenList.add(it)
        }
        return childrenList
    }

    /**
     * Hashes the same fields equals compares, so equal models hash equally, and a null field adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (closeImage?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(closeImage, flags)
        parcel.writeString(color)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor, and newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<NotificationCloseButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): NotificationCloseButtonMoleculeModel {
            return NotificationCloseButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationCloseButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
