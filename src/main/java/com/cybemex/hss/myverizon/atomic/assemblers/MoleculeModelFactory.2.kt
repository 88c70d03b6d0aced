package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.AudioAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BadgeAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BarsCarouselIndicatorAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CaretViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.BgImageContainerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.BgImageHeadlineBodyButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.BgVideoImageContainerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.BiometricLabelToggleMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.CaretLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.CarouselItemILCMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.CarouselMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.CheckboxLabelMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ContainerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DateDropDownEntryFieldAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CarouselItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CornerLabelsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BarsCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CaretViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DateDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageHeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BgVideoImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BiometricLabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemILCMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CheckboxLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CornerLabelsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.AudioAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BarsCarouselIndicatorAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CaretViewAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DateDropDownEntryFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgImageHeadlineBodyButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BiometricLabelToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CaretLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItem
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItemILCMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CheckboxLabelMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

import java.util.HashMap

import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmOverloads

/**
 * Maps a molecule name from server JSON to a supplier that builds its BaseModel. Each nested
 * supplier either binds the JSON to a transfer object with Gson and passes it to a converter, or
 * hands the raw JsonObject to a converter that reads it directly.
 */
class MoleculeModelFactory {

    /**
     * Passes the raw JsonObject to the converter with no Gson binding step.
     */
    class CornerLabelsMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CornerLabelsMoleculeModel {
            return CornerLabelsMoleculeConverter().getCornerLabels(moleculeObject)
        }
    }

    class CarouselMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CarouselMoleculeModel {
            return CarouselMoleculeConverter().getCarouselMolecule(moleculeObject)
        }
    }

    /**
     * Binds the JSON to a CarouselItem transfer object, then converts it to a CarouselItemModel.
     */
    class CarouselItemModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CarouselItemModel {
            return CarouselItemConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CarouselItem::class.java
                    )
            )
        }
    }

    class ArrowAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ArrowAtomModel {
            return ArrowAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            ArrowAtom::class.java
                    )
            )
        }
    }

    class BadgeAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BadgeAtomModel {
            return BadgeAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            BadgeAtom::class.java
                    )
            )
        }
    }

    class ButtonAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ButtonAtomModel {
            return ButtonAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            ButtonAtom::class.java
                    )
            )
        }
    }

    class DateDropDownEntryFieldAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): DateDropDownEntryFieldAtomModel {
            return DateDropDownEntryFieldAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            DateDropDownEntryFieldAtom::class.java
                    )
            )
        }
    }

    class CheckboxAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CheckboxAtomModel {
            return CheckboxAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CheckboxAtom::class.java
                    )
            )
        }
    }

    class AudioAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This is the only supplier that declares a nullable return, so the converter may produce
         * no model for a given audio atom.
         */
        override fun get(moleculeObject: JsonObject): AudioAtomModel? {
            return AudioAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            AudioAtom::class.java
                    )
            )
        }
    }

    class CaretViewAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CaretViewAtomModel {
            return CaretViewAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CaretViewAtom::class.java
                    )
            )
        }
    }

    /**
     * A caret link molecule produces a ButtonAtomModel, not a model type of its own.
     */
    class CaretLinkMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ButtonAtomModel {
            return CaretLinkMoleculeConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CaretLinkMolecule::class.java
                    )
            )
        }
    }

    class CheckboxLabelMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CheckboxLabelMoleculeModel {
            return CheckboxLabelMoleculeConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CheckboxLabelMolecule::class.java
                    )
            )
        }
    }

    /**
     * Like the other container suppliers, this one reads the raw JsonObject rather than a
     * Gson-bound transfer object.
     */
    class BgImageContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BgImageContainerMoleculeModel {
            return BgImageContainerMoleculeConverter().getContainerModel(moleculeObject)
        }
    }

    /**
     * The class name is spelled "Carousle". Registrations refer to it by this exact name.
     */
    class CarousleItemILCMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CarouselItemILCMoleculeModel {
            return CarouselItemILCMoleculeConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            CarouselItemILCMolecule::class.java
                    )
            )
        }
    }

    class ContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ContainerMoleculeModel {
            return ContainerMoleculeConverter().getContainerModel(moleculeObject)
        }
    }

    /**
     * The converter returns a BgVideoImageMoleculeModel, whose name differs from the converter's
     * "Container" name.
     */
    class BgVideoImageContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BgVideoImageMoleculeModel {
            return BgVideoImageContainerMoleculeConverter().getContainerModel(moleculeObject)
        }
    }

    class BgImageHeadlineBodyButtonMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BgImageHeadlineBodyButtonMoleculeModel {
            return BgImageHeadlineBodyButtonMoleculeConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            BgImageHeadlineBodyButtonMolecule::class.java
                    )
            )
        }
    }

    class BarsCarouselIndicatorAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BarsCarouselIndicatorAtomModel {
            return BarsCarouselIndicatorAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            BarsCarouselIndicatorAtom::class.java
                    )
            )
        }
    }

    class BiometricLabelToggleMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BiometricLabelToggleMoleculeModel {
            return BiometricLabelToggleMoleculeConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            BiometricLabelToggleMolecule::class.java
                    )
            )
        }
    }

    companion object {

        /**
         * One Gson instance is shared by every supplier below to turn a JsonObject into its
         * transfer-object class before conversion.
         */
        val GSON = Gson()

        // Registry of model suppliers, keyed by molecule name
        val modelMap = HashMap<String, ModelSupplier<out BaseModel>>()

        fun registerModelSupplier(name: String, modelSupplier: ModelSupplier<out BaseModel>) {
            // The first registration wins. A second call with the same name is logged at debug
            // level and dropped, so this cannot override a supplier; use registerModelSuppliers
            // for that.
            if (!modelMap.containsKey(name)) {
                modelMap[name] = modelSupplier
            } else {
                Log.d(ViewHelper.TAG, "----------------MoleculeModel with name: $name is already registered----------------")
            }
        }

        // Unlike registerModelSupplier, this replaces suppliers already registered under the same name
        fun registerModelSuppliers(modelMap: Map<String, ModelSupplier<out BaseModel>>) {
            // An empty map changes nothing. A non-empty map is merged key by key, so names not in
            // the map keep their existing suppliers.
            if(modelMap.isEmpty()) return
            modelMap.forEach {
                this.modelMap[it.key] = it.value
            }
        }


        /**
         * Removing a name that is not registered is a no-op.
         */
        fun unregisterModelSupplier(name: String) {
            if (modelMap.containsKey(name)) {
                modelMap.remove(name)
            }
        }

        // A transfer object, when given, takes precedence over the JSON object
        @JvmOverloads
        fun getMoleculeModel(moleculeName: String?, moleculeObject: JsonObject?, transferObject: BaseTransferObject? = null): BaseModel? {
            // A null name returns null before any lookup. A registered name with both inputs null
            // also returns null without calling the supplier.
            moleculeName ?: return null
            var baseModel: BaseModel? = null
            try {

                // The lookup is an exact, case-sensitive key match. A name with no registered
                // supplier yields null rather than an error.
                val moleculeModel: ModelSupplier<out BaseModel>? = modelMap[moleculeName]
                if (moleculeModel != null) {
                    // A transfer object always wins. When both are given the JSON object is
                    // ignored, and a null transfer object falls back to the JSON object.
                    if (transferObject != null) {
                        baseModel = moleculeModel.get(transferObject)
                    } else if (moleculeObject != null) {
                        baseModel = moleculeModel.get(moleculeObject)
                    }
                }
                return baseModel
            } catch (e: UninitializedPropertyAccessException) {
                Log.d(ViewHelper.TAG, "Got exception during getMoleculeModel ${e.message}")
                throw RequiredFieldMissingException(moleculeName, e)
            } catch (e: Exception) {
                Log.d(ViewHelper.TAG, "Got exception during getMoleculeModel ${e.message}")
            }
            return baseModel
        }
    }
}
