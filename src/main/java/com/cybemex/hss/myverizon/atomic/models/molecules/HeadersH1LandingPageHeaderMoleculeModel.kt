/*
 * Models a landing-page header of up to five optional label atoms (headline, headline2,
 * subHeadline, body, textLink) and an optional two-button molecule, with padding from
 * HeaderBaseMoleculeModel. The telescoping constructors each add one argument and pass null or 32F
 * for the rest until the eight-argument constructor, which alone assigns state. Parcel reading and
 * writing, getChildren, hashCode and equals all first delegate to the superclass and then walk the
 * same six fields in the same order. Only buttons takes part in actions and form validation.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Atomic HeadersH1LandingPageHeaderMoleculeModel class
 * @property headline LabelAtomModel?
 * @property headline2 LabelAtomModel?
 * @property subHeadline LabelAtomModel?
 * @property body LabelAtomModel?
 * @property textLink LabelAtomModel?
 * @property buttons TwoButtonMoleculeModel?
 */
open class HeadersH1LandingPageHeaderMoleculeModel : HeaderBaseMoleculeModel {
    var headline: LabelAtomModel? = null
    var headline2: LabelAtomModel? = null
    var subHeadline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var textLink: LabelAtomModel? = null

    var buttons: TwoButtonMoleculeModel? = null

    /**
     * Equivalent to the eight-argument call with six nulls followed by 32F and 32F.
     */
    constructor() : this(null, null, null, null, null, null)

    constructor(
        headline: LabelAtomModel?
    ) : this(headline, null, null, null, null, null)

    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?
    ) : this(headline, headline2, null, null, null, null)

    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?
    ) : this(headline, headline2, subHeadline, null, null, null)

    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?,
        body: LabelAtomModel?
    ) : this(headline, headline2, subHeadline, body, null, null)

    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?,
        body: LabelAtomModel?,
        textLink: LabelAtomModel?
    ) : this(headline, headline2, subHeadline, body, textLink, null)

    /**
     * Top padding defaults to 32 when omitted, then the next constructor adds the bottom default.
     */
    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?,
        body: LabelAtomModel?,
        textLink: LabelAtomModel?,
        buttons: TwoButtonMoleculeModel?
    ) : this(headline, headline2, subHeadline, body, textLink, buttons, 32F)

    /** Bottom padding defaults to 32 **/
    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?,
        body: LabelAtomModel?,
        textLink: LabelAtomModel?,
        buttons: TwoButtonMoleculeModel?,
        topPadding: Float
    ) : this(headline, headline2, subHeadline, body, textLink, buttons, topPadding, 32F)

    /**
     * The superclass constructor runs first, and the padding values assigned here then replace
     * whatever super() left in those fields.
     */
    constructor(
        headline: LabelAtomModel?,
        headline2: LabelAtomModel?,
        subHeadline: LabelAtomModel?,
        body: LabelAtomModel?,
        textLink: LabelAtomModel?,
        buttons: TwoButtonMoleculeModel?,
        topPadding: Float,
        bottomPadding: Float
    ) : super() {
        this.headline = headline
        this.headline2 = headline2
        this.subHeadline = subHeadline
        this.body = body
        this.textLink = textLink
        this.buttons = buttons
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    /**
     * Reads must mirror writeToParcel: base data, then headline, headline2, subHeadline, body,
     * textLink, buttons; since five fields share the type LabelAtomModel, swapping two reads would
     * put one label in another's slot without any error.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline2 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        textLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        buttons = parcel.readParcelable(TwoButtonMoleculeModel::class.java.classLoader)
    }

    /** Gets the HeadersH1LandingPageHeaderMoleculeModel's buttons actions **/
    override fun getAction(): ArrayList<FormAction> {
        // Requires buttons to be non-null and a FormActionContainer, otherwise the cast throws;
        // registerAction, by contrast, tolerates a null buttons.
        return (buttons as FormActionContainer).getAction()
    }

    /** Gets the HeadersH1LandingPageHeaderMoleculeModel's descendent BaseModels items **/
    override fun getChildren(): MutableList<BaseModel> {
        // Returns the base children followed by the non-null fields in declaration order; for
        // example, with only body and buttons set, two entries are appended after the base's.
        val models = super.getChildren()
        headline?.let { models.add(it) }
        headline2?.let { models.add(it) }
        subHeadline?.let { models.add(it) }
        body?.let { models.add(it) }
        textLink?.let { models.add(it) }
        buttons?.let { models.add(it) }
        return models
    }

    /** Registers the actions for AtomicFormValidator **/
    override fun registerAction(formValidator: AtomicFormValidator) {
        // When buttons is null, nothing is registered with the validator.
        buttons?.registerAction(formValidator)
    }

    /** Generated hashCode **/
    override fun hashCode(): Int {
        // Seeds from the base hash, then for each field multiplies by 31 and adds the field's
        // hash, or 0 when null; Int arithmetic wraps on overflow. Example: a base hash of 1 with
        // all six fields null gives 31^6 = 887503681.
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (headline2?.hashCode() ?: 0)
        result = 31 * result + (subHeadline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (textLink?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        return result
    }

    /** Generated equals **/
    override fun equals(other: Any?): Boolean {
        // Identity returns true at once; the javaClass check means a subclass instance never
        // equals a plain instance even with the same fields, and super.equals must also agree
        // before any field is compared.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // The javaClass check above guarantees this cast succeeds.
        other as HeadersH1LandingPageHeaderMoleculeModel

        if (headline != other.headline) return false
        if (headline2 != other.headline2) return false
        if (subHeadline != other.subHeadline) return false
        if (body != other.body) return false
        if (textLink != other.textLink) return false
        if (buttons != other.buttons) return false

        return true
    }

    /** Generated toString **/
    override fun toString(): String {
        // Builds the string by reflecting over the object's fields, so a newly added field shows
        // up without edits here.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Write order must match the reads in the Parcel constructor field for field.
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(headline2, flags)
        parcel.writeParcelable(subHeadline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(textLink, flags)
        parcel.writeParcelable(buttons, flags)
    }

    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion provides the static CREATOR field that Android's Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<HeadersH1LandingPageHeaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH1LandingPageHeaderMoleculeModel {
            return HeadersH1LandingPageHeaderMoleculeModel(parcel)
        }

        /**
         * All slots of the returned array start as null.
         */
        override fun newArray(size: Int): Array<HeadersH1LandingPageHeaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
