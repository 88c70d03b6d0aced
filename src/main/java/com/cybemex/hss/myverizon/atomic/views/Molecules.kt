/*
 * Maps Kotlin names to string identifiers for atoms, molecules and list item layouts, all as const
 * vals in one object, so callers use a name instead of repeating a literal. Because const vals are
 * inlined at compile time, a changed value reaches other modules only after they are recompiled,
 * and the strings can serve as when-branch labels. No two constants share a value under
 * case-sensitive comparison, even near pairs such as dropDownListItem and dropdown_list_item.
 * Comment headings group some entries, but the values follow no single spelling pattern.
 */
package com.cybemex.hss.myverizon.atomic.views

object Molecules {
    /**
     * header and footer differ from headerItem and footerItem only by the Item suffix, so only an
     * exact comparison keeps the four apart.
     */
    const val HEADER = "header"
    const val FOOTER = "footer"
    const val FOOTER_ITEM = "footerItem"
    const val HEADER_ITEM = "headerItem"
    const val CONTAINER_MOLECULE = "container"
    const val CAROUSEL_VIEW = "carousel"
    const val CAROUSEL_ITEM = "carouselItem"
    const val TILELET_MOLECULE = "tilelet"
    const val HORIZONTAL_MOLECULE = "horizontalMolecule"
    const val SECTION_HEADER_MOLECULE = "sectionHeader"
    const val NUMBERED_LIST_MOLECULE = "numberedList"
    /**
     * unOrderedList keeps its capital O, so a case-sensitive comparison does not match
     * unorderedList.
     */
    const val UNORDERED_LIST_MOLECULE = "unOrderedList"
    const val SECTION_FOOTER_MOLECULE = "sectionFooter"
    const val CAROUSEL_ITEM_ILC_MOLECULE = "carouselItemILC"
    /**
     * list4C sits apart from its divider counterpart list4CDiv under the Four Column heading, and
     * since list4C is a prefix of list4CDiv, a startsWith check would match both.
     */
    const val LIST_FOUR_COLUMN_DATA_USAGE_LIST_ITEM_MOLECULE = "list4C"
    /**
     * stars here and STAR_ATOM's star differ by one letter and must stay distinct under exact
     * matching.
     */
    const val STAR_ARRAY_MOLECULE = "stars"
    const val LIST_STAR_RATING_MOLECULE = "listStarRating"
    const val ACTION_DETAIL_WITH_IMAGE_MOLECULE = "actionDetailWithImage"
    /**
     * This value is camel case, while ACCORDION_LIST_ITEM below holds accordion_list_item, so the
     * two constants are not interchangeable.
     */
    const val ACCORDION_LIST_MOLECULE = "accordionListItem"
    const val SCROLLER ="scroller"
    const val INFO_VEW ="informationBannerView"
    /**
     * The short and tall values differ only in the trailing digit, 1 versus 2; the third,
     * list1CTxtDiv3, is declared under the one-column heading below.
     */
    const val LIST_ONE_COLUMN_TEXT_WITH_WHITESPACE_DIVIDER_SHORT_MOLECULE = "list1CTxtDiv1"
    const val LIST_ONE_COLUMN_TEXT_WITH_WHITESPACE_DIVIDER_TALL_MOLECULE = "list1CTxtDiv2"
    const val IMAGE_HEADLINE_BODY_MOLECULE = "imageHeadlineBody"
    const val TAG_LIST_MOLECULE = "tags"

    const val CORNER_LABELS_MOLECULE = "cornerLabels"
    const val LINK_MOLECULE = "link"
    const val SWAP_MDN_WITH_CONTACT_NAME_LABEL = "swapMDNWithContactNameLabel"
    const val MULTI_COLOR_PROGRESS_BAR_ATOM_VIEW = "multiProgressBar"
    const val BUTTON = "button"
    const val CARET_VIEW_ATOM = "caretView"
    const val LABEL = "label"
    /**
     * radioButtonLabel begins with the RADIOBUTTONS value radioButton, so a prefix check cannot
     * separate them.
     */
    const val RADIO_BUTTON_LABEL = "radioButtonLabel"
    const val SELECT_ALL_CHECKBOX_LABEL_MOLECULE = "selectAllCheckboxLabel"

    const val TWO_BUTTON_VIEW = "twoButtonView"
    const val TEXTVIEW = "textView"
    /**
     * timeDropdownEntryField and dateDropdownEntryField spell Dropdown with a lowercase d, unlike
     * dropDown in DROP_DOWN_VIEW, so each must be matched by its exact spelling.
     */
    const val TIME_DROP_DOWN_ENTRY_FIELD = "timeDropdownEntryField"
    const val DATE_DROP_DOWN_ENTRY_FIELD_ATOM = "dateDropdownEntryField"
    const val MULTI_ITEM_DROP_DOWN_ENTRY_FIELD_ATOM = "multiDropdown"

    const val TEXTFIELD = "textField"
    const val IMAGEVIEW = "image"
    const val RADIOBUTTONS = "radioButton"
    const val HEADLINE_BODY_VIEW = "headlineBody"
    const val DYNAMIC_HEADLINE_BODY_TOGGLE_MOLECULE = "dynamicHeadlineBodyToggle"
    const val HEADLINE_BODY_TOGGLE_MOLECULE = "headlineBodyToggle"
    const val PROGRESS_BAR = "progressBar"
    const val TAB_BAR = "tabBar"
    const val TAB_ITEM = "tabItem"
    /**
     * stack, stackItem, verticalStackItem and horizontalStackItem are four separate values;
     * matching stackItem does not cover the vertical or horizontal forms.
     */
    const val STACK = "stack"
    const val STACK_ITEM = "stackItem"
    const val VERTICAL_STACK_ITEM = "verticalStackItem"
    const val HORIZONTAL_STACK_ITEM = "horizontalStackItem"
    const val HEADLINE_BODY_LINK = "headlineBodyLink"
    const val LIST_ITEM = "listItem"
    const val COLLECTION_ITEM = "collectionItem"
    const val EYEBROW_HEADLINE_BODY_LINK = "eyebrowHeadlineBodyLink"
    const val EYEBROW_HEADLINE_BODY = "eyebrowHeadlineBody"
    const val DROP_DOWN_VIEW = "dropDown"
    const val TOGGLE = "toggle"
    const val LABEL_TOGGLE = "labelToggle"
    const val CHECKBOX = "checkbox"
    const val CHECKBOX_LABEL = "checkboxLabel"
    const val WEBVIEW = "webview"
    const val LEFT_RIGHT_MOLECULE = "leftRightMolecule"
    const val RADIO_BOXES_MOLECULE = "radioBoxes"
    const val RADIO_SWATCHES_MOLECULE = "radioSwatches"
    const val PAGING_MOLECULE = "pagingMolecule"
    const val NAVIGATION_IMAGE_BUTTON = "navigationImageButton"
    const val NAVIGATION_LABEL_BUTTON = "navigationLabelButton"

    /**
     * Holds the literal string default and is a value like any other here; nothing in this object
     * gives it fallback behaviour.
     */
    const val DEFAULT = "default"

    const val ACTION = "action"
    const val ARROW = "arrow"
    const val BADGE = "badge"
    const val ORDER_TRACKER_MOLECULE = "orderTracker"
    const val NAVIGATION_BAR_MOLECULE = "navigationBar"

    //Atoms
    const val HEART_ATOM = "heart"
    const val STAR_ATOM = "star"
    const val WHEEL_ATOM = "wheel"
    const val HEADLINE_BODY_BUTTON_VIEW = "headlineBodyButton"
    const val TITLE_LOCKUP_VIEW = "titleLockup"
    const val CARET_BUTTON = "caretButton"
    const val LEFT_RIGHT_LABEL_VIEW = "leftRightLabelView"
    const val SCANNER_LINE = "scannerLine"
    const val DASHLINE = "dashLine"
    const val LINE = "line"
    const val RADIOSWATCH = "radioSwatch"
    const val RADIOBOX = "radioBox"
    /**
     * The value mixes an underscore with camel case, so it must be copied exactly rather than
     * rebuilt from the constant name.
     */
    const val AUDIO_ATOM = "fios_audioPlayer"
    const val VIDEO_ATOM = "video"
    /**
     * These two snake case values differ from the camel case dropDownListItem and
     * accordionListItem held by DROP_DOWN_LIST_ITEM_MOLECULE and ACCORDION_LIST_MOLECULE.
     */
    const val DROP_DOWN_LIST_ITEM = "dropdown_list_item"
    const val ACCORDION_LIST_ITEM = "accordion_list_item"
    const val DIGIT_TEXT_FIELD_VIEW = "digitTextField"
    const val BARS_CAROUSEL_INDICATOR = "barsCarouselIndicator"
    const val NUMERICAL_CAROUSEL_INDICATOR = "numericCarouselIndicator"
    const val HEADER_WITH_BTN_MOLECULE = "headerWithBtn"
    const val HEADER_WITH_IMAGE_MOLECULE = "headerWithImage"
    const val TABS_LIST_ITEM_MOLECULE = "tabsListItem"
    const val DROP_DOWN_LIST_ITEM_MOLECULE = "dropDownListItem"

    /**
     * headerH1 is a prefix of both headerH1Landing and headerH1Btn, so only full-string equality
     * selects one.
     */
    const val HEADERS_H1_LANDING_PAGE_HEADER_MOLECULE = "headerH1Landing"
    const val HEADERS_H1_NO_BUTTONS_BODY_TEXT_MOLECULE = "headerH1"
    const val HEADERS_H1_BUTTON_MOLECULE = "headerH1Btn"

    /**
     * Six values start with headerH2, from this one down to headerH2TwoRows, so headerH2 matches
     * none of the others under exact comparison.
     */
    const val HEADER_H2_NO_BUTTONS_BODY_TEXT_MOLECULE = "headerH2"
    const val HEADER_H2_TINY_BUTTON_BODY_TEXT_MOLECULE = "headerH2BtnTny"
    const val HEADERS_H2_CARET_LINK_MOLECULE = "headerH2CrtBtn"
    const val HEADERS_H2_LINK_MOLECULE = "headerH2Link"


    const val HEADERS_H2_BUTTONS_BODY_TEXT_MOLECULE = "headerH2Btns"
    const val HEADER_H2_PRICING_TWO_ROWS_MOLECULE = "headerH2TwoRows"
    const val HEADLINE_BODY_CARET_LINK_IMAGE_MOLECULE = "headlineBodyCaretLinkImage"


    //Lockups
    const val LOCKUPS_PLAN_NAMES = "planNamesLockup"
    /**
     * planLockup and planNamesLockup both end in Lockup; this constant holds the shorter one.
     */
    const val LOCKUPS_PLAN_SMLXL = "planLockup"


    // LEFT-RIGHT MOLECULES:
    const val LIST_LEFT_VARIABLE_RADIOBUTTON_BODY_TEXT_MOLECULE = "listLVRBBdy"
    const val LIST_LEFT_VARIABLE_ICON_WITH_RIGHT_CARET_BODY_TEXT_MOLECULE = "listLVImgBdy"
    const val LIST_RIGHT_VARIABLE_PRICE_CHANGE_BODY_TEXT_MOLECULE = "listRVArwBdy"
    const val LIST_LEFT_VARIABLE_CHECKBOX_BODY_TEXT_MOLECULE = "listLVCBBdy"

    // Lists: One Column Full Width
    const val LIST_ONE_COLUMN_FULL_WIDTH_TEXT_BODY_TEXT_MOLECULE = "list1CFWBdy"
    /**
     * list1CTxt is a prefix of list1CTxtDiv1, list1CTxtDiv2 and list1CTxtDiv3, so it has to be
     * compared as a whole string.
     */
    const val LIST_ONE_COLUMN_FULL_WIDTH_TEXT_ALL_TEXT_LINK_MOLECULE = "list1CTxt"
    const val LIST_ONE_COLUMN_FULL_WIDTH_TEXT_DIVIDER_SUBSECTION = "list1CTxtDiv3"

    // Lists: Two Column
    const val LIST_TWO_COLUMN_DROP_DOWN_SELECTORS_MOLECULE = "list2CDrpDrp1"
    /**
     * Some two-column values end in a digit, such as list2CCmpr1 and list2CTxtPrc2, while the
     * divider values do not; the digit is part of the value.
     */
    const val LIST_TWO_COLUMN_COMPARE_CHANGE_MOLECULE = "list2CCmpr1"
    const val LIST_TWO_COLUMN_PRICE_DESCRIPTION_MOLECULE = "list2CTxtPrc1"
    const val LIST_TWO_COLUMN_PRICE_DETAILS_MOLECULE = "list2CTxtPrc2"
    const val LIST_TWO_COLUMN_SUBSECTION_DIVIDER_MOLECULE = "list2CSbscDiv"
    const val LIST_TWO_COLUMN_COMPARE_CHANGES_DIVIDER_MOLECULE = "list2CCmprDiv"
    const val LIST_TWO_COLUMN_COMPARE_CHANGES_EYEBROW_DIVIDER_MOLECULE = "list2CCmprEyebrowDiv"

    // Lists: Three Column
    const val LIST_THREE_COLUMN_DATA_USAGE_DIVIDER_MOLECULE = "list3CDataUsgDiv"
    /**
     * Most three-column dividers append Div to their item value, as with list3CDataUsg and
     * list3CDataUsgDiv, but bill history pairs list3CBillHst with list3CBillHisDiv and list3CHBDiv
     * stands alone, so a divider value cannot always be built by appending Div.
     */
    const val LIST_THREE_COLUMN_DATA_USAGE_MOLECULE = "list3CDataUsg"
    const val LIST_THREE_COLUMN_INTERNATIONAL_DATA_LIST_ITEM_MOLECULE = "list3CIntData"
    const val LIST_THREE_COLUMN_INTERNATIONAL_DATA_DIVIDER_MOLECULE = "list3CIntDataDiv"
    const val LIST_THREE_COLUMN_BILL_CHANGES_MOLECULE = "list3CBillChg"
    const val LIST_THREE_COLUMN_BILL_CHANGES_DIVIDER_MOLECULE = "list3CBillChgDiv"
    const val LIST_THREE_COLUMN_SPEED_TEST_MOLECULE = "list3CSpdTst"
    const val LIST_THREE_COLUMN_SPEED_TEST_DIVIDER_MOLECULE = "list3CSpdTstDiv"
    const val LIST_THREE_COLUMN_PLAN_DATA_DIVIDER_MOLECULE = "list3CHBDiv"
    const val LIST_THREE_COLUMN_BILL_HISTORY_MOLECULE = "list3CBillHst"
    const val LIST_THREE_COLUMN_BILL_HISTORY_DIVIDER_MOLECULE = "list3CBillHisDiv"

    // Lists: Four Column
    const val LIST_FOUR_COLUMN_DATA_USAGE_DIVIDER_MOLECULE = "list4CDiv"

    // Lists: Right Variable
    const val LIST_RIGHT_VARIABLE_BUTTON_ALL_TEXT_AND_LINKS_MOLECULE = "listRVBtn"
    /**
     * listRVLine and listRVWheel share the listRV start of this block and differ only after it,
     * while DOUGHNUT_CHART holds doughnutChart with no such prefix.
     */
    const val LIST_RIGHT_VARIABLE_TOGGLE_ALL_TEXT_LINKS = "listRVTgl"
    const val LIST_RIGHT_VARIABLE_PRICE_CHANGE_ALL_TEXT_AND_LINKS_MOLECULE = "listRVArwAll"
    const val LIST_RIGHT_VARIABLE_TEXT_LINK_ALL_TEXT_AND_LINK_MOLECULE = "listRVLink"
    const val LIST_RIGHT_VARIABLE_RIGHT_CARET_ALL_TEXT_AND_LINKS_MOLECULE = "listRVCaretAll"
    const val LIST_RIGHT_VARIABLE_TOTAL_DATA_MOLECULE = "listRVLine"
    const val LIST_RIGHT_VARIABLE_TOTAL_DATA_WHEEL_MOLECULE = "listRVWheel"
    const val DOUGHNUT_CHART = "doughnutChart"

    const val LIST_RIGHT_VARIABLE_IMG_MOLECULE = "listRVImg"

    // Lists: Left Variable Icon with Right Caret
    const val LIST_LEFT_VAR_ICON_WITH_RIGHT_CARET_VIEW_MOLECULE = "listLVImg"
    /**
     * listLVImg, listLVImgRCAll and listLVImgAll share a prefix with listLVImgBdy from the
     * left-right block, so all four differ only after listLVImg.
     */
    const val LIST_LEFT_VARIABLE_ICON_WITH_RIGHT_CARET_ALL_TXT_LINK_MOLECULE = "listLVImgRCAll"
    const val LIST_LEFT_VARIABLE_ICON_ALL_TEXT_LINKS = "listLVImgAll"

    // Lists: Left Variable Radio Button
    const val LIST_LEFT_VARIABLE_RADIOBUTTON_ALL_TEXT_LINK_MOLECULE = "listLVRBAll"
    /**
     * listLVRBAll and listLVRBImg share their listLVRB start with listLVRBBdy declared in the
     * left-right block.
     */
    const val LIST_LEFT_VARIABLE_RADIOBUTTON_AND_PAYMENT_METHOD_MOLECULE = "listLVRBImg"

    // Lists: Left Variable Checkbox
    const val LIST_LEFT_VARIABLE_CHECKBOX_ALL_TEXT_LINKS_MOLECULE = "listLVCB"
    /**
     * listLVCB is a prefix of listLVCBCustom, so the plain value also matches the custom one under
     * a prefix check.
     */
    const val LIST_LEFT_VARIABLE_CHECKBOX_ALL_TEXT_LINKS_CUSTOM_MOLECULE = "listLVCBCustom"
    const val LIST_LEFT_VARIABLE_NUMBERED_LIST_ALL_TEXT_LINKS_MOLECULE = "listLVNAll"

    // Lists: Left Variable Numbered List
    const val LIST_LEFT_VARIABLE_NUMBERED_LIST_BODY_TEXT_MOLECULE = "listLVNLBdy"

    // List Misc.
    const val LIST_STORE_LOCATOR_MOLECULE = "listStoreLocator"
    /**
     * The four device values end in Lnk or Btn followed by M or S, in line with the LINK or BUTTON
     * and MEDIUM or SMALL parts of their names.
     */
    const val LIST_DEVICE_COMPLEX_LINK_MEDIUM_MOLECULE = "listDvcLnkM"
    const val LIST_DEVICE_COMPLEX_LINK_SMALL_MOLECULE = "listDvcLnkS"
    const val LIST_DEVICE_COMPLEX_BUTTON_MEDIUM_MOLECULE = "listDvcBtnM"
    const val LIST_DEVICE_COMPLEX_BUTTON_SMALL_MOLECULE = "listDvcBtnS"
    const val LIST_PROGRESS_BAR_THIN_MOLECULE = "listPrgBarThin"
    const val LIST_PROGRESS_BAR_DATA_MOLECULE = "listPrgBarData"

    /**
     * The value is spelled collapsableNotification, unlike the COLLAPSIBLE in the constant name,
     * and only the value takes part in a string comparison.
     */
    const val COLLAPSIBLE_NOTIFICATION_MOLECULE = "collapsableNotification"

    const val BG_IMAGE_CONTAINER_MOLECULE = "bgImageContainer"
    const val BG_VIDEO_IMAGE_CONTAINER_MOLECULE = "bgVideoImageContainer"
    const val BGIMAGE_HEADLINEBODY_BUTTON_MOLECULE = "bgImageHeadlineBodyButton"

    /**
     * notificationXButton begins with notification, the NOTIFICATION_MOLECULE value on the next
     * line.
     */
    const val NOTIFICATION_CLOSE_BUTTON = "notificationXButton"
    const val NOTIFICATION_MOLECULE = "notification"

    // Tag List Molecule
    const val LABEL_WITH_BOX_MOLECULE = "tag"
    const val IMAGE_BUTTON = "imageButton"

    const val BIOMETRICS_LABEL_TOGGLE_MOLECULE = "biometricLabelToggle"

    /**
     * caretLink is distinct from caretButton, caretView and the plain link value.
     */
    const val CARET_LINK_MOLECULE = "caretLink"

    // Polling Notification
    const val POLLING_NOTIFICATION_MOLECULE = "pollingNotification"

    // links
    const val EXTERNAL_LINK_MOLECULE = "externalLink"


   // Listnotification auth
    const val PUSH_NOTIFICATION_STATUS_MOLECULE = "listNotificationAuth"
}
