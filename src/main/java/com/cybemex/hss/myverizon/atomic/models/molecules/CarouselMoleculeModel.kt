/*
 * Describes a carousel as a form field: its layout settings, an optional paging indicator and a
 * list of items, whose inner molecules may themselves hold form fields and actions. The form code
 * reaches nested fields and actions through this model: getFields, registerField and
 * unregisterField handle this carousel first and then each item molecule that is a container,
 * while getAction and registerAction only forward to the children. The value it reports comes from
 * the selected item when selectable is true, and from the item at index otherwise. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model of a carousel molecule. It holds the carousel items, an optional paging indicator
 * and acts as a form field whose value is the selected or current item.
 */
open class CarouselMoleculeModel : BaseModel, RequiredField, ValueChangedField, FormActionContainer, MoleculeContainer {

    var spacing: Int = 0
    var loop: Boolean = false
    /**
     * The property starts as null, but the secondary constructor defaults it to 300, and
     * unparceling keeps whatever was written, null included.
     */
    var height: Int? = null
    /**
     * Position of the current item; when selectable is false, fieldValue looks up molecules with
     * it, so it must be within the list's range whenever molecules is non-null.
     */
    var index: Int = 0
    var itemWidthPercent: Int? = null /*in Percent i.e (75%, 80% etc)*/
    var border: Boolean = false
    var paging: Boolean = true
    var itemAlignment: Alignment = Alignment.LEADING
    var pagingMolecule: BaseCarouselIndicatorAtomModel? = null
    var molecules: List<CarouselItemModel>? = null
    override var fieldKey: String? = null
    /**
     * Compared with != against an Int index, so it counts as unchanged only if it holds an equal
     * Int; for example 2 against index 2 is unchanged, but a Long 2L is not equal to Int 2 and
     * counts as changed.
     */
    override var initialValue: Any? = null
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    var selectable: Boolean = false
    /**
     * A null value means nothing is chosen, which fails isValidStateForRequired when selectable is
     * true.
     */
    var selectedIndex: Int? = null

    @JvmOverloads
    constructor(
        spacing: Int = 0,
        loop: Boolean = false,
        height: Int = 300,
        index: Int = 0,
        itemWidthPercent: Int? = null,
        border: Boolean = false,
        paging: Boolean = true,
        itemAlignment: Alignment = Alignment.LEADING,
        pagingMolecule: BaseCarouselIndicatorAtomModel? = null,
        list: List<CarouselItemModel>? = null,
        fieldKey: String? = null,
        initialValue: Any? = null,
        groupName: String = FormGroup.default.toString(),
        isValid: Boolean = true,
        isValidMap: MutableMap<String, Boolean> = mutableMapOf(),
        selectable: Boolean = false,
        selectedIndex: Int? = null,
    ) : super() {
        this.spacing = spacing
        this.loop = loop
        this.height = height
        this.index = index
        this.itemWidthPercent = itemWidthPercent
        this.border = border
        this.paging = paging
        this.itemAlignment = itemAlignment
        this.pagingMolecule = pagingMolecule
        this.molecules = list
        this.fieldKey = fieldKey
        this.initialValue = initialValue
        this.groupName = groupName
        this.isValid = isValid
        this.isValidMap = isValidMap
        this.selectable = selectable
        this.selectedIndex = selectedIndex
    }

    /**
     * RequiredField's implementation is picked explicitly with a qualified super call.
     */
    override fun isFieldValid(): Boolean = super<RequiredField>.isFieldValid()
    /**
     * The value being tracked depends on the mode: with selectable true, selectedIndex 3 against
     * initialValue 1 is changed; with selectable false, index is checked instead.
     */
    override fun isValueChanged(): Boolean {
        if (selectable) return selectedIndex != initialValue
        return index != initialValue
    }

    /**
     * The paging indicator, if any, comes before the items, so children keep that order.
     */
    override fun getChildren(): List<BaseModel> {
        val models = mutableListOf<BaseModel>()

        pagingMolecule?.let { models.add(it) }
        molecules?.let { models.addAll(it) }

        return models
    }

    /**
     * The carousel itself is always the first field; an item contributes only if its molecule is a
     * FormFieldContainer, and then adds all of that container's fields.
     */
    override fun getFields(): ArrayList<FormField> {
        val fields = arrayListOf<FormField>()

        fields.add(this)
        molecules?.forEach {
            if(it.molecule is FormFieldContainer) {
                fields.addAll(((it.molecule) as FormFieldContainer).getFields())
            }
        }

        return fields
    }

    /**
     * The carousel adds no action of its own; only item molecules that are FormActionContainers
     * contribute.
     */
    override fun getAction(): ArrayList<FormAction> {
        val actions = ArrayList<FormAction>()

        molecules?.forEach {
            if(it.molecule is FormActionContainer) {
                actions.addAll(((it.molecule) as FormActionContainer).getAction())
            }
        }

        return actions
    }

    /**
     * The carousel registers itself before its children, and unregisterField below removes entries
     * in the same order.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)

        molecules?.forEach {
            if(it.molecule is FormFieldContainer) {
                ((it.molecule) as FormFieldContainer).registerField(formValidator)
            }
        }
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        formValidator.unregisterField(this)

        molecules?.forEach {
            if(it.molecule is FormFieldContainer) {
                ((it.molecule) as FormFieldContainer).unregisterField(formValidator)
            }
        }
    }

    /**
     * There is no self-registration here, matching getAction, which returns only child actions.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        molecules?.forEach {
            if(it.molecule is FormActionContainer) {
                ((it.molecule) as FormActionContainer).registerAction(formValidator)
            }
        }
    }

    /**
     * In selectable mode, the first item whose molecule is a selected SelectableCarouselItem
     * supplies the value, with selectedIndex used if that item's fieldValue is null. Otherwise the
     * value is the item at index's fieldValue, falling back to index: index 1 with a null
     * fieldValue gives 1, and a null molecules list also gives index.
     */
    override fun fieldValue(): Any? {
        return if (selectable) {
            molecules?.forEach { item ->
                if (item.molecule is SelectableCarouselItem && (item.molecule as SelectableCarouselItem).selected){
                    return (item.molecule as SelectableCarouselItem).fieldValue ?: selectedIndex
                }
            }
        }
        else return molecules?.get(index)?.fieldValue ?: index
    }

    /**
     * The carousel is always reported as enabled, and enable and disable do nothing, so the form
     * cannot turn it off.
     */
    override val isEnabled: Boolean get() {
        return true
    }

    override fun enable() = Unit
    override fun disable() = Unit
    /**
     * Without selection mode the required check always passes; with it, selectedIndex must be set,
     * so selectedIndex 0 passes and null fails.
     */
    override fun isValidStateForRequired() = !selectable || selectedIndex != null

    /**
     * paging and isValid are not compared, so two models that differ only in those fields are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselMoleculeModel) return false
        if (!super.equals(other)) return false

        if (spacing != other.spacing) return false
        if (loop != other.loop) return false
        if (height != other.height) return false
        if (index != other.index) return false
        if (itemWidthPercent != other.itemWidthPercent) return false
        if (border != other.border) return false
        if (itemAlignment != other.itemAlignment) return false
        if (pagingMolecule != other.pagingMolecule) return false
        if (molecules != other.molecules) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValidMap != other.isValidMap) return false
        if (selectable != other.selectable) return false
        if (selectedIndex != other.selectedIndex) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + spacing
        result = 31 * result + loop.hashCode()
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + index
        result = 31 * result + (itemWidthPercent?.hashCode() ?: 0)
        result = 31 * result + border.hashCode()
        result = 31 * result + itemAlignment.hashCode()
        result = 31 * result + (pagingMolecule?.hashCode() ?: 0)
        result = 31 * result + (molecules?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValidMap.hashCode()
        result = 31 * result + selectable.hashCode()
        result = 31 * result + (selectedIndex?.hashCode() ?: 0)
        return result
    }

    /*** ---- Parcelable implementation ---- ***/
    constructor(parcel: Parcel) : super(parcel) {
        // Each read mirrors one write in writeToParcel, in the same order; changing either method
        // alone shifts every later field.
        spacing = parcel.readInt()
        loop = parcel.readByte() != 0.toByte()
        // Values written with writeValue come back typed as Any, so as? Int turns a written null
        // back into null.
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        index = parcel.readInt()
        itemWidthPercent = parcel.readValue(Int::class.java.classLoader) as? Int
        border = parcel.readByte() != 0.toByte()
        paging = parcel.readByte() != 0.toByte()
        // Relies on the string written by writeToParcel matching an Alignment constant name;
        // otherwise valueOf throws.
        itemAlignment = Alignment.valueOf(parcel.readString()!!)
        pagingMolecule = parcel.readParcelable(BaseCarouselIndicatorAtomModel::class.java.classLoader)
        // After unparceling, molecules is always a list object and never null.
        molecules = ArrayList<CarouselItemModel>().also { parcel.readList(it, CarouselItemModel::class.java.classLoader) }
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        // writeToParcel always writes a non-null groupName, which is what makes this !! hold.
        groupName = parcel.readString()!!
        isValid = parcel.readByte() != 0.toByte()
        // The map must be read with the same helper that writes it, and !! throws if the helper
        // returns null.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
        selectable = parcel.readByte() != 0.toByte()
        selectedIndex = parcel.readValue(Int::class.java.classLoader) as? Int

    }

    /**
     * The super state is written first, matching the super(parcel) call that runs before the field
     * reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(spacing)
        parcel.writeByte(if (loop) 1 else 0)
        parcel.writeValue(height)
        parcel.writeInt(index)
        parcel.writeValue(itemWidthPercent)
        parcel.writeByte(if (border) 1 else 0)
        parcel.writeByte(if (paging) 1 else 0)
        parcel.writeString(itemAlignment.toString())
        parcel.writeParcelable(pagingMolecule, flags)
        parcel.writeList(molecules)
        parcel.writeString(fieldKey)
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        ParcelableExtensor.writeMap(parcel, isValidMap)
        parcel.writeByte(if (selectable) 1 else 0)
        parcel.writeValue(selectedIndex)
    }

    override fun describeContents(): Int { return 0 }
    /**
     * The text is built by reflection over all fields, which includes the nested item list.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Parcelable requires a static CREATOR, which the companion object named CREATOR provides to
     * Java.
     */
    companion object CREATOR : Parcelable.Creator<CarouselMoleculeModel> {
        override fun createFromParcel(parcel: Parcel) = CarouselMoleculeModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CarouselMoleculeModel>(size)
    }

}
