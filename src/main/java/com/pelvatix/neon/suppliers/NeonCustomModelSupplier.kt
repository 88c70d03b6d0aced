/*
 * Turns the JSON object for each kind of atom, molecule or behavior into a model, with one nested
 * supplier class per kind. Molecule and atom suppliers implement
 * MoleculeModelFactory.ModelSupplier and behavior suppliers implement
 * BehaviorModelFactory.BehaviorModelSupplier, so a factory holding one of them can call get with
 * the raw JsonObject. Most get methods work in two steps: a Gson instance binds the JSON to a
 * transfer object, then a converter built fresh for that call turns the object into the returned
 * model. No supplier has fields, so calls share no state and can come in any order. The only
 * shared objects are the Gson instances, taken from FTModelSupplier or MoleculeModelFactory
 * depending on the supplier.
 */
package com.pelvatix.neon.suppliers

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.converters.atoms.IDSPasswordFieldAtomConverter
import com.pelvatix.neon.converters.atoms.RichTextAtomConverter
import com.pelvatix.neon.converters.atoms.TopRoundContentDividerAtomConverter
import com.pelvatix.neon.converters.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorConverter
import com.pelvatix.neon.converters.behaviors.NeonBaseBehaviorConverter
import com.pelvatix.neon.converters.behaviors.PrimaryMonitoringCheckBoxBehaviorConverter
import com.pelvatix.neon.converters.molecules.AlertCenterButtonMoleculeConverter
import com.pelvatix.neon.converters.molecules.BrowseFileSelectViewMoleculeConverter
import com.pelvatix.neon.converters.molecules.CatalogListItemModelConverter
import com.pelvatix.neon.converters.molecules.CreditCardMoleculeConverter
import com.pelvatix.neon.converters.molecules.DividerWithCenteredTextMoleculeConverter
import com.pelvatix.neon.converters.molecules.DynamicTextWithTimerMoleculeConverter
import com.pelvatix.neon.converters.molecules.FTExportFileSelectViewMoleculeConverter
import com.pelvatix.neon.converters.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabConverter
import com.pelvatix.neon.converters.molecules.FtCenterLoaderMoleculeConverter
import com.pelvatix.neon.converters.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeConverter
import com.pelvatix.neon.converters.molecules.FtCompareMoleculeModelConverter
import com.pelvatix.neon.converters.molecules.FtHeadlineBodyCircleMolecule
import com.pelvatix.neon.converters.molecules.GeneratePasswordMoleculeConverter
import com.pelvatix.neon.converters.molecules.IdCardMoleculeConverter
import com.pelvatix.neon.converters.molecules.LabelHomepageTileMoleculeConverter
import com.pelvatix.neon.converters.molecules.LazyHomepageTileMoleculeConverter
import com.pelvatix.neon.converters.molecules.LeftImageWithProgressHeadlineBodyMoleculeConverter
import com.pelvatix.neon.converters.molecules.LeftRightLabelLinkMoleculeConverter
import com.pelvatix.neon.converters.molecules.LinkLabelWithTimerMoleculeConverter
import com.pelvatix.neon.converters.molecules.ListLeftCheckboxBodyTextMoleculeConverter
import com.pelvatix.neon.converters.molecules.ListTopImageBottomLabelWithProgressBarMoleculeConverter
import com.pelvatix.neon.converters.molecules.MalwareScanHistoryItemMoleculeConverter
import com.pelvatix.neon.converters.molecules.MalwareScanItemMoleculeConverter
import com.pelvatix.neon.converters.molecules.MalwareScanMoleculeConverter
import com.pelvatix.neon.converters.molecules.SafeReconnectToggleMoleculeConverter
import com.pelvatix.neon.converters.molecules.SampleOneMoleculeConverter
import com.pelvatix.neon.converters.molecules.SampleTwoMoleculeConverter
import com.pelvatix.neon.converters.molecules.SecurityRatingContainerMoleculeConverter
import com.pelvatix.neon.converters.molecules.SuggestedCompaniesMoleculeConverter
import com.pelvatix.neon.converters.molecules.ToggleHomepageTileMoleculeConverter
import com.pelvatix.neon.converters.molecules.WifiScanResultContentsMoleculeConverter
import com.pelvatix.neon.converters.molecules.WifiScanStatusCardMoleculeConverter
import com.pelvatix.neon.models.atoms.RichTextAtomModel
import com.pelvatix.neon.models.atoms.TopRoundContentDividerAtomModel
import com.pelvatix.neon.models.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel
import com.pelvatix.neon.models.behaviors.NeonBaseBehaviorModel
import com.pelvatix.neon.models.behaviors.PrimaryMonitoringCheckBoxBehaviorModel
import com.pelvatix.neon.models.molecules.AlertCenterButtonMoleculeModel
import com.pelvatix.neon.models.molecules.BrowseFileSelectViewMoleculeModel
import com.pelvatix.neon.models.molecules.CatalogListItemModel
import com.pelvatix.neon.models.molecules.CreditCardMoleculeModel
import com.pelvatix.neon.models.molecules.DividerWIthCenteredTextMoleculeModel
import com.pelvatix.neon.models.molecules.DynamicTextWithTimerMoleculeModel
import com.pelvatix.neon.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel
import com.pelvatix.neon.models.molecules.FtCenterLoaderMoleculeModel
import com.pelvatix.neon.models.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel
import com.pelvatix.neon.models.molecules.FtCompareMoleculeModel
import com.pelvatix.neon.models.molecules.FtHeadlineBodyCircleMoleculeModel
import com.pelvatix.neon.models.molecules.GeneratePasswordMoleculeModel
import com.pelvatix.neon.models.molecules.IdCardMoleculeModel
import com.pelvatix.neon.models.molecules.LabelHomepageTileMoleculeModel
import com.pelvatix.neon.models.molecules.LazyHomepageTileMoleculeModel
import com.pelvatix.neon.models.molecules.LeftImageWithProgressHeadlineBodyMoleculeModel
import com.pelvatix.neon.models.molecules.LeftRightLabelLinkMoleculeModel
import com.pelvatix.neon.models.molecules.LinkLabelWithTimerMoleculeModel
import com.pelvatix.neon.models.molecules.ListLeftCheckboxBodyTextMoleculeModel
import com.pelvatix.neon.models.molecules.ListTopImageBottomLabelWithProgressBarMoleculeModel
import com.pelvatix.neon.models.molecules.MalwareScanHistoryItemMoleculeModel
import com.pelvatix.neon.models.molecules.MalwareScanItemMoleculeModel
import com.pelvatix.neon.models.molecules.MalwareScanMoleculeModel
import com.pelvatix.neon.models.molecules.SampleOneMoleculeModel
import com.pelvatix.neon.models.molecules.SampleTwoMoleculeModel
import com.pelvatix.neon.models.molecules.SecurityRatingContainerMoleculeModel
import com.pelvatix.neon.models.molecules.SuggestedCompaniesMoleculeModel
import com.pelvatix.neon.models.molecules.ToggleHomepageTileMoleculeModel
import com.pelvatix.neon.models.molecules.WifiScanResultContentsMoleculeModel
import com.pelvatix.neon.models.molecules.WifiScanStatusCardMoleculeModel
import com.pelvatix.neon.transformobjects.atoms.IDSPasswordFieldAtom
import com.pelvatix.neon.transformobjects.atoms.RichTextAtom
import com.pelvatix.neon.transformobjects.atoms.TopRoundContentDividerAtom
import com.pelvatix.neon.transformobjects.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehavior
import com.pelvatix.neon.transformobjects.behaviors.NeonBaseBehavior
import com.pelvatix.neon.transformobjects.behaviors.PrimaryMonitoringCheckBoxBehavior
import com.pelvatix.neon.transformobjects.molecules.AlertCenterButtonMolecule
import com.pelvatix.neon.transformobjects.molecules.BrowseFileSelectViewMolecule
import com.pelvatix.neon.transformobjects.molecules.CatalogListItem
import com.pelvatix.neon.transformobjects.molecules.CreditCardMolecule
import com.pelvatix.neon.transformobjects.molecules.DividerWithCenteredTextMolecule
import com.pelvatix.neon.transformobjects.molecules.DynamicTextWithTimerMolecule
import com.pelvatix.neon.transformobjects.molecules.FTExportFileSelectViewMolecule
import com.pelvatix.neon.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule
import com.pelvatix.neon.transformobjects.molecules.FtCenterLoaderMolecule
import com.pelvatix.neon.transformobjects.molecules.FtCenteredImageOutlinedCircleHeaderBodyMolecule
import com.pelvatix.neon.transformobjects.molecules.FtCompareMolecule
import com.pelvatix.neon.transformobjects.molecules.FtHeadlineBodyCircleMoleculeConverter
import com.pelvatix.neon.transformobjects.molecules.GeneratePasswordMolecule
import com.pelvatix.neon.transformobjects.molecules.IdCardMolecule
import com.pelvatix.neon.transformobjects.molecules.LabelHomepageTileMolecule
import com.pelvatix.neon.transformobjects.molecules.LazyHomepageTileMolecule
import com.pelvatix.neon.transformobjects.molecules.LeftImageWithProgressHeadlineBodyMolecule
import com.pelvatix.neon.transformobjects.molecules.LeftRightLabelLinkMolecule
import com.pelvatix.neon.transformobjects.molecules.LinkLabelWithTimerMolecule
import com.pelvatix.neon.transformobjects.molecules.ListLeftCheckboxBodyTextMolecule
import com.pelvatix.neon.transformobjects.molecules.ListTopImageBottomLabelWithProgressBarMolecule
import com.pelvatix.neon.transformobjects.molecules.MalwareScanHistoryItemMolecule
import com.pelvatix.neon.transformobjects.molecules.MalwareScanItemMolecule
import com.pelvatix.neon.transformobjects.molecules.MalwareScanMolecule
import com.pelvatix.neon.transformobjects.molecules.SafeReconnectToggleMolecule
import com.pelvatix.neon.transformobjects.molecules.SampleOneMolecule
import com.pelvatix.neon.transformobjects.molecules.SecurityRatingContainerMolecule
import com.pelvatix.neon.transformobjects.molecules.SuggestedCompaniesMolecule
import com.pelvatix.neon.transformobjects.molecules.ToggleHomepageTileMolecule
import com.pelvatix.neon.transformobjects.molecules.TopLabelBadgesBottomImageLabelMolecule
import com.pelvatix.neon.transformobjects.molecules.WifiScanResultContentsMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.BehaviorModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.SelectAllActionHandlerBehaviorConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.SelectAllActionBehavior

/**
 * Suppliers that parse molecule, atom and behavior JSON into transfer objects
 * and turn them into models through their converters.
 */
class NeonCustomModelSupplier {

    /**
     * Binds the JSON to IDSPasswordFieldAtom and converts it. Unlike most suppliers here, its get
     * keeps BaseModel as the return type, so code that calls this class directly still has to cast
     * to reach the concrete model.
     */
    class IDSPasswordFieldAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel {
            // Reads the FTModelSupplier.gson property rather than calling FTModelSupplier.GSON().
            // Gson does not check Kotlin nullability, so a field missing from the JSON can reach
            // the converter as null even when its Kotlin type is non-null.
            val iDSPasswordFieldAtom = FTModelSupplier.gson.fromJson(moleculeObject, IDSPasswordFieldAtom::class.java)
            return IDSPasswordFieldAtomConverter().convert(iDSPasswordFieldAtom)
        }
    }

    /**
     * Handles the top-level malware scan molecule. The item and history-item molecules each have
     * their own supplier and transfer class further down, so a change to one of the three leaves
     * the other two untouched.
     */
    class MalwareScanMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {

        /**
         * The override narrows the return type from BaseModel to MalwareScanMoleculeModel, which
         * Kotlin allows for a subtype. A caller holding this class directly gets the concrete
         * model without a cast, while a caller going through the interface sees only the interface
         * type.
         */
        override fun get(moleculeObject: JsonObject): MalwareScanMoleculeModel {
            // Calls FTModelSupplier.GSON() on each get, where some sibling suppliers read the gson
            // property instead. Whichever one a supplier uses decides the Gson settings applied to
            // its JSON.
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, MalwareScanMolecule::class.java)
            return MalwareScanMoleculeConverter().convert(molecule)
        }
    }

    /**
     * Parses the centered loader molecule with the gson property and converts it in one pass. The
     * declared return type is non-null FtCenterLoaderMoleculeModel, so this supplier promises a
     * model whenever convert returns normally.
     */
    class FtCenterLoaderMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FtCenterLoaderMoleculeModel {
            val molecule = FTModelSupplier.gson.fromJson(moleculeObject, FtCenterLoaderMolecule::class.java)
            return FtCenterLoaderMoleculeConverter().convert(molecule)
        }
    }

    class MalwareScanItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {

        /**
         * A new MalwareScanItemMoleculeConverter is built on every call. When a list of scan items
         * is parsed one after another, nothing carries over from one item's conversion to the
         * next.
         */
        override fun get(moleculeObject: JsonObject): MalwareScanItemMoleculeModel {

            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, MalwareScanItemMolecule::class.java)
            return MalwareScanItemMoleculeConverter().convert(molecule)
        }
    }

    /**
     * Pairs the transfer class FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule
     * with FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabConverter. The words
     * come in a different order in the two names, so a text search for one will not find the other
     * when the pair is edited.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModelSupplier :
        MoleculeModelFactory.ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel {
            val molecule = FTModelSupplier.gson.fromJson(
                moleculeObject,
                FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule::class.java
            )
            // The converter is generic and is created with Any for both type arguments, so those
            // arguments put no limit on what it accepts or returns here. The declared return type
            // of get is what fixes the result as the Kebab model.
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabConverter<Any, Any>().convert(molecule)
        }
    }

    class SecureVPNBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<BaseModel> {
        override fun get(behaviorObject: JsonObject): BaseModel {
            TODO("Not yet implemented")
        }

    }

    /**
     * The return type is nullable RichTextAtomModel. Because an override may only narrow the
     * return type, the interface's get must itself allow null, so every caller of a ModelSupplier
     * has to handle a null model.
     */
    class RichTextAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): RichTextAtomModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, RichTextAtom::class.java)
            return RichTextAtomConverter().convert(molecule)
        }
    }
    /**
     * Unlike its siblings, this supplier gives ModelSupplier the concrete
     * SecurityRatingContainerMoleculeModel as its type argument instead of BaseModel. The concrete
     * type is therefore part of the supplier's interface type and not only of its get override.
     */
    class SecurityRatingContainerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<SecurityRatingContainerMoleculeModel> {
        override fun get(moleculeObject: JsonObject): SecurityRatingContainerMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, SecurityRatingContainerMolecule::class.java)
            return SecurityRatingContainerMoleculeConverter().convert(molecule)
        }
    }
    /**
     * Binds the JSON to TopLabelBadgesBottomImageLabelMolecule, and
     * WifiScanStatusCardMoleculeConverter receives that object. Changing the transfer class here
     * means checking that the converter's parameter type still accepts it.
     */
    class WifiScanStatusCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): WifiScanStatusCardMoleculeModel {
            val molecule = FTModelSupplier.GSON()
                .fromJson(moleculeObject, TopLabelBadgesBottomImageLabelMolecule::class.java)
            return WifiScanStatusCardMoleculeConverter().convert(molecule)
        }
    }

    class WifiScanResultContentsMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Parses the scan result contents with GSON() and returns the converted
         * WifiScanResultContentsMoleculeModel as non-null.
         */
        override fun get(moleculeObject: JsonObject): WifiScanResultContentsMoleculeModel {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, WifiScanResultContentsMolecule::class.java)
            return WifiScanResultContentsMoleculeConverter().convert(molecule)
        }
    }

    /**
     * Parses FtHeadlineBodyCircleMolecule and runs it through
     * FtHeadlineBodyCircleMoleculeConverter, so it produces FtHeadlineBodyCircleMoleculeModel.
     * None of these types carries the outlined-circle wording of the supplier's own name.
     */
    class FtCenteredTextOutlinedCircleHeaderBodyMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FtHeadlineBodyCircleMoleculeModel {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, FtHeadlineBodyCircleMolecule::class.java)
            return FtHeadlineBodyCircleMoleculeConverter().convert(molecule)
        }
    }

    class FtCenteredImageOutlinedCircleHeaderBodyMoleculeModelSupplier :
        MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The transfer class is named after the supplier. The chained fromJson call binds the
         * centered-image JSON, and the converter's result is returned as the concrete model.
         */
        override fun get(moleculeObject: JsonObject): FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel {
            val molecule = FTModelSupplier.GSON()
                .fromJson(moleculeObject, FtCenteredImageOutlinedCircleHeaderBodyMolecule::class.java)
            return FtCenteredImageOutlinedCircleHeaderBodyMoleculeConverter().convert(molecule)
        }
    }


    /**
     * Returns ToggleAtomModel, a model type from the atomic library, rather than a model declared
     * under the Neon models package. Callers holding this supplier therefore get the library's
     * toggle atom type.
     */
    class SafeReconnectToggleMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ToggleAtomModel {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, SafeReconnectToggleMolecule::class.java)
            return SafeReconnectToggleMoleculeConverter().convert(molecule)
        }
    }

    class FTExportFileSelectViewMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Keeps BaseModel as the return type and uses the gson property. The concrete model class
         * is whatever FTExportFileSelectViewMoleculeConverter.convert returns.
         */
        override fun get(moleculeObject: JsonObject): BaseModel {
            val molecule = FTModelSupplier.gson.fromJson(moleculeObject, FTExportFileSelectViewMolecule::class.java)
            return FTExportFileSelectViewMoleculeConverter().convert(molecule)
        }
    }

    class BrowseFileSelectViewMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The parameter is named fileObj instead of moleculeObject. Kotlin allows the rename in an
         * override, but a call through the interface that uses a named argument must use the
         * interface's parameter name.
         */
        override fun get(fileObj: JsonObject): BrowseFileSelectViewMoleculeModel? {
            val fileModel = FTModelSupplier.GSON().fromJson(fileObj, BrowseFileSelectViewMolecule::class.java)
            return BrowseFileSelectViewMoleculeConverter().convert(fileModel)
        }
    }

    class CatalogListItemModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The transfer class CatalogListItem and the converter CatalogListItemModelConverter have
         * no Molecule in their names. A nullable CatalogListItemModel is returned when the
         * converter yields none.
         */
        override fun get(moleculeObject: JsonObject): CatalogListItemModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, CatalogListItem::class.java)
            return CatalogListItemModelConverter().convert(molecule)

        }
    }

    /**
     * The supplier's name starts with FT, but the transfer class, converter and model do not, so a
     * search for the FT name will not find the types it uses.
     */
    class FTListTopImageBottomLabelWithProgressBarMoleculeModelSupplier :
        MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ListTopImageBottomLabelWithProgressBarMoleculeModel {
            // Uses the gson property, not GSON(), so its JSON is bound with whatever settings that
            // instance has.
            val molecule = FTModelSupplier.gson
                .fromJson(moleculeObject, ListTopImageBottomLabelWithProgressBarMolecule::class.java)
            return ListTopImageBottomLabelWithProgressBarMoleculeConverter().convert(molecule)

        }
    }

    class LeftRightLabelLinkMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Converts a left-right label-and-link molecule. Its nullable return lets the converter
         * report that no model could be built instead of returning a partial one.
         */
        override fun get(moleculeObject: JsonObject): LeftRightLabelLinkMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, LeftRightLabelLinkMolecule::class.java)
            return LeftRightLabelLinkMoleculeConverter().convert(molecule)

        }
    }

    class CreditCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds credit card JSON to CreditCardMolecule. Gson fills the transfer object's fields by
         * their serialized names, so a renamed JSON key leaves the matching field unset before
         * conversion.
         */
        override fun get(moleculeObject: JsonObject): CreditCardMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, CreditCardMolecule::class.java)
            return CreditCardMoleculeConverter().convert(molecule)

        }
    }

    class DividerWithCenteredMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Returns DividerWIthCenteredTextMoleculeModel, which is spelled as shown in the import.
         * The transfer and converter classes spell the same word as With.
         */
        override fun get(moleculeObject: JsonObject): DividerWIthCenteredTextMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, DividerWithCenteredTextMolecule::class.java)
            return DividerWithCenteredTextMoleculeConverter().convert(molecule)

        }
    }

    class SuggestedCompaniesMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Parses the suggested companies molecule and hands it to its converter. The result is
         * nullable like most molecule suppliers here.
         */
        override fun get(moleculeObject: JsonObject): SuggestedCompaniesMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, SuggestedCompaniesMolecule::class.java)
            return SuggestedCompaniesMoleculeConverter().convert(molecule)

        }
    }

    class ListLeftCheckboxBodyTextMoleculeModelSupplier :
        MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Converts a list row with a left checkbox and body text. As with the other suppliers,
         * each call builds its own converter, so checkbox state is not kept between rows by this
         * class.
         */
        override fun get(moleculeObject: JsonObject): ListLeftCheckboxBodyTextMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, ListLeftCheckboxBodyTextMolecule::class.java)
            return ListLeftCheckboxBodyTextMoleculeConverter().convert(molecule)

        }
    }

    class MalwareScanHistoryItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Uses the fileObj parameter name, as the browse-file supplier does. It turns history item
         * JSON into MalwareScanHistoryItemMoleculeModel, or null when the converter returns none.
         */
        override fun get(fileObj: JsonObject): MalwareScanHistoryItemMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(fileObj, MalwareScanHistoryItemMolecule::class.java)
            return MalwareScanHistoryItemMoleculeConverter().convert(molecule)

        }
    }

    class LinkLabelWithTimerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Builds the link label with timer model from its transfer object. The same fileObj naming
         * applies, so any named-argument calls have to follow the interface's name.
         */
        override fun get(fileObj: JsonObject): LinkLabelWithTimerMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(fileObj, LinkLabelWithTimerMolecule::class.java)
            return LinkLabelWithTimerMoleculeConverter().convert(molecule)

        }
    }

    class LeftImageWithProgressHeadlineBodyMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Turns the left-image-with-progress JSON into its model through a fresh converter and
         * returns it as nullable.
         */
        override fun get(fileObj: JsonObject): LeftImageWithProgressHeadlineBodyMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(fileObj, LeftImageWithProgressHeadlineBodyMolecule::class.java)
            return LeftImageWithProgressHeadlineBodyMoleculeConverter().convert(molecule)

        }
    }

    class TopRoundContentDividerAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * An atom supplier that still implements MoleculeModelFactory.ModelSupplier, like
         * IDSPasswordFieldAtomModelSupplier and RichTextAtomModelSupplier. In the shown code,
         * atoms and molecules go through the same supplier interface.
         */
        override fun get(moleculeObject: JsonObject): TopRoundContentDividerAtomModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, TopRoundContentDividerAtom::class.java)
            return TopRoundContentDividerAtomConverter().convert(molecule)

        }
    }

    /**
     * Its type argument is NeonBaseBehaviorModel and not BaseModel, like the other behavior
     * suppliers here except SecureVPNBehaviorModelSupplier.
     */
    class NeonBaseBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<NeonBaseBehaviorModel> {


        override fun get(behaviorObject: JsonObject): NeonBaseBehaviorModel {
            // Parses and converts in a single expression using FTModelSupplier.GSON(). It is the
            // only behavior supplier here that does not take its Gson from MoleculeModelFactory.
            return NeonBaseBehaviorConverter().convert(FTModelSupplier.GSON().fromJson(behaviorObject, NeonBaseBehavior::class.java))

        }
    }

    class AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModelSupplier :
        BehaviorModelFactory.BehaviorModelSupplier<AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel> {
        /**
         * Binds the filter action handler behavior with MoleculeModelFactory.GSON, the factory's
         * own Gson object, and converts it through the Neon converter for that behavior.
         */
        override fun get(behaviorObject: JsonObject): AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel {
            // The parentheses around behaviorObject change nothing. The variable is named
            // moleculeData even though it holds a behavior transfer object.
            val moleculeData = MoleculeModelFactory.GSON.fromJson(
                (behaviorObject),
                AlertCenterSelectCheckBoxFilterActionHandlerBehavior::class.java
            )
            return AlertCenterSelectCheckBoxFilterActionHandlerBehaviorConverter().convert(moleculeData)
        }
    }

    /**
     * Builds a SelectAllActionHandlerBehaviorModel from SelectAllActionBehavior JSON, using
     * SelectAllActionHandlerBehaviorConverter from the atomic library. Despite its name, it
     * produces no NeonBaseBehaviorModel; that model comes from NeonBaseBehaviorModelSupplier.
     */
    class BaseBehaviorModelSupplier : BehaviorModelFactory.BehaviorModelSupplier<SelectAllActionHandlerBehaviorModel> {
        override fun get(behaviorObject: JsonObject): SelectAllActionHandlerBehaviorModel {
            val moleculeData = MoleculeModelFactory.GSON.fromJson(
                (behaviorObject),
                SelectAllActionBehavior::class.java
            )
            // The library converter is created per call, like the Neon converters, so this
            // supplier adds no caching of converted behaviors.
            return SelectAllActionHandlerBehaviorConverter().convert(moleculeData)
        }
    }

    class AlertCenterButtonMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Parses the alert center button with the gson property. The non-null return type means a
         * null from the converter would fail when assigned to this type.
         */
        override fun get(moleculeObject: JsonObject): AlertCenterButtonMoleculeModel {
            val molecule = FTModelSupplier.gson.fromJson(moleculeObject, AlertCenterButtonMolecule::class.java)
            return AlertCenterButtonMoleculeConverter().convert(molecule)

        }
    }

    class FtCompareMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Uses FtCompareMoleculeModelConverter, whose name includes Model where the other
         * converters here do not, and returns a nullable FtCompareMoleculeModel.
         */
        override fun get(moleculeObject: JsonObject): FtCompareMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, FtCompareMolecule::class.java)
            return FtCompareMoleculeModelConverter().convert(molecule)

        }
    }
    class DynamicTextWithTimerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Turns the dynamic text with timer molecule into its model. Any timer values come only
         * from the JSON fields bound into DynamicTextWithTimerMolecule.
         */
        override fun get(moleculeObject: JsonObject): DynamicTextWithTimerMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, DynamicTextWithTimerMolecule::class.java)
            return DynamicTextWithTimerMoleculeConverter().convert(molecule)

        }
    }

    class GeneratePasswordMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Parses the generate-password molecule and returns its converted model, or null when the
         * converter yields none.
         */
        override fun get(moleculeObject: JsonObject): GeneratePasswordMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, GeneratePasswordMolecule::class.java)
            return GeneratePasswordMoleculeConverter().convert(molecule)

        }
    }

    class IdCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds id card JSON to IdCardMolecule and converts it with a new IdCardMoleculeConverter
         * on each call.
         */
        override fun get(moleculeObject: JsonObject): IdCardMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, IdCardMolecule::class.java)
            return IdCardMoleculeConverter().convert(molecule)

        }
    }

    class ToggleHomepageTileMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * This is one of three homepage tile suppliers, along with the lazy and label tiles below.
         * Each parses into its own transfer class and uses its own converter.
         */
        override fun get(moleculeObject: JsonObject): ToggleHomepageTileMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, ToggleHomepageTileMolecule::class.java)
            return ToggleHomepageTileMoleculeConverter().convert(molecule)

        }
    }

    class LazyHomepageTileMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Converts the lazy homepage tile. Anything loaded later is up to the converter and model;
         * this supplier only binds and converts.
         */
        override fun get(moleculeObject: JsonObject): LazyHomepageTileMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, LazyHomepageTileMolecule::class.java)
            return LazyHomepageTileMoleculeConverter().convert(molecule)

        }
    }

    class LabelHomepageTileMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Converts the label homepage tile with the same parse-then-convert steps as its two
         * sibling tile suppliers.
         */
        override fun get(moleculeObject: JsonObject): LabelHomepageTileMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, LabelHomepageTileMolecule::class.java)
            return LabelHomepageTileMoleculeConverter().convert(molecule)

        }
    }

    class PrimaryMonitoringCheckBoxBehaviorModelSupplier :
        BehaviorModelFactory.BehaviorModelSupplier<PrimaryMonitoringCheckBoxBehaviorModel> {
        /**
         * Uses MoleculeModelFactory.GSON, like the other two behavior suppliers that name their
         * result moleculeData, and converts with PrimaryMonitoringCheckBoxBehaviorConverter.
         */
        override fun get(behaviorObject: JsonObject): PrimaryMonitoringCheckBoxBehaviorModel {
            val moleculeData = MoleculeModelFactory.GSON.fromJson(
                (behaviorObject),
                PrimaryMonitoringCheckBoxBehavior::class.java
            )
            return PrimaryMonitoringCheckBoxBehaviorConverter().convert(moleculeData)
        }
    }

    class SampleOneMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Follows the usual two steps: GSON() binds SampleOneMolecule, then
         * SampleOneMoleculeConverter builds the nullable model.
         */
        override fun get(moleculeObject: JsonObject): SampleOneMoleculeModel? {
            val molecule = FTModelSupplier.GSON().fromJson(moleculeObject, SampleOneMolecule::class.java)
            return SampleOneMoleculeConverter().convert(molecule)

        }
    }

    class SampleTwoMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The only supplier here whose get has no Gson step of its own. The raw JsonObject goes
         * straight to SampleTwoMoleculeConverter.getSampleTwoMoleculeModel, which takes over
         * parsing, and convert is never called.
         */
        override fun get(moleculeObject: JsonObject): SampleTwoMoleculeModel {
            return SampleTwoMoleculeConverter().getSampleTwoMoleculeModel(moleculeObject)
        }
    }
}
