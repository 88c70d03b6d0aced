/*
 * Maps molecule names to list adapter delegates and registers the app's custom components,
 * behaviors, action converters and validation rules with ComponentManager. getAdapterDelegate
 * resolves a name in three stages: a fixed when table that builds a new delegate on each call,
 * then an optional app-supplied FTAdapterDelegateFactory, then a thrown NoClassDefFoundError.
 * register() first calls ClientParametersRegistry.register() and creates one AtomicFormValidator.
 * It then wires each component name to a view supplier, a model supplier and a delegate it fetches
 * from getAdapterDelegate straight away, so every delegate is built during registration.
 * customAdapterDelegatesFactory is the object's only mutable state, and it affects only lookups of
 * names missing from the when table.
 */
package com.pelvatix.fintech.atomic

import com.pelvatix.fintech.atomic.adapterdelegates.atoms.AppVersionLabelAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.ButtonWithPermissionCheckAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.CARDtypeselectorAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.CVVInfotipAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTCardEditTextAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTCardExpiryEditTextAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTCheckboxAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTDateEntryAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTDropDownAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTEditTextAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTHeartAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTMultiLineEditTextAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTRadioBoxAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTTextDropDownAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTToggleAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTURLDropDownAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTURLEditTextAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.InfotipIconAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.BarChartMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.CenterHeadlineBodyMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.ConfigFilterMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.DynamicLabelMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTAccordionLinkListItemMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTAccordionListItemMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTBadgeImageHBWithLinkMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTBadgeImageWithRoundBGToggleMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTBadgeWithImageMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCalculatorListenerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCalculatorMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCardContainerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCarouselCardMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCheckMarkLabelMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTCollapseNotificationMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTDataCountBadgeWithImageMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTDateNavigatorMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTDetailsHeaderMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTDropDownListItemMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTExpandableCardMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTHighlightLabelMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTHyperLinkLabelMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTImageAndCardMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTImageAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTImageLabelListMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTImageLabelMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLabelAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLabelToggleMoleculeMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLeftRightDynamicLabelActionToggleMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLeftRightMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLinkWithIconMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithBadgeMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTLoadingToggleMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTNotificationBannerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTNotificationMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTNumberedLabelListMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTProgressBarMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTProgressStepsMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTPushLeftRightMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTRewardsCategoryHeaderMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTRoundImageHBBottomGenericMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTSectionHeaderMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTShowCopyLabelSecureMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTSliderMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTSpinnerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTooltipMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopBadgeBottomHBMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopBottomLabelTopRightImageButtonMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopImageBottomLabelTileMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTTopNotificationContainerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTWideButtonAtomAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.GridItemAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.InfoCarouselMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.LazyloadGroupedSectionAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.RadioContainerMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.RadioContainersMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.SearchNavItemAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.SearchTextFieldMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.adapterdelegates.molecules.TileGridMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.clientparams.ClientParametersRegistry
import com.pelvatix.fintech.atomic.converters.actions.AddSectionActionConverter
import com.pelvatix.fintech.atomic.converters.actions.CarouselActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTAddRemoveListItemActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTAddRemoveMoleculeActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTClearAppDataActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTLocalStoreActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTNotificationActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTOneTimeKeyActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTOpenPageActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTShowInfotipActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FTUpdatePagesActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FilterSaveChangesActionConverter
import com.pelvatix.fintech.atomic.converters.actions.FormUpdateActionConverter
import com.pelvatix.fintech.atomic.converters.actions.LoadLazySectionActionConverter
import com.pelvatix.fintech.atomic.converters.actions.OpenLocalTemplateActionConverter
import com.pelvatix.fintech.atomic.converters.actions.OpenShareSheetActionConverter
import com.pelvatix.fintech.atomic.converters.actions.PermissionActionConverter
import com.pelvatix.fintech.atomic.converters.actions.SearchActionConverter
import com.pelvatix.fintech.atomic.converters.actions.ShowGenericBottomSheetDialogActionConverter
import com.pelvatix.fintech.atomic.converters.actions.TemplateDownloadActionConverter
import com.pelvatix.fintech.atomic.converters.actions.UpdateLiveDataActionConverter
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.suppliers.FTViewSupplier
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.behaviors.FtAtomicBehaviorExecutorFactory
import com.pelvatix.fintech.atomic.views.behaviors.FtAtomicBehaviorModelFactory
import com.pelvatix.fintech.atomic.views.validation.CheckBoxValueChangedRuleModelSupplier
import com.pelvatix.fintech.atomic.views.validation.CheckboxSelectionRuleSupplier
import com.pelvatix.fintech.atomic.views.validation.FormFieldUpdatRuleModelSupplier
import com.pelvatix.fintech.atomic.views.validation.FormFieldUpdateRuleSupplier
import com.pelvatix.fintech.atomic.views.validation.ValidateYearCompletionRuleModelSupplier
import com.pelvatix.fintech.atomic.views.validation.ValidateYearCompletionRuleSupplier
import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.assemblers.BehaviorModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * A Kotlin object has a single instance, so customAdapterDelegatesFactory below is shared by every
 * caller of getAdapterDelegate. That includes the lookups register() performs, although none of
 * those reach the factory.
 */
object FMAtomicCustomComponents {

    /**
     * Resolves a delegate without a form validator by passing null to the two-argument overload.
     * Branches that hand atomicFormValidator to a constructor therefore pass null. register() uses
     * this form for several names that do accept a validator, e.g. ftToggle, ftCheckbox, tileGrid
     * and gridItem.
     */
    fun getAdapterDelegate(moleculeName: String): BaseAdapterDelegate<List<DelegateModel>> {
        return getAdapterDelegate(moleculeName, null)
    }

    /**
     * Returns on the first match: a when branch, otherwise a non-null result from
     * customAdapterDelegatesFactory, otherwise the throw at the end. Each successful branch runs a
     * constructor, so two calls with the same name never return the same object from the table.
     * The validator reaches a delegate only in branches that pass it to the constructor. Branches
     * such as ftTooltip or ftSlider drop it.
     */
    fun getAdapterDelegate(
        moleculeName: String,
        atomicFormValidator: AtomicFormValidator?
    ): BaseAdapterDelegate<List<DelegateModel>> {
        // A when over a String compares with equals, so matching is exact and case-sensitive. For
        // example, "ftLoadingToggle" would not hit the "ftloadingtoggle" branch and would fall
        // through to the custom factory. There is no else branch, so an unmatched name leaves the
        // when silently. Because this table is checked before the custom factory, the factory can
        // never supply the delegate for any name listed here.
        when (moleculeName) {
            "ftRadioBox" -> {
                // Every branch passes the literal true to its delegate's Boolean parameter. Where
                // that parameter sits depends on the class: first for most molecule delegates,
                // second for the edit-text style atoms.
                return FTRadioBoxAtomAdapterDelegate(true)
            }
            "cvvInfoTip" -> {
                return CVVInfotipAtomAdapterDelegate(true)
            }
            "cardTypeSelector" -> {
                // cardTypeSelector receives the validator. Inside register() this is the single
                // AtomicFormValidator created there, so it is the same object the other
                // validator-taking fields hold.
                return CARDtypeselectorAdapterDelegate(true, atomicFormValidator)
            }
            "ftTopNotificationContainer" -> {
                return FTTopNotificationContainerMoleculeAdapterDelegate(true)
            }
            "navigationSearchButton" -> {
                return SearchNavItemAdapterDelegate(true)
            }
            "topImageBottomLabelTile" -> {
                // The validator is the second constructor argument here, as for most molecule
                // delegates. The text-entry atoms further down take it first.
                return FTTopImageBottomLabelTileMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "imageLabel" -> {
                return FTImageLabelMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftNotification" -> {
                return FTNotificationMoleculeAdapterDelegate(true)
            }
            "ftTooltip" -> {
                return FTTooltipMoleculeAdapterDelegate(true)
            }
            "ftLabelAtom" -> {
                return FTLabelAtomAdapterDelegate(true)
            }
            "ftProgressStepsMolecule" -> {
                return FTProgressStepsMoleculeAdapterDelegate(true)
            }
            "topBadgeBottomHB" -> {
                return FTTopBadgeBottomHBMoleculeAdapterDelegate(true)
            }
            "radioContainers" -> {
                // radioContainers passes the validator. register() resolves this name through the
                // two-argument overload, so the delegate gets the shared instance.
                return RadioContainersMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "dynamicLabel" -> {
                return DynamicLabelMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftCategoryHeader" -> {
                return FTRewardsCategoryHeaderMoleculeAdapterDelegate(true)
            }
            "ftPushLeftRightMolecule" -> {
                // ftPushLeftRightMolecule accepts a validator in this branch. register() looks it
                // up with the one-argument overload, so the delegate created at registration gets
                // null.
                return FTPushLeftRightMoleculeAdapterDelegate(true,atomicFormValidator)
            }
            "ftDateNavigator" -> {
                return FTDateNavigatorMoleculeAdapterDelegate(true)
            }
            "ftHighlightLabel" -> {
                return FTHighlightLabelMoleculeAdapterDelegate(true)
            }
            "ftPasswordUnMaskedTextField"-> {
                // Edit-text style delegates take the validator first and the Boolean second, the
                // reverse of most molecule delegates. When adding a branch, follow the parameter
                // order of the class being built rather than copying a neighbouring call.
                return FTEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "cardContainer" -> {
                return FTCardContainerMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftDateEntryField"-> {
                // ftDateEntryField uses the validator-first order of the text-entry atoms. In
                // register() it is paired with FTDateEntryAtomViewSupplier and the common
                // edit-text model supplier.
                return FTDateEntryAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftAccordionLinkListItem" -> {
                return FTAccordionLinkListItemMoleculeAdapterDelegate(true)
            }
            "ftCheckbox" -> {
                // ftCheckbox takes a validator here. register() fetches it with the one-argument
                // overload, so at registration this delegate is built with null.
                return FTCheckboxAtomAdapterDelegate(true, atomicFormValidator)
            }
            "ftExpandableLabelListItem" -> {
                return FTExpandableCardMoleculeAdapterDelegate(true)
            }
            "fmListLVImgRCAll" -> {
                // fmListLVImgRCAll is a short registered name for the right-caret list delegate.
                // register() looks it up with this exact spelling and passes the shared validator.
                return FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }

            "ftImage"-> {
                return FTImageAtomAdapterDelegate(true)
            }
            "ftSectionHeader" -> {
                return FTSectionHeaderMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftTextField"-> {
                // ftTextField, ftPasswordTextField and ftPasswordUnMaskedTextField all build
                // FTEditTextAtomAdapterDelegate with identical arguments. register() also pairs
                // all three with the same view and model supplier classes, so in this file only
                // the registered name differs between them.
                return FTEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "searchTextField" -> {
                return SearchTextFieldMoleculeAdapterDelegate(true)
            }
            "gridItem" -> {
                // gridItem accepts a validator. register() uses the one-argument overload for it,
                // so the delegate registered there receives null.
                return GridItemAdapterDelegate(true,atomicFormValidator)
            }
            "copyLabelSecure" -> {
                return FTShowCopyLabelSecureMoleculeAdapterDelegate(true)
            }
            "wideButton" -> {
                // wideButton gets the validator. register() pairs it with the library's
                // ButtonAtomModelSupplier rather than an FTModelSupplier class.
                return FTWideButtonAtomAdapterDelegate(true, atomicFormValidator)
            }
            "ftPasswordTextField"-> {
                return FTEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftToggle"-> {
                // ftToggle accepts a validator. register() resolves it through the one-argument
                // overload, so the registered delegate holds null instead of the shared instance.
                return FTToggleAtomAdapterDelegate(true, atomicFormValidator)
            }
            "ftAccordianPageNotification" -> {
                return FTCollapseNotificationMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftSpinner" -> {
                return FTSpinnerMoleculeAdapterDelegate(true)
            }
            "ftTextArea" -> {
                // ftTextArea builds the multi-line edit-text delegate in validator-first order.
                // Its view supplier and model supplier are registered in register().
                return FTMultiLineEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftNumberedLabelList" -> {
                return FTNumberedLabelListMoleculeAdapterDelegate(true,atomicFormValidator)
            }
            "ftHyperlinkLable" -> {
                return FTHyperLinkLabelMoleculeAdapterDelegate(true)
            }
            "lazyloadListItem" -> {
                // lazyloadListItem gets the validator. The addRemoveSection behavior registered
                // later uses the LazyloadGroupedSection executor supplier, so that behavior and
                // this delegate share a grouped-section naming.
                return LazyloadGroupedSectionAdapterDelegate(true, atomicFormValidator)
            }
            "ftTextEntryFieldWithSuggestion" -> {
                // ftTextEntryFieldWithSuggestion uses validator-first order. In register() it
                // shares FTDropDownAtomModelSupplier with the other drop-down style fields.
                return FTTextDropDownAtomAdapterDelegate(atomicFormValidator,true)
            }

            "appVersionLabel" -> {
                return AppVersionLabelAtomAdapterDelegate(true)
            }
            "copyLabel" -> {
                // copyLabel maps to the same delegate class as copyLabelSecure. Each lookup still
                // constructs its own instance, so register() gives ComponentManager two separate
                // delegate objects for the two names.
                return FTShowCopyLabelSecureMoleculeAdapterDelegate(true)
            }
            "permissionButton" -> {
                return ButtonWithPermissionCheckAtomAdapterDelegate(true)
            }
            "ftRoundImageWithBadgeHeadlineBodyCheckbox" -> {
                return FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftHeart" -> {
                return FTHeartAtomAdapterDelegate(true)
            }
            "ftLeftRightMolecule" -> {
                return FTLeftRightMoleculeAdapterDelegate(true)
            }
            "tileGrid" -> {
               // tileGrid accepts a validator. register() uses the one-argument overload for it,
               // so the registered delegate receives null.
               return TileGridMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "infoTip" -> {
                return InfotipIconAtomAdapterDelegate(true)
            }

            "checkmarkLabel" -> {
                return FTCheckMarkLabelMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftStackedOverlappedImage" -> {
                return FTHorizontalStackedOverlappedRoundImagesMoleculeAdapterDelegate(true)
            }
            "showMoreView" -> {
                return FTLinkWithIconMoleculeAdapterDelegate(true)
            }
            "leftRightDynamicLabelActionToggle" -> {
                return FTLeftRightDynamicLabelActionToggleMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "centerHeadlineBody" -> {
                return CenterHeadlineBodyMoleculeAdapterDelegate(true)
            }
            "ftDetailsHeader" -> {
                return FTDetailsHeaderMoleculeAdapterDelegate(true)
            }
            "ftAccordionListItem" -> {
                return FTAccordionListItemMoleculeAdapterDelegate(true)
            }
            "ftBarChart" -> {
                // ftBarChart receives the validator. It is the first component register() wires,
                // and it gets the shared instance.
                return BarChartMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftLabelToggle" -> {
                // ftLabelToggle accepts a validator. register() resolves it with the one-argument
                // overload, so at registration it is built with null.
                return FTLabelToggleMoleculeMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "leftIconAllTextWithBadge" -> {
                return FTListLeftVariableIconWithBadgeMoleculeAdapterDelegate(
                    true, AtomicFormValidator()
                )
            }
            "ftNotificationBanner" -> {
                return FTNotificationBannerMoleculeAdapterDelegate(true)
            }
            "dataCountWithImageBadge" -> {
                return FTDataCountBadgeWithImageMoleculeAdapterDelegate(true)
            }
            "infoCarousel" -> {
                // infoCarousel and FTCarouselStepper build the same delegate class. register()
                // fetches both with the one-argument overload, so both registered delegates
                // receive a null validator.
                return InfoCarouselMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "topImageLabelBottomHBRightBgImageQuizCard" -> {
                return FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftBadgeImageWithRoundBG" -> {
                // ftBadgeImageWithRoundBG and chatFab build the same delegate class. register()
                // gives chatFab the same view supplier class but FABAtomModelSupplier as its model
                // supplier.
                return FTBadgeImageWithRoundBgMoleculeAdapterDelegate(true)
            }
            "ftBadgeIndicator" -> {
                return FTBadgeIndicatorMoleculeAdapterDelegate(true)
            }
            "filterView" -> {
                return ConfigFilterMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftBadgeWithImage" -> {
                return FTBadgeWithImageMoleculeAdapterDelegate(true)
            }
            "ftBadgeImageHBWithLink" -> {
                return FTBadgeImageHBWithLinkMoleculeAdapterDelegate(true)
            }
            "filterDropDownSuggestion" -> {
                // filterDropDownSuggestion accepts a validator. register() uses the one-argument
                // overload, so the delegate created there gets null.
                return FTDropDownListItemMoleculeAdapterDelegate(true, atomicFormValidator)
            }

            "ftImageLabelList" -> {
                return FTImageLabelListMoleculeAdapterDelegate(true)
            }
            "ftRoundImageWithBadgeHeadlineBodyWithTag" -> {
                return FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftCalculator" -> {
                return FTCalculatorMoleculeAdapterDelegate(true)
            }
            "ftDropDownField" -> {
                // ftDropDownField uses validator-first order. register() passes the shared
                // validator for this name.
                return FTDropDownAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftRoundImageWithBadgeHeadlineBody" -> {
                return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftProgressBar" -> {
                return FTProgressBarMoleculeAdapterDelegate(true)
            }
            "ftRoundImageBadgeHeadlineBodyCustom" -> {
                return FTRoundImageHBBottomGenericMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftBadgeImageWithRoundBGToggle" -> {
                return FTBadgeImageWithRoundBGToggleMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftCalculatorListener" -> {
                return FTCalculatorListenerMoleculeAdapterDelegate(true)
            }
            "ftImageAndContainerItem" -> {
                return FTImageAndCardMoleculeAdapterDelegate(true)
            }
            "ftloadingtoggle" -> {
                // The name is all lower case, unlike its neighbours, and matching is exact, so
                // callers must use this spelling. register() fetches it with the one-argument
                // overload, which gives null.
                return FTLoadingToggleMoleculeAdapterDelegate(true, atomicFormValidator)
            }
            "ftCarouselCardContainer" -> {
                return FTCarouselCardMoleculeAdapterDelegate(true)
            }
            "topImageLabelBottomHBRightBgImageCard" -> {
                return FTTopImageLabelBottomHBRightBgImageCardMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "ftSlider" -> {
                return FTSliderMoleculeAdapterDelegate(true)
            }
            "topBottomLabelTopRightImageButton" -> {
                return FTTopBottomLabelTopRightImageButtonMoleculeAdapterDelegate(
                    true
                )
            }
            "topBadgeLabelBottomImageLabel" -> {
                return FTTopBottomLabelTopRightImageButtonMoleculeAdapterDelegate(
                    true
                )
            }
            "ftRoundImageWithBadgeHeadlineBodyButton" -> {
                return FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeAdapterDelegate(
                    true,
                    atomicFormValidator
                )
            }
            "chatFab" -> {
                return FTBadgeImageWithRoundBgMoleculeAdapterDelegate(true)
            }
            "FTCarouselStepper" -> {
                // FTCarouselStepper is the only key here starting with upper-case letters. A
                // lookup for "ftCarouselStepper" would not match it and would fall through to the
                // custom factory.
                return InfoCarouselMoleculeAdapterDelegate(true, atomicFormValidator)
            }

            "ftCardExpiryEntryField" -> {
                // ftCardExpiryEntryField follows the validator-first order of the text-entry
                // atoms. In register() it shares the edit-text model supplier.
                return FTCardExpiryEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }

            "ftUrlEntryFieldWithSuggestion" -> {
                // The URL entry field with suggestions uses validator-first order. register()
                // pairs it with FTURLDropDownAtomViewSupplier and the drop-down model supplier.
                return FTURLDropDownAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftUrlEntryField" -> {
                return FTURLEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "ftCardEntryField" -> {
                // ftCardEntryField uses validator-first order. register() passes the shared
                // validator and the common edit-text model supplier.
                return FTCardEditTextAtomAdapterDelegate(atomicFormValidator, true)
            }
            "radioContainer" -> {
                // Last table entry. Any name not matched by this point continues to the custom
                // factory below.
                return RadioContainerMoleculeAdapterDelegate(true, atomicFormValidator)
            }
        }

        // Molecules not handled above fall back to the app-provided factory
        customAdapterDelegatesFactory?.let {
            // A mutable property cannot be smart-cast. The ?.let therefore reads
            // customAdapterDelegatesFactory once and binds that value to it, and the block is
            // skipped entirely while no factory has been set. The factory receives only the name;
            // the validator passed to this method is not forwarded to it.
            val adapterDelegate = it.getAdapterDelegate(moleculeName)
            // A non-null delegate from the factory ends the lookup. Otherwise control continues to
            // the throw.
            if (adapterDelegate != null) {
                return adapterDelegate
            }
        }

        // NoClassDefFoundError is a java.lang.Error, not an Exception, so a catch of Exception
        // will not intercept it. For example, getAdapterDelegate("unknownName") with no factory
        // set fails with the message "Adapter Delegate not registered for unknownName". register()
        // never reaches this point, because every name it looks up is present in the when table.
        throw NoClassDefFoundError("Adapter Delegate not registered for $moleculeName")
    }

    /**
     * Null until registerCustomAdapterDelegatesFactory or a direct assignment sets it. It is read
     * on every lookup that misses the table, so replacing it changes later lookups only. Delegates
     * already handed to ComponentManager stay as they are.
     */
    var customAdapterDelegatesFactory: FTAdapterDelegateFactory? = null


    /**
     * Performs all app registrations in one pass, with components, behaviors, action converters
     * and rules interleaved. Each registerComponent call resolves its delegate immediately, and
     * every name looked up here is in the when table, so this method never uses
     * customAdapterDelegatesFactory. Every call creates new supplier, converter and delegate
     * objects and a new AtomicFormValidator.
     */
    fun register() {

        // Runs before any ComponentManager registration in this method. Keep it first when
        // reordering the steps below.
        ClientParametersRegistry.register()
        // One validator for this registration pass. Every delegate built through the two-argument
        // overload whose branch passes the validator holds a reference to this same object.
        // Delegates fetched with the one-argument overload, or whose branch ignores the parameter,
        // do not.
        val atomicFormValidator = AtomicFormValidator()

        // Each registerComponent call pairs a name with a view supplier, a model supplier and an
        // already constructed adapter delegate. The string passed to getAdapterDelegate selects
        // the when branch that builds that delegate.
        ComponentManager.registerComponent(
            "ftBarChart",
            FTViewSupplier.BarChartMoleculeViewSupplier(),
            FTModelSupplier.BarChartMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "ftBarChart",
                atomicFormValidator
            )
        )

        ComponentManager.registerComponent(
            "fmListLVImgRCAll",
            FTViewSupplier.FTListLeftVariableIconWithRightCaretBodyTextMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "fmListLVImgRCAll",
                atomicFormValidator
            )
        )
        // The four rounded-image list variants each get their own view supplier, their own model
        // supplier and the shared validator. Their names must match the when branches exactly.
        ComponentManager.registerComponent(
            "ftRoundImageWithBadgeHeadlineBody",
            FTViewSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "ftRoundImageWithBadgeHeadlineBody",
                atomicFormValidator
            )
        )
        ComponentManager.registerComponent(
            "ftRoundImageWithBadgeHeadlineBodyCheckbox",
            FTViewSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "ftRoundImageWithBadgeHeadlineBodyCheckbox",
                atomicFormValidator
            )
        )
        ComponentManager.registerComponent(
            "ftRoundImageWithBadgeHeadlineBodyWithTag",
            FTViewSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "ftRoundImageWithBadgeHeadlineBodyWithTag",
                atomicFormValidator
            )
        )
        ComponentManager.registerComponent(
            "ftRoundImageWithBadgeHeadlineBodyButton",
            FTViewSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "ftRoundImageWithBadgeHeadlineBodyButton",
                atomicFormValidator
            )
        )

        ComponentManager.registerComponent(
            "leftIconAllTextWithBadge",
            FTViewSupplier.FTListLeftVariableIconWithBadgeMoleculeViewSupplier(),
            FTModelSupplier.FTListLeftVariableIconWithBadgeMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "leftIconAllTextWithBadge",
                atomicFormValidator
            )
        )

        // The ftLeftRightMolecule branch does not pass the validator, so the argument here has no
        // effect. The same holds for ftDateNavigator, ftTooltip, ftCategoryHeader, ftProgressBar,
        // searchTextField, ftImageAndContainerItem and ftSpinner below.
        ComponentManager.registerComponent(
            "ftLeftRightMolecule",
            FTViewSupplier.FTLeftRightMoleculeViewSupplier(),
            FTModelSupplier.FTLeftRightMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftLeftRightMolecule", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftDateNavigator",
            FTViewSupplier.FTDateNavigatorMoleculeViewSupplier(),
            FTModelSupplier.FTDateNavigatorMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftDateNavigator", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftTooltip",
            FTViewSupplier.FTTooltipMoleculeViewSupplier(),
            FTModelSupplier.FTTooltipMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTooltip", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftCategoryHeader",
            FTViewSupplier.FTRewardsCategoryHeaderMoleculeViewSupplier(),
            FTModelSupplier.FTRewardsCategoryHeaderMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCategoryHeader", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftProgressBar",
            FTViewSupplier.FTProgressBarMoleculeViewSupplier(),
            FTModelSupplier.FTProgressBarMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftProgressBar", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "searchTextField",
            FTViewSupplier.SearchTextFieldAtomViewSupplier(),
            FTModelSupplier.SearchTextFieldMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("searchTextField", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftImageAndContainerItem",
            FTViewSupplier.FTImageAndCardMoleculeViewSupplier(),
            FTModelSupplier.FTImageAndCardMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftImageAndContainerItem", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftSpinner",
            FTViewSupplier.FtSpinnerMoleculeViewSupplier(),
            FTModelSupplier.FtSpinnerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftSpinner", atomicFormValidator)
        )

        // cardContainer receives the shared validator. gridItem later reuses
        // FTCardContainerMoleculeViewSupplier with its own model supplier and delegate.
        ComponentManager.registerComponent(
            "cardContainer",
            FTViewSupplier.FTCardContainerMoleculeViewSupplier(),
            FTModelSupplier.FTCardContainerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("cardContainer", atomicFormValidator)
        )
        // The two background-image card components use different view suppliers and model
        // suppliers, and each gets the shared validator through its own delegate class.
        ComponentManager.registerComponent(
            "topImageLabelBottomHBRightBgImageCard",
            FTViewSupplier.FTCardContainerWithBackgroundImageMoleculeViewSupplier(),
            FTModelSupplier.FTCardContainerWithBackgroundImageMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topImageLabelBottomHBRightBgImageCard", atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "topImageLabelBottomHBRightBgImageQuizCard",
            FTViewSupplier.FTCardContainerWithBackgroundImageQuizMoleculeViewSupplier(),
            FTModelSupplier.FTCardContainerWithBackgroundImageQuizMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topImageLabelBottomHBRightBgImageQuizCard", atomicFormValidator)
        )
        // lazyloadListItem gets the shared validator. The addRemoveSection behavior and the
        // lazyloadSection action converter are registered separately further down.
        ComponentManager.registerComponent(
            "lazyloadListItem",
            FTViewSupplier.LazyloadGroupedSectionViewSupplier(),
            FTModelSupplier.LazyloadGroupedSectionModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("lazyloadListItem", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "topImageBottomLabelTile",
            FTViewSupplier.FTTopImageBottomLabelTileMoleculeViewSupplier(), FTModelSupplier.FTTopImageBottomLabelTileMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topImageBottomLabelTile", atomicFormValidator)
        )
        // ftSlider, ftCalculator and ftCalculatorListener are built by branches that ignore the
        // validator, so passing it here has no effect on them.
        ComponentManager.registerComponent(
            "ftSlider",
            FTViewSupplier.FTSliderMoleculeViewSupplier(),
            FTModelSupplier.FTSliderMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftSlider", atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftCalculator",
            FTViewSupplier.FTCalculatorMoleculeViewSupplier(),
            FTModelSupplier.FTCalculatorMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCalculator", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftCalculatorListener",
            FTViewSupplier.FTCalculatorListenerMoleculeViewSupplier(),
            FTModelSupplier.FTCalculatorListenerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCalculatorListener", atomicFormValidator)
        )

        // Behaviors are registered with a name, a model supplier and an executor supplier; no
        // adapter delegate is involved. fmAddRemoveListItemBehavior and addRemoveSection share the
        // AddRemoveItemListBehaviorModelSupplier class but differ in their executor supplier.
        ComponentManager.registerBehavior(
            "fmAddRemoveListItemBehavior",
            FtAtomicBehaviorModelFactory.AddRemoveItemListBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.AddRemoveItemListBehaviorExecutorSupplier()
        )

        // Uses the list-item model supplier together with the LazyloadGroupedSection executor
        // supplier, so this behavior differs from fmAddRemoveListItemBehavior only in execution.
        ComponentManager.registerBehavior(
            "addRemoveSection",
            FtAtomicBehaviorModelFactory.AddRemoveItemListBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.LazyloadGroupedSectionBehaviorExecutorSupplier()
        )

        // The localStore behavior is registered here. A separate action converter keyed by
        // FTMolecules.ACTION.localStore is registered later, through a different ComponentManager
        // method.
        ComponentManager.registerBehavior(
            "localStore",
            FtAtomicBehaviorModelFactory.LocalDataStoreBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.LocalDataStoreBehaviorExecutorSupplier()
        )

        // Combines the library's RequestLocationPermissionBehaviorSupplier model with an app
        // executor supplier. Every other behavior in this method uses an
        // FtAtomicBehaviorModelFactory model supplier.
        ComponentManager.registerBehavior(
            "ftRequestLocationPermissions",
            BehaviorModelFactory.RequestLocationPermissionBehaviorSupplier(),
            FtAtomicBehaviorExecutorFactory.FTRequestLocationPermissionBehaviorExecutorSupplier()
        )
        // Permission checking is also reached through the permissionButton component and the
        // permissionCheckAction and permissionRequestAction converters, each registered separately
        // in this method.
        ComponentManager.registerBehavior(
            "ftPermissionCheckBehavior",
            FtAtomicBehaviorModelFactory.FTPermissionCheckBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FTPermissionCheckBehaviorExecutorSupplier()
        )
        ComponentManager.registerBehavior(
            "formPageBehaviour",
            FtAtomicBehaviorModelFactory.FormPageBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FormPageBehaviorExecutorSupplier()
        )
        ComponentManager.registerBehavior(
            "ftDropDownListItemUpdateActionBehavior",
            FtAtomicBehaviorModelFactory.FTDropDownListItemUpdateActionBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FTDropDownListItemUpdateActionBehaviorExecutorSupplier()
        )

        ComponentManager.registerBehavior(
            "ftAccordionExpandedStateBehavior",
            FtAtomicBehaviorModelFactory.FTAccordionListItemDefaultExpandedStateBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FTAccordionListItemDefaultExpandedStateBehaviorExecutorSupplier()
        )
        ComponentManager.registerBehavior(
            "pageSelectCheckBoxBehavior",
            FtAtomicBehaviorModelFactory.FTPageSelectBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FTPageSelectBehaviorExecutorSupplier()
        )

        // The addSection behavior is distinct from the addSection and addSectionAction converter
        // keys registered in this method, which use different ComponentManager calls and classes.
        ComponentManager.registerBehavior(
            "addSection",
            FtAtomicBehaviorModelFactory.AddSectionBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.AddSectionBehaviorExecutorSupplier()
        )
        // Action converters are keyed by the string form of an FTMolecules.ACTION entry.
        // openLocalTemplate here and openBottomSheet further down both use
        // OpenLocalTemplateActionConverter, each with its own instance.
        ComponentManager.registerCustomActionConverter(FTMolecules.ACTION.openLocalTemplate.toString(),OpenLocalTemplateActionConverter())
        ComponentManager.registerCustomActionConverter(FTMolecules.ACTION.navSearch.toString(),SearchActionConverter())
        ComponentManager.registerCustomActionConverter(FTMolecules.ACTION.TEMPLATEDOWNLOAD.toString(),TemplateDownloadActionConverter())

        // ftOpenPage uses FTOpenPageActionConverter; no other key in this method shares that
        // class.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftOpenPage.toString(),
            FTOpenPageActionConverter()

        )

        // ftRemoveMolecule, ftDropDownListItemUpdateAction and addSectionAction all map to
        // FTAddRemoveMoleculeActionConverter. The ftDropDownListItemUpdateActionBehavior
        // registered above is a separate behavior entry.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftRemoveMolecule.toString(),
            FTAddRemoveMoleculeActionConverter()

        )

        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftDropDownListItemUpdateAction.toString(),
            FTAddRemoveMoleculeActionConverter()

        )

        // addSectionAction is a different key from addSection. The latter gets
        // AddSectionActionConverter further down, while this key gets the add/remove molecule
        // converter.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.addSectionAction.toString(),
            FTAddRemoveMoleculeActionConverter()

        )
        // permissionCheckAction and permissionRequestAction share PermissionActionConverter, each
        // registration with its own instance.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.permissionCheckAction.toString(),
            PermissionActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.permissionRequestAction.toString(),
            PermissionActionConverter()
        )


        // ftPopBackToPageType and startIntent are registered with the library's ActionConverter
        // class itself, not an app converter class.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftPopBackToPageType.toString(),
            ActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.startIntent.toString(),
            ActionConverter()
        )

        // lazyloadSection uses LoadLazySectionActionConverter.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.lazyloadSection.toString(),
            LoadLazySectionActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.addSection.toString(),
            AddSectionActionConverter()
        )

        // ftAddListItem uses FTAddRemoveListItemActionConverter, a different class from the
        // FTAddRemoveMoleculeActionConverter used for ftRemoveMolecule.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftAddListItem.toString(),
            FTAddRemoveListItemActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.actionFilterSaveChanges.toString(),
            FilterSaveChangesActionConverter()

        )

        // ftNotification's branch takes no validator, so the argument is ignored.
        // ftNotificationBanner and ftAccordianPageNotification are registered separately with
        // their own suppliers.
        ComponentManager.registerComponent(
            "ftNotification",
            FTViewSupplier.FTNotificationMoleculeViewSupplier(),
            FTModelSupplier.FTNotificationMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftNotification", atomicFormValidator)
        )

        // navigationSearchButton's component is registered here. The navSearch action key,
        // registered earlier, uses SearchActionConverter.
        ComponentManager.registerComponent(
            "navigationSearchButton",
            FTViewSupplier.SearchNavItemViewSupplier(),
            FTModelSupplier.SearchNavItemModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "navigationSearchButton",
                atomicFormValidator
            )
        )

        // Pairs an app view supplier with the library's ButtonAtomModelSupplier, while the
        // delegate comes from the when table with the shared validator.
        ComponentManager.registerComponent(
            "wideButton",
            FTViewSupplier.FTWideButtonAtomViewSupplier(),
            MoleculeModelFactory.ButtonAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate(
                "wideButton",
                atomicFormValidator
            )
        )

        // copyLabel and copyLabelSecure register identical view and model supplier classes, and
        // each gets a separately constructed delegate of the same class.
        ComponentManager.registerComponent(
            "copyLabel",
            FTViewSupplier.FTShowCopyLabelSecureMoleculeViewSupplier(),
            FTModelSupplier.FTShowCopyLabelSecureMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("copyLabel",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "copyLabelSecure",
            FTViewSupplier.FTShowCopyLabelSecureMoleculeViewSupplier(),
            FTModelSupplier.FTShowCopyLabelSecureMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("copyLabelSecure",atomicFormValidator)
        )

        // showMoreView uses the library's ExternalLinkMoleculeViewSupplier with an app model
        // supplier and FTLinkWithIconMoleculeAdapterDelegate.
        ComponentManager.registerComponent(
            "showMoreView",
            ViewHelper.ExternalLinkMoleculeViewSupplier(),
            FTModelSupplier.FTLinkWithIconMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("showMoreView",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftHeart",
            FTViewSupplier.FTHeartAtomViewSupplier(),
            FTModelSupplier.FTHeartAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftHeart",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftImage",
            FTViewSupplier.FTImageAtomViewSupplier(),
            FTModelSupplier.FTImageAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftImage",atomicFormValidator)
        )

        // The three password and text field names share FTEditTextAtomViewSupplier. The card,
        // date, URL, text-area and card-expiry fields use their own view suppliers but the same
        // FTEditTextAtomModelSupplier class.
        ComponentManager.registerComponent(
            "ftTextField",
            FTViewSupplier.FTEditTextAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTextField",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftPasswordTextField",
            FTViewSupplier.FTEditTextAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftPasswordTextField",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftPasswordUnMaskedTextField",
            FTViewSupplier.FTEditTextAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftPasswordUnMaskedTextField",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftCardEntryField",
            FTViewSupplier.FTCardEditTextAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCardEntryField",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftDateEntryField",
            FTViewSupplier.FTDateEntryAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftDateEntryField",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftUrlEntryField",
            FTViewSupplier.FTURLEntryAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftUrlEntryField",atomicFormValidator)
        )

        // ftDropDownField, ftUrlEntryFieldWithSuggestion, ftTextEntryFieldWithSuggestion and
        // filterDropDownSuggestion all use FTDropDownAtomModelSupplier, with different view
        // suppliers.
        ComponentManager.registerComponent(
            "ftDropDownField",
            FTViewSupplier.FTDropDownAtomViewSupplier(),
            FTModelSupplier.FTDropDownAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftDropDownField",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftUrlEntryFieldWithSuggestion",
            FTViewSupplier.FTURLDropDownAtomViewSupplier(),
            FTModelSupplier.FTDropDownAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftUrlEntryFieldWithSuggestion",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftTextEntryFieldWithSuggestion",
            FTViewSupplier.FTTextDropDownAtomViewSupplier(),
            FTModelSupplier.FTDropDownAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTextEntryFieldWithSuggestion",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftTextArea",
            FTViewSupplier.FTMultiLineEntryAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTextArea",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftCardExpiryEntryField",
            FTViewSupplier.FTCardExpiryEditTextViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCardExpiryEntryField",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftTextArea",
            FTViewSupplier.FTMultiLineEntryAtomViewSupplier(),
            FTModelSupplier.FTEditTextAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTextArea",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftBadgeImageWithRoundBG",
            FTViewSupplier.FTBadgeImageWithRoundBgViewSupplier(),
            FTModelSupplier.FTBadgeImageWithRoundBgModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftBadgeImageWithRoundBG",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftBadgeIndicator",
            FTViewSupplier.FTBadgeIndicatorViewSupplier(),
            FTModelSupplier.FTBadgeIndicatorModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftBadgeImageWithRoundBG")
        )

        // ftBadgeWithImage is fetched without a validator. Its branch ignores the parameter
        // anyway, so the result is the same as the two-argument call.
        ComponentManager.registerComponent(
            "ftBadgeWithImage",
            FTViewSupplier.FTBadgeWithIMAGEViewSupplier(),
            FTModelSupplier.FTBadgeWithImageModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftBadgeWithImage")
        )

        ComponentManager.registerComponent(
            "ftDetailsHeader",
            FTViewSupplier.FTDetailsHeaderMoleculeViewSupplier(),
            FTModelSupplier.FTHeaderDetailsMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftDetailsHeader",atomicFormValidator)
        )

        // ftRadioBox's branch takes no validator, so the shared instance is not passed on even
        // though it is supplied here.
        ComponentManager.registerComponent(
            "ftRadioBox",
            FTViewSupplier.FTRadioBoxAtomViewSupplier(),
            FTModelSupplier.RadioBoxAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftRadioBox",atomicFormValidator)
        )

        // localStore, clearAppData and updateLiveData each map to their own converter class.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.localStore.toString(),
            FTLocalStoreActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.clearAppData.toString(),
            FTClearAppDataActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.updateLiveData.toString(),
            UpdateLiveDataActionConverter()
        )
        ComponentManager.registerComponent(
            "infoTip",
            FTViewSupplier.InfotipAtomViewSupplier(),
            FTModelSupplier.InfotipAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("infoTip",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "cvvInfoTip",
            FTViewSupplier.CCVInfotipAtomViewSupplier(),
            FTModelSupplier.CCVInfotipAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("cvvInfoTip",atomicFormValidator)
        )
        // cardTypeSelector gets the shared validator through CARDtypeselectorAdapterDelegate,
        // together with the infoTip and cvvInfoTip atoms registered just above.
        ComponentManager.registerComponent(
            "cardTypeSelector",
            FTViewSupplier.cardTypeSelectorAtomViewSupplier(),
            FTModelSupplier.cardTypeSelectorAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("cardTypeSelector",atomicFormValidator)
        )




        // ftRefreshPages uses FTUpdatePagesActionConverter; bottomSheetAlert uses
        // ShowGenericBottomSheetDialogActionConverter.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.ftRefreshPages.toString(),
            FTUpdatePagesActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.bottomSheetAlert.toString(),
            ShowGenericBottomSheetDialogActionConverter()
        )

        // openBottomSheet reuses OpenLocalTemplateActionConverter, the same class registered for
        // openLocalTemplate.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.openBottomSheet.toString(),
            OpenLocalTemplateActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.oneTimeAction.toString(),
            FTOneTimeKeyActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.showPageNotification.toString(),
            FTNotificationActionConverter()
        )

        // formUpdate and enableMolecule share FormUpdateActionConverter, each registration with
        // its own instance.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.formUpdate.toString(),
            FormUpdateActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.enableMolecule.toString(),
            FormUpdateActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.showInfotip.toString(),
            FTShowInfotipActionConverter()
        )
        // carouselAction uses CarouselActionConverter. The infoCarousel and FTCarouselStepper
        // components are registered further down.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.carouselAction.toString(),
            CarouselActionConverter()
        )


        // The two accordion list items and the expandable label list item are built by branches
        // that ignore the validator.
        ComponentManager.registerComponent(
            "ftAccordionListItem",
            FTViewSupplier.FTAccordionListItemMoleculeViewSupplier(),
            FTModelSupplier.FTAccourdianListItemMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftAccordionListItem",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftAccordionLinkListItem",
            FTViewSupplier.FTAccordionLinkListItemMoleculeViewSupplier(),
            FTModelSupplier.FTAccordionLinkListItemMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftAccordionLinkListItem",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftExpandableLabelListItem",
            FTViewSupplier.FTExpandableCardMoleculeViewSupplier(),
            FTModelSupplier.FTExpandableCardMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftExpandableLabelListItem",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftBadgeImageHBWithLink",
            FTViewSupplier.FFTBadgeImageHBWithLinkMoleculeViewSupplier(),
            FTModelSupplier.FTBadgeImageHBWithLinkMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftBadgeImageHBWithLink",atomicFormValidator)
        )
        // permissionButton uses ButtonWithPermissionCheckAtomAdapterDelegate, whose branch takes
        // no validator.
        ComponentManager.registerComponent(
            "permissionButton",
            FTViewSupplier.ButtonWIthPermissionCheckAtomViewSupplier(),
            FTModelSupplier.ButtonWIthPermissionCheckAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("permissionButton",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftAccordianPageNotification",
            FTViewSupplier.FTCollapseNotificationMoleculeViewSupplier(),
            FTModelSupplier.FTCollapseNotificationMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftAccordianPageNotification",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftTopNotificationContainer",
            FTViewSupplier.FTTopNotificationContainerMoleculeViewSupplier(),
            FTModelSupplier.FTTopNotificationContainerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftTopNotificationContainer",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftStackedOverlappedImage",
            FTViewSupplier.FTHorizontalStackedOverlappedRoundImagesMoleculeViewSupplier(),
            FTModelSupplier.FTHorizontalStackedOverlappedRoundImagesMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftStackedOverlappedImage",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftHighlightLabel",
            FTViewSupplier.FTHighlightLabelMoleculeViewSupplier(),
            FTModelSupplier.FTHighlightLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftHighlightLabel",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "ftHyperlinkLable",
            FTViewSupplier.FTHyperlinkLabelMoleculeViewSupplier(),
            FTModelSupplier.FTHyperlinkLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftHyperlinkLable",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftCarouselCardContainer",
            FTViewSupplier.FTCarouselCardMoleculeViewSupplier(),
            FTModelSupplier.FTCarouselCardMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCarouselCardContainer", atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "ftBadgeImageWithRoundBGToggle",
            FTViewSupplier.FTBadgeImageWithRoundBGToggleMoleculeViewSupplier(),
            FTModelSupplier.FTBadgeImageWithRoundBGToggleMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftBadgeImageWithRoundBGToggle",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "imageLabel",
            FTViewSupplier.FTImageLabelMoleculeViewSupplier(),
            FTModelSupplier.FTImageLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("imageLabel",atomicFormValidator)
        )
        ComponentManager.registerComponent(
            "checkmarkLabel",
            FTViewSupplier.FTCheckMarkLabelMoleculeViewSupplier(),
            FTModelSupplier.FTCheckMarkLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("checkmarkLabel", atomicFormValidator)
        )

        // appVersionLabel uses the library's label view and model suppliers with an app delegate.
        // It is fetched with the one-argument overload, which its branch ignores anyway.
        ComponentManager.registerComponent(
            "appVersionLabel",
            ViewHelper.LabelAtomViewSupplier(),
            MoleculeModelFactory.LabelAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("appVersionLabel")
        )

        // Fetched with the one-argument overload, so FTPushLeftRightMoleculeAdapterDelegate is
        // built with a null validator even though its branch accepts one.
        ComponentManager.registerComponent(
            "ftPushLeftRightMolecule",
            FTViewSupplier.FTPushLeftRightMoleculeViewSupplier(),
            FTModelSupplier.FTPushLeftRightMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftPushLeftRightMolecule")
        )
        // topBottomLabelTopRightImageButton's branch takes no validator, so the one-argument
        // lookup makes no difference here.
        ComponentManager.registerComponent(
            "topBottomLabelTopRightImageButton",
            FTViewSupplier.FTTopBottomLabelTopRightImageButtonMoleculeViewSupplier(),
            FTModelSupplier.FTTopBottomLabelTopRightImageButtonMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topBottomLabelTopRightImageButton")
        )
        ComponentManager.registerComponent(
            "topBadgeLabelBottomImageLabel",
            FTViewSupplier.FTTopBadgeLabelBottomImageLabelMoleculeViewSupplier(),
            FTModelSupplier.FTTopBadgeLabelBottomImageLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topBadgeLabelBottomImageLabel")
        )
        ComponentManager.registerComponent(
            "leftRightDynamicLabelActionToggle",
            FTViewSupplier.FTLeftRightDynamicLabelActionToggleMoleculeViewSupplier(),
            FTModelSupplier.FTLeftRightDynamicLabelActionToggleMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("leftRightDynamicLabelActionToggle",atomicFormValidator)
        )
        // Pairs an app view supplier with the library's HeadlineBodyMoleculeModelSupplier. The
        // branch ignores the validator.
        ComponentManager.registerComponent(
            "centerHeadlineBody",
            FTViewSupplier.CenterHeadlineBodyMoleculeViewSupplier(),
            MoleculeModelFactory.HeadlineBodyMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("centerHeadlineBody",atomicFormValidator)
        )

        // Rules are registered with a name, a rule model supplier and a rule supplier, separately
        // from components.
        ComponentManager.registerRule(
            "formFieldUpdate",
            FormFieldUpdatRuleModelSupplier(),
            FormFieldUpdateRuleSupplier()
        )
        // validateYearCompletion and checkboxSelection follow the same pattern, each with its own
        // model supplier class and rule supplier class.
        ComponentManager.registerRule(
            "validateYearCompletion",
            ValidateYearCompletionRuleModelSupplier(),
            ValidateYearCompletionRuleSupplier()
        )
        ComponentManager.registerRule(
            "checkboxSelection",
            CheckBoxValueChangedRuleModelSupplier(),
            CheckboxSelectionRuleSupplier()
        )
        // ftNumberedLabelList receives the shared validator through its branch.
        ComponentManager.registerComponent(
            "ftNumberedLabelList",
            FTViewSupplier.FTNumberedLabelListMoleculeViewSupplier(),
            FTModelSupplier.FTNumberedLabelListMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftNumberedLabelList",atomicFormValidator)

        )
        // ftLabelAtom is fetched without a validator; its branch does not take one.
        ComponentManager.registerComponent(
            "ftLabelAtom",
            FTViewSupplier.FTLabelAtomViewSupplier(),
            FTModelSupplier.FTLabelAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftLabelAtom")
        )

        // chatFab reuses the ftBadgeImageWithRoundBG view supplier and delegate class with
        // FABAtomModelSupplier. The one-argument lookup makes no difference because that branch
        // takes no validator.
        ComponentManager.registerComponent(
            "chatFab",
            FTViewSupplier.FTBadgeImageWithRoundBgViewSupplier(),
            FTModelSupplier.FABAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("chatFab")
        )

        ComponentManager.registerComponent(
            "topBadgeBottomHB",
            FTViewSupplier.FTTopBadgeBottomHBMoleculeViewSupplier(),
            FTModelSupplier.FTTopBadgeBottomHBMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("topBadgeBottomHB")
        )

        // Fetched with the one-argument overload, so FTLabelToggleMoleculeMoleculeAdapterDelegate
        // receives null rather than the shared validator.
        ComponentManager.registerComponent(
            "ftLabelToggle",
            FTViewSupplier.FTLabelToggleMoleculeViewSupplier(),
            FTModelSupplier.FTLabelToggleMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftLabelToggle")
        )

        // Fetched with the one-argument overload, so FTToggleAtomAdapterDelegate is built with
        // null.
        ComponentManager.registerComponent(
            "ftToggle",
            FTViewSupplier.FTToggleAtomViewSupplier(),
            FTModelSupplier.FTToggleAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftToggle")
        )

        ComponentManager.registerComponent(
            "dataCountWithImageBadge",
            FTViewSupplier.FTDataCountBadgeWithImageMoleculeViewSupplier(),
            FTModelSupplier.FTDataCountBadgeWithImageMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("dataCountWithImageBadge")
        )


        // Fetched with the one-argument overload, so FTDropDownListItemMoleculeAdapterDelegate
        // receives null while sharing the drop-down model supplier class.
        ComponentManager.registerComponent(
            "filterDropDownSuggestion",
            FTViewSupplier.FTDropDownListItemMoleculeViewSupplier(),
            FTModelSupplier.FTDropDownAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("filterDropDownSuggestion")
        )
        // infoCarousel and FTCarouselStepper register the same view and model supplier classes,
        // and each gets its own InfoCarousel delegate built with a null validator.
        ComponentManager.registerComponent(
            "infoCarousel",
            FTViewSupplier.InfoCarouselMoleculeViewSupplier(),
            FTModelSupplier.InfoCarouselMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("infoCarousel")
        )

        ComponentManager.registerComponent(
            "FTCarouselStepper",
            FTViewSupplier.InfoCarouselMoleculeViewSupplier(),
            FTModelSupplier.InfoCarouselMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("FTCarouselStepper")
        )

        ComponentManager.registerComponent(
            "ftProgressStepsMolecule",
            FTViewSupplier.FTProgressStepsMoleculeViewSupplier(),
            FTModelSupplier.FTProgressStepsMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftProgressStepsMolecule")
        )
        // Fetched with the one-argument overload, so TileGridMoleculeAdapterDelegate receives
        // null.
        ComponentManager.registerComponent(
            "tileGrid",
            FTViewSupplier.TileGridMoleculeViewSupplier(),
            FTModelSupplier.TileGridMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("tileGrid")
        )
        // gridItem reuses the card container view supplier with GridItemMoleculeModelSupplier, and
        // its delegate is built with a null validator.
        ComponentManager.registerComponent(
            "gridItem",
            FTViewSupplier.FTCardContainerMoleculeViewSupplier(),
            FTModelSupplier.GridItemMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("gridItem")
        )

        // Uses the library's CheckboxAtomModelSupplier. The one-argument lookup gives
        // FTCheckboxAtomAdapterDelegate a null validator.
        ComponentManager.registerComponent(
            "ftCheckbox",
            FTViewSupplier.FTCheckboxAtomViewSupplier(),
            MoleculeModelFactory.CheckboxAtomModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftCheckbox")
        )

        // The validator passed here is ignored because the ftImageLabelList branch does not take
        // one.
        ComponentManager.registerComponent(
            "ftImageLabelList",
            FTViewSupplier.FTImageLabelListMoleculeViewSupplier(),
            FTModelSupplier.FTImageLabelListMoleculeModeSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftImageLabelList",atomicFormValidator)
        )

        // The lower-case name must match the when branch exactly. The one-argument lookup gives
        // this delegate a null validator.
        ComponentManager.registerComponent(
            "ftloadingtoggle",
            FTViewSupplier.FTLoadingToggleMoleculeViewSupplier(),
            FTModelSupplier.FTLoadingToggleMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftloadingtoggle")
        )

        // Fetched with the one-argument overload, so the generic round-image delegate receives
        // null.
        ComponentManager.registerComponent(
            "ftRoundImageBadgeHeadlineBodyCustom",
            FTViewSupplier.FTRoundImageHBBottomGenericMoleculeViewSupplier(),
            FTModelSupplier.FTRoundImageHBBottomGenericMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftRoundImageBadgeHeadlineBodyCustom")
        )
        // Uses the library's section header view and model suppliers. The one-argument lookup
        // gives FTSectionHeaderMoleculeAdapterDelegate a null validator.
        ComponentManager.registerComponent(
            "ftSectionHeader",
            ViewHelper.SectionHeaderMoleculeViewSupplier(), MoleculeModelFactory.SectionHeaderMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftSectionHeader")
        )

        // OPENSHARESHEET is keyed by its ACTION entry's string form and uses
        // OpenShareSheetActionConverter.
        ComponentManager.registerCustomActionConverter(
            FTMolecules.ACTION.OPENSHARESHEET.toString(),
            OpenShareSheetActionConverter()
        )


        ComponentManager.registerComponent(
            "ftNotificationBanner",
            FTViewSupplier.FTNotificationBannerMoleculeViewSupplier(),
            FTModelSupplier.FTNotificationBannerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("ftNotificationBanner", atomicFormValidator)
        )

        // filterView receives the shared validator. The actionFilterSaveChanges converter
        // registered earlier uses FilterSaveChangesActionConverter.
        ComponentManager.registerComponent(
            "filterView",
            FTViewSupplier.ConfigFilterMoleculeViewSupplier(), FTModelSupplier.ConfigFilterMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("filterView",atomicFormValidator)
        )

        // radioContainer and radioContainers each have their own view supplier, model supplier and
        // delegate class, and both get the shared validator.
        ComponentManager.registerComponent(
            "radioContainer",
            FTViewSupplier.RadioContainerAtomViewSupplier(),
            FTModelSupplier.RadioContainerMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("radioContainer",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "radioContainers",
            FTViewSupplier.RadioContainersAtomViewSupplier(),
            FTModelSupplier.RadioContainersMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("radioContainers",atomicFormValidator)
        )

        ComponentManager.registerComponent(
            "dynamicLabel",
            FTViewSupplier.DynamicLabelAtomViewSupplier(),
            FTModelSupplier.DynamicLabelMoleculeModelSupplier(),
            FMAtomicCustomComponents.getAdapterDelegate("radioContainers",atomicFormValidator)
        )

    }


    /**
     * Stores a single factory. A later call replaces the earlier one, and only lookups made
     * afterwards for names missing from the when table see the change.
     */
    fun registerCustomAdapterDelegatesFactory(delegatesFactory: FTAdapterDelegateFactory) {
        customAdapterDelegatesFactory = delegatesFactory
    }


    /**
     * Extension point for names absent from the when table. Implementations receive only the
     * molecule name, so any delegate they build has no access to the validator passed to
     * getAdapterDelegate.
     */
    interface FTAdapterDelegateFactory {
        /**
         * Declared with a non-null return type, so a Kotlin implementation must return a delegate
         * for every name it is asked for.
         */
        fun getAdapterDelegate(moleculeName: String): BaseAdapterDelegate<List<DelegateModel>>
    }
}
