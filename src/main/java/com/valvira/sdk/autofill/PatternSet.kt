/*
 * Groups nineteen required compiled regular expressions and two nullable extras into one value.
 * Pattern does not override equals or hashCode, so the generated data-class equality compares
 * Pattern instances by identity: two sets compiled separately from the same regex strings are
 * unequal. The extras are @JvmField vars that Java callers can assign directly, and assigning one
 * changes the set's hashCode.
 */
package com.valvira.sdk.autofill

import java.util.regex.Pattern

/**
 * Set of regular expressions; the last two are optional.
 */
data class PatternSet(
    val pattern1: Pattern,
    val pattern2: Pattern,
    val pattern3: Pattern,
    val pattern4: Pattern,
    val pattern5: Pattern,
    val pattern6: Pattern,
    val pattern7: Pattern,
    val pattern8: Pattern,
    val pattern9: Pattern,
    val pattern10: Pattern,
    val pattern11: Pattern,
    val pattern12: Pattern,
    val pattern13: Pattern,
    val pattern14: Pattern,
    val pattern15: Pattern,
    val pattern16: Pattern,
    val pattern17: Pattern,
    val pattern18: Pattern,
    val pattern19: Pattern,
    @JvmField var optionalPattern1: Pattern? = null,
    @JvmField var optionalPattern2: Pattern? = null,
    ) {

    /**
     * Prints all 21 patterns under labels that differ from the property names; an unset extra
     * prints as null.
     */
    override fun toString(): String {
        return "onCreate(useronDestroy=$pattern1, FsAccessibilityService=$pattern2, name=$pattern3" +
            ", performGlobalHomeAction=$pattern4, onPasswordChanged=$pattern5, valueOf=$pattern6" +
            ", onDisabled=$pattern7, OnDeviceAdminActionReceiver=$pattern8, onCreate=$pattern9" +
            ", setCallback=$pattern10, performGlobalBackAction=$pattern11, onDisableRequested=$pattern12" +
            ", disable=$pattern13, clickFirstMatchingNodeByViewID=$pattern14, isWindowInteractive=$pattern15" +
            ", values=$pattern16, onInterrupt=$pattern17, onEnabled=$pattern18, isContainedInView=$pattern19" +
            ", onServiceConnected=$optionalPattern1, onAccessibilityEvent=$optionalPattern2)"
    }
}
