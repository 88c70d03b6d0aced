/*
 * Describes a toggle row with a round badge image, title and subtitle labels, a nested toggle, a
 * flag and three actions, on top of the state it inherits from ToggleAtomModel. An instance comes
 * either from the keyword constructor or from a Parcel through CREATOR. writeToParcel and the
 * parcel constructor handle superclass state first and then these eight fields in one fixed order,
 * so the two must change together. equals and hashCode both start from the superclass result and
 * then cover the same eight fields, so equal objects hash alike.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class SafeReconnectToggleMoleculeModel : ToggleAtomModel, MoleculeContainer {
    var roundImage: FTBadgeImageWithRoundBgModel? = null
    var title: LabelAtomModel? = null
    var subTitle: LabelAtomModel? = null
    var safeReconnectToggle: ToggleAtomModel? = null
    /**
     * Stored as one byte in the parcel, 1 for true and 0 for false.
     */
    var updateOnActionResult: Boolean = false
    var switchOnAction: ActionModel? = null
    var switchOffAction: ActionModel? = null
    var registerForActionResult: ActionModel? = null

    @JvmOverloads
    constructor(
        image: FTBadgeImageWithRoundBgModel? = null,
        title: LabelAtomModel? = null,
        subTitle: LabelAtomModel? = null,
        safeReconnectToggle: ToggleAtomModel? = null,
        updateOnActionResult: Boolean = false,
        switchOnAction: ActionModel? = null,
        switchOffAction: ActionModel? = null,
        registerForActionResult: ActionModel? = null
    ) : super() {
        this.roundImage = image
        this.title = title
        this.subTitle = subTitle
        this.safeReconnectToggle = safeReconnectToggle
        this.updateOnActionResult = updateOnActionResult
        this.switchOnAction = switchOnAction
        this.switchOffAction = switchOffAction
        this.registerForActionResult = registerForActionResult
    }

    /**
     * Reads in exactly the order writeToParcel writes: superclass state via super(parcel), then
     * image, title, subtitle, toggle, flag byte and the three actions. Reordering either side
     * shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        roundImage = parcel.readParcelable(FTBadgeImageWithRoundBgModel::class.java.classLoader)
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subTitle = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        safeReconnectToggle = parcel.readParcelable(ToggleAtomModel::class.java.classLoader)
        // Any nonzero byte counts as true, so the 1 written by writeToParcel reads back as true.
        updateOnActionResult = parcel.readByte() != 0.toByte()
        switchOnAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        switchOffAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        registerForActionResult = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafeReconnectToggleMoleculeModel) {
            return false
        }
        // Inherited toggle state must match too, so models with equal fields here but different
        // superclass state are unequal.
        if (!super.equals(other)) return false

        if (roundImage != other.roundImage) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (safeReconnectToggle != other.safeReconnectToggle) return false
        if (updateOnActionResult != other.updateOnActionResult) return false
        if (switchOnAction != other.switchOnAction) return false
        if (switchOffAction != other.switchOffAction) return false
        if (registerForActionResult != other.registerForActionResult) return false

        return true
    }

    /**
     * Builds a new list on each call holding at most one element: the round image when it is
     * non-null, otherwise nothing.
     */
    override fun getChildren(): List<BaseModel> {
        val children: MutableList<BaseModel> = ArrayList()
        if (roundImage != null) {
            children.add(roundImage!!)
        }

        return children
    }

    /**
     * Folds each field into the superclass hash in equals order with multiplier 31; a null field
     * adds 0, so a null roundImage turns r into 31 * r.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (roundImage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (safeReconnectToggle?.hashCode() ?: 0)
        result = 31 * result + updateOnActionResult.hashCode()
        result = 31 * result + (switchOnAction?.hashCode() ?: 0)
        result = 31 * result + (switchOffAction?.hashCode() ?: 0)
        result = 31 * result + (registerForActionResult?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(roundImage, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subTitle, flags)
        parcel.writeParcelable(safeReconnectToggle, flags)
        parcel.writeByte(if (updateOnActionResult) 1 else 0)
        parcel.writeParcelable(switchOnAction, flags)
        parcel.writeParcelable(switchOffAction, flags)
        parcel.writeParcelable(registerForActionResult, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable machinery finds it as the static CREATOR field when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel {
            return com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
