/*
 * Turns a molecule type name, plus either its JSON object or an already parsed transfer object,
 * into a model by looking the name up in a shared name-to-supplier registry. The companion object
 * owns that registry. It fills it with the built-in names on first access and lets callers add,
 * replace or remove entries. getMoleculeModel is the single lookup path, and it turns unknown
 * names and most parsing or conversion failures into a null result. Each supplier class implements
 * ModelSupplier and builds a new converter on every call. Most suppliers first have the shared
 * Gson bind the JSON to a transfer-object class, while some hand the raw JSON, or its text,
 * straight to the converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log
import androidx.annotation.WorkerThread
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.AudioAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BadgeAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BarsCarouselIndicatorAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CaretViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.EditTextAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.HeartAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationImageButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationLabelButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NumericalCarouselIndicatorAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ScannerlineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.StarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.SwapMDNWithContactNameLabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TabBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TextViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TimeDropDownEntryFieldConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.VideoAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.WebViewAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.WheelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ActionDetailWithImageMoleculeConverter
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
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListDeviceComplexLinkSmallMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListFourColumnDataUsageDividerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListFourColumnDataUsageListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVarIconWithRightCaretViewMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableCheckboxBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableCheckboxTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableNumberedListBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListLeftVariableRadioButtonBodyTextMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextBodyTextMoleculeConverter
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
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.StarsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TabsListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TagMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TagsListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TileletMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TitleLockupMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TwoButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TwoLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.WimtInfoMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.AccordionListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CarouselItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CornerLabelsMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DropDownListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.FooterMoleculeContainerConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.HeaderMoleculeContainerConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.HorizontalMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.LeftRightMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.ListItemModelConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.NumberedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.TabLayoutAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.UnOrderedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BarsCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CaretViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DateDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiItemDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationLabelButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NumericalCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ScannerlineAtomModel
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
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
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
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVarIconWithRightCaretMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextBodyTextMoleculeModel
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
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.AudioAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BarsCarouselIndicatorAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CaretViewAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DateDropDownEntryFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DigitTextFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.EditTextAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.HeartAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiColorProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiItemDropDownEntryFieldAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationLabelButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NumericalCarouselIndicatorAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ScannerlineAtom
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
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.AccordionListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ActionDetailWithImageMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgImageHeadlineBodyButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BiometricLabelToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CaretLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItem
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItemILCMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CheckboxLabelMolecule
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
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexLinkSmallMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageDividerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVarIconWithRightCaretViewMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListAllTextLinksMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAndPaymentMethodMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextBodyTextMolecule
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
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationCloseButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NumberedListMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.OrderTrackerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioBoxesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioButtonLabelMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioSwatchesMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.SelectAllCheckboxLabelMolecule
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
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.HashMap
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmOverloads


/**
 * The class has no fields of its own: the registry, the shared Gson and the lookup all live in the
 * companion. The supplier types below are nested classes, not inner ones, so none holds a
 * reference to a factory instance and each can be built on its own, as the init block does.
 */
class MoleculeModelFactory {

    /**
     * Kotlin runs this companion's property initialisers and its init block in the order written,
     * so GSON and the empty modelMap already exist when the init block fills the registry. That
     * whole sequence runs once, on first access to any companion member.
     */
    companion object {

        @JvmStatic val instance = MoleculeModelFactory()


        /**
         * This enum is private to this file. Its constant names use underscore-separated forms
         * that are not among the keys the init block registers, so a constant's name string would
         * not find an entry in modelMap.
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

        @JvmField
        val GSON: Gson = Gson()

        fun getGSON(): Gson = GSON

        // Maps a molecule type name from the JSON to the supplier that builds its model
        val modelMap: HashMap<String, ModelSupplier<out BaseModel?>> = hashMapOf()


        /**
         * Registers every built-in name when the companion first initialises. Keys are exact,
         * case-sensitive strings that must match the name passed to getMoleculeModel. Some names
         * share one supplier class, each with its own instance, so those names produce the same
         * model type from the same parsing.
         */
        init {
            // label is one of three built-in names whose supplier also converts an already parsed
            // transfer object, here by casting it to LabelAtom. The other two are action and
            // swapMDNWithContactNameLabel; every other name yields null when getMoleculeModel
            // receives a transfer object.
            modelMap["label"] = LabelAtomModelSupplier()
            modelMap["button"] = ButtonAtomModelSupplier()
            // The action supplier reads actionType from the JSON and prefers a custom action
            // converter registered for that type. It falls back to the default ActionConverter, so
            // which converter runs depends on registrations made outside this factory.
            modelMap["action"] = ActionModelSupplier()
            // textField maps to the edit-text atom, while textView below maps to a separate
            // text-view supplier. The two names produce different model types and cannot stand in
            // for each other.
            modelMap["textField"] = EditTextAtomModelSupplier()
            modelMap["textView"] = TextViewAtomModelSupplier()
            modelMap["checkboxLabel"] = CheckboxLabelMoleculeModelSupplier()
            modelMap["radioButton"] = RadioButtonAtomModelSupplier()
            // header and footer both use converters that read the raw JSON object themselves.
            // Their suppliers do no Gson parse first.
            modelMap["header"] = HeaderMoleculeContainerModelSupplier()
            modelMap["footer"] = FooterMoleculeContainerModelSupplier()
            modelMap["twoButtonView"] = TwoButtonMoleculeModelSupplier()
            modelMap["toggle"] = ToggleAtomModelSupplier()
            modelMap["progressBar"] = ProgressBarAtomModelSupplier()
            modelMap["cornerLabels"] = CornerLabelsMoleculeModelSupplier()
            modelMap["headerWithBtn"] = HeaderWithBtnMoleculeModelSupplier()
            modelMap["headerWithImage"] = HeaderWithImageMoleculeModelSupplier()
            // This key is all lower case, so a JSON name spelled webView would miss the registry
            // and getMoleculeModel would return null for it.
            modelMap["webview"] = WebViewAtomModelSupplier()
            // The stack supplier passes the raw JSON to StackConverter.getStackItemList.
            // stackItem, registered further down, goes through a different converter that receives
            // the JSON as text.
            modelMap["stack"] = StackModelSupplier()
            modelMap["line"] = LineAtomModelSupplier()
            modelMap["arrow"] = ArrowAtomModelSupplier()
            modelMap["image"] = ImageAtomModelSupplier()
            modelMap["imageHeadlineBody"] = ImageHeadlineBodyMoleculeModelSupplier()
            modelMap["labelToggle"] = LabelToggleMoleculeModelSupplier()
            modelMap["leftRightLabelView"] = LeftRightLabelMoleculeModelSupplier()
            modelMap["headlineBody"] = HeadlineBodyMoleculeModelSupplier()
            modelMap["headlineBodyButton"] = HeadlineBodyButtonMoleculeModelSupplier()
            // horizontalMolecule also yields a StackModel, the same model type as stack. It gets
            // there through HorizontalMoleculeConverter reading the raw JSON.
            modelMap["horizontalMolecule"] = HorizontalMoleculeModelSupplier()
            modelMap["carousel"] = CarouselMoleculeModelSupplier()
            modelMap["actionDetailWithImage"] = ActionDetailWithImageMoleculeModelSupplier()
            // The link supplier parses its JSON as ButtonAtom, the same transfer class the button
            // and externalLink suppliers use, but LinkAtomConverter returns a LabelAtomModel.
            modelMap["link"] = LinkAtomModelSupplier()
            modelMap["scroller"] = ScrollingMoleculeModelSupplier()
            modelMap["digitTextField"] = DigitTextFieldAtomModelSupplier()
            modelMap["dropDown"] = DropDownAtomModelSupplier()
            modelMap["dateDropdownEntryField"] = DateDropDownEntryFieldAtomModelSupplier()
            modelMap["tabLayout"] = TabLayoutAtomModelSupplier()
            // The key multiProgressBar selects the multi-color progress bar supplier, which is
            // separate from progressBar registered above.
            modelMap["multiProgressBar"] = MultiColorProgressBarAtomModelSupplier()
            modelMap["biometricLabelToggle"] = BiometricLabelToggleMoleculeModelSupplier()
            modelMap["dropDownListItem"] = DropDownListItemMoleculeModelSupplier()
            // leftRightMolecule and leftRightLabelView (registered earlier) are distinct entries.
            // The first passes raw JSON to its converter; the second parses into
            // LeftRightLabelMolecule first.
            modelMap["leftRightMolecule"] = LeftRightMoleculeModelSupplier()
            modelMap["headlineBodyToggle"] = HeadlineBodyToggleMoleculeModelSupplier()
            modelMap["dynamicHeadlineBodyToggle"] = DynamicHeadlineBodyToggleMoleculeModelSupplier()
            modelMap["checkbox"] = CheckboxAtomModelSupplier()
            modelMap["numberedList"] = NumberedListMoleculeModelSupplier()
            modelMap["unOrderedList"] = UnOrderedListMoleculeModelSupplier()
            modelMap["headlineBodyCaretLinkImage"] = HeadlineBodyCaretLinkImageMoleculeModelSupplier()
            // The caretLink supplier returns a ButtonAtomModel rather than a molecule-specific
            // model, after Gson binds the JSON to CaretLinkMolecule.
            modelMap["caretLink"] = CaretLinkMoleculeModelSupplier()
            // accordionListItem uses a supplier that hands the converter both the raw JSON and a
            // Gson-parsed AccordionListItemMolecule.
            modelMap["accordionListItem"] = AccordionListMoleculeModelSupplier()
            // The class registered for listLVImg ends in ViewSupplier. It is still an ordinary
            // ModelSupplier and returns a model, not a view.
            modelMap["listLVImg"] = ListLeftVarIconWithRightCaretMoleculeViewSupplier()
            modelMap["listRVImg"] = ListRightVariableImgMoleculeModelSupplier()
            modelMap["eyebrowHeadlineBodyLink"] = EyebrowHeadlineBodyLinkMoleculeModelSupplier()
            modelMap["eyebrowHeadlineBody"] = EyebrowHeadlineBodyMoleculeModelSupplier()
            // This name and listLVCBCustom on the next line each get their own instance of the
            // same supplier class. Both produce a ListLeftVariableCheckboxTextLinkMoleculeModel
            // from the same parse.
            modelMap["listLVCB"] = ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier()
            modelMap["listLVCBCustom"] = ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier()
            modelMap["list1CTxt"] = ListOneColumnFullWidthTextAllTextAndLinksMoleculeModelSupplier()
            // listNotificationAuth parses its JSON into
            // ListOneColumnFullWidthTextAllTextLinkMolecule, the same transfer class list1CTxt
            // uses. The PushNotificationStatusMoleculeConverter then turns it into a different
            // model type.
            modelMap["listNotificationAuth"] = PushNotificationStatusMoleculeModelSupplier()
            modelMap["tilelet"] = TileletMoleculeModelSupplier()
            modelMap["listPrgBarData"] = ListProgressBarDataMoleculeModelSupplier()
            modelMap["selectAllCheckboxLabel"] = SelectAllCheckboxLabelMoleculeModelSupplier()
            modelMap["listLVRBImg"] =
                ListLeftVariableRadioButtonAndPaymentMethodMoleculeModelSupplier()
            modelMap["list4CDiv"] = ListFourColumnDataUsageDividerMoleculeModelSupplier()
            modelMap["list2CCmpr1"] = ListTwoColumnCompareChangeMoleculeModelSupplier()
            modelMap["listRVTgl"] = ListRightVariableToggleAllTextLinksMoleculeModelSupplier()
            modelMap["list2CTxtPrc2"] = ListTwoColumnPriceDetailsMoleculeModelSupplier()
            modelMap["list2CTxtPrc1"] = ListTwoColumnPriceDescriptionMoleculeModelSupplier()
            modelMap["list1CTxtDiv3"] =
                ListOneColumnFullWidthTextDividerSubsectionMoleculeModelSupplier()
            modelMap["list2CCmprEyebrowDiv"] =
                ListTwoColumnCompareChangesEyeBrowDividerMoleculeModelSupplier()
            modelMap["list1CFWBdy"] = ListOneColumnFullWidthTextBodyTextMoleculeModelSupplier()
            modelMap["listRVLink"] = ListRightVariableTextLinkAllTextLinksMoleculeModelSupplier()
            modelMap["list1CTxtDiv1"] =
                ListOneColumnTextWithWhitespaceDividerShortMoleculeModelSupplier()
            modelMap["list2CCmprDiv"] = ListTwoColumnCompareChangesDividerMoleculeModelSupplier()
            modelMap["listRVBtn"] = ListRightVariableButtonAllTextAndLinksMoleculeModelSupplier()
            modelMap["list1CTxtDiv2"] =
                ListOneColumnTextWithWhitespaceDividerTallMoleculeModelSupplier()
            // listRVLine maps to the total-data supplier. The wheel variant of total data is
            // registered separately under listRVWheel.
            modelMap["listRVLine"] = ListRightVariableTotalDataMoleculeModelSupplier()
            modelMap["list4C"] = ListFourColumnDataUsageListItemMoleculeModelSupplier()
            modelMap["list3CBillChgDiv"] = ListThreeColumnBillChangesDividerMoleculeModelSupplier()
            modelMap["list3CDataUsgDiv"] = ListThreeColumnDataUsageDividerMoleculeModelSupplier()
            modelMap["bgImageHeadlineBodyButton"] =
                BgImageHeadlineBodyButtonMoleculeModelSupplier()
            modelMap["list3CSpdTstDiv"] = ListThreeColumnSpeedTestDividerMoleculeModelSupplier()
            modelMap["list2CSbscDiv"] = ListTwoColumnSubsectionDividerMoleculeModelSupplier()
            modelMap["listLVRBBdy"] = ListLeftVariableRadioButtonBodyTextMoleculeModelSupplier()
            modelMap["wheel"] = WheelAtomModelSupplier()
            modelMap["doughnutChart"] = DoughnutChartMoleculeModelSupplier()
            modelMap["headlineBodyLink"] = HeadlineBodyLinkMoleculeModelSupplier()
            modelMap["radioButtonLabel"] = RadioButtonLabelMoleculeModelSupplier()
            modelMap["radioBoxes"] = RadioBoxesMoleculeModelSupplier()
            modelMap["list3CIntData"] = ListThreeColumnInternationalDataListItemMoleculeModelSupplier()
            modelMap["list3CIntDataDiv"] = ListThreeColumnInternationalDataDividerMoleculeModelSupplier()
            modelMap["radioSwatches"] = RadioSwatchesMoleculeModelSupplier()
            modelMap["listLVCBBdy"] = ListLeftVariableCheckboxBodyTextMoleculeModelSupplier()
            modelMap["listRVArwBdy"] = ListRightVariablePriceChangeBodyTextMoleculeModelSupplier()
            modelMap["listRVArwAll"] =
                ListRightVariablePriceChangeAllTextAndLinksMoleculeModelSupplier()
            modelMap["listDvcBtnM"] = ListDeviceComplexButtonMediumMoleculeModelSupplier()
            // container, like bgImageContainer and bgVideoImageContainer further down, builds its
            // model through a getContainerModel call that reads the raw JSON object.
            modelMap["container"] = ContainerMoleculeModelSupplier()
            modelMap["list3CDataUsg"] = ListThreeColumnDataUsageMoleculeModelSupplier()
            modelMap["listDvcBtnS"] = ListDeviceComplexButtonSmallMoleculeModelSupplier()
            modelMap["listDvcLnkM"] = ListDeviceComplexLinkMediumMoleculeModelSupplier()
            modelMap["listDvcLnkS"] = ListDeviceComplexLinkSmallMoleculeModelSupplier()
            modelMap["twoLinkView"] = TwoLinkMoleculeModelSupplier()
            modelMap["bgImageContainer"] = BgImageContainerMoleculeModelSupplier()
            modelMap["list2CDrpDrp1"] = ListTwoColumnDropDownSelectorsMoleculeModelSupplier()
            modelMap["barsCarouselIndicator"] = BarsCarouselIndicatorAtomModelSupplier()
            modelMap["numericCarouselIndicator"] = NumericalCarouselIndicatorAtomModelSupplier()
            // externalLink parses its JSON as ButtonAtom, like button and link.
            // ExternalLinkMoleculeConverter makes an ExternalLinkMoleculeModel from it.
            modelMap["externalLink"] = ExternalLinkMoleculeModelSupplier()
            // carouselItem and carouselItemILC (registered below) are separate entries with
            // different transfer classes and converters. carousel itself reads raw JSON.
            modelMap["carouselItem"] = CarouselItemModelSupplier()
            modelMap["listLVRBAll"] = ListLeftVariableRadioButtonAllTextLinkMoleculeModelSupplier()
            // list3CHBDiv maps to the plan-data divider supplier. list3CBillHisDiv, further down,
            // is the bill-history divider.
            modelMap["list3CHBDiv"] = ListThreeColumnPlanDataDividerMoleculeModelSupplier()
            modelMap["listPrgBarThin"] = ListProgressBarThinMoleculeModelSupplier()
            modelMap["caretView"] = CaretViewAtomModelSupplier()
            modelMap["listLVImgAll"] = ListLeftVariableIconAllTextLinkMoleculeModelSupplier()
            modelMap["tabBar"] = TabBarModelSupplier()
            modelMap["navigationImageButton"] = NavigationImageButtonAtomModelSupplier()
            modelMap["navigationBar"] = NavigationBarMoleculeModelSupplier()
            modelMap["navigationLabelButton"] = NavigationLabelButtonAtomModelSupplier()
            modelMap["tag"] = TagMoleculeModelSupplier()
            // tags and tag differ only by the trailing s but map to the tags-list and single-tag
            // suppliers, so a misspelt key silently yields the other model.
            modelMap["tags"] = TagListMoleculeModelSupplier()
            // headerH2 maps to the no-buttons body-text H2 header. Its siblings differ by suffix:
            // headerH2Btns, headerH2BtnTny, headerH2CrtBtn, headerH2Link and headerH2TwoRows.
            modelMap["headerH2"] = HeaderH2NoButtonsBodyTextMoleculeModelSupplier()
            modelMap["listLVNAll"] = ListLeftVariableNumberedListAllTextLinksMoleculeModelSupplier()
            modelMap["listLVImgBdy"] =
                ListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier()
            modelMap["headerH2Btns"] = HeadersH2ButtonsBodyTextMoleculeModelSupplier()
            modelMap["headerH2BtnTny"] = HeaderH2TinyButtonBodyTextMoleculeModelSupplier()
            modelMap["headerH1Btn"] = HeadersH1ButtonMoleculeModelSupplier()
            modelMap["headerH1Landing"] = HeadersH1LandingPageHeaderMoleculeModelSupplier()
            modelMap["listLVNLBdy"] = ListLeftVariableNumberedListBodyTextMoleculeModelSupplier()
            // The registered supplier class is spelled CarousleItemILC. It wraps
            // CarouselItemILCMoleculeConverter.
            modelMap["carouselItemILC"] = CarousleItemILCMoleculeModelSupplier()
            modelMap["headerH2TwoRows"] = HeadersH2PricingTwoRowsMoleculeModelSupplier()
            modelMap["orderTracker"] = OrderTrackerMoleculeModelSupplier()
            modelMap["headerH2CrtBtn"] = HeadersH2CaretLinkMoleculeModelSupplier()
            modelMap["headerH2Link"] = HeadersH2LinkMoleculeModelSupplier()
            modelMap["headerH1"] = HeadersH1NoButtonsBodyTextMoleculeModelSupplier()
            modelMap["listRVWheel"] = ListRightVariableTotalDataWheelMoleculeModelSupplier()
            modelMap["planNamesLockup"] = LockupsPlanNamesMoleculeModelSupplier()
            // planLockup and planNamesLockup on the line above are separate entries with separate
            // transfer classes.
            modelMap["planLockup"] = LockupsPlanSMLXLMoleculeModelSupplier()
            modelMap["listRVCaretAll"] =
                ListRightVariableRightCaretAllTextLinksMoleculeModelSupplier()
            modelMap["list3CBillHst"] = ListThreeColumnBillHistoryMoleculeModelSupplier()
            modelMap["list3CBillChg"] = ListThreeColumnBillChangesMoleculeModelSupplier()
            modelMap["list3CSpdTst"] = ListThreeColumnSpeedTestMoleculeModelSupplier()
            modelMap["list3CBillHisDiv"] = ListThreeColumnBillHistoryDividerMoleculeModelSupplier()
            modelMap["heart"] = HeartAtomModelSupplier()
            modelMap["notificationXButton"] = NotificationCloseButtonMoleculeModelSupplier()
            // notification, collapsableNotification and pollingNotification each get their own
            // NotificationMoleculeModelSupplier. All three parse into NotificationMolecule and
            // produce NotificationMoleculeModel, so nothing here tells them apart.
            modelMap["notification"] = NotificationMoleculeModelSupplier()
            modelMap["collapsableNotification"] = NotificationMoleculeModelSupplier()
            modelMap["pollingNotification"] = NotificationMoleculeModelSupplier()
            modelMap["sectionFooter"] = SectionFooterMoleculeModelSupplier()
            modelMap["sectionHeader"] = SectionHeaderMoleculeModelSupplier()
            modelMap["star"] = StarAtomModelSupplier()
            modelMap["listLVImgRCAll"] =
                ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModelSupplier()
            modelMap["stars"] = StarsMoleculeModelSupplier()
            modelMap["listStarRating"] = ListStarRatingMoleculeModelSupplier()
            modelMap["imageButton"] = ImageButtonMoleculeModelSupplier()
            modelMap["listStoreLocator"] = ListStoreLocatorMoleculeModelSupplier()
            modelMap["video"] = VideoAtomModelSupplier()
            modelMap["bgVideoImageContainer"] = BgVideoImageContainerMoleculeModelSupplier()
            // multiDropdown uses a lower-case d, unlike dropDown above, and maps to the multi-item
            // entry field supplier.
            modelMap["multiDropdown"] = MultiItemDropDownEntryFieldAtomModelSupplier()
            // swapMDNWithContactNameLabel's supplier also accepts a SwapMDNLabelAtom transfer
            // object directly, besides JSON.
            modelMap["swapMDNWithContactNameLabel"] =
                SwapMDNWithContactNameLabelAtomModelSupplier()
            // This key includes an underscore and a prefix; it must be matched exactly to reach
            // the audio atom supplier.
            modelMap["fios_audioPlayer"] = AudioAtomModelSupplier()
            modelMap["badge"] = BadgeAtomModelSupplier()
            modelMap["titleLockup"] = TitleLockupMoleculeModelSupplier()
            // TimeDropDownEntryFieldSupplier declares a nullable model type, so this name can
            // return null through a supplier that did not throw.
            modelMap["timeDropdownEntryField"] = TimeDropDownEntryFieldSupplier()
            // The key is camel-cased scannerLine, while the transfer class, converter and model
            // are spelled Scannerline.
            modelMap["scannerLine"] = ScannerLineModelSupplier()
            // informationBannerView maps to WimtInfoModelSupplier. Its JSON is parsed into
            // WimtInfoMolecule.
            modelMap["informationBannerView"] = WimtInfoModelSupplier()
            modelMap["tabsListItem"] = TabsListItemMoleculeModelSupplier()
            // stackItem and listItem, on the next line, both reach converters that receive the
            // JSON object as a string rather than as a JsonObject.
            modelMap["stackItem"] = StackItemMoleculeModelSupplier()
            modelMap["listItem"] = ListItemModelModelSupplier()
        }

        /**
         * The first registration wins. A name already present, including any built-in name from
         * the init block, is left untouched and the attempt is only logged. To replace a supplier,
         * call unregisterModelSupplier first or use registerModelSuppliers.
         */
        fun registerModelSupplier(name: String, modelSupplier: ModelSupplier<out BaseModel?>) {
            if (!modelMap.containsKey(name)) {
                modelMap[name] = modelSupplier
            } else {
                // The caller gets no return value or exception saying the supplier was not stored;
                // this debug log line is the only trace.
                Log.d(ViewHelper.TAG, "----------------MoleculeModel with name: $name is already registered----------------")
            }
        }

        // Unlike registerModelSupplier, this replaces suppliers already registered under the same name
        fun registerModelSuppliers(modelMap: Map<String, ModelSupplier<out BaseModel?>>) {
            // An empty argument leaves the registry as it was.
            if(modelMap.isEmpty()) return
            // Entries are copied one at a time into the registry. Later changes to the caller's
            // map do not reach the registry, and a caller key equal to a built-in name replaces
            // the built-in supplier.
            modelMap.forEach {
                // The parameter shadows the companion's field. Without this., modelMap here would
                // name the read-only argument map rather than the registry.
                this.modelMap[it.key] = it.value
            }
        }


        /**
         * After a name is removed, getMoleculeModel returns null for it until a supplier is
         * registered again. Removing a name that is not present does nothing.
         */
        fun unregisterModelSupplier(name: String) {
            if (modelMap.containsKey(name)) {
                modelMap.remove(name)
            }
        }

        // A transfer object, when given, takes precedence over the JSON object
        @JvmOverloads
        fun getMoleculeModel(moleculeName: String?, moleculeObject: JsonObject? = null, transferObject: BaseTransferObject? = null): BaseModel? {
            // A null name returns null before the registry is read. @JvmOverloads gives Java
            // callers versions taking one, two or three arguments, with the missing ones
            // defaulting to null.
            moleculeName ?: return null
            // baseModel stays null for an unknown name, when both inputs are null, or when the
            // supplier throws before returning.
            var baseModel: BaseModel? = null
            try {

                // Lookup is a plain exact-key read. For example, Label with a capital L misses
                // even though label is registered, and the method returns null without logging.
                val moleculeModel: ModelSupplier<out BaseModel?>? = modelMap[moleculeName]
                if (moleculeModel != null) {
                    // A transfer object, when present, is the only input tried; the JSON object is
                    // ignored. For example, getMoleculeModel("button", json, someTransferObject)
                    // returns null, because the button supplier keeps the default transfer-object
                    // get, even though the json alone would produce a model.
                    if (transferObject != null) {
                        // Only the action, label and swapMDNWithContactNameLabel suppliers
                        // override the transfer-object get. Every other supplier returns null
                        // here.
                        baseModel = moleculeModel.get(transferObject)
                    } else if (moleculeObject != null) {
                        // Reached only when transferObject is null. If moleculeObject is null too,
                        // the supplier is never called and the result stays null.
                        baseModel = moleculeModel.get(moleculeObject)
                    }
                }
                return baseModel
            } catch (e: UninitializedPropertyAccessException) {
                // The message is logged before rethrowing. The stack trace goes along only as the
                // cause of the new exception.
                Log.d(ViewHelper.TAG, "Got exception during getMoleculeModel ${e.message}")
                // This is the only failure that reaches the caller; it carries the molecule name.
                // Because it is thrown from inside a catch clause, the catch (Exception) that
                // follows on the same try does not intercept it.
                throw RequiredFieldMissingException(moleculeName, e)
            } catch (e: Exception) {
                // Every other exception, including Gson parse errors and failures inside
                // converters, is logged at debug level and swallowed, so the caller only sees
                // null. Errors that are not Exceptions are not caught here.
                Log.d(ViewHelper.TAG, "Got exception during getMoleculeModel ${e.message}")
            }
            // Only the generic catch reaches this line. baseModel is still null there, because a
            // supplier call that throws never assigns it.
            return baseModel
        }
    }

    /**
     * Each registry entry implements this contract. The registry stores entries as
     * ModelSupplier<out BaseModel?>, so a supplier for any model type extending BaseModel can be
     * registered. Overrides may narrow get's return type to a concrete model, as nearly all
     * suppliers below do.
     */
    interface ModelSupplier<T> {
        /** Returns the model for the given transfer object; by default null. */
        public operator fun get(transferObject: BaseTransferObject): T? {
            // Suppliers that keep this default make getMoleculeModel return null whenever a
            // transfer object is supplied, since that input is tried before the JSON.
            return null
        }

        /** Returns the model for the given molecule object. */
        public operator fun get(moleculeObject: JsonObject): T?
    }


    /**
     * This supplier backs the action key. Unlike the others, it handles both input kinds and picks
     * a converter per action type at call time.
     */
    class ActionModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * The JSON path has two stages. It first tries a custom converter chosen by actionType;
         * otherwise it runs the default ActionConverter on a plain Action parse. The declared
         * return type is nullable, so a null from either converter reaches getMoleculeModel as a
         * null model.
         */
        override fun get(moleculeObject: JsonObject): ActionModel? {
            try {
                // getAsJsonPrimitive returns null when actionType is absent, and reading asString
                // from that null then throws. A non-primitive actionType throws as well. Either
                // way the catch below logs it and the default converter runs.
                val actionType = moleculeObject.getAsJsonPrimitive("actionType").asString
                // A registered custom converter for this action type takes precedence
                val actionConverter = ActionConverter.getCustomActionConverter(actionType)
                // A null lookup means no custom converter is registered for this actionType, so
                // control leaves the try and the default ActionConverter handles the JSON.
                if (actionConverter != null) {
                    // Gson binds the JSON to whatever class the custom converter reports from
                    // getTransformObject, not to Action. That converter's result, null included,
                    // is returned with no fallback.
                    return actionConverter.convertNullableAction(
                        GSON.fromJson(
                            moleculeObject,
                            actionConverter.getTransformObject())
                    )
                }
            } catch (e: Exception) {
                // The error is logged at error level with its stack trace and not rethrown. A
                // failing custom parse or conversion therefore falls back to the default
                // conversion below.
                Log.e(
                    "MoleculeModelFactory",
                    "Exception while trying to parse custom action from json object", e)
            }

            // Reached when no custom converter exists or the custom path threw. A JSON shape Gson
            // cannot bind to Action throws here, outside any try. getMoleculeModel's generic catch
            // then turns that into a null result.
            return ActionConverter().convertNullableAction(
                GSON.fromJson(
                    moleculeObject,
                    Action::class.java))
        }

        /**
         * This transfer-object path mirrors the JSON path. It skips Gson entirely and reads
         * actionType from the object itself.
         */
        override fun get(transferObject: BaseTransferObject): BaseModel? {
            try {
                // If the transfer object is not an Action, this cast throws ClassCastException,
                // which is caught and logged. The same cast at the final return then throws again,
                // and getMoleculeModel turns that into null.
                val actionType = (transferObject as Action).actionType
                // A null actionType fails the !! check. The catch handles it, so the object still
                // reaches the default converter.
                val actionConverter = ActionConverter.getCustomActionConverter(actionType!!)
                if (actionConverter != null) {
                    // The transfer object goes to the custom converter as it is. Unlike the JSON
                    // path, getTransformObject is not consulted here.
                    return actionConverter.convertNullableAction(transferObject as Action)
                }
            } catch (e: Exception) {
                Log.e(
                    "MoleculeModelFactory",
                    "Exception while trying to parse custom action from transformObject", e)
            }
            // The default conversion runs for every Action without a custom converter, and after
            // any failure in the custom attempt.
            return ActionConverter().convertNullableAction(transferObject as Action)
        }
    }

    /**
     * This supplier serves accordionListItem. Its converter's getModel receives both the raw JSON
     * and a Gson-parsed AccordionListItemMolecule, with both type arguments written out.
     */
    class AccordionListMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override fun get(moleculeObject: JsonObject): AccordionListItemMoleculeModel {
            return AccordionListItemMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.AccordionListItemMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel>().getModel(
                moleculeObject,
                GSON.fromJson(moleculeObject, AccordionListItemMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves actionDetailWithImage. A JSON value whose type clashes with a
     * transfer-object field makes Gson throw, which getMoleculeModel reports as a null model.
     */
    class ActionDetailWithImageMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override fun get(moleculeObject: JsonObject): ActionDetailWithImageMoleculeModel {
            return ActionDetailWithImageMoleculeConverter().convert(
                GSON.fromJson(moleculeObject, ActionDetailWithImageMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves cornerLabels and does no Gson parse. The converter's getCornerLabels
     * reads the raw JSON object.
     */
    class CornerLabelsMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CornerLabelsMoleculeModel {
            return CornerLabelsMoleculeConverter().getCornerLabels(moleculeObject)
        }
    }

    /**
     * This supplier serves carousel. CarouselMoleculeConverter reads the raw JSON itself, while
     * carousel items use their own supplier with a Gson parse.
     */
    class CarouselMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): CarouselMoleculeModel {
            return CarouselMoleculeConverter().getCarouselMolecule(moleculeObject)
        }
    }

    /**
     * This supplier serves carouselItem. Gson binds the JSON to CarouselItem, and the converter
     * from the organisms package builds a CarouselItemModel.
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

    /**
     * This supplier serves arrow. It uses the common pattern: bind with the shared Gson, then
     * convert with a converter created for this call only.
     */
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

    /**
     * This supplier serves badge. It binds the JSON to BadgeAtom and converts it into a
     * BadgeAtomModel.
     */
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

    /**
     * This supplier serves button. ButtonAtomConverter is generic, and its type arguments cannot
     * be inferred from an empty constructor call, so the base ButtonAtom and ButtonAtomModel types
     * are written out.
     */
    class ButtonAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ButtonAtomModel {
            return ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(
                    GSON.fromJson(
                            moleculeObject,
                            ButtonAtom::class.java
                    )
            )
        }
    }

    /**
     * This supplier serves dateDropdownEntryField. Its converter is imported from the molecules
     * package, yet it returns an atom model from a DateDropDownEntryFieldAtom parse.
     */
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

    /**
     * This supplier serves checkbox, the bare atom. checkboxLabel is a separate molecule with its
     * own supplier.
     */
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

    /**
     * This supplier serves fios_audioPlayer. The return type is nullable, so the converter may
     * hand back null without any exception.
     */
    class AudioAtomModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): AudioAtomModel? {
            return AudioAtomConverter().convert(
                    GSON.fromJson(
                            moleculeObject,
                            AudioAtom::class.java
                    )
            )
        }
    }

    /**
     * This supplier serves caretView. It binds to CaretViewAtom and converts it into a
     * CaretViewAtomModel.
     */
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
     * This supplier serves caretLink. The JSON is parsed as CaretLinkMolecule, but the result type
     * is ButtonAtomModel.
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

    /**
     * This supplier serves checkboxLabel. Gson parses the whole label-plus-checkbox JSON into
     * CheckboxLabelMolecule before conversion.
     */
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
     * This supplier serves bgImageContainer. The converter is given explicit type arguments but
     * receives only the raw JSON through getContainerModel; no Gson parse happens in the supplier.
     */
    class BgImageContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BgImageContainerMoleculeModel {
            return BgImageContainerMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgImageContainerMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel>().getContainerModel(moleculeObject)
        }
    }

    /**
     * This supplier serves carouselItemILC. The class name is spelled Carousle, while the transfer
     * class and converter are spelled Carousel.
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

    /**
     * This supplier serves container. Like bgImageContainer, it passes the raw JSON to a generic
     * converter's getContainerModel.
     */
    class ContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): ContainerMoleculeModel {
            return ContainerMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.ContainerMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel>().getContainerModel(moleculeObject)
        }
    }

    /**
     * This supplier serves bgVideoImageContainer and returns BgVideoImageMoleculeModel. Its
     * converter reads the raw JSON object.
     */
    class BgVideoImageContainerMoleculeModelSupplier : ModelSupplier<BaseModel> {
        override fun get(moleculeObject: JsonObject): BgVideoImageMoleculeModel {
            return BgVideoImageContainerMoleculeConverter().getContainerModel(moleculeObject)
        }
    }

    /**
     * This supplier serves bgImageHeadlineBodyButton. It binds the JSON to
     * BgImageHeadlineBodyButtonMolecule, then converts it.
     */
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

    /**
     * This supplier serves barsCarouselIndicator. numericCarouselIndicator is a separate atom with
     * its own supplier and transfer class.
     */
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

    /**
     * This supplier serves biometricLabelToggle. It is separate from labelToggle, with its own
     * transfer class and converter.
     */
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

    /**
     * This supplier serves eyebrowHeadlineBody. Gson parse and conversion happen in one
     * expression.
     */
    class EyebrowHeadlineBodyMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): EyebrowHeadlineBodyMoleculeModel {
            return EyebrowHeadlineBodyMoleculeConverter().convert(GSON.fromJson(moleculeObject, EyebrowHeadlineBodyMolecule::class.java))
        }
    }

    /**
     * This supplier serves eyebrowHeadlineBodyLink, the link-bearing sibling of
     * eyebrowHeadlineBody, with its own transfer class.
     */
    class EyebrowHeadlineBodyLinkMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): EyebrowHeadlineBodyLinkMoleculeModel {
            return EyebrowHeadlineBodyLinkMoleculeConverter().convert(GSON.fromJson(moleculeObject, EyebrowHeadlineBodyLinkMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH2. It binds to HeaderH2NoButtonsBodyTextMolecule and converts it
     * into the matching model.
     */
    class HeaderH2NoButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderH2NoButtonsBodyTextMoleculeModel {
            return HeaderH2NoButtonsBodyTextMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeaderH2NoButtonsBodyTextMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH2BtnTny. It follows the same parse-then-convert pattern as the
     * other H2 header suppliers.
     */
    class HeaderH2TinyButtonBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderH2TinyButtonBodyTextMoleculeModel {
            return HeaderH2TinyButtonBodyTextMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeaderH2TinyButtonBodyTextMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH2Btns. Its transfer class and converter names begin with
     * Headers, not Header.
     */
    class HeadersH2ButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH2ButtonsBodyTextMoleculeModel {
            return HeadersH2ButtonsBodyTextMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH2ButtonsBodyTextMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH2CrtBtn. It binds to HeadersH2CaretLinkMolecule.
     */
    class HeadersH2CaretLinkMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH2CaretLinkMoleculeModel {
            return HeadersH2CaretLinkMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH2CaretLinkMolecule::class.java))
        }
    }

    /**
     * Although marked deprecated, this class is still registered under headerWithBtn in the init
     * block. Kotlin therefore reports a deprecation warning where it is constructed there.
     */
    @Deprecated("HeaderMoleculeModel/HeaderMoleculeConverter No longer used")
    class HeaderWithBtnMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderWithBtnMoleculeModel {
            return HeaderWithBtnMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeaderWithBtnMolecule::class.java))
        }
    }

    /**
     * This supplier serves header. HeaderMoleculeContainerConverter.getHeaderModel reads the raw
     * JSON directly.
     */
    class HeaderMoleculeContainerModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderMoleculeContainerModel {
            return HeaderMoleculeContainerConverter().getHeaderModel(moleculeObject)
        }
    }

    /**
     * This supplier serves doughnutChart. It binds the JSON to DoughnutChartMolecule, then
     * converts it.
     */
    class DoughnutChartMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DoughnutChartMoleculeModel {
            return DoughnutChartMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, DoughnutChartMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH1, the H1 header without buttons.
     */
    class HeadersH1NoButtonsBodyTextMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1NoButtonsBodyTextMoleculeModel {
            return HeadersH1NoButtonsBodyTextMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, HeadersH1NoButtonsBodyTextMolecule::class.java))
        }
    }

    /**
     * This supplier serves digitTextField. Its converter is imported from the molecules package
     * but builds an atom model.
     */
    class DigitTextFieldAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DigitTextFieldAtomModel {
            return DigitTextFieldAtomConverter()
                .convert(GSON.fromJson(moleculeObject, DigitTextFieldAtom::class.java))
        }
    }

    /**
     * This supplier serves dropDown. The generic converter needs explicit DropDownAtom and
     * DropDownAtomModel type arguments.
     */
    class DropDownAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DropDownAtomModel {
            return DropDownAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom, com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel>()
                .convert(GSON.fromJson(moleculeObject, DropDownAtom::class.java))
        }
    }

    /**
     * This supplier serves dropDownListItem. Its converter's getDropDownListItemModel takes the
     * raw JSON object.
     */
    class DropDownListItemMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DropDownListItemMoleculeModel {
            return DropDownListItemMoleculeConverter()
                .getDropDownListItemModel(moleculeObject)
        }
    }

    /**
     * This supplier serves externalLink. Gson binds the JSON to ButtonAtom, not to a
     * molecule-specific class.
     */
    class ExternalLinkMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): ExternalLinkMoleculeModel {
            return ExternalLinkMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, ButtonAtom::class.java))
        }
    }

    /**
     * This supplier serves textField. The generic EditTextAtomConverter is instantiated with
     * EditTextAtom and EditTextAtomModel as its type arguments.
     */
    class EditTextAtomModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): EditTextAtomModel {
            return EditTextAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.EditTextAtom, com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel>()
                .convert(GSON.fromJson(moleculeObject, EditTextAtom::class.java))
        }
    }

    /**
     * This supplier serves dynamicHeadlineBodyToggle. It is separate from headlineBodyToggle, with
     * its own transfer class.
     */
    class DynamicHeadlineBodyToggleMoleculeModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): DynamicHeadlineBodyToggleMoleculeModel {
            return DynamicHeadlineBodyToggleMoleculeConverter()
                .convert(GSON.fromJson(moleculeObject, DynamicHeadlineBodyToggleMolecule::class.java))
        }
    }

    /**
     * This supplier serves footer. FooterMoleculeContainerConverter.getFooterModel reads the raw
     * JSON.
     */
    class FooterMoleculeContainerModelSupplier: ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): FooterMoleculeContainerModel {
            return FooterMoleculeContainerConverter().getFooterModel(moleculeObject)
        }
    }

    /**
     * This supplier serves headerH1Btn. It binds to HeadersH1ButtonMolecule.
     */
    class HeadersH1ButtonMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1ButtonMoleculeModel {
            return HeadersH1ButtonMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeadersH1ButtonMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerH1Landing. It binds to HeadersH1LandingPageHeaderMolecule.
     */
    class HeadersH1LandingPageHeaderMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeadersH1LandingPageHeaderMoleculeModel {
            return HeadersH1LandingPageHeaderMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, HeadersH1LandingPageHeaderMolecule::class.java))
        }
    }

    /**
     * This supplier serves headerWithImage. Its converter's getModel receives the raw JSON
     * together with the parsed HeaderWithImageMolecule.
     */
    class HeaderWithImageMoleculeModelSupplier(): ModelSupplier<BaseModel>{
        override fun get(moleculeObject: JsonObject): HeaderWithImageMoleculeModel {
            return HeaderWithImageMoleculeConverter()
                    .getModel(moleculeObject, GSON.fromJson(moleculeObject, HeaderWithImageMolecule::class.java))
        }
    }

    /**
     * This supplier serves label. It is internal, so code outside this module cannot construct it,
     * though it still reaches it through the registry. It converts from JSON or from a transfer
     * object.
     */
    internal class LabelAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            return LabelAtomConverter().convert(
                GSON.fromJson(
                    moleculeObject,
                    LabelAtom::class.java
                )
            )
        }

        /**
         * as? yields null for any transfer object that is not a LabelAtom, and that null is passed
         * to the converter instead of raising a cast failure.
         */
        override fun get(transferObject: BaseTransferObject): LabelAtomModel {
            return LabelAtomConverter().convert(transferObject as? LabelAtom)
        }
    }

    /**
     * This supplier serves image. It is internal and only implements the JSON path.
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
     * This supplier serves link. It parses the JSON as ButtonAtom, and LinkAtomConverter returns a
     * LabelAtomModel.
     */
    internal class LinkAtomModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LabelAtomModel {
            return LinkAtomConverter().convert(
               GSON.fromJson(
                    moleculeObject,
                    ButtonAtom::class.java
                )
            )
        }

    }

    /**
     * This supplier serves heart. It binds to HeartAtom and converts it into a HeartAtomModel.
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
     * This supplier serves line. It binds the JSON to LineAtom before conversion.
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
     * This supplier serves headlineBody, the base form that the headlineBody-prefixed keys extend
     * with a button, link, toggle or caret-link image.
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

    /**
     * This supplier serves labelToggle. It binds to LabelToggleMolecule.
     */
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

    /**
     * This supplier serves imageHeadlineBody. It binds to ImageHeadlineBodyMolecule.
     */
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

    /**
     * This supplier serves headlineBodyButton. It binds to HeadlineBodyButtonMolecule.
     */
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

    /**
     * This supplier serves headlineBodyLink. It binds to HeadlineBodyLinkMolecule.
     */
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
     * This supplier serves horizontalMolecule and returns a StackModel, built by
     * HorizontalMoleculeConverter from the raw JSON.
     */
    internal class HorizontalMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): StackModel {
            return HorizontalMoleculeConverter().getHorizontalMolecule(moleculeObject)
        }
    }

    /**
     * This supplier serves listDvcLnkM. It binds to ListDeviceComplexLinkMediumMolecule, while
     * listDvcLnkS has its own small variant.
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
     * This supplier serves listDvcBtnM. It binds to ListDeviceComplexButtonMediumMolecule.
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

    /**
     * This supplier serves imageButton. It binds to ImageButtonMolecule.
     */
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
     * This supplier serves headerH2TwoRows. It binds to HeadersH2PricingTwoRowsMolecule.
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

    /**
     * This supplier serves headerH2Link. It binds to HeadersH2LinkMolecule.
     */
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

    /**
     * This supplier serves headlineBodyCaretLinkImage. It binds to
     * HeadlineBodyCaretLinkImageMolecule.
     */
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

    /**
     * This supplier serves headlineBodyToggle. The generic converter is instantiated with explicit
     * transfer and model type arguments.
     */
    internal class HeadlineBodyToggleMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): HeadlineBodyToggleMoleculeModel {
            return HeadlineBodyToggleMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyToggleMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyToggleMoleculeModel>().convert(
                GSON.fromJson(
                    moleculeObject,
                    HeadlineBodyToggleMolecule::class.java
                )
            )
        }

    }

    /**
     * This supplier serves leftRightMolecule. The converter reads the raw JSON through
     * getLeftRightMoleculeModel.
     */
    internal class LeftRightMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override fun get(moleculeObject: JsonObject): LeftRightMoleculeModel {
            return LeftRightMoleculeConverter().getLeftRightMoleculeModel(moleculeObject)
        }
    }

    /**
     * This supplier serves listDvcBtnS. It binds to ListDeviceComplexButtonSmallMolecule.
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
     * This supplier serves leftRightLabelView. It binds to LeftRightLabelMolecule.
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

    /**
     * This supplier serves listDvcLnkS. The parsed transfer object is held in a local before
     * conversion; the behaviour matches the one-expression suppliers.
     */
    class ListDeviceComplexLinkSmallMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListDeviceComplexLinkSmallMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListDeviceComplexLinkSmallMolecule::class.java)
            return ListDeviceComplexLinkSmallMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves list4CDiv, the divider row paired with the list4C item supplier below.
     */
    class ListFourColumnDataUsageDividerMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListFourColumnDataUsageDividerMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListFourColumnDataUsageDividerMolecule::class.java)
            return ListFourColumnDataUsageDividerMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves list4C. It binds to ListFourColumnDataUsageListItemMolecule.
     */
    class ListFourColumnDataUsageListItemMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListFourColumnDataUsageListItemMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListFourColumnDataUsageListItemMolecule::class.java)
            return ListFourColumnDataUsageListItemMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listItem and may return null. It re-serialises the JSON object to text
     * with toString, so the converter receives a string rather than the JsonObject.
     */
    class ListItemModelModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListItemModel? {

            return ListItemModelConverter().getListItemModel(moleculeObject.toString())
        }
    }

    /**
     * This supplier serves listLVImg. It binds to ListLeftVarIconWithRightCaretViewMolecule.
     */
    class ListLeftVarIconWithRightCaretMoleculeViewSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListLeftVarIconWithRightCaretMoleculeModel {

            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVarIconWithRightCaretViewMolecule::class.java)
            return ListLeftVarIconWithRightCaretViewMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves both listLVCB and listLVCBCustom, through separate instances of this
     * class.
     */
    class ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableCheckboxTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableCheckboxTextLinkMolecule::class.java)
            return ListLeftVariableCheckboxTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVCBBdy. It binds to ListLeftVariableCheckboxBodyTextMolecule.
     */
    class ListLeftVariableCheckboxBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableCheckboxBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableCheckboxBodyTextMolecule::class.java)
            return ListLeftVariableCheckboxBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVImgAll. It binds to ListLeftVariableIconAllTextLinkMolecule.
     */
    class ListLeftVariableIconAllTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconAllTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject,
                    ListLeftVariableIconAllTextLinkMolecule::class.java)
            return ListLeftVariableIconAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVImgRCAll. It binds to
     * ListLeftVariableIconWithRightCaretAllTxtLnkMolecule.
     */
    class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableIconWithRightCaretAllTxtLnkMolecule::class.java)
            return ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVImgBdy. Its generic converter is instantiated with explicit
     * transfer and model type arguments.
     */
    class ListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableIconWithRightCaretBodyTextMolecule::class.java)
            return ListLeftVariableIconWithRightCaretBodyTextMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretBodyTextMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel>().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVNAll. It binds to
     * ListLeftVariableNumberedListAllTextLinksMolecule.
     */
    class ListLeftVariableNumberedListAllTextLinksMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableNumberedListAllTextLinksMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableNumberedListAllTextLinksMolecule::class.java)
            return ListLeftVariableNumberedListAllTextLinksMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVNLBdy. It binds to ListLeftVariableNumberedListBodyTextMolecule.
     */
    class ListLeftVariableNumberedListBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableNumberedListBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableNumberedListBodyTextMolecule::class.java)
            return ListLeftVariableNumberedListBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVRBAll. It binds to
     * ListLeftVariableRadioButtonAllTextLinkMolecule.
     */
    class ListLeftVariableRadioButtonAllTextLinkMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonAllTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonAllTextLinkMolecule::class.java)
            return ListLeftVariableRadioButtonAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVRBImg. It binds to
     * ListLeftVariableRadioButtonAndPaymentMethodMolecule.
     */
    class ListLeftVariableRadioButtonAndPaymentMethodMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonAndPaymentMethodMolecule::class.java)
            return ListLeftVariableRadioButtonAndPaymentMethodMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves listLVRBBdy. It binds to ListLeftVariableRadioButtonBodyTextMolecule.
     */
    class ListLeftVariableRadioButtonBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListLeftVariableRadioButtonBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListLeftVariableRadioButtonBodyTextMolecule::class.java)
            return ListLeftVariableRadioButtonBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves list1CTxt. Its transfer class is also the one
     * PushNotificationStatusMoleculeModelSupplier parses into.
     */
    class ListOneColumnFullWidthTextAllTextAndLinksMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListOneColumnFullWidthTextAllTextLinkMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextAllTextLinkMolecule::class.java)
            return ListOneColumnFullWidthTextAllTextLinkMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves list1CFWBdy. It binds to ListOneColumnFullWidthTextBodyTextMolecule.
     */
    class ListOneColumnFullWidthTextBodyTextMoleculeModelSupplier :
            ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject):
                ListOneColumnFullWidthTextBodyTextMoleculeModel {
            val moleculeTO = GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextBodyTextMolecule::class.java)
            return ListOneColumnFullWidthTextBodyTextMoleculeConverter().convert(moleculeTO)
        }
    }

    /**
     * This supplier serves list1CTxtDiv3. It binds to
     * ListOneColumnFullWidthTextDividerSubsectionMolecule.
     */
    class ListOneColumnFullWidthTextDividerSubsectionMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel {
            return ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnFullWidthTextDividerSubsectionMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves list1CTxtDiv1, the short whitespace divider.
     */
    class ListOneColumnTextWithWhitespaceDividerShortMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListOneColumnTextWithWhitespaceDividerShortMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerShortMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnTextWithWhitespaceDividerShortMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves list1CTxtDiv2, the tall whitespace divider.
     */
    class ListOneColumnTextWithWhitespaceDividerTallMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListOneColumnTextWithWhitespaceDividerTallMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerTallMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListOneColumnTextWithWhitespaceDividerTallMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listPrgBarData. It binds to ListProgressBarDataMolecule.
     */
    class ListProgressBarDataMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListProgressBarDataMoleculeModel {
            return ListProgressBarDataMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListProgressBarDataMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listPrgBarThin. It binds to ListProgressBarThinMolecule.
     */
    class ListProgressBarThinMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListProgressBarThinMoleculeModel {
            return ListProgressBarThinMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListProgressBarThinMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVBtn. It binds to ListRightVariableButtonAllTextAndLinksMolecule.
     */
    class ListRightVariableButtonAllTextAndLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableButtonAllTextAndLinksMoleculeModel {
            return ListRightVariableButtonAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableButtonAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVImg. It binds to ListRightVariableImgMolecule.
     */
    class ListRightVariableImgMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableImgMoleculeModel {
            return ListRightVariableImgMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableImgMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVArwAll. It binds to
     * ListRightVariablePriceChangeAllTextAndLinksMolecule.
     */
    class ListRightVariablePriceChangeAllTextAndLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariablePriceChangeAllTextAndLinksMoleculeModel {
            return ListRightVariablePriceChangeAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariablePriceChangeAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVArwBdy. It binds to ListRightVariablePriceChangeBodyTextMolecule.
     */
    class ListRightVariablePriceChangeBodyTextMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariablePriceChangeBodyTextMoleculeModel {
            return ListRightVariablePriceChangeBodyTextMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariablePriceChangeBodyTextMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVCaretAll. The class name says AllTextLinks, while its converter
     * and model say AllTextAndLinks.
     */
    class ListRightVariableRightCaretAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableRightCaretAllTextAndLinksMoleculeModel {
            return ListRightVariableRightCaretAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableRightCaretAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVLink. It binds to
     * ListRightVariableTextLinkAllTextAndLinksMolecule.
     */
    class ListRightVariableTextLinkAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTextLinkAllTextAndLinksMoleculeModel {
            return ListRightVariableTextLinkAllTextAndLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTextLinkAllTextAndLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVTgl. It binds to ListRightVariableToggleAllTextLinksMolecule.
     */
    class ListRightVariableToggleAllTextLinksMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableToggleAllTextLinksMoleculeModel {
            return ListRightVariableToggleAllTextLinksMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableToggleAllTextLinksMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVLine. It binds to ListRightVariableTotalDataMolecule.
     */
    class ListRightVariableTotalDataMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTotalDataMoleculeModel {
            return ListRightVariableTotalDataMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTotalDataMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listRVWheel. It binds to ListRightVariableTotalDataWheelMolecule.
     */
    class ListRightVariableTotalDataWheelMoleculeModelSupplier: ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListRightVariableTotalDataWheelMoleculeModel {
            return ListRightVariableTotalDataWheelMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListRightVariableTotalDataWheelMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listStarRating. It is separate from star and stars, which are the atom
     * and molecule suppliers further down.
     */
    class ListStarRatingMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListStarRatingMoleculeModel {
            return ListStarRatingMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListStarRatingMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves listStoreLocator. It binds to ListStoreLocatorMolecule.
     */
    class ListStoreLocatorMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListStoreLocatorMoleculeModel {
            return ListStoreLocatorMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListStoreLocatorMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves list3CBillChgDiv, the divider paired with the list3CBillChg item.
     */
    class ListThreeColumnBillChangesDividerMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListThreeColumnBillChangesDividerMoleculeModel {
            return ListThreeColumnBillChangesDividerMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListThreeColumnBillChangesDividerMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves list3CBillChg. It binds to ListThreeColumnBillChangesMolecule.
     */
    class ListThreeColumnBillChangesMoleculeModelSupplier : ModelSupplier<BaseModel> {

        override fun get(moleculeObject: JsonObject): ListThreeColumnBillChangesMoleculeModel {
            return ListThreeColumnBillChangesMoleculeConverter().convert(
                    GSON.fromJson(moleculeObject, ListThreeColumnBillChangesMolecule::class.java)
            )
        }
    }

    /**
     * This supplier serves list3CBillHst. The explicit type argument on fromJson matches the class
     * passed, so the parse result has that static type.
     */
    class ListThreeColumnBillHistoryMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListThreeColumnBillHistoryMoleculeModel {
            return ListThreeColumnBillHistoryMoleculeConverter().convert(
                GSON.fromJson<ListThreeColumnBillHistoryMolecule>(
                    moleculeObject,
                    ListThreeColumnBillHistoryMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier serves list3CBillHisDiv. It binds to
     * ListThreeColumnBillHistoryDividerMolecule.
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
     * This supplier serves list3CDataUsg. It binds to ListThreeColumnDataUsageMolecule.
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

    /**
     * This supplier serves list3CDataUsgDiv. It binds to ListThreeColumnDataUsageDividerMolecule.
     */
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
     * This supplier serves list3CIntDataDiv. It binds to
     * ListThreeColumnInternationalDataDividerMolecule.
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

    /**
     * This supplier serves list3CIntData. It binds to
     * ListThreeColumnInternationalDataListItemMolecule.
     */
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

    /**
     * This supplier serves list3CHBDiv. It binds to ListThreeColumnPlanDataDividerMolecule.
     */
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
     * This supplier serves list3CSpdTstDiv. It binds to ListThreeColumnSpeedTestDividerMolecule.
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

    /**
     * This supplier serves list3CSpdTst. It binds to ListThreeColumnSpeedTestMolecule.
     */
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
     * This supplier serves list2CCmpr1. The transfer class and converter are named CompareChange,
     * while the model is named CompareChanges.
     */
    class ListTwoColumnCompareChangeMoleculeModelSupplier : ModelSupplier<BaseModel?> {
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
     * This supplier serves list2CCmprDiv. It binds to ListTwoColumnCompareChangesDividerMolecule.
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
     * This supplier serves list2CCmprEyebrowDiv. The class name capitalises EyeBrow, while the
     * transfer class and model use Eyebrow.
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

    /**
     * This supplier serves list2CDrpDrp1. It binds to ListTwoColumnDropDownSelectorsMolecule.
     */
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

    /**
     * This supplier serves list2CTxtPrc1. It binds to ListTwoColumnPriceDescriptionMolecule.
     */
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
     * This supplier serves list2CTxtPrc2. Its model type is spelled
     * ListTwoColumnsPriceDetailsMoleculeModel, with Columns.
     */
    class ListTwoColumnPriceDetailsMoleculeModelSupplier : ModelSupplier<BaseModel?> {
        override operator fun get(moleculeObject: JsonObject): ListTwoColumnsPriceDetailsMoleculeModel {
            return ListTwoColumnPriceDetailsMoleculeConverter().convert(
                GSON.fromJson<ListTwoColumnPriceDetailsMolecule>(
                    moleculeObject,
                    ListTwoColumnPriceDetailsMolecule::class.java
                )
            )
        }
    }

    /**
     * This supplier serves list2CSbscDiv. It binds to ListTwoColumnSubsectionDividerMolecule.
     */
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
     * This supplier serves planNamesLockup. It binds to LockupsPlanNamesMolecule.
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
     * This supplier serves planLockup. It binds to LockupsPlanSMLXLMolecule.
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

    // ************************************* Atoms ******************************************
    class MultiColorProgressBarAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves multiProgressBar. MultiProgressBarAtomConverter builds the model
         * from a MultiColorProgressBarAtom parse.
         */
        override operator fun get(moleculeObject: JsonObject): MultiColorProgressBarAtomModel {
            return MultiProgressBarAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, MultiColorProgressBarAtom::class.java))
        }
    }

    class MultiItemDropDownEntryFieldAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves multiDropdown. It binds to MultiItemDropDownEntryFieldAtom.
         */
        override operator fun get(moleculeObject: JsonObject):
                MultiItemDropDownEntryFieldAtomModel {
            return MultiItemDropDownEntryFieldAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, MultiItemDropDownEntryFieldAtom::class.java))
        }
    }

    class NavigationImageButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves navigationImageButton. It binds to NavigationImageButtonAtom.
         */
        override operator fun get(moleculeObject: JsonObject): NavigationImageButtonAtomModel {
            return NavigationImageButtonAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NavigationImageButtonAtom::class.java))
        }
    }

    class NavigationLabelButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves navigationLabelButton. It binds to NavigationLabelButtonAtom.
         */
        override operator fun get(moleculeObject: JsonObject): NavigationLabelButtonAtomModel {
            return NavigationLabelButtonAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NavigationLabelButtonAtom::class.java))
        }
    }

    class NumericalCarouselIndicatorAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves numericCarouselIndicator. The key says numeric, while the classes
         * say Numerical.
         */
        override operator fun get(moleculeObject: JsonObject): NumericalCarouselIndicatorAtomModel {
            return NumericalCarouselIndicatorAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, NumericalCarouselIndicatorAtom::class.java))
        }
    }

    class ProgressBarAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves progressBar, the single-bar atom.
         */
        override operator fun get(moleculeObject: JsonObject): ProgressBarAtomModel {
            return ProgressBarAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, ProgressBarAtom::class.java))
        }
    }

    class RadioButtonAtomModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves radioButton. The generic converter is given explicit
         * RadioButtonAtom and RadioButtonAtomModel type arguments.
         */
        override operator fun get(moleculeObject: JsonObject): RadioButtonAtomModel {
            return RadioButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel>()
                    .convert(GSON.fromJson(moleculeObject, RadioButtonAtom::class.java))
        }
    }

    class NavigationBarMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves navigationBar. Its converter reads the raw JSON object.
         */
        override operator fun get(moleculeObject: JsonObject): NavigationBarMoleculeModel {
            return NavigationBarMoleculeConverter().getNavigationBarMoleculeModel(moleculeObject)
        }
    }

    class ScannerLineModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves scannerLine. Its nullable return lets the converter's null result
         * pass through unchanged.
         */
        override operator fun get(moleculeObject: JsonObject): ScannerlineAtomModel? {
            return ScannerlineAtomConverter()
                    .convert(GSON.fromJson(moleculeObject, ScannerlineAtom::class.java))
        }
    }

    // ************************************* Molecules ******************************************
    class NotificationMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This one supplier class serves notification, collapsableNotification and
         * pollingNotification. All three parse the same NotificationMolecule transfer class.
         */
        override operator fun get(moleculeObject: JsonObject): NotificationMoleculeModel {
            return NotificationMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, NotificationMolecule::class.java))
        }
    }

    class NotificationCloseButtonMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves notificationXButton. It binds to NotificationCloseButtonMolecule.
         */
        override operator fun get(moleculeObject: JsonObject):
                NotificationCloseButtonMoleculeModel {
            return NotificationCloseButtonMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, NotificationCloseButtonMolecule::class.java))
        }
    }

    class NumberedListMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves numberedList. The generic converter's getModel receives both the
         * raw JSON and the parsed NumberedListMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): NumberedListMoleculeModel {
            return NumberedListMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.NumberedListMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel>().getModel(moleculeObject,
                    GSON.fromJson(moleculeObject, NumberedListMolecule::class.java))
        }
    }

    class OrderTrackerMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves orderTracker. It binds to OrderTrackerMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): OrderTrackerMoleculeModel {
            return OrderTrackerMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, OrderTrackerMolecule::class.java))
        }
    }

    class PushNotificationStatusMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves listNotificationAuth. Gson binds its JSON to the same one-column
         * text transfer class list1CTxt uses, and a push-notification converter then builds a
         * different model.
         */
        override operator fun get(moleculeObject: JsonObject): PushNotificationStatusMoleculeModel {
            return PushNotificationStatusMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject,
                            ListOneColumnFullWidthTextAllTextLinkMolecule::class.java))
        }
    }

    class RadioBoxesMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves radioBoxes. It binds to RadioBoxesMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): RadioBoxesMoleculeModel {
            return RadioBoxesMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioBoxesMolecule::class.java))
        }
    }

    class RadioButtonLabelMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves radioButtonLabel. It is separate from the bare radioButton atom.
         */
        override operator fun get(moleculeObject: JsonObject): RadioButtonLabelMoleculeModel {
            return RadioButtonLabelMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioButtonLabelMolecule::class.java))
        }
    }

    class RadioSwatchesMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves radioSwatches. It binds to RadioSwatchesMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): RadioSwatchesMoleculeModel {
            return RadioSwatchesMoleculeConverter()
                    .convert(GSON.fromJson(moleculeObject, RadioSwatchesMolecule::class.java))
        }
    }

    class ScrollingMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves scroller. ScrollingMoleculeConverter reads the raw JSON.
         */
        override operator fun get(moleculeObject: JsonObject): ScrollingMoleculeModel {
            return ScrollingMoleculeConverter().getScrollingViewMoleculeModel(moleculeObject)
        }
    }

    class SectionFooterMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves sectionFooter. Its converter reads the raw JSON object.
         */
        override operator fun get(moleculeObject: JsonObject): SectionFooterMoleculeModel {
            return SectionFooterMoleculeConverter().getSectionFooterModel(moleculeObject)
        }
    }

    class SectionHeaderMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves sectionHeader. Its converter reads the raw JSON object.
         */
        override operator fun get(moleculeObject: JsonObject): SectionHeaderMoleculeModel {
            return SectionHeaderMoleculeConverter().getSectionHeaderModel(moleculeObject)
        }
    }

    class SelectAllCheckboxLabelMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * This supplier serves selectAllCheckboxLabel. It binds to SelectAllCheckboxLabelMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): SelectAllCheckboxLabelModel {
            return SelectAllCheckboxLabelConverter()
                    .convert(GSON.fromJson(moleculeObject, SelectAllCheckboxLabelMolecule::class.java))
        }
    }

    /**
     * map of StarAtomModels and associated conversions from gson json
     */
    class StarAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves star. The parsed StarAtom is piped through let into a bound
         * reference to a fresh converter's convert.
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
         * This supplier serves stars. It uses the same let pipeline as star, but with
         * StarsMolecule and its converter.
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
         * The JSON path for swapMDNWithContactNameLabel binds to SwapMDNLabelAtom and converts it
         * through let, then returns the model held in the local.
         */
        override fun get(moleculeObject: JsonObject): SwapMDNLabelAtomModel {
            val swapMDNLabelAtom = GSON
            .fromJson(moleculeObject, SwapMDNLabelAtom::class.java)
            .let(SwapMDNWithContactNameLabelAtomConverter()::convert)

            return swapMDNLabelAtom
        }

        /**
         * The transfer path uses as?, so any object that is not a SwapMDNLabelAtom reaches the
         * converter as null rather than failing a cast.
         */
        override fun get(transferObject: BaseTransferObject): SwapMDNLabelAtomModel {
            return SwapMDNWithContactNameLabelAtomConverter().convert(transferObject as? SwapMDNLabelAtom)
        }
    }

    /**
     * map of TabBarAtomModel and associated conversions from gson json
     */
    class TabBarModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves tabBar. It binds the JSON to TabBarAtom and converts it through
         * let.
         */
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
         * This supplier serves tabLayout. It does no Gson parse; getTabLayoutAtomModel reads the
         * raw JSON.
         */
        override fun get(moleculeObject: JsonObject): TabLayoutAtomModel =
            TabLayoutAtomConverter().getTabLayoutAtomModel(moleculeObject)
    }

    /**
     * map of StackItemModel and associated conversions from gson json
     */
    class StackItemMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves stackItem and may return null. The JSON reaches the converter as
         * text produced by toString.
         */
        override fun get(moleculeObject: JsonObject): StackItemModel? =
            StackItemConverter().getStackItemModel(moleculeObject.toString())
    }

    /**
     * map of StackModel and associated conversions from gson json
     */
    class StackModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves stack. getStackItemList reads the raw JSON object and returns a
         * StackModel.
         */
        override fun get(moleculeObject: JsonObject): StackModel =
            StackConverter().getStackItemList(moleculeObject)
    }

    /**
     * map of TabsListItemMolecule and associated conversions from gson json
     */
    class TabsListItemMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves tabsListItem. It may return null, and the generic converter
         * receives both the raw JSON and a parsed TabsListItemMolecule.
         */
        override fun get(moleculeObject: JsonObject): TabsListItemMoleculeModel? =
            TabsListItemMoleculeConverter<com.cybemex.hss.myverizon.atomic.net.tos.molecules.TabsListItemMolecule, com.cybemex.hss.myverizon.atomic.models.molecules.TabsListItemMoleculeModel>().getModel(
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
         * This supplier serves tags. It binds to TagsListMolecule, not to the single TagMolecule
         * used for tag.
         */
        override fun get(moleculeObject: JsonObject): TagsListMoleculeModel =
            TagsListMoleculeConverter().convert(GSON.fromJson(moleculeObject, TagsListMolecule::class.java))
    }

    /**
     * map of TagMoleculeModel and associated conversions from gson json
     */
    class TagMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves tag. It binds to TagMolecule.
         */
        override fun get(moleculeObject: JsonObject): TagMoleculeModel =
            TagMoleculeConverter().convert(GSON.fromJson(moleculeObject, TagMolecule::class.java))
    }

    /**
     * map of TileletMoleculeModel and associated conversions from gson json
     */
    class TileletMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves tilelet. It binds to TileletMolecule.
         */
        override fun get(moleculeObject: JsonObject): TileletMoleculeModel =
            TileletMoleculeConverter().convert(GSON.fromJson(moleculeObject, TileletMolecule::class.java))
    }

    /**
     * map of TextViewAtomModel and associated conversions from gson json
     */
    class TextViewAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves textView. The generic converter is instantiated with explicit type
         * arguments before its convert is bound for let.
         */
        override operator fun get(moleculeObject: JsonObject): TextViewAtomModel =
            GSON
                .fromJson(moleculeObject, TextViewAtom::class.java)
                .let(TextViewAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.TextViewAtom, com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel>()::convert)
    }

    /**
     * map of ToggleAtomModel and associated conversions from gson json
     */
    class ToggleAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves toggle. It binds to ToggleAtom and converts it through let.
         */
        override operator fun get(moleculeObject: JsonObject): ToggleAtomModel =
            GSON
                .fromJson(moleculeObject, ToggleAtom::class.java)
                .let(ToggleAtomConverter()::convert)
    }

    /**
     * map of TwoButtonMoleculeModel and associated conversions from gson json
     */
    class TwoButtonMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves twoButtonView. It binds to TwoButtonMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): TwoButtonMoleculeModel =
            TwoButtonMoleculeConverter().convert(GSON.fromJson(moleculeObject, TwoButtonMolecule::class.java))
    }

    /**
     * map of TwoLinkMoleculeModel and associated conversions from gson json
     */
    class TwoLinkMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves twoLinkView. It binds to TwoLinkMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): TwoLinkMoleculeModel =
            TwoLinkMoleculeConverter().convert(GSON.fromJson(moleculeObject, TwoLinkMolecule::class.java))
    }

    /**
     * map of UnOrderedListMoleculeModel and associated conversions from gson json
     */
    class UnOrderedListMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves unOrderedList. getModel receives the raw JSON alongside the parsed
         * UnOrderedListMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): UnOrderedListMoleculeModel =
            UnOrderedListMoleculeConverter()
                .getModel(moleculeObject, GSON.fromJson(moleculeObject, UnOrderedListMolecule::class.java))
    }

    /**
     * map of TitleLockupMoleculeModel and associated conversions from gson json
     */
    class TitleLockupMoleculeModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves titleLockup. It binds to TitleLockupMolecule.
         */
        override operator fun get(moleculeObject: JsonObject): TitleLockupMoleculeModel =
            TitleLockupMoleculeConverter().convert(GSON.fromJson(moleculeObject, TitleLockupMolecule::class.java))
    }

    /**
     * map of VideoAtomModel and associated conversions from gson json
     */
    class VideoAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves video. It binds to VideoAtom and converts it through let.
         */
        override operator fun get(moleculeObject: JsonObject): VideoAtomModel =
            GSON
                .fromJson(moleculeObject, VideoAtom::class.java)
                .let(VideoAtomConverter()::convert)
    }

    /**
     * map of WebViewAtomModel and associated conversions from gson json
     */
    class WebViewAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves the lower-case webview key. It binds to WebViewAtom.
         */
        override operator fun get(moleculeObject: JsonObject): WebViewAtomModel =
            GSON
                .fromJson(moleculeObject, WebViewAtom::class.java)
                .let(WebViewAtomConverter()::convert)
    }

    /**
     * map of WheelAtomModel and associated conversions from gson json
     */
    class WheelAtomModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves wheel. It binds to WheelAtom and converts it through let.
         */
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
         * This supplier serves timeDropdownEntryField. The parsed object is held in jsonObj, but
         * it is the TimeDropDownEntryFieldAtom instance, not JSON.
         */
        override operator fun get(moleculeObject: JsonObject): TimeDropDownEntryFieldAtomModel? {
            val jsonObj = GSON.fromJson(moleculeObject, TimeDropDownEntryFieldAtom::class.java)

            // A null result from the converter is returned unchanged; the nullable return type
            // allows it.
            val model = TimeDropDownEntryFieldConverter().convert(jsonObj)
            return model
        }
    }

    /**
     * map of WimtInfoMolecule to its model
     */
    class WimtInfoModelSupplier : ModelSupplier<BaseModel> {
        /**
         * This supplier serves informationBannerView. It binds to WimtInfoMolecule and may return
         * null.
         */
        override operator fun get(moleculeObject: JsonObject): WimtInfoMoleculeModel? {
            val jsonObj = GSON.fromJson(moleculeObject, WimtInfoMolecule::class.java)

            // Whatever the converter returns, null included, is passed back to getMoleculeModel
            // unchanged.
            val model = WimtInfoMoleculeConverter().convert(jsonObj)
            return model
        }
    }
}
