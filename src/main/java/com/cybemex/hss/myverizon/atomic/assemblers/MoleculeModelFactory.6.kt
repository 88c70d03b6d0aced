package com.cybemex.hss.myverizon.atomic.assemblers

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListProgressBarDataMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListProgressBarThinMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableButtonAllTextAndLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableImgMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariablePriceChangeBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableToggleAllTextLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableTotalDataMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListRightVariableTotalDataWheelMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListStarRatingMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListStoreLocatorMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnBillChangesDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnBillChangesMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnBillHistoryDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarThinMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableButtonAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableImgMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableToggleAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataWheelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStarRatingMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStoreLocatorMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextDividerSubsectionMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnTextWithWhitespaceDividerShortMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnTextWithWhitespaceDividerTallMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListProgressBarDataMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListProgressBarThinMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableButtonAllTextAndLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableImgMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariablePriceChangeAllTextAndLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariablePriceChangeBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableRightCaretAllTextAndLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTextLinkAllTextAndLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableToggleAllTextLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTotalDataMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTotalDataWheelMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListStarRatingMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListStoreLocatorMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillChangesDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillChangesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillHistoryDividerMolecule

/**
 * Maps a raw molecule JsonObject to its BaseModel subtype. Each molecule type has its own nested
 * supplier class, and all of them follow the same deserialize-then-convert pattern.
 */
class MoleculeModelFactory {

    companion object {

        /**
         * Marked JvmStatic so Java callers can reach the shared factory as a static getter on
         * MoleculeModelFactory. Kotlin callers use MoleculeModelFactory.instance. The public
         * constructor still allows other instances to be created.
         */
        @JvmStatic val instance = MoleculeModelFactory()

        /**
         * Each constant corresponds to one supplier class below, in the same order. Adding a
         * molecule means adding a constant here, a supplier class, and the matching converter,
         * model and network molecule classes. The enum is private to the companion, so code
         * outside this class cannot refer to these constants.
         */
        private enum class MOLECULES : MappableType {
            List_OneColumnFullWidthTextDivider_SubSection,
            List_OneColumnTextWithWhitespace_DividerShort,
            List_OneColumnTextWithWhitespace_DividerTall,
            List_ProgressBar_Data,
            List_ProgressBar_Thin,
            List_RightVariable_Button_AllTextAndLinks,
            List_RightVariable_Img,
            List_RightVariable_PriceChange_AllTextAndLinks,
            List_RightVariable_PriceChange_BodyText,
            List_RightVariable_RightCaret_AllTextAndLinks,
            List_RightVariable_TextLink_AllTextAndLinks,
            List_RightVariable_Toggle_AllTextAndLinks,
            List_RightVariable_TotalData,
            List_RightVariable_TotalData_Wheel,
            List_StarRating,
            List_StoreLocator,
            List_ThreeColumnBillChanges_Divider,
            List_ThreeColumnBillChanges,
            List_ThreeColumnBillHistory_Divider
        }

        /**
         * One Gson instance is shared by every supplier. Gson holds no per-call state after
         * construction and is safe to use from several threads, so concurrent worker-thread calls
         * to get can share it. If it is ever rebuilt with custom adapters, every supplier below
         * picks up the change.
         */
        val GSON = Gson()
    }

    /// Suppliers

    interface ModelSupplier<T : BaseModel> {
        /**
         * Annotated as worker-thread only because every supplier deserializes JSON with Gson and
         * builds a model inside get. Callers on the main thread get a lint warning. The annotation
         * enforces nothing at runtime.
         */
        @WorkerThread
        operator fun get(moleculeObject: JsonObject): T?
    }

    /**
     * Every supplier is typed as ModelSupplier<BaseModel> rather than with its own model type.
     * This lets all of them sit in one collection or map keyed by molecule type and be called the
     * same way. A supplier declared with its concrete model type would not be assignable to
     * ModelSupplier<BaseModel>, because T is invariant in the interface.
     */
    class ListOneColumnFullWidthTextDividerSubsectionMoleculeModelSupplier : ModelSupplier<BaseModel> {

        /**
         * This override narrows the return type from the nullable T to a non-null concrete model.
         * Kotlin allows this because return types are covariant. Callers holding a
         * ModelSupplier<BaseModel> still see BaseModel? and must handle null. Callers holding this
         * exact class get the concrete model type. Any JSON that cannot be bound to the molecule
         * class makes Gson throw here. Nothing in this class catches that exception, so it reaches
         * the caller of get.
         */
        override fun get(moleculeObject: JsonObject): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel {
            // A new converter is created on every call, so no converter state is shared between
            // molecules or threads. The work happens in two steps. First, Gson binds the raw
            // JsonObject to the network molecule class. Second, the converter turns that object
            // into the model. The molecule class passed to fromJson must be the one this converter
            // accepts, or the code will not compile.
            return ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextDividerSubsectionMolecule::class.java)
            )
        }
    }

    class ListOneColumnTextWithWhitespaceDividerShortMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListOneColumnTextWithWhitespaceDividerShortMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerShortMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnTextWithWhitespaceDividerShortMolecule::class.java)
            )
        }
    }

    class ListOneColumnTextWithWhitespaceDividerTallMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListOneColumnTextWithWhitespaceDividerTallMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerTallMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnTextWithWhitespaceDividerTallMolecule::class.java)
            )
        }
    }

    class ListProgressBarDataMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListProgressBarDataMoleculeModel {
            return ListProgressBarDataMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListProgressBarDataMolecule::class.java)
            )
        }
    }

    class ListProgressBarThinMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListProgressBarThinMoleculeModel {
            return ListProgressBarThinMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListProgressBarThinMolecule::class.java)
            )
        }
    }

    class ListRightVariableButtonAllTextAndLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableButtonAllTextAndLinksMoleculeModel {
            return ListRightVariableButtonAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableButtonAllTextAndLinksMolecule::class.java)
            )
        }
    }

    class ListRightVariableImgMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableImgMoleculeModel {
            return ListRightVariableImgMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableImgMolecule::class.java)
            )
        }
    }

    class ListRightVariablePriceChangeAllTextAndLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariablePriceChangeAllTextAndLinksMoleculeModel {
            return ListRightVariablePriceChangeAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariablePriceChangeAllTextAndLinksMolecule::class.java)
            )
        }
    }

    class ListRightVariablePriceChangeBodyTextMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariablePriceChangeBodyTextMoleculeModel {
            return ListRightVariablePriceChangeBodyTextMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariablePriceChangeBodyTextMolecule::class.java)
            )
        }
    }

    /**
     * The class name says AllTextLinks while the converter, model and molecule it uses say
     * AllTextAndLinks. References to this supplier must use the class name exactly as written
     * here.
     */
    class ListRightVariableRightCaretAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableRightCaretAllTextAndLinksMoleculeModel {
            return ListRightVariableRightCaretAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableRightCaretAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * As with the right caret supplier, the class name uses AllTextLinks while the converter and
     * model use AllTextAndLinks.
     */
    class ListRightVariableTextLinkAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTextLinkAllTextAndLinksMoleculeModel {
            return ListRightVariableTextLinkAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTextLinkAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier and its converter, model and molecule all use AllTextLinks. The enum constant
     * for this molecule instead ends in AllTextAndLinks.
     */
    class ListRightVariableToggleAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableToggleAllTextLinksMoleculeModel {
            return ListRightVariableToggleAllTextLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableToggleAllTextLinksMolecule::class.java)
            )
        }
    }

    class ListRightVariableTotalDataMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTotalDataMoleculeModel {
            return ListRightVariableTotalDataMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTotalDataMolecule::class.java)
            )
        }
    }

    /**
     * Produces the wheel variant of the total data molecule. It parses the same kind of JsonObject
     * as the plain total data supplier above but binds it to a different molecule class, so the
     * two are not interchangeable.
     */
    class ListRightVariableTotalDataWheelMoleculeModelSupplier: ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTotalDataWheelMoleculeModel {
            return ListRightVariableTotalDataWheelMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTotalDataWheelMolecule::class.java)
            )
        }
    }

    class ListStarRatingMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListStarRatingMoleculeModel {
            return ListStarRatingMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListStarRatingMolecule::class.java)
            )
        }
    }

    class ListStoreLocatorMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListStoreLocatorMoleculeModel {
            return ListStoreLocatorMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListStoreLocatorMolecule::class.java)
            )
        }
    }

    class ListThreeColumnBillChangesDividerMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListThreeColumnBillChangesDividerMoleculeModel {
            return ListThreeColumnBillChangesDividerMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListThreeColumnBillChangesDividerMolecule::class.java)
            )
        }
    }

    /**
     * The divider and non-divider bill changes molecules have separate suppliers, converters and
     * models. Choosing the wrong supplier binds the JSON to the wrong class rather than raising an
     * error up front.
     */
    class ListThreeColumnBillChangesMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListThreeColumnBillChangesMoleculeModel {
            return ListThreeColumnBillChangesMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListThreeColumnBillChangesMolecule::class.java)
            )
        }
    }

    class ListThreeColumnBillHistoryDividerMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListThreeColumnBillHistoryDividerMoleculeModel {
            return ListThreeColumnBillHistoryDividerMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListThreeColumnBillHistoryDividerMolecule::class.java)
            )
        }
    }

}
