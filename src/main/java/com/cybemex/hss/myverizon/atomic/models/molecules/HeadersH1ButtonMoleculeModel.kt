/*
 * Holds a header block made of an optional headline-and-body molecule and an optional two-button
 * molecule, plus the top and bottom padding inherited from HeaderBaseMoleculeModel. Each shorter
 * constructor fills its missing arguments with null or 32F and ends in the four-argument one,
 * which alone assigns state. The parcel constructor and writeToParcel handle the base data first
 * and then headlineBody and buttons, in that order. Child listing and action registration pass
 * through to whichever nested models are present.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Atomic HeadersH1ButtonMoleculeModel class
 * @property headlineBody HeadlineBodyMoleculeModel?
 * @property buttons TwoButtonMoleculeModel?
 */
open class HeadersH1ButtonMoleculeModel : HeaderBaseMoleculeModel {
    var headlineBody: HeadlineBodyMoleculeModel? = null

    var buttons: TwoButtonMoleculeModel? = null

    constructor() : this(null, null)

    constructor(
        headlineBody: HeadlineBodyMoleculeModel?
    ) : this(headlineBody, null)

    /**
     * Top padding, like bottom padding, falls back to 32 when not passed, so this(a, b) ends as
     * this(a, b, 32F, 32F).
     */
    constructor(
        headlineBody: HeadlineBodyMoleculeModel?,
        buttons: TwoButtonMoleculeModel?
    ) : this(headlineBody, buttons, 32F)

    /** Bottom padding defaults to 32 **/
    constructor(
        headlineBody: HeadlineBodyMoleculeModel?,
        buttons: TwoButtonMoleculeModel?,
        topPadding: Float
    ) : this(headlineBody, buttons, topPadding, 32F)

    /**
     * The superclass constructor runs first, and the padding values assigned here then replace
     * whatever super() left in those fields.
     */
    constructor(
        headlineBody: HeadlineBodyMoleculeModel?,
        buttons: TwoButtonMoleculeModel?,
        topPadding: Float,
        bottomPadding: Float
    ) : super() {
        this.headlineBody = headlineBody
        this.buttons = buttons
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    /**
     * Reads in the order writeToParcel writes: base data through super, then headlineBody, then
     * buttons; a null written by writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        buttons = parcel.readParcelable(TwoButtonMoleculeModel::class.java.classLoader)
    }

    /** Gets the HeadersH1ButtonMoleculeModel's buttons actions **/
    override fun getAction(): ArrayList<FormAction> {
        // Requires buttons to be non-null and a FormActionContainer, otherwise the cast throws;
        // unlike registerAction below there is no null check.
        return (buttons as FormActionContainer).getAction()
    }

    /** Gets the HeadersH1ButtonMoleculeModel's descendent BaseModels items **/
    override fun getChildren(): MutableList<BaseModel> {
        val models = super.getChildren()
        headlineBody?.let { models.add(it) }
        // Children come back as the base list followed by headlineBody and then buttons, skipping
        // either one when null.
        buttons?.let { models.add(it) }
        return models
    }

    /** Registers the actions for AtomicFormValidator **/
    override fun registerAction(formValidator: AtomicFormValidator) {
        buttons?.registerAction(formValidator)
    }

    /** Generated toString **/
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Order must match the Parcel constructor, which reads headlineBody before buttons after
        // the base data.
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(buttons, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadersH1ButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH1ButtonMoleculeModel {
            return HeadersH1ButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH1ButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
