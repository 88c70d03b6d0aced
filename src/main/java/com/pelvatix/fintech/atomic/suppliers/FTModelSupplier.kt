/*
 * Turns one molecule description, given as a Gson JsonObject, into a typed view model by pairing a
 * small nested supplier class with one converter. Most suppliers first bind the JsonObject to a
 * transfer-object class with Gson and pass that object to the converter's convert. A few hand the
 * raw JsonObject to the converter, or pass both the bound object and the raw JsonObject. The
 * companion object holds one Gson taken from MoleculeModelFactory that most suppliers read, so
 * replacing it changes parsing for all of them at once. Every get call builds a new converter, and
 * no supplier keeps fields of its own between calls.
 */
package com.pelvatix.fintech.atomic.suppliers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorConverter
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorMolecule
import com.pelvatix.fintech.atomic.converters.atoms.ButtonWithPermissionCheckAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.CVVInfotipAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FABAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTDropDownAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTEditTextAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTHeartAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTImageAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTToggleAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTcardTypeSelectorAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.InfotipAtomConverter
import com.pelvatix.fintech.atomic.converters.molecules.BarChartMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.ConfigFilterMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTAccordionLinkListItemMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTAccordionListItemMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTBadgeImageHBWithLinkConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTBadgeImageWithRoundBGToggleMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTBadgeWithImageConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCalculatorListenerMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCalculatorMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCardContainerMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCarouselCardMoleculeMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCheckMarkLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTCollapseNotificationMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTDataCountBadgeWithImageMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTDateNavigatorMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTDetailsHeaderMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTDropDownListItemMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTExpandableCardMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTHighlightLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTHyperLinkLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTImageAndCardMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTImageLabelListMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTImageLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLabelAtomConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLabelToggleMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLeftRightDynamicLabelActionToggleMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLeftRightMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLinkWithIconMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithBadgeMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLoadingToggleMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTNavigationBarMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationBannerMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTNumberedLabelListMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTProgressBarMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTProgressStepsMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTPushLeftRightMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTRewardsCategoryHeaderMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTRoundImageHBBottomGenericMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTShowCopyLabelSecureMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTSliderMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTabLayoutMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTooltipMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopBadgeBottomHBMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopBadgeLabelBottomImageLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopBottomLabelTopRightImageButtonMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopImageBottomLabelTileMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTopNotificationContainerConverter
import com.pelvatix.fintech.atomic.converters.molecules.FtSpinnerMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.GridItemConverter
import com.pelvatix.fintech.atomic.converters.molecules.InfoCarouselMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.LazyloadGroupedSectionConverter
import com.pelvatix.fintech.atomic.converters.molecules.RadioContainerMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.RadioContainersMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.SearchNavItemConverter
import com.pelvatix.fintech.atomic.converters.molecules.SearchTextFieldMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.TileGridMoleculeConverter
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.BarChartMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionLinkListItemMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionListItemMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorListenerMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCarouselCardMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCheckMarkLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTCollapseNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTDataCountBadgeWithImageMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTDateNavigatorMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTHighlightLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTHyperLinkLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTImageAndCardMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTLabelToggleMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithBadgeMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTLoadingToggleMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTNumberedLabelListMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTProgressBarMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTPushLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTRewardsCategoryHeaderMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTRoundImageHBBottomGenericMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTSliderMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTooltipMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeBottomHBMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeLabelBottomImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopBottomLabelTopRightImageButtonMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopImageBottomLabelTileMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.molecules.FtNotificationBannerMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FtSpinnerMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.GridItemModel
import com.pelvatix.fintech.atomic.models.molecules.InfoCarouselMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.fintech.atomic.models.molecules.RadioContainersMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.TileGridMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.ButtonWIthPermissionCheckAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.CVVInfotipAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FABAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTDropDownAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTHeartAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTImageAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTToggleAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTcardTypeSelector
import com.pelvatix.fintech.atomic.transformobjects.atoms.InfotipAtom
import com.pelvatix.fintech.atomic.transformobjects.molecules.BarChartMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.ConfigFilterMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTAccordionLinkListItemMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTAccordionListItemMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeImageHBWithLinkMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeImageWithRoundBGToggleMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeWithImageMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCalculatorListenerMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCalculatorMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCarouselCardMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCheckMarkLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCollapseNotificationMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDataCountBadgeWithImageMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDateNavigatorMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDetailsHeaderMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTExpandableCardMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHighlightLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHorizontalStackedOverlappedRoundImagesMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHyperLinkLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageAndCardMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageLabelListMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelAtom
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelToggleMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLeftRightDynamicLabelActionToggleMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithBadgeMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRightCaretBodyTextMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLoadingToggleMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationBannerMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNumberedLabelListMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTProgressBarMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTProgressStepsMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTPushLeftRightMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTRewardsCategoryHeaderMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTShowCopyLabelSecureMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTSliderMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTabLayoutMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTooltipMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBadgeBottomHBMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBadgeLabelBottomImageLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBottomLabelTopRightImageButtonMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageBottomLabelTileMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageLabelBottomHBRightBgImageCardMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopNotificationContainer
import com.pelvatix.fintech.atomic.transformobjects.molecules.FtSpinnerMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.LazyloadGroupedSection
import com.pelvatix.fintech.atomic.transformobjects.molecules.RadioContainerMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.RadioContainersMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.SearchNavItem
import com.pelvatix.fintech.atomic.transformobjects.molecules.SearchTextFieldMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.TileGridMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioBoxAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioBoxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Has no instance state and serves only as a namespace for the supplier classes and the shared
 * Gson. None of the nested classes is declared inner, so a supplier is created as
 * FTModelSupplier.SomeSupplier() without an outer instance, and one supplier object can be reused
 * for any number of get calls.
 */
class FTModelSupplier {

    /**
     * Members declared here are shared by all the nested suppliers. A nested class can name them
     * unqualified because the outer class's companion scope is visible inside it, which is why the
     * get bodies below write plain gson.
     */
    companion object {
        /**
         * Set once, when the companion is first initialised, from the factory's Gson, so any type
         * adapters or naming policy that instance carries apply to each supplier that reads this
         * field. Because it is a public var, assigning another Gson here changes parsing for every
         * supplier that uses gson or GSON() from its next call on. The two accordion suppliers are
         * not affected, because they ask MoleculeModelFactory.getGSON() on each call.
         */
        var gson: Gson = MoleculeModelFactory.getGSON()

        /**
         * Gets the shared instance through a function instead of the field. It asks the factory
         * again only when the field holds null; otherwise it returns whatever was last assigned to
         * gson, so a replacement set by a caller is kept rather than overwritten.
         */
        fun GSON(): Gson {
            if (gson == null) {
                gson = MoleculeModelFactory.getGSON()
            }
            return gson
        }
    }
    /**
     * The annotation makes Kotlin code that references this class compile with a deprecation
     * warning, though the class still works if called. Unlike most suppliers here it does no Gson
     * binding: the converter builds the model straight from the JsonObject, and the result is the
     * library's DropDownListItemMoleculeModel rather than an FT-prefixed model type.
     */
    @Deprecated(message = "Not being used")
    class FTDropDownListItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): DropDownListItemMoleculeModel {
            return FTDropDownListItemMoleculeConverter().getFTDropDownListItemModel(moleculeObject)
        }

    }

    /**
     * Uses the library's own LabelAtom transfer object and LabelAtomConverter rather than an
     * FT-specific pair, so the result holds only what the library label conversion fills in.
     * Compare FTLabelAtomModelSupplier below, which also yields a LabelAtomModel but binds the
     * FTLabelAtom class and uses a different converter.
     */
    class DynamicLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The override narrows the return type to LabelAtomModel. Kotlin accepts this only because
         * that type is a subtype of BaseModel. Code holding this concrete class sees
         * LabelAtomModel, while code typed through the ModelSupplier interface sees only the
         * interface's declared return type.
         */
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            // gson.fromJson copies the object's keys onto LabelAtom fields. A value whose JSON
            // type does not fit its field makes Gson throw JsonSyntaxException, and since nothing
            // here catches it, the exception reaches whoever called get. The same holds for every
            // fromJson call in this file.
            return LabelAtomConverter().convert(gson.fromJson(moleculeObject, LabelAtom::class.java))
        }
    }

    class RadioBoxAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The return type is nullable RadioBoxAtomModel?, so whatever the library converter
         * returns, null included, is handed back unchanged. Callers of this supplier must handle a
         * missing model.
         */
        override fun get(moleculeObject: JsonObject): RadioBoxAtomModel? {
            return RadioBoxAtomConverter().convert(gson.fromJson(moleculeObject, RadioBoxAtom::class.java))
        }
    }

    class FTShowCopyLabelSecureMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Returns plain BaseModel? instead of a specific model class. The concrete type of the
         * result is whatever FTShowCopyLabelSecureMoleculeConverter builds, so code that needs its
         * specific fields has to check the type or cast.
         */
        override fun get(moleculeObject: JsonObject): BaseModel? {
            return FTShowCopyLabelSecureMoleculeConverter().convert(gson.fromJson(moleculeObject, FTShowCopyLabelSecureMolecule::class.java))
        }
    }

    class SearchTextFieldMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Unlike the BaseModel? suppliers, this one keeps the specific type and still allows null.
         * Callers get SearchTextFieldMoleculeModel? and must null-check before use.
         */
        override fun get(moleculeObject: JsonObject): SearchTextFieldMoleculeModel? {
            return SearchTextFieldMoleculeConverter().convert(gson.fromJson(moleculeObject, SearchTextFieldMolecule::class.java))
        }
    }

    class FTTabLayoutMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds to FTTabLayoutMolecule and returns a non-null FTTabLayoutMoleculeModel. The Kotlin
         * signature promises callers a model, not null.
         */
        override fun get(moleculeObject: JsonObject): FTTabLayoutMoleculeModel {
            return FTTabLayoutMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTabLayoutMolecule::class.java))
        }
    }

    class FTRoundImageHBBottomGenericMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTRoundImageHBBottomGenericMoleculeModel {
            // There is no Gson step here. getContainerModel receives the raw JsonObject and does
            // its own reading, so replacing the companion gson has no effect on this path from
            // this class.
            return FTRoundImageHBBottomGenericMoleculeConverter().getContainerModel(moleculeObject)
        }
    }

    class FTCardContainerWithBackgroundImageMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Despite the supplier's name, it yields
         * FTTopImageLabelBottomHBRightBgImageCardMoleculeModel, built by binding the JSON to the
         * matching FTTopImageLabelBottomHBRightBgImageCardMolecule transfer object. The quiz
         * supplier below takes the same path with the Quiz variants of both types.
         */
        override fun get(moleculeObject: JsonObject): FTTopImageLabelBottomHBRightBgImageCardMoleculeModel {
            return FTTopImageLabelBottomHBRightBgImageCardMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTopImageLabelBottomHBRightBgImageCardMolecule::class.java))
        }
    }

    class FTCardContainerWithBackgroundImageQuizMoleculeModelSupplier:
            MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel {
            // A single expression split over two lines: the JSON is bound to the Quiz transfer
            // object, and that object is the only argument the converter receives.
            return FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeConverter().convert(gson
                    .fromJson(moleculeObject, FTTopImageLabelBottomHBRightBgImageQuizCardMolecule::class.java))
        }
    }

    class TileGridMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): TileGridMoleculeModel {
            // The converter gets both the bound TileGridMolecule and the original JsonObject, so
            // it can read typed fields and still reach raw keys that the transfer class does not
            // declare. For example, get(obj) runs gson.fromJson(obj, TileGridMolecule) once and
            // then convert(boundObject, obj). The same JsonObject is parsed here, and the
            // converter receives the untouched tree beside the result.
            return TileGridMoleculeConverter().convert(gson.fromJson(moleculeObject, TileGridMolecule::class.java),moleculeObject)
        }
    }

    class GridItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): GridItemModel {
            // Like the round-image supplier above, it passes the raw JsonObject to
            // getContainerModel with no Gson binding. It returns a non-null GridItemModel.
            return GridItemConverter().getContainerModel(moleculeObject)
        }
    }

    class RadioContainerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * The return is declared as non-null BaseModel rather than a specific radio-container
         * model, so callers get no narrower type from this supplier. Do not confuse it with
         * RadioContainersMoleculeModelSupplier just below, which binds a different, plural
         * transfer class.
         */
        override fun get(moleculeObject: JsonObject): BaseModel {
            return RadioContainerMoleculeConverter().convert(gson.fromJson(moleculeObject, RadioContainerMolecule::class.java))
        }
    }

    class RadioContainersMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): RadioContainersMoleculeModel {
            // Binds RadioContainersMolecule, the plural form, and returns the specific
            // RadioContainersMoleculeModel, unlike the singular supplier above, which returns
            // BaseModel.
            return RadioContainersMoleculeConverter().convert(gson.fromJson(moleculeObject, RadioContainersMolecule::class.java))
        }
    }

    class FTLeftRightMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTLeftRightMoleculeModel {
           // The left-right model is built straight from the raw JsonObject, with no Gson binding
           // in this class. The trailing semicolon is legal Kotlin and changes nothing.
           return FTLeftRightMoleculeConverter().getFTLeftRightMoleculeModel(moleculeObject);
        }
    }

    class FTNavigationBarMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): NavigationBarMoleculeModel {
            // Reads the raw JsonObject and produces the library's NavigationBarMoleculeModel. The
            // FT converter is what adapts the JSON to that shared library type.
            return FTNavigationBarMoleculeConverter().getFTNavigationBarMoleculeModel(moleculeObject)
        }
    }

    class FTPushLeftRightMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): FTPushLeftRightMoleculeModel {
             // Passes the raw JsonObject first and the bound FTPushLeftRightMolecule second. This
             // order is the reverse of TileGrid and the accordion converters, which take the bound
             // object first, so the order matters when editing either call.
             return FTPushLeftRightMoleculeConverter().getFTPushLeftRightMoleculeModel(moleculeObject, gson.fromJson(moleculeObject, FTPushLeftRightMolecule::class.java))
        }

    }

    class FTCarouselCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
         override fun get(moleculeObject: JsonObject): FTCarouselCardMoleculeModel {
            // Binds FTCarouselCardMolecule and hands it to
            // FTCarouselCardMoleculeMoleculeConverter, whose name is used as it stands. The result
            // is a non-null FTCarouselCardMoleculeModel.
            return FTCarouselCardMoleculeMoleculeConverter().convert(gson.fromJson(moleculeObject, FTCarouselCardMolecule::class.java))
        }
    }

    class FTBadgeImageHBWithLinkMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // The first of four badge suppliers that return nullable BaseModel?. Each binds its
            // own transfer class and leaves the concrete model type to its converter.
            return FTBadgeImageHBWithLinkConverter().convert(gson.fromJson(moleculeObject, FTBadgeImageHBWithLinkMolecule::class.java))
        }

    }

    class FTBadgeImageWithRoundBgModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // This converter and its transfer class come from the badge package, not from the
            // converters.molecules package most other converters here are imported from. Changes
            // to this type's conversion belong there.
            return FTBadgeImageWithRoundBgConverter().convert(gson.fromJson(moleculeObject, FTBadgeImageWithRoundBgMolecule::class.java))
        }

    }

    class FTBadgeIndicatorModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTBadgeIndicatorMolecule from the badgeindicator package and returns the
            // converter's result as nullable BaseModel, null included.
            return FTBadgeIndicatorConverter().convert(gson.fromJson(moleculeObject, FTBadgeIndicatorMolecule::class.java))
        }
    }

    class FTBadgeWithImageModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTBadgeWithImageMolecule and returns BaseModel?, like the other badge
            // suppliers. Callers must handle both a null result and an unspecified concrete type.
            return FTBadgeWithImageConverter().convert(gson.fromJson(moleculeObject, FTBadgeWithImageMolecule::class.java))
        }
    }

    class FTBadgeImageWithRoundBGToggleMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTBadgeImageWithRoundBGToggleMoleculeModel {
              // The converter's result is cast with as to
              // FTBadgeImageWithRoundBGToggleMoleculeModel. If the converter returns another
              // BaseModel subtype, or null, the cast throws at this line instead of passing a
              // wrong or missing model to the caller.
              return FTBadgeImageWithRoundBGToggleMoleculeConverter().convert(gson.fromJson(moleculeObject, FTBadgeImageWithRoundBGToggleMolecule::class.java)) as FTBadgeImageWithRoundBGToggleMoleculeModel
        }
    }

    class FTImageLabelListMoleculeModeSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel?  {
            // Turns the JSON into FTImageLabelListMolecule and returns whatever the converter
            // gives as nullable BaseModel. The class name is used as declared.
            return FTImageLabelListMoleculeConverter().convert(gson.fromJson(moleculeObject, FTImageLabelListMolecule::class.java))
        }

    }



    class CCVInfotipAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel?{
            // Binds CVVInfotipAtom and converts it with CVVInfotipAtomConverter. The nullable
            // BaseModel result means callers cannot rely on a specific model class or on a
            // non-null value.
            return CVVInfotipAtomConverter().convert(gson.fromJson(moleculeObject, CVVInfotipAtom::class.java))
        }
    }
    class FABAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * One of the few atom-level suppliers with a specific, non-null return type. It binds
         * FABAtom and returns FABAtomModel.
         */
        override fun get(moleculeObject: JsonObject): FABAtomModel{
            return FABAtomConverter().convert(gson.fromJson(moleculeObject, FABAtom::class.java))
        }
    }
    class FTProgressStepsMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel?{
            // Binds FTProgressStepsMolecule and returns the converter's result as BaseModel?.
            // FTProgressBarMoleculeModelSupplier further down handles a different transfer class
            // and returns a specific model.
            return FTProgressStepsMoleculeConverter().convert(gson.fromJson(moleculeObject, FTProgressStepsMolecule::class.java))
        }
    }
    class ButtonWIthPermissionCheckAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel?{
            // The transfer class is named ButtonWIthPermissionCheckAtom and the converter
            // ButtonWithPermissionCheckAtomConverter. Both are referenced exactly as declared, and
            // the result is nullable BaseModel.
            return ButtonWithPermissionCheckAtomConverter().convert(gson.fromJson(moleculeObject, ButtonWIthPermissionCheckAtom::class.java))
        }
    }
    class InfotipAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel?{
            // A general infotip atom, separate from the CVV infotip supplier above. Each binds its
            // own transfer class and uses its own converter.
            return InfotipAtomConverter().convert(gson.fromJson(moleculeObject, InfotipAtom::class.java))
        }
    }
    class FTLabelToggleMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTLabelToggleMoleculeModel{
            // Binds FTLabelToggleMolecule and returns a non-null FTLabelToggleMoleculeModel.
            return FTLabelToggleMoleculeConverter().convert(gson.fromJson(moleculeObject, FTLabelToggleMolecule::class.java))
        }
    }
    class FTCollapseNotificationMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTCollapseNotificationMoleculeModel{
            // Binds FTCollapseNotificationMolecule and returns a non-null
            // FTCollapseNotificationMoleculeModel. It is separate from the plain notification and
            // banner suppliers near the end of the file.
            return FTCollapseNotificationMoleculeConverter().convert(gson.fromJson(moleculeObject, FTCollapseNotificationMolecule::class.java))
        }
    }
    class FTLinkWithIconMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ExternalLinkMoleculeModel{
            // Binds the JSON to the library's ButtonAtom rather than an FT transfer class, and
            // yields the library's ExternalLinkMoleculeModel. Keys in the incoming object
            // therefore have to match ButtonAtom's fields to be picked up.
            return FTLinkWithIconMoleculeConverter().convert(gson.fromJson(moleculeObject, ButtonAtom::class.java))
        }
    }
    class FTToggleAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ToggleAtomModel{
            // Returns the library's ToggleAtomModel, built from the FT-specific FTToggleAtom
            // transfer object.
            return FTToggleAtomConverter().convert(gson.fromJson(moleculeObject, FTToggleAtom::class.java))
        }
    }
    class FTDateNavigatorMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTDateNavigatorMoleculeModel{
            // Binds FTDateNavigatorMolecule and returns a non-null FTDateNavigatorMoleculeModel.
            return FTDateNavigatorMoleculeConverter().convert(gson.fromJson(moleculeObject, FTDateNavigatorMolecule::class.java))
        }
    }

    class FTSliderMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTSliderMoleculeModel{
            // Binds FTSliderMolecule and returns a non-null FTSliderMoleculeModel.
            return FTSliderMoleculeConverter().convert(gson.fromJson(moleculeObject, FTSliderMolecule::class.java))
        }
    }
    class FTNumberedLabelListMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTNumberedLabelListMoleculeModel{
            // getModel takes the raw JsonObject first and the bound FTNumberedLabelListMolecule
            // second, the same argument order as the push left-right converter. The converter can
            // therefore use the typed object and the original tree together.
            return FTNumberedLabelListMoleculeConverter().getModel(moleculeObject, gson.fromJson(moleculeObject, FTNumberedLabelListMolecule::class.java))
        }
    }

    class InfoCarouselMoleculeModelSupplier  : MoleculeModelFactory.ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): InfoCarouselMoleculeModel {
            // There is no Gson binding here. getCarouselMolecule reads the raw JsonObject itself
            // and returns InfoCarouselMoleculeModel.
            return InfoCarouselMoleculeConverter().getCarouselMolecule(moleculeObject)
        }
    }
    class FTLabelAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            // FTLabelAtom is imported from the transformobjects.molecules package even though its
            // name ends in Atom. Its conversion yields the same LabelAtomModel type as
            // DynamicLabelMoleculeModelSupplier, through a different transfer class and converter.
            return FTLabelAtomConverter().convert(gson.fromJson(moleculeObject, FTLabelAtom::class.java))
        }
    }

    class FTTopImageBottomLabelTileMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopImageBottomLabelTileMoleculeModel {
            // Binds FTTopImageBottomLabelTileMolecule and returns a non-null
            // FTTopImageBottomLabelTileMoleculeModel.
            return FTTopImageBottomLabelTileMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTopImageBottomLabelTileMolecule::class.java))
        }
    }

    class FTTopBottomLabelTopRightImageButtonMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopBottomLabelTopRightImageButtonMoleculeModel {
            // Binds FTTopBottomLabelTopRightImageButtonMolecule and returns the matching model,
            // non-null.
            return FTTopBottomLabelTopRightImageButtonMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTopBottomLabelTopRightImageButtonMolecule::class.java))
        }
    }

    class FTTopBadgeBottomHBMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopBadgeBottomHBMoleculeModel {
            // Binds FTTopBadgeBottomHBMolecule and returns FTTopBadgeBottomHBMoleculeModel.
            return FTTopBadgeBottomHBMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTopBadgeBottomHBMolecule::class.java))
        }
    }

    class FTTopBadgeLabelBottomImageLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopBadgeLabelBottomImageLabelMoleculeModel {
            // Binds FTTopBadgeLabelBottomImageLabelMolecule and returns
            // FTTopBadgeLabelBottomImageLabelMoleculeModel.
            return FTTopBadgeLabelBottomImageLabelMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTopBadgeLabelBottomImageLabelMolecule::class.java))
        }
    }

    class FTTooltipMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTooltipMoleculeModel {
            // Binds FTTooltipMolecule and returns a non-null FTTooltipMoleculeModel.
            return FTTooltipMoleculeConverter().convert(gson.fromJson(moleculeObject, FTTooltipMolecule::class.java))
        }
    }

    class FTCardContainerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
         override fun get(moleculeObject: JsonObject): FTCardContainerMoleculeModel {
            // The converter is generic and is built with a no-argument constructor, which gives
            // Kotlin nothing to infer its type parameters from, so they are written out as the
            // fully qualified FTCardContainerMolecule transfer class and
            // FTCardContainerMoleculeModel. getContainerModel then works from the raw JsonObject.
            return FTCardContainerMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTCardContainerMolecule, com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel>().getContainerModel(moleculeObject)
        }
    }

    class FTAccordionLinkListItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTAccordionLinkListItemMoleculeModel {
            // Asks MoleculeModelFactory.getGSON() afresh on each call instead of reading the
            // companion gson, so reassigning that field does not change how this JSON is bound.
            // The converter gets the bound object first and the raw JsonObject second.
            return FTAccordionLinkListItemMoleculeConverter().convert(MoleculeModelFactory.getGSON().fromJson(moleculeObject, FTAccordionLinkListItemMolecule::class.java), moleculeObject)
        }
    }

    class FTAccourdianListItemMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTAccordionListItemMoleculeModel {
            // Uses the same factory-Gson path and the same argument order as the link-list
            // accordion supplier, bound object first and raw JsonObject second. The class name is
            // used as declared.
            return FTAccordionListItemMoleculeConverter().convert(MoleculeModelFactory.getGSON().fromJson(moleculeObject, FTAccordionListItemMolecule::class.java), moleculeObject)
        }
    }

    class FTHorizontalStackedOverlappedRoundImagesMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTHorizontalStackedOverlappedRoundImagesMoleculeModel {
            // Binds FTHorizontalStackedOverlappedRoundImagesMolecule and returns the matching
            // non-null model.
            return FTHorizontalStackedOverlappedRoundImagesMoleculeConverter().convert(gson.fromJson(moleculeObject, FTHorizontalStackedOverlappedRoundImagesMolecule::class.java))
        }
    }

    class FtSpinnerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FtSpinnerMoleculeModel {
           // Binds FtSpinnerMolecule and returns FtSpinnerMoleculeModel. These types use the Ft
           // prefix, not FT, as declared.
           return FtSpinnerMoleculeConverter().convert(gson.fromJson(moleculeObject,FtSpinnerMolecule::class.java))
        }
    }

    class LazyloadGroupedSectionModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get (moleculeObject: JsonObject): LazyloadGroupedSectionModel {
            // Binds LazyloadGroupedSection and returns a non-null LazyloadGroupedSectionModel. The
            // space before the parameter list is legal Kotlin.
            return LazyloadGroupedSectionConverter().convert(gson.fromJson(moleculeObject, LazyloadGroupedSection::class.java))
        }
    }

    class FTCheckMarkLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTCheckMarkLabelMoleculeModel {
            // Binds FTCheckMarkLabelMolecule and returns FTCheckMarkLabelMoleculeModel.
            return FTCheckMarkLabelMoleculeConverter().convert(gson.fromJson(moleculeObject, FTCheckMarkLabelMolecule::class.java))
        }
    }

    class FTEditTextAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds the edit-text atom and returns nullable BaseModel, so the concrete model type
            // is up to FTEditTextAtomConverter.
            return FTEditTextAtomConverter().convert(gson.fromJson(moleculeObject, FTEditTextAtom::class.java))
        }
    }

    class FTDropDownAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTDropDownAtom and returns BaseModel?. It is the atom-level drop-down, apart
            // from the deprecated list-item supplier at the top of the class.
            return FTDropDownAtomConverter().convert(gson.fromJson(moleculeObject, FTDropDownAtom::class.java))
        }
    }

    class FTHyperlinkLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTHyperLinkLabelMoleculeModel {
            // Binds FTHyperLinkLabelMolecule and returns a non-null FTHyperLinkLabelMoleculeModel.
            return FTHyperLinkLabelMoleculeConverter().convert(gson.fromJson(moleculeObject, FTHyperLinkLabelMolecule::class.java))
        }
    }

    class FTExpandableCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTExpandableCardMolecule and returns the converter's output as nullable
            // BaseModel.
            return FTExpandableCardMoleculeConverter().convert(gson.fromJson(moleculeObject, FTExpandableCardMolecule::class.java))
        }
    }

    class FTHighlightLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTHighlightLabelMoleculeModel {
            // Binds FTHighlightLabelMolecule and returns FTHighlightLabelMoleculeModel.
            return FTHighlightLabelMoleculeConverter().convert(gson.fromJson(moleculeObject, FTHighlightLabelMolecule::class.java))
        }
    }

    class FTRewardsCategoryHeaderMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTRewardsCategoryHeaderMoleculeModel {
            // Binds FTRewardsCategoryHeaderMolecule and returns
            // FTRewardsCategoryHeaderMoleculeModel.
            return FTRewardsCategoryHeaderMoleculeConverter().convert(gson.fromJson(moleculeObject, FTRewardsCategoryHeaderMolecule::class.java))
        }
    }

    class FTDataCountBadgeWithImageMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTDataCountBadgeWithImageMoleculeModel {
            // Binds FTDataCountBadgeWithImageMolecule and returns a non-null
            // FTDataCountBadgeWithImageMoleculeModel.
            return FTDataCountBadgeWithImageMoleculeConverter().convert(gson.fromJson(moleculeObject, FTDataCountBadgeWithImageMolecule::class.java))
        }
    }

    class FTImageAndCardMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTImageAndCardMoleculeModel? {
            // The return type is specific but nullable, FTImageAndCardMoleculeModel?, so a null
            // from the converter passes straight to the caller.
            return FTImageAndCardMoleculeConverter().convert(gson.fromJson(moleculeObject, FTImageAndCardMolecule::class.java))
        }
    }

    class FTHeaderDetailsMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTDetailsHeaderMolecule and converts it with FTDetailsHeaderMoleculeConverter.
            // The result is nullable BaseModel.
            return FTDetailsHeaderMoleculeConverter().convert(gson.fromJson(moleculeObject, FTDetailsHeaderMolecule::class.java))
        }
    }

    class FTImageLabelMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTImageLabelMoleculeModel {
            // Binds FTImageLabelMolecule and returns FTImageLabelMoleculeModel, a separate type
            // from the image-label list supplier above.
            return FTImageLabelMoleculeConverter().convert(gson.fromJson(moleculeObject, FTImageLabelMolecule::class.java))
        }
    }

    class FTLeftRightDynamicLabelActionToggleMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ToggleAtomModel {
            // Returns the library's ToggleAtomModel, the same model class
            // FTToggleAtomModelSupplier produces. Two different JSON shapes and transfer classes
            // therefore end in one model type.
            return FTLeftRightDynamicLabelActionToggleMoleculeConverter().convert(gson.fromJson(moleculeObject, FTLeftRightDynamicLabelActionToggleMolecule::class.java))
        }
    }

    class cardTypeSelectorAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTcardTypeSelector and converts it with FTcardTypeSelectorAtomConverter. The
            // result is nullable BaseModel, and the lower-case class name is used as declared.
            return FTcardTypeSelectorAtomConverter().convert(gson.fromJson(moleculeObject, FTcardTypeSelector::class.java))
        }
    }

    class FTImageAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BaseModel? {
            // Binds FTImageAtom and returns BaseModel?, leaving the concrete image model type to
            // the converter.
            return FTImageAtomConverter().convert(gson.fromJson(moleculeObject, FTImageAtom::class.java))
        }
    }


    class ConfigFilterMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel>{
        /**
         * Binds ConfigFilterMolecule and returns a non-null ConfigFilterMoleculeModel.
         */
        override fun get(moleculeObject: JsonObject): ConfigFilterMoleculeModel {
            return ConfigFilterMoleculeConverter().convert(gson.fromJson(moleculeObject, ConfigFilterMolecule::class.java))
        }
    }
    
    class FTProgressBarMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds FTProgressBarMolecule and returns a specific, non-null FTProgressBarMoleculeModel.
         */
        override fun get(moleculeObject: JsonObject): FTProgressBarMoleculeModel {
            return FTProgressBarMoleculeConverter().convert(gson.fromJson(moleculeObject, FTProgressBarMolecule::class.java))
        }
    }

    class FTHeartAtomModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds FTHeartAtom and returns the converter's result as nullable BaseModel.
         */
        override fun get(moleculeObject: JsonObject): BaseModel? {
            return FTHeartAtomConverter().convert(gson.fromJson(moleculeObject, FTHeartAtom::class.java))
        }
    }

    class FTLoadingToggleMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        /**
         * Binds FTLoadingToggleMolecule and returns FTLoadingToggleMoleculeModel.
         */
        override fun get(moleculeObject: JsonObject): FTLoadingToggleMoleculeModel {
            return FTLoadingToggleMoleculeConverter().convert(gson.fromJson(moleculeObject, FTLoadingToggleMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel {
            // The first of four related list-item converters that are generic and built with no
            // arguments, so their transfer and model type parameters are written out fully
            // qualified. Each of the four binds the JSON with the companion gson and then calls
            // convert.
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel>().convert(gson.fromJson(moleculeObject, FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel {
            // Same pattern as the CB variant above, with the BodyText transfer and model types as
            // the explicit type arguments.
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel>().convert(gson.fromJson(moleculeObject, FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel {
            // The class name says BodyTextWithTag, but the transfer, model and converter types all
            // use BodyWithTag. All of them are referenced as declared.
            return FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel>().convert(gson.fromJson(moleculeObject, FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel {
            // The Button variant of the same generic converter family. Its explicit type arguments
            // must match the transfer class passed to fromJson and the declared return type.
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel>().convert(gson.fromJson(moleculeObject, FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithBadgeMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithBadgeMoleculeModel {
            // Reaches the shared Gson through GSON() rather than the field. Both give the same
            // instance unless the field holds null, in which case GSON() refills it from the
            // factory first.
            return FTListLeftVariableIconWithBadgeMoleculeConverter().convert(GSON().fromJson(moleculeObject, FTListLeftVariableIconWithBadgeMolecule::class.java))
        }
    }

    class FTListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
            // Uses GSON() like the badge variant above, binding
            // FTListLeftVariableIconWithRightCaretBodyTextMolecule and returning its specific
            // non-null model.
            return FTListLeftVariableIconWithRightCaretBodyTextMoleculeConverter().convert(GSON().fromJson(moleculeObject, FTListLeftVariableIconWithRightCaretBodyTextMolecule::class.java))
        }
    }

    class FTNotificationMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTNotificationMoleculeModel {
            // Binds FTNotificationMolecule and returns FTNotificationMoleculeModel.
            return FTNotificationMoleculeConverter().convert(gson.fromJson(moleculeObject, FTNotificationMolecule::class.java))
        }
    }

    class FTCalculatorMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTCalculatorMoleculeModel {
            // Binds FTCalculatorMolecule and returns FTCalculatorMoleculeModel. The listener
            // variant below has its own transfer class and converter.
            return FTCalculatorMoleculeConverter().convert(gson.fromJson(moleculeObject, FTCalculatorMolecule::class.java))
        }
    }

    class FTCalculatorListenerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTCalculatorListenerMoleculeModel {
            // Binds FTCalculatorListenerMolecule and returns FTCalculatorListenerMoleculeModel.
            return FTCalculatorListenerMoleculeConverter().convert(gson.fromJson(moleculeObject, FTCalculatorListenerMolecule::class.java))
        }
    }

    class FTNotificationBannerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FtNotificationBannerMoleculeModel {
            // The converter is FTNotificationBannerMoleculeConverter, but the returned type is
            // FtNotificationBannerMoleculeModel with the Ft prefix, referenced as declared.
            return FTNotificationBannerMoleculeConverter().convert(gson.fromJson(moleculeObject, FTNotificationBannerMolecule::class.java))
        }
    }

    class FTTopNotificationContainerMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): FTTopNotificationContainerModel {
            // Binds FTTopNotificationContainer and returns a non-null
            // FTTopNotificationContainerModel.
            return FTTopNotificationContainerConverter().convert(gson.fromJson(moleculeObject, FTTopNotificationContainer::class.java))
        }
    }

    class BarChartMoleculeModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BarChartMoleculeModel {
            // Binds BarChartMolecule and returns a non-null BarChartMoleculeModel.
            return BarChartMoleculeConverter().convert(gson.fromJson(moleculeObject, BarChartMolecule::class.java))
        }
    }

    class SearchNavItemModelSupplier : MoleculeModelFactory.ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): NavigationImageButtonAtomModel {
            // Binds SearchNavItem and returns the library's NavigationImageButtonAtomModel, so the
            // search entry ends up as the same model type the library uses for navigation image
            // buttons.
            return SearchNavItemConverter().convert(gson.fromJson(moleculeObject, SearchNavItem::class.java))
        }
    }



}
