package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ActionDetailWithImageMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.AccordionListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.AccordionListItemMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ActionDetailWithImageMolecule
import java.util.HashMap

class MoleculeModelFactory {
    companion object {

        /**
         * One Gson instance is shared by every supplier. Gson instances are thread-safe, so
         * concurrent suppliers can use it without locking.
         */
        val GSON: Gson = Gson()
        // Maps a molecule type name from the JSON to the supplier that builds its model
        private val modelMap: HashMap<String, ModelSupplier<out BaseModel?>> = hashMapOf()

        /**
         * Registration order does not matter except for duplicate keys. A later put of the same
         * key silently replaces the earlier supplier, so a new key must not reuse an existing
         * string.
         */
        init {
            modelMap["label"] = LabelAtomModelSupplier()
            modelMap["button"] = ButtonAtomModelSupplier()
            // The "action" entry routes through ActionModelSupplier, which checks for a custom
            // action converter before the default one.
            modelMap["action"] = ActionModelSupplier()
            modelMap["textField"] = EditTextAtomModelSupplier()
            modelMap["textView"] = TextViewAtomModelSupplier()
            modelMap["checkboxLabel"] = CheckboxLabelMoleculeModelSupplier()
            modelMap["radioButton"] = RadioButtonAtomModelSupplier()
            modelMap["header"] = HeaderMoleculeContainerModelSupplier()
            modelMap["footer"] = FooterMoleculeContainerModelSupplier()
            modelMap["twoButtonView"] = TwoButtonMoleculeModelSupplier()
            modelMap["toggle"] = ToggleAtomModelSupplier()
            modelMap["progressBar"] = ProgressBarAtomModelSupplier()
            modelMap["cornerLabels"] = CornerLabelsMoleculeModelSupplier()
            modelMap["headerWithBtn"] = HeaderWithBtnMoleculeModelSupplier()
            modelMap["headerWithImage"] = HeaderWithImageMoleculeModelSupplier()
            modelMap["webview"] = WebViewAtomModelSupplier()
            modelMap["stack"] = StackModelSupplier()
            modelMap["line"] = LineAtomModelSupplier()
            modelMap["arrow"] = ArrowAtomModelSupplier()
            modelMap["image"] = ImageAtomModelSupplier()
            modelMap["imageHeadlineBody"] = ImageHeadlineBodyMoleculeModelSupplier()
            modelMap["labelToggle"] = LabelToggleMoleculeModelSupplier()
            modelMap["leftRightLabelView"] = LeftRightLabelMoleculeModelSupplier()
            modelMap["headlineBody"] = HeadlineBodyMoleculeModelSupplier()
            modelMap["headlineBodyButton"] = HeadlineBodyButtonMoleculeModelSupplier()
            modelMap["horizontalMolecule"] = HorizontalMoleculeModelSupplier()
            modelMap["carousel"] = CarouselMoleculeModelSupplier()
            modelMap["actionDetailWithImage"] = ActionDetailWithImageMoleculeModelSupplier()
            modelMap["link"] = LinkAtomModelSupplier()
            modelMap["scroller"] = ScrollingMoleculeModelSupplier()
            modelMap["digitTextField"] = DigitTextFieldAtomModelSupplier()
            modelMap["dropDown"] = DropDownAtomModelSupplier()
            modelMap["dateDropdownEntryField"] = DateDropDownEntryFieldAtomModelSupplier()
            modelMap["tabLayout"] = TabLayoutAtomModelSupplier()
            modelMap["multiProgressBar"] = MultiColorProgressBarAtomModelSupplier()
            modelMap["biometricLabelToggle"] = BiometricLabelToggleMoleculeModelSupplier()
            modelMap["dropDownListItem"] = DropDownListItemMoleculeModelSupplier()
            modelMap["leftRightMolecule"] = LeftRightMoleculeModelSupplier()
            modelMap["headlineBodyToggle"] = HeadlineBodyToggleMoleculeModelSupplier()
            modelMap["dynamicHeadlineBodyToggle"] = DynamicHeadlineBodyToggleMoleculeModelSupplier()
            modelMap["checkbox"] = CheckboxAtomModelSupplier()
            modelMap["numberedList"] = NumberedListMoleculeModelSupplier()
            modelMap["unOrderedList"] = UnOrderedListMoleculeModelSupplier()
            modelMap["headlineBodyCaretLinkImage"] = HeadlineBodyCaretLinkImageMoleculeModelSupplier()
            modelMap["caretLink"] = CaretLinkMoleculeModelSupplier()
            modelMap["accordionListItem"] = AccordionListMoleculeModelSupplier()
            modelMap["listLVImg"] = ListLeftVarIconWithRightCaretMoleculeViewSupplier()
            modelMap["listRVImg"] = ListRightVariableImgMoleculeModelSupplier()
            modelMap["eyebrowHeadlineBodyLink"] = EyebrowHeadlineBodyLinkMoleculeModelSupplier()
            modelMap["eyebrowHeadlineBody"] = EyebrowHeadlineBodyMoleculeModelSupplier()
            modelMap["listLVCB"] = ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier()
            // Both "listLVCB" and "listLVCBCustom" map to the same supplier type, so the two JSON
            // names produce the same kind of model.
            modelMap["listLVCBCustom"] = ListLeftVariableCheckBoxTextLinkMoleculeModelSupplier()
            modelMap["list1CTxt"] = ListOneColumnFullWidthTextAllTextAndLinksMoleculeModelSupplier()
            modelMap["listNotificationAuth"] = PushNotificationStatusMoleculeModelSupplier()
            modelMap["tilelet"] = TileletMoleculeModelSupplier()
            modelMap["listPrgBarData"] = ListProgressBarDataMoleculeModelSupplier()
            modelMap["selectAllCheckboxLabel"] = SelectAllCheckboxLabelMoleculeModelSupplier()
            // The supplier class name here is longer than the key, and the key alone does not
            // identify it. Keep the key string exactly as the JSON sends it.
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
            modelMap["externalLink"] = ExternalLinkMoleculeModelSupplier()
            modelMap["carouselItem"] = CarouselItemModelSupplier()
            modelMap["listLVRBAll"] = ListLeftVariableRadioButtonAllTextLinkMoleculeModelSupplier()
            modelMap["list3CHBDiv"] = ListThreeColumnPlanDataDividerMoleculeModelSupplier()
            modelMap["listPrgBarThin"] = ListProgressBarThinMoleculeModelSupplier()
            modelMap["caretView"] = CaretViewAtomModelSupplier()
            modelMap["listLVImgAll"] = ListLeftVariableIconAllTextLinkMoleculeModelSupplier()
            modelMap["tabBar"] = TabBarModelSupplier()
            modelMap["navigationImageButton"] = NavigationImageButtonAtomModelSupplier()
            modelMap["navigationBar"] = NavigationBarMoleculeModelSupplier()
            modelMap["navigationLabelButton"] = NavigationLabelButtonAtomModelSupplier()
            modelMap["tag"] = TagMoleculeModelSupplier()
            modelMap["tags"] = TagListMoleculeModelSupplier()
            modelMap["headerH2"] = HeaderH2NoButtonsBodyTextMoleculeModelSupplier()
            modelMap["listLVNAll"] = ListLeftVariableNumberedListAllTextLinksMoleculeModelSupplier()
            modelMap["listLVImgBdy"] =
                ListLeftVariableIconWithRightCaretBodyTextMoleculeModelSupplier()
            modelMap["headerH2Btns"] = HeadersH2ButtonsBodyTextMoleculeModelSupplier()
            modelMap["headerH2BtnTny"] = HeaderH2TinyButtonBodyTextMoleculeModelSupplier()
            modelMap["headerH1Btn"] = HeadersH1ButtonMoleculeModelSupplier()
            modelMap["headerH1Landing"] = HeadersH1LandingPageHeaderMoleculeModelSupplier()
            modelMap["listLVNLBdy"] = ListLeftVariableNumberedListBodyTextMoleculeModelSupplier()
            modelMap["carouselItemILC"] = CarousleItemILCMoleculeModelSupplier()
            modelMap["headerH2TwoRows"] = HeadersH2PricingTwoRowsMoleculeModelSupplier()
            modelMap["orderTracker"] = OrderTrackerMoleculeModelSupplier()
            modelMap["headerH2CrtBtn"] = HeadersH2CaretLinkMoleculeModelSupplier()
            modelMap["headerH2Link"] = HeadersH2LinkMoleculeModelSupplier()
            modelMap["headerH1"] = HeadersH1NoButtonsBodyTextMoleculeModelSupplier()
            modelMap["listRVWheel"] = ListRightVariableTotalDataWheelMoleculeModelSupplier()
            modelMap["planNamesLockup"] = LockupsPlanNamesMoleculeModelSupplier()
            modelMap["planLockup"] = LockupsPlanSMLXLMoleculeModelSupplier()
            modelMap["listRVCaretAll"] =
                ListRightVariableRightCaretAllTextLinksMoleculeModelSupplier()
            modelMap["list3CBillHst"] = ListThreeColumnBillHistoryMoleculeModelSupplier()
            modelMap["list3CBillChg"] = ListThreeColumnBillChangesMoleculeModelSupplier()
            modelMap["list3CSpdTst"] = ListThreeColumnSpeedTestMoleculeModelSupplier()
            modelMap["list3CBillHisDiv"] = ListThreeColumnBillHistoryDividerMoleculeModelSupplier()
            modelMap["heart"] = HeartAtomModelSupplier()
            modelMap["notificationXButton"] = NotificationCloseButtonMoleculeModelSupplier()
            // These three notification keys share one supplier type. Any difference between plain,
            // collapsable and polling notifications must come from the JSON content, not from the
            // supplier chosen here.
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
            modelMap["multiDropdown"] = MultiItemDropDownEntryFieldAtomModelSupplier()
            modelMap["swapMDNWithContactNameLabel"] =
                SwapMDNWithContactNameLabelAtomModelSupplier()
            // The key contains an underscore and a prefix, unlike most keys. It has to match the
            // incoming type name character for character.
            modelMap["fios_audioPlayer"] = AudioAtomModelSupplier()
            modelMap["badge"] = BadgeAtomModelSupplier()
            modelMap["titleLockup"] = TitleLockupMoleculeModelSupplier()
            modelMap["timeDropdownEntryField"] = TimeDropDownEntryFieldSupplier()
            modelMap["scannerLine"] = ScannerLineModelSupplier()
            modelMap["informationBannerView"] = WimtInfoModelSupplier()
            modelMap["tabsListItem"] = TabsListItemMoleculeModelSupplier()
            modelMap["stackItem"] = StackItemMoleculeModelSupplier()
            // Each entry holds its own supplier instance, even where two keys use the same class.
            modelMap["listItem"] = ListItemModelModelSupplier()
        }
    }

    
    /**
     * This builds action models either through a custom converter registered for the action's type
     * or, failing that, through the default ActionConverter. Both overloads follow that order.
     */
    class ActionModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * The return type narrows BaseModel? to ActionModel?, which Kotlin allows as a covariant
         * override. A null result is possible when the converter returns null.
         */
        override fun get(moleculeObject: JsonObject): ActionModel? {
            try {
                // A missing "actionType" makes getAsJsonPrimitive return null, so reading asString
                // throws. The catch below then sends the object to the default converter instead
                // of failing.
                val actionType = moleculeObject.getAsJsonPrimitive("actionType").asString
                // A registered custom converter for this action type takes precedence
                val actionConverter = ActionConverter.getCustomActionConverter(actionType)
                if (actionConverter != null) {
                    // The JSON is parsed into the custom converter's own transformObject type, not
                    // into Action, so custom action types can carry fields the base Action does
                    // not declare.
                    return actionConverter.convertNullableAction(
                        GSON.fromJson(
                            moleculeObject,
                            actionConverter.transformObject)
                    )
                }
            } catch (e: Exception) {
                Log.e(
                    "MoleculeModelFactory",
                    "Exception while trying to parse custom action from json object - " + e.stackTrace)
            }

            // This is the fallback for every case where no custom converter matched or the custom
            // path threw. The same JSON is parsed again, this time into Action.
            return ActionConverter().convertNullableAction(
                GSON.fromJson(
                    moleculeObject,
                    Action::class.java))
        }

        override fun get(transferObject: BaseTransferObject): BaseModel? {
            try {
                // If the transfer object is not an Action, this cast throws inside the try. The
                // catch logs it, and the cast at the return below throws again without being
                // caught, so a ClassCastException reaches the caller.
                val actionType = (transferObject as Action).actionType
                // A null actionType fails the !! check with a NullPointerException. That is caught
                // below, so such actions go to the default converter.
                val actionConverter = ActionConverter.getCustomActionConverter(actionType!!)
                if (actionConverter != null) {
                    // Unlike the JSON overload, the already-built Action is handed over as is. A
                    // custom converter here receives an Action, not its own transformObject type.
                    return actionConverter.convertNullableAction(transferObject as Action)
                }
            } catch (e: Exception) {
                Log.e(
                    "MoleculeModelFactory",
                    "Exception while trying to parse custom action from transformObject - " + e.stackTrace)
            }
            // This is the fallback path, mirroring the JSON overload: reached when there is no
            // custom converter or the custom path threw.
            return ActionConverter().convertNullableAction(transferObject as Action)
        }
    }

    class ArrowAtomModelSupplier : ModelSupplier<BaseModel?>

    /**
     * This supplier builds accordion list item models from JSON.
     */
    class AccordionListMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        override fun get(moleculeObject: JsonObject): AccordionListItemMoleculeModel {
            // The converter receives both the raw JSON and the Gson-parsed molecule. That lets it
            // read fields from the JSON that the transfer object does not map.
            return AccordionListItemMoleculeConverter().getModel(
                moleculeObject,
                GSON.fromJson(moleculeObject, AccordionListItemMolecule::class.java)
            )
        }
    }


    class ActionDetailWithImageMoleculeModelSupplier : ModelSupplier<BaseModel?> {

        /**
         * The return type is non-null, so this supplier never returns null itself. Whatever the
         * converter produces is returned as is.
         */
        override fun get(moleculeObject: JsonObject): ActionDetailWithImageMoleculeModel {
            // Only the parsed transfer object is passed on here. Fields absent from
            // ActionDetailWithImageMolecule are dropped by Gson and cannot reach the model.
            return ActionDetailWithImageMoleculeConverter().convert(
                GSON.fromJson(moleculeObject, ActionDetailWithImageMolecule::class.java)
            )
        }
    }

}
