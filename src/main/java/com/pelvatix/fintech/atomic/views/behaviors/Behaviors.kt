/*
 * Collects the string keys that identify behaviors as compile-time constants in one object. Each
 * key is written once and can be used wherever a constant expression is required.
 */
package com.pelvatix.fintech.atomic.views.behaviors

object Behaviors {
    const val LOCAL_DATA_STORE_BEHAVIOR = "localStore"
    const val PERMISSION_CHECK_BEHAVIOR = "ftPermissionCheckBehavior"
    const val LOCATION_BEHAVIOR = "ftRequestLocationPermissions"
    const val ADD_SECTION_BEHAVIOR = "addSection"
    const val ADD_REMOVE_SECTION_BEHAVIOR = "addRemoveSection"
    const val FORM_PAGE_BEHAVIOR = "formPageBehaviour"
    const val ADD_REMOVE_ITEM_LIST_BEHAVIOR = "fmAddRemoveListItemBehavior"
    const val FT_DROPDOWN_LIST_ITEM_UPDATE_ACTION_BEHAVIOR = "ftDropDownListItemUpdateActionBehavior"
    const val FT_PAGE_SELECT_BEHAVIOR = "pageSelectCheckBoxBehavior"
    const val FT_ACCORDION_LIST_ITEM_DEFAULT_EXPANDED_STATE_BEHAVIOR = "ftAccordionExpandedStateBehavior"
}
