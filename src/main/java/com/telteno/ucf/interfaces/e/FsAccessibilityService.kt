/*
 * Sealed type with a single singleton case, Default, which equals any Default instance.
 */
package com.telteno.ucf.interfaces.e

internal sealed class FsAccessibilityService {
    object Default : FsAccessibilityService() {
        override fun equals(other: Any?): Boolean = this === other || other is Default

        override fun hashCode(): Int = 396929658

        override fun toString(): String = "valueOf"
    }
}
