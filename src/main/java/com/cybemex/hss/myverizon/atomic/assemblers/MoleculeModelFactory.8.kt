package com.cybemex.hss.myverizon.atomic.assemblers

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationImageButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationLabelButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NumericalCarouselIndicatorAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ScannerlineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.MultiItemDropDownEntryFieldAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.MultiProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.NavigationBarMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.NotificationCloseButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.NotificationMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.OrderTrackerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.PushNotificationStatusMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.RadioBoxesMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.RadioButtonLabelMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.RadioSwatchesMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ScrollingMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.SectionFooterMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.SectionHeaderMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.SelectAllCheckboxLabelConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.NumberedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiItemDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationLabelButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NumericalCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ScannerlineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.OrderTrackerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.PushNotificationStatusMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioBoxesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioButtonLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioSwatchesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ScrollingMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionFooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SelectAllCheckboxLabelModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiColorProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiItemDropDownEntryFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationLabelButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NumericalCarouselIndicatorAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ScannerlineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationCloseButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NumberedListMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.OrderTrackerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioBoxesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioButtonLabelMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioSwatchesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.SelectAllCheckboxLabelMolecule

/**
 * Holds the supplier classes that turn JSON molecule and atom objects into their models,
 * using the companion object's GSON.
 */
public class MoleculeModelFactory {

    /**
     * Each supplier maps one JSON shape to one model type. All shown suppliers use T = BaseModel?,
     * so callers through this interface only see BaseModel? and must cast for the concrete model.
     */
    interface ModelSupplier<T> {
        /** Returns the model for the given transfer object; by default null. */
        public operator fun get(transferObject: BaseTransferObject): T? {
            // None of the suppliers shown override this, so asking any of them for a model from a
            // BaseTransferObject yields null. Only the JsonObject overload does work.
            return null
        }

        /** Returns the model for the given molecule object. */
        public operator fun get(moleculeObject: JsonObject): T?
    }

    // ************************************* Atoms ******************************************
    class MultiColorProgressBarAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * The return type narrows T? to a non-null concrete model, which Kotlin allows for
         * overrides. Every call builds a new converter, so no converter state is shared between
         * calls.
         */
        override operator fun get(moleculeObject: JsonObject): MultiColorProgressBarAtomModel {
            // GSON binds the JsonObject to MultiColorProgressBarAtom, but the converter is
            // MultiProgressBarAtomConverter. The names differ while the types must still line up.
            return MultiProgressBarAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, MultiColorProgressBarAtom::class.java))
        }
    }

    class MultiItemDropDownEntryFieldAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject):
                MultiItemDropDownEntryFieldAtomModel {
            // The converter comes from the molecules package though the model and transfer class
            // are atoms. Import paths matter if these are moved.
            return MultiItemDropDownEntryFieldAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, MultiItemDropDownEntryFieldAtom::class.java))
        }
    }

    class NavigationImageButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NavigationImageButtonAtomModel {
            // Each call parses the whole JsonObject into the transfer class before converting.
            // GSON fills fields missing from the JSON with Java defaults instead of failing.
            return NavigationImageButtonAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NavigationImageButtonAtom::class.java))
        }
    }

    class NavigationLabelButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NavigationLabelButtonAtomModel {
            // The same pattern applies: GSON parse to NavigationLabelButtonAtom, then convert to
            // the model.
            return NavigationLabelButtonAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NavigationLabelButtonAtom::class.java))
        }
    }

    class NumericalCarouselIndicatorAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NumericalCarouselIndicatorAtomModel {
            // The same pattern applies: GSON parse to NumericalCarouselIndicatorAtom, then
            // convert.
            return NumericalCarouselIndicatorAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NumericalCarouselIndicatorAtom::class.java))
        }
    }

    class ProgressBarAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): ProgressBarAtomModel {
            // The same pattern applies: GSON parse to ProgressBarAtom, then convert.
            return ProgressBarAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, ProgressBarAtom::class.java))
        }
    }

    class RadioButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): RadioButtonAtomModel {
            // The same pattern applies: GSON parse to RadioButtonAtom, then convert.
            return RadioButtonAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioButtonAtom::class.java))
        }
    }

    /**
     * This supplier sits under the Atoms heading but builds a molecule model.
     */
    class NavigationBarMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NavigationBarMoleculeModel {
            // No GSON step here: the converter reads the raw JsonObject itself. Parsing it into a
            // transfer class first would not match this converter's signature.
            return NavigationBarMoleculeConverter().getNavigationBarMoleculeModel(moleculeObject)
        }
    }

    class ScannerLineModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This is the only shown override whose return type stays nullable. Callers must handle a
         * null model even when GSON parsing succeeds.
         */
        override operator fun get(moleculeObject: JsonObject): ScannerlineAtomModel? {
            return ScannerlineAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, ScannerlineAtom::class.java))
        }
    }

    // ************************************* Molecules ******************************************
    class NotificationMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NotificationMoleculeModel {
            // The GSON parse to NotificationMolecule comes first, then the converter maps it to
            // the model.
            return NotificationMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, NotificationMolecule::class.java))
        }
    }

    class NotificationCloseButtonMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject):
                NotificationCloseButtonMoleculeModel {
            // The close button molecule is parsed on its own, separate from NotificationMolecule.
            return NotificationCloseButtonMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, NotificationCloseButtonMolecule::class.java))
        }
    }

    class NumberedListMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): NumberedListMoleculeModel {
            // The converter gets both the raw JsonObject and its GSON-parsed NumberedListMolecule.
            // Raw JSON is available here for anything the parsed transfer object does not carry,
            // so keep passing both.
            return NumberedListMoleculeConverter().getModel(moleculeObject,
                    GSON.fromJson(moleculeObject, NumberedListMolecule::class.java))
        }
    }

    class OrderTrackerMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): OrderTrackerMoleculeModel {
            // The GSON parse to OrderTrackerMolecule comes first, then conversion.
            return OrderTrackerMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, OrderTrackerMolecule::class.java))
        }
    }

    class PushNotificationStatusMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * The JSON is parsed as a ListOneColumnFullWidthTextAllTextLinkMolecule, not a class named
         * after push notification status. The converter takes that type, so both sides must change
         * together if the transfer class changes.
         */
        override operator fun get(moleculeObject: JsonObject): PushNotificationStatusMoleculeModel {
            return PushNotificationStatusMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject,
                            ListOneColumnFullWidthTextAllTextLinkMolecule::class.java))
        }
    }

    class RadioBoxesMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): RadioBoxesMoleculeModel {
            // The GSON parse to RadioBoxesMolecule comes first, then conversion.
            return RadioBoxesMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioBoxesMolecule::class.java))
        }
    }

    class RadioButtonLabelMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): RadioButtonLabelMoleculeModel {
            // The GSON parse to RadioButtonLabelMolecule comes first, then conversion.
            return RadioButtonLabelMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioButtonLabelMolecule::class.java))
        }
    }

    class RadioSwatchesMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): RadioSwatchesMoleculeModel {
            // The GSON parse to RadioSwatchesMolecule comes first, then conversion.
            return RadioSwatchesMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioSwatchesMolecule::class.java))
        }
    }

    class ScrollingMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): ScrollingMoleculeModel {
            // Like the navigation bar supplier, this passes the raw JsonObject to the converter
            // without GSON parsing.
            return ScrollingMoleculeConverter().getScrollingViewMoleculeModel(moleculeObject)
        }
    }

    class SectionFooterMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): SectionFooterMoleculeModel {
            // The raw JsonObject goes to the converter directly, with no GSON parsing here.
            return SectionFooterMoleculeConverter().getSectionFooterModel(moleculeObject)
        }
    }

    class SectionHeaderMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): SectionHeaderMoleculeModel {
            // The raw JsonObject goes to the converter directly, with no GSON parsing here.
            return SectionHeaderMoleculeConverter().getSectionHeaderModel(moleculeObject)
        }
    }

    class SelectAllCheckboxLabelMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override operator fun get(moleculeObject: JsonObject): SelectAllCheckboxLabelModel {
            // The model class is SelectAllCheckboxLabelModel without "Molecule", though the
            // transfer class has it.
            return SelectAllCheckboxLabelConverter()
                    .convert(GSON.fromJson(moleculeObject, SelectAllCheckboxLabelMolecule::class.java))
        }
    }
}
