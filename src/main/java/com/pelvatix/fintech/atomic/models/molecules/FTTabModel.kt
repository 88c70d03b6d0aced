/*
 * Describes one tab (its label, the action it triggers, a refresh flag and an optional badge
 * indicator) and serializes it through Parcel. This is what lets FTTabLayoutMoleculeModel write
 * its tab list with writeList and read it back. Reading and writing follow the same fixed order
 * after BaseModel's fields. equals and hashCode cover all four properties plus BaseModel's.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

public class FTTabModel : BaseModel {
    public var label: LabelAtomModel? = null
    public var action: ActionModel? = null
    public var refresh: Boolean = false
    public var badge: FTBadgeIndicatorModel? = null

    public constructor() : super()

    /**
     * Requires non-null label and action, while badge may be null. The no-argument constructor
     * instead leaves label, action and badge null and refresh false.
     */
    public constructor(
        label: LabelAtomModel,
        action: ActionModel,
        refresh: Boolean,
        badge: FTBadgeIndicatorModel?
    ) : super() {
        this.label = label
        this.action = action
        this.refresh = refresh
        this.badge = badge
    }


    public constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        // The Boolean travels as one byte. Any non-zero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        refresh = parcel.readByte() != 0.toByte()
        badge = parcel.readParcelable(FTBadgeIndicatorModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Nested models are written through writeParcelable and read back with readParcelable and
        // their class loaders. The field order here must therefore mirror the parcel constructor
        // exactly.
        parcel.writeParcelable(label, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeByte(if (refresh) 1 else 0)
        parcel.writeParcelable(badge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<FTTabModel> {
        override fun createFromParcel(parcel: Parcel): FTTabModel {
            return FTTabModel(parcel)
        }

        override fun newArray(size: Int): Array<FTTabModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTabModel) return false
        if (!super.equals(other)) return false

        if (label != other.label) return false
        if (action != other.action) return false
        if (refresh != other.refresh) return false
        if (badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        // refresh is non-nullable, so its hash is used directly, and true and false give different
        // contributions.
        result = 31 * result + refresh.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
