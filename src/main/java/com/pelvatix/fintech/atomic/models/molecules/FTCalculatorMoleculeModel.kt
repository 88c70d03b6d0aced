/*
 * Models a calculator as an optional title label plus a list of slider models, and exposes the
 * sliders to the container framework as its children. Parcel round trips write and read the base
 * fields, then the title, then the slider list, in that order. equals and hashCode compare the
 * title and the list contents along with the base state, so two calculators with equal sliders in
 * the same order are equal.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTCalculatorMoleculeModel : BaseModel, MoleculeContainer {

    var title: LabelAtomModel? = null
    var sliders: MutableList<FTSliderMoleculeModel>? = null

    @JvmOverloads
    constructor(
        title: LabelAtomModel? = null,
        sliders: MutableList<FTSliderMoleculeModel>? = null
    ) : super() {
        this.title = title
        this.sliders = sliders
    }

    /**
     * After unparceling, sliders is always a fresh, non-null ArrayList, which readList fills in
     * place with the written elements.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        sliders = ArrayList<FTSliderMoleculeModel>().apply {
            parcel.readList(this, FTSliderMoleculeModel::class.java.classLoader)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTCalculatorMoleculeModel

        if (title != other.title) return false
        if (sliders != other.sliders) return false

        return true
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result never changes
     * sliders. When sliders is null, the result is an empty list.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            sliders?.forEach {
                add(it)
            }
        }
    }

    /**
     * The list hash depends on element order and contents, so reordering the sliders changes the
     * result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (sliders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * writeList writes each slider as a generic value, and the Parcel constructor reads them back
     * with the FTSliderMoleculeModel class loader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeList(sliders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTCalculatorMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCalculatorMoleculeModel {
            return FTCalculatorMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTCalculatorMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
