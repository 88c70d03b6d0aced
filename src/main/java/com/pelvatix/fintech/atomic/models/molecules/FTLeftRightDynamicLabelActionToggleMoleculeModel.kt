/*
 * Describes a toggle whose labels and actions depend on its state. It adds the following on top of
 * what ToggleAtomModel holds: optional off and on labels, the side the label sits on, separate on
 * and off actions, an action to register for results, and a boolean flag. writeToParcel and the
 * Parcel constructor handle the parent's fields first and then these seven in one fixed order, so
 * the two must change together. equals and hashCode cover the same seven fields on top of the
 * parent's.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.utils.FTSide
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTLeftRightDynamicLabelActionToggleMoleculeModel: ToggleAtomModel {
    var labelSide: FTSide =FTSide.right
    var switchOffText: LabelAtomModel? = null
    var switchOnText: LabelAtomModel? = null
    var updateOnActionResult= false
    var switchOnAction: ActionModel? = null
    var switchOffAction: ActionModel? = null
    var registerForActionResult: ActionModel? = null

    @JvmOverloads
    constructor(
        switchOffText: LabelAtomModel? = null,
        switchOnText: LabelAtomModel?=null,
        labelSide: FTSide = FTSide.right,
        updateOnActionResult: Boolean = false,
        switchOnAction: ActionModel? = null,
        switchOffAction: ActionModel? = null,
        registerForActionResult: ActionModel? = null
    ) : super() {
        this.switchOffText = switchOffText
        this.switchOnText = switchOnText
        this.labelSide = labelSide
        this.updateOnActionResult = updateOnActionResult
        this.switchOnAction = switchOnAction
        this.switchOffAction = switchOffAction
        this.registerForActionResult = registerForActionResult
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields, the two labels, the side,
     * the flag byte, then the three actions. Any reordering shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        switchOffText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        switchOnText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // The side travels as a string matched back with valueOf; a null string keeps the declared
        // default, FTSide.right.
        labelSide = parcel.readString()?.let { FTSide.valueOf(it) } ?: labelSide
        // Any non-zero byte reads as true, matching the 1 or 0 byte that writeToParcel stores.
        updateOnActionResult = parcel.readByte() != 0.toByte()
        switchOnAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        switchOffAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        registerForActionResult = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an is check, so an instance of a subclass can also pass it.
        if (other !is FTLeftRightDynamicLabelActionToggleMoleculeModel) return false
        if (!super.equals(other)) return false

        if (switchOffText != other.switchOffText) return false
        if (switchOnText != other.switchOnText) return false
        if (labelSide != other.labelSide) return false
        if (updateOnActionResult != other.updateOnActionResult) return false
        if (switchOnAction != other.switchOnAction) return false
        if (switchOffAction != other.switchOffAction) return false
        if (registerForActionResult != other.registerForActionResult) return false

        return true
    }

    /**
     * Mixes the parent hash with the same fields equals compares, null fields adding 0, so models
     * that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (switchOffText?.hashCode() ?: 0)
        result = 31 * result + (switchOnText?.hashCode() ?: 0)
        result = 31 * result + labelSide.hashCode()
        result = 31 * result + updateOnActionResult.hashCode()
        result = 31 * result + (switchOnAction?.hashCode() ?: 0)
        result = 31 * result + (switchOffAction?.hashCode() ?: 0)
        result = 31 * result + (registerForActionResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parent fields go first because the Parcel constructor calls super(parcel) before reading
        // the fields below.
        super<ToggleAtomModel>.writeToParcel(parcel, flags)
        parcel.writeParcelable(switchOffText, flags)
        parcel.writeParcelable(switchOnText, flags)
        parcel.writeString(labelSide.toString())
        parcel.writeByte(if (updateOnActionResult) 1 else 0)
        parcel.writeParcelable(switchOnAction, flags)
        parcel.writeParcelable(switchOffAction, flags)
        parcel.writeParcelable(registerForActionResult, flags)
    }

    /**
     * Named CREATOR so that Android's parcel code finds it as the class's static CREATOR field
     * when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<FTLeftRightDynamicLabelActionToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTLeftRightDynamicLabelActionToggleMoleculeModel {
            return FTLeftRightDynamicLabelActionToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTLeftRightDynamicLabelActionToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
