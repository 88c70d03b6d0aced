/*
 * Carries the models for a catalog card: a headline-and-body block, price labels, a tag, a
 * recommended label, a bulleted description, a details link, a button and two color strings. Every
 * part is nullable and reached through explicit get/set pairs over internal fields. writeToParcel
 * and the parcel constructor move the nine nested models and then the two strings in one fixed
 * order, after the BaseModel state, and equals and hashCode cover all eleven fields.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model for a catalog list item.
 *
 * @param headlineBody [HeadlineBodyMoleculeModel]
 * @param priceLabel [LabelAtomModel] for the price
 * @param priceCardTag [FTLabelAtomModel] for the price card tag
 * @param moLineLabel [LabelAtomModel] for the price per month
 * @param priceBottomLabel [LabelAtomModel] below the price
 * @param recommended [LabelAtomModel] for recommended text
 * @param productDescription [UnOrderedListMoleculeModel] for the product description
 * @param detailLink [LabelAtomModel] to see details
 * @param button [ButtonAtomModel]
 * @param cardColor card background color
 * @param costCardColor cost card color
 */
class CatalogListItemModel : BaseModel {

    /**
     * Plain accessors over the internal fields below; they only assign and return, so callers
     * share the same nested model instances.
     */
    fun getHeadlineBody(): HeadlineBodyMoleculeModel? = headlineBody

    fun setHeadlineBody(headlineBody: HeadlineBodyMoleculeModel?) {
        this.headlineBody = headlineBody
    }

    fun setPriceLabel(priceLabel: LabelAtomModel?) {
        this.priceLabel = priceLabel
    }

    fun getPriceLabel(): LabelAtomModel? = priceLabel

    fun getMoLineLabel(): LabelAtomModel? = moLineLabel

    fun setMoLineLabel(moLineLabel: LabelAtomModel?) {
        this.moLineLabel = moLineLabel
    }

    fun getPriceBottomLabel(): LabelAtomModel? = priceBottomLabel

    fun setPriceBottomLabel(priceBottomLabel: LabelAtomModel?) {
        this.priceBottomLabel = priceBottomLabel
    }

    fun getRecommended(): LabelAtomModel? = recommended

    fun setRecommended(recommended: LabelAtomModel?) {
        this.recommended = recommended
    }

    fun getProductDescription(): UnOrderedListMoleculeModel? = productDescription

    fun setProductDescription(productDescription: UnOrderedListMoleculeModel?) {
        this.productDescription = productDescription
    }

    fun getDetailLink(): LabelAtomModel? = detailLink

    fun setDetailLink(detailLink: LabelAtomModel?) {
        this.detailLink = detailLink
    }

    fun getButton(): ButtonAtomModel? = button

    fun setButton(button: ButtonAtomModel?) {
        this.button = button
    }

    fun getCardColor(): String? = cardColor

    fun setCardColor(cardColor: String?) {
        this.cardColor = cardColor
    }

    fun getPriceCardTag(): FTLabelAtomModel? = priceCardTag

    fun setPriceCardTag(priceCardTag: FTLabelAtomModel?) {
        this.priceCardTag = priceCardTag
    }

    fun getCostCardColor(): String? = costCardColor

    fun setCostCardColor(costCardColor: String?) {
        this.costCardColor = costCardColor
    }

    /**
     * Internal visibility lets code in the same module read and write these fields directly,
     * bypassing the accessors above.
     */
    internal var headlineBody: HeadlineBodyMoleculeModel? = null
    internal var priceCardTag: FTLabelAtomModel? = null
    internal var priceLabel: LabelAtomModel? = null
    internal var moLineLabel: LabelAtomModel? = null
    internal var priceBottomLabel: LabelAtomModel? = null
    internal var recommended: LabelAtomModel? = null
    internal var productDescription: UnOrderedListMoleculeModel? = null
    internal var detailLink: LabelAtomModel? = null
    internal var button: ButtonAtomModel? = null
    /**
     * Colors are kept as raw strings, and nothing here parses or checks their format.
     */
    internal var cardColor: String? = null
    internal var costCardColor: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check admits subclasses, unlike an exact class comparison; BaseModel equality is
        // checked before the eleven fields.
        if (other !is CatalogListItemModel) return false
        if (!super.equals(other)) return false

        if (headlineBody != other.headlineBody) return false
        if (priceCardTag != other.priceCardTag) return false
        if (priceLabel != other.priceLabel) return false
        if (moLineLabel != other.moLineLabel) return false
        if (priceBottomLabel != other.priceBottomLabel) return false
        if (recommended != other.recommended) return false
        if (productDescription != other.productDescription) return false
        if (detailLink != other.detailLink) return false
        if (button != other.button) return false
        if (cardColor != other.cardColor) return false
        if (costCardColor != other.costCardColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order as 31 * result + hash, with 0 for null; if all
        // eleven are null, the result is super.hashCode() times 31 to the eleventh power, wrapped
        // to Int.
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (priceCardTag?.hashCode() ?: 0)
        result = 31 * result + (priceLabel?.hashCode() ?: 0)
        result = 31 * result + (moLineLabel?.hashCode() ?: 0)
        result = 31 * result + (priceBottomLabel?.hashCode() ?: 0)
        result = 31 * result + (recommended?.hashCode() ?: 0)
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        result = 31 * result + (detailLink?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (cardColor?.hashCode() ?: 0)
        result = 31 * result + (costCardColor?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns 0, signaling that the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Builds the text by reflection over the fields, so new fields appear without changing this
     * method.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state goes first, matching super(parcel) in the parcel constructor; reordering any
        // write below without the matching read would misassign every later field.
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeParcelable(headlineBody, flags)
            writeParcelable(priceCardTag, flags)
            writeParcelable(priceLabel, flags)
            writeParcelable(moLineLabel, flags)
            writeParcelable(priceBottomLabel, flags)
            writeParcelable(recommended, flags)
            writeParcelable(productDescription, flags)
            writeParcelable(detailLink, flags)
            writeParcelable(button, flags)
            // Strings go last; writeString keeps null, so readString returns null for an unset
            // color.
            writeString(cardColor)
            writeString(costCardColor)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads run in the exact write order, and each nested model uses its own class's loader so
        // the parcel can instantiate the stored class.
        headlineBody = parcel.readParcelable<HeadlineBodyMoleculeModel>(
                HeadlineBodyMoleculeModel::class.java.classLoader
        )
        priceCardTag = parcel.readParcelable<FTLabelAtomModel>(FTLabelAtomModel::class.java.classLoader)
        priceLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        moLineLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        priceBottomLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        recommended = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        productDescription = parcel.readParcelable<UnOrderedListMoleculeModel>(
                UnOrderedListMoleculeModel::class.java.classLoader
        )
        detailLink = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        button = parcel.readParcelable<ButtonAtomModel>(ButtonAtomModel::class.java.classLoader)
        // Both colors come back as nullable strings in write order: card color, then cost card
        // color.
        cardColor = parcel.readString()
        costCardColor = parcel.readString()
    }

    /**
     * Empty model to be filled later through setters; every field stays null until then.
     */
    constructor() : super()

    /**
     * Android rebuilds instances through this static CREATOR; newArray returns size null slots.
     */
    companion object CREATOR : Parcelable.Creator<CatalogListItemModel> {
        override fun createFromParcel(parcel: Parcel): CatalogListItemModel {
            return CatalogListItemModel(parcel)
        }

        override fun newArray(size: Int): Array<CatalogListItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
