package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListDeviceComplexLinkSmallMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListFourColumnDataUsageDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListFourColumnDataUsageListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVarIconWithRightCaretViewMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableCheckboxBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableCheckboxTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableNumberedListBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.ListItemModelConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVarIconWithRightCaretMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexLinkSmallMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVarIconWithRightCaretViewMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListAllTextLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAndPaymentMethodMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextDividerSubsectionMolecule

// The nested supplier classes of MoleculeModelFactory, each of which turns a JSON
// molecule into its model through a converter. They rely on these members declared
// in the rest of the class:
//   companion object Companion, with val GSON: Gson
//   interface ModelSupplier<T>
//   DefaultImpls (the default get of ModelSupplier)
class MoleculeModelFactory {

    /**
     * Each supplier pairs one transfer class with one converter. The two must match, because
     * convert takes the transfer type that GSON.fromJson produced on the line before it.
     */
    class ListDeviceComplexLinkSmallMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        /**
         * The return type narrows BaseModel to the concrete model. Kotlin allows this covariant
         * override, so callers holding the concrete supplier get the exact type without a cast.
         */
        override fun get(moleculeObject: JsonObject): ListDeviceComplexLinkSmallMoleculeModel {

            // Gson fills only the fields present in the JSON. Missing keys leave the transfer
            // object's fields at their defaults, and unknown keys are ignored. A type mismatch in
            // a field makes fromJson throw JsonSyntaxException out of get.
            val moleculeTO = GSON.fromJson(moleculeObject, ListDeviceComplexLinkSmallMolecule::class.java)
            // A new converter is created on every call, so no state is shared between calls
            // through the converter.
            return ListDeviceComplexLinkSmallMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * The divider and the list item below use separate transfer classes even though both are four
     * column data usage molecules.
     */
    class ListFourColumnDataUsageDividerMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListFourColumnDataUsageDividerMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListFourColumnDataUsageDividerMolecule::class.java)
            return ListFourColumnDataUsageDividerMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * Row counterpart to the divider supplier above, with its own transfer class and converter.
     */
    class ListFourColumnDataUsageListItemMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListFourColumnDataUsageListItemMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListFourColumnDataUsageListItemMolecule::class.java)
            return ListFourColumnDataUsageListItemMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListItemModelModelSupplier :
            ModelSupplier<BaseModel> {

        /**
         * Unlike the other suppliers, this one skips the Gson step and hands the JSON to
         * ListItemModelConverter as a string. It is the only get here whose return type is
         * nullable, so callers must handle a null model.
         */
        override fun get(moleculeObject: JsonObject): ListItemModel? {

            // toString re-serializes the whole object, so the converter sees every field,
            // including ones no transfer class declares.
            return ListItemModelConverter().getListItemModel(moleculeObject.toString())
        }
    }

    /**
     * The class name ends in ViewSupplier, but it produces a
     * ListLeftVarIconWithRightCaretMoleculeModel from a ListLeftVarIconWithRightCaretViewMolecule.
     * Look it up by this exact name.
     */
    class ListLeftVarIconWithRightCaretMoleculeViewSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListLeftVarIconWithRightCaretMoleculeModel {

            // This JSON is read into the View transfer class. Its converter, not the transfer
            // class name, decides the model type.
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVarIconWithRightCaretViewMolecule::class.java)
            return ListLeftVarIconWithRightCaretViewMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * The class name spells CheckBox with a capital B, while its transfer, converter and model
     * classes spell Checkbox. References to this supplier must use the capital B.
     */
    class ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableCheckboxTextLinkMoleculeModel {
            // A JsonObject argument is never JsonNull, so fromJson returns an object here rather
            // than null.
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableCheckboxTextLinkMolecule::class.java)
            return ListLeftVariableCheckboxTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableCheckboxBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableCheckboxBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableCheckboxBodyTextMolecule::class.java)
            return ListLeftVariableCheckboxBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableIconAllTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconAllTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableIconAllTextLinkMolecule::class.java)
            return ListLeftVariableIconAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * AllTxtLnk is the spelling used by every class in this group, so the supplier, transfer and
     * converter names stay in agreement.
     */
    class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableIconWithRightCaretAllTxtLnkMolecule::class.java)
            return ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableIconWithRightCaretBodyTextMolecule::class.java)
            return ListLeftVariableIconWithRightCaretBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * The numbered list variants differ only in their trailing text style: all text links here,
     * body text below.
     */
    class ListLeftVariableNumberedListAllTextLinksMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableNumberedListAllTextLinksMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableNumberedListAllTextLinksMolecule::class.java)
            return ListLeftVariableNumberedListAllTextLinksMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableNumberedListBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableNumberedListBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableNumberedListBodyTextMolecule::class.java)
            return ListLeftVariableNumberedListBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableRadioButtonAllTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonAllTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonAllTextLinkMolecule::class.java)
            return ListLeftVariableRadioButtonAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This pairing carries the payment method variant of the radio button molecule. Its transfer
     * class is distinct from the plain radio button ones below, and they must not be swapped.
     */
    class ListLeftVariableRadioButtonAndPaymentMethodMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel {
            // If this transfer class is replaced with a similar one, Gson will still decode
            // without error while silently dropping the fields that class does not declare.
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonAndPaymentMethodMolecule::class.java)
            return ListLeftVariableRadioButtonAndPaymentMethodMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListLeftVariableRadioButtonBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonBodyTextMolecule::class.java)
            return ListLeftVariableRadioButtonBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * The name says AllTextAndLinks, but the classes it uses are the AllTextLink transfer,
     * converter and model.
     */
    class ListOneColumnFullWidthTextAllTextAndLinksMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListOneColumnFullWidthTextAllTextLinkMoleculeModel {
            // Same pattern as the other suppliers: decode the molecule, then convert. The
            // converter must accept the AllTextLink transfer type.
            val moleculeTO = GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextAllTextLinkMolecule::class.java)
            return ListOneColumnFullWidthTextAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListOneColumnFullWidthTextBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListOneColumnFullWidthTextBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextBodyTextMolecule::class.java)
            return ListOneColumnFullWidthTextBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    class ListOneColumnFullWidthTextDividerSubsectionMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        /**
         * Unlike most of the suppliers above, this signature has no blank line before the body.
         * The behavior is the same.
         */
        override fun get(moleculeObject: JsonObject): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextDividerSubsectionMolecule::class.java)
            return ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter().convert(moleculeTO)
        }
    }
}
