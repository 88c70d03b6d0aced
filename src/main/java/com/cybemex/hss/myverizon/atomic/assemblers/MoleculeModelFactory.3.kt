package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.EditTextAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DigitTextFieldAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DoughnutChartMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DropDownAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DynamicHeadlineBodyToggleMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ExternalLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.EyebrowHeadlineBodyLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.EyebrowHeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeaderH2NoButtonsBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeaderH2TinyButtonBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeaderWithBtnMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeaderWithImageMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH1ButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH1LandingPageHeaderMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH1NoButtonsBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH2ButtonsBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadersH2CaretLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DropDownListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.FooterMoleculeContainerConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.HeaderMoleculeContainerConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DoughnutChartMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DynamicHeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2TinyButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithBtnMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1ButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1LandingPageHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2ButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2CaretLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DigitTextFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.EditTextAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.DoughnutChartMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.DynamicHeadlineBodyToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.EyebrowHeadlineBodyLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.EyebrowHeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderH2NoButtonsBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderH2TinyButtonBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderWithBtnMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderWithImageMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1ButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1LandingPageHeaderMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1NoButtonsBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2ButtonsBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2CaretLinkMolecule

// Nested suppliers, each of which turns a JSON molecule object into a molecule model.
class MoleculeModelFactory {

    /**
     * Every supplier here follows the same shape: Gson binds the JSON to a transfer class, then a
     * freshly created converter maps it to a model. The suppliers keep no state between calls, so
     * one instance can be reused. With Gson, keys absent from the JSON leave their fields null
     * even where the Kotlin type is non-null, and unknown keys are ignored, so converters must
     * tolerate missing values.
     */
    class EyebrowHeadlineBodyMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        /**
         * The override narrows the return type to a concrete BaseModel subtype. Kotlin allows this
         * because return types are covariant, and callers holding a ModelSupplier<BaseModel> still
         * see a BaseModel.
         */
        override fun get(moleculeObject: JsonObject): EyebrowHeadlineBodyMoleculeModel {
            return EyebrowHeadlineBodyMoleculeConverter().convert(GSON.fromJson(moleculeObject, EyebrowHeadlineBodyMolecule::class.java))
        }
    }

    class EyebrowHeadlineBodyLinkMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): EyebrowHeadlineBodyLinkMoleculeModel {
            return EyebrowHeadlineBodyLinkMoleculeConverter().convert(GSON.fromJson(moleculeObject, EyebrowHeadlineBodyLinkMolecule::class.java))
        }
    }

    class HeaderH2NoButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderH2NoButtonsBodyTextMoleculeModel {
            // The converter instance is created per call, so changes to converter construction
            // affect every parse of this molecule.
            return HeaderH2NoButtonsBodyTextMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeaderH2NoButtonsBodyTextMolecule::class.java))
        }
    }

    class HeaderH2TinyButtonBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderH2TinyButtonBodyTextMoleculeModel {
            return HeaderH2TinyButtonBodyTextMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeaderH2TinyButtonBodyTextMolecule::class.java))
        }
    }

    class HeadersH2ButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH2ButtonsBodyTextMoleculeModel {
            return HeadersH2ButtonsBodyTextMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH2ButtonsBodyTextMolecule::class.java))
        }
    }

    class HeadersH2CaretLinkMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH2CaretLinkMoleculeModel {
            return HeadersH2CaretLinkMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH2CaretLinkMolecule::class.java))
        }
    }

    class HeadersH2LinkMoleculeModelSupplier: ModelSupplier<BaseModel>{

    }



    @Deprecated("HeaderMoleculeModel/HeaderMoleculeConverter No longer used")
    class HeaderWithBtnMoleculeModelSupplier: ModelSupplier<BaseModel>{
        /**
         * The supplier still maps the JSON with the current converter even though the class is
         * marked deprecated, so existing payloads keep producing a model.
         */
        override fun get(moleculeObject: JsonObject): HeaderWithBtnMoleculeModel {
            return HeaderWithBtnMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeaderWithBtnMolecule::class.java))
        }
    }

    class HeaderMoleculeContainerModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderMoleculeContainerModel {
            // No Gson step here. The container converter reads the raw JsonObject itself, so
            // nested molecules inside the container can be resolved by their own suppliers rather
            // than bound to one fixed class.
            return HeaderMoleculeContainerConverter().getHeaderModel(moleculeObject)
        }
    }


    /**
     * Chart values are taken as Gson binds them from DoughnutChartMolecule. Any checks on the
     * values are left to the converter.
     */
    class DoughnutChartMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DoughnutChartMoleculeModel {
            return DoughnutChartMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, DoughnutChartMolecule::class.java))
        }
    }

    class HeadersH1NoButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1NoButtonsBodyTextMoleculeModel {
            return HeadersH1NoButtonsBodyTextMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH1NoButtonsBodyTextMolecule::class.java))
        }
    }

    /**
     * Atoms are resolved through the same supplier path as molecules. The parameter is still
     * called moleculeObject, but here it holds the atom's JSON.
     */
    class DigitTextFieldAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DigitTextFieldAtomModel {
            return DigitTextFieldAtomConverter()
                .convert(GSON.fromJson(moleculeObject, DigitTextFieldAtom::class.java))
        }
    }

    /**
     * The JSON must bind to DropDownAtom; list items inside it are converted by
     * DropDownAtomConverter, not by DropDownListItemMoleculeModelSupplier.
     */
    class DropDownAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DropDownAtomModel {
            return DropDownAtomConverter()
                .convert(GSON.fromJson(moleculeObject, DropDownAtom::class.java))
        }
    }

    class DropDownListItemMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DropDownListItemMoleculeModel {
            // Built from the raw JsonObject by a dedicated method instead of convert(), so the
            // list item's contents are read by the converter directly.
            return DropDownListItemMoleculeConverter()
                .getDropDownListItemModel(moleculeObject)
        }
    }

    class ExternalLinkMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): ExternalLinkMoleculeModel {
            // Parsed as ButtonAtom, not a molecule-specific class, so the JSON for this molecule
            // must follow the ButtonAtom field layout. Renaming or restructuring ButtonAtom fields
            // changes what this molecule can read.
            return ExternalLinkMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, ButtonAtom::class.java))
        }
    }

    /**
     * The object is bound to EditTextAtom. Any field the JSON carries under another name is
     * silently dropped by Gson.
     */
    class EditTextAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): EditTextAtomModel {
            return EditTextAtomConverter()
                .convert(GSON.fromJson(moleculeObject, EditTextAtom::class.java))
        }
    }

    /**
     * Toggle state comes only from the parsed DynamicHeadlineBodyToggleMolecule. Keys outside that
     * class are not seen by the converter.
     */
    class DynamicHeadlineBodyToggleMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DynamicHeadlineBodyToggleMoleculeModel {
            return DynamicHeadlineBodyToggleMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, DynamicHeadlineBodyToggleMolecule::class.java))
        }
    }

    class FooterMoleculeContainerModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): FooterMoleculeContainerModel {
            // Like the header container, the footer is built from the raw JsonObject rather than a
            // parsed transfer object, so nested content is interpreted by the converter.
            return FooterMoleculeContainerConverter().getFooterModel(moleculeObject)
        }
    }

    class HeadersH1ButtonMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1ButtonMoleculeModel {
            return HeadersH1ButtonMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeadersH1ButtonMolecule::class.java))
        }
    }

    class HeadersH1LandingPageHeaderMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1LandingPageHeaderMoleculeModel {
            return HeadersH1LandingPageHeaderMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeadersH1LandingPageHeaderMolecule::class.java))
        }
    }

    class HeaderWithImageMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderWithImageMoleculeModel {
            // The converter gets both the raw JsonObject and the Gson-parsed molecule, so it can
            // read keys the HeaderWithImageMolecule class does not map. Both arguments describe
            // the same object; keep them in step if this call is changed.
            return HeaderWithImageMoleculeConverter()
                    .getModel(moleculeObject, GSON.fromJson(moleculeObject, HeaderWithImageMolecule::class.java))
        }
    }
}
