/*
 * Holds an info molecule's background colour, corner radius, title lockup, icon, progress bar and
 * inverted flag. Instances come from the constructor or from a Parcel, and writeToParcel must emit
 * the fields in exactly the order the Parcel constructor reads them, after the base class's own
 * data. getChildren exposes the nested models that are set, and equals and hashCode cover the same
 * six fields on top of the base class.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class WimtInfoMoleculeModel : BaseModel, MoleculeContainer {
    var backgroundColor: String? = null
    var cornerRadius: Float? = null
    var information: TitleLockupMoleculeModel? = null
    var infoIcon: ImageAtomModel? = null
    var progressView: ProgressBarAtomModel? = null
    var inverted: Boolean? = true

    /**
     * JvmOverloads gives Java callers one overload per trailing default, so they can leave off any
     * run of final arguments.
     */
    @JvmOverloads
    constructor(
        backgroundColor: String? = null,
        cornerRadius: Float? = null,
        information: TitleLockupMoleculeModel? = null,
        infoIcon: ImageAtomModel? = null,
        progressView: ProgressBarAtomModel? = null,
        inverted: Boolean? = false
    ) : super() {
        this.backgroundColor = backgroundColor
        this.cornerRadius = cornerRadius
        this.information = information
        this.infoIcon = infoIcon
        this.progressView = progressView
        this.inverted = inverted
    }

    /**
     * Base data is read first, then the six fields in the order writeToParcel wrote them; reading
     * out of order would shift every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        backgroundColor = parcel.readString()
        cornerRadius = parcel.readFloat()
        information = parcel.readParcelable(TitleLockupMoleculeModel::class.java.classLoader)
        infoIcon = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        progressView = parcel.readParcelable(ProgressBarAtomModel::class.java.classLoader)
        // Only 1 maps to true, so a written 0, from false or null, comes back as false and never
        // as null.
        inverted = parcel.readInt() == 1
    }

    /**
     * Collects only the nested models that are set, in the order title lockup, icon, progress bar;
     * with none set the list is empty.
     */
    override fun getChildren(): List<BaseModel> {
        val children: MutableList<BaseModel> = mutableListOf()
        information?.apply {
            children.add(this)
        }
        infoIcon?.apply {
            children.add(this)
        }
        progressView?.apply {
            children.add(this)
        }

        return children
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(backgroundColor)
        parcel.writeFloat(cornerRadius!!)
        parcel.writeParcelable(information, flags)
        parcel.writeParcelable(infoIcon, flags)
        parcel.writeParcelable(progressView, flags)
        parcel.writeInt(if (inverted == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only objects of exactly this class that pass the base comparison and match on all six fields
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other
        ) return true
        if (javaClass != other?.javaClass
        ) return false
        if (!super.equals(other)
        ) return false

        other as WimtInfoMoleculeModel

        if (backgroundColor != other.backgroundColor
        ) return false
        if (cornerRadius != other.cornerRadius
        ) return false
        if (information != other.information
        ) return false
        if (infoIcon != other.infoIcon
        ) return false
        if (progressView != other.progressView
        ) return false
        if (inverted != other.inverted
        ) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31 and a null counts as 0, so objects that are
     * equal give the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (information?.hashCode() ?: 0)
        result = 31 * result + (infoIcon?.hashCode() ?: 0)
        result = 31 * result + (progressView?.hashCode() ?: 0)
        result = 31 * result + (inverted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The name CREATOR lets Android find this as the static field that rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WimtInfoMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): WimtInfoMoleculeModel {
            return WimtInfoMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<WimtInfoMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
