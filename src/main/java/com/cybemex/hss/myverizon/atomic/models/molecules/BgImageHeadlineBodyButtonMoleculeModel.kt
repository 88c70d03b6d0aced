/*
 * Models a molecule made of an optional button, an optional headline-and-body block and an
 * optional image. It takes part in both form handling and tree traversal. Parcelling writes the
 * base fields, then button, headlineBody and image, and the Parcel constructor reads them back in
 * that same order. getChildren reports the non-null parts in that order too. getAction and
 * registerAction hand only the button to the form machinery, so the headline block and image never
 * act as form actions.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class BgImageHeadlineBodyButtonMoleculeModel : BaseModel, FormActionContainer, MoleculeContainer {
    var button: ButtonAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(
            button: ButtonAtomModel? = null,
            headlineBody: HeadlineBodyMoleculeModel? = null,
            image: ImageAtomModel? = null
    ) : super() {
        this.button = button
        this.headlineBody = headlineBody
        this.image = image
    }

    /**
     * Relies on the base class reading its fields first; swapping any of these three reads would
     * assign each value to the wrong property.
     */
    constructor(source: Parcel) : super(source) {
        button = source.readParcelable<ButtonAtomModel>(ButtonAtomModel::class.java.classLoader)
        headlineBody = source.readParcelable<HeadlineBodyMoleculeModel>(HeadlineBodyMoleculeModel::class.java.classLoader)
        image = source.readParcelable<ImageAtomModel>(ImageAtomModel::class.java.classLoader)
    }

    /**
     * Builds a new list on each call and skips null parts, so with only an image set the result is
     * a one-element list.
     */
    private fun children(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            button?.let { add(it) }
            headlineBody?.let { add(it) }
            image?.let { add(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclass instances never compare equal to instances
        // of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BgImageHeadlineBodyButtonMoleculeModel

        if (button != other.button) return false
        if (headlineBody != other.headlineBody) return false
        if (image != other.image) return false

        return true
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(button, flags)
        dest.writeParcelable(headlineBody, flags)
        dest.writeParcelable(image, flags)

    }
    /**
     * Example: a base hash of 1 with all three parts null gives ((1 * 31 + 0) * 31 + 0) * 31 + 0 =
     * 29791.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)

        return result
    }

    override fun getChildren(): List<BaseModel> {
        return children()
    }

    /**
     * Always returns a one-element list; when button is null, that element is null rather than the
     * list being empty.
     */
    override fun getAction(): ArrayList<FormAction?> {
        return arrayListOf<FormAction?>(button)
    }

    /**
     * Does nothing when there is no button, so a molecule without one registers no action with the
     * form.
     */
    override fun registerAction(form: AtomicFormValidator) {
        button?.registerAction(form)
    }


    companion object CREATOR : Parcelable.Creator<BgImageHeadlineBodyButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): BgImageHeadlineBodyButtonMoleculeModel {
            return BgImageHeadlineBodyButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BgImageHeadlineBodyButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
