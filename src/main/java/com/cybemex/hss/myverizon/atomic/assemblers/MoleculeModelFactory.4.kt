package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.HeartAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH2LinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH2PricingTwoRowsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyCaretLinkImageMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyToggleMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageHeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.LabelToggleMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.LeftRightLabelMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListDeviceComplexButtonMediumMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListDeviceComplexButtonSmallMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListDeviceComplexLinkMediumMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.HorizontalMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.LeftRightMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2LinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2PricingTwoRowsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyCaretLinkImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.HeartAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2LinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2PricingTwoRowsMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyCaretLinkImageMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageHeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LabelToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LeftRightLabelMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexButtonMediumMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexButtonSmallMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexLinkMediumMolecule

// Nested suppliers that turn JSON molecule and atom objects into their models.
class MoleculeModelFactory {

    /**
     * Reads a label atom either from raw JSON or from an already parsed transfer object. Every
     * call builds a fresh converter, so the supplier keeps no state between calls.
     */
    internal class LabelAtomModelSupplier : ModelSupplier<BaseModel?> {
        /**
         * The return type is narrower than the BaseModel? bound. Kotlin allows this as a covariant
         * override, so callers holding the concrete supplier get LabelAtomModel without a cast.
         */
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            return LabelAtomConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    LabelAtom::class.java
                )
            )
        }

        /**
         * The safe cast turns any transfer object that is not a LabelAtom into null, and that null
         * is passed on to the converter. This overload never throws a ClassCastException for a
         * wrong subtype; how null is handled is left to LabelAtomConverter.
         */
        override fun get(transferObject: BaseTransferObject): LabelAtomModel {
            return LabelAtomConverter().convert(transferObject as? LabelAtom)
        }
    }

    /**
     * Image atoms can only be built from JSON, because this supplier overrides only the JsonObject
     * form of get.
     */
    internal class ImageAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ImageAtomModel {
            return ImageAtomConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ImageAtom::class.java
                )
            )
        }

    }

    /**
     * The link JSON is read into the ButtonAtom transfer class, and the result is typed as
     * LabelAtomModel rather than a link-specific model. If a field is renamed on ButtonAtom, the
     * link JSON must change with it.
     */
    internal class LinkAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            // Gson fills ButtonAtom by field name. Keys in the JSON that ButtonAtom does not
            // declare are dropped, and declared fields absent from the JSON keep their defaults.
            return LinkAtomConverter().convert(
               GSON.fromJson(
                    moleculeObject,
                    ButtonAtom::class.java
                )
            )
        }

    }

    /**
     * Same pattern as the other atom suppliers: Gson maps the object onto HeartAtom, then the
     * converter builds the model.
     */
    internal class HeartAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeartAtomModel {
            return HeartAtomConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeartAtom::class.java
                )
            )
        }

    }

    /**
     * A value of the wrong JSON type in a declared field makes Gson throw JsonSyntaxException
     * here. Nothing in the supplier catches it, so the caller sees it.
     */
    internal class LineAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LineAtomModel {
            return LineAtomConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    LineAtom::class.java
                )
            )
        }

    }

    /**
     * Molecule suppliers follow one template. Gson parses the JSON into the molecule's transfer
     * class, and a new converter instance turns that into the model. To add a molecule, repeat
     * this shape with its own transfer class and converter.
     */
    internal class HeadlineBodyMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyMoleculeModel {
            return HeadlineBodyMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyMolecule::class.java
                )
            )
        }
    }

    internal class LabelToggleMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LabelToggleMoleculeModel {
            return LabelToggleMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    LabelToggleMolecule::class.java
                )
            )
        }
    }

    internal class ImageHeadlineBodyMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ImageHeadlineBodyMoleculeModel {
            return ImageHeadlineBodyMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ImageHeadlineBodyMolecule::class.java
                )
            )
        }
    }

    internal class HeadlineBodyButtonMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyButtonMoleculeModel {
            return HeadlineBodyButtonMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyButtonMolecule::class.java
                )
            )
        }
    }

    internal class HeadlineBodyLinkMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyLinkMoleculeModel {
            return HeadlineBodyLinkMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyLinkMolecule::class.java
                )
            )
        }
    }


    /**
     * This organism is not parsed with Gson. The raw JsonObject goes straight to the converter,
     * which reads its nested children itself. Its result is a StackModel, not a molecule-specific
     * model.
     */
    internal class HorizontalMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): StackModel {
            // The JsonObject is passed through unchanged, so any key the converter expects must
            // already be present in the object the caller supplies.
            return HorizontalMoleculeConverter().getHorizontalMolecule(moleculeObject)
        }
    }

    /**
     * The Medium and Small list-device suppliers each use their own transfer class. The JSON
     * shapes are not shared, even where the names are close.
     */
    internal class ListDeviceComplexLinkMediumMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ListDeviceComplexLinkMediumMoleculeModel {
            return ListDeviceComplexLinkMediumMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ListDeviceComplexLinkMediumMolecule::class.java
                )
            )
        }
    }

    /**
     * Gson fills the button variant from the same object the caller passes. Fields present only in
     * the link variant are ignored here.
     */
    internal class ListDeviceComplexButtonMediumMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ListDeviceComplexButtonMediumMoleculeModel {
            return ListDeviceComplexButtonMediumMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ListDeviceComplexButtonMediumMolecule::class.java
                )
            )
        }
    }

    internal class ImageButtonMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ImageButtonMoleculeModel {
            return ImageButtonMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ImageButtonMolecule::class.java
                )
            )
        }

    }

    /**
     * Gson parses the pricing molecule's JSON into its own transfer class before conversion. Keys
     * the class does not declare are dropped.
     */
    internal class HeadersH2PricingTwoRowsMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadersH2PricingTwoRowsMoleculeModel {
            return HeadersH2PricingTwoRowsMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadersH2PricingTwoRowsMolecule::class.java
                )
            )
        }

    }

    internal class HeadersH2LinkMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadersH2LinkMoleculeModel {
            return HeadersH2LinkMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadersH2LinkMolecule::class.java
                )
            )
        }

    }

    internal class HeadlineBodyCaretLinkImageMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyCaretLinkImageMoleculeModel {
            return HeadlineBodyCaretLinkImageMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyCaretLinkImageMolecule::class.java
                )
            )
        }

    }

    internal class HeadlineBodyToggleMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyToggleMoleculeModel {
            return HeadlineBodyToggleMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyToggleMolecule::class.java
                )
            )
        }

    }

    /**
     * Like the horizontal organism, this bypasses Gson and gives the raw JSON to
     * LeftRightMoleculeConverter. Child parsing is left to that converter.
     */
    internal class LeftRightMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LeftRightMoleculeModel {
            // The result is LeftRightMoleculeModel, built directly from the JsonObject rather than
            // from a transfer object.
            return LeftRightMoleculeConverter().getLeftRightMoleculeModel(moleculeObject)
        }
    }

    /**
     * Small and Medium button list-device molecules have separate converters and transfer classes,
     * so changing one does not affect the other.
     */
    internal class ListDeviceComplexButtonSmallMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): ListDeviceComplexButtonSmallMoleculeModel {
            return ListDeviceComplexButtonSmallMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    ListDeviceComplexButtonSmallMolecule::class.java
                )
            )
        }

    }

    /**
     * Gson maps the JSON onto LeftRightLabelMolecule. Any field missing from the JSON reaches the
     * converter as its default, null for object fields.
     */
    internal class LeftRightLabelMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LeftRightLabelMoleculeModel {
            return LeftRightLabelMoleculeConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    LeftRightLabelMolecule::class.java
                )
            )
        }

    }
}
