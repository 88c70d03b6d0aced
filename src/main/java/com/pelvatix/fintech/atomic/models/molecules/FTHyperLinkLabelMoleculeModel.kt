/*
 * Holds a label's text model, a color, a list of link models and a font style, and carries them
 * through an Android Parcel. Links can be passed to the constructor or added one at a time through
 * addLinks, which creates the list if it is null. equals and hashCode cover all four fields on top
 * of BaseModel. The CREATOR companion sends parcel unpacking to the Parcel constructor.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FTHyperLinkLabelMoleculeModel : BaseModel{
    var text: LabelAtomModel? = null
    var textColor: String? = null
    var links: MutableList<LinksModel>? = null
    var fontStyle: String? = null

    @JvmOverloads
    constructor(text: LabelAtomModel? = null, textColor: String? = null, links: MutableList<LinksModel>? = null,  fontStyle: String? = null){
        this.text = text
        this.textColor = textColor
        this.links = links
        this.fontStyle = fontStyle
    }

    /**
     * After BaseModel reads its part, only text and textColor come from the parcel. links starts
     * as an empty list and fontStyle stays null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        textColor= parcel.readString()
        links = ArrayList()
    }

    /**
     * The ?. call yields null only when links is null, and in that case a new list is created and
     * the link added to it. Otherwise the first add has already stored the link. For example, with
     * links null, one call leaves a list with one item.
     */
    fun addLinks(link: LinksModel){
        if(links?.add(link) == null){
            this.links = ArrayList()
            links!!.add(link)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Needs the same class and BaseModel equality. links compares items in order, so the same
     * links in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTHyperLinkLabelMoleculeModel

        if (links != other.links) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (fontStyle != other.fontStyle) return false

        return true
    }

    /**
     * Folds text, textColor, links and fontStyle into BaseModel's hash as 31 * result + hash,
     * using 0 for null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * BaseModel writes first. links goes out as a list, and text and textColor go through
     * writeValue, which puts a type tag ahead of each value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(links)
        parcel.writeValue(text)
        parcel.writeValue(textColor)
        parcel.writeString(fontStyle)
    }

    /**
     * Android finds this companion by the CREATOR name and uses it to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<FTHyperLinkLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTHyperLinkLabelMoleculeModel {
            return FTHyperLinkLabelMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTHyperLinkLabelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
