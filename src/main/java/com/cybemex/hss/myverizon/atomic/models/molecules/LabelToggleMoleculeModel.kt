/*
 * Holds a title label, a link label and a toggle as one parcelable model, and exposes them to a
 * form validator and to code that walks the model tree. Only the toggle takes part in form
 * validation: both field lists hold it alone, and each register or unregister call is passed on to
 * it. getChildren lists whichever of the three parts are set. equals, hashCode and the parcel code
 * all cover the base data first, then title, link and toggle in that order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class LabelToggleMoleculeModel : BaseModel,
        FormFieldContainer, MoleculeContainer, FormAccessibilityFieldContainer {

    var title: LabelAtomModel? = null
    var link: LabelAtomModel? = null
    var toggle: ToggleAtomModel? = null

    @JvmOverloads
    constructor(
            title: LabelAtomModel? = null,
            link: LabelAtomModel? = null,
            toggle: ToggleAtomModel? = null
    ) : super() {
        this.title = title
        this.link = link
        this.toggle = toggle
    }

    // The base model's data is read first, then this model's fields.
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must match writeToParcel's order exactly (title, link, toggle), or the link's data
        // would land in title. A null written there comes back as null.
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        toggle = parcel.readParcelable(ToggleAtomModel::class.java.classLoader)
    }

    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField?> {
        // The list always has exactly one entry, and that entry is null when no toggle is set, so
        // callers must allow for a null element.
        return arrayListOf<FormAccessibilityField?>(toggle)
    }

    override fun getChildren(): List<BaseModel> {
        // Unset parts are skipped, so the list holds zero to three items in title, link, toggle
        // order; with only a toggle set it has one item.
        val items: MutableList<BaseModel> = ArrayList()
        title?.let {
            items.add(it)
        }
        link?.let {
            items.add(it)
        }
        toggle?.let {
            items.add(it)
        }
        return items
    }

    override fun getFields(): ArrayList<FormField?> {
        return arrayListOf<FormField?>(toggle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // instance of this class, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LabelToggleMoleculeModel

        if (title != other.title) return false
        if (link != other.link) return false
        if (toggle != other.toggle) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, so equal models hash alike; with a base hash
        // of 1 and all three parts null, the result is 1*31*31*31 = 29791.
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (toggle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The string is built by reflection from the object's fields, so new fields appear in it
        // without any change here.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        // Only the toggle is registered; title and link are never registered, and with no toggle
        // the call does nothing.
        toggle?.registerAccessibilityField(formValidator)
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        toggle?.registerField(formValidator)
    }

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        toggle?.unregisterAccessibilityField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        toggle?.unregisterField(formValidator)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base data is written first, and the field order must stay in step with the parcel
        // constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(toggle, flags)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<LabelToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LabelToggleMoleculeModel {
            return LabelToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LabelToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
