/*
 * Models every initialization failure as the single General singleton, which equals any General
 * and has a fixed hash and text.
 */
package com.telteno.ucf.domain.appinit

sealed class InitError {
    object General : InitError() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is General) return false
            return true
        }

        override fun hashCode(): Int = -1959044653

        override fun toString(): String = "valueOf"
    }
}
