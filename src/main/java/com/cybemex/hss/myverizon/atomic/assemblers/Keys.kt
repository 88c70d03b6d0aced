/*
 * Collects the exact, case-sensitive string keys used in page and molecule JSON as const vals, so
 * the compiler inlines each one where it is used.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

/**
 * This is where we keep the constants for JSON serialization/deserialization
 */
object Keys {
    /**
     * Capitalized, unlike most of the keys below, so "page" would not match.
     */
    const val KEY_JSON_PAGE = "Page"
    const val KEY_MODULEMAP = "ModuleMap"

    const val KEY_ACTION = "action"

    const val KEY_MOLECULE_NAME = "moleculeName"
    /**
     * The molecule id is stored under the short key "id".
     */
    const val KEY_MOLECULE_ID = "id"
    const val KEY_GROUP_NAME = "groupName"

    const val KEY_TYPE = "type"
    const val KEY_MOLECULES = "molecules"
    const val KEY_MOLECULE = "molecule"
    const val KEY_COMMONPROPMODEL = "commonPropModel"

    const val KEY_LINE = "line"
    const val KEY_STACK = "stack"
    const val KEY_TOP_PADDING = "topPadding"
    const val KEY_BOTTOM_PADDING = "bottomPadding"
    const val KEY_LEFT_PADDING = "leftPadding"
    const val KEY_RIGHT_PADDING = "rightPadding"
    const val KEY_BACKGROUND_COLOR = "backgroundColor"
    const val KEY_CORNERRADIUS = "cornerRadius"
    /**
     * These three carry an explicit String type, which changes nothing, since a const val string
     * is a String either way.
     */
    const val KEY_USE_VERTICAL_MARGINS : String = "useVerticalMargins"
    const val KEY_USE_HORIZONTAL_MARGINS : String = "useHorizontalMargins"
    const val KEY_IMPORTANT_FOR_ACCESSIBILITY : String = "importantForAccessibility"

    const val KEY_CAROUSEL = "carousel"
    const val KEY_CAROUSEL_ITEM = "carouselItem"
    const val KEY_PAGES = "pages"

    // Arrange molecules
    const val HORIZONTAL_MOLECULE = "horizontalMolecule"
    /**
     * LEFT_MOLECULE and KEY_LEFT_MOLECULE hold the same string, as do the two right-molecule
     * constants, so either name reads the same JSON field.
     */
    const val LEFT_MOLECULE = "leftMolecule"
    const val RIGHT_MOLECULE = "rightMolecule"
    const val KEY_LEFT_MOLECULE = "leftMolecule"
    const val KEY_RIGHT_MOLECULE = "rightMolecule"
    const val KEY_PAGING_MOLECULE = "pagingMolecule"
    /**
     * The value is just "middle", not a name ending in Molecule like its neighbours.
     */
    const val KEY_MIDDLE_MOLECULE = "middle"
    const val KEY_BARS_INDICATOR = "barsCarouselIndicator"
    const val KEY_NUMERICAL_INDICATOR = "numericCarouselIndicator"
    const val KEY_HORIZONTAL_ALIGNMENT : String = "horizontalAlignment"
    const val KEY_VERTICAL_ALIGNMENT : String = "verticalAlignment"

    /**
     * Capitalized type strings, unlike the camel-case field names around them.
     */
    const val PRIMARY_BUTTON = "PrimaryButton"
    const val SECONDARY_BUTTON = "SecondaryButton"

    const val KEY_PERCENT = "percent"
    const val KEY_PEAKING_UI = "peakingUI"
    const val KEY_SCROLLER = "scroller"
    const val KEY_SPACING = "spacing"
    const val KEY_TITLE_VIEW = "titleView"

    const val KEY_LIST = "list"
    const val KEY_ROWS = "rows"
    const val KEY_SECTIONS = "sections"
    const val KEY_AXIS = "axis"
    /**
     * Despite the name, the JSON field it reads is the generic "style".
     */
    const val KEY_LIST_ITEM_STYLE = "style"

    /**
     * The value is "gone", so this names a field called gone rather than one called visibility.
     */
    const val KEY_VISIBILITY = "gone"

    const val KEY_PROGRESS_BAR = "progressBar"
    const val KEY_PEAKING_ARROW_COLOR = "peakingArrowColor"
    const val KEY_FOOTERLESS_SPACER_HEIGHT = "footerlessSpacerHeight"
    const val KEY_FOOTERLESS_SPACER_COLOR = "footerlessSpacerColor"
    const val KEY_HIDEARROW = "hideArrow"

    const val KEY_TITLE = "title"

    const val KEY_BEHAVIORS = "behaviors"
    const val KEY_BEHAVIOR_NAME = "behaviorName"

    const val KEY_FORM_RULES = "formRules"

    const val KEY_RULES = "rules"
    const val KEY_EFFECTS = "effects"

    const val KEY_CORNER_LABELS = "cornerLabels"

    const val KEY_TABS = "tabs"
    const val KEY_SECTION_HEADER = "sectionHeader"
    const val KEY_SECTION_FOOTER = "sectionFooter"
    const val KEY_HEADER = "header"
    const val KEY_FOOTER = "footer"

    const val KEY_TAB_LAYOUT_ATOM = "tabLayout"
}
