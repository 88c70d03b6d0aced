/*
 * Holds the eyebrow, title and subtitle labels of a title lockup, plus its subtitle type,
 * alignment, style and inverted flag, and carries them across Android parcels. getChildren reports
 * only the label models as children; the string and boolean settings are not children. equals and
 * hashCode cover every field on top of the BaseModel state. The parcel constructor reads the
 * fields in the exact order writeToParcel writes them.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@Keep
open class TitleLockupMoleculeModel : BaseModel, MoleculeContainer {

    var eyebrow: LabelAtomModel? = null
    var title: LabelAtomModel? = null
    var subtitle: LabelAtomModel? = null
    var subtitleType: String? = null
    var alignment:String? = null
    /**
     * Both constructors assign style afterwards, so this default is replaced: the secondary
     * constructor copies alignment into it, and the parcel constructor reads the written value.
     */
    var style:String?= "large"
    var inverted:Boolean = false

    @JvmOverloads
    constructor(eyebrow: LabelAtomModel ?= null, body: LabelAtomModel ?= null, subtitle: LabelAtomModel ?= null, subtitleType : String ?= null, alignment:String ?= null,inverted: Boolean = false) : super() {
        this.eyebrow = eyebrow
        this.title = body
        this.subtitleType=subtitleType
        this.subtitle = subtitle
        this.alignment=alignment
        // style takes the alignment value
        this.style=alignment
        this.inverted=inverted
    }

    /**
     * Null labels are skipped, so setting only title and subtitle yields those two, in that order.
     */
    override fun getChildren() = ArrayList<BaseModel>().apply {
        eyebrow ?.let { add(it) }
        title ?.let { add(it) }
        subtitle ?.let { add(it) }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TitleLockupMoleculeModel
        if (eyebrow != other.eyebrow) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (subtitleType != other.subtitleType) return false
        if (alignment != other.alignment) return false
        if (style != other.style) return false
        if (inverted != other.inverted) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (subtitleType?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        // inverted contributes Boolean.hashCode, which is 1231 for true and 1237 for false, so
        // flipping it alone changes the hash.
        result = 31 * result + (inverted.hashCode())
        return result
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<TitleLockupMoleculeModel> {
        override fun createFromParcel(parcel: Parcel) = TitleLockupMoleculeModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TitleLockupMoleculeModel>(size)
    }

    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subtitle = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subtitleType = parcel.readString()
        alignment = parcel.readString()
        style = parcel.readString()
        // inverted travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        inverted = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
        parcel.writeString(subtitleType)
        parcel.writeString(alignment)
        parcel.writeString(style)
        parcel.writeByte(if (inverted) 1 else 0 )
    }
}
