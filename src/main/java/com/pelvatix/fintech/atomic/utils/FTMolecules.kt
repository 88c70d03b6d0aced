/*
 * Holds the string identifiers for atom and molecule types, plus a nested enum of action names, in
 * one singleton so other code can use a constant instead of a literal. The type identifiers are
 * plain String constants, and their values often differ from the constant names. For actions, the
 * identifiers are the enum entry names themselves, since no strings are attached. Nothing here
 * holds state or runs logic.
 */
package com.pelvatix.fintech.atomic.utils

/**
 * Every property is a const val, so each String is a compile-time constant copied into the code
 * that reads it; code compiled against an old value keeps that value until it is recompiled.
 */
object FTMolecules {

    const val PERMISSION_BUTTON_ATOM = "permissionButton"

    const val THREE_LAYER = "threeLayer"
    const val THREE_LAYER_FILL_MIDDLE = "threeLayerFillMiddle"
    /**
     * The runtime value is "lazyloadListItem", not anything spelled like the constant name, so any
     * string comparison sees only the value.
     */
    const val LAZYLOAD_GROUPED_SECTION = "lazyloadListItem"
    const val COLLECTION = "collection"
    const val GRID_ITEM = "gridItem"

    const val FT_HORIZONTAL_STACKED_OVERLAPPED_ROUND_IMAGES_MOLECULE = "ftStackedOverlappedImage"
    const val FT_SECTION_HEADER = "ftSectionHeader"
    const val FT_IMAGE_ATOM = "ftImage"

    /**
     * The replacement "imageLabel" is the value of FT_IMAGE_LABEL_MOLECULE further down. The
     * annotation only raises a compiler warning at each use, and the old string stays available.
     */
    @Deprecated("consider using imageLabel")
    const val FT_BADGE_WITH_IMAGE = "ftBadgeWithImage"
    const val FT_LABEL_ATOM = "ftLabelAtom"
    const val FT_TOOLTIP_MOLECULE = "ftTooltip"
    const val FT_RADIO_BOX = "ftRadioBox"
    const val FT_HEART_ATOM = "ftHeart"
    /**
     * The value "chatFab" shares no words with the constant name; searches for the identifier must
     * use the value.
     */
    const val FT_FAB_ATOM = "chatFab"
    const val FT_BADGE_INDICATOR_MOLECULE = "ftBadgeIndicator"
    const val FT_PROGRESS_BAR_MOLECULE = "ftProgressBar"
    const val FT_HIGHLIGHT_LABEL_MOLECULE = "ftHighlightLabel"
    const val FT_BADGEIMAGE_HB_WITH_LINK_MOLECULE = "ftBadgeImageHBWithLink"
    const val FT_BADGE_IMAGE_WITH_ROUND_BG_MOLECULE = "ftBadgeImageWithRoundBG"
    /**
     * The value "showMoreView" is unrelated to the constant name, so code matching on
     * "showMoreView" resolves to this constant.
     */
    const val FT_LINK_WITH_ICON_MOLECULE = "showMoreView"
    const val FT_PROGRESS_STEP_MOLECULE = "ftProgressStepsMolecule"
    const val FT_CHECK_MARK_LABEL_MOLECULE = "checkmarkLabel"
    const val FT_CHECK_BOX = "ftCheckbox"
    const val FT_TOP_BADGE_BOTTOM_HB_MOLECULE = "topBadgeBottomHB"
    const val FT_ROUND_IMAGE_HB_BOTTOM_GENERIC = "ftRoundImageBadgeHeadlineBodyCustom"
    const val FT_DATA_COUNT_BADGE_WITH_IMAGE = "dataCountWithImageBadge"
    const val FT_TOP_BADGE_LABEL_BOTTOM_IMAGE_LABEL_MOLECULE = "topBadgeLabelBottomImageLabel"
    /**
     * The value is an abbreviated form, "fmListLVImgRCAll", much shorter than the constant name.
     */
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_RIGHT_CARET_ALL_TXT_LINK_MOLECULE =
        "fmListLVImgRCAll"
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_ROUNDED_IMAGE_BADGE_BODY_TEXT_CHECKBOX_MOLECULE =
        "ftRoundImageWithBadgeHeadlineBodyCheckbox"
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_ROUNDED_IMAGE_BADGE_BODY_TEXT_BUTTON_MOLECULE =
        "ftRoundImageWithBadgeHeadlineBodyButton"
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_ROUNDED_IMAGE_BADGE_BODY_WITH_TAG_MOLECULE =
        "ftRoundImageWithBadgeHeadlineBodyWithTag"
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_ROUNDED_IMAGE_BADGE_BODY_TEXT_MOLECULE =
        "ftRoundImageWithBadgeHeadlineBody"
    const val FT_REWARDS_CATEGORY_HEADER_MOLECULE = "ftCategoryHeader"
    const val FT_LIST_LEFT_VARIABLE_ICON_WITH_BADGE_MOLECULE = "leftIconAllTextWithBadge"
    const val FT_DETAILS_HEADER = "ftDetailsHeader"
    const val FT_FILTER_DROPDOWN_SUGGESTION = "filterDropDownSuggestion"
    /**
     * This value is "filterDropDownSuggestion" with a suffix added. A startsWith or contains test
     * on the shorter value would also match this one; only exact equality separates them.
     */
    const val FT_MS_HISTORY_FILTER_DROPDOWN_SUGGESTION = "filterDropDownSuggestionForMalwareScan"
    const val FT_LABEL_TOGGLE = "ftLabelToggle"

    /**
     * The replacement "ftLabelToggle" is the value of FT_LABEL_TOGGLE just above. The old value
     * stays distinct, so both strings can still appear.
     */
    @Deprecated("use ftLabelToggle")
    const val FT_LEFT_RIGHT_DYNAMIC_LABEL_ACTION_TOGGLE = "leftRightDynamicLabelActionToggle"
    const val FT_TOGGLE = "ftToggle"
    const val FT_DATE_NAVIGATOR_MOLECULE = "ftDateNavigator"
    const val FT_NAVIGATION_BAR_MOLECULE = "searchNavigationBar"
    const val FT_NOTIFICATION_MOLECULE = "ftNotification"
    const val FT_NOTIFICATION_BANNER_MOLECULE = "ftNotificationBanner"
    const val FT_CAROUSEL_CARD_CONTAINER_MOLECULE = "ftCarouselCardContainer"
    const val FT_EXPANDABLE_CARDVIEW_MOLECULE = "ftExpandableLabelListItem"
    const val FT_CALCULATOR_LISTENER_MOLECULE = "ftCalculatorListener"
    const val FT_SLIDER_MOLECULE = "ftSlider"
    const val FT_FILTER_VIEW_MOLECULE = "filterView"
    const val FT_BADGE_ALERT_MOLECULE = "ftAlertIndicator"
    const val FT_ACCORDION_LINK_LIST_MOLECULE = "ftAccordionLinkListItem"
    const val FT_ACCORDION_LIST_MOLECULE = "ftAccordionListItem"
    const val FT_DROPDOWNFIELD = "ftDropDownField"
    /**
     * "ftUrlEntryField" (FT_URLENTRYFIELD) is a prefix of this value, so only full equality tells
     * the two apart.
     */
    const val FT_URL_DROPDOWNFIELD = "ftUrlEntryFieldWithSuggestion"
    const val FT_MULTILINEENTRYFIELD = "ftTextArea"
    const val FT_DATEENTRYFIELD = "ftDateEntryField"
    const val FT_URLENTRYFIELD = "ftUrlEntryField"
    const val FT_NAVIGATION_SEARCH_BUTTON = "navigationSearchButton"
    const val FT_PASSWORD_TEXTFIELD = "ftPasswordTextField"
    const val FT_PASSWORD_UNMASKED_TEXTFIELD = "ftPasswordUnMaskedTextField"
    const val FT_TEXTFIELD = "ftTextField"
    const val FT_CARDENTRYFIELD = "ftCardEntryField"
    const val FT_CARD_EXPIRY_ENTRYFIELD = "ftCardExpiryEntryField"
    const val FT_TEXT_DROPDOWNFIELD = "ftTextEntryFieldWithSuggestion"
    const val FT_WIDE_BUTTON = "wideButton"
    /**
     * "ftCalculator" is a prefix of "ftCalculatorListener" (FT_CALCULATOR_LISTENER_MOLECULE). A
     * prefix test for this value would also accept the listener type.
     */
    const val FT_CALCULATOR_MOLECULE = "ftCalculator"

    const val FT_IMAGE_AND_CARD_MOLECULE = "ftImageAndContainerItem"
    const val FT_IMAGE_LABEL_MOLECULE = "imageLabel"
    const val FT_IMAGE_LABEL_LIST_MOLECULE = "ftImageLabelList"
    const val FT_CARD_MOLECULE_CONTAINER_WITH_BACKGROUND_IMAGE =
        "topImageLabelBottomHBRightBgImageCard"
    const val FT_CARD_MOLECULE_CONTAINER_WITH_BACKGROUND_IMAGE_QUIZ =
        "topImageLabelBottomHBRightBgImageQuizCard"
    const val FT_CARD_MOLECULE_CONTAINER = "cardContainer"
    const val FT_LEFT_RIGHT_MOLECULE = "ftLeftRightMolecule"
    const val FT_PUSH_LEFT_RIGHT_MOLECULE = "ftPushLeftRightMolecule"
    const val FT_COLLAPSE_NOTIFICATION = "ftAccordianPageNotification"
    const val FT_NUMBERED_LABEL_LIST_MOLECULE = "ftNumberedLabelList"
    /**
     * The value is all lowercase. String equality in Kotlin is case-sensitive, so
     * "ftLoadingToggle" would not match it.
     */
    const val FT_LOADING_TOGGLE = "ftloadingtoggle"
    const val FT_CARD_TYPE_SELECTOR = "cardTypeSelector"
    const val FT_TOP_IMAGE_BOTTOM_LABEL_TILE_MOLECULE = "topImageBottomLabelTile"
    const val FT_SPINNER_MOLECULE = "ftSpinner"
    const val FT_HYPERLINK_LABEL_MOLECULE = "ftHyperlinkLable"
    const val FT_TOP_BOTTOM_LABEL_TOP_RIGHT_IMAGE_BUTTON_MOLECULE = "topBottomLabelTopRightImageButton"
    const val FT_TOP_NOTIFICATION_CONTAINER_MOLECULE = "ftTopNotificationContainer"
    /**
     * "copyLabel" (FT_COPY_LABEL) is a prefix of "copyLabelSecure", the same overlap as the
     * calculator pair.
     */
    const val FT_SHOW_COPY_LABEL_SECURE = "copyLabelSecure"
    const val FT_COPY_LABEL = "copyLabel"

    /**
     * These values are short common words, so exact matching is what keeps "list" apart from
     * longer values such as "sectionList".
     */
    const val MOLECULE_STACK = "stack"
    const val MOLECULE_LIST = "list"
    const val FT_CAROUSEL = "FTCarouselStepper"
    const val INFO_CAROUSEL = "infoCarousel"
    const val INFOTIP_ATOM = "infoTip"
    const val CCV_INFOTIP_ATOM = "cvvInfoTip"
    const val SEARCH_TEXT_FIELD = "searchTextField"

    const val SECTION_LIST = "sectionList"

    // Enum for actions of atoms
    enum class ACTION {
        /**
         * OPENPAGE, ftOpenPage and FTOPENPAGE are three separate entries with separate ordinals.
         * Any handling meant to be the same for them has to name each one.
         */
        OPENPAGE,
        ftOpenPage,
        FTOPENPAGE,
        OPENURL,
        POPUP,
        BACK,
        ALERT,
        NOTIFICATIONXBUTTON,
        WIFISETTING,
        FTNONDISMISSIBLEALERT,
        RETRY,
        ACTIONS,
        NONE,
        TEMPLATEDOWNLOAD,
        ftRemoveMolecule,
        ftDropDownListItemUpdateAction,
        ftDropDownListItemUpdateActionMS,
        addSectionAction,
        filterElementByElement,
        /**
         * FTREMOVEMOLECULE is the upper-case twin of ftRemoveMolecule above; the two are distinct
         * entries.
         */
        FTREMOVEMOLECULE,
        navSearch,
        NAVSEARCH,
        openLocalTemplate,
        OPENLOCALTEMPLATE,
        JSON,
        bottomSheetAlert,
        /**
         * LOCALSTORE and localStore form another case pair, and so do the bottom-sheet, refresh,
         * one-time and pop-back pairs.
         */
        LOCALSTORE,
        localStore,
        BOTTOMSHEETALERT,
        ftRefreshPages,
        FTREFRESHPAGES,
        openBottomSheet,
        OPENBOTTOMSHEET,
        oneTimeAction,
        ONETIMEACTION,
        requestStoragePermission,
        permissionCheckAction,
        PERMISSIONCHECKACTION,
        permissionRequestAction,
        showPageNotification,
        startIntent,
        ftPopBackToPageType,
        FTPOPBACKTOPAGETYPE,
        formUpdate,
        OPENSHARESHEET,
        COPYTOCLIPBOARD,
        DOWNLOADKEYPHRASE,
        notificationAction,
        showErrorNotification,
        delayedAction,
        ftActionSheetResize,
        enableMolecule,
        setFormValues,
        setJsonFormValues,
        showInfotip,
        carouselAction,
        hidePageNotification,
        actionFilterSaveChanges,
        actionSelectCheckbox,
        backToRoot,
        ftAddListItem,
        dismissDialogBottomSheet,
        lazyloadSection,
        addSection,
        malwareScanHistoryFilter,
        share,
        clearAppData,
        /**
         * The trailing comma is valid Kotlin. Ordinals follow declaration order, so adding entries
         * here keeps earlier ordinals, while inserting mid-list shifts every later one.
         */
        updateLiveData,
    }

    /**
     * The type constants continue after the enum, with the same rules: compile-time Strings
     * matched exactly as written.
     */
    const val DYNAMIC_LABEL = "dynamicLabel"
    const val APP_VERSION_LABEL_ATOM = "appVersionLabel"
    const val CENTER_HEADLINE_BODY_MOLECULE = "centerHeadlineBody"
    const val TILE_GRID = "tileGrid"
    const val BAR_CHART_MOLECULE = "ftBarChart"
    const val FROM_TOP_NOTIFICATION_VIEW = "fromTopNotificationView"
    const val FT_BADGE_IMAGE_WITH_ROUND_BG_TOGGLE_MOLECULE = "ftBadgeImageWithRoundBGToggle"
    /**
     * "radioContainer" is a prefix of "radioContainers"; only a full comparison distinguishes the
     * single and plural forms.
     */
    const val RADIO_CONTAINER = "radioContainer"
    const val RADIO_CONTAINERS = "radioContainers"
}
