/*
 * The model of one carousel card: a badge image, three labels, a tap action and an accessibility
 * suffix. getChildren exposes the image and labels, skipping nulls, to code that walks molecule
 * containers; the action and suffix are left out. All six fields are parcelled after the BaseModel
 * data and read back in the same order, each Parcelable with its own class's loader. All six also
 * take part in equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A card of a carousel: round image, date, title and description; tapping it runs cardAction.
 * accessibilitySuffix is read after the card text.
 */
open class FTCarouselCardMoleculeModel : BaseModel, MoleculeContainer {
    var image: FTBadgeImageWithRoundBgModel? = null
    var date: LabelAtomModel? = null
    var title: LabelAtomModel? = null
    var description: LabelAtomModel? = null
    var cardAction: ActionModel? = null
    var accessibilitySuffix: String? = null

    constructor() : super()

    /**
     * listOfNotNull keeps the order image, date, title, description and drops missing parts. For
     * example, a card with only a title yields a one-item list, and an empty card yields an empty
     * list.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(image, date, title, description)

    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(FTBadgeImageWithRoundBgModel::class.java.classLoader)
        date = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        description = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // cardAction is read with ActionModel's class loader. writeParcelable records the concrete
        // class, so a subclass comes back as that subclass.
        cardAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Read last because writeToParcel writes it last.
        accessibilitySuffix = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(cardAction, flags)
        parcel.writeString(accessibilitySuffix)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals runs first, so the base fields must match before the card parts are
        // compared.
        if (!super.equals(other)) return false
        other as FTCarouselCardMoleculeModel
        if (image != other.image) return false
        if (date != other.date) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (cardAction != other.cardAction) return false
        if (accessibilitySuffix != other.accessibilitySuffix) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null parts add 0. Non-null parts add their own hashCode.
        result = 31 * result + image.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + cardAction.hashCode()
        result = 31 * result + accessibilitySuffix.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTCarouselCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCarouselCardMoleculeModel = FTCarouselCardMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTCarouselCardMoleculeModel?> = arrayOfNulls(size)
    }
}
