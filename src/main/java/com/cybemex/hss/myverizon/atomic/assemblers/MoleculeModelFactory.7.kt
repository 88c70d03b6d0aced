package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnBillHistoryDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnBillHistoryMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnDataUsageDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnDataUsageMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnInternationalDataDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnInternationalDataListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnPlanDataDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnSpeedTestDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListThreeColumnSpeedTestMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnCompareChangeMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnCompareChangesDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnCompareChangesEyebrowDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnDropDownSelectorsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnPriceDescriptionMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnPriceDetailsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListTwoColumnSubsectionDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.LockupsPlanNamesMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.LockupsPlanSMLXLMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnDataUsageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnPlanDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesEyebrowDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnDropDownSelectorsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnPriceDescriptionMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnSubsectionDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnsPriceDetailsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanNamesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanSMLXLMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillHistoryDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillHistoryMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnDataUsageDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnDataUsageMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnInternationalDataDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnInternationalDataListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnPlanDataDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnSpeedTestDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnSpeedTestMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangeMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangesDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangesEyebrowDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnDropDownSelectorsMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnPriceDescriptionMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnPriceDetailsMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnSubsectionDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LockupsPlanNamesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LockupsPlanSMLXLMolecule

// Model supplier classes that convert a molecule JSON object into its model, using the
// shared Gson instance from the companion object, plus the ModelSupplier interface they implement.
class MoleculeModelFactory {
    /**
     * Each supplier follows the same two steps. Gson first maps the raw JSON onto the
     * transfer-object class, and then a converter turns that object into the model. The
     * transfer-object class passed to fromJson must be the one the converter accepts, or the code
     * does not compile. Because the generic parameter and the Class argument are given separately,
     * both have to be changed together.
     */
    class ListThreeColumnBillHistoryMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        /**
         * The return type is narrowed from BaseModel? to the concrete model. Callers that hold
         * this class directly therefore get the specific type without a cast, while callers that
         * go through ModelSupplier see BaseModel?.
         */
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnBillHistoryMoleculeModel {
            // A new converter is created on every call, so no converter state is kept between
            // molecules. The shared GSON instance is the only object reused across calls.
            return ListThreeColumnBillHistoryMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnBillHistoryMolecule>(
                    moleculeObject,
                    ListThreeColumnBillHistoryMolecule::class.java
                )
            )
        }
    }

    /**
     * This divider supplier is kept separate from the bill-history item supplier because each one
     * maps to its own transfer-object class. Sending item JSON through this supplier would
     * deserialize it into the divider class instead.
     */
    class ListThreeColumnBillHistoryDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnBillHistoryDividerMoleculeModel {
            return ListThreeColumnBillHistoryDividerMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnBillHistoryDividerMolecule>(
                    moleculeObject,
                    ListThreeColumnBillHistoryDividerMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier uses the data-usage transfer object and converter. Its divider counterpart
     * follows it.
     */
    class ListThreeColumnDataUsageMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnDataUsageMoleculeModel {
            return ListThreeColumnDataUsageMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnDataUsageMolecule>(
                    moleculeObject,
                    ListThreeColumnDataUsageMolecule::class.java
                )
            )
        }
    }

    class ListThreeColumnDataUsageDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnDataUsageDividerMoleculeModel {
            return ListThreeColumnDataUsageDividerMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnDataUsageDividerMolecule>(
                    moleculeObject,
                    ListThreeColumnDataUsageDividerMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier handles the international-data divider. The list-item variant is handled by
     * the next class.
     */
    class ListThreeColumnInternationalDataDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnInternationalDataDividerMoleculeModel {
            return ListThreeColumnInternationalDataDividerMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnInternationalDataDividerMolecule>(
                    moleculeObject,
                    ListThreeColumnInternationalDataDividerMolecule::class.java
                )
            )
        }
    }

    class ListThreeColumnInternationalDataListItemMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnInternationalDataListItemMoleculeModel {
            return ListThreeColumnInternationalDataListItemMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnInternationalDataListItemMolecule>(
                    moleculeObject,
                    ListThreeColumnInternationalDataListItemMolecule::class.java
                )
            )
        }
    }

    class ListThreeColumnPlanDataDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnPlanDataDividerMoleculeModel {
            return ListThreeColumnPlanDataDividerMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnPlanDataDividerMolecule>(
                    moleculeObject,
                    ListThreeColumnPlanDataDividerMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier handles the speed-test divider, which has a transfer object separate from the
     * speed-test item.
     */
    class ListThreeColumnSpeedTestDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnSpeedTestDividerMoleculeModel {
            return ListThreeColumnSpeedTestDividerMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnSpeedTestDividerMolecule>(
                    moleculeObject,
                    ListThreeColumnSpeedTestDividerMolecule::class.java
                )
            )
        }
    }

    class ListThreeColumnSpeedTestMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnSpeedTestMoleculeModel {
            return ListThreeColumnSpeedTestMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnSpeedTestMolecule>(
                    moleculeObject,
                    ListThreeColumnSpeedTestMolecule::class.java
                )
            )
        }
    }

    /**
     * This class name uses the singular "CompareChange", while the model it returns is
     * ListTwoColumnCompareChangesMoleculeModel. Keep both names exactly as written when looking
     * this supplier up or registering it.
     */
    class ListTwoColumnCompareChangeMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        /**
         * The model type here is ListTwoColumnCompareChangesMoleculeModel, which is not the same
         * name as the supplier or the transfer object, ListTwoColumnCompareChangeMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnCompareChangesMoleculeModel {
            return ListTwoColumnCompareChangeMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnCompareChangeMolecule>(
                    moleculeObject,
                    ListTwoColumnCompareChangeMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier handles the compare-changes divider. The eyebrow divider is handled by a
     * different supplier with its own transfer object.
     */
    class ListTwoColumnCompareChangesDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnCompareChangesDividerMoleculeModel {
            return ListTwoColumnCompareChangesDividerMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnCompareChangesDividerMolecule>(
                    moleculeObject,
                    ListTwoColumnCompareChangesDividerMolecule::class.java
                )
            )
        }
    }

    /**
     * The class name spells "EyeBrow" with a capital B. The model, transfer object and converter
     * all spell it "Eyebrow", so references to this supplier must use the class's own spelling.
     */
    class ListTwoColumnCompareChangesEyeBrowDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnCompareChangesEyebrowDividerMoleculeModel {
            return ListTwoColumnCompareChangesEyebrowDividerMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnCompareChangesEyebrowDividerMolecule>(
                    moleculeObject,
                    ListTwoColumnCompareChangesEyebrowDividerMolecule::class.java
                )
            )
        }
    }

    class ListTwoColumnDropDownSelectorsMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnDropDownSelectorsMoleculeModel {
            return ListTwoColumnDropDownSelectorsMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnDropDownSelectorsMolecule>(
                    moleculeObject,
                    ListTwoColumnDropDownSelectorsMolecule::class.java
                )
            )
        }
    }

    class ListTwoColumnPriceDescriptionMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnPriceDescriptionMoleculeModel {
            return ListTwoColumnPriceDescriptionMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnPriceDescriptionMolecule>(
                    moleculeObject,
                    ListTwoColumnPriceDescriptionMolecule::class.java
                )
            )
        }
    }

    /**
     * The model returned here is ListTwoColumnsPriceDetailsMoleculeModel, with "Columns" in the
     * plural. The supplier, converter and transfer object all use "Column", so searches by name
     * will not match all four.
     */
    class ListTwoColumnPriceDetailsMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        /**
         * This is narrowed to ListTwoColumnsPriceDetailsMoleculeModel, the type the converter for
         * ListTwoColumnPriceDetailsMolecule produces.
         */
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnsPriceDetailsMoleculeModel {
            return ListTwoColumnPriceDetailsMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnPriceDetailsMolecule>(
                    moleculeObject,
                    ListTwoColumnPriceDetailsMolecule::class.java
                )
            )
        }
    }

    class ListTwoColumnSubsectionDividerMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnSubsectionDividerMoleculeModel {
            return ListTwoColumnSubsectionDividerMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnSubsectionDividerMolecule>(
                    moleculeObject,
                    ListTwoColumnSubsectionDividerMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier maps JSON to LockupsPlanNamesMolecule and then to its model, using the same
     * two steps as the list suppliers above.
     */
    class LockupsPlanNamesMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): LockupsPlanNamesMoleculeModel {
            return LockupsPlanNamesMoleculeConverter().convert(
                GSON.fromJson<LockupsPlanNamesMolecule>(
                    moleculeObject,
                    LockupsPlanNamesMolecule::class.java
                )
            )
        }
    }

    /**
     * "SMLXL" is kept as it appears in the model, converter and transfer-object names.
     */
    class LockupsPlanSMLXLMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): LockupsPlanSMLXLMoleculeModel {
            return LockupsPlanSMLXLMoleculeConverter().convert(
                GSON.fromJson<LockupsPlanSMLXLMolecule>(
                    moleculeObject,
                    LockupsPlanSMLXLMolecule::class.java
                )
            )
        }
    }

    /**
     * Common contract for every supplier in this factory. It is declared as an operator so callers
     * can write supplier[json]. T is BaseModel? for all the suppliers here, so each one can narrow
     * its JSON overload to a concrete, non-null model type and still satisfy the interface.
     */
    interface ModelSupplier<T> {
        /**
         * Takes one molecule's JSON object and returns its model. Gson gives no null-safety
         * guarantees for Kotlin properties: a key that is absent from the JSON leaves the matching
         * field null even when it is declared non-null. A value of the wrong JSON type makes Gson
         * throw rather than return a partial object. Either way the outcome reaches the caller
         * through the converter.
         */
        operator fun get(moleculeObject: JsonObject): T

        // Suppliers here only build models from JSON; transfer objects are not handled by default
        fun get(transferObject: BaseTransferObject): T? = null
    }
}
