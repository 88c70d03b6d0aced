/*
 * Lookup of tile kinds by their short identifier code.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class DarwinTileType(val id: String) {
    FAMILY("FP"), CLOUD("VZC"), CALL_FILTER_PLUS("CFP"), GIZMO("GZO"), UNKNOWN("");

    companion object {
        fun fromId(id: String): DarwinTileType {
            // Linear case-insensitive scan in declaration order; the first match wins, otherwise
            // UNKNOWN.
            return enumValues<DarwinTileType>().firstOrNull { it.id.equals(id, ignoreCase = true) }
                ?: UNKNOWN
        }
    }
}
