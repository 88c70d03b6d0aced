/*
 * Models one list row made of a radio button, an image and an eyebrow-headline-body-link molecule.
 * It exposes these parts as children for traversal and offers the radio button as the row's form
 * field for validation. The row travels through Android parcels: the parcel constructor reads the
 * fields in the same order that writeToParcel writes them, after the base class part.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * The model that contains information for variable radio button and payment method image and text.
 */
open class ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer
{
    // Any child may be null; a null child is left out of getChildren and goes through the parcel
    // as null.
    var radioButton: RadioButtonAtomModel? = null
    var image: ImageAtomModel? = null
    var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMoleculeModel? = null

    // @JvmOverloads lets Java callers pass zero to three arguments, and each one they leave out
    // stays null.
    @JvmOverloads
    constructor(
        radioButton: RadioButtonAtomModel? = null,
        image: ImageAtomModel? = null,
        eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMoleculeModel? = null,
    ) : super() {
        this.radioButton = radioButton
        this.image = image
        this.eyebrowHeadlineBodyLinkMolecule = eyebrowHeadlineBodyLinkMolecule
    }

    // Reads base class data first, then the radio button, image and molecule, matching the order
    // in writeToParcel. Swapping two reads would give each field the other's bytes.
    constructor(parcel: Parcel) : super(parcel) {
        radioButton = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        eyebrowHeadlineBodyLinkMolecule = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }

    // Children come in the order radio button, text molecule, image, which is not the declaration
    // order. A row with only an image set yields a one-item list.
    override fun getChildren(): List<BaseModel> {
        val list: MutableList<BaseModel> = ArrayList()
        radioButton?.let { list.add(it) }
        eyebrowHeadlineBodyLinkMolecule?.let { list.add(it) }
        image?.let { list.add(it) }
        return list
    }

    // The radio button is the only form field; the list holds it even when it is not set.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): java.util.ArrayList<FormField> {
        return arrayListOf<FormField?>(radioButton) as java.util.ArrayList<FormField>
    }

    // With no radio button set, registering does nothing, so the validator gets no field from this
    // row.
    override fun registerField(formValidator: AtomicFormValidator) {
        radioButton?.registerField(formValidator)
    }

    // Mirrors registerField, so it only removes what registerField added.
    override fun unregisterField(formValidator: AtomicFormValidator) {
        radioButton?.unregisterField(formValidator)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals an instance of this
        // class, even with equal children.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel

        if (radioButton != other.radioButton) return false
        if (image != other.image) return false
        if (eyebrowHeadlineBodyLinkMolecule != other.eyebrowHeadlineBodyLinkMolecule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and adds a child's hash, with null as 0. If all children are
        // null and the base hash is h, the result is 31*31*31*h = 29791*h.
        result = 31 * result + (radioButton?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMolecule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base class data is written first so that the super(parcel) call in the parcel
        // constructor finds it at the start.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(radioButton, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLinkMolecule, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Because the companion is named CREATOR, it compiles to the static CREATOR field that the
    // Android parcel framework looks up.
    companion object CREATOR : Parcelable.Creator<ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel {
            return ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
