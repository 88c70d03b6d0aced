package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.StarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.SwapMDNWithContactNameLabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TabBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TextViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TimeDropDownEntryFieldConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.VideoAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.WebViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.WheelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.StarsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TabsListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TagMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TagsListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TileletMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TitleLockupMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TwoButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TwoLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.WimtInfoMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.TabLayoutAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.UnOrderedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.SwapMDNLabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TimeDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.VideoAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.WebViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.WheelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StackItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StarsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabsListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagsListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TileletMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TitleLockupMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.WimtInfoMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.StarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TextViewAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TimeDropDownEntryFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.VideoAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.WebViewAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.WheelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.StarsMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TabsListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TagMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TagsListMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TileletMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TitleLockupMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TwoButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TwoLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.UnOrderedListMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.WimtInfoMolecule

/**
 * Holds one ModelSupplier per model type. Each supplier turns a JsonObject into its model, mostly
 * by parsing it with the shared GSON instance into a transfer object and then passing that to a
 * matching converter. A new converter is created on every call, so suppliers keep no state between
 * calls.
 */
class MoleculeModelFactory {

    /**
     * map of StarAtomModels and associated conversions from gson json
     */
    class StarAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Gson fills StarAtom from the JSON, and the bound reference StarAtomConverter()::convert
         * then maps it to the model. The Gson result is a platform type, so if Gson returns null
         * the converter receives it unchecked.
         */
        override operator fun get(moleculeObject: JsonObject): StarAtomModel =
            GSON
                .fromJson(moleculeObject, StarAtom::class.java)
                .let(StarAtomConverter()::convert)
    }

    /**
     * map of StarsMoleculeModels and associated conversions from gson json
     */
    class StarsMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Same parse-then-convert chain as the star atom supplier, with StarsMolecule as the
         * transfer object.
         */
        override operator fun get(moleculeObject: JsonObject): StarsMoleculeModel =
            GSON
                .fromJson(moleculeObject, StarsMolecule::class.java)
                .let(StarsMoleculeConverter()::convert)
    }

    /**
     * map of SwapMDNLabelAtomModels and associated conversions from gson json
     */
    class SwapMDNWithContactNameLabelAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Parses the JSON into a SwapMDNLabelAtom and then converts it. This supplier is the only
         * one here that also overrides the transfer-object overload, so callers that already hold
         * a parsed object skip a second Gson pass.
         */
        override fun get(moleculeObject: JsonObject): SwapMDNLabelAtomModel {
            val swapMDNLabelAtom = GSON
            .fromJson(moleculeObject, SwapMDNLabelAtom::class.java)
            .let(SwapMDNWithContactNameLabelAtomConverter()::convert)

            return swapMDNLabelAtom
        }

        /**
         * Overload for an already-parsed transfer object, with no JSON step. The safe cast turns
         * any other transfer object type into null, so the converter then receives null rather
         * than the cast throwing.
         */
        override fun get(transferObject: BaseTransferObject): SwapMDNLabelAtomModel {
            return SwapMDNWithContactNameLabelAtomConverter().convert(transferObject as? SwapMDNLabelAtom)
        }
    }

    /**
     * map of TabBarAtomModel and associated conversions from gson json
     */
    class TabBarModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): TabBarAtomModel =
            GSON
                .fromJson(moleculeObject, TabBarAtom::class.java)
                .let(TabBarAtomConverter()::convert)
    }

    /**
     * map of TabLayoutAtomModel and associated conversions from gson json
     */
    class TabLayoutAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * No Gson step runs here. The converter reads the JsonObject directly, so any field
         * mapping for this model lives in TabLayoutAtomConverter and not in a transfer object
         * class.
         */
        override fun get(moleculeObject: JsonObject): TabLayoutAtomModel =
            TabLayoutAtomConverter().getTabLayoutAtomModel(moleculeObject)
    }

    /**
     * map of StackItemModel and associated conversions from gson json
     */
    class StackItemMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * The JsonObject is serialized back to a string before it reaches the converter, so the
         * converter parses it again. The return type is nullable, so callers must handle a missing
         * model.
         */
        override fun get(moleculeObject: JsonObject): StackItemModel? =
            StackItemConverter().getStackItemModel(moleculeObject.toString())
    }

    /**
     * map of StackModel and associated conversions from gson json
     */
    class StackModelSupplier : ModelSupplier<BaseModel> {
        /**
         * The whole JsonObject is handed to the converter, which builds the StackModel from it, so
         * no StackModel transfer object is parsed here.
         */
        override fun get(moleculeObject: JsonObject): StackModel =
            StackConverter().getStackItemList(moleculeObject)
    }

    /**
     * map of TabsListItemMolecule and associated conversions from gson json
     */
    class TabsListItemMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * The converter gets both the raw JsonObject and the object Gson parsed from it. The raw
         * JSON lets it read nested entries that the typed object does not carry. The result is
         * nullable.
         */
        override fun get(moleculeObject: JsonObject): TabsListItemMoleculeModel? =
            TabsListItemMoleculeConverter().getModel(
                moleculeObject,
                GSON
                    .fromJson(moleculeObject, TabsListItemMolecule::class.java)
            )
    }

    /**
     * map of TagsListMolecule and associated conversions from gson json
     */
    class TagListMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Parse and convert are written in one expression here, and the result matches the
         * let-based suppliers above.
         */
        override fun get(moleculeObject: JsonObject): TagsListMoleculeModel =
            TagsListMoleculeConverter().convert(GSON.fromJson(moleculeObject, TagsListMolecule::class.java))
    }

    /**
     * map of TagMoleculeModel and associated conversions from gson json
     */
    class TagMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): TagMoleculeModel =
            TagMoleculeConverter().convert(GSON.fromJson(moleculeObject, TagMolecule::class.java))
    }

    /**
     * map of TileletMoleculeModel and associated conversions from gson json
     */
    class TileletMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): TileletMoleculeModel =
            TileletMoleculeConverter().convert(GSON.fromJson(moleculeObject, TileletMolecule::class.java))
    }

    /**
     * map of TextViewAtomModel and associated conversions from gson json
     */
    class TextViewAtomModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): TextViewAtomModel =
            GSON
                .fromJson(moleculeObject, TextViewAtom::class.java)
                .let(TextViewAtomConverter()::convert)
    }

    /**
     * map of ToggleAtomModel and associated conversions from gson json
     */
    class ToggleAtomModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): ToggleAtomModel =
            GSON
                .fromJson(moleculeObject, ToggleAtom::class.java)
                .let(ToggleAtomConverter()::convert)
    }

    /**
     * map of TwoButtonMoleculeModel and associated conversions from gson json
     */
    class TwoButtonMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): TwoButtonMoleculeModel =
            TwoButtonMoleculeConverter().convert(GSON.fromJson(moleculeObject, TwoButtonMolecule::class.java))
    }

    /**
     * map of TwoLinkMoleculeModel and associated conversions from gson json
     */
    class TwoLinkMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): TwoLinkMoleculeModel =
            TwoLinkMoleculeConverter().convert(GSON.fromJson(moleculeObject, TwoLinkMolecule::class.java))
    }

    /**
     * map of UnOrderedListMoleculeModel and associated conversions from gson json
     */
    class UnOrderedListMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Like the tabs list supplier, this passes both the raw JSON and the parsed molecule to
         * the converter. Unlike that supplier, it declares a non-null model.
         */
        override operator fun get(moleculeObject: JsonObject): UnOrderedListMoleculeModel =
            UnOrderedListMoleculeConverter()
                .getModel(moleculeObject, GSON.fromJson(moleculeObject, UnOrderedListMolecule::class.java))
    }

    /**
     * map of TitleLockupMoleculeModel and associated conversions from gson json
     */
    class TitleLockupMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): TitleLockupMoleculeModel =
            TitleLockupMoleculeConverter().convert(GSON.fromJson(moleculeObject, TitleLockupMolecule::class.java))
    }

    /**
     * map of VideoAtomModel and associated conversions from gson json
     */
    class VideoAtomModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): VideoAtomModel =
            GSON
                .fromJson(moleculeObject, VideoAtom::class.java)
                .let(VideoAtomConverter()::convert)
    }

    /**
     * map of WebViewAtomModel and associated conversions from gson json
     */
    class WebViewAtomModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): WebViewAtomModel =
            GSON
                .fromJson(moleculeObject, WebViewAtom::class.java)
                .let(WebViewAtomConverter()::convert)
    }

    /**
     * map of WheelAtomModel and associated conversions from gson json
     */
    class WheelAtomModelSupplier : ModelSupplier<BaseModel> {
        override operator fun get(moleculeObject: JsonObject): WheelAtomModel =
            GSON
                .fromJson(moleculeObject, WheelAtom::class.java)
                .let(WheelAtomConverter()::convert)
    }

    /**
     * map of TimeDropDownEntryFieldAtom to its model
     */
    class TimeDropDownEntryFieldSupplier : ModelSupplier<BaseModel> {
        /**
         * Nullable result: the converter may return no model for the parsed field. The
         * intermediate values are only named steps, and returning the converter result directly
         * would behave the same.
         */
        override operator fun get(moleculeObject: JsonObject): TimeDropDownEntryFieldAtomModel? {
            val jsonObj = GSON.fromJson(moleculeObject, TimeDropDownEntryFieldAtom::class.java)

            val model = TimeDropDownEntryFieldConverter().convert(jsonObj)
            return model
        }
    }

    /**
     * map of WimtInfoMolecule to its model
     */
    class WimtInfoModelSupplier : ModelSupplier<BaseModel> {
        /**
         * Same two-step pattern as the time drop-down supplier, and the model may again be null.
         */
        override operator fun get(moleculeObject: JsonObject): WimtInfoMoleculeModel? {
            val jsonObj = GSON.fromJson(moleculeObject, WimtInfoMolecule::class.java)

            val model = WimtInfoMoleculeConverter().convert(jsonObj)
            return model
        }
    }
}
