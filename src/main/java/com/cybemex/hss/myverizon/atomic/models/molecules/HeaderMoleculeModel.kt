/*
 * Holds the data for a header block (two labels, two strings, an action, a line and a color
 * string) and carries it across Android Parcel boundaries. The parcel constructor and
 * writeToParcel must handle the fields in the same order, after the base class state, because
 * Parcel values are read back by position. equals and hashCode cover every field plus the base
 * state. getChildren exposes only the nested label and line models as children.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("No longer used")
open class HeaderMoleculeModel : BaseModel, MoleculeContainer {
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var message2: String? = null
    var screenHeading: String? = null
    var ctaButton: ActionModel? = null
    var line: LineAtomModel? = null
    var contentColor: String? = null

    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        message2: String? = null,
        screenHeading: String? = null,
        ctaButton: ActionModel? = null,
        line: LineAtomModel? = null,
        contentColor: String? = null
    ) {
        this.headline = headline
        this.body = body
        this.message2 = message2
        this.screenHeading = screenHeading
        this.ctaButton = ctaButton
        this.line = line
        this.contentColor = contentColor
    }

    /**
     * super(parcel) reads the base state first, then each field is read in exactly the order
     * writeToParcel wrote it; reordering either side shifts every later value onto the wrong
     * field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        message2 = parcel.readString()
        screenHeading = parcel.readString()
        ctaButton = parcel.readParcelable(ActionModel::class.java.classLoader)
        line = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        contentColor = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the parcel constructor: base state first, then the fields in the same sequence. Null
     * fields are still written as null markers, so the reader stays aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeString(message2)
        parcel.writeString(screenHeading)
        parcel.writeParcelable(ctaButton, flags)
        parcel.writeParcelable(line, flags)
        parcel.writeString(contentColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // HeaderMoleculeModel, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeaderMoleculeModel

        if (headline != other.headline) return false
        if (body != other.body) return false
        if (message2 != other.message2) return false
        if (screenHeading != other.screenHeading) return false
        if (ctaButton != other.ctaButton) return false
        if (line != other.line) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    /**
     * Folds each field into the base hash with the usual multiply-by-31 step, treating null as 0.
     * With all seven fields null, the result is the base hash times 31^7, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (message2?.hashCode() ?: 0)
        result = 31 * result + (screenHeading?.hashCode() ?: 0)
        result = 31 * result + (ctaButton?.hashCode() ?: 0)
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + (contentColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Returns only the non-null nested models, in the order headline, body, line. The string
     * fields and ctaButton are never included, so with those three models null the list is empty.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        headline?.let { children.add(it) }
        body?.let { children.add(it) }
        line?.let { children.add(it) }
        return children
    }

    /**
     * Named CREATOR so Android's Parcelable mechanism finds it as the static creator field; it
     * rebuilds instances through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HeaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderMoleculeModel {
            return HeaderMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
