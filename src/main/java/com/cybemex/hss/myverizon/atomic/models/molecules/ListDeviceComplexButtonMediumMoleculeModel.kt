/*
 * Holds six optional child atoms for a list row: four labels, a button and an image. It moves them
 * across Android Parcels, lists them for tree walks through getChildren, and exposes only the
 * button to form validation. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, each after the BaseModel state that super handles. equals and hashCode cover the
 * same six fields on top of the superclass state, so the two stay consistent.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A list molecule composing a set of atoms: eyebrow, headline, two body labels,
 * a button and an image.
 *
 * @property eyebrow  Eyebrow label
 * @property headline Headline label
 * @property body     Body label 1
 * @property bodyTwo  Body label 2
 * @property button   Button
 * @property image    Image
 */
open class ListDeviceComplexButtonMediumMoleculeModel : BaseModel, FormActionContainer, MoleculeContainer {

    /**
     * Each slot may be null. A null slot is left out of getChildren, and writeParcelable records
     * it so that it reads back as null.
     */
    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var bodyTwo: LabelAtomModel? = null
    var button: ButtonAtomModel? = null
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        bodyTwo: LabelAtomModel? = null,
        button: ButtonAtomModel? = null,
        image: ImageAtomModel? = null
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.body = body
        this.bodyTwo = bodyTwo
        this.button = button
        this.image = image
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ListDeviceComplexButtonMediumMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListDeviceComplexButtonMediumMoleculeModel {
            return ListDeviceComplexButtonMediumMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListDeviceComplexButtonMediumMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: super state, then eyebrow, headline, body,
     * bodyTwo, button and image. Swapping two reads would put data in the wrong slot.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bodyTwo = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        button = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(bodyTwo, flags)
        parcel.writeParcelable(button, flags)
        parcel.writeParcelable(image, flags)
    }

    /**
     * Zero declares that the written data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the button is registered with the validator; the labels and the image never are. If the
     * button is null, nothing happens.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        //registration of atoms
        button?.registerAction(formValidator)
    }

    /**
     * Always returns a one-element list, which holds null when no button is set.
     */
    override fun getAction(): ArrayList<FormAction?> {
        return arrayListOf(button)
    }

    /**
     * Keeps the field order and skips null slots. For example, with only headline and button set,
     * the result is [headline, button].
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            eyebrow?.let { add(it) }
            headline?.let { add(it) }
            body?.let { add(it) }
            bodyTwo?.let { add(it) }
            button?.let { add(it) }
            image?.let { add(it) }
        }
    }

    /**
     * Because of the javaClass check, a subclass instance never equals an instance of this class,
     * even when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListDeviceComplexButtonMediumMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (bodyTwo != other.bodyTwo) return false
        if (button != other.button) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the field's hash, using 0 for null. With all six slots
     * null, the result is super.hashCode() times 31 to the sixth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (bodyTwo?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text by reflection over this object's fields.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
