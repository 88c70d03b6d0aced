/*
 * Holds optional touch ID and face ID option pairs together with a flag for whether each is
 * available. Parceling extends the BaseModel data: after the parent's fields come touchId, faceId,
 * then the two flags as single bytes, and the parcel constructor must read them in exactly that
 * order. getChildren flattens the two pairs into their label and toggle atoms, and equals and
 * hashCode cover all four fields on top of the parent's state.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder
import unnamed.ComposeUtils

/**
 * Extends [BaseModel], [MoleculeContainer] with touch ID and face ID options.
 */
open class BiometricLabelToggleMoleculeModel : BaseModel, MoleculeContainer {

    var touchId: BiometricDetailsModel? = null
    var faceId: BiometricDetailsModel? = null
    var isTouchIdAvailable: Boolean = false
    var isFaceIdAvailable: Boolean = false

    @JvmOverloads
    constructor(
        touchId: BiometricDetailsModel? = null,
        faceId: BiometricDetailsModel? = null,
        isTouchIdAvailable: Boolean = false,
        isFaceIdAvailable: Boolean = false
    ) : super() {
        this.touchId = touchId
        this.faceId = faceId
        this.isTouchIdAvailable = isTouchIdAvailable
        this.isFaceIdAvailable = isFaceIdAvailable
    }

    /**
     * super(parcel) consumes the parent's fields first, so these reads land on the values
     * writeToParcel appended after them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        touchId = parcel.readParcelable(BiometricDetailsModel::class.java.classLoader)
        faceId = parcel.readParcelable(BiometricDetailsModel::class.java.classLoader)
        isTouchIdAvailable = parcel.readByte() != 0.toByte()
        isFaceIdAvailable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(touchId, flags)
        parcel.writeParcelable(faceId, flags)
        parcel.writeByte(if (isTouchIdAvailable) 1 else 0)
        parcel.writeByte(if (isFaceIdAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BiometricLabelToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): BiometricLabelToggleMoleculeModel {
            return BiometricLabelToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BiometricLabelToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @return the labels and toggles of [touchId] and [faceId].
     */
    override fun getChildren(): MutableList<BaseModel> {
        // A new list is built on every call and holds only the atoms, because
        // BiometricDetailsModel is Parcelable but not a BaseModel. With touchId holding a label
        // and a toggle and faceId null, the result is the touch label then the touch toggle; null
        // parts are skipped.
        val children = mutableListOf<BaseModel>()

        touchId?.apply {
            label?.let { children.add(it) }
            toggle?.let { children.add(it) }
        }

        faceId?.apply {
            label?.let { children.add(it) }
            toggle?.let { children.add(it) }
        }

        return children
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (touchId?.hashCode() ?: 0)
        result = 31 * result + (faceId?.hashCode() ?: 0)
        // The running value is scaled by 31 before ComposeUtils.hashBoolCombine combines it with
        // isTouchIdAvailable.
        result = ComposeUtils.hashBoolCombine(isTouchIdAvailable, 31 * result, 31)
        // Boolean.hashCode yields 1231 for true and 1237 for false, and it is added without
        // another multiply by 31.
        return isFaceIdAvailable.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else if (!super.equals(other)) {
            return false
        }

        other as BiometricLabelToggleMoleculeModel

        if (touchId != other.touchId) {
            return false
        } else if (faceId != other.faceId) {
            return false
        } else if (isTouchIdAvailable != other.isTouchIdAvailable) {
            return false
        } else if (isFaceIdAvailable != other.isFaceIdAvailable) {
            return false
        }

        return true
    }
}
