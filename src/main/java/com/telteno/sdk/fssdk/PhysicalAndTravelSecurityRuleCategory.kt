/*
 * A closed set of two rule categories, each a singleton object, matched exhaustively.
 */
package com.telteno.sdk.fssdk

sealed class PhysicalAndTravelSecurityRuleCategory {
    data object ObjectDetectionWeapons : PhysicalAndTravelSecurityRuleCategory()

    data object Violence : PhysicalAndTravelSecurityRuleCategory()
}
