/*
 * Describes a navigation bar: title text or a model for the title, visibility, tint colour,
 * translucency, style, a separator line, a back button and extra buttons on each side. getChildren
 * flattens the nested models into one list for generic tree code, and equals and hashCode cover
 * every field, including style. Writing to a Parcel and the Parcel constructor must keep the same
 * field order (base state, title, hidden, tintColor, style, translucent, line, left buttons, right
 * buttons, title model). Reading a changed order or field set would shift every later value.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class NavigationBarMoleculeModel : BaseModel, MoleculeContainer {
    var title: String? = null
    var hidden: Boolean = false
    /**
     * A hex colour string that is used whenever no tint is given or a parcel holds a null tint.
     */
    var tintColor: String = "#000000"
    var translucent: Boolean = false
    var line: LineAtomModel? = null
    var backImageButton: NavigationImageButtonAtomModel? = null
    var additionalLeftButtons: List<@JvmSuppressWildcards BaseNavigationButtonAtomModel>? = null
    var additionalRightButtons: List<@JvmSuppressWildcards BaseNavigationButtonAtomModel>? = null
    var titleBaseModel: BaseModel? = null
    /**
     * Not a constructor parameter, so it is set only by assignment or by reading from a parcel;
     * otherwise it stays "white".
     */
    var style: String = "white"

    /**
     * Makes Kotlin generate Java overloads that drop trailing parameters, so Java callers can pass
     * only the leading arguments and get the defaults for the rest.
     */
    @JvmOverloads
    constructor(
            title: String? = null,
            hidden: Boolean = false,
            tintColor: String = "#000000",
            translucent: Boolean = false,
            line: LineAtomModel? = null,
            backImageButton: NavigationImageButtonAtomModel? = null,
            additionalLeftButtons: List<@JvmSuppressWildcards BaseNavigationButtonAtomModel>? = null,
            additionalRightButtons: List<@JvmSuppressWildcards BaseNavigationButtonAtomModel>? = null,
            titleBaseModel: BaseModel? = null
    ) : super() {
        this.title = title
        this.hidden = hidden
        this.tintColor = tintColor
        this.translucent = translucent
        this.line = line
        this.backImageButton = backImageButton
        this.additionalLeftButtons = additionalLeftButtons
        this.additionalRightButtons = additionalRightButtons
        this.titleBaseModel = titleBaseModel
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NavigationBarMoleculeModel

        if (title != other.title) return false
        if (hidden != other.hidden) return false
        if (tintColor != other.tintColor) return false
        if (style != other.style) return false
        if (translucent != other.translucent) return false
        if (line != other.line) return false
        if (backImageButton != other.backImageButton) return false
        if (additionalLeftButtons != other.additionalLeftButtons) return false
        if (additionalRightButtons != other.additionalRightButtons) return false
        if (titleBaseModel != other.titleBaseModel) return false

        return true
    }

    /**
     * Children come in a fixed order: the line, then the left buttons, the right buttons and last
     * the title model; null fields are skipped, so a bar with only a title model returns a
     * one-element list.
     */
    override fun getChildren(): List<BaseModel> {
        val list = mutableListOf<BaseModel>()

        line?.let { list.add(it) }
        additionalLeftButtons?.let { list.addAll(it) }
        additionalRightButtons?.let { list.addAll(it) }

        titleBaseModel?.let { list.add(it) }

        return list

    }

    /**
     * Uses the same fields as equals, so equal bars hash equally; each step is 31 times the
     * running result plus the field hash, with 0 for null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + hidden.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + translucent.hashCode()
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + (backImageButton?.hashCode() ?: 0)
        result = 31 * result + (additionalLeftButtons?.hashCode() ?: 0)
        result = 31 * result + (additionalRightButtons?.hashCode() ?: 0)
        result = 31 * result + (titleBaseModel?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // Booleans go out as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (hidden) 1 else 0)
        parcel.writeString(tintColor)
        parcel.writeString(style)
        parcel.writeByte(if (translucent) 1 else 0)
        parcel.writeParcelable(line, flags)
        parcel.writeList(additionalLeftButtons)
        parcel.writeList(additionalRightButtons)
        parcel.writeParcelable(titleBaseModel,flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        // Any nonzero byte reads back as true, not only 1.
        hidden = parcel.readByte() != 0.toByte()
        // A null string leaves the default in place, so the non-null tintColor and style fields
        // never receive null.
        parcel.readString()?.let { tintColor = it }
        parcel.readString()?.let { style = it }
        translucent = parcel.readByte() != 0.toByte()
        // The class loader is needed to rebuild the Parcelable; a null written by writeParcelable
        // reads back as null.
        line = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        // Both button lists are always non-null mutable lists after reading, even when the writer
        // held null, and the left list must be read before the right.
        additionalLeftButtons =
                mutableListOf<BaseNavigationButtonAtomModel>().apply {
                    parcel.readList(
                            this,
                            BaseNavigationButtonAtomModel::class.java.classLoader
                    )
                }
        additionalRightButtons =
                mutableListOf<BaseNavigationButtonAtomModel>().apply {
                    parcel.readList(
                            this,
                            BaseNavigationButtonAtomModel::class.java.classLoader
                    )
                }

        // Uses BaseModel's class loader because the title model can be any BaseModel subtype.
        titleBaseModel = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    /**
     * Android looks up this CREATOR to rebuild bars and typed arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NavigationBarMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): NavigationBarMoleculeModel {
            return NavigationBarMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<NavigationBarMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
