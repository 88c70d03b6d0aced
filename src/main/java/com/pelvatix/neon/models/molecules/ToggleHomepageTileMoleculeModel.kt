/*
 * Holds a model made of two headline-body molecules, a toggle atom and a spinner molecule, and
 * carries it across process boundaries as a Parcelable. The four fields are set either by the
 * overloaded constructor or by the Parcel constructor, which reads them in the same order that
 * writeToParcel writes them. getChildren exposes every non-null field to the molecule tree. Only
 * the toggle takes part in form validation, through registerField, unregisterField and getFields.
 * Equality and hashing combine the base model state with all four fields.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FtSpinnerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

public class ToggleHomepageTileMoleculeModel : BaseModel, MoleculeContainer, FormFieldContainer {

    var topHB: HeadlineBodyMoleculeModel? = null
    var offHB: HeadlineBodyMoleculeModel? = null
    var ftToggle: FTToggleAtomModel? = null
    var ftSpinner: FtSpinnerMoleculeModel? = null

    @JvmOverloads
    constructor(
        topHB: HeadlineBodyMoleculeModel? = null,
        offHB: HeadlineBodyMoleculeModel? = null,
        ftToggle: FTToggleAtomModel? = null,
        ftSpinner: FtSpinnerMoleculeModel? = null,
    ) : super() {
        this.topHB = topHB
        this.offHB = offHB
        this.ftToggle = ftToggle
        this.ftSpinner = ftSpinner
    }

    /**
     * Base state is read first by super(parcel), then the four fields in exactly the order
     * writeToParcel wrote them, because a Parcel is read sequentially and a reordering would hand
     * one field's data to another; a field written as null reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        topHB = parcel.readParcelable(
            HeadlineBodyMoleculeModel::class.java.classLoader
        )
        offHB = parcel.readParcelable(
            HeadlineBodyMoleculeModel::class.java.classLoader
        )
        ftToggle = parcel.readParcelable(
            FTToggleAtomModel::class.java.classLoader
        )
        ftSpinner = parcel.readParcelable(
            FtSpinnerMoleculeModel::class.java.classLoader
        )
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel], the
     * return value of this method must include the
     * [Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the toggle is registered, and the headline-body models and spinner never reach the
     * validator here; when ftToggle is null nothing happens.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        ftToggle?.let {
            formValidator.registerField(it)
        }

    }

    /**
     * Always returns a one-element list, so with no toggle set the result is [null] rather than an
     * empty list.
     */
    override fun getFields(): ArrayList<FormField?> {
        return arrayListOf(ftToggle)
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state goes first to match super(parcel) in the Parcel constructor, and the field
        // order below must stay in step with that constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topHB, flags)
        parcel.writeParcelable(offHB, flags)
        parcel.writeParcelable(ftToggle, flags)
        parcel.writeParcelable(ftSpinner, flags)
    }

    /**
     * Adds non-null fields in a fixed order and skips nulls; for example, with only offHB and
     * ftSpinner set the result is [offHB, ftSpinner].
     */
    override fun getChildren(): List<BaseModel>
        {
            return mutableListOf<BaseModel>().apply {
                topHB?.let { add(it) }
                offHB?.let { add(it) }
                ftToggle?.let { add(it) }
                ftSpinner?.let { add(it) }
            }
        }

    /**
     * Mirrors registerField, removing the toggle from the validator it was registered with; does
     * nothing when ftToggle is null.
     */
    override fun unregisterField(formValidator: AtomicFormValidator) {
        ftToggle?.let {
            formValidator.unregisterField(it)
        }
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Equal only when the other object is this class, the base model compares equal, and all four
     * fields match under null-safe ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleHomepageTileMoleculeModel) return false
        if (!super.equals(other)) return false

        if (topHB != other.topHB) return false
        if (offHB != other.offHB) return false
        if (ftToggle != other.ftToggle) return false
        if (ftSpinner != other.ftSpinner) return false

        return true
    }

    /**
     * Uses the same fields as equals so that equal objects hash alike; each step multiplies by 31
     * and adds the field's hash, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (topHB?.hashCode() ?: 0)
        result = 31 * result + (offHB?.hashCode() ?: 0)
        result = 31 * result + (ftToggle?.hashCode() ?: 0)
        result = 31 * result + (ftSpinner?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when recreating this class.
     */
    companion object CREATOR : Parcelable.Creator<ToggleHomepageTileMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ToggleHomepageTileMoleculeModel {
            return ToggleHomepageTileMoleculeModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls; for example, size 3 gives
         * [null, null, null].
         */
        override fun newArray(size: Int): Array<ToggleHomepageTileMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
