/*
 * Holds one card of an info carousel as a parcelable model: two labels and two buttons on top of
 * what CarouselItemModel already carries. The parcel constructor reads the four fields in the same
 * order writeToParcel writes them, each after the superclass part, so the two methods must change
 * together. getHeadlineBodyMolecule wraps the card's own labels for display. equals and hashCode
 * both cover the superclass state plus all four fields, so two cards are equal only when every
 * part matches.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * One info card of an info carousel: headline, body and up to two buttons.
 */
open class InfoCarouselItemModel : CarouselItemModel {
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var primary: ButtonAtomModel? = null
    var secondary: ButtonAtomModel? = null

    constructor() : super()

    /**
     * The card's headline and body as one headline-body molecule, shown when the card has no molecule
     * of its own.
     */
    fun getHeadlineBodyMolecule(): BaseModel = HeadlineBodyMoleculeModel().also {
        // Each call builds a new molecule that holds whatever headline and body are set at that
        // moment, so later changes to this card show up on the next call.
        it.moleculeName = "headlineBody"
        it.headline = headline
        it.body = body
    }

    /**
     * The order must match writeToParcel: headline, body, primary, secondary. Any of them can come
     * back null, because writeParcelable accepts null and records it as absent.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        primary = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        secondary = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(primary, flags)
        parcel.writeParcelable(secondary, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as InfoCarouselItemModel
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null property uses Kotlin's Any?.hashCode extension, which returns 0, so a card with
        // missing parts still hashes without throwing.
        result = 31 * result + headline.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + secondary.hashCode()
        return result
    }

    /**
     * Android looks up CREATOR to rebuild the card from a parcel. It passes the parcel to the
     * parcel constructor, so the superclass reads its part first.
     */
    companion object CREATOR : Parcelable.Creator<InfoCarouselItemModel> {
        override fun createFromParcel(parcel: Parcel): InfoCarouselItemModel = InfoCarouselItemModel(parcel)
        override fun newArray(size: Int): Array<InfoCarouselItemModel?> = arrayOfNulls(size)
    }
}
