/*
 * Holds a stack layout's spacing, cornerRadius, axis and an ordered list of child DelegateModel
 * entries, and can be written to and rebuilt from an Android Parcel. The form-validator hooks walk
 * each child's molecule and pass the call only to molecules that implement the matching container
 * interface. Because StackModel implements those interfaces itself, nested stacks pass the calls
 * down to their own children. The getters gather each matching child's fields, actions or
 * accessibility fields into one new list, in child order. The parcel constructor must read values
 * in exactly the order writeToParcel writes them: base data, spacing, cornerRadius, axis name,
 * then the molecule list.
 */
package com.cybemex.hss.myverizon.atomic.models.organisms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class StackModel : BaseModel, FormFieldContainer, FormActionContainer, MoleculeContainer, FormAccessibilityFieldContainer {

    var spacing: Int? = null
    var cornerRadius: Int? = null
    var axis: Orientation
    var molecules: MutableList<DelegateModel>?

    @JvmOverloads constructor(spacing: Int? = null, axis: Orientation = Orientation.VERTICAL, stackItemList: MutableList<DelegateModel>? = null) {
        this.spacing = spacing
        // Both spacing and cornerRadius start from the spacing argument, so StackModel(8) gives
        // spacing 8 and cornerRadius 8.
        this.cornerRadius = spacing
        this.axis = axis
        this.molecules = stackItemList
    }

    constructor(parcel: Parcel) : super(parcel) {
        axis = Orientation.VERTICAL
        // writeValue stores a null Int as a null entry, and the safe cast keeps that null instead
        // of throwing.
        spacing = parcel.readValue(Int::class.java.classLoader) as? Int
        cornerRadius = parcel.readValue(Int::class.java.classLoader) as? Int
        // The axis is stored by enum name, so valueOf throws if the string matches no Orientation
        // constant, and the !! throws if the string is null.
        axis = Orientation.valueOf(parcel.readString()!!)
        // After unparcelling, molecules is always a new non-null list, filled in the order the
        // entries were written.
        molecules = ArrayList()
        parcel.readList(molecules!!, DelegateModel::class.java.classLoader)
    }

    /**
     * Each write here must line up one-for-one with a read in the parcel constructor; adding a
     * field means changing both in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(spacing)
        parcel.writeValue(cornerRadius)
        parcel.writeString(axis.toString())
        parcel.writeList(molecules)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does nothing when molecules is null, and skips children whose molecule is not a
     * FormFieldContainer; the unregister and accessibility hooks below follow the same pattern.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormFieldContainer) {
                    (delegateModel.molecule as FormFieldContainer).registerField(formValidator)
                }
            }
        }
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormFieldContainer) {
                    (delegateModel.molecule as FormFieldContainer).unregisterField(formValidator)
                }
            }
        }
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormActionContainer) {
                    (delegateModel.molecule as FormActionContainer).registerAction(formValidator)
                }
            }
        }
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormAccessibilityFieldContainer) {
                    (delegateModel.molecule as FormAccessibilityFieldContainer).registerAccessibilityField(formValidator)
                }
            }
        }
    }

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormAccessibilityFieldContainer) {
                    (delegateModel.molecule as FormAccessibilityFieldContainer).unregisterAccessibilityField(formValidator)
                }
            }
        }
    }

    /**
     * Always returns a new list, empty when molecules is null; actions appear in the same order as
     * their children.
     */
    override fun getAction(): ArrayList<FormAction> {
        var actionModels = ArrayList<FormAction>()
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormActionContainer) {
                    actionModels.addAll((delegateModel.molecule as FormActionContainer).getAction())
                }
            }
        }
        return actionModels
    }

    override fun getFields(): ArrayList<FormField> {
        var formFields = ArrayList<FormField>()
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormFieldContainer) {
                    formFields.addAll((delegateModel.molecule as FormFieldContainer).getFields())
                }
            }
        }
        return formFields
    }

    override fun getAccessibilityFields(): java.util.ArrayList<FormAccessibilityField> {
        var formAccessibilityField = ArrayList<FormAccessibilityField>()
        molecules?.let {
            for (delegateModel in it) {
                if (delegateModel.molecule is FormAccessibilityFieldContainer) {
                    formAccessibilityField.addAll((delegateModel.molecule as FormAccessibilityFieldContainer).getAccessibilityFields())
                }
            }
        }
        return formAccessibilityField
    }

    /**
     * Rebuilds a StackModel through the parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<StackModel> {
        override fun createFromParcel(parcel: Parcel): StackModel {
            return StackModel(parcel)
        }

        override fun newArray(size: Int): Array<StackModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Flattens the tree so that a container's descendants come before the container itself. For
     * children [A, S] where S is a stack holding B and C, the result is [A, B, C, S]. A child with
     * a null molecule adds nothing.
     */
    override fun getChildren(): List<BaseModel> {
        var list: MutableList<BaseModel> = ArrayList()
        molecules?.let {
            for (delegateModel in molecules!!) {
                if (delegateModel.molecule is MoleculeContainer) {
                    list.addAll((delegateModel.molecule as MoleculeContainer).getChildren())
                }
                delegateModel.molecule?.let {
                    list.add(delegateModel.molecule!!)
                }
            }
        }
        return list

    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Two models are equal only when their runtime classes match exactly, so an instance of a
     * subclass never equals a plain StackModel. The axis is compared by identity, which is enough
     * for enum constants.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        if (!super.equals(o)) return false

        val that = o as StackModel

        if (spacing != that.spacing) return false
        if (cornerRadius != that.cornerRadius) return false
        if (axis !== that.axis) return false
        return molecules == that.molecules
    }

    /**
     * Uses the same fields as equals, combined with a factor of 31. A null spacing, null
     * cornerRadius or null list each adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (spacing ?: 0)
        result = 31 * result + (cornerRadius ?: 0)
        result = 31 * result + axis.hashCode()
        result = 31 * result + (molecules?.hashCode() ?: 0)
        return result
    }

}
