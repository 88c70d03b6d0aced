/*
 * Holds the data for a container molecule that adds a round image with headline and body on top,
 * plus two layout flags. It extends ContainerMoleculeModel and does not override getChildren, so
 * what counts as a child comes from that parent class. writeToParcel and the Parcel constructor
 * first let the parent handle its part, then add the three fields of this class in the same order.
 * equals and hashCode likewise build on the parent's result.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A round image with headline and body on top of any molecule below it; the molecule may be
 * aligned to the left and the arrow hidden.
 */
open class FTRoundImageHBBottomGenericMoleculeModel : ContainerMoleculeModel {
    /**
     * Nullable, and written as a parcelable, so it can be left out entirely.
     */
    var roundHeadlineBody: FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel? = null
    /**
     * Both flags default to false, so a model with no values set keeps the molecule where it is
     * and shows the arrow.
     */
    var alignMoleculeToLeft: Boolean = false
    var hideArrow: Boolean = false

    constructor() : super()

    /**
     * After the parent has read its part, this reads one parcelable followed by two flag bytes, 1
     * meaning true and 0 meaning false.
     */
    constructor(parcel: Parcel) : super(parcel) {
        roundHeadlineBody = parcel.readParcelable(FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel::class.java.classLoader)
        alignMoleculeToLeft = parcel.readByte() != 0.toByte()
        hideArrow = parcel.readByte() != 0.toByte()
    }

    /**
     * Must match the constructor above field for field, because Parcel reads by position, not by
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(roundHeadlineBody, flags)
        parcel.writeByte(if (alignMoleculeToLeft) 1 else 0)
        parcel.writeByte(if (hideArrow) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Compares with the parent's equals first, so two models whose extra fields match but whose
     * contained molecule differs are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTRoundImageHBBottomGenericMoleculeModel
        if (roundHeadlineBody != other.roundHeadlineBody) return false
        if (alignMoleculeToLeft != other.alignMoleculeToLeft) return false
        if (hideArrow != other.hideArrow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + roundHeadlineBody.hashCode()
        result = 31 * result + alignMoleculeToLeft.hashCode()
        result = 31 * result + hideArrow.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTRoundImageHBBottomGenericMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTRoundImageHBBottomGenericMoleculeModel = FTRoundImageHBBottomGenericMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTRoundImageHBBottomGenericMoleculeModel?> = arrayOfNulls(size)
    }
}
