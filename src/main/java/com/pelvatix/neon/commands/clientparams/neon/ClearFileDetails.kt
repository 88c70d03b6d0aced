/*
 * Holds one mutable file name as a data class value.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class ClearFileDetails(var name: String) {
    /**
     * Returns the same text a data class would generate, e.g. ClearFileDetails(name=a.txt).
     */
    override fun toString(): String {
        return "ClearFileDetails(name=$name)"
    }
}
