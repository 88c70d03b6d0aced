/*
 * Holds the string keys under which BehaviorExecutorFactory registers its default executor
 * suppliers; a behavior type must equal one of these exactly to find its executor.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

object Behaviors {
    const val PAGE_GET_CONTACT_BEHAVIOR: String = "pageGetContactBehavior"
    const val NOTIFICATION_AUTH_STATUS_BEHAVIOR: String = "notificationAuthStatus"
    const val SCREEN_BRIGHTNESS_BEHAVIOR: String = "screenBrightnessModifier"
    const val SELECT_ALL_BOXES_BEHAVIOR: String = "pageSelectAllBoxesBehavior"
    const val BARCODE_SCANNER: String = "barcodeScanner"
    const val REQUEST_LOCATION_PERMISSION: String = "requestLocationPermissions"
    const val REPLACE_MOLECULE_BEHAVIOUR: String = "replaceMoleculeBehavior"
    const val POLLING: String = "pollingBehavior"
}
