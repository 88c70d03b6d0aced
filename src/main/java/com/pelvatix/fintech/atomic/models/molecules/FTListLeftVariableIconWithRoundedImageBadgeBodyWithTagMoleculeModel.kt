/*
 * Extends the rounded-image-badge body-text list model with an outer padding value and an action,
 * and carries both through parcels, equality, hashing and debug output. Parcel reading mirrors
 * writing: the parent's fields come first, then outerPadding as an int, then the action, so both
 * methods must keep that order.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model object for the list molecule with a left icon, rounded image badge, body text and tag.
 */
open class FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel {

    var outerPadding: Int? = null
    var action: ActionModel? = null

    /**
     * Of these parameters, just outerPadding and action are stored by this class; the parent is
     * built through its no-argument constructor.
     */
    @JvmOverloads
    constructor(
        image: FTBadgeImageWithRoundBgModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        tag: FTLabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null,
        roundImageVerticalAlignment : FTVerticalAlignment = FTVerticalAlignment.center,
        outerPadding: Int? = null,
        padding: Int? = null,
        height: Int? = null,
        action: ActionModel? = null
    ) : super() {
        this.outerPadding = outerPadding
        this.action = action
    }

    constructor(parcel: Parcel) : super(parcel) {
        // readInt returns a plain number, so a model written with a null outerPadding is rebuilt
        // with 0 rather than null.
        outerPadding = parcel.readInt()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeInt cannot hold null, so a missing padding is written as 0.
        parcel.writeInt(this.outerPadding ?: 0)
        parcel.writeParcelable(this.action, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The parent's fields are compared first; the javaClass check above means a subclass
        // instance never equals an instance of this class.
        if (!super.equals(other)) return false

        other as FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel

        if (outerPadding != other.outerPadding) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Neither outerPadding nor action is added here, so the children are whatever the parent
     * reports.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return super.getChildren()
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null outerPadding hashes like 0, matching how it is parcelled; for example, a parent
        // hash of 1 with outerPadding 8 gives 31 * 1 + 8 = 39.
        result = 31 * result + (outerPadding ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)


    /**
     * Android uses this CREATOR to rebuild instances from a parcel, routing them through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel> {
        override fun createFromParcel(parcel: Parcel) =
            FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel>(size)

    }
}
